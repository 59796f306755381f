/*
 * Checks that LoggingResourceBundle turns a message key into its text for English and French. It
 * logs the key through a logger bound to the bundle and captures the formatted message.
 */
package oracle.security.am.asdk.resource;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import org.junit.jupiter.api.Test;

class LoggingResourceBundleTest {

    /** What a logger bound to the bundle prints for a message key, in the given locale. */
    private static String logged(Locale locale, String key) {
        // The default locale is switched for the lookup and restored in finally, so other tests
        // keep theirs.
        Locale saved = Locale.getDefault();
        Locale.setDefault(locale);
        try {
            // A logger name per locale keeps the two calls from sharing one logger.
            Logger logger = Logger.getLogger("bundle.test." + locale,
                "oracle.security.am.asdk.resource.LoggingResourceBundle");
            List<String> out = new ArrayList<>();
            // Parent handlers are off, so the record reaches only the capturing handler.
            logger.setUseParentHandlers(false);
            logger.addHandler(new Handler() {
                // formatMessage swaps the key for the bundle's text without adding level or time.
                @Override public void publish(LogRecord r) { out.add(new SimpleFormatter().formatMessage(r)); }
                @Override public void flush() { }
                @Override public void close() { }
            });
            logger.log(Level.SEVERE, key);
            // The single SEVERE record is the first entry. The expected texts end with a space
            // that is part of the bundle text.
            return out.get(0);
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    void messageKeyReadsAsItsTextPerLocale() {
        assertEquals("Oracle Access SDK initialization failed. ",
            logged(Locale.ENGLISH, LoggingMessageKeys.INITIALIZATION_FAILED));
        assertEquals("Echec de l'initialisation du kit SDK d'Oracle Access. ",
            logged(Locale.FRENCH, LoggingMessageKeys.INITIALIZATION_FAILED));
    }
}
