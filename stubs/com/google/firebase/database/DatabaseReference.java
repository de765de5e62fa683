// Stand-in for the Firebase Realtime Database client's DatabaseReference: one node of the
// FirebaseDatabase stand-in's JSON file.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.Iterator;

public class DatabaseReference {
    private final JSONObject node;

    DatabaseReference(JSONObject node) {
        this.node = node == null ? new JSONObject() : node;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        String previous = null;
        for (Iterator<String> keys = node.keys(); keys.hasNext(); ) {
            String key = keys.next(), previousKey = previous;
            DataSnapshot child = new DataSnapshot(node.optJSONObject(key));
            new Handler(Looper.getMainLooper()).post(() -> listener.onChildAdded(child, previousKey));
            previous = key;
        }
        return listener;
    }
}
