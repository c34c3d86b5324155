/*
 * Builds encrypted API requests. handleP writes app, agent, version and device fields into the
 * caller's map. The map is then turned into JSON, AES-encrypted and posted as a single "data" form
 * field through TYRHttp.Post. requestcdn skips all of this and issues a plain CDN fetch.
 */
package com.fentato.sdk.net;

import android.os.Build;
import android.text.TextUtils;

import com.fentato.sdk.TYRUtils;
import com.fentato.sdk.core.TRCore;
import com.fentato.sdk.core.TYRV;
import com.fentato.sdk.net.encrypt.AES;
import com.fentato.sdk.net.encrypt.AesException;

import java.util.HashMap;
import java.util.Map;

public class NetCore {

    private static HashMap<String, String> handleP(HashMap<String, String> hashMap) {
        return handleP(hashMap, "");
    }

    /**
     * Mutates and returns the caller's own map, so caller entries that share these key names are
     * overwritten.
     */
    private static HashMap<String, String> handleP(HashMap<String, String> hashMap, String agnet_id) {
        String agent_app_id = TRCore.agent_app_id;
        // Always written; a null value is sent as the text "null" because of the string
        // concatenation.
        hashMap.put("agent_app_id", agent_app_id + "");
        String cp_game_id = TRCore.cp_game_id;
        if (!TextUtils.isEmpty(cp_game_id)) {
            hashMap.put("cp_game_id", cp_game_id + "");
        }
        //传入的agent_id优先
        String agent_id = TRCore.agent_id;
        // Example: passing "" keeps TRCore.agent_id, a non-empty value replaces it, and when both
        // are empty the agent_id key is left out.
        if (!TextUtils.isEmpty(agnet_id)) {
            agent_id = agnet_id;
        }
        if (!TextUtils.isEmpty(agent_id)) {
            hashMap.put("agent_id", agent_id + "");
        }
        String relase_token = TRCore.relase_token;
        if (!TextUtils.isEmpty(relase_token)) {
            hashMap.put("release_token", relase_token + "");
        }

        int verCode = TRCore.verCode;
        String verName = TRCore.verName;
        // Always written, even when verName is null, in which case it is sent as "null".
        hashMap.put("verCode", verCode + "");
        hashMap.put("verName", verName + "");
        //设备相关
        int bi_sdk = Build.VERSION.SDK_INT;
        String bi_release = Build.VERSION.RELEASE;
        String bi_incre = Build.VERSION.INCREMENTAL;
        String bi_code = Build.VERSION.CODENAME;
        String uniquePsuedoID = TYRUtils.getUniquePsuedoID();
        //补充默认渠道信息
        hashMap.put("packageName", TRCore.getpackageName() + "");
        //补充默认是否安装tyy
        hashMap.put("installTYY", TRCore.installTYY ? "1" : "0");
        //补充默认sdk版本
        hashMap.put("TYRV", TYRV.V);
        //补充默认targetSdkVersion
        hashMap.put("targetSdkVersion", TRCore.targetSdkVersion + "");
        hashMap.put("Build_VERSION_SDK_INT", bi_sdk + "");
        hashMap.put("Build_VERSION_RELEASE", bi_release + "");
        hashMap.put("Build_VERSION_INCREMENTAL", bi_incre + "");
        hashMap.put("Build_VERSION_CODENAME", bi_code + "");
        hashMap.put("uniquePsuedoID", uniquePsuedoID + "");
        hashMap.put("android_id", TRCore.android_id + "");
        return hashMap;
    }

    public static void request(final String url, HashMap<String, String> hashMap, String agent_id, final TYRNetCallBack callBack) {
        // hashMap must be non-null, since handleP calls put on it directly.
        hashMap = handleP(hashMap, agent_id);
        String s = TYRUtils.map2Json(hashMap);
        Map<String, String> parammap = new HashMap<>();

        String content = null;
        // If encryption throws, content stays null and the "data" field is posted as the text
        // "null".
        try {
            content = AES.encrypt(s);
        } catch (AesException e) {
            e.printStackTrace();
        }
        parammap.put("data", content + "");
        TYRHttp.Post(url, parammap, callBack);
    }

    public static void request(final String url, HashMap<String, String> hashMap, final TYRNetCallBack callBack) {
        // Passing "" makes handleP fall back to TRCore.agent_id.
        request(url, hashMap, "", callBack);
    }

    public static void requestcdn(String url, final TYRNetCallBack callBack) {
        TYRHttp.GetCDN(url, callBack);
    }
}
