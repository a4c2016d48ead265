/*
 * Encrypts and decrypts with AES in CBC mode with PKCS5 padding, using one built-in key and one
 * fixed IV. The string methods turn text into UTF-8 bytes, run the byte methods with the built-in
 * key, and wrap the result in Base64 without line breaks; decryption runs the same steps in
 * reverse. Both byte methods share cipherOperation, which differs only by the mode passed in.
 */
package com.briviza.mwz.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Android与前端 AES加密 模式:AES/CBC/PKCS5Padding
 */

public class AESCipher {
    // AES加密、解密的key
    private static final String KEY = "YOUR_AES_KEY_16B";
    // 必须16个字节
    private static final String IV_STRING = "A-16-Byte-String";
    /**
     * Charset used to turn text and the key into bytes; cipherOperation encodes the IV with the
     * same UTF-8 name as a literal.
     */
    private static final String charset = "UTF-8";


    /**
     * java AES加密
     */
    public static String aesEncryptString(String str) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException,
            UnsupportedEncodingException {
        byte[] bytes = str.getBytes(charset);
        // PKCS5 padding always adds 1 to 16 bytes, so the ciphertext is the next multiple of 16
        // above the input length: 5 bytes give 16, and exactly 16 bytes give 32, which Base64 then
        // turns into 44 characters.
        byte[] aesEncryptBytes = aesEncryptBytes(bytes, KEY.getBytes(charset));
        return Base64.encodeToString(aesEncryptBytes, Base64.NO_WRAP);
    }

    /**
     * java AES解密
     */
    public static String aesDecryptString(String str) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException,
            UnsupportedEncodingException {
        byte[] bytes = Base64.decode(str, android.util.Base64.NO_WRAP);
        // Input whose decoded length is not a multiple of 16 fails with IllegalBlockSizeException,
        // and data made with another key or IV usually fails the padding check with
        // BadPaddingException.
        byte[] aesDecryptByte = aesDecryptBytes(bytes, KEY.getBytes(charset));
        return new String(aesDecryptByte, charset);
    }

    /**
     * java AES加密
     */
    public static byte[] aesEncryptBytes(byte[] contentBytes, byte[] keyBytes) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException,
            BadPaddingException, UnsupportedEncodingException {
        return cipherOperation(contentBytes, keyBytes, Cipher.ENCRYPT_MODE);
    }

    /**
     * java AES解密
     */
    public static byte[] aesDecryptBytes(byte[] contentBytes, byte[] keyBytes) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
        return cipherOperation(contentBytes, keyBytes, Cipher.DECRYPT_MODE);
    }

    private static byte[] cipherOperation(byte[] contentBytes, byte[] keyBytes, int mode) throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        // keyBytes must be 16, 24 or 32 bytes long for AES; any other length makes init throw
        // InvalidKeyException.
        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
        // The IV must be exactly 16 bytes, one AES block, or init throws
        // InvalidAlgorithmParameterException.
        byte[] initParam = IV_STRING.getBytes("UTF-8");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(initParam);

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, key, ivParameterSpec);
        return cipher.doFinal(contentBytes);
    }
}
