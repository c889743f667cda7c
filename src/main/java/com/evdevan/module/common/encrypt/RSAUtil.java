/*
 * Wraps RSA with PKCS#1 padding for short strings. encrypt takes a Base64 X.509 public key and
 * returns Base64 ciphertext; decrypt takes Base64 ciphertext and a Base64 PKCS#8 private key and
 * returns the text. Both decode keys with Commons Codec and build them through KeyFactory. On any
 * of the listed checked crypto exceptions, each prints the stack trace and returns null.
 */
package com.evdevan.module.common.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.commons.codec.binary.Base64;

/**
 * 非对称加密算法
 */
public class RSAUtil {

    public static final String CLI_PB_KEY = "cli_pb_key";

    public static final String PB_KEY = "pb_key";

    public static final String PR_KEY = "pr_key";

    /**
     * 加密
     *
     * @param data        原文
     * @param base64Key   base64 公钥
     * @return 密文
     */
    public static String encrypt(String data, String base64Key){
        byte[] res;
        String datax = null;
        // Only the six listed checked exceptions are caught; runtime failures such as a null data
        // string propagate to the caller.
        byte[] encodeKey = Base64.decodeBase64(base64Key);
        try {
            RSAPublicKey key = (RSAPublicKey) KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(encodeKey));
            Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // PKCS#1 padding limits the plaintext to the modulus size in bytes minus 11, so a
            // 2048-bit key takes at most 245 UTF-8 bytes per call.
            res = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            datax = Base64.encodeBase64String(res);
        } catch (InvalidKeySpecException | BadPaddingException | IllegalBlockSizeException |
                InvalidKeyException | NoSuchPaddingException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return datax;
    }

    /**
     * @param encryptedData 密文
     * @param base64Key     base64 私钥
     * @return 原文
     */
    public static String decrypt(String encryptedData, String base64Key){
        byte[] decryptedData;
        byte[] decodedData = Base64.decodeBase64(encryptedData.getBytes(StandardCharsets.UTF_8));
        byte[] decodeKey = Base64.decodeBase64(base64Key);
        try {
            RSAPrivateKey rsaPrivateKey = (RSAPrivateKey) KeyFactory
                    .getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(decodeKey));
            Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, rsaPrivateKey);
            // A private key that does not match the public key used to encrypt normally fails the
            // padding check with BadPaddingException, which ends in the null return.
            decryptedData = cipher.doFinal(decodedData);
            return new String(decryptedData);
        } catch (InvalidKeySpecException | NoSuchAlgorithmException | NoSuchPaddingException
                | BadPaddingException | IllegalBlockSizeException | InvalidKeyException e) {
            e.printStackTrace();
        }
        return null;

    }


}
