/*
 * Stand-in for the outside JPS credential store: a JPS context whose only service is the
 * CredentialStore that JpsContextFactory read from the credential store file.
 */
package oracle.security.jps;

import oracle.security.jps.service.credstore.CredentialStore;

public class JpsContext {

    private final String m_name;
    private final CredentialStore m_credStore;

    JpsContext(String name, CredentialStore credStore) {
        m_name = name;
        m_credStore = credStore;
    }

    public String getName() {
        return m_name;
    }

    /**
     * Gives the credential store, or null for any other service.
     */
    public <T> T getServiceInstance(Class<T> serviceClass) {
        return serviceClass.isInstance(m_credStore) ? serviceClass.cast(m_credStore) : null;
    }
}
