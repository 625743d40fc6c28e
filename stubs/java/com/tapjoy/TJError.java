// Plain stand-in for the Tapjoy SDK (offer wall): the error a placement request reports.
package com.tapjoy;

public class TJError {

    private final String message;

    public TJError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
