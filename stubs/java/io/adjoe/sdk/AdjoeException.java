// Plain stand-in for the adjoe SDK (offer wall): the exception it throws or reports.
package io.adjoe.sdk;

public class AdjoeException extends Exception {

    public AdjoeException(String message) {
        super(message);
    }
}
