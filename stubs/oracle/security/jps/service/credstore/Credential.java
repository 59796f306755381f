/*
 * Stand-in for the outside JPS credential store: the common type of the credentials it holds.
 */
package oracle.security.jps.service.credstore;

public interface Credential {
}
