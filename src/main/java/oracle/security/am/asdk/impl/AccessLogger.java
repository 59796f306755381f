/*
 * A Logger bound to the ASDK message bundle so that messages can be given as keys; setLogger
 * replaces the static logger held here and ignores null.
 */
package oracle.security.am.asdk.impl;

import java.util.logging.Logger;

public class AccessLogger extends Logger {

	private static Logger logger = Logger.getAnonymousLogger();
	
	public AccessLogger (String loggerName) {
		super(loggerName, AccessConstants.RESOURCE_BUNDLE_NAME);
	}
	
	public static void setLogger (Logger m_logger) {
		if(m_logger != null)
			AccessLogger.logger = m_logger;
	}
}
