// Stand-in for the Hotline support SDK's HTTP client: posts a JSON body with HttpURLConnection.
// A request that gets no response gives status 0 and no body.
package com.demach.konotor.client.helper;

import android.content.Context;

import com.demach.konotor.common.ErrorReporter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpHelper {

    private static final int TIMEOUT_MS = 15000;

    public HttpHelper(Context context) {
    }

    public HttpResult post(String url, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            int statusCode = connection.getResponseCode();
            InputStream in = statusCode < 400 ? connection.getInputStream() : connection.getErrorStream();
            return new HttpResult(statusCode, in == null ? null : read(in));
        } catch (IOException e) {
            ErrorReporter.report(e);
            return new HttpResult(0, null);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static String getResponseBody(HttpResult result) {
        return result.body;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }
}
