/*
 * Defines an AccessException subtype for refused operations. Its constructors take a default
 * message, a given message, a message with a cause, or another exception's message only.
 */
package oracle.security.am.asdk;

public final class OperationNotPermittedException extends AccessException
{
  private static final String defaultMsg = "Operation is not Permitted";
   public OperationNotPermittedException() { super(defaultMsg); }
   public OperationNotPermittedException(Exception ex) { super(ex.getMessage()); }
   public OperationNotPermittedException(String msg) { super(msg); }
   public OperationNotPermittedException(String msg, Throwable ex) { super(msg, ex); }
}
