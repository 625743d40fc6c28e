// Plain stand-in for the Fyber SDK (offer wall): the error a request reports.
package com.fyber.requesters;

public class RequestError {

    private final String message;

    public RequestError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
