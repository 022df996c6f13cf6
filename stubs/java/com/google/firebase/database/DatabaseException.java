/*
 * Stand-in for com.google.firebase.database.DatabaseException (firebase-database), which no registry
 * reachable here serves: the failure a write task carries when a value cannot be stored.
 */
package com.google.firebase.database;

/** A value the database cannot store. */
public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
