package com.pingan.base.exception;

/**
 * Thrown when a DbUtils operation fails: a database error, or a bean that can't be mapped.
 */
public class DbException extends Exception {

    private static final long serialVersionUID = 1L;

    public DbException(String message) {
        super(message);
    }

    public DbException(String message, Throwable cause) {
        super(message, cause);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
