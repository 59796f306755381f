/*
 * Encrypts a version 3 cookie for a session with no start time while the coexistence property is
 * set, decrypts it with the same key, and checks that the start time read back is the current time
 * in seconds.
 */
package oracle.security.am.common.nap.util.encryptor;

import static java.nio.charset.StandardCharsets.UTF_8;
import static oracle.security.am.common.nap.constants.ObNapConstants.NAPVersion.VERSION_3;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import oracle.security.am.common.nap.util.CookieContent;
import oracle.security.am.common.nap.util.decryptor.CookieDecryptor;

class CookieEncryptorTest {

    /** Beside older servers, a version 3 token for a new session (no start time) starts now. */
    @Test
    void coexistenceTokenOfANewSessionStartsNow() throws Exception {
        // System properties are global to the JVM, so the finally clears the flag for the tests
        // that run after this one.
        System.setProperty("oracle.security.am.coexistence", "true");
        try {
            byte[] key = "0123456789abcdef".getBytes(UTF_8);
            // The two nulls are the session's start time and last-use time.
            CookieContent content = new CookieContent("jdoe", "store", "2", "cn=jdoe", "s1",
                "10.0.0.1", null, null, "0", "0");
            // Taken in seconds before encrypting, so the start read back must fall between now and
            // now + 1; the extra second allows for a second boundary passing during the call.
            long now = System.currentTimeMillis() / 1000;
            byte[] token = new CookieEncryptor(VERSION_3, content, key).getEncryptedSessionToken();
            CookieContent read = new CookieDecryptor(VERSION_3, key)
                .getDecryptedCookieParams(new String(token, UTF_8));
            long start = Long.parseLong(read.getSessionStartTime());
            assertTrue(start >= now && start <= now + 1, "start " + start + ", now " + now);
        } finally {
            System.clearProperty("oracle.security.am.coexistence");
        }
    }
}
