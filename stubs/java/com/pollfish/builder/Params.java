// Plain stand-in for the Pollfish SDK (surveys): the init parameters and their builder.
package com.pollfish.builder;

public final class Params {

    private final String appKey;
    private final String requestUUID;

    private Params(Builder builder) {
        this.appKey = builder.appKey;
        this.requestUUID = builder.requestUUID;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getRequestUUID() {
        return requestUUID;
    }

    public static final class Builder {

        private final String appKey;
        private String requestUUID;

        public Builder(String appKey) {
            this.appKey = appKey;
        }

        // The stand-in pays no rewards and has no test surveys, so these two modes change nothing.
        public Builder rewardMode(boolean rewardMode) {
            return this;
        }

        public Builder releaseMode(boolean releaseMode) {
            return this;
        }

        public Builder requestUUID(String requestUUID) {
            this.requestUUID = requestUUID;
            return this;
        }

        public Params build() {
            return new Params(this);
        }
    }
}
