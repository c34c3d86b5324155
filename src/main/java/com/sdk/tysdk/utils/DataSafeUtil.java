/*
 * Builds MD5 request signatures from a shared numeric code and the client key held in
 * TYAppService.
 */
package com.sdk.tysdk.utils;

import com.sdk.tysdk.ui.TYAppService;

import java.util.Random;

public final class DataSafeUtil {
    public static int code = 0;
    public static final int SEED = 10000;
    public static int defultCode = 0;



    /**
     * Values of zero or below are ignored, leaving the current code unchanged.
     */
    public static void ititCode(int customCode){
        if(customCode <= 0){
            return;
        }
        code = customCode;
    }

    //产生随机
    public static void radomCode(){
        // Seeded with the fixed SEED, so each call sets the same value.
        Random random = new Random(SEED);
        code = random.nextInt();
    }

    public static String getApiToken(String function,long date,String clientkey) {
        // Example: function login, a date formatted by DateUtil as D, code 7 and key K give md5 of
        // loginD7K.
        String s = function +  DateUtil.newInstance().getCurrentDateFormatDefult(date)+ code + clientkey;
        s =  Md5Util.md5(s);
        return s;
    }




    /**
     * 生成 identify_key
     */
    public static String getIdentifyKey(String paramString,String clientKey){
        // Two MD5 rounds: md5(md5(paramString) + clientKey).
        String paramStringTemp = Md5Util.md5(paramString);
        paramStringTemp = paramStringTemp + clientKey;
        paramStringTemp = Md5Util.md5(paramStringTemp);

        return  paramStringTemp;
    }


    public static String getClientId(){
        return TYAppService.clientIdEntifier;
    };

    public static String getClientKey(){
        return TYAppService.clientKey;
    };

    /**
     * Two MD5 rounds: md5(md5(user_token + float) + TYAppService.clientKey).
     */
    public static String getTokenForFloat(String user_token) {
        String token = user_token+ "float";
        token = Md5Util.md5(token);
        token = token + TYAppService.clientKey;
        token = Md5Util.md5(token);
        return token;
    }

}
