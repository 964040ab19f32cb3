/*
 * Makes one blocking HTTP request per call and returns the whole response body. Headers are set
 * first, and a non-null body turns the request into a POST.
 */
package com.gemius.sdk.internal.communication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Sends the Gemius hits: a GET (or a POST when there is a body) with the given headers. A reply
 * other than 2xx is an IOException.
 */
public class HTTPClient {

    /**
     * Applies to connecting and to each read separately, so a stalled stage gives up after 15
     * seconds.
     */
    private static final int TIMEOUT_MILLIS = 15000;

    public byte[] get(URL url, Map<String, String> headers, byte[] body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        try {
            if (body != null) {
                // setDoOutput has to come before getOutputStream, or the body cannot be written.
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            // This sends the request and waits for the status line. Any status outside 200-299 is
            // thrown before the body is read.
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new IOException("HTTP " + status + " for " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                return out.toByteArray();
            }
        } finally {
            // Runs in finally, so the connection is released on success, on a bad status and on
            // any I/O failure alike.
            connection.disconnect();
        }
    }
}
