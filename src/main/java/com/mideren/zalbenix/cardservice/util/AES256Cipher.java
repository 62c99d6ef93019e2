package com.mideren.zalbenix.cardservice.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding over Base64 text (NO_WRAP); the key is the UTF-8 bytes of a 32-character
 * text and the IV its first 16 bytes. Mode 1 encrypts, mode 2 decrypts. Text that cannot be
 * processed comes back unchanged, so that a plain default value survives a decrypt.
 */
public class AES256Cipher {
	/** Key of the forms without one: a placeholder, as the card database's key is. */
	private static final String DEFAULT_KEY = "YOUR_32_BYTE_AES_KEY_PLACEHOLDER";

	public static String AES(int mode, String text, String key) {
		try {
			byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(mode == 1 ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"),
					new IvParameterSpec(keyBytes, 0, 16));
			if (mode == 1) {
				return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
			}
			return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return text;
		}
	}

	public static String AES(int mode, String text) {
		return AES(mode, text, DEFAULT_KEY);
	}

	public static String AES_Encode(String text) {
		return AES(1, text);
	}
}
