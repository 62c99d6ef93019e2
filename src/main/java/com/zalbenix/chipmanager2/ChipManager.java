package com.zalbenix.chipmanager2;

import android.content.Context;
import com.zalbenix.chipmanager2.entity.PurseInfoData;
import com.zalbenix.chipmanager2.support.SEUtil;
import com.mideren.zalbenix.cardservice.util.DebugLog;

/**
 * Chip access layer for the purse applet. Every public call takes a queue ticket first and must
 * hand it back exactly once on every return path. A skipped endQueueSeq leaves all later callers
 * spinning forever.
 */
public class ChipManager extends SecureElementInterface implements IZalbenixChipManager {

    private final String TAG = "zalbenix3";

    private SecureElementInterface mSecureElement;

    private PurseInfoData purseInfoData = new PurseInfoData();

    private String mAppletId;
    private String mAppletKey;
    private byte mSelected = -1;

    private boolean isPrepay = true;

    private int mBalance;
    private long lastgetBalanceTime = 0;

    private ChipManagerQueue mChipManagerQueue;

    public ChipManager(Context context, Object pkginfo, String appletId, String appletKey) {

        setSecureElementInterface(context, pkginfo, appletId);
        // Card calls go through mSecureElement, which is this object itself.
        // setSecureElementInterface must run before any select or transmit.
        mSecureElement = this;

        mAppletId = appletId;
        mAppletKey = appletKey;

        // Tickets come from the queue returned by getInstance, so every ChipManager that gets the
        // same queue is serialized with the others.
        mChipManagerQueue = ChipManagerQueue.getInstance();
    }

    // Takes a ticket from the shared queue (ring of 10) and waits until it is this caller's turn.
    private void startQueueSeq(String strCall)
    {
        // Tickets wrap at 10. For example, with queueLastSeq at 9 this caller gets 9 and the
        // counter goes back to 0. Both counters must use the same modulus or a waiter never
        // matches.
        int currentSeq = mChipManagerQueue.queueLastSeq++;
        currentSeq = currentSeq % 10;
        mChipManagerQueue.queueLastSeq = mChipManagerQueue.queueLastSeq % 10;

		// Polls every 10 ms until the running ticket equals ours. There is no timeout, so progress
		// depends on the current holder calling endQueueSeq.
		while (currentSeq != mChipManagerQueue.queueCurSeq) {
            try {
                Thread.sleep(10);
            } catch (Exception e) {
            }
        }

        DebugLog.d("JEH", "ChipManager " + strCall + " [START] ");
    }

    // Hands the queue over to the next waiting ticket.
    private void endQueueSeq(String strCall)
    {
        DebugLog.i(TAG, "ChipManager " + strCall + " [END] ");
        DebugLog.i(TAG, "ChipManager " + strCall + " queueCurSeq : " + mChipManagerQueue.queueCurSeq);

        // Advances to the next ticket with the same wrap at 10 as startQueueSeq. Calling this
        // twice for one ticket skips a waiter.
        mChipManagerQueue.queueCurSeq += 1;

        mChipManagerQueue.queueCurSeq = mChipManagerQueue.queueCurSeq % 10;
    }

    /**
     * Reads the purse record from the select response, the member record and the applet version
     * into data. It returns 0 on success, -10 if the select status is not 9000, and -14 if the
     * member read fails. A negative select result is returned unchanged. The status word in data
     * is overwritten at each step.
     */
    @Override
    public long getPurseInfo(PurseInfoData data) {

        startQueueSeq("getPurseInfo");

        long rtnResult = 0;
        byte[] selectResponse = new byte[256];

        rtnResult = mSecureElement.select(mAppletId, mAppletKey, selectResponse);
        DebugLog.d("JEH", "applet select result : " + rtnResult);
        if (rtnResult >= 0) {
            String transmitResponse = new String(selectResponse);
            // The select result counts bytes, while the buffer holds two hex characters per byte.
            // The status word is the last 4 characters. For example, a result of 53 gives startSw
            // 102 and endSw 106. A result below 2 makes the start negative and substring throws.
            int startSw = (int)(rtnResult * 2) - 4;
            int endSw = startSw + 4;
            String sw = new String(transmitResponse.substring(startSw, endSw));
            // The status word is stored before it is checked, so callers see the failing word when
            // the select is rejected.
            data.setStatusWord(sw);

            if (sw.equalsIgnoreCase("9000")) {
                DebugLog.i(TAG, "applet select sw == 9000");
                DebugLog.i(TAG, "Template    : " + transmitResponse.substring(0, 2));
                DebugLog.i(TAG, "length      : " + transmitResponse.substring(2, 4));
                DebugLog.i(TAG, "Tag         : " + transmitResponse.substring(4, 6));
                DebugLog.i(TAG, "length      : " + transmitResponse.substring(6, 8));
                DebugLog.i(TAG, "CardType    : " + transmitResponse.substring(8, 10));
                DebugLog.i(TAG, "ALG         : " + transmitResponse.substring(10, 12));
                DebugLog.i(TAG, "VK          : " + transmitResponse.substring(12, 14));
                DebugLog.i(TAG, "IDcenter    : " + transmitResponse.substring(14, 16));
                DebugLog.i(TAG, "IDep        : " + transmitResponse.substring(16, 32));
                DebugLog.i(TAG, "IDtr        : " + transmitResponse.substring(32, 42));
                DebugLog.i(TAG, "DISS        : " + transmitResponse.substring(42, 50));
                DebugLog.i(TAG, "DEXP        : " + transmitResponse.substring(50, 58));
                DebugLog.i(TAG, "UserCode    : " + transmitResponse.substring(58, 60));
                DebugLog.i(TAG, "DisRate     : " + transmitResponse.substring(60, 62));
                DebugLog.i(TAG, "BALmax      : " + transmitResponse.substring(62, 70));
                DebugLog.i(TAG, "BRA         : " + transmitResponse.substring(70, 74));
                DebugLog.i(TAG, "Deposit     : " + transmitResponse.substring(74, 82));
                DebugLog.i(TAG, "Anniversary : " + transmitResponse.substring(82, 86));
                DebugLog.i(TAG, "Birthday    : " + transmitResponse.substring(86, 94));
                DebugLog.i(TAG, "RFU         : " + transmitResponse.substring(94, 102));

                // Fixed hex-text offsets that end at 102, just before the status word of a 53-byte
                // response. Shorter responses make substring throw.
                data.setTemplate(transmitResponse.substring(0, 2));
                data.setTotalLength(transmitResponse.substring(2, 4));
                data.setTag(transmitResponse.substring(4, 6));
                data.setUnitLength(transmitResponse.substring(6, 8));
                data.setCardType(transmitResponse.substring(8, 10));
                data.setAlg(transmitResponse.substring(10, 12));
                data.setVk(transmitResponse.substring(12, 14));
                data.setIdCenter(transmitResponse.substring(14, 16));
                data.setIdEp(transmitResponse.substring(16, 32));
                data.setIdTr(transmitResponse.substring(32, 42));
                data.setDiss(transmitResponse.substring(42, 50));
                data.setDexp(transmitResponse.substring(50, 58));
                data.setUserCode(transmitResponse.substring(58, 60));
                data.setDisRate(transmitResponse.substring(60, 62));
                data.setBalMax(transmitResponse.substring(62, 70));
                data.setBra(transmitResponse.substring(70, 74));
                data.setDeposit(transmitResponse.substring(74, 82));
                data.setAnniversary(transmitResponse.substring(82, 86));
                data.setBirthday(transmitResponse.substring(86, 94));
                data.setrfuPurse(transmitResponse.substring(94, 102));

                DebugLog.d("JEH", "CardNum = " + data.getIdEp());

                // The same 256-byte buffer is reused for the next response.
                SEUtil.clearBuffer(selectResponse);

                // Commands are sent as the ASCII text of their hex digits, not as raw bytes.
                byte[] readBinaryCommand = "00B08B0011".getBytes();
                DebugLog.d("JEH", "get Members info");
                DebugLog.i(TAG, "read binary");
                rtnResult = mSecureElement.transmit(readBinaryCommand, selectResponse);
                DebugLog.i(TAG, "read binary result : " + rtnResult);
                if (rtnResult >= 0) {
                    transmitResponse = new String(selectResponse);
                    // Unlike select, the transmit result is used directly as a character count.
                    // For example, a result of 38 puts the status word at 34 to 38, right after
                    // the 34 member characters.
                    startSw = (int)rtnResult - 4;
                    endSw = startSw + 4;
                    sw = new String(transmitResponse.substring(startSw, endSw));
                    data.setStatusWord(sw);
                    if (sw.equalsIgnoreCase("9000")) {
                        data.setMemberCardType(transmitResponse.substring(0, 2));
                        data.setMemberCardNum(transmitResponse.substring(2, 18));
                        data.setExpirationDate(transmitResponse.substring(18, 22));
                        data.setCvc(transmitResponse.substring(22, 28));
                        data.setCode(transmitResponse.substring(28, 30));
                        data.setrfuMember(transmitResponse.substring(30, 34));

                        rtnResult = 0;
                    } else {
                        DebugLog.i(TAG, "read binary sw != 9000");
                        rtnResult = -14;
                    }
                } else {
                    DebugLog.i(TAG, "read binary result < 0");
                    // -103 is passed through unchanged. Every other negative transmit result
                    // becomes -14.
                    if (rtnResult != -103) {
                        rtnResult = -14;
                    }
                }

                DebugLog.d("JEH", "memberinfo result : " + rtnResult);
                // This early return must still release the queue ticket. Otherwise later callers
                // block.
                if(rtnResult < 0) {
                    mSecureElement.deselect();
                    endQueueSeq("getPurseInfo");
                    return rtnResult;
                }

                DebugLog.d("JEH", "getAppletVer call");
                SEUtil.clearBuffer(selectResponse);
                byte[] appletVerCommand = "00CA010008".getBytes();
                DebugLog.i(TAG, "get data");
                rtnResult = mSecureElement.transmit(appletVerCommand, selectResponse);
                DebugLog.i(TAG, "get data result : " + rtnResult);
                if (rtnResult >= 0) {
                    transmitResponse = new String(selectResponse);
                    startSw = (int)rtnResult - 4;
                    endSw = startSw + 4;
                    sw = new String(transmitResponse.substring(startSw, endSw));
                    data.setStatusWord(sw);
                    if (sw.equalsIgnoreCase("9000")) {
                        DebugLog.i("JEH", "CosType      : " + transmitResponse.substring(0, 2));
                        DebugLog.i("JEH", "MajorVersion : " + transmitResponse.substring(2, 4));
                        DebugLog.i("JEH", "MinorVersion : " + transmitResponse.substring(4, 6));
                        DebugLog.i("JEH", "RFU          : " + transmitResponse.substring(6, 16));

                        data.setCosType(transmitResponse.substring(0, 2));
                        data.setMajorVersion(transmitResponse.substring(2, 4));
                        data.setMinorVersion(transmitResponse.substring(4, 6));
                        data.setrfuApplet(transmitResponse.substring(6, 16));
                        DebugLog.d("JEH", "appletVer major : " + data.getMajorVersion() + " , minor : " + data.getMinorVersion());
                    } else {
                        // A failed version read does not fail the call. Fixed defaults are filled
                        // in and the status word is forced to 9000.
                        DebugLog.i(TAG, "get data fail : ver2.0 setting");
                        data.setCosType("4F");
                        data.setMajorVersion("02");
                        data.setMinorVersion("20");
                        data.setrfuApplet("E100000000");
                        data.setStatusWord("9000");
                    }
                } else {
                    // The same defaults apply when the transmit itself fails, and its negative
                    // result is discarded by the reset to 0 below.
                    data.setCosType("4F");
                    data.setMajorVersion("02");
                    data.setMinorVersion("20");
                    data.setrfuApplet("E100000000");
                    data.setStatusWord("9000");
                }

                rtnResult = 0;
            } else {
                DebugLog.i(TAG, "applet select sw != 9000");
                rtnResult = -10;
            }
        }

        endQueueSeq("getPurseInfo");
        DebugLog.d("JEH", "end getPurseInfo");
        mSecureElement.deselect();
        return rtnResult;
    }

    /**
     * Returns 0 with version fields set, -10 for a rejected select, -100 for select status 6999,
     * or -11 for a failed transmit. -103 from select or transmit is passed through.
     */
    @Override
    public long getAppletVersion(PurseInfoData data) {

        startQueueSeq("getAppletVersion");

        DebugLog.d(TAG, "[getAppletVersion]");
        long rtnResult = 0;
        byte[] selectResponse = new byte[256];

        DebugLog.i(TAG, "applet select");
        rtnResult = mSecureElement.select(mAppletId, mAppletKey, selectResponse);
        DebugLog.i(TAG, "applet select result : " + rtnResult);

        if (rtnResult >= 0) {
            String transmitResponse = new String(selectResponse);
            // Same byte-count-to-hex arithmetic as in getPurseInfo: the status word starts at
            // result * 2 - 4.
            int startSw = (int)(rtnResult * 2) - 4;
            int endSw = startSw + 4;
            String sw = new String(transmitResponse.substring(startSw, endSw));
            if (sw.equalsIgnoreCase("9000")) {
                DebugLog.i(TAG, "applet select sw == 9000");
                SEUtil.clearBuffer(selectResponse);
                byte[] appletVerCommand = "00CA010008".getBytes();
                DebugLog.i(TAG, "get data");
                rtnResult = mSecureElement.transmit(appletVerCommand, selectResponse);
                DebugLog.i(TAG, "get data result : " + rtnResult);

                if (rtnResult >= 0) {
                    transmitResponse = new String(selectResponse);
                    // Version response: 16 characters of fields followed by the 4-character status
                    // word, so a full response gives a result of 20.
                    startSw = (int)rtnResult - 4;
                    endSw = startSw + 4;
                    sw = new String(transmitResponse.substring(startSw, endSw));
                    data.setStatusWord(sw);
                    if (sw.equalsIgnoreCase("9000")) {
                        DebugLog.i(TAG, "get data sw == 9000");
                        DebugLog.i(TAG, "CosType      : " + transmitResponse.substring(0, 2));
                        DebugLog.i(TAG, "MajorVersion : " + transmitResponse.substring(2, 4));
                        DebugLog.i(TAG, "MinorVersion : " + transmitResponse.substring(4, 6));
                        DebugLog.i(TAG, "RFU          : " + transmitResponse.substring(6, 16));

                        data.setCosType(transmitResponse.substring(0, 2));
                        data.setMajorVersion(transmitResponse.substring(2, 4));
                        data.setMinorVersion(transmitResponse.substring(4, 6));
                        data.setrfuApplet(transmitResponse.substring(6, 16));
                    } else if (sw.equalsIgnoreCase("6A86") || sw.equalsIgnoreCase("6C4C")){
                        DebugLog.i(TAG, "get data sw 6A86/6C4C : ver2.0 setting");
                        data.setCosType("4F");
                        data.setMajorVersion("02");
                        data.setMinorVersion("20");
                        data.setrfuApplet("E100000000");
                        data.setStatusWord("9000");
                    } else {
                        DebugLog.i(TAG, "get data sw != 9000");
                        DebugLog.i(TAG, "get data fail : ver2.0 setting");
                        data.setCosType("4F");
                        data.setMajorVersion("02");
                        data.setMinorVersion("20");
                        data.setrfuApplet("E100000000");
                        data.setStatusWord("9000");
                    }
                    rtnResult = 0;
                } else {
                    // Only -103 survives. Other negative results become -11.
                    if (rtnResult != -103) {
                        rtnResult = -11;
                    }
                }
            } else if (sw.equalsIgnoreCase("6999")) {
                DebugLog.i(TAG, "applet select sw == 6999");
                rtnResult = -100;
            } else {
                DebugLog.i(TAG, "applet select sw != 9000");
                rtnResult = -10;
            }
        } else {
            if (rtnResult != -103) {
                rtnResult = -10;
            }
        }

        mSecureElement.deselect();
        DebugLog.d(TAG, "[getAppletVersion] result : " + rtnResult);
        endQueueSeq("getAppletVersion");
        return rtnResult;
    }

    /**
     * Only appletVersion 3 touches the card. Any other value returns -60 with status 6A81 and
     * neither selects nor deselects.
     */
    public long getPayType(int appletVersion, PurseInfoData data) {

        startQueueSeq("getPayType");

        DebugLog.d(TAG, "[getPayType]");
        DebugLog.i(TAG, "appletVersion : " + appletVersion);

        long rtnResult = 0;

        if (appletVersion == 3) {
            byte[] selectResponse = new byte[256];

            DebugLog.i(TAG, "applet select");
            rtnResult = mSecureElement.select(mAppletId, mAppletKey, selectResponse);
            DebugLog.i(TAG, "applet select result : " + rtnResult);

            if (rtnResult >= 0) {
                String transmitResponse = new String(selectResponse);
                // Status word offset for select as in getPurseInfo: byte count * 2 - 4.
                int startSw = (int)(rtnResult * 2) - 4;
                int endSw = startSw + 4;
                String sw = new String(transmitResponse.substring(startSw, endSw));

                if (sw.equalsIgnoreCase("9000")) {
                    DebugLog.i(TAG, "applet select sw == 9000");
                    SEUtil.clearBuffer(selectResponse);

                    byte[] payTypeCommand = "00CA010201".getBytes();

                    DebugLog.i(TAG, "get data");
                    rtnResult = mSecureElement.transmit(payTypeCommand, selectResponse);
                    DebugLog.i(TAG, "get data result : " + rtnResult);
                    if (rtnResult >= 0) {
                        transmitResponse = new String(selectResponse);

                        // Transmit results count characters, so the status word begins 4 before
                        // the result.
                        startSw = (int)rtnResult - 4;
                        endSw = startSw + 4;
                        sw = new String(transmitResponse.substring(startSw, endSw));
                        data.setStatusWord(sw);

                        if (sw.equalsIgnoreCase("9000")) {
                            DebugLog.i(TAG, "get data sw == 9000");
                            DebugLog.i(TAG, "PayType : " + transmitResponse.substring(0, 2));
                            // Only the first byte (2 hex characters) is kept.
                            data.setPayType(transmitResponse.substring(0, 2));

                            rtnResult = 0;
                        } else {
                            DebugLog.i(TAG, "get data sw != 9000");
                            rtnResult = -11;
                        }
                    } else {
                        // -103 is passed through. Other negative results become -11.
                        if (rtnResult != -103) {
                            rtnResult = -11;
                        }
                    }
                } else {
                    DebugLog.i(TAG, "applet select sw != 9000");
                    rtnResult = -10;
                }
            } else {
                if (rtnResult != -103) {
                    rtnResult = -10;
                }
            }

            // Deselect runs only in the version 3 branch, where a select was attempted.
            mSecureElement.deselect();
        } else {
            // This status word is set locally and is not read from the card.
            data.setStatusWord("6A81");
            rtnResult = -60;
        }

        DebugLog.d(TAG, "[getPayType] result : " + rtnResult);
        endQueueSeq("getPayType");
        return rtnResult;
    }

    /**
     * Same flow and result codes as getPayType: -60 unless appletVersion is 3, -10 for select
     * failure, -11 for get data failure, -103 passed through.
     */
    public long getUsimType(int appletVersion, PurseInfoData data) {

        startQueueSeq("getUsimType");

        DebugLog.d(TAG, "[getUsimType]");
        DebugLog.i(TAG, "appletVersion : " + appletVersion);

        long rtnResult = 0;

        if (appletVersion == 3) {
            byte[] selectResponse = new byte[256];

            DebugLog.i(TAG, "applet select");
            rtnResult = mSecureElement.select(mAppletId, mAppletKey, selectResponse);
            DebugLog.i(TAG, "applet select result : " + rtnResult);

            if (rtnResult >= 0) {
                String transmitResponse = new String(selectResponse);
                int startSw = (int)(rtnResult * 2) - 4;
                int endSw = startSw + 4;
                String sw = new String(transmitResponse.substring(startSw, endSw));

                if (sw.equalsIgnoreCase("9000")) {
                    DebugLog.i(TAG, "applet select sw == 9000");
                    SEUtil.clearBuffer(selectResponse);

                    byte[] getUsimTypeCommand = "00CA010314".getBytes();

                    DebugLog.i(TAG, "get data");
                    rtnResult = mSecureElement.transmit(getUsimTypeCommand, selectResponse);
                    DebugLog.i(TAG, "get data result : " + rtnResult);
                    if (rtnResult >= 0) {
                        transmitResponse = new String(selectResponse);

                        startSw = (int)rtnResult - 4;
                        endSw = startSw + 4;
                        sw = new String(transmitResponse.substring(startSw, endSw));
                        data.setStatusWord(sw);

                        if (sw.equalsIgnoreCase("9000")) {
                            DebugLog.i(TAG, "get data sw == 9000");
                            // Skips the first 2 hex characters and keeps the next 40, i.e. 20
                            // bytes. The response must be at least 42 characters plus the status
                            // word or substring throws.
                            DebugLog.i(TAG, "UsimType : " + transmitResponse.substring(2, 42));
                            data.setUsimType(transmitResponse.substring(2, 42));

                            rtnResult = 0;
                        } else {
                            DebugLog.i(TAG, "get data sw != 9000");
                            rtnResult = -11;
                        }
                    } else {
                        if (rtnResult != -103) {
                            rtnResult = -11;
                        }
                    }
                } else {
                    DebugLog.i(TAG, "applet select sw != 9000");
                    rtnResult = -10;
                }
            } else {
                // Only -103 survives. Other negative select results become -10.
                if (rtnResult != -103) {
                    rtnResult = -10;
                }
            }

            mSecureElement.deselect();
        } else {
            data.setStatusWord("6A81");
            rtnResult = -60;
        }

        DebugLog.d(TAG, "[getUsimType] result : " + rtnResult);
        endQueueSeq("getUsimType");
        return rtnResult;
    }

    /**
     * appletVersion is only logged here. The life cycle is read from the card whatever the
     * version.
     */
    @Override
    public long getAppletLifeCycle(int appletVersion, PurseInfoData data) {

        startQueueSeq("getAppletLifeCycle");

        DebugLog.d(TAG, "[getAppletLifeCycle]");
        DebugLog.i(TAG, "appletVersion : " + appletVersion);

        long rtnResult = 0;

        byte[] selectResponse = new byte[256];

        DebugLog.i(TAG, "applet select");
        rtnResult = mSecureElement.select(mAppletId, mAppletKey, selectResponse);
        DebugLog.i(TAG, "applet select result : " + rtnResult);

        if (rtnResult >= 0) {
            String transmitResponse = new String(selectResponse);
            int startSw = (int)(rtnResult * 2) - 4;
            int endSw = startSw + 4;
            String sw = new String(transmitResponse.substring(startSw, endSw));

            if (sw.equalsIgnoreCase("9000")) {
                DebugLog.i(TAG, "applet select sw == 9000");
                SEUtil.clearBuffer(selectResponse);

                byte[] appLifeCycleCommand = "00CA010401".getBytes();

                DebugLog.i(TAG, "get data");
                rtnResult = mSecureElement.transmit(appLifeCycleCommand, selectResponse);
                DebugLog.i(TAG, "get data result : " + rtnResult);
                if (rtnResult >= 0) {
                    transmitResponse = new String(selectResponse);

                    startSw = (int)rtnResult - 4;
                    endSw = startSw + 4;
                    sw = new String(transmitResponse.substring(startSw, endSw));
                    data.setStatusWord(sw);

                    if (sw.equalsIgnoreCase("9000")) {
                        DebugLog.i(TAG, "get data sw == 9000");
                        DebugLog.i(TAG, "AppLifeCycle : " + transmitResponse.substring(0, 2));
                        // Only the first byte (2 hex characters) of the response is stored.
                        data.setAppletLifeCycle(transmitResponse.substring(0, 2));

                        rtnResult = 0;
                    } else {
                        DebugLog.i(TAG, "get data sw != 9000");
                        rtnResult = -11;
                    }
                } else {
                    // -103 is passed through. Other negative results become -11.
                    if (rtnResult != -103) {
                        rtnResult = -11;
                    }
                }
            } else {
                DebugLog.i(TAG, "applet select sw != 9000");
                rtnResult = -10;
            }
        } else {
            if (rtnResult != -103) {
                rtnResult = -10;
            }
        }

        // Deselect runs on every path, including a failed select, before the queue ticket is
        // released.
        mSecureElement.deselect();
        DebugLog.d(TAG, "[getAppletLifeCycle] result : " + rtnResult);
        endQueueSeq("getAppletLifeCycle");
        return rtnResult;
    }
}
