/*
 * Stand-in for the outside JPS credential store: hands out JPS contexts. Every context, named or
 * default, holds a CredentialStore read afresh from the plain text file that the system property
 * oracle.security.jps.credstore.file names (format in CredentialStore).
 */
package oracle.security.jps;

import java.io.File;

import oracle.security.jps.service.credstore.CredentialStore;

public class JpsContextFactory {

    public static final String CREDSTORE_FILE_PROPERTY = "oracle.security.jps.credstore.file";

    private static final JpsContextFactory INSTANCE = new JpsContextFactory();

    public static JpsContextFactory getContextFactory() {
        return INSTANCE;
    }

    /**
     * Fails when the property is not set or the file cannot be read.
     */
    public JpsContext getContext(String name) throws JpsException {
        String path = System.getProperty(CREDSTORE_FILE_PROPERTY);
        if (path == null || path.trim().isEmpty()) {
            throw new JpsException("system property " + CREDSTORE_FILE_PROPERTY + " is not set");
        }
        // Every name gives a context holding the same file's store, whereas real JPS gives only
        // the contexts that jps-config.xml defines.
        return new JpsContext(name, CredentialStore.load(new File(path.trim())));
    }

    public JpsContext getContext() throws JpsException {
        return getContext("default");
    }
}
