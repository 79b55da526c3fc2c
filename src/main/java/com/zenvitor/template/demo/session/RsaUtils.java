/*
 * Encrypts short strings with the embedded server public key, so that form values travel as Base64
 * RSA ciphertext; any failure returns an empty string instead of throwing.
 */
package com.zenvitor.template.demo.session;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption of form values with the server's public key (the server holds the private one).
 */
public class RsaUtils {
    private static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAiQzqWqJ6VfzIJJb71fB7izUULhcf7Ybkf8wZ"
            + "qYQO9RmFqXCE2W5Lk4UzR19HN3VVdPSF7IE4d30K6DW2jYFgPbHCoGQcs1wyNii/D6sLXIYNfBNtHo8ib9rvbeicgK8eVDEHXbNNvkHs9CqBfALD"
            + "D3+AxMjrQG62XvYSNwOgP/1QdYIla1hHUBZfnVLeWPabc+txfRb0hWXLD8t6R5tnC7GSfjY+taRMr/2MOx1LnnTO+EMBRTTlD1eoQ5ygT5yplrqO"
            + "H+TvCbekLM5QL/U+L4Wm/pG2uI40THsa1pbSo3PmIxO+bpyjAHJpNPCVw/gSfNsYOs8/++lEKi2rxhofeQIDAQAB";

    /** RSA/ECB/PKCS1 of the UTF-8 text, as Base64; "" when it cannot be encrypted. */
    public static String encrypt(String text) {
        try {
            // The key is rebuilt from its Base64 X.509 form on every call.
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)));
            // PKCS#1 v1.5 padding caps the input at the modulus length minus 11 bytes, for example
            // 245 bytes for a 256-byte modulus; longer text throws, and the method returns "".
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // NO_WRAP leaves out line breaks, so the result fits in one form field.
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
