/*
 * Decrypts Base64 text with AES in CBC mode with PKCS5 padding and returns the plaintext decoded
 * as UTF-8. The key bytes come from SharedVars.keyStroe and the IV from the UTF-8 bytes of
 * SharedVars.vipapaSeed.
 */
package com.brivovia.payment.sdk.utils;

import android.util.Base64;

import com.brivovia.payment.sdk.SharedVars;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SecurityUtil {

    private final static String CHARSET = "utf-8";

    public static String decrypt(String sSrcStr) throws Exception {
        byte[] raw = sSrcStr.getBytes();
        // NO_WRAP expects input without line breaks; input that is not Base64 throws
        // IllegalArgumentException.
        byte[] result = Base64.decode(raw, Base64.NO_WRAP);
        IvParameterSpec ips = new IvParameterSpec(SharedVars.vipapaSeed
                .getBytes(CHARSET));
        // Cipher.init rejects an AES key that is not 16, 24 or 32 bytes and an IV that is not 16
        // bytes. The key uses the platform default charset.
        SecretKeySpec skeySpec = new SecretKeySpec(SharedVars.keyStroe.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");// "算法/模式/补码方式"
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, ips);
        byte[] decryptResultByte = cipher.doFinal(result);
        String decryptResultStr = new String(decryptResultByte, CHARSET);
        return decryptResultStr;
    }

    /**
     * Decodes the bytes as UTF-8 text and passes them to the String overload.
     */
    public static String decrypt(byte[] sSrcStr) throws UnsupportedEncodingException, Exception {
        return decrypt(new String(sSrcStr, "UTF-8"));
    }
}
