/*
 * Turns a Base64 PKCS#8 RSA private key into a PrivateKey, signs the UTF-8 bytes of the content
 * with SHA-1 RSA and returns the signature in Base64. Every failure is caught, and the caller sees
 * it only as a null result.
 */
package com.cyvolix.newindex.pay.ali;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * RSA signing of an Alipay order string on the client.
 */
public class SignUtils {

    private static final String ALGORITHM = "RSA";
    private static final String SIGN_ALGORITHM = "SHA1WithRSA";
    private static final String CHARSET = "UTF-8";

    /**
     * Signs content with a Base64 PKCS#8 RSA private key and returns the Base64 signature, or null
     * when the key is missing or invalid.
     */
    public static String sign(String content, String privateKey) {
        try {
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
            PrivateKey priKey = KeyFactory.getInstance(ALGORITHM).generatePrivate(keySpec);
            Signature signature = Signature.getInstance(SIGN_ALGORITHM);
            signature.initSign(priKey);
            // The UTF-8 bytes of the exact string are signed, so a verifier must hash the same
            // encoding of the same text.
            signature.update(content.getBytes(CHARSET));
            // NO_WRAP keeps the Base64 signature on one line, with no newline characters inside
            // it.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
