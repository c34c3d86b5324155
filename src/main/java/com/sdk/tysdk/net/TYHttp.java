/*
 * Sends a form-encoded POST on a new thread and reports through exactly one onNetListener method,
 * called on that same background thread. Transport failures and non-200 HTTP statuses go to
 * getError, an empty body goes to getNull, and text that is not JSON goes to parseError. Otherwise
 * the reply's code picks success, one of three special cases, or getError. Because no thread
 * switch is made, listeners that touch views have to post to the main thread themselves.
 */
package com.sdk.tysdk.net;

import android.text.TextUtils;

import com.sdk.tysdk.bean.OnetError;
import com.sdk.tysdk.interfaces.onNetListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * 平台请求：表单 POST 在后台线程执行。回复 {"code":200,"msg":"","data":...}：
 * 200 成功，401 登录过期，402 接口过期，403 需要绑定手机，其他为错误
 */
public class TYHttp {
    public static final int SUCCESS = 200;
    public static final int LOGIN_OVERDUE = 401;
    public static final int INTERFACE_OVERDUE = 402;
    public static final int NEED_BIND_PHONE = 403;

    public static void Post(final String url, final Map<String, String> params, final onNetListener listener) {
        // Each call gets its own thread, which runs to the end even if the caller's screen has
        // closed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String reply;
                try {
                    StringBuilder body = new StringBuilder();
                    for (Map.Entry<String, String> e : params.entrySet()) {
                        if (body.length() > 0) body.append('&');
                        // Only values are URL-encoded, and keys are written as they are.
                        // String.valueOf turns a null value into the text null, and a value of "a
                        // b" is sent as a+b. The order of pairs follows the map's iteration order.
                        body.append(e.getKey()).append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // Allows 10 s to connect and 20 s to read; a timeout is caught below and
                    // reported as code -1.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(20000);
                    // setDoOutput(true) lets the body be written, which makes HttpURLConnection
                    // send a POST.
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = connection.getOutputStream();
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                    out.close();
                    // Any status other than 200 is reported as the code itself, so a 500 gives
                    // OnetError(500, ...) and the body is not read.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        listener.getError(new OnetError(connection.getResponseCode(), "网络错误"));
                        return;
                    }
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    int n;
                    // Reads in 4 KB chunks until read returns -1. The whole body is kept in memory
                    // and then decoded as UTF-8.
                    while ((n = in.read(buf)) > 0) {
                        bytes.write(buf, 0, n);
                    }
                    in.close();
                    reply = bytes.toString("UTF-8");
                } catch (Exception e) {
                    listener.getError(new OnetError(-1, "网络错误"));
                    return;
                }
                // An empty body is reported on its own path, so callers can tell it apart from
                // invalid JSON.
                if (TextUtils.isEmpty(reply)) {
                    listener.getNull();
                    return;
                }
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(reply);
                } catch (JSONException e) {
                    listener.parseError();
                    return;
                }
                // optInt gives 0 when code is missing or not a number, so such replies go to
                // getError with code 0.
                int code = jsonObject.optInt("code");
                OnetError error = new OnetError(code, jsonObject.optString("msg"));
                switch (code) {
                    case SUCCESS:
                        // optString returns an empty string when data is absent and the JSON text
                        // when data is an object or array, so getSuccess always receives a String.
                        listener.getSuccess(jsonObject.optString("data"));
                        break;
                    case LOGIN_OVERDUE:
                        listener.needLoginOverdue(error);
                        break;
                    case INTERFACE_OVERDUE:
                        listener.interfaceOverdue(error);
                        break;
                    case NEED_BIND_PHONE:
                        listener.needBindPhone(error);
                        break;
                    default:
                        listener.getError(error);
                }
            }
        }).start();
    }
}
