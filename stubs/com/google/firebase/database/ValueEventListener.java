package com.google.firebase.database;

/**
 * Stand-in for the realtime database's value listener.
 */
public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    /**
     * Never called by the stub database.
     */
    void onCancelled(DatabaseError error);
}
