/*
 * Encrypts bytes with an RSA public key given as base64 text. The key is decoded into an X.509
 * spec and used with a PKCS#1 v1.5 cipher.
 */
package com.cyvolix.UniteTools;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption with a base64 X.509 public key.
 */
public class RSAUtils {

    /**
     * Encrypts data with RSA/ECB/PKCS1Padding under the given public key (base64 of the X.509
     * SubjectPublicKeyInfo). A 1024-bit key takes at most 117 bytes of data.
     */
    public static byte[] encryptByPublicKey(byte[] data, String publicKey) throws Exception {
        // Base64.DEFAULT accepts line breaks in the key text. A malformed key makes generatePublic
        // throw, and the exception passes to the caller.
        byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // doFinal throws when data is longer than the key size minus 11 bytes. The output is as
        // long as the key, for example 128 bytes for 1024 bits.
        return cipher.doFinal(data);
    }
}
