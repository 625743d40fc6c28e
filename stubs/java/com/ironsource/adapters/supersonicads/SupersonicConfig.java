// Plain stand-in for the ironSource SDK (offer wall): its config object.
package com.ironsource.adapters.supersonicads;

public final class SupersonicConfig {

    private static final SupersonicConfig CONFIG = new SupersonicConfig();

    private SupersonicConfig() {
    }

    public static SupersonicConfig getConfigObj() {
        return CONFIG;
    }

    public void setClientSideCallbacks(boolean clientSideCallbacks) {
        // The stand-in credits nothing, so it makes no callbacks of either kind.
    }
}
