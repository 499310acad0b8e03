/*
 * Encrypts strings with an RSA public key in chunks sized to the key, and signs strings with
 * SHA256withRSA under a private key, both keys held in mutable static fields. The keys start from
 * system properties and can be swapped at runtime; each call decodes the current Base64 key
 * afresh, so a setter takes effect on the next call. Encryption reports a missing key by throwing,
 * while signing returns null.
 */
package cn.ralrovel.nfclib.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA for the card-server requests: the card data is encrypted with the platform's public key and
 * the encrypted text signed with the client's private key. The keys are not part of the SDK: they
 * come from the settings "nfc.rsa.publicKey" (Base64 X.509) and "nfc.rsa.privateKey" (Base64
 * PKCS#8), or from the card server through setPublicKey / setPrivateKey.
 */
public class RSAUtils {

    public static final String KEY_ALGORITHM = "RSA";
    public static final String CIPHER_ALGORITHM = "RSA/ECB/PKCS1Padding";
    public static final String SIGNATURE_ALGORITHM = "SHA256withRSA";

    /** 平台公钥 (Base64) */
    public static String publicKey = System.getProperty("nfc.rsa.publicKey");
    /** 客户端私钥 (Base64) */
    public static String privateKey = System.getProperty("nfc.rsa.privateKey");

    /**
     * No check here: a malformed key shows up only when encrypt throws or sign returns null.
     */
    public static void setPublicKey(String key) {
        publicKey = key;
    }

    public static void setPrivateKey(String key) {
        privateKey = key;
    }

    /**
     * 公钥分段加密，结果Base64
     */
    public static String encrypt(String data) throws GeneralSecurityException {
        if (publicKey == null || publicKey.length() == 0) {
            throw new InvalidKeyException("no public key");
        }
        byte[] keyBytes = Base64.decode(publicKey, Base64.NO_WRAP);
        PublicKey key = KeyFactory.getInstance(KEY_ALGORITHM).generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // PKCS#1 padding takes 11 bytes of each block
        int block = ((RSAKey) key).getModulus().bitLength() / 8 - 11;
        byte[] plain = data.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each chunk is encrypted separately and the blocks are concatenated in order; empty input
        // produces no blocks.
        for (int offset = 0; offset < plain.length; offset += block) {
            byte[] part = cipher.doFinal(plain, offset, Math.min(block, plain.length - offset));
            out.write(part, 0, part.length);
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * 私钥签名，结果Base64；无私钥或签名失败时返回null
     */
    public static String sign(String data) {
        // Unlike encrypt, a missing key is reported by returning null, not by throwing.
        if (privateKey == null || privateKey.length() == 0) {
            return null;
        }
        try {
            byte[] keyBytes = Base64.decode(privateKey, Base64.NO_WRAP);
            PrivateKey key = KeyFactory.getInstance(KEY_ALGORITHM).generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
            Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
            signature.initSign(key);
            signature.update(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
