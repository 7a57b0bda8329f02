package com.google.firebase.database;

/**
 * Stand-in for the realtime database's error; the in-process store never raises one.
 */
public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    /**
     * Plain Exception here; Firebase's returns a DatabaseException.
     */
    public Exception toException() {
        return new Exception(message);
    }
}
