/*
 * Wraps the standard Java Cipher API for Triple DES. Each call builds a DESede key from raw bytes,
 * turns an optional IV into algorithm parameters, gets the cipher for the given transformation and
 * provider, and runs one doFinal over the whole input. The shorter overloads fill in the default
 * transformation and provider. Any exception raised at any step is rethrown as the unchecked
 * CryptoException, so callers handle one type. No state is kept between calls apart from the two
 * default settings.
 */
package com.mideren.zalbenix.cardservice.hce.crypto;

import java.security.AlgorithmParameters;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

import lombok.SneakyThrows;

/**
 * 카드모듈 Crypto SDK 3DES 계산 관련 함수
 */
public class CryptoDES3 {

    /**
     * Only Cipher.getInstance uses this provider name, and it must be registered or the lookup
     * fails; the key factory and parameter lookups use the platform's default providers.
     */
    static String DEFAULT_PROVIDER = "BC";
    /**
     * With PKCS5Padding, input of any length is accepted on encrypt; NoPadding transformations
     * passed by callers need input whose length is a multiple of 8 bytes.
     */
    static String DEFAULT_TRANSFORM = "DESede/CBC/PKCS5Padding";

    /**
     * Des3 Encrypt
     *
     * @param data      평문
     * @param keyBytes  3DES Key
     * @param iv        IV (null이면 사용하지 않음)
     * @param transform Cipher transformation
     * @param provider  보안 provider
     * @return 암호문
     */
    @SneakyThrows
    public static byte[] encrypt(byte[] data, byte[] keyBytes, byte[] iv, String transform, String provider) {
        SecretKey key = null;
        SecretKeyFactory keyFactory = null;
        Cipher cipher = null;
        AlgorithmParameters algorithmParams = null;
        DESedeKeySpec keySpec = null;

        try {
            // DESedeKeySpec takes the first 24 bytes of keyBytes; a shorter array, for example a
            // 16-byte key, fails here and is wrapped in CryptoException.
            keySpec = new DESedeKeySpec(keyBytes);
        } catch (Exception e) {
            throw new CryptoException(e);
        }

        try {
            keyFactory = SecretKeyFactory.getInstance("DESede");
            key = keyFactory.generateSecret(keySpec);
        } catch (Exception e) {
            throw new CryptoException(e);
        }

        // A null IV skips the parameters, so init runs without an IV; in CBC encrypt mode the
        // cipher then chooses its own IV, and this method does not return it.
        if (iv != null) {
            try {
                algorithmParams = AlgorithmParameters.getInstance("DESede");
                // The IV must match the 8-byte DES block size; another length is rejected here or
                // at init.
                algorithmParams.init(new IvParameterSpec(iv));
            } catch (Exception e) {
                throw new CryptoException(e);
            }
        }

        try {
            cipher = Cipher.getInstance(transform, provider);
            if (algorithmParams != null) {
                cipher.init(Cipher.ENCRYPT_MODE, key, algorithmParams);
            } else {
                cipher.init(Cipher.ENCRYPT_MODE, key);
            }
        } catch (Exception e) {
            throw new CryptoException(e);
        }

        byte[] enc = null;

        try {
            // The whole input is processed in one call; under NoPadding an input of, say, 12 bytes
            // fails with IllegalBlockSizeException.
            enc = cipher.doFinal(data);
        } catch (Exception e) {
            throw new CryptoException(e);
        }

        return enc;
    }

    public static byte[] encrypt(byte[] data, byte[] keyBytes, byte[] iv, String transform) {
        // Same as the full overload with the default provider.
        return encrypt(data, keyBytes, iv, transform, DEFAULT_PROVIDER);
    }

    public static byte[] encrypt(byte[] data, byte[] keyBytes, byte[] iv) {
        // Uses both defaults, so the output is PKCS5-padded and longer than the input: a 16-byte
        // input gives 24 bytes.
        return encrypt(data, keyBytes, iv, DEFAULT_TRANSFORM, DEFAULT_PROVIDER);
    }

    @SneakyThrows
    public static byte[] decrypt(byte[] data, byte[] keyBytes, byte[] iv, String transform, String provider) {
        SecretKey key = null;
        SecretKeyFactory keyFactory = null;
        Cipher cipher = null;
        AlgorithmParameters algorithmParams = null;
        DESedeKeySpec keySpec = null;

        try {
            keySpec = new DESedeKeySpec(keyBytes);
        } catch (Exception e) {
            throw new CryptoException(e);
        }

        try {
            keyFactory = SecretKeyFactory.getInstance("DESede");
            key = keyFactory.generateSecret(keySpec);
        } catch (Exception e) {
            throw new CryptoException(e);
        }

        if (iv != null) {
            try {
                algorithmParams = AlgorithmParameters.getInstance("DESede");
                algorithmParams.init(new IvParameterSpec(iv));
            } catch (Exception e) {
                throw new CryptoException(e);
            }
        }

        try {
            cipher = Cipher.getInstance(transform, provider);
            if (algorithmParams != null) {
                cipher.init(Cipher.DECRYPT_MODE, key, algorithmParams);
            } else {
                // Without an IV, CBC decryption cannot start, so init fails here and the failure
                // is wrapped.
                cipher.init(Cipher.DECRYPT_MODE, key);
            }
        } catch (Exception e) {
            throw new CryptoException(e);
        }

        byte[] dec = null;

        try {
            // Under PKCS5Padding, a wrong key or damaged data usually shows up here as a padding
            // failure.
            dec = cipher.doFinal(data);
        } catch (Exception e) {
            throw new CryptoException(e);
        }

        return dec;
    }

    public static byte[] decrypt(byte[] data, byte[] keyBytes, byte[] iv, String transform) {
        return decrypt(data, keyBytes, iv, transform, DEFAULT_PROVIDER);
    }

    public static byte[] decrypt(byte[] data, byte[] keyBytes, byte[] iv) {
        return decrypt(data, keyBytes, iv, DEFAULT_TRANSFORM, DEFAULT_PROVIDER);
    }
}
