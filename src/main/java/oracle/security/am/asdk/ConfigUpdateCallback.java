/*
 * Declares one no-argument, no-result notifyUpdate method for implementers to supply.
 */
package oracle.security.am.asdk;

public interface ConfigUpdateCallback {
    public void notifyUpdate();
}
