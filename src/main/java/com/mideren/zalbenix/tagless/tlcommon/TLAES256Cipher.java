/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, carrying ciphertext as
 * Base64 text. Both methods derive identical key material from the key string, so text encrypted
 * with a given key decrypts only with that same key.
 */
package com.mideren.zalbenix.tagless.tlcommon;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class TLAES256Cipher {

	public static String TLAESEncrypt(String str, String key) throws Exception {
		
		Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");

		// The first 16 UTF-8 bytes of the key are used and any shortfall stays zero: a 20-byte key
		// loses its last 4 bytes, and a 10-byte key gets 6 zero bytes.
		byte[] keyBytes = new byte[16];
		byte[] b = key.getBytes("UTF-8");

		int len = b.length;
		if (len > keyBytes.length) {
			len = keyBytes.length;
		}
		System.arraycopy(b, 0, keyBytes, 0, len);
		SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
		// The IV is built from the same 16 bytes as the key, so decryption must derive it the same
		// way to round-trip.
		IvParameterSpec ivSpec = new IvParameterSpec(keyBytes);

		c.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);

		byte[] results = c.doFinal(str.getBytes("UTF-8"));
		// Flag 0 is Base64.DEFAULT, which inserts line breaks into long output; the decoder here
		// accepts them.
		return Base64.encodeToString(results, 0);
		
	}

	public static String TLAESDecrypt(String str, String key) throws Exception {
		
		Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");

		byte[] keyBytes = new byte[16];
		byte[] b = key.getBytes("UTF-8");
		
		int len = b.length;
		if (len > keyBytes.length) {
			len = keyBytes.length;
		}
		System.arraycopy(b, 0, keyBytes, 0, len);
		SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
		IvParameterSpec ivSpec = new IvParameterSpec(keyBytes);

		c.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);

		// A wrong key or damaged input makes doFinal or the decode throw, and the exception
		// reaches the caller.
		byte[] results = c.doFinal(Base64.decode(str, 0));
		
		return new String(results, "UTF-8");
		
	}

}
