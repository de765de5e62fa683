// Stand-in for the Firebase Realtime Database client's DatabaseError; the file-backed stand-in
// never fails.
package com.google.firebase.database;

public class DatabaseError {
}
