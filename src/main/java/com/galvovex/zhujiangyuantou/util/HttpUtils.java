/*
 * Each request runs on its own new thread. fetch opens an HttpURLConnection, sends the form body
 * if there is one, and reads the whole response into memory. A Body then turns the bytes into the
 * answer, either JSON parsed by Gson or a file written to disk. The result or any exception is
 * posted to a main-looper Handler, so exactly one of onSuccess and onFailure runs, on the main
 * thread.
 */
package com.galvovex.zhujiangyuantou.util;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.galvovex.zhujiangyuantou.R;
import com.galvovex.zhujiangyuantou.ReaderApplication;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Talks JSON to the app's server (the string resource server_url), and fetches files, off the main
 * thread; answers on the main thread.
 */
public class HttpUtils {
    /**
     * Exactly one method is called for each request, always on the main thread.
     */
    public interface Callback<T> {
        void onSuccess(T data);

        void onFailure(Throwable error);
    }

    private static final Gson GSON = new Gson();

    /** Turns a response body into the answer. */
    private interface Body<T> {
        T read(byte[] body) throws IOException;
    }

    /**
     * Nothing checks that type matches T: the Gson result is handed to the callback as T.
     */
    public static <T> void get(String path, Type type, Callback<T> callback) {
        request(serverUrl() + path, null, json(type), callback);
    }

    /** Posts the fields form-encoded. */
    public static <T> void post(String path, Map<String, String> fields, Type type, Callback<T> callback) {
        // Uri.Builder percent-encodes keys and values: {a=1, b=x y} becomes "a=1&b=x%20y", in the
        // map's iteration order.
        Uri.Builder form = new Uri.Builder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            form.appendQueryParameter(field.getKey(), field.getValue());
        }
        // An empty map leaves the query null, so fetch sends no body and the request becomes a
        // GET.
        request(serverUrl() + path, form.build().getEncodedQuery(), json(type), callback);
    }

    /** Saves what the URL gives into the file. */
    public static void download(String url, final File target, Callback<File> callback) {
        request(url, null, new Body<File>() {
            @Override
            public File read(byte[] body) throws IOException {
                // Runs on the request thread after the whole body is in memory. Parent folders are
                // made first, and an existing file is overwritten.
                target.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(target)) {
                    out.write(body);
                }
                return target;
            }
        }, callback);
    }

    private static String serverUrl() {
        return ReaderApplication.getInstace().getString(R.string.server_url);
    }

    private static <T> Body<T> json(final Type type) {
        return new Body<T>() {
            @Override
            public T read(byte[] body) {
                // The bytes are decoded as UTF-8 whatever charset the server declares. A body of
                // "null", or an empty body, gives a null answer.
                return GSON.fromJson(new String(body, StandardCharsets.UTF_8), type);
            }
        };
    }

    private static <T> void request(final String url, final String form, final Body<T> reader, final Callback<T> callback) {
        // The Handler is made on the calling thread but bound to the main looper, so callers on
        // any thread get their callbacks on the main thread.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Parsing also runs on the worker thread. Any exception from fetch or from the
                    // reader, including Gson's unchecked ones, goes to onFailure.
                    final T data = reader.read(fetch(url, form));
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(data);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(e);
                        }
                    });
                }
            }
        }).start();
    }

    private static byte[] fetch(String url, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Waits at most 5 s to connect and 10 s for each read. A timeout comes through as an
        // IOException and reaches onFailure.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        try {
            // A non-null form makes the connection send a form-encoded UTF-8 body, which turns the
            // request into a POST.
            if (form != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Only 200 counts as success. Any other code, including other 2xx codes such as 204,
            // becomes an IOException.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read reports no more data.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                return body.toByteArray();
            }
        } finally {
            // Runs on every path, including the throws above.
            connection.disconnect();
        }
    }
}
