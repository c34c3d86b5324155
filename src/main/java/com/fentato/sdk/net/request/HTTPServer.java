/*
 * Runs each HttpRequest on a shared background thread pool and hands the outcome back on the main
 * thread. The request's handler turns the raw status and body into onSucces or onFail. Because
 * delivery goes through the main Looper, callbacks can touch UI directly. The pool and Handler
 * live in one lazily created instance for the whole process.
 */
package com.fentato.sdk.net.request;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 请求在后台线程执行，结果回到主线程
 */
public class HTTPServer {
    private static HTTPServer sHTTPServer;
    /**
     * Cached pool: each request gets an idle or new worker thread, so requests run concurrently
     * with no ordering between them.
     */
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    /**
     * Bound to the main Looper, so every callback runs on the UI thread regardless of which worker
     * finished.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static synchronized HTTPServer getInstance() {
        if (sHTTPServer == null) {
            sHTTPServer = new HTTPServer();
        }
        return sHTTPServer;
    }

    public void doRequest(final HttpRequest request) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Stays -1 when the connection fails before a status is read, so the failure
                // callback then receives -1 with the exception message.
                int code = -1;
                String content;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    // A null body leaves HttpURLConnection's default GET; any body, even empty,
                    // switches to a form POST.
                    if (request.data != null) {
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        OutputStream out = connection.getOutputStream();
                        out.write(request.data);
                        out.close();
                    }
                    code = connection.getResponseCode();
                    // Bodies of 4xx and 5xx responses come from the error stream, which may be
                    // null; an empty body then yields "".
                    InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    if (in != null) {
                        byte[] buf = new byte[4096];
                        int n;
                        while ((n = in.read(buf)) > 0) {
                            bytes.write(buf, 0, n);
                        }
                        in.close();
                    }
                    content = bytes.toString("UTF-8");
                } catch (Exception e) {
                    // The exception message may be null, which String.valueOf turns into "null".
                    content = String.valueOf(e.getMessage());
                }
                final int statusCode = code;
                final String result = content;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only status 200 counts as success; any other status, including other 2xx
                        // and redirects, goes to onFailure.
                        if (statusCode == HttpURLConnection.HTTP_OK) {
                            request.handler.onSuccess(statusCode, result);
                        } else {
                            request.handler.onFailure(statusCode, result);
                        }
                    }
                });
            }
        });
    }
}
