// Stand-in for the Firebase Realtime Database client's DatabaseReference: one JSON node.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.Iterator;

public class DatabaseReference {
    private final JSONObject node;
    private final Handler handler = new Handler(Looper.getMainLooper());

    DatabaseReference(JSONObject node) {
        this.node = node == null ? new JSONObject() : node;
    }

    /**
     * Posts one onChildAdded for each child present now and never reports later changes, unlike
     * the real client, which keeps listening.
     */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        String previous = null;
        for (Iterator<String> keys = node.keys(); keys.hasNext(); ) {
            String key = keys.next(), previousKey = previous;
            DataSnapshot child = new DataSnapshot(node.optJSONObject(key));
            handler.postDelayed(() -> listener.onChildAdded(child, previousKey), listener, 0);
            previous = key;
        }
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        handler.removeCallbacksAndMessages(listener);
    }
}
