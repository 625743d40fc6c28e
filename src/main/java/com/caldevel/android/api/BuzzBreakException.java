package com.caldevel.android.api;

/**
 * An API call that failed: the server refused it, or it could not be reached.
 */
public class BuzzBreakException extends Exception {

    public BuzzBreakException(String message) {
        super(message);
    }
}
