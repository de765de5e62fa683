// Stand-in for the Firebase Realtime Database client's DatabaseError.
package com.google.firebase.database;

public class DatabaseError {
}
