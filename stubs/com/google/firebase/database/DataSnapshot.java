package com.google.firebase.database;

/**
 * Stand-in for the realtime database's snapshot: the value at a path when it was read.
 */
public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /**
     * Only casts here; Firebase converts the data to the class.
     */
    public <T> T getValue(Class<T> type) {
        return type.cast(value);
    }
}
