// Plain stand-in for the Tapjoy SDK (offer wall): the connect result listener.
package com.tapjoy;

public interface TJConnectListener {

    void onConnectSuccess();

    void onConnectFailure();
}
