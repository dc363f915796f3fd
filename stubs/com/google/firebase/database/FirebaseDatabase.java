// Stand-in for Firebase Realtime Database, see README.md.
package com.google.firebase.database;

/** The database is the JSON file named by the system property firebase.database. */
public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }
}
