/*
 * Stand-in for the outside JPS credential store: a password credential, made by CredentialStore
 * from one line of the credential store file.
 */
package oracle.security.jps.service.credstore;

public class PasswordCredential implements Credential {

    private final char[] m_password;

    PasswordCredential(char[] password) {
        m_password = password;
    }

    /**
     * Returns a copy; the caller may wipe it.
     */
    public char[] getPassword() {
        return m_password.clone();
    }
}
