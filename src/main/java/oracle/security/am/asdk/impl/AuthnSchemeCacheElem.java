/*
 * Value held in the authentication-scheme cache: the scheme the server returned and the status
 * that came with it, of which only the scheme has a getter.
 */
package oracle.security.am.asdk.impl;

import oracle.security.am.common.nap.obauthservicelib.ObAAAStatus;
import oracle.security.am.common.nap.obauthservicelib.ObAuthnScheme;

public class AuthnSchemeCacheElem 
{

	private ObAAAStatus m_opStatus;
	private ObAuthnScheme m_authnScheme;

	
	public AuthnSchemeCacheElem(ObAuthnScheme authnScheme,ObAAAStatus opStatus)
	{

		 m_opStatus = opStatus;
		 m_authnScheme = authnScheme; 
		
	}	
	
	public ObAuthnScheme getObAuthnScheme()
	{
		return m_authnScheme;
	}
	
}
