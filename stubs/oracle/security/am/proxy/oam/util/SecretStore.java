/*
 * Stand-in for the Access Server's secret store, part of the stand-in Access Server
 * (../AccessServer.java): it gives the agent key that the data of the Access Server running in
 * this process holds for an agent profile.
 */
package oracle.security.am.proxy.oam.util;

import oracle.security.am.proxy.oam.AccessServer;

public class SecretStore
{
    /**
     * @throws IllegalStateException when no Access Server runs in this process or it holds no key
     *         for the profile
     */
    public static byte[] getWebGateSharedSecret(String webgateProfile)
    {
        byte[] key = AccessServer.agentKeyOf(webgateProfile);
        if (key == null)
        {
            throw new IllegalStateException("No shared secret for " + webgateProfile);
        }
        return key;
    }
}
