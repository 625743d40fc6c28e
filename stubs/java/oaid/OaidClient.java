// Plain stand-in for a device's OAID (open anonymous device identifier) service, which this JVM
// host lacks: the ID is a random UUID made once and kept in this stand-in's preferences, and it
// is handed back asynchronously on the main looper, as a device service would.
package oaid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class OaidClient {

    public interface Listener {
        void onOaid(String oaid);
    }

    public static void getOaid(Context context, Listener listener) {
        SharedPreferences preferences =
                context.getSharedPreferences("oaid_stand_in", Context.MODE_PRIVATE);
        String id = preferences.getString("oaid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("oaid", id).apply();
        }
        final String oaid = id;
        new Handler(Looper.getMainLooper()).post(() -> listener.onOaid(oaid));
    }
}
