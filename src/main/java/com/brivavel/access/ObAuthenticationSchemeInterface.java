/*
 * Read-only view of the authentication scheme for a resource, covering name, type tests, level,
 * redirect URL and challenge parameters; none of its methods declare checked exceptions.
 */
package com.brivavel.access;

import java.util.Hashtable;

public interface ObAuthenticationSchemeInterface
{
    public String getName();
    public boolean requiresSecureTransport();
    public boolean isBasic();
    public boolean isCertificate();
    public boolean isForm();
    public boolean isNone();
    public int getLevel();
    public String getRedirectUrl();
    public int getNumberOfChallengeParameters();
    public Hashtable getAllChallengeParameters();
    public String getChallengeParameter(String paramName);
    public void finalize();
}
