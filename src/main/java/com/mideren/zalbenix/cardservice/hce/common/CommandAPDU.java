package com.mideren.zalbenix.cardservice.hce.common;

import java.util.Arrays;

/**
 * ISO 7816-4 command APDU: header CLA INS P1 P2, then Lc and data, and Le, in short or extended
 * form (cases 1 to 4). Header bytes are read unsigned; an Le of 00 (0000 extended) means the
 * largest Ne. A malformed command throws IllegalArgumentException.
 */
public class CommandAPDU {
	private final byte[] apdu;
	private int nc;
	private int ne;
	private int dataOffset;

	public CommandAPDU(byte[] apdu) {
		if (apdu.length < 4) {
			throw new IllegalArgumentException("apdu must be at least 4 bytes long");
		}
		this.apdu = apdu.clone();
		int len = apdu.length;
		if (len == 4) {
			return;
		}
		int l1 = apdu[4] & 0xFF;
		if (len == 5) {
			ne = l1 == 0 ? 256 : l1;
		} else if (l1 != 0) {
			nc = l1;
			dataOffset = 5;
			if (len == 5 + nc + 1) {
				int le = apdu[len - 1] & 0xFF;
				ne = le == 0 ? 256 : le;
			} else if (len != 5 + nc) {
				throw new IllegalArgumentException("Invalid APDU: length=" + len + ", b1=" + l1);
			}
		} else {
			if (len < 7) {
				throw new IllegalArgumentException("Invalid APDU: length=" + len + ", b1=" + l1);
			}
			int l2 = ((apdu[5] & 0xFF) << 8) | (apdu[6] & 0xFF);
			if (len == 7) {
				ne = l2 == 0 ? 65536 : l2;
			} else if (l2 == 0) {
				throw new IllegalArgumentException("Invalid APDU: length=" + len + ", b1=" + l1 + ", b2||b3=" + l2);
			} else {
				nc = l2;
				dataOffset = 7;
				if (len == 7 + nc + 2) {
					int le = ((apdu[len - 2] & 0xFF) << 8) | (apdu[len - 1] & 0xFF);
					ne = le == 0 ? 65536 : le;
				} else if (len != 7 + nc) {
					throw new IllegalArgumentException("Invalid APDU: length=" + len + ", b1=" + l1 + ", b2||b3=" + l2);
				}
			}
		}
	}

	public int getCLA() {
		return apdu[0] & 0xFF;
	}

	public int getINS() {
		return apdu[1] & 0xFF;
	}

	public int getP1() {
		return apdu[2] & 0xFF;
	}

	public int getP2() {
		return apdu[3] & 0xFF;
	}

	public int getNc() {
		return nc;
	}

	public int getNe() {
		return ne;
	}

	public byte[] getData() {
		return Arrays.copyOfRange(apdu, dataOffset, dataOffset + nc);
	}

	public byte[] getHeader() {
		return Arrays.copyOf(apdu, 4);
	}
}
