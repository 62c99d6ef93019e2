/*
 * Generates 2048-bit RSA key pairs and encrypts text to lowercase hex with RSA/ECB/PKCS1Padding.
 * It also decrypts that hex back to text, and converts keys to and from their modulus and
 * exponent. encrypt hex-encodes ciphertext through byteArrayToHexLowerCase, and decrypt reverses
 * it through hexToByteArray, so those two helpers define the text form of a ciphertext. A spec's
 * modulus and exponent, printed as decimal strings, can be passed back to getPublicKey or
 * getPrivateKey to rebuild the key. Each caught JCE exception ends in a null return, so callers
 * must check for null.
 */
package com.mideren.zalbenix.cardservice.util;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RSAUtil {

	public static final String RSA = "RSA";
	private static final String TAG = RSAUtil.class.getSimpleName();

	/**
	 * Returns null when the RSA algorithm is unavailable.
	 */
	public static KeyPair generateKeyPair() {
		KeyPair keyPair = null;
		try {
			KeyPairGenerator generator = KeyPairGenerator.getInstance(RSA);
			// A 2048-bit modulus makes each ciphertext 256 bytes, which encrypt turns into 512 hex
			// characters.
			generator.initialize(2048);
			keyPair = generator.generateKeyPair();
		} catch (NoSuchAlgorithmException e) { }

		return keyPair;
	}

	public static String encrypt(String str, PublicKey key) {
		// Encodes with the platform default charset, which decrypt must share. PKCS#1 v1.5 padding
		// limits plaintext to the modulus size minus 11 bytes, 245 for a 2048-bit key; longer
		// input fails inside the try, so null is returned.
		byte[] cipherBytes = str.getBytes();
		String strTmp = null;

		try {
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			strTmp = byteArrayToHexLowerCase(cipher.doFinal(cipherBytes));
		} catch (NoSuchAlgorithmException | NoSuchPaddingException
				| InvalidKeyException | IllegalBlockSizeException
				| BadPaddingException e) {}
		return strTmp;
	}

	public static String decrypt(String encrypt, PrivateKey key) {
		// hexToByteArray returns null for null, empty, odd-length or non-hex input, and that null
		// is passed straight back.
		byte[] encrypted = hexToByteArray(encrypt);
		if (encrypted == null) {
			return null;
		}
		byte[] decrypted = null;
		String strTmp = null;

		try {
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.DECRYPT_MODE, key);
			decrypted = cipher.doFinal(encrypted);
			// Decodes with the platform default charset, mirroring encrypt.
			strTmp = new String(decrypted);
		} catch (NoSuchAlgorithmException | NoSuchPaddingException
				| InvalidKeyException | IllegalBlockSizeException
				| BadPaddingException e) {}
		return strTmp;
	}

	/**
	 * Extracts the modulus and public exponent; returns null if the key can't be converted.
	 */
	public static RSAPublicKeySpec getRSAPublicKeySpec(PublicKey publicKey) {
		KeyFactory keyFactory = null;
		RSAPublicKeySpec rsaPubKeySpec = null;

		try {
			keyFactory = KeyFactory.getInstance(RSA);
			rsaPubKeySpec = (RSAPublicKeySpec) keyFactory.getKeySpec(publicKey, RSAPublicKeySpec.class);
		} catch (InvalidKeySpecException | NoSuchAlgorithmException e) { }

		return rsaPubKeySpec;
	}

	public static RSAPrivateKeySpec getRSAPrivateKeySpec(PrivateKey privateKey) {
		KeyFactory keyFactory = null;
		RSAPrivateKeySpec rsaPrivKeySpec = null;

		try {
			keyFactory = KeyFactory.getInstance(RSA);
			rsaPrivKeySpec = (RSAPrivateKeySpec) keyFactory.getKeySpec(privateKey, RSAPrivateKeySpec.class);
		} catch (InvalidKeySpecException | NoSuchAlgorithmException e) { }

		return rsaPrivKeySpec;
	}

	public static PublicKey getPublicKey(String modulus, String exponent) {
		// Both arguments are parsed as base-10 BigIntegers, matching toString() of a spec's
		// getModulus() and getPublicExponent(). Non-numeric text throws NumberFormatException
		// outside the try, while a rejected spec returns null.
		BigInteger bigIntModulus = new BigInteger(modulus);
		BigInteger bigIntPrivateExponent = new BigInteger(exponent);
		KeyFactory keyFactory = null;
		PublicKey publicKey = null;

		try {
			keyFactory = KeyFactory.getInstance(RSA);
			publicKey = keyFactory.generatePublic(new RSAPublicKeySpec(bigIntModulus, bigIntPrivateExponent));
		} catch (InvalidKeySpecException | NoSuchAlgorithmException e) { }

		return publicKey;
	}

	/**
	 * Works like getPublicKey, but for a modulus and a private exponent.
	 */
	public static PrivateKey getPrivateKey(String modulus, String exponent) {
		BigInteger bigIntModulus = new BigInteger(modulus);
		BigInteger bigIntPrivateExponent = new BigInteger(exponent);
		KeyFactory keyFactory = null;
		PrivateKey privateKey = null;

		try {
			keyFactory = KeyFactory.getInstance(RSA);
			privateKey = keyFactory.generatePrivate(new RSAPrivateKeySpec(bigIntModulus, bigIntPrivateExponent));
		} catch (InvalidKeySpecException | NoSuchAlgorithmException e) { }

		return privateKey;
	}

	/**
	 * Each pair of hex digits becomes one byte: "0aff" gives {0x0a, (byte) 0xff}.
	 */
	public static byte[] hexToByteArray(String hex) {
		if (hex == null || hex.length() == 0) {
			return null;
		}
		if (hex.length() % 2 != 0) {
			return null;
		}

		byte[] ba = new byte[hex.length() / 2];
		for (int i = 0; i < ba.length; i++) {
			try {
				// parseInt yields 0..255, and the cast keeps the low 8 bits, so "ff" is stored as
				// -1.
				ba[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
			} catch (Exception e) {
				return null;
			}
		}
		return ba;
	}

	public static String byteArrayToHexLowerCase(byte[] ba) {
		// A null or empty array returns null rather than an empty string.
		if (ba == null || ba.length == 0) {
			return null;
		}
		StringBuffer sb = new StringBuffer(ba.length * 2);
		String hexNumber;
		for (int x = 0; x < ba.length; x++) {
			// Masking with 0xff maps the signed byte to 0..255, and the "0" prefix plus the last
			// two characters keeps a zero-padded pair: byte 5 gives "05", and -1 gives "0ff" and
			// then "ff".
			hexNumber = "0" + Integer.toHexString(0xff & ba[x]);
			sb.append(hexNumber.substring(hexNumber.length() - 2));
		}
		return sb.toString();
	}
}
