package com.caldevel.android.api;

import com.caldevel.android.CommonContext;
import com.caldevel.android.data.ApiManager;
import com.caldevel.android.data.AuthManager;
import com.caldevel.android.models.AccountProfile;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * The API client. It talks HTTP and JSON to the API root that ApiManager gives, and sends the
 * account token, when there is one, under the app's header prefix. Calls block, so they run on
 * BuzzBreakTaskExecutor's background thread.
 */
public class BuzzBreak {

    private static final int TIMEOUT_IN_MILLIS = 15000;

    private final ApiManager apiManager;
    private final AuthManager authManager;

    public BuzzBreak(ApiManager apiManager, AuthManager authManager) {
        this.apiManager = apiManager;
        this.authManager = authManager;
    }

    /**
     * Returns the raw config JSON of the placement in the given format.
     */
    public String getAdConfig(String placement, String format) throws BuzzBreakException {
        try {
            return request("GET", "/ad_config?placement=" + URLEncoder.encode(placement, "UTF-8")
                    + "&format=" + URLEncoder.encode(format, "UTF-8"), null);
        } catch (IOException e) {
            throw new BuzzBreakException(e.getMessage());
        }
    }

    /**
     * Creates an account from a Google ID token. The result holds "account_id" and "token".
     */
    public JSONObject createAccount(String googleIdToken, String gaid) throws BuzzBreakException {
        JSONObject body = new JSONObject();
        try {
            body.put("google_id_token", googleIdToken);
            body.put("gaid", gaid);
        } catch (JSONException e) {
            throw new BuzzBreakException(e.getMessage());
        }
        return parse(request("POST", "/accounts", body.toString()));
    }

    public AccountProfile getAccountProfile() throws BuzzBreakException {
        return new AccountProfile(parse(request("GET", "/account/profile", null)));
    }

    public AccountProfile saveAccountProfile(Map<String, Object> fields) throws BuzzBreakException {
        return new AccountProfile(parse(request("POST", "/account/profile", new JSONObject(fields).toString())));
    }

    private static JSONObject parse(String json) throws BuzzBreakException {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            throw new BuzzBreakException(e.getMessage());
        }
    }

    /**
     * Sends one request and returns the response body. A status outside 2xx becomes a
     * BuzzBreakException with the server's "message", or the status when it gives none.
     */
    private String request(String method, String path, String body) throws BuzzBreakException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(apiManager.getApiRoot() + path).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT_IN_MILLIS);
            connection.setReadTimeout(TIMEOUT_IN_MILLIS);
            if (authManager.isLoggedIn()) {
                connection.setRequestProperty("Authorization",
                        CommonContext.getInstance().apiHeaderPrefix() + " " + authManager.getToken());
            }
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes("UTF-8"));
                }
            }
            int status = connection.getResponseCode();
            boolean succeeded = status >= 200 && status < 300;
            String response = read(succeeded ? connection.getInputStream() : connection.getErrorStream());
            if (!succeeded) {
                String message = "HTTP " + status;
                try {
                    message = new JSONObject(response).optString("message", message);
                } catch (JSONException ignored) {
                    // The body is not JSON, so the status is the message.
                }
                throw new BuzzBreakException(message);
            }
            return response;
        } catch (IOException e) {
            throw new BuzzBreakException(String.valueOf(e.getMessage()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) return "";
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            while ((length = stream.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            return out.toString("UTF-8");
        }
    }
}
