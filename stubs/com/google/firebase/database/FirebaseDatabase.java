// Stand-in for the Firebase Realtime Database client (no server here): the database is the JSON
// file that the system property "firebase.database" names; else it is empty.
package com.google.firebase.database;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FirebaseDatabase {
    /**
     * Makes a new object on every call, where the real client returns one shared instance.
     */
    public static FirebaseDatabase getInstance() {
        return new FirebaseDatabase();
    }

    public DatabaseReference getReference(String path) {
        try {
            // Rereads the file on every call; a missing property, a missing file or bad JSON gives
            // an empty node.
            String json = Files.readString(Paths.get(System.getProperty("firebase.database", "")));
            return new DatabaseReference(new JSONObject(json).optJSONObject(path));
        } catch (IOException | JSONException e) {
            return new DatabaseReference(null);
        }
    }
}
