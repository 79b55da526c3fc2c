/*
 * Wraps Digests.md5Upper as the one signing call that answers from whitelisted paths are checked
 * against.
 */
package com.zenvitor.template.demo.session;

/**
 * Signature of a whitelisted answer's {@code data}; the server sends it as {@code objKey}.
 */
public class SignUtils {

    /** MD5 (upper-case hex) of the data string. */
    public static String sign(String data) {
        return Digests.md5Upper(data);
    }
}
