/*
 * Static entry points that wrap a request object and hand it to the shared HTTPServer instance.
 * Post first flattens its parameter map into a form string.
 */
package com.fentato.sdk.net;

import com.fentato.sdk.net.request.HTTPServer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TYRHttp {

    public static void Post(String url_request, Map<String, String> parammap, TYRNetCallBack listener) {
        String p = handParam(parammap);
        HTTPServer.getInstance().doRequest(new PostRequest(url_request, p, listener));
    }

    public static void GetCDN(String url, TYRNetCallBack listener) {
        HTTPServer.getInstance().doRequest(new PostRequestCDN(url, listener));
    }

    /**
     * Joins entries as key=value pairs separated by "&" in map iteration order, so {a=1, b=2}
     * gives "a=1&b=2". A null or empty map gives "".
     */
    private static String handParam(Map<String, String> parammap) {
        String p = "";
        if (parammap != null && parammap.size() > 0) {
            Set<String> keys = parammap.keySet();
            Iterator<String> iterator = keys.iterator();
            List<String> list = new ArrayList<>();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = parammap.get(key);
                String s = key + "=" + value;
                list.add(s);
            }
            int size = list.size();
            for (String temp : list) {
                int i = list.indexOf(temp);
                if (i == size - 1) {
                    p = p + temp;
                } else {
                    p = p + temp + "&";
                }
            }
        }
        // Only "+" is escaped, and it is escaped across the whole joined string, keys included.
        // For example "data=ab+c" becomes "data=ab%2Bc". No other characters are URL-encoded.
        p = p.replace("+", "%2B");
        return p;
    }
}
