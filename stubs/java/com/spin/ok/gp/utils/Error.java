// Plain stand-in for the OkSpin SDK (offer wall and GSpace): the error its listener receives.
package com.spin.ok.gp.utils;

public class Error {

    private final String message;

    public Error(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
