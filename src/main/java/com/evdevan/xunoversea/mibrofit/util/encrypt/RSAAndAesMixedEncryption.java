/*
 * Runnable demonstration of hybrid encryption. A generated AES key encrypts a JSON payload in CBC
 * mode, and RSA encrypts that AES key with a public key. The round trip then recovers the AES key
 * with the private key and decrypts the payload with it.
 */
package com.evdevan.xunoversea.mibrofit.util.encrypt;

import com.evdevan.module.common.encrypt.AESUtil;

/**
 * RSA结合AES混合加密
 */
public class RSAAndAesMixedEncryption {

    public static void main(String[] args) throws Exception {
        String secretKey = AESUtil.getSecretKey();
        String data="{\"areaId\":1,\"account\":\"33232\",\"platform\":-1,\"t\":3232332,\"packageInfo\":\"323232\"}";
        String aesData=AESUtil.encryptCBC(data,secretKey);
        System.out.println("aes加密后数据"+aesData);
        String secretkey = RSAUtil.encrypt(secretKey,"YOUR_RSA_PUBLIC_KEY");
        System.out.println("秘钥key"+secretkey);
        // RSAUtil.encrypt returns null on any crypto error, so the demo stops before decrypting.
        if (secretkey == null) {
            System.out.println("RSA加密失败");
            return;
        }
        String endecrtdata=AESUtil.decryptCBC(aesData,RSAUtil.decrypt(secretkey,"YOUR_RSA_PRIVATE_KEY"));
       System.out.println(endecrtdata);

    }

}
