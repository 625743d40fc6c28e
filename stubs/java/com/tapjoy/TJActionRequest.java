// Plain stand-in for the Tapjoy SDK (offer wall): a purchase or reward request; the stand-in
// makes none.
package com.tapjoy;

public interface TJActionRequest {
}
