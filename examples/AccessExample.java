/*
 * Runs the steps in a fixed order because each step needs the one before it. The configuration
 * must be loaded before any SDK object is built. The scheme and the session are made from the same
 * resource request. Authorization, actions and the token are read only from a session whose status
 * is LOGGEDIN.
 */
import java.util.Hashtable;

import com.brivavel.access.ObAuthenticationScheme;
import com.brivavel.access.ObConfig;
import com.brivavel.access.ObResourceRequest;
import com.brivavel.access.ObUserSession;

/**
 * Protects one resource with the SDK: checks it, reads its scheme, logs a user in, authorizes
 * the request and prints the actions, prints the session token, logs off.
 * Argument: the configuration directory (ObAccessClient.xml).
 */
public class AccessExample {

    public static void main(String[] args) throws Exception {
        // This call sits outside the try, so if initialization fails, or args is empty, shutdown
        // is not called.
        ObConfig.initialize(args[0]);
        try {
            ObResourceRequest resource =
                new ObResourceRequest("http", "//app.example.com/docs/index.html", "GET");
            System.out.println("protected: " + resource.isProtected());

            ObAuthenticationScheme scheme = new ObAuthenticationScheme(resource);
            System.out.println("scheme: " + scheme.getName() + ", level " + scheme.getLevel()
                + ", form " + scheme.isForm() + ", redirect " + scheme.getRedirectUrl());

            Hashtable<String, String> credentials = new Hashtable<>();
            credentials.put("userid", "jdoe");
            credentials.put("password", "secret1");
            ObUserSession session = new ObUserSession(resource, credentials);
            // The early return still passes through the finally block, so the configuration is
            // shut down on this path too.
            if (session.getStatus() != ObUserSession.LOGGEDIN) {
                System.out.println("login failed: " + session.getErrorMessage());
                return;
            }
            System.out.println("user: " + session.getUserIdentity() + ", level " + session.getLevel());

            System.out.println("authorized: " + session.isAuthorized(resource));
            for (String type : session.getActionTypes()) {
                System.out.println("  " + type + " " + session.getActions(type));
            }
            System.out.println("token: " + session.getSessionToken());

            session.logoff();
            // Printed after logoff to show the status the session reports once it is logged off.
            System.out.println("after logoff, status " + session.getStatus());
        } finally {
            ObConfig.shutdown();
        }
    }
}
