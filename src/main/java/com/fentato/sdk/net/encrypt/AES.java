/*
 * Turns request text into Base64 ciphertext. The key is derived on every call from
 * TYRURL.getAppkey(), so the app key must be loaded before encrypting.
 */
package com.fentato.sdk.net.encrypt;

import android.util.Base64;

import com.fentato.sdk.net.TYRURL;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求加密：AES/CBC/PKCS5Padding，密钥和向量都是 appkey 的 MD5，结果为 Base64
 */
public class AES {

    public static String encrypt(String text) throws AesException {
        try {
            // An MD5 digest is 16 bytes, which makes this AES-128.
            byte[] key = MessageDigest.getInstance("MD5").digest(TYRURL.getAppkey().getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
            // NO_WRAP keeps the output on one line, with no inserted newlines.
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, including a null text or app key, surfaces as this single checked type.
            throw new AesException(e);
        }
    }
}
