/*
 * Stand-in for the outside logging library's MessageIdKeyResourceBundle marker, which the
 * LoggingResourceBundle classes implement. It holds nothing: the bundles are plain
 * ListResourceBundles keyed by message id.
 */
package oracle.core.ojdl.logging;

public interface MessageIdKeyResourceBundle {
}
