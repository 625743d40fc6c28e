// Plain stand-in for the Tapjoy SDK (offer wall): keys of the connect flags.
package com.tapjoy;

public final class TapjoyConnectFlag {

    public static final String ENABLE_LOGGING = "enable_logging";
    public static final String USER_ID = "user_id";

    private TapjoyConnectFlag() {
    }
}
