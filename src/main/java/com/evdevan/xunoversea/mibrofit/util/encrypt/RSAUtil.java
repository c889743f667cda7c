/*
 * Generates RSA key pairs and does RSA PKCS#1 v1.5 encryption and decryption with keys given as
 * Base64 text. encrypt takes an X.509 public key and decrypt takes a PKCS#8 private key, and the
 * ciphertext passes between them as Base64 text. Both methods catch key, padding and algorithm
 * errors, print the stack trace and return null, so callers must check for null. The string
 * constants are map keys, and getRSAKey uses two of them.
 */
package com.evdevan.xunoversea.mibrofit.util.encrypt;

import cn.hutool.crypto.SecureUtil;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.commons.codec.binary.Base64;

/*
 * RSA公钥/私钥工具包
 *
 */
public class RSAUtil {
    /**
     * 私匙
     */
    public static final String PR_KEY = "pr_key";
    /**
     * 公钥
     */
    public static final String PB_KEY = "pb_key";

    // 客户端的公钥
    public static final String CLI_PB_KEY = "cli_pb_key";

    /**
     * 获得RSA的公钥和私钥key对象
     */
    public static Map<String, Key> getRSAKey() {
        // A fresh 2048-bit pair is made on every call; the map holds it under PR_KEY and PB_KEY.
        KeyPair keyPair = SecureUtil.generateKeyPair("RSA", 2048);
        PrivateKey privateKey = keyPair.getPrivate();
        PublicKey publicKey = keyPair.getPublic();

        // The map holds Key objects, not strings. To use them with encrypt or decrypt, call
        // getEncoded() on each key and Base64-encode the bytes first.
        Map<String, Key> map = new HashMap<>();
        map.put(PR_KEY, privateKey);
        map.put(PB_KEY, publicKey);

        return map;
    }



    /**
     * 加密
     * @return 加密后的字符串
     */
    public static String encrypt(String data, String key) {
        //通过公共密钥字符串还原密钥
        RSAPublicKey publicKey = null;
        // A malformed key is reported when the spec is parsed below, and the method then returns
        // null.
        byte[] keyBytes = Base64.decodeBase64(key);
        Cipher ca = null;
        byte[] crypt = null;
        try {
            //还原公钥
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            publicKey = (RSAPublicKey) keyFactory.generatePublic(keySpec);
            // The installed provider must support this transformation name; if it does not, the
            // method returns null.
            ca = Cipher.getInstance("RSA/None/PKCS1Padding");
            //用公钥加密
            ca.init(Cipher.ENCRYPT_MODE, publicKey);
            // PKCS#1 v1.5 limits the plaintext to the key size in bytes minus 11. With a 2048-bit
            // key that is 245 bytes, so longer UTF-8 input fails with IllegalBlockSizeException
            // and the method returns null.
            crypt = ca.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (InvalidKeySpecException | BadPaddingException | IllegalBlockSizeException | InvalidKeyException | NoSuchPaddingException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
        // Output is single-line Base64, the form that decrypt decodes.
        return Base64.encodeBase64String(crypt);
    }

    /**
     * 解密
     * @return 解密后的数据
     */
    public static String decrypt(String data, String key) {
        // The Base64 ciphertext is decoded before the key is parsed, so output from encrypt
        // round-trips.
        byte[] organData = Base64.decodeBase64(data.getBytes(StandardCharsets.UTF_8));
        // 解密
        RSAPrivateKey rsaPrivateKey;
        String outStr;
        byte[] keyBytes = Base64.decodeBase64(key);
        try {
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            rsaPrivateKey = (RSAPrivateKey) keyFactory.generatePrivate(keySpec);
            Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, rsaPrivateKey);
            // A private key that does not match the public key used to encrypt normally fails
            // padding checks here, which leads to a null result.
            outStr = new String(cipher.doFinal(organData));
        } catch (InvalidKeySpecException | NoSuchAlgorithmException | NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException | InvalidKeyException e) {
            e.printStackTrace();
            return null;
        }
        return outStr;
    }

}
