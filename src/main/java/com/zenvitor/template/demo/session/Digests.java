/*
 * Computes hex digests with MessageDigest over the UTF-8 bytes of a string. The three public
 * helpers differ only in algorithm, letter case and how the input string is built.
 */
package com.zenvitor.template.demo.session;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Digests used by the login calls: password MD5, the NetEase IM CheckSum and the Yidun signature.
 */
public class Digests {

    /** MD5 of the text as upper-case hex. */
    public static String md5Upper(String text) {
        // User keeps its password in this upper-case form.
        return hex("MD5", text).toUpperCase();
    }

    /** NetEase IM CheckSum: lower-case hex SHA1 of appSecret + nonce + curTime. */
    public static String sha1(String appSecret, String nonce, String curTime) {
        return hex("SHA-1", appSecret + nonce + curTime);
    }

    /** Yidun signature: keys sorted, key + value concatenated, the secret key appended, MD5 hex. */
    public static String signParams(String secretKey, Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // TreeMap sorts keys in String order; for example, {b=2, a=1} with secret s hashes
        // "a1b2s". A null value adds only its key.
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            sb.append(e.getKey()).append(e.getValue() == null ? "" : e.getValue());
        }
        return hex("MD5", sb.append(secretKey).toString());
    }

    private static String hex(String algorithm, String text) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // For a Byte, %02x prints the unsigned value in two digits (for example, -1 gives
                // ff), so an MD5 is always 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
