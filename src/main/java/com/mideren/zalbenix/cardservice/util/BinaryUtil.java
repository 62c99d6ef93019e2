package com.mideren.zalbenix.cardservice.util;

/**
 * Hex and binary conversions. Hex output is upper-case, as CardService compares it with its AID
 * strings.
 */
public class BinaryUtil {
	/** "D410" gives {0xD4, 0x10}; either case is read. */
	public static byte[] parseHexString(String hex) {
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return bytes;
	}

	public static byte[] hexToByteArray(String hex) {
		return parseHexString(hex);
	}

	public static String toHexString(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(toHexString(b));
		}
		return sb.toString();
	}

	public static String toHexString(byte b) {
		return String.format("%02X", b & 0xFF);
	}

	public static String byteToHexString(byte[] bytes) {
		return toHexString(bytes);
	}

	/** Upper-case hex of value, zero-padded on the left to len characters. */
	public static String intToHexString(int value, int len) {
		return intToHexString(Integer.toHexString(value), len);
	}

	public static String intToHexString(String hex, int len) {
		StringBuilder sb = new StringBuilder(hex.toUpperCase());
		while (sb.length() < len) {
			sb.insert(0, '0');
		}
		return sb.toString();
	}

	/** Four bytes, big-endian. */
	public static byte[] parseBinary(int value) {
		return new byte[] {(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
	}

	/** Two bytes, big-endian. */
	public static byte[] parseBinary(short value) {
		return new byte[] {(byte) (value >> 8), (byte) value};
	}

	/** Eight bits a byte, most significant first. */
	public static String toBinaryString(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(String.format("%8s", Integer.toBinaryString(b & 0xFF)).replace(' ', '0'));
		}
		return sb.toString();
	}

	public static int parseBinaryString(String bits, int from, int to) {
		return Integer.parseInt(bits.substring(from, to), 2);
	}
}
