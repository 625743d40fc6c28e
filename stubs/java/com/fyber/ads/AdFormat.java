// Plain stand-in for the Fyber SDK (offer wall): the ad format a requester reports as unavailable.
package com.fyber.ads;

public enum AdFormat {
    OFFER_WALL
}
