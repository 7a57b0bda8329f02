package com.google.firebase.database;

import java.util.ArrayList;

/**
 * Stand-in for the realtime database's reference: one path of FirebaseDatabase's in-process tree.
 */
public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String key) {
        return new DatabaseReference(database, path + "/" + key);
    }

    /**
     * Stores the value at this path; null removes it.
     */
    public void setValue(Object value) {
        database.set(path, value);
    }

    /**
     * Calls the listener at once with the current value, then on each change.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        if (!database.listeners.containsKey(path))
            database.listeners.put(path, new ArrayList<ValueEventListener>());
        database.listeners.get(path).add(listener);
        // The listener runs inside this call here; Firebase delivers values later, on the main
        // thread.
        listener.onDataChange(new DataSnapshot(database.get(path)));
        return listener;
    }

    /**
     * Calls the listener once with the current value and keeps no hold on it.
     */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        listener.onDataChange(new DataSnapshot(database.get(path)));
    }
}
