// Small stand-in for the API of the networking library that MainActivity uses,
// written for this project because no package registry here serves that library.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/** A built form POST request; run it with getAsJSONObject. */
public class ANRequest {

    private static final int TIMEOUT_MS = 30000;

    private final String url;
    private final List<String[]> bodyParameters;
    private final Priority priority;

    ANRequest(PostRequestBuilder builder) {
        this.url = builder.url;
        this.bodyParameters = new ArrayList<String[]>(builder.bodyParameters);
        this.priority = builder.priority;
    }

    /**
     * Posts the body parameters on a background thread and reports the parsed
     * JSON reply, or an error, to the listener on the main thread.
     */
    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        // Each call starts its own daemon thread here, where the library runs requests on its own
        // executor; the listener still gets its result on the main thread.
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject response = null;
                ANError error = null;
                try {
                    response = execute();
                } catch (ANError e) {
                    error = e;
                } catch (RuntimeException e) {
                    error = new ANError("Request failed: " + e, e);
                }
                deliver(listener, response, error);
            }
        }, "android-networking-stand-in");
        worker.setDaemon(true);
        worker.start();
    }

    private JSONObject execute() throws ANError {
        byte[] body;
        try {
            body = encodeForm().getBytes("UTF-8");
        } catch (IOException e) {
            throw new ANError("Could not encode form: " + e, e);
        }

        HttpURLConnection connection = null;
        int status = 0;
        String text = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded; charset=UTF-8");
            connection.setRequestProperty("Accept", "application/json");
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }
            status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            text = in == null ? "" : readAll(in);
        } catch (IOException e) {
            throw new ANError("I/O error for " + url + ": " + e, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        // A non-2xx reply reaches onError with the status and body only in the message text here,
        // while the library also sets them on the error's own fields.
        if (status < 200 || status > 299) {
            throw new ANError("HTTP " + status + " from " + url + ": " + text, null);
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            throw new ANError("Unparsable JSON from " + url + ": " + e.getMessage(), e);
        }
    }

    private String encodeForm() throws IOException {
        StringBuilder form = new StringBuilder();
        for (String[] pair : bodyParameters) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(pair[0], "UTF-8"));
            form.append('=');
            form.append(URLEncoder.encode(pair[1], "UTF-8"));
        }
        return form.toString();
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            return new String(buffer.toByteArray(), "UTF-8");
        } finally {
            in.close();
        }
    }

    private static void deliver(final JSONObjectRequestListener listener,
                                final JSONObject response, final ANError error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onError(error);
                } else {
                    listener.onResponse(response);
                }
            }
        });
    }

    /** Collects the URL, form fields (in order added) and priority of a POST. */
    public static class PostRequestBuilder {

        private final String url;
        private final List<String[]> bodyParameters = new ArrayList<String[]>();
        private Priority priority = Priority.MEDIUM;

        public PostRequestBuilder(String url) {
            this.url = url;
        }

        /** Adds a form field; a null key or value is sent as an empty string. */
        public PostRequestBuilder addBodyParameter(String key, String value) {
            bodyParameters.add(new String[] {
                    key == null ? "" : key,
                    value == null ? "" : value});
            return this;
        }

        /** Stored only; requests are not queued by priority. */
        public PostRequestBuilder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
