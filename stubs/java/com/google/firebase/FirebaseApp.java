/*
 * Stand-in for com.google.firebase.FirebaseApp (firebase-common). Firebase is not served by any registry
 * reachable here. The app calls FirebaseApp.initializeApp(context) at start; the other stand-ins
 * (messaging, database, remote config) take the application context from the default app.
 */
package com.google.firebase;

import android.content.Context;

/** The default Firebase app: it only keeps the application context. */
public class FirebaseApp {
    private static final Object LOCK = new Object();
    private static FirebaseApp defaultApp;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** Creates the default app once; later calls return the same app. */
    public static FirebaseApp initializeApp(Context context) {
        synchronized (LOCK) {
            if (defaultApp == null) {
                Context appContext = context.getApplicationContext();
                defaultApp = new FirebaseApp(appContext != null ? appContext : context);
            }
            return defaultApp;
        }
    }

    /** The default app; throws if initializeApp has not run, as the library does. */
    public static FirebaseApp getInstance() {
        synchronized (LOCK) {
            if (defaultApp == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process. "
                        + "Make sure to call FirebaseApp.initializeApp(Context) first.");
            }
            return defaultApp;
        }
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
