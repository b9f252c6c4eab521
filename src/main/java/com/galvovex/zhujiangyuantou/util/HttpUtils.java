package com.galvovex.zhujiangyuantou.util;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.galvovex.zhujiangyuantou.R;
import com.galvovex.zhujiangyuantou.ReaderApplication;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Talks JSON to the app's server (the string resource server_url) off the main thread and answers
 * on the main thread.
 */
public class HttpUtils {
    public interface Callback<T> {
        void onSuccess(T data);

        void onFailure(Throwable error);
    }

    private static final Gson GSON = new Gson();

    public static <T> void get(String path, Type type, Callback<T> callback) {
        request(path, null, type, callback);
    }

    /** Posts the fields form-encoded. */
    public static <T> void post(String path, Map<String, String> fields, Type type, Callback<T> callback) {
        Uri.Builder form = new Uri.Builder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            form.appendQueryParameter(field.getKey(), field.getValue());
        }
        request(path, form.build().getEncodedQuery(), type, callback);
    }

    private static <T> void request(String path, final String form, final Type type, final Callback<T> callback) {
        final String url = ReaderApplication.getInstace().getString(R.string.server_url) + path;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final T data = GSON.fromJson(fetch(url, form), type);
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

    private static String fetch(String url, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        try {
            if (form != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                return body.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
