/*
 * String cipher kept as a lazily created singleton. The private constructor turns the fixed key
 * and IV strings into specs once, and every encrypt and decrypt call reuses them with a fresh
 * Cipher.
 */
package zalvevel.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加解密（AES/CBC/PKCS5Padding，128 位密钥，UTF-8 文本，Base64 密文）。
 * 客户端加密密码、订单号等请求参数，并解密下单、支付校验的应答；服务端用同一密钥和向量。
 */
public class AESOperator {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /** 16 字节密钥 */
    private static final String KEY = "zv8Qm3Lp1Xr6Tn4W";
    /** 16 字节偏移量 */
    private static final String IV = "Hk2Vd9Fs5Jc7Bq0E";

    private static AESOperator instance = null;

    private final SecretKeySpec keySpec;
    private final IvParameterSpec ivSpec;

    private AESOperator() {
        // AES needs a 16, 24 or 32 byte key and CBC a 16-byte IV; strings that encode to other
        // lengths make cipher.init throw.
        keySpec = new SecretKeySpec(KEY.getBytes(UTF_8), "AES");
        ivSpec = new IvParameterSpec(IV.getBytes(UTF_8));
    }

    /**
     * synchronized so that two threads on first use cannot each build an instance.
     */
    public static synchronized AESOperator getInstance() {
        if (instance == null) {
            instance = new AESOperator();
        }
        return instance;
    }

    /**
     * 加密：明文按 UTF-8 加密后以 Base64（不换行）返回。
     */
    public String encrypt(String plain) throws Exception {
        // A new Cipher per call, since Cipher objects keep state and are not thread-safe.
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
        byte[] encrypted = cipher.doFinal(plain.getBytes(UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    /**
     * 解密：Base64 密文（可带换行或首尾空白）解密为 UTF-8 明文。密文不对时抛出异常。
     */
    public String decrypt(String encrypted) throws Exception {
        // Base64.decode throws IllegalArgumentException on malformed text, and doFinal throws on
        // bad padding; both surface through the declared Exception.
        byte[] data = Base64.decode(encrypted.trim(), Base64.DEFAULT);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
        return new String(cipher.doFinal(data), UTF_8);
    }
}
