package com.zalbenix.chipmanager2;

import android.app.Activity;
import android.app.PendingIntent;
import com.zalbenix.chipmanager2.entity.JeonjuUpdateData;
import com.zalbenix.chipmanager2.entity.ManageData;
import com.zalbenix.chipmanager2.entity.PurseInfoData;
import com.zalbenix.chipmanager2.support.SEUtil;
import com.mideren.zalbenix.cardservice.util.DebugLog;

/**
 * Card operations are sent through mSecureElement, while foreground dispatch goes to the inherited
 * SecureElementInterface. mSelected records which multi-step sequence may run next.
 */
public class ChipManager extends SecureElementInterface implements IZalbenixChipManager {

	private PurseInfoData purseInfoData;
	private String mAppletId; // applet AID
	private String mAppletKey; // applet key
	/**
	 * The value 8 is required by secondIssueCard. initCardForParaUpdate sets 13, which
	 * jeonjuUpdateParameter requires. getChallenge sets 14. A completed sequence resets it to 0.
	 */
	private byte mSelected;
	private SecureElementInterface mSecureElement;

	@Override
	public long secondIssueCard(PurseInfoData purseinfo, ManageData manageinfo) {
		long result;

		// Every exit from this method must reach endQueueSeq, including the early returns below.
		startQueueSeq("secondIssueCard");
		DebugLog.d("zalbenix3", "[secondIssueCard]");
		byte[] response = new byte[256];

		DebugLog.d("zalbenix3", "[ SECOND ISSUE CARD START ]");
		// Any other selection state fails with -77 before any command is sent.
		if (mSelected == 8) {
			// PUT KEY
			long stepResult = 0;
			// If any of the three PUT KEY commands is null, the whole loop is skipped. stepResult
			// then stays 0, and issuing continues with external authentication.
			if (manageinfo.getPUTKEY_PREMASTER() != null && manageinfo.getPUTKEY_MASTER() != null
					&& manageinfo.getISSUE_PUTKEY() != null) {
				for (int i = 0; i < 3; i++) {
					String apdu = null;

					if (i == 0) {
						apdu = manageinfo.getPUTKEY_PREMASTER();
					} else if (i == 1) {
						apdu = manageinfo.getPUTKEY_MASTER();
					} else if (i == 2) {
						apdu = manageinfo.getISSUE_PUTKEY();
					}

					DebugLog.i("zalbenix3", "put key [" + i + "]");
					// transmit returns the reply length in hex characters, so the status word is
					// the last 4 characters before that length.
					stepResult = mSecureElement.transmit(apdu.getBytes(), response);
					DebugLog.i("zalbenix3", "put key [" + i + "] result : " + stepResult);

					if (stepResult >= 0) {
						String responseStr = new String(response);
						String status = new String(responseStr.substring((int) stepResult - 4, (int) stepResult));
						if (status.equalsIgnoreCase("9000")) {
							DebugLog.i("zalbenix3", "put key [" + i + "] sw == 9000");
							if (i == 0) {
								// The first 8 hex characters of each PUT KEY reply are kept as
								// that key's RMAC.
								manageinfo.setRMAC_PREMASTER(responseStr.substring(0, 8));
							} else if (i == 1) {
								manageinfo.setRMAC_MASTER(responseStr.substring(0, 8));
							} else if (i == 2) {
								manageinfo.setRMAC_ISSUE_KEY(responseStr.substring(0, 8));
							}
							stepResult = 0;
						} else {
							DebugLog.i("zalbenix3", "put key [" + i + "] sw != 9000");
							stepResult = -53; // PUT KEY Fail
							break;
						}
					} else if (stepResult == -103) {
						break;
					} else {
						stepResult = -53; // PUT KEY Fail
						break;
					}
				}
			}
			if (stepResult < 0) {
				mSecureElement.deselect();
				DebugLog.d("zalbenix3", "[ SECOND ISSUE CARD FAIL : PUT KEY ]");
				DebugLog.d("zalbenix3", "[secondIssue] fail result : " + stepResult);
				endQueueSeq("secondIssue");
				return stepResult;
			}

			// The buffer is cleared between steps so bytes from a longer earlier reply do not show
			// up in the next reply string.
			SEUtil.clearBuffer(response);

			// A null command skips the step, and stepResult keeps the previous step's value, which
			// is 0 here.
			if (manageinfo.getISSUE_EXTERAUTH() != null) {
				byte[] inputExterAuth = manageinfo.getISSUE_EXTERAUTH().getBytes();
				DebugLog.i("zalbenix3", "external authentication");
				stepResult = mSecureElement.transmit(inputExterAuth, response);
				DebugLog.i("zalbenix3", "external authentication result : " + stepResult);

				if (stepResult >= 0) {
					String responseStr = new String(response);
					String status = new String(responseStr.substring((int) stepResult - 4, (int) stepResult));
					if (status.equalsIgnoreCase("9000")) {
						DebugLog.i("zalbenix3", "external authentication sw == 9000");
						stepResult = 0;
					} else {
						DebugLog.i("zalbenix3", "external authentication sw != 9000");
						stepResult = -50; // external authentication Fail
					}
				} else if (stepResult != -103) {
					stepResult = -50; // external authentication Fail
				}
			}
			if (stepResult < 0) {
				DebugLog.d("zalbenix3", "[ SECOND ISSUE CARD FAIL : ISSUE_EXTERAUTH ]");
				DebugLog.d("zalbenix3", "[secondIssue] fail result : " + stepResult);
				endQueueSeq("secondIssue");
				return stepResult;
			}

			SEUtil.clearBuffer(response);

			// This stays the result if ISSUE_INFO is sent and does not answer 9000, or if its
			// transmit fails with anything but -103.
			result = -54;
			if (manageinfo.getISSUE_PURSE() != null) {
				byte[] inputIssuePurse = manageinfo.getISSUE_PURSE().getBytes();
				DebugLog.i("zalbenix3", "issue card purseinfo");
				stepResult = mSecureElement.transmit(inputIssuePurse, response);
				DebugLog.i("zalbenix3", "issue card purseinfo result : " + stepResult);

				if (stepResult >= 0) {
					String responseStr = new String(response);
					String status = new String(responseStr.substring((int) stepResult - 4, (int) stepResult));
					if (status.equalsIgnoreCase("9000")) {
						DebugLog.i("zalbenix3", "issue card purseinfo sw == 9000");
						stepResult = 0;
					} else {
						DebugLog.i("zalbenix3", "issue card purseinfo sw != 9000");
						stepResult = -54; // issue card purse Fail
					}
				} else if (stepResult != -103) {
					stepResult = -54; // issue card purse Fail
				}
			}
			if (stepResult < 0) {
				DebugLog.d("zalbenix3", "[ SECOND ISSUE CARD FAIL : ISSUE_PURSE ]");
				DebugLog.d("zalbenix3", "[secondIssue] fail result : " + stepResult);
				endQueueSeq("secondIssue");
				return stepResult;
			}

			SEUtil.clearBuffer(response);

			if (manageinfo.getISSUE_MEMBER() != null) {
				byte[] inputIssueMember = manageinfo.getISSUE_MEMBER().getBytes();
				DebugLog.i("zalbenix3", "issue card member");
				stepResult = mSecureElement.transmit(inputIssueMember, response);
				DebugLog.i("zalbenix3", "issue card member result : " + stepResult);

				if (stepResult >= 0) {
					String responseStr = new String(response);
					String status = new String(responseStr.substring((int) stepResult - 4, (int) stepResult));
					if (status.equalsIgnoreCase("9000")) {
						DebugLog.i("zalbenix3", "issue card member sw == 9000");
						stepResult = 0;
					} else {
						DebugLog.i("zalbenix3", "issue card member sw != 9000");
						stepResult = -54; // issue card member Fail
					}
				} else if (stepResult != -103) {
					stepResult = -54; // issue card member Fail
				}
			}
			if (stepResult < 0) {
				DebugLog.d("zalbenix3", "[ SECOND ISSUE CARD FAIL : ISSUE_MEMBER ]");
				DebugLog.d("zalbenix3", "[secondIssue] fail result : " + stepResult);
				endQueueSeq("secondIssue");
				return stepResult;
			}

			SEUtil.clearBuffer(response);

			if (manageinfo.getISSUE_INFO() != null) {
				byte[] inputIssueInfo = manageinfo.getISSUE_INFO().getBytes();
				DebugLog.i("zalbenix3", "issue card info");
				long infoResult = mSecureElement.transmit(inputIssueInfo, response);
				DebugLog.i("zalbenix3", "issue card info result : " + infoResult);

				if (infoResult >= 0) {
					String responseStr = new String(response);
					String status = new String(responseStr.substring((int) infoResult - 4, (int) infoResult));
					if (status.equalsIgnoreCase("9000")) {
						DebugLog.i("zalbenix3", "issue card info sw == 9000");
						mSelected = 0;
						result = 0;
					} else {
						DebugLog.i("zalbenix3", "issue card info sw != 9000");
					}
				} else if (infoResult == -103) {
					result = infoResult;
				}
			} else {
				// Without an ISSUE_INFO command, the result carries over from the earlier steps.
				// By this point those steps have all returned 0.
				result = stepResult;
			}

			SEUtil.clearBuffer(response);

			if (manageinfo.getSET_LIFE_CYCLE() != null) {
				byte[] inputLyfeCycle = manageinfo.getSET_LIFE_CYCLE().getBytes();
				DebugLog.i("zalbenix3", "set lifecycle");
				long lifeCycleResult = mSecureElement.transmit(inputLyfeCycle, response);
				DebugLog.i("zalbenix3", "set lifecycle result : " + lifeCycleResult);
				// When a lifecycle command is present, it alone decides the final result and
				// overrides the ISSUE_INFO outcome.
				result = -55;

				if (lifeCycleResult >= 0) {
					String responseStr = new String(response);
					String status = new String(responseStr.substring((int) lifeCycleResult - 4, (int) lifeCycleResult));

					// The lifecycle status word is stored even when it is not 9000.
					manageinfo.setStatusWord(status);

					if (status.equalsIgnoreCase("9000")) {
						DebugLog.i("zalbenix3", "set lifecycle sw == 9000");
						mSecureElement.deselect();
						DebugLog.d("zalbenix3", "[ SECOND ISSUE CARD SUCCESS ]");
						DebugLog.d("zalbenix3", "[secondIssueCard] result : " + lifeCycleResult);
						mSelected = 0;
						result = 0;
					} else {
						DebugLog.i("zalbenix3", "set lifecycle sw != 9000");
					}
				} else if (lifeCycleResult == -103) {
					result = lifeCycleResult;
				}
			}
		} else {
			DebugLog.i("zalbenix3", "invalid mSelected : " + mSelected);
			result = -77;
		}

		if (result < 0) {
			DebugLog.d("zalbenix3", "[ SECOND ISSUE CARD FAIL : ISSUE_INFO ]");
			DebugLog.d("zalbenix3", "[secondIssueCard] fail result : " + result);
		}
		endQueueSeq("secondIssueCard");
		return result;
	}

	public long initCardForParaUpdate(JeonjuUpdateData jeonjuUpdateData) {
		startQueueSeq("initCardForParaUpdate");
		long result;

		DebugLog.d("zalbenix3", "[Initialize Card for UpdateParameter]");
		byte[] response = new byte[256];

		DebugLog.i("zalbenix3", "applet select");
		// select reports the reply length in bytes, not hex characters, so it is doubled. For
		// example, a result of 18 puts the status word at characters 32 to 36.
		result = mSecureElement.select(mAppletId, mAppletKey, response);
		DebugLog.i("zalbenix3", "applet select result : " + result);

		if (result >= 0) {
			String responseStr = new String(response);
			String status = new String(responseStr.substring((int) (result * 2) - 4, (int) (result * 2)));
			if (status.equalsIgnoreCase("9000")) {
				DebugLog.i("zalbenix3", "applet select sw == 9000");
				SEUtil.clearBuffer(response);

				DebugLog.i("zalbenix3", "Initialize Card for UpdateParameter");
				// The last byte asks for 0x1F = 31 bytes of data, which is 62 hex characters. That
				// matches the fields parsed below, which end at offset 62.
				String getAuthService = "900604001F";
				result = mSecureElement.transmit(getAuthService.getBytes(), response);
				DebugLog.i("zalbenix3", "Initialize Card for UpdateParameter result : " + result);

				if (result >= 0) {
					String responseData = new String(response);
					status = new String(responseData.substring((int) result - 4, (int) result));
					jeonjuUpdateData.setStatusWord(status);
					if (status.equalsIgnoreCase("9000")) {
						DebugLog.i("zalbenix3", "Initialize Card for UpdateParameter sw == 9000");
						jeonjuUpdateData.setAlgEp(responseData.substring(0, 2)); // Length is 1B (2)
						jeonjuUpdateData.setVkEp(responseData.substring(2, 4)); // Length is 1B (2)
						jeonjuUpdateData.setIdCenter(responseData.substring(4, 6)); // Length is 1B (2)
						jeonjuUpdateData.setIdEp(responseData.substring(6, 22)); // Length is 8B (16)
						jeonjuUpdateData.setBalEp(responseData.substring(22, 30)); // Length is 4B (8)
						jeonjuUpdateData.setNtEp(responseData.substring(30, 38)); // Length is 4B (8)
						jeonjuUpdateData.setrEp(responseData.substring(38, 54)); // Length is 8B (16)
						jeonjuUpdateData.setSign1(responseData.substring(54, 62)); // Length is 4B (8)

						DebugLog.i("zalbenix3", "AlgEp : " + jeonjuUpdateData.getAlgEp());
						DebugLog.i("zalbenix3", "VkEp : " + jeonjuUpdateData.getVkEp());
						DebugLog.i("zalbenix3", "IdCenter : " + jeonjuUpdateData.getIdCenter());
						DebugLog.i("zalbenix3", "IdEp : " + jeonjuUpdateData.getIdEp());
						DebugLog.i("zalbenix3", "BalEp : " + jeonjuUpdateData.getBalEp());
						DebugLog.i("zalbenix3", "NtEp : " + jeonjuUpdateData.getNtEp());
						DebugLog.i("zalbenix3", "rEp : " + jeonjuUpdateData.getrEp());
						DebugLog.i("zalbenix3", "Sign1 : " + jeonjuUpdateData.getSign1());

						// Only this state lets jeonjuUpdateParameter run.
						mSelected = 13;
						result = 0;
					} else {
						DebugLog.i("zalbenix3", "Initialize Card for UpdateParameter sw != 9000");
						result = -40; // Initialize card for update parameter Fail
					}
				} else if (result != -103) {
					result = -40; // Initialize card for update parameter Fail
				}
			} else {
				DebugLog.i("zalbenix3", "applet select sw != 9000");
				result = -10; // applet select Fail
			}
		} else if (result != -103) {
			result = -10; // applet select Fail
		}

		// The applet is kept selected on success so the next step can use it.
		if (result < 0) {
			mSecureElement.deselect();
		}
		DebugLog.d("zalbenix3", "[Initialize Card for UpdateParameter] result : " + result);
		endQueueSeq("initCardForParaUpdate");
		return result;
	}

	public long jeonjuUpdateParameter(JeonjuUpdateData jeonjuUpdateData) {
		startQueueSeq("jeonjuUpdateParameter");
		long result;

		DebugLog.d("zalbenix3", "[jeonju update parameter]");
		byte[] response = new byte[256];

		if (mSelected == 13) {
			// The trailing 21 asks for 0x21 = 33 bytes, which is 66 hex characters. The parse
			// below reads exactly up to offset 66.
			String inputSAM_Challenge = "9016" + "00" + "00" + "1F" + jeonjuUpdateData.getIDSAMCENTER() + jeonjuUpdateData.getIDSAM() + jeonjuUpdateData.getPAR() + jeonjuUpdateData.getC() + jeonjuUpdateData.getRSAM() + jeonjuUpdateData.getS2() + "21"; // P1 = 00h, P2 = 00h
			DebugLog.i("zalbenix3", "jeonju update parameter");
			result = mSecureElement.transmit(inputSAM_Challenge.getBytes(), response);
			DebugLog.i("zalbenix3", "jeonju update parameter result : " + result);

			if (result >= 0) {
				String responseData = new String(response);
				String status = new String(responseData.substring((int) result - 4, (int) result));
				jeonjuUpdateData.setStatusWord(status);
				if (status.equalsIgnoreCase("9000")) {
					DebugLog.i("zalbenix3", "jeonju update parameter sw == 9000");
					DebugLog.i("zalbenix3", "TRT         : " + responseData.substring(0, 2)); // Length is 1B (2)
					DebugLog.i("zalbenix3", "IdCenter    : " + responseData.substring(2, 4)); // Length is 1B (2)
					DebugLog.i("zalbenix3", "idEp        : " + responseData.substring(4, 20)); // Length is 8B (16)
					DebugLog.i("zalbenix3", "NtEp        : " + responseData.substring(20, 28)); // Length is 4B (8)
					DebugLog.i("zalbenix3", "IdSamCenter : " + responseData.substring(28, 30)); // Length is 1B (2)
					DebugLog.i("zalbenix3", "IdSam       : " + responseData.substring(30, 46)); // Length is 8B (16)
					DebugLog.i("zalbenix3", "Par         : " + responseData.substring(46, 50)); // Length is 2B (4)
					DebugLog.i("zalbenix3", "PVold       : " + responseData.substring(50, 58)); // Length is 4B (8)
					DebugLog.i("zalbenix3", "PVnew       : " + responseData.substring(58, 66)); // Length is 4B (8)

					// These values overwrite the ones stored by initCardForParaUpdate and the
					// caller's SAM fields with the card's answer.
					jeonjuUpdateData.setTRT(responseData.substring(0, 2)); // Length is 1B (2)
					jeonjuUpdateData.setIdCenter(responseData.substring(2, 4)); // Length is 1B (2)
					jeonjuUpdateData.setIdEp(responseData.substring(4, 20)); // Length is 8B (16)
					jeonjuUpdateData.setNtEp(responseData.substring(20, 28)); // Length is 4B (8)
					jeonjuUpdateData.setIDSAMCENTER(responseData.substring(28, 30)); // Length is 1B (2)
					jeonjuUpdateData.setIDSAM(responseData.substring(30, 46)); // Length is 8B (16)
					jeonjuUpdateData.setPAR(responseData.substring(46, 50)); // Length is 2B (4)
					jeonjuUpdateData.setPVold(responseData.substring(50, 58)); // Length is 4B (8)
					jeonjuUpdateData.setPVnew(responseData.substring(58, 66)); // Length is 4B (8)

					mSelected = 0;
					result = 0;
				} else {
					DebugLog.i("zalbenix3", "update parameter sw != 9000");
					result = -41; // jeonju update parameter Fail
				}
			} else if (result != -103) {
				result = -41; // jeonju update parameter Fail
			}
		} else {
			DebugLog.i("zalbenix3", "invalid mSelected : " + mSelected);
			// A rejected state still falls through to the deselect below.
			result = -76;
		}
		// The purse template is cleared only when the update succeeded.
		if (result == 0) {
			purseInfoData.setTemplate(null);
		}
		// The applet is deselected on every path, success or failure.
		mSecureElement.deselect();
		DebugLog.d("zalbenix3", "[jeonju update paramter] result : " + result);
		endQueueSeq("jeonjuUpdateParameter");
		return result;
	}

	public long getChallenge(JeonjuUpdateData jeonjuUpdateData) {
		startQueueSeq("getChallenge");
		long result;

		DebugLog.d("zalbenix3", "[getChallenge]");
		byte[] response = new byte[256];

		DebugLog.i("zalbenix3", "applet select");
		result = mSecureElement.select(mAppletId, mAppletKey, response);
		DebugLog.i("zalbenix3", "applet select result : " + result);
		if (result >= 0) {
			String responseStr = new String(response);
			String status = new String(responseStr.substring((int) result * 2 - 4, (int) result * 2));
			if (status.equalsIgnoreCase("9000")) {
				DebugLog.i("zalbenix3", "applet select sw == 9000");
				SEUtil.clearBuffer(response);
				DebugLog.i("zalbenix3", "get challenge");
				// Le = 08 asks for 8 bytes, which are read back as 16 hex characters of Crn.
				String getChallengeService = "0084000008";
				// P1 = 00h, P2 = 00h
				result = mSecureElement.transmit(getChallengeService.getBytes(), response);
				DebugLog.i("zalbenix3", "get challenge result : " + result);

				if (result >= 0) {
					responseStr = new String(response);
					status = new String(responseStr.substring((int) result - 4, (int) result));
					jeonjuUpdateData.setStatusWord(status);
					if (status.equalsIgnoreCase("9000")) {
						DebugLog.i("zalbenix3", "get challenge sw == 9000");
						DebugLog.i("zalbenix3", "Crn      : " + responseStr.substring(0, 16)); // Length is 8B (16)
						jeonjuUpdateData.setCrn(responseStr.substring(0, 16)); // Length is 8B (16)

						// No method shown here checks for this state.
						mSelected = 14;
						result = 0;
					} else {
						DebugLog.i("zalbenix3", "get challenge sw != 9000");
						result = -12; // get challenge Fail
					}
				} else if (result != -103) {
					result = -12; // get challenge Fail
				}
			} else {
				DebugLog.i("zalbenix3", "applet select sw != 9000");
				result = -10; // applet select Fail
			}
		} else if (result != -103) {
			result = -10; // applet select Fail
		}

		if (result < 0) {
			mSecureElement.deselect();
		}
		DebugLog.d("zalbenix3", "[getChallenge] result : " + result);
		endQueueSeq("getChallenge");
		return result;
	}

	/**
	 * This method neither selects the applet nor checks mSelected. It runs against whatever is
	 * currently selected.
	 */
	public long appendRecord(JeonjuUpdateData jeonjuUpdateData) {
		startQueueSeq("AppendRecord");
		long result;

		DebugLog.d("zalbenix3", "[AppendRecord]");
		byte[] response = new byte[256];

		DebugLog.i("zalbenix3", "get read record result");
		// P1 = 01 reads record 1, and Le = 0x20 asks for 32 bytes. The record content is not
		// parsed; only the status word is kept.
		String inputDataString = "00B201AC20"; // Ticket Info , Length (20)
		// Fixed Value
		result = mSecureElement.transmit(inputDataString.getBytes(), response);
		DebugLog.i("zalbenix3", "get read record result : " + result);

		if (result >= 0) {
			String responseStr = new String(response);
			String status = new String(responseStr.substring((int) result - 4, (int) result));
			jeonjuUpdateData.setStatusWord(status);
			if (status.equalsIgnoreCase("9000")) {
				DebugLog.i("zalbenix3", "get read record sw == 9000");
				result = 0;
			} else {
				DebugLog.i("zalbenix3", "get read record sw != 9000");
				result = -15; // get read Hist Record Fail
			}
		} else if (result != -103) {
			result = -15; // get read Hist Record Fail
		}
		// The outcome of this first read is logged only. It is overwritten by the next transmit
		// and does not stop the append.
		DebugLog.i("zalbenix3", "get TicketInfo Read record result : " + result);
		// Lc = 0x24 covers 36 bytes of data. The fixed parts are the 01 and 1E bytes plus 23 zero
		// bytes, which leaves 11 bytes for the datetime and the MAC together.
		inputDataString = "04" + "E2" + "00A8" + "24" + "01" + "1E" + jeonjuUpdateData.getDatetime() + "0000000000000000000000000000000000000000000000" + jeonjuUpdateData.getMac(); // 0x1E = 30

		DebugLog.i("zalbenix3", "get append record result");
		result = mSecureElement.transmit(inputDataString.getBytes(), response);
		DebugLog.i("zalbenix3", "get append record result : " + result);

		// The append status is stored and logged but never reaches the returned result.
		if (result >= 0) {
			String responseData = new String(response);
			String status = new String(responseData.substring((int) result - 4, (int) result));
			jeonjuUpdateData.setStatusWord(status);
			if (status.equalsIgnoreCase("9000")) {
				DebugLog.i("zalbenix3", "get append record sw == 9000");
				DebugLog.i("zalbenix3", "result code      : " + responseData);
			} else {
				DebugLog.i("zalbenix3", "get append record sw != 9000");
			}
		}

		DebugLog.i("zalbenix3", "get read record result");
		inputDataString = "00B201AC20"; // Ticket Info , Length (20)
		// Fixed Value
		result = mSecureElement.transmit(inputDataString.getBytes(), response);
		DebugLog.i("zalbenix3", "get read record result : " + result);

		if (result >= 0) {
			String responseStr = new String(response);
			String status = new String(responseStr.substring((int) result - 4, (int) result));
			jeonjuUpdateData.setStatusWord(status);
			if (status.equalsIgnoreCase("9000")) {
				DebugLog.i("zalbenix3", "get read record sw == 9000");
				result = 0;
			} else {
				DebugLog.i("zalbenix3", "get read record sw != 9000");
				result = -15; // get read Hist Record Fail
			}
		} else if (result != -103) {
			result = -15; // get read Hist Record Fail
		}
		DebugLog.i("zalbenix3", "get TicketInfo Read record result : " + result);
		// The applet is deselected after the append whatever the outcome.
		mSecureElement.deselect();
		DebugLog.d("zalbenix3", "[AppendRecord] result : " + result);
		endQueueSeq("AppendRecord");
		return result;
	}

	@Override
	public void release() {
		DebugLog.d("zalbenix3", "[release]");
		// This is safe to call before the secure element has been set up.
		if (mSecureElement != null)
			mSecureElement.deselect();
	}

	@Override
	public void closeSE() {
		if (mSecureElement != null)
			mSecureElement.closeSE();
	}

	@Override
	public boolean isClosed() {
		if (mSecureElement != null)
			return mSecureElement.isClosed();
		// A missing secure element is reported as not closed.
		return false;
	}

	@Override
	public void enableForegroundDispatch(Activity activity) {
		super.enableForegroundDispatch(activity);
	}

	@Override
	public void enableForegroundDispatch(Activity activity, PendingIntent intent) {
		super.enableForegroundDispatch(activity, intent);
	}

	@Override
	public void disableForegroundDispatch(Activity activity) {
		super.disableForegroundDispatch(activity);
	}
}
