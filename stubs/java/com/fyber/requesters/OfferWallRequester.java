// Plain stand-in for the Fyber SDK (offer wall): a request answers on the main looper with an
// Intent to a web page, which the caller starts, or with an error when Fyber was not started.
package com.fyber.requesters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.fyber.Fyber;

public final class OfferWallRequester {

    private final RequestCallback callback;

    private OfferWallRequester(RequestCallback callback) {
        this.callback = callback;
    }

    public static OfferWallRequester create(RequestCallback callback) {
        return new OfferWallRequester(callback);
    }

    public void request(Context context) {
        final String userId = Fyber.startedUserId();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (userId == null) {
                callback.onRequestError(new RequestError("Fyber was not started"));
                return;
            }
            Uri uri = Uri.parse("https://offerwall.example/fyber").buildUpon()
                    .appendQueryParameter("user_id", userId)
                    .build();
            callback.onAdAvailable(new Intent(Intent.ACTION_VIEW, uri));
        });
    }
}
