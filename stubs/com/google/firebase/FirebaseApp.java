// Stand-in for the Firebase SDK's FirebaseApp: the database stand-in needs no set-up.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    /**
     * Always a new object here, whereas the SDK reads its options from resources and returns null
     * when none are found.
     */
    public static FirebaseApp initializeApp(Context context) {
        return new FirebaseApp();
    }
}
