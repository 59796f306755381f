/*
 * Lets English-locale lookups resolve to the base LoggingResourceBundle's texts unchanged.
 */
package oracle.security.am.asdk.resource;

public class LoggingResourceBundle_en extends LoggingResourceBundle {
}
