package com.zalbenix.chipmanager2;

import com.zalbenix.chipmanager2.entity.PurchaseData;
import com.zalbenix.chipmanager2.entity.RepurCancelData;
import com.zalbenix.chipmanager2.entity.UpdateData;
import com.zalbenix.chipmanager2.support.SEUtil;
import com.mideren.zalbenix.cardservice.util.DebugLog;

/**
 * Drives a two-step exchange with the purse applet. Each init method selects the applet and, on
 * success, leaves it selected with mSelected set; the matching second step runs only in that state
 * and always deselects.
 */
public class ChipManager extends SecureElementInterface implements IZalbenixChipManager {

	private String mAppletId = null; // applet aid
	private String mAppletKey = null; // applet key

	private SecureElementInterface mSecureElement = null;

	private byte mSelected = 0x00; // 0x00 : purse applet not selected, 0x06 :
									// purse applet selected for purchase, 0x07
									// : purse applet selected for update, 0x09
									// : purse applet selected for repurchase,
									// 0x0A : purse applet selected for purchase
									// cancel
	
	private long lastgetBalanceTime = 0;

	/**
	 * Selects the applet and sends initialize purchase for price. Returns 0 on success, -103
	 * passed through unchanged, -10 for a failed select, -30 for a failed initialize and -61 for a
	 * purchaseType other than 0x00.
	 */
	@Override
	public long initPurchase(int purchaseType, int price, PurchaseData data) {
		long returnCode = 0;

		long result = 0;

		startQueueSeq("initPurchase");
		DebugLog.d("zalbenix3", "[initPurchase]");
		byte[] rsp = new byte[256];
		/*
		 *****************************************
		 * applet select start
		 *****************************************
		 */

		DebugLog.i("zalbenix3", "applet select");
		// select's result is scaled by two below, while transmit's result is used as is. The
		// response is read as hex text with two characters per byte.
		result = mSecureElement.select(mAppletId, mAppletKey, rsp);
		DebugLog.i("zalbenix3", "applet select result : " + result);
		if (result >= 0) {
			String rspStr = new String(rsp);

			// The last four hex characters are the status word. For example, a result of 3 gives
			// substring(2, 6).
			if (new String(rspStr.substring((int) (result * 2) - 4, (int) (result * 2))).equalsIgnoreCase("9000")) {
				DebugLog.i("zalbenix3", "applet select sw == 9000");
			} else {
				DebugLog.i("zalbenix3", "applet select sw != 9000");
				returnCode = -10;
			}

		} else {
			// -103 is returned unchanged so the caller can tell it apart. Every other negative
			// result maps to the code for the step that failed.
			if (result != -103) {
				returnCode = -10;
			} else {
				returnCode = result;
			}
		}
		/*
		 *****************************************
		 * applet select end
		 *****************************************
		 */
		// clear input buffer
		if (returnCode == 0) {
			// rsp is reused after the select, so it is cleared to stop leftover select bytes from
			// showing up after a shorter reply.
			SEUtil.clearBuffer(rsp);

			if (purchaseType == 0x00) {
				// Lc 04 needs transNum8b to give exactly 8 hex characters (4 bytes). Le 0x17 asks
				// for 23 bytes, which is the 46 hex characters parsed below.
				String data_t = "9040030004" + SEUtil.transNum8b(price) + "17";

				/*
				 *****************************************
				 * initialize purchase start
				 *****************************************
				 */

				DebugLog.i("zalbenix3", "initialize purchase");
				result = mSecureElement.transmit(data_t.getBytes(), rsp);
				DebugLog.i("zalbenix3", "initialize purchase result : " + result);
				if (result >= 0) {
					String rspStr = new String(rsp);

					String sw = new String(rspStr.substring((int) result - 4, (int) result));
					data.setStatusWord(sw);
					if (sw.equalsIgnoreCase("9000")) {
						DebugLog.i("zalbenix3", "initialize purchase sw == 9000");

						DebugLog.i("zalbenix3", "AlgEp    : " + rspStr.substring(0, 2));
						DebugLog.i("zalbenix3", "VkEp     : " + rspStr.substring(2, 4));
						DebugLog.i("zalbenix3", "BalEp    : " + rspStr.substring(4, 12));
						DebugLog.i("zalbenix3", "IdCenter : " + rspStr.substring(12, 14));
						DebugLog.i("zalbenix3", "IdEp     : " + rspStr.substring(14, 30));
						DebugLog.i("zalbenix3", "NtEp     : " + rspStr.substring(30, 38));
						DebugLog.i("zalbenix3", "Sign1    : " + rspStr.substring(38, 46));

						// Offsets are in hex characters: AlgEp 1 byte, BalEp 4, IdEp 8, NtEp 4,
						// Sign1 4. The total is 46 characters.
						data.setAlgEp(rspStr.substring(0, 2));
						data.setVkEp(rspStr.substring(2, 4));
						data.setBalEp(rspStr.substring(4, 12));
						data.setIdCenter(rspStr.substring(12, 14));
						data.setIdEp(rspStr.substring(14, 30));
						data.setNtEp(rspStr.substring(30, 38));
						data.setSign1(rspStr.substring(38, 46));

						// The applet stays selected for purchase(), which accepts only 0x06.
						mSelected = 0x06;
						returnCode = 0;

					} else {
						DebugLog.i("zalbenix3", "initialize purchase sw != 9000");
						returnCode = -30;
					}
				} else {
					if (result != -103) {
						returnCode = -30;
					} else {
						returnCode = result;
					}
				}
				/*
				 *****************************************
				 * initialize purchase end
				 *****************************************
				 */
			} else {
				DebugLog.i("zalbenix3", "invalid purchaseType : " + purchaseType);
				returnCode = -61;
			}
		}

		// On failure the applet is deselected. On success it is left selected for the second step.
		if (returnCode < 0) {
			mSecureElement.deselect();
		}

		DebugLog.d("zalbenix3", "[initPurchase] result : " + returnCode);
		endQueueSeq("initPurchase");
		return returnCode;
	}

	/**
	 * Second step of a purchase. It needs mSelected == 0x06 from initPurchase and returns -73
	 * otherwise. It always deselects, so a new initPurchase is needed after any outcome.
	 */
	@Override
	public long purchase(PurchaseData data) {

		long returnCode = 0;
		long result = 0;
		startQueueSeq("purchase");
		DebugLog.d("zalbenix3", "[purchase]");
		byte[] rsp = new byte[256];
		if (mSelected == 0x06) {
			String data_p;
			String data_t;

			// With no datetime or type, P2 00 and Lc 0x12 (18 bytes) are sent. The other form uses
			// P2 01 and Lc 0x1A, which carries 8 more bytes of datetime plus type. The SAM fields
			// must supply exactly those lengths.
			if (data.getDatetime() == null || data.getType() == null) {
				data_p = "9046000012" + data.getIdSam() + data.getNtSam() + data.getScSam() + data.getSign2() + "04";
			} else {
				data_t = data.getDatetime() + data.getType();

				data_p = "904600011A" + data.getIdSam() + data.getNtSam() + data.getScSam() + data.getSign2() + data_t
						+ "04";
			}

			// clear input buffer
			SEUtil.clearBuffer(rsp);

			/*
			 *****************************************
			 * purchase start
			 *****************************************
			 */

			DebugLog.i("zalbenix3", "purchase");

			result = mSecureElement.transmit(data_p.getBytes(), rsp);
			DebugLog.i("zalbenix3", "purchase result : " + result);
			if (result >= 0) {
				String rspStr = new String(rsp);

				// transmit's result is already a character count, so it is not doubled here.
				String sw = new String(rspStr.substring((int) result - 4, (int) result));
				data.setStatusWord(sw);
				if (sw.equalsIgnoreCase("9000")) {
					DebugLog.i("zalbenix3", "purchase sw == 9000");
					DebugLog.i("zalbenix3", "Sign3    : " + rspStr.substring(0, 8));

					// Le 04 gives a 4-byte Sign3, which is 8 hex characters.
					data.setSign3(rspStr.substring(0, 8));
					mSelected = 0x00;
					returnCode = 0;
				} else {
					DebugLog.i("zalbenix3", "purchase sw != 9000");
					returnCode = -31;
				}
			} else {
				if (result != -103) {
					returnCode = -31;
				} else {
					returnCode = result;
				}
			}
			/*
			 *****************************************
			 * purchase end
			 *****************************************
			 */
		} else {
			DebugLog.i("zalbenix3", "invalid mSelected : " + mSelected);
			returnCode = -73;
		}
		
		// The time is stamped only when the step returned 0.
		if(returnCode == 0) {
			lastgetBalanceTime = System.currentTimeMillis();
		}
		
		// This runs on both success and failure, ending the selected state on the card.
		mSecureElement.deselect();
		DebugLog.d("zalbenix3", "[purchase] result : " + returnCode);
		endQueueSeq("purchase");
		return returnCode;
	}

	/**
	 * Like initPurchase, but for repurchase. It has no type check and returns -32 when initialize
	 * fails.
	 */
	public long initRepurchase(int price, RepurCancelData data) {
		long returnCode = 0;

		long result = 0;

		startQueueSeq("initRepurchase");
		DebugLog.d("zalbenix3", "[initRepurchase]");
		byte[] rsp = new byte[256];
		/*
		 *****************************************
		 * applet select start
		 *****************************************
		 */

		DebugLog.i("zalbenix3", "applet select");
		result = mSecureElement.select(mAppletId, mAppletKey, rsp);
		DebugLog.i("zalbenix3", "applet select result : " + result);
		if (result >= 0) {
			String rspStr = new String(rsp);

			if (new String(rspStr.substring((int) (result * 2) - 4, (int) (result * 2))).equalsIgnoreCase("9000")) {
				DebugLog.i("zalbenix3", "applet select sw == 9000");
			} else {
				DebugLog.i("zalbenix3", "applet select sw != 9000");
				returnCode = -10;
			}

		} else {
			if (result != -103) {
				returnCode = -10;
			} else {
				returnCode = result;
			}
		}
		/*
		 *****************************************
		 * applet select end
		 *****************************************
		 */
		// clear input buffer
		if (returnCode == 0) {
			SEUtil.clearBuffer(rsp);

			// Le 0x27 asks for 39 bytes, which matches the 78 hex characters parsed below.
			String data_t = "9040040004" + SEUtil.transNum8b(price) + "27";

			/*
			 *****************************************
			 * initialize repurchase start
			 *****************************************
			 */

			DebugLog.i("zalbenix3", "initialize repurchase");
			result = mSecureElement.transmit(data_t.getBytes(), rsp);
			DebugLog.i("zalbenix3", "initialize repurchase result : " + result);
			if (result >= 0) {
				String rspStr = new String(rsp);

				String sw = new String(rspStr.substring((int) result - 4, (int) result));
				data.setStatusWord(sw);
				if (sw.equalsIgnoreCase("9000")) {
					DebugLog.i("zalbenix3", "initialize repurchase sw == 9000");

					DebugLog.i("zalbenix3", "AlgEp    : " + rspStr.substring(0, 2));
					DebugLog.i("zalbenix3", "VkEp     : " + rspStr.substring(2, 4));
					DebugLog.i("zalbenix3", "BalEp    : " + rspStr.substring(4, 12));
					DebugLog.i("zalbenix3", "IdCenter : " + rspStr.substring(12, 14));
					DebugLog.i("zalbenix3", "IdEp     : " + rspStr.substring(14, 30));
					DebugLog.i("zalbenix3", "NtEp     : " + rspStr.substring(30, 38));
					DebugLog.i("zalbenix3", "OldIdSam : " + rspStr.substring(38, 54));
					DebugLog.i("zalbenix3", "OldM     : " + rspStr.substring(54, 62));
					DebugLog.i("zalbenix3", "OldNtEp  : " + rspStr.substring(62, 70));
					DebugLog.i("zalbenix3", "Sign1    : " + rspStr.substring(70, 78));

					data.setAlgEp(rspStr.substring(0, 2));
					data.setVkEp(rspStr.substring(2, 4));
					data.setBalEp(rspStr.substring(4, 12));
					data.setIdCenter(rspStr.substring(12, 14));
					data.setIdEp(rspStr.substring(14, 30));
					data.setNtEp(rspStr.substring(30, 38));
					// OldIdSam is 8 bytes, OldM 4 and OldNtEp 4. They sit between NtEp and Sign1.
					data.setOldIdSam(rspStr.substring(38, 54));
					data.setOldM(rspStr.substring(54, 62));
					data.setOldNtEp(rspStr.substring(62, 70));
					data.setSign1(rspStr.substring(70, 78));

					// repurchase() accepts only this state.
					mSelected = 0x09;
					returnCode = 0;

				} else {
					DebugLog.i("zalbenix3", "initialize repurchase sw != 9000");
					returnCode = -32;
				}
			} else {
				if (result != -103) {
					returnCode = -32;
				} else {
					returnCode = result;
				}
			}
			/*
			 *****************************************
			 * initialize repurchase end
			 *****************************************
			 */
		}

		if (returnCode < 0) {
			mSecureElement.deselect();
		}

		DebugLog.d("zalbenix3", "[initRepurchase] result : " + returnCode);
		endQueueSeq("initRepurchase");
		return returnCode;
	}

	/**
	 * Second step of a repurchase. It needs mSelected == 0x09 and returns -74 otherwise. It always
	 * deselects. Only one command form exists, with Lc 0x12 and Le 04.
	 */
	public long repurchase(RepurCancelData data) {
		long returnCode = 0;
		long result = 0;
		startQueueSeq("repurchase");
		DebugLog.d("zalbenix3", "[repurchase]");
		byte[] rsp = new byte[256];
		if (mSelected == 0x09) {
			
			String data_p = "9048000012" + data.getIdSam() + data.getNtSam() + data.getScSam() + data.getSign2() + "04";

			/*
			 *****************************************
			 * repurchase start
			 *****************************************
			 */

			DebugLog.i("zalbenix3", "repurchase");

			result = mSecureElement.transmit(data_p.getBytes(), rsp);
			DebugLog.i("zalbenix3", "repurchase result : " + result);
			if (result >= 0) {
				String rspStr = new String(rsp);

				String sw = new String(rspStr.substring((int) result - 4, (int) result));
				data.setStatusWord(sw);
				if (sw.equalsIgnoreCase("9000")) {
					DebugLog.i("zalbenix3", "repurchase sw == 9000");
					DebugLog.i("zalbenix3", "Sign3    : " + rspStr.substring(0, 8));

					data.setSign3(rspStr.substring(0, 8));
					mSelected = 0x00;
					returnCode = 0;
				} else {
					DebugLog.i("zalbenix3", "repurchase sw != 9000");
					returnCode = -33;
				}
			} else {
				if (result != -103) {
					returnCode = -33;
				} else {
					returnCode = result;
				}
			}
			/*
			 *****************************************
			 * repurchase end
			 *****************************************
			 */
		} else {
			DebugLog.i("zalbenix3", "invalid mSelected : " + mSelected);
			returnCode = -74;
		}
		
		if(returnCode == 0) {
			lastgetBalanceTime = System.currentTimeMillis();
		}
		
		mSecureElement.deselect();
		DebugLog.d("zalbenix3", "[repurchase] result : " + returnCode);
		endQueueSeq("repurchase");
		return returnCode;
	}

	/**
	 * Select plus initialize cancel purchase. The response has the same 78-character layout as
	 * initRepurchase. Returns -34 when initialize fails and -62 for a cancelType other than 0x00.
	 */
	public long initCancelPurchase(int cancelType, int price, RepurCancelData data) {
		long returnCode = 0;

		long result = 0;

		startQueueSeq("initCancelPurchase");
		DebugLog.d("zalbenix3", "[initCancelPurchase]");
		byte[] rsp = new byte[256];
		/*
		 *****************************************
		 * applet select start
		 *****************************************
		 */

		DebugLog.i("zalbenix3", "applet select");
		result = mSecureElement.select(mAppletId, mAppletKey, rsp);
		DebugLog.i("zalbenix3", "applet select result : " + result);
		if (result >= 0) {
			String rspStr = new String(rsp);

			if (new String(rspStr.substring((int) (result * 2) - 4, (int) (result * 2))).equalsIgnoreCase("9000")) {
				DebugLog.i("zalbenix3", "applet select sw == 9000");
			} else {
				DebugLog.i("zalbenix3", "applet select sw != 9000");
				returnCode = -10;
			}

		} else {
			if (result != -103) {
				returnCode = -10;
			} else {
				returnCode = result;
			}
		}
		/*
		 *****************************************
		 * applet select end
		 *****************************************
		 */
		// clear input buffer
		if (returnCode == 0) {
			SEUtil.clearBuffer(rsp);

			// Any cancelType other than 0x00 returns at once. It still deselects and ends the
			// queue sequence, so every exit stays paired with startQueueSeq.
			if (cancelType == 0x00) {
				String data_t = "9040050004" + SEUtil.transNum8b(price) + "27";

				/*
				 *****************************************
				 * initialize cancel purchase start
				 *****************************************
				 */

				DebugLog.i("zalbenix3", "initialize cancel purchase");
				result = mSecureElement.transmit(data_t.getBytes(), rsp);
				DebugLog.i("zalbenix3", "initialize cancel purchase result : " + result);
				if (result >= 0) {
					String rspStr = new String(rsp);

					String sw = new String(rspStr.substring((int) result - 4, (int) result));
					data.setStatusWord(sw);
					if (sw.equalsIgnoreCase("9000")) {
						DebugLog.i("zalbenix3", "initialize cancel purchase sw == 9000");

						DebugLog.i("zalbenix3", "AlgEp    : " + rspStr.substring(0, 2));
						DebugLog.i("zalbenix3", "VkEp     : " + rspStr.substring(2, 4));
						DebugLog.i("zalbenix3", "BalEp    : " + rspStr.substring(4, 12));
						DebugLog.i("zalbenix3", "IdCenter : " + rspStr.substring(12, 14));
						DebugLog.i("zalbenix3", "IdEp     : " + rspStr.substring(14, 30));
						DebugLog.i("zalbenix3", "NtEp     : " + rspStr.substring(30, 38));
						DebugLog.i("zalbenix3", "OldIdSam : " + rspStr.substring(38, 54));
						DebugLog.i("zalbenix3", "OldM     : " + rspStr.substring(54, 62));
						DebugLog.i("zalbenix3", "OldNtEp  : " + rspStr.substring(62, 70));
						DebugLog.i("zalbenix3", "Sign1    : " + rspStr.substring(70, 78));

						
						data.setAlgEp(rspStr.substring(0, 2));
						data.setVkEp(rspStr.substring(2, 4));
						data.setBalEp(rspStr.substring(4, 12));
						data.setIdCenter(rspStr.substring(12, 14));
						data.setIdEp(rspStr.substring(14, 30));
						data.setNtEp(rspStr.substring(30, 38));
						data.setOldIdSam(rspStr.substring(38, 54));
						data.setOldM(rspStr.substring(54, 62));
						data.setOldNtEp(rspStr.substring(62, 70));
						data.setSign1(rspStr.substring(70, 78));

						// cancelPurchase() accepts only this state.
						mSelected = 0x0A;
						returnCode = 0;

					} else {
						DebugLog.i("zalbenix3", "initialize cancel purchase sw != 9000");
						returnCode = -34;
					}
				} else {
					if (result != -103) {
						returnCode = -34;
					} else {
						returnCode = result;
					}
				}
				/*
				 *****************************************
				 * initialize cancel purchase end
				 *****************************************
				 */
			} else {
				DebugLog.i("zalbenix3", "invalid cancelType : " + cancelType);
				mSecureElement.deselect();
				DebugLog.d("zalbenix3", "[initCancelPurchase] fail result : -62");
				endQueueSeq("initCancelPurchase");
				return -62;
			}
		}

		if (returnCode < 0) {
			mSecureElement.deselect();
		}

		DebugLog.d("zalbenix3", "[initCancelPurchase] result : " + returnCode);
		endQueueSeq("initCancelPurchase");
		return returnCode;
	}

	/**
	 * Second step of a cancel. It needs mSelected == 0x0A; otherwise it returns -75 early, after
	 * deselecting and ending the queue sequence.
	 */
	public long cancelPurchase(RepurCancelData data) {
		long returnCode = 0;
		long result = 0;
		startQueueSeq("cancelPurchase");
		DebugLog.d("zalbenix3", "[cancelPurchase]");
		byte[] rsp = new byte[256];
		if (mSelected == 0x0A) {
			String data_p;
			String data_t;

			if (data.getDatetime() == null || data.getType() == null) {
				// No Le byte is appended and no response data is read. Only the status word is
				// checked.
				data_p = "9050000012" + data.getIdSam() + data.getNtSam() + data.getScSam() + data.getSign2();
			} else {
				data_t = data.getDatetime() + data.getType();

				// P2 01 with Lc 0x1A adds 8 bytes of datetime plus type, as in purchase().
				data_p = "905000011A" + data.getIdSam() + data.getNtSam() + data.getScSam() + data.getSign2() + data_t;
			}

			/*
			 *****************************************
			 * cancel purchase start
			 *****************************************
			 */

			DebugLog.i("zalbenix3", "cancel purchase");

			result = mSecureElement.transmit(data_p.getBytes(), rsp);
			DebugLog.i("zalbenix3", "cancel purchase result : " + result);
			if (result >= 0) {
				String rspStr = new String(rsp);

				String sw = new String(rspStr.substring((int) result - 4, (int) result));
				data.setStatusWord(sw);
				if (sw.equalsIgnoreCase("9000")) {
					DebugLog.i("zalbenix3", "cancel purchase sw == 9000");
					// mSelected is reset only on success.
					mSelected = 0x00;
					returnCode = 0;
				} else {
					DebugLog.i("zalbenix3", "cancel purchase sw != 9000");
					returnCode = -35;
				}
			} else {
				if (result != -103) {
					returnCode = -35;
				} else {
					returnCode = result;
				}
			}
			/*
			 *****************************************
			 * cancel purchase end
			 *****************************************
			 */
		} else {
			DebugLog.i("zalbenix3", "invalid mSelected : " + mSelected);
			mSecureElement.deselect();
			DebugLog.d("zalbenix3", "[cancelPurchase] fail result : -75");
			endQueueSeq("cancelPurchase");
			return -75;
		}
		
		if(returnCode == 0) {
			lastgetBalanceTime = System.currentTimeMillis();
		}
		
		mSecureElement.deselect();
		DebugLog.d("zalbenix3", "[cancelPurchase] result : " + returnCode);
		endQueueSeq("cancelPurchase");
		return returnCode;
	}

	/**
	 * Selects the applet and prepares an update, with both paths setting mSelected to 0x07.
	 * Version 2 keeps the select response and asks for a challenge; any other version sends
	 * initialize update parameter. Returns -10 for a failed select, -12 for a failed challenge and
	 * -40 for a failed initialize.
	 */
	@Override
	public long initUpdate(int appletVersion, UpdateData data) {
		long returnCode = 0;

		long result = 0;

		startQueueSeq("initUpdate");
		DebugLog.d("zalbenix3", "[initUpdate]");
		byte[] rsp = new byte[256];
		/*
		 *****************************************
		 * applet select start
		 *****************************************
		 */

		DebugLog.i("zalbenix3", "applet select");
		result = mSecureElement.select(mAppletId, mAppletKey, rsp);
		DebugLog.i("zalbenix3", "applet select result : " + result);
		if (result >= 0) {
			String rspStr = new String(rsp);

			if (new String(rspStr.substring((int) (result * 2) - 4, (int) (result * 2))).equalsIgnoreCase("9000")) {
				DebugLog.i("zalbenix3", "applet select sw == 9000");

				DebugLog.i("zalbenix3", "appletVersion : " + appletVersion);

				if (appletVersion == 2) {
					// This is the select response without its trailing 4-character status word.
					data.setPurseInfo(rspStr.substring(0, (int) (result * 2) - 4));

					DebugLog.i("zalbenix3", "setPurseInfo : " + rspStr.substring(0, (int) (result * 2) - 4));

					// clear input buffer
					SEUtil.clearBuffer(rsp);

					/*
					 *****************************************
					 * get challenge start
					 *****************************************
					 */

					DebugLog.i("zalbenix3", "get challenge");

					// GET CHALLENGE with Le 08 gives an 8-byte random value, which is the 16 hex
					// characters stored as Crn.
					String data_t = "0084000008";
					result = mSecureElement.transmit(data_t.getBytes(), rsp);
					DebugLog.i("zalbenix3", "get challenge result : " + result);
					if (result >= 0) {
						// rspStr is reassigned here because the select response text is no longer
						// needed.
						rspStr = new String(rsp);

						String sw = new String(rspStr.substring((int) result - 4, (int) result));
						data.setStatusWord(sw);
						if (sw.equalsIgnoreCase("9000")) {
							DebugLog.i("zalbenix3", "get challenge sw == 9000");

							DebugLog.i("zalbenix3", "Crn      : " + rspStr.substring(0, 16));

							data.setCrn(rspStr.substring(0, 16));

							mSelected = 0x07;
							returnCode = 0;

						} else {
							DebugLog.i("zalbenix3", "get challenge sw != 9000");
							returnCode = -12;
						}
					} else {
						if (result != -103) {
							returnCode = -12;
						} else {
							returnCode = result;
						}
					}
					/*
					 *****************************************
					 * get challenge end
					 *****************************************
					 */
				} else {
					// clear input buffer
					SEUtil.clearBuffer(rsp);

					/*
					 *****************************************
					 * initialize update parameter start
					 *****************************************
					 */

					DebugLog.i("zalbenix3", "initialize update parameter");

					// Le 0x1F asks for 31 bytes, which matches the 62 hex characters parsed below.
					String data_t = "904006001F";
					result = mSecureElement.transmit(data_t.getBytes(), rsp);
					DebugLog.i("zalbenix3", "initialize update parameter : " + result);
					if (result >= 0) {
						rspStr = new String(rsp);

						String sw = new String(rspStr.substring((int) result - 4, (int) result));
						data.setStatusWord(sw);
						if (sw.equalsIgnoreCase("9000")) {
							DebugLog.i("zalbenix3", "initialize update parameter sw == 9000");

							DebugLog.i("zalbenix3", "AlgEp    : " + rspStr.substring(0, 2));
							DebugLog.i("zalbenix3", "VkEp     : " + rspStr.substring(2, 4));
							DebugLog.i("zalbenix3", "BalEp    : " + rspStr.substring(4, 12));
							DebugLog.i("zalbenix3", "IdCenter : " + rspStr.substring(12, 14));
							DebugLog.i("zalbenix3", "IdEp     : " + rspStr.substring(14, 30));
							DebugLog.i("zalbenix3", "NtEp     : " + rspStr.substring(30, 38));
							DebugLog.i("zalbenix3", "rEp      : " + rspStr.substring(38, 54));
							DebugLog.i("zalbenix3", "Sign1    : " + rspStr.substring(54, 62));

							data.setAlgEp(rspStr.substring(0, 2));
							data.setVkEp(rspStr.substring(2, 4));
							data.setBalEp(rspStr.substring(4, 12));
							data.setIdCenter(rspStr.substring(12, 14));
							data.setIdEp(rspStr.substring(14, 30));
							data.setNtEp(rspStr.substring(30, 38));
							// rEp is 8 bytes, placed between NtEp and Sign1.
							data.setrEp(rspStr.substring(38, 54));
							data.setSign1(rspStr.substring(54, 62));

							mSelected = 0x07;
							returnCode = 0;
						} else {
							DebugLog.i("zalbenix3", "initialize update parameter sw != 9000");
							returnCode = -40;
						}
					} else {
						if (result != -103) {
							returnCode = -40;
						} else {
							returnCode = result;
						}
					}
					/*
					 *****************************************
					 * initialize update parameter end
					 *****************************************
					 */
				}
			} else {
				DebugLog.i("zalbenix3", "applet select sw != 9000");
				returnCode = -10;
			}
		} else {
			if (result != -103) {
				returnCode = -10;
			} else {
				returnCode = result;
			}
		}
		/*
		 *****************************************
		 * applet select end
		 *****************************************
		 */

		if (returnCode < 0) {
			// Success leaves the applet selected in state 0x07.
			mSecureElement.deselect();
		}

		DebugLog.d("zalbenix3", "[initUpdate] result : " + returnCode);
		endQueueSeq("initUpdate");
		return returnCode;
	}

}
