/*
 * Drives a payment applet on a secure element by sending commands as hex text and slicing fixed
 * offsets out of the hex responses. The operations cover reads (purse info, balances, record
 * histories, version and type data) and multi-step value operations (load, unload, cancel,
 * purchase, repurchase, parameter update, second issue). Each card operation first takes a turn
 * from the shared ChipManagerQueue in startQueueSeq and hands it on in endQueueSeq, so calls run
 * one at a time. Two-step operations share the mSelected field: an init call keeps the applet
 * selected and stores a state number, and the completing call runs only when that number matches.
 * Most methods return 0 on success, a method-specific negative code on failure, or -103 passed
 * through unchanged from the transport.
 */
package com.zalbenix.chipmanager2;

import android.content.Context;
import com.zalbenix.chipmanager2.entity.PurseInfoData;
import com.zalbenix.chipmanager2.support.SEUtil;
import com.mideren.zalbenix.cardservice.util.DebugLog;
import com.zalbenix.chipmanager2.entity.ManageData;
import com.zalbenix.chipmanager2.entity.PurseData;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.zalbenix.chipmanager2.entity.LoadUnloadData;
import com.zalbenix.chipmanager2.entity.LogData;
import com.zalbenix.chipmanager2.entity.PurseMobileData;
import com.zalbenix.chipmanager2.entity.TransData;
import com.zalbenix.chipmanager2.entity.CancelLoadData;
import com.zalbenix.chipmanager2.entity.PurchaseData;
import com.zalbenix.chipmanager2.entity.RepurCancelData;
import com.zalbenix.chipmanager2.entity.UpdateData;
import android.app.Activity;
import android.app.PendingIntent;
import com.zalbenix.chipmanager2.entity.JeonjuUpdateData;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import com.zalbenix.chipmanager2.entity.BlockUnblockData;

public class ChipManager extends SecureElementInterface implements IZalbenixChipManager {

    /**
     * Log tag used by the queue helpers; most other methods pass the same literal text directly to
     * DebugLog.
     */
    private final String TAG = "zalbenix3";

    /**
     * Set to this object in the constructor, so every select, transmit and deselect below runs the
     * superclass implementation on this same instance.
     */
    private SecureElementInterface mSecureElement;

    /**
     * In this class it is only written: update, jeonjuUpdateParameter and update2 clear its
     * template after a successful parameter change. Methods that take a PurseInfoData parameter
     * fill the caller's object, not this field.
     */
    private PurseInfoData purseInfoData = new PurseInfoData();

    /**
     * The AID given to every select of the purse applet; selectConfigDF is the one call that
     * selects a different, fixed AID instead.
     */
    private String mAppletId;
    /**
     * Paired with the AID on every select, including the fixed-AID select in selectConfigDF.
     */
    private String mAppletKey;
    /**
     * State shared between init and completion calls. An init method stores a number only after
     * its card step succeeds, and the completing method checks it. 1 is load, 2 online load, 3
     * unload, 4 cancel load, 5 online cancel load, 6 purchase, 7 update, 8 second issue, 9
     * repurchase, 10 cancel purchase, 13 jeonjuUpdateParameter, and 14 is set by getChallenge. -1
     * is the value before any of these has run.
     */
    private byte mSelected = -1;

    /**
     * Written by initOnlineLoad from the card-type byte and read by onlineload to choose its
     * command header; it keeps its last value between calls and is true until the first
     * initOnlineLoad.
     */
    private boolean isPrepay = true;

    /**
     * Holds the last balance parsed by getBalance(int[], byte[]); no other method writes it.
     */
    private int mBalance;
    /**
     * Stamped with System.currentTimeMillis() after each successful completion step that changes
     * the purse value, such as load, purchase or cancelPurchase.
     */
    private long lastgetBalanceTime = 0;

    /**
     * Ticket and turn counters that serialize card access through startQueueSeq and endQueueSeq.
     */
    private ChipManagerQueue mChipManagerQueue;

    /**
     * Superclass setup must run before mSecureElement is assigned, because all later card traffic
     * uses the inherited select, transmit and deselect on this instance. The applet key is only
     * stored here and is supplied again on each select.
     */
    public ChipManager(Context context, Object pkginfo, String appletId, String appletKey) {

        setSecureElementInterface(context, pkginfo, appletId);
        mSecureElement = this;

        mAppletId = appletId;
        mAppletKey = appletKey;

        // Instances that receive the same object from getInstance draw tickets from one counter,
        // so their card calls queue behind each other.
        mChipManagerQueue = ChipManagerQueue.getInstance();
    }

    // Takes a ticket from the shared queue (ring of 10) and waits until it is this caller's turn.
    private void startQueueSeq(String strCall)
    {
        int currentSeq;
        // Only the ticket handout is locked. Because the post-increment happens inside the lock,
        // two threads that arrive together still get different tickets.
        synchronized (mChipManagerQueue) {
            currentSeq = mChipManagerQueue.queueLastSeq++;
            // The ticket and the stored counter are both folded into 0..9. For example, with
            // queueLastSeq 9 this caller gets ticket 9, the counter becomes 10 and is reduced to
            // 0, and the next caller gets ticket 0. Ticket numbers therefore repeat every ten
            // calls.
            currentSeq = currentSeq % 10;
            mChipManagerQueue.queueLastSeq = mChipManagerQueue.queueLastSeq % 10;
        }

		// Polls every 10 ms until the turn counter equals this ticket, and swallows interrupts
		// while waiting. If a caller never reaches endQueueSeq, everyone queued behind it waits
		// forever, so each startQueueSeq must be matched by exactly one endQueueSeq on every
		// return path.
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

        // Moves the turn on by one and wraps at 10 so it matches the ticket range. For example,
        // turn 9 becomes 0 and releases the caller holding ticket 0. The update is not locked, so
        // only the current turn holder should call this.
        mChipManagerQueue.queueCurSeq += 1;

        mChipManagerQueue.queueCurSeq = mChipManagerQueue.queueCurSeq % 10;
    }

    /**
     * Reads the purse record from the select response, then the member file, then the applet
     * version, filling data at each step. Returns 0 once the purse and member reads succeed,
     * whatever happens to the version read. A bad select status gives -10 and a failed member read
     * gives -14; -103 from the member read and any negative select result are returned unchanged.
     */
    @Override
    public long getPurseInfo(PurseInfoData data) {

        startQueueSeq("getPurseInfo");

        long rtnResult = 0;
        // One 256-byte buffer receives all three responses; SEUtil.clearBuffer is called on it
        // before each reuse.
        byte[] selectResponse = new byte[256];

        rtnResult = mSecureElement.select(mAppletId, mAppletKey, selectResponse);
        DebugLog.d("JEH", "applet select result : " + rtnResult);
        if (rtnResult >= 0) {
            // The whole buffer becomes one string; only the first 2 × rtnResult characters are the
            // response, and the parsing below relies on offsets only.
            String transmitResponse = new String(selectResponse);
            // select reports a byte count and each byte is two hex characters, so the status word
            // is the last four characters of 2 × rtnResult. For example, 53 bytes give 106
            // characters, purse data at 0..102 and the status word at 102..106.
            int startSw = (int)(rtnResult * 2) - 4;
            int endSw = startSw + 4;
            String sw = new String(transmitResponse.substring(startSw, endSw));
            // Each later step overwrites this status word, so after return it holds the status of
            // the last command parsed, or the forced 9000 of the version fallback.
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

                // Field offsets are in hex characters, two per byte. The layout ends at character
                // 102, so a shorter select response makes substring throw
                // StringIndexOutOfBoundsException.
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

                // The member read reuses the select buffer, so it is cleared before the command is
                // sent.
                SEUtil.clearBuffer(selectResponse);

                // As everywhere in this class, the command is passed as the ASCII bytes of its hex
                // text.
                byte[] readBinaryCommand = "00B08B0011".getBytes();
                DebugLog.d("JEH", "get Members info");
                DebugLog.i(TAG, "read binary");
                rtnResult = mSecureElement.transmit(readBinaryCommand, selectResponse);
                DebugLog.i(TAG, "read binary result : " + rtnResult);
                if (rtnResult >= 0) {
                    transmitResponse = new String(selectResponse);
                    // Unlike select, the value transmit returns is used directly as a character
                    // count, so the status word is at rtnResult-4..rtnResult. For example, a
                    // 38-character answer puts member data at 0..34 and the status word at 34..38.
                    startSw = (int)rtnResult - 4;
                    endSw = startSw + 4;
                    sw = new String(transmitResponse.substring(startSw, endSw));
                    data.setStatusWord(sw);
                    if (sw.equalsIgnoreCase("9000")) {
                        // Member layout: card type byte, an 8-byte card number (2..18), expiry
                        // (18..22), a 3-byte CVC field (22..28), a code byte and 2 reserved bytes.
                        data.setMemberCardType(transmitResponse.substring(0, 2));
                        data.setMemberCardNum(transmitResponse.substring(2, 18));
                        data.setExpirationDate(transmitResponse.substring(18, 22));
                        data.setCvc(transmitResponse.substring(22, 28));
                        data.setCode(transmitResponse.substring(28, 30));
                        data.setrfuMember(transmitResponse.substring(30, 34));

                        // The member read succeeded; the version read below cannot change this
                        // result to a failure.
                        rtnResult = 0;
                    } else {
                        DebugLog.i(TAG, "read binary sw != 9000");
                        rtnResult = -14;
                    }
                } else {
                    DebugLog.i(TAG, "read binary result < 0");
                    // -103 from the transport is kept as it is; every other transport failure
                    // becomes -14.
                    if (rtnResult != -103) {
                        rtnResult = -14;
                    }
                }

                DebugLog.d("JEH", "memberinfo result : " + rtnResult);
                // A failed member read ends the call here with the applet deselected and the turn
                // released, so the version read is skipped.
                if(rtnResult < 0) {
                    mSecureElement.deselect();
                    endQueueSeq("getPurseInfo");
                    return rtnResult;
                }

                DebugLog.d("JEH", "getAppletVer call");
                SEUtil.clearBuffer(selectResponse);
                // The same version request as getAppletVersion; its answer is parsed as COS type,
                // major, minor and 5 reserved bytes.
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
                        // A non-9000 answer to the version request is not an error here. Fixed
                        // default version fields are stored and the status word is forced to 9000,
                        // so the caller sees success.
                        DebugLog.i(TAG, "get data fail : ver2.0 setting");
                        data.setCosType("4F");
                        data.setMajorVersion("02");
                        data.setMinorVersion("20");
                        data.setrfuApplet("E100000000");
                        data.setStatusWord("9000");
                    }
                } else {
                    // A transport failure on the version request, including -103, also falls back
                    // to the defaults instead of being reported.
                    data.setCosType("4F");
                    data.setMajorVersion("02");
                    data.setMinorVersion("20");
                    data.setrfuApplet("E100000000");
                    data.setStatusWord("9000");
                }

                // Reached only after a successful member read, so this method returns 0 whenever
                // the purse and member data were filled.
                rtnResult = 0;
            } else {
                DebugLog.i(TAG, "applet select sw != 9000");
                // A negative select result skips this block and is returned exactly as select
                // produced it.
                rtnResult = -10;
            }
        }

        endQueueSeq("getPurseInfo");
        DebugLog.d("JEH", "end getPurseInfo");
        mSecureElement.deselect();
        return rtnResult;
    }

    /**
     * Selects the applet and asks it for its version. A select status of 6999 returns -100 and any
     * other bad select status -10. A transport failure on the version command gives -11, or -103
     * unchanged. Any status word from the version command itself yields 0, with defaults stored
     * when it is not 9000.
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
            int startSw = (int)(rtnResult * 2) - 4;
            int endSw = startSw + 4;
            String sw = new String(transmitResponse.substring(startSw, endSw));
            // Only a select status of 9000 goes on to the version request; 6999 and other statuses
            // are told apart further down.
            if (sw.equalsIgnoreCase("9000")) {
                DebugLog.i(TAG, "applet select sw == 9000");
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
                    // Every parsed answer ends as success, because the error branches above
                    // substitute defaults.
                    rtnResult = 0;
                } else {
                    // Only transport failures reach this point: -103 passes through and anything
                    // else becomes -11.
                    if (rtnResult != -103) {
                        rtnResult = -11;
                    }
                }
            } else if (sw.equalsIgnoreCase("6999")) {
                DebugLog.i(TAG, "applet select sw == 6999");
                // -100 is the only code in this class derived from the select status 6999.
                rtnResult = -100;
            } else {
                DebugLog.i(TAG, "applet select sw != 9000");
                rtnResult = -10;
            }
        } else {
            // A select failure keeps -103 and maps any other negative value to -10.
            if (rtnResult != -103) {
                rtnResult = -10;
            }
        }

        // Deselects on every path before the turn is released.
        mSecureElement.deselect();
        DebugLog.d(TAG, "[getAppletVersion] result : " + rtnResult);
        endQueueSeq("getAppletVersion");
        return rtnResult;
    }

    /**
     * Reads the one-byte pay type. Only applet version 3 is queried; returns 0, -10 for select,
     * -11 for the data command, or -103 unchanged.
     */
    public long getPayType(int appletVersion, PurseInfoData data) {

        startQueueSeq("getPayType");

        DebugLog.d(TAG, "[getPayType]");
        DebugLog.i(TAG, "appletVersion : " + appletVersion);

        long rtnResult = 0;

        // For any other version, data gets status 6A81 and the call returns -60 without select or
        // deselect.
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

                    // The answer's first byte (two hex characters) is kept as the pay type;
                    // getInfo reads the same value from a binary file in a single command.
                    byte[] payTypeCommand = "00CA010201".getBytes();

                    DebugLog.i(TAG, "get data");
                    rtnResult = mSecureElement.transmit(payTypeCommand, selectResponse);
                    DebugLog.i(TAG, "get data result : " + rtnResult);
                    if (rtnResult >= 0) {
                        transmitResponse = new String(selectResponse);

                        startSw = (int)rtnResult - 4;
                        endSw = startSw + 4;
                        sw = new String(transmitResponse.substring(startSw, endSw));
                        data.setStatusWord(sw);

                        if (sw.equalsIgnoreCase("9000")) {
                            DebugLog.i(TAG, "get data sw == 9000");
                            DebugLog.i(TAG, "PayType : " + transmitResponse.substring(0, 2));
                            // Only characters 0..2 are kept, so any further response data is
                            // ignored.
                            data.setPayType(transmitResponse.substring(0, 2));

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
                if (rtnResult != -103) {
                    rtnResult = -10;
                }
            }

            mSecureElement.deselect();
        } else {
            // No card command is sent on this path; the status word is filled so callers see a
            // status value alongside -60.
            data.setStatusWord("6A81");
            rtnResult = -60;
        }

        DebugLog.d(TAG, "[getPayType] result : " + rtnResult);
        endQueueSeq("getPayType");
        return rtnResult;
    }

    /**
     * Reads the USIM type for applet version 3 only; other versions give -60 and status 6A81 with
     * no card traffic. Returns 0, -10, -11 or -103 as in getPayType.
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

                    // Same select-then-data pattern as getPayType, asking for a different data
                    // object.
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
                            DebugLog.i(TAG, "UsimType : " + transmitResponse.substring(2, 42));
                            // Skips the first response byte and keeps the next 20 bytes,
                            // characters 2..42. That is the same span getInfo reads as the USIM
                            // type from its binary file.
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
                if (rtnResult != -103) {
                    rtnResult = -10;
                }
            }

            mSecureElement.deselect();
        } else {
            // Mirrors getPayType's unsupported-version path: status 6A81, result -60, no select.
            data.setStatusWord("6A81");
            rtnResult = -60;
        }

        DebugLog.d(TAG, "[getUsimType] result : " + rtnResult);
        endQueueSeq("getUsimType");
        return rtnResult;
    }

    /**
     * appletVersion is only logged; unlike getPayType, every version is queried. Stores the first
     * response byte as the life cycle and returns 0, -10 for select, -11 for the data command, or
     * -103 unchanged.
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

                // The answer's first byte is the life-cycle value; the rest of the answer is
                // ignored.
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
                        // Two characters, so one byte of life-cycle state.
                        data.setAppletLifeCycle(transmitResponse.substring(0, 2));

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
            if (rtnResult != -103) {
                rtnResult = -10;
            }
        }

        mSecureElement.deselect();
        DebugLog.d(TAG, "[getAppletLifeCycle] result : " + rtnResult);
        endQueueSeq("getAppletLifeCycle");
        return rtnResult;
    }


    /**
     * Sends two caller-supplied commands, external authentication and then set life cycle, without
     * selecting. It therefore acts on whatever applet an earlier call left selected, for example
     * after initSecondIssue or initGetChallenge. On success it resets mSelected to 0 and keeps the
     * selection; on failure it deselects. Codes are -50 for authentication, -55 for the life-cycle
     * write, -80 for a null command, and -103 passed through.
     */
    @Override
    public long setAppletLifeCycle(PurseInfoData purseInfoData, ManageData manageData) {
        startQueueSeq("setAppletLifeCycle");
        DebugLog.d("zalbenix3", "[setAppletLifeCycle]");

        // -80 is also what a null ISSUE_EXTERAUTH returns, because that branch sends nothing and
        // leaves res at this starting value.
        long res = -80;
        byte[] resApdu = new byte[256];

        SEUtil.clearBuffer(resApdu);

        // Both commands come complete from manageData; this method adds nothing to them.
        if (manageData.getISSUE_EXTERAUTH() != null) {
            String commandAPDU = manageData.getISSUE_EXTERAUTH();
            DebugLog.i("zalbenix3", "externalAuth");
            res = mSecureElement.transmit(commandAPDU.getBytes(), resApdu);
            DebugLog.i("zalbenix3", "externalAuth result : " + res);
            if (res >= 0) {
                // res counts hex characters here, so the status word is its last four characters.
                String statusWord = new String(resApdu).substring((int)res - 4, (int)res);
                if (new String(statusWord).equalsIgnoreCase("9000")) {
                    DebugLog.i("zalbenix3", "externalAuth sw == 9000");
                    SEUtil.clearBuffer(resApdu);
                    // A null life-cycle command after a successful authentication still gives -80.
                    if (manageData.getSET_LIFE_CYCLE() != null) {
                        commandAPDU = manageData.getSET_LIFE_CYCLE();
                        DebugLog.i("zalbenix3", "set life cycle");
                        res = mSecureElement.transmit(commandAPDU.getBytes(), resApdu);
                        DebugLog.i("zalbenix3", "set life cycle result : " + res);
                        if (res >= 0) {
                            statusWord = new String(resApdu).substring((int)res - 4, (int)res);
                            if (new String(statusWord).equalsIgnoreCase("9000")) {
                                DebugLog.i("zalbenix3", "set life cycle sw == 9000");
                                // The applet stays selected after this success, because the
                                // deselect below runs only when res is negative.
                                mSelected = 0;
                                res = 0;
                            } else {
                                DebugLog.i("zalbenix3", "set life cycle sw != 9000");
                                res = -55;
                            }
                        } else {
                            if (res != -103) {
                                res = -55;
                            }
                        }
                    } else {
                        DebugLog.i("zalbenix3", "getSET_LIFE_CYCLE() is null");
                        res = -80;
                    }
                } else {
                    DebugLog.i("zalbenix3", "externalAuth sw != 9000");
                    res = -50;
                }
            } else {
                // -103 is kept; any other transport failure becomes -50.
                if (res == -103) { }
                else
                    res = -50;
            }
        } else {
            // No command is sent and res is still -80, so the deselect below runs.
            DebugLog.i("zalbenix3", "getISSUE_EXTERAUTH() is null");
        }

        // Deselects only on failure; a success leaves the session open for further commands.
        if (res < 0) {
            mSecureElement.deselect();
        }

        DebugLog.d("zalbenix3", "[setAppletLifeCycle] result : " + res);
        endQueueSeq("setAppletLifeCycle");
        return res;
    }


    /**
     * Selects the applet and reads the balance. Whenever the read answer is parsed, sw receives
     * its two status bytes, even when they are not 9000. On success balance[0] and mBalance
     * receive the value. balance must have at least one element and sw at least two. Returns 0,
     * -10, -13 or -103 unchanged.
     */
    @Override
    public long getBalance(int[] balance, byte[] sw) {
        startQueueSeq("getBalance");
        DebugLog.d("zalbenix3", "[getBalance]");

        // This starting value is replaced straight away by the select result.
        long res = -0xa;
        byte[] resApdu = new byte[256];
        String commandAPDU;

        // applet select
        res = mSecureElement.select(mAppletId, mAppletKey, resApdu);
        if (res >= 0) {
            // Select reports bytes, so the status word spans 2 × res - 4 .. 2 × res of the hex
            // text.
            String statusWord = new String(resApdu).substring((int)(res * 2) - 4, (int)(res * 2));
            if (new String(statusWord).equalsIgnoreCase("9000")) {
                DebugLog.i("zalbenix3", "applet select sw == 9000");
                SEUtil.clearBuffer(resApdu);

                // read balance
                commandAPDU = "904C000004";
                DebugLog.i("zalbenix3", "read balance");
                res = mSecureElement.transmit(commandAPDU.getBytes(), resApdu);
                DebugLog.i("zalbenix3", "read balance result : " + res);
                if (res >= 0) {
                    String read_apdu = new String(resApdu);
                    String read_sw = new String(read_apdu).substring((int)res - 4, (int)res);
                    // Each status byte is parsed from two hex digits and narrowed to a Java byte.
                    // For example, 6A82 gives sw[0] = 0x6A and sw[1] = (byte) 0x82, which reads as
                    // -126.
                    int sw1 = Integer.parseInt(read_sw.substring(0, 2), 16);
                    int sw2 = Integer.parseInt(read_sw.substring(2, 4), 16);
                    sw[0] = (byte)sw1;
                    sw[1] = (byte)sw2;
                    if (read_sw.equalsIgnoreCase("9000")) {
                        // The balance is the first four bytes read as hex, for example 0000C350
                        // gives 50000. A value of 80000000 or more does not fit an int and makes
                        // parseInt throw NumberFormatException.
                        mBalance = Integer.parseInt(read_apdu.substring(0, 8), 16);
                        balance[0] = mBalance;
                        res = 0;
                    } else {
                        res = -13;
                        DebugLog.i("zalbenix3", "read balance sw != 9000");
                    }
                } else {
                    if (res == -103) { }
                    else
                        res = -13;
                }
            } else {
                res = -10;
                DebugLog.i("zalbenix3", "applet select sw != 9000");
            }
        } else {
            if (res == -103) { }
            else
                res = -10;
        }

        // Deselects on every path; balance reads never keep a session open.
        mSecureElement.deselect();

        DebugLog.d("zalbenix3", "[getBalance] result : " + res);
        endQueueSeq("getBalance");
        return res;
    }


    /**
     * Applet version 3 only. Reads the single balance and stops with -13 if that fails. Then reads
     * the pair of balances logged as prepay and postpaid. All three values and the last status
     * word are put into result under four fixed keys, with -1 for any value not read. Other
     * versions get only the status key with 6A81 and a return of -60.
     */
    @Override
    public long getBalanceAll(int appletVersion, JSONObject result) {
        startQueueSeq("getBalanceAll");
        DebugLog.d("zalbenix3", "[getBalanceAll]");

        long res = -0xa;
        byte[] resApdu = new byte[256];
        String commandAPDU;

        DebugLog.i("zalbenix3", "appletVersion : " + appletVersion);
        // Other versions skip all card traffic, including select and deselect.
        if (appletVersion == 3) {
            // applet select
            DebugLog.i("zalbenix3", "applet select");
            res = mSecureElement.select(mAppletId, mAppletKey, resApdu);
            DebugLog.i("zalbenix3", "applet select result : " + res);
            if (res >= 0) {
                String statusWord = new String(resApdu).substring((int)(res * 2) - 4, (int)(res * 2));
                if (new String(statusWord).equalsIgnoreCase("9000")) {
                    DebugLog.i("zalbenix3", "applet select sw == 9000");
				    SEUtil.clearBuffer(resApdu);

                    // -1 marks a value that was not read, so callers can tell it apart from a real
                    // balance of zero.
                    int balance = -1;
                    int envBalance = -1;
                    int loadBalance = -1;
                    // Starts as the select status. If the second read fails at the transport, the
                    // JSON still carries the status of the first read.
                    String read_sw = statusWord;

                    // read balance
                    commandAPDU = "904C000004";
                    DebugLog.i("zalbenix3", "read balance");
                    res = mSecureElement.transmit(commandAPDU.getBytes(), resApdu);
                    DebugLog.i("zalbenix3", "read balance result : " + res);
                    if (res >= 0) {
                        String read_apdu = new String(resApdu);
                        read_sw = new String(read_apdu).substring((int)res - 4, (int)res);
                        if (read_sw.equalsIgnoreCase("9000")) {
                            DebugLog.i("zalbenix3", "read balance sw == 9000");
                            balance = Integer.parseInt(read_apdu.substring(0, 8), 16);
                            DebugLog.i("zalbenix3", "Balance : " + balance);
                        } else {
                            res = -13;
                            DebugLog.i("zalbenix3", "read balance sw != 9000");
                        }
                    } else {
                        if (res == -103) { }
                        else
                            res = -13;
                    }

                    // The pair of balances is only requested after the single balance succeeded;
                    // otherwise the call deselects and returns here without writing the JSON.
                    if (res < 0) {
                        mSecureElement.deselect();
                        DebugLog.d("zalbenix3", "[getBalanceAll] result : " + res);
                        endQueueSeq("getBalanceAll");
                        return res;
                    }

                    // read balance all
                    commandAPDU = "904C030008";
                    // The second read reuses the buffer without clearing it; only its first 2 × 8
                    // data characters and its status word are used.
                    DebugLog.i("zalbenix3", "read balance all");
                    res = mSecureElement.transmit(commandAPDU.getBytes(), resApdu);
                    DebugLog.i("zalbenix3", "read balance all result : " + res);
                    if (res >= 0) {
						String read_apdu = new String(resApdu);
						read_sw = new String(read_apdu).substring((int)res - 4, (int)res);
						if (read_sw.equalsIgnoreCase("9000")) {
							DebugLog.i("zalbenix3", "read balance all sw == 9000");
							// The answer holds two four-byte values at characters 0..8 and 8..16.
							// For example, 000003E8000007D0 gives 1000 and 2000.
							envBalance = Integer.parseInt(read_apdu.substring(0, 8), 16);
							DebugLog.i("zalbenix3", "Prepay Balance : " + envBalance);
							loadBalance = Integer.parseInt(read_apdu.substring(8, 16), 16);
							DebugLog.i("zalbenix3", "Postpaid Balance : " + loadBalance);
                            res = 0;
						} else {
                            // 6A86 counts as success; both paired values then stay -1 in the JSON.
                            // Any other non-9000 status gives -13.
                            if ( ! read_sw.equalsIgnoreCase("6A86")) {
                                DebugLog.i("zalbenix3", "read balance all sw != 9000");
                                res = -13;
							} else {
                                res = 0;
                                DebugLog.i("zalbenix3", "read balance all sw == 6A86");
                            }
						}
					} else {
                        if (res == -103) { }
                        else
                            res = -13;
					}

                    // The JSON is filled even when the second read failed, so a negative return
                    // can come with a valid single balance.
                    try {
                        result.put("\uc794\uc561", balance);
                        result.put("\uc120\ubd88\uc794\uc561", envBalance);
                        result.put("\ud6c4\ubd88\uc794\uc561", loadBalance);
                        result.put("\uc0c1\ud0dc\ucf54\ub4dc", read_sw);
                    } catch (JSONException e) {
                        // Ignore
                    }
                } else {
                    res = -10;
                    DebugLog.i("zalbenix3", "applet select sw != 9000");
                }
            } else {
                if (res == -103) { }
                else
                    res = -10;
            }

            mSecureElement.deselect();
        } else {
            // Only the status key is written on this path, with the value 6A81.
            try {
                result.put("\uc0c1\ud0dc\ucf54\ub4dc", "6A81");
            } catch (JSONException e) {
                // Ignore
            }
            res = -60;
        }

        DebugLog.d("zalbenix3", "[getBalanceAll] result : " + res);
        endQueueSeq("getBalanceAll");
        return res;
    }


    /**
     * Applet version 3 only. One binary read returns the pay type (first byte) and the USIM type
     * (next 20 bytes) together. Returns 0, -10 for select, -14 for the read, -60 with status 6A81
     * for other versions, or -103 unchanged.
     */
    public long getInfo(int appletVersion, PurseInfoData result){
        startQueueSeq("getInfo");
        DebugLog.d("zalbenix3", "[getInfo]");

        long res = 0;
        byte[] resApdu = new byte[256];
        String commandAPDU;

        DebugLog.i("zalbenix3", "appletVersion : " + appletVersion);
        // Other versions never touch the card.
        if (appletVersion == 3) {
            // applet select
            DebugLog.i("zalbenix3", "applet select");
            res = mSecureElement.select(mAppletId, mAppletKey, resApdu);
            DebugLog.i("zalbenix3", "applet select result : " + res);
            if (res >= 0) {
                String statusWord = new String(resApdu).substring((int)(res * 2) - 4, (int)(res * 2));
                if (new String(statusWord).equalsIgnoreCase("9000")) {
                    DebugLog.i("zalbenix3", "applet select sw == 9000");
                    SEUtil.clearBuffer(resApdu);

                    // read binary
                    commandAPDU = "00B0930015";
                    // One command covers both values that getPayType and getUsimType fetch
                    // separately.
                    DebugLog.i("zalbenix3", "read binary");
                    res = mSecureElement.transmit(commandAPDU.getBytes(), resApdu);
                    DebugLog.i("zalbenix3", "read binary result : " + res);
                    if(res >= 0) {
                        String read_apdu = new String(resApdu);
                        String read_sw = new String(read_apdu).substring((int)res - 4, (int)res);
                        result.setStatusWord(read_sw);
                        if (read_sw.equalsIgnoreCase("9000")) {
                            DebugLog.i("zalbenix3", "read binary sw == 9000");
                            DebugLog.i("zalbenix3", "PayType  : " + read_apdu.substring(0, 2));
                            DebugLog.i("zalbenix3", "UsimType : " + read_apdu.substring(2, 42));
                            // Same offsets as the two separate reads: 0..2 for the pay type, 2..42
                            // for the USIM type.
                            result.setPayType(read_apdu.substring(0, 2));
                            result.setUsimType(read_apdu.substring(2, 42));
                            res = 0;
                        }
                        else {
                            DebugLog.i("zalbenix3", "read binary sw != 9000");
                            res = -14;
                        }
                    } else {
                        if ( res == -103) { }
                        else
                            res = -14;
                    }
                } else {
                    res = -10;
                    DebugLog.i("zalbenix3", "applet select sw != 9000");
                }
            } else {
                if ( res == -103) { }
                else
                    res = -10;
            }

            mSecureElement.deselect();
        } else {
            // Status 6A81 is written to the result object while the applet stays untouched.
            result.setStatusWord("6A81");
            res = -60;
        }

        DebugLog.d("zalbenix3", "[getInfo] result : " + res);
        endQueueSeq("getInfo");

        return res;        
    }


    /**
     * Uses a cap of 20 records.
     */
    @Override
    public long getPurseRecordList(JSONObject result) {
        return getPurseRecordList(result, 20);
    }


    /**
     * Selects the applet, takes the card number from the select response, then reads purse records
     * 1, 2, 3 and so on. The loop stops after recordSize records, at 6A82 or 6A83 (result 0), at
     * any other status (-15), or at a transport failure (-103 kept, otherwise -15). The card
     * number, the count and the records read so far go into result whenever the select succeeded.
     */
    public long getPurseRecordList(JSONObject result, int recordSize) {
        startQueueSeq("getPurseRecordList");
        DebugLog.d("zalbenix3", "[getPurseRecordList]");

        long res = 0;
        byte[] resApdu = new byte[256];
        String commandAPDU;

        // applet select
        DebugLog.i("zalbenix3", "applet select");
        res = mSecureElement.select(mAppletId, mAppletKey, resApdu);
        DebugLog.i("zalbenix3", "applet select result : " + res);
        if (res >= 0) {
            String statusWord = new String(resApdu).substring((int)(res * 2) - 4, (int)(res * 2));
            if (new String(statusWord).equalsIgnoreCase("9000")) {
                // Characters 16..32 of the select response are the IDep field of the purse layout
                // parsed in getPurseInfo.
                String cardNumber = new String(resApdu).substring(16, 32);
                DebugLog.i("zalbenix3", "applet select sw == 9000");
                // index is the number of the next record to request, so index - 1 is always the
                // number stored.
                int index = 1;
                JSONArray recordList = new JSONArray();
                while (res >= 0) {
                    SEUtil.clearBuffer(resApdu);
                    // The record number from SEUtil.transNum2b is placed right after the command
                    // header, so each pass asks for the next record.
                    String indexNumber = SEUtil.transNum2b(index);

                    // read record
                    commandAPDU = "00B2" + indexNumber + "241A";
                    DebugLog.i("zalbenix3", "read record [" + indexNumber + "]");
                    res = mSecureElement.transmit(commandAPDU.getBytes(), resApdu);
                    DebugLog.i("zalbenix3", "read record [" + indexNumber + "] result : " + res);
                    if (res >= 0) {
                        String read_apdu = new String(resApdu);
                        String read_sw = new String(read_apdu).substring((int)res - 4, (int)res);

                        // A fresh PurseData per record; only successful records are added to the
                        // array.
                        PurseData purseData = new PurseData();
                        purseData.setStatusWord(read_sw);

                        if (read_sw.equalsIgnoreCase("9000")) {
                            DebugLog.i("zalbenix3", "read record [" + indexNumber + "] sw == 9000");
                            purseData.setTag(read_apdu.substring(0, 2));
                            purseData.setLength(read_apdu.substring(2, 4));
                            purseData.setBalEp(read_apdu.substring(4, 12));
                            purseData.setNtEp(read_apdu.substring(12, 20));
                            purseData.setM(read_apdu.substring(20, 28));
                            purseData.setIdSam(read_apdu.substring(28, 44));
                            purseData.setNtSam(read_apdu.substring(44, 52));
                            DebugLog.i("zalbenix3", "Tag   : " + read_apdu.substring(0, 2));
                            DebugLog.i("zalbenix3", "Length: " + read_apdu.substring(2, 4));
                            DebugLog.i("zalbenix3", "BalEp : " + read_apdu.substring(4, 12));
                            DebugLog.i("zalbenix3", "NtEp  : " + read_apdu.substring(12, 20));
                            DebugLog.i("zalbenix3", "M     : " + read_apdu.substring(20, 28));
                            DebugLog.i("zalbenix3", "IdSam : " + read_apdu.substring(28, 44));
                            DebugLog.i("zalbenix3", "NtSam : " + read_apdu.substring(44, 52));
                            recordList.put(purseData.getJson());
                            // The post-increment compares before counting up. With recordSize 20,
                            // after record 20 the test 20 < 20 fails and the loop stops with index
                            // 21, reporting 20. With recordSize 0 or less the first record is
                            // still read and reported.
                            if (index++ < recordSize) { }
                            else {
                                res = 0;
                                break;
                            }
                        } else {
                            DebugLog.i("zalbenix3", "read record [" + indexNumber + "] sw != 9000");
                            // 6A82 and 6A83 end the list normally. index was not incremented for
                            // this read, so index - 1 counts only stored records.
                            if ( ! read_sw.equalsIgnoreCase("6A82") && ! read_sw.equalsIgnoreCase("6A83")) {
                                res = -15;
                            } else {
                                res = 0;
                                break;
                            }
                        }
                    } else {
                        // -103 leaves the loop with the value unchanged; other transport failures
                        // become -15. Either way the records read so far are reported.
                        if (res == -103) {
                            break;
                        } else
                            res = -15;
                        break;
                    }
                }

                try {
                    result.put("\uce74\ub4dc\ubc88\ud638", cardNumber);
                    // Count of stored records, which can be 0 when the first read ends the list.
                    result.put("\ucd5c\uadfc\ub0b4\uc5ed\uac1c\uc218", index - 1);
                    result.put("\ucd5c\uadfc\ub0b4\uc5ed", recordList);
                } catch (JSONException e) {
                    // Ignore
                }
            } else {
                res = -10;
                DebugLog.i("zalbenix3", "applet select sw != 9000");
            }
        } else {
            if ( res == -103) { }
            else
                res = -10;
        }

        // Deselects on every path, including the ones where the JSON was not written.
        mSecureElement.deselect();

        DebugLog.d("zalbenix3", "[getPurseRecordList] result : " + res);
        endQueueSeq("getPurseRecordList");
        return res;
    }


    /**
     * Reads only purse record 1 and returns its balance field as an int. Returns -1 when select,
     * the read or the status check fails, and also when the card has no records (6A82/6A83). The
     * status codes computed along the way are only logged.
     */
    public int getBalance() {
        startQueueSeq("getPurseRecordList");
        DebugLog.d("zalbenix3", "[getPurseRecordList]");

        // -1 is returned on every failure, so a card balance of -1 cannot be told apart from an
        // error.
        int balance = -1;
        long res = 0;
        byte[] resApdu = new byte[256];
        String commandAPDU;

        // applet select
        DebugLog.i("zalbenix3", "applet select");
        res = mSecureElement.select(mAppletId, mAppletKey, resApdu);
        DebugLog.i("zalbenix3", "applet select result : " + res);
        if (res >= 0) {
            String statusWord = new String(resApdu).substring((int)(res * 2) - 4, (int)(res * 2));
            if (new String(statusWord).equalsIgnoreCase("9000")) {
                DebugLog.i("zalbenix3", "applet select sw == 9000");
                int index = 1;
                JSONArray recordList = new JSONArray();
                // res is non-negative here, so exactly one record is read; nothing loops.
                if (res >= 0) {
                    SEUtil.clearBuffer(resApdu);
                    String indexNumber = SEUtil.transNum2b(index);

                    // read record
                    commandAPDU = "00B2" + indexNumber + "241A";
                    DebugLog.i("zalbenix3", "read record [" + indexNumber + "]");
                    res = mSecureElement.transmit(commandAPDU.getBytes(), resApdu);
                    DebugLog.i("zalbenix3", "read record [" + indexNumber + "] result : " + res);
                    if (res >= 0) {
                        String read_apdu = new String(resApdu);
                        String read_sw = new String(read_apdu).substring((int)res - 4, (int)res);

                        PurseData purseData = new PurseData();
                        purseData.setStatusWord(read_sw);

                        if (read_sw.equalsIgnoreCase("9000")) {
                            DebugLog.i("zalbenix3", "read record [" + indexNumber + "] sw == 9000");
                            purseData.setTag(read_apdu.substring(0, 2));
                            purseData.setLength(read_apdu.substring(2, 4));
                            purseData.setBalEp(read_apdu.substring(4, 12));
                            purseData.setNtEp(read_apdu.substring(12, 20));
                            purseData.setM(read_apdu.substring(20, 28));
                            purseData.setIdSam(read_apdu.substring(28, 44));
                            purseData.setNtSam(read_apdu.substring(44, 52));
                            DebugLog.i("zalbenix3", "Tag   : " + read_apdu.substring(0, 2));
                            DebugLog.i("zalbenix3", "Length: " + read_apdu.substring(2, 4));
                            DebugLog.i("zalbenix3", "BalEp : " + read_apdu.substring(4, 12));
                            DebugLog.i("zalbenix3", "NtEp  : " + read_apdu.substring(12, 20));
                            DebugLog.i("zalbenix3", "M     : " + read_apdu.substring(20, 28));
                            DebugLog.i("zalbenix3", "IdSam : " + read_apdu.substring(28, 44));
                            DebugLog.i("zalbenix3", "NtSam : " + read_apdu.substring(44, 52));
                            // Balance is characters 4..12 of the record read as hex, for example
                            // 000186A0 gives 100000. Values of 80000000 or more make parseInt
                            // throw.
                            balance = Integer.parseInt(read_apdu.substring(4, 12), 16);

                            recordList.put(purseData.getJson());
                            res = 0;
                        } else {
                            DebugLog.i("zalbenix3", "read record [" + indexNumber + "] sw != 9000");
                            if ( ! read_sw.equalsIgnoreCase("6A82") && ! read_sw.equalsIgnoreCase("6A83")) {
                                res = -15;
                            } else {
                                res = 0;
                            }
                        }
                    } else {
                        // A transport failure keeps balance at -1 whatever res becomes.
                        if (res == -103) {
                        } else
                            res = -15;
                    }
                }
            } else {
                res = -10;
                DebugLog.i("zalbenix3", "applet select sw != 9000");
            }
        } else {
            if (res == -103) { }
            else
                res = -10;
        }

        mSecureElement.deselect();

        DebugLog.d("zalbenix3", "[getPurseRecordList] result : " + res);
        endQueueSeq("getPurseRecordList");
        // The status code in res is dropped; only the balance leaves this method.
        return balance;
    }


    /**
     * Uses a cap of 20 records.
     */
    @Override
    public long getPurseMobileRecordList(int appletVersion, JSONObject result) {
        return getPurseMobileRecordList(appletVersion, result, 20);
    }

	
	/**
	 * 최근 내역 조회
	 * @param version Applet 버전
	 * @param json 내역 조회 결과 반환
	 * @param maxCount 최대 조회 건수
	 * @return 0 성공, 음수 오류
	 */
	public long getPurseMobileRecordList(int version, JSONObject json, int maxCount) {
		// Returns 0 when the list ends normally, -15 on a read error, -10 on select, -60 for
		// versions other than 3, or -103 unchanged. The JSON receives the count and record array
		// whenever the select succeeded.
		startQueueSeq("getPurseMobileRecordList");
		
		DebugLog.d("zalbenix3", "[getPurseMobileRecordList]");
		
		DebugLog.i("zalbenix3", "appletVersion : " + version);
		
		long result;
		
		// Any other version gets only the status key with 6A81 and a return of -60, with no card
		// traffic.
		if(version == 3) {
			byte[] recvBuffer = new byte[256];
			
			DebugLog.i("zalbenix3", "applet select");
			result = mSecureElement.select(mAppletId, mAppletKey, recvBuffer);
			DebugLog.i("zalbenix3", "applet select result : " + result);
			if(result >= 0) { //0 이상 반환값은 성공
				String recvStr = new String(recvBuffer);		
				
				String sw = new String(recvStr.substring((int)(result*2-4), (int)(result*2)));
				if(sw.equalsIgnoreCase("9000")) {
					DebugLog.i("zalbenix3", "applet select sw == 9000");
					
					// cnt is the number of the next record to request; cnt - 1 is stored in the
					// JSON.
					int cnt = 1;
					
					JSONArray ja = new JSONArray();
					// Loops while the last transmit succeeded; every exit inside the body is an
					// explicit break.
					while(result >= 0)
					{
						SEUtil.clearBuffer(recvBuffer);
						String nrec = SEUtil.transNum2b(cnt);
						// Same loop shape as getPurseRecordList but a different record: besides
						// balance, counter and amount it carries balance before and after, a
						// status byte, a 7-byte timestamp and a type byte.
						String apduTx = "00B2"+	nrec +"8C1F";
						DebugLog.i("zalbenix3", "read record [" + nrec + "]");						
						result = mSecureElement.transmit(apduTx.getBytes(), recvBuffer);
						DebugLog.i("zalbenix3", "read record [" + nrec + "] result : " + result);
						if(result >= 0) //0 이상 반환값은 성공
						{							
							String recvStrSub = new String(recvBuffer);
							// transmit reports hex characters, so the status word is the last four
							// of them.
							String recvCode = new String(recvStrSub.substring((int)result - 4, (int)result));
							
							PurseMobileData pmd = new PurseMobileData();
							
							pmd.setStatusWord(recvCode);
							
							if(recvCode.equalsIgnoreCase("9000")) {
								
								DebugLog.i("zalbenix3", "read record [" + nrec + "] sw == 9000");
								
								DebugLog.i("zalbenix3", "Tag      : " + recvStrSub.substring(0, 2	));
								DebugLog.i("zalbenix3", "Length   : " + recvStrSub.substring(2, 4	));
								DebugLog.i("zalbenix3", "BalEp    : " + recvStrSub.substring(4, 12  ));
								DebugLog.i("zalbenix3", "NtEp     : " + recvStrSub.substring(12,20  ));
								DebugLog.i("zalbenix3", "M        : " + recvStrSub.substring(20,28  ));
								DebugLog.i("zalbenix3", "BalEpPre : " + recvStrSub.substring(28,36  ));
								DebugLog.i("zalbenix3", "BalEpPost: " + recvStrSub.substring(36,44  ));
								DebugLog.i("zalbenix3", "Status   : " + recvStrSub.substring(44,46  ));
								DebugLog.i("zalbenix3", "Datetime : " + recvStrSub.substring(46,60  ));
								DebugLog.i("zalbenix3", "Type     : " + recvStrSub.substring(60,62 	));
								
								// Offsets are hex characters, two per byte; the layout ends at 62,
								// so a record shorter than 31 data bytes makes substring throw.
								pmd.setTag(recvStrSub.substring(0, 2							));
								pmd.setLength(recvStrSub.substring(2, 4							));
								pmd.setBalEp(recvStrSub.substring(4, 12							));
								pmd.setNtEp(recvStrSub.substring(12, 20							));
								pmd.setM(recvStrSub.substring(20, 28                            ));
								pmd.setBalEpPre(recvStrSub.substring(28, 36                     ));
								pmd.setBalEpPost(recvStrSub.substring(36, 44                    ));
								pmd.setStatus(recvStrSub.substring(44, 46                       ));
								pmd.setDatetime(recvStrSub.substring(46, 60                     ));
								pmd.setType(recvStrSub.substring(60, 62						    ));
								
								ja.put(pmd.getJson());
								
								// maxCount 건까지만 읽음
								if(++cnt <= maxCount)
								{
									continue;
								}
								// Pre-increment: with maxCount 20, cnt reaches 21 after the
								// twentieth record, the test fails and the loop stops, reporting
								// 20. With maxCount 0 the first record is still read and the count
								// is 1.
								result = 0;
								break;
							}
							else 
							{
								DebugLog.i("zalbenix3", "read record [" + nrec + "] sw != 9000");
								
								// 6A82 and 6A83 end the list with success; cnt was not advanced,
								// so the count excludes this read.
								if(recvCode.equalsIgnoreCase("6A82") || recvCode.equalsIgnoreCase("6A83"))
								{
									result = 0;
									break;
								}
								
								result = -15;
								break;
							}
						}
						else if(result == -103)
						{
							// -103 is kept and the records read so far are still reported.
							break;
						}
						else
						{							
							// Any other transport failure becomes -15; the JSON is still filled
							// below.
							result = -15;
							break;
						}
					}
					try {
						// Written on every exit from the loop, including errors, so callers always
						// get a count matching the array.
						json.put("최근내역개수", cnt-1);
						json.put("최근내역", ja);
					} catch (JSONException e) {}
				}
				else
				{
					DebugLog.i("zalbenix3", "applet select sw != 9000");
					
					result = -10;
				}
			}
			else if(result != -103)
			{
				result = -10;
			}			
			// Only the version-3 path deselects, because only that path selected.
			mSecureElement.deselect();
		}
		else
		{
			// The status key is the only JSON entry on this path.
			try {
				json.put("상태코드", "6A81");
			} catch (JSONException e) {}
	
			result = -60;
		}
		DebugLog.d("zalbenix3", "[getPurseMobileRecordList] result : " + result);

		endQueueSeq("getPurseMobileRecordList");
		
		return result;
	}

	
	/**
	 * 교통 정보 내역 조회
	 * @param json 교통 정보 조회 결과 반환
	 * @return 0 성공, 음수 오류
	 */
	@Override
	public long getTransRecordList(JSONObject json) {
		
		// Reads the transport records with no version check and no cap. Returns 0 when the card
		// answers 6A82 or 6A83, -15 on another status or transport failure, -10 on select, or -103
		// unchanged. Count and array go into the JSON whenever the select succeeded.
		startQueueSeq("getTransRecordList");
		
		DebugLog.d("zalbenix3", "[getTransRecordList]");
		
		long result;
		
		byte[] recvBuffer = new byte[256];

		DebugLog.i("zalbenix3", "applet select");
		result = mSecureElement.select(mAppletId, mAppletKey, recvBuffer);
		DebugLog.i("zalbenix3", "applet select result : " + result);		
		
		// A negative select result skips the whole block and reaches the mapping at the end.
		if(result >= 0) { //0 이상 반환값은 성공
			String recvStr = new String(recvBuffer);			
			// Select reports bytes, so the hex status word spans 2 × result - 4 .. 2 × result.
			String s = new String(recvStr.substring((int)(result*2-4), (int)(result*2)));
			if(s.equalsIgnoreCase("9000")) {
				DebugLog.i("zalbenix3", "applet select sw == 9000");				
			
				JSONArray ja = new JSONArray();
				int cnt;
				// No upper bound: records are read until the card answers something other than
				// 9000 or the transport fails. cnt advances only after a completed pass and every
				// exit is a break, so cnt - 1 equals the records stored. For example, records 1..3
				// read and 6A83 on record 4 gives 3.
				for(cnt=1;(result >= 0);cnt++)
				{
					SEUtil.clearBuffer(recvBuffer);
					String nrec = SEUtil.transNum2b(cnt);
					// The record number goes after the header; the parsed layout reaches character
					// 104, so each record carries at least 52 data bytes.
					String apdu = "00B2"+ nrec + "1C34";

					DebugLog.i("zalbenix3", "read record [" + nrec + "]");
					result = mSecureElement.transmit(apdu.getBytes(), recvBuffer);
					DebugLog.i("zalbenix3", "read record [" + nrec + "] result : " + result);
					if(result >= 0) { //0 이상 반환값은 성공
						String recvStrSub = new String(recvBuffer);
						String recvCode = new String(recvStrSub.substring((int)result - 4, (int)result));
						
						TransData td = new TransData();
						
						td.setStatusWord(recvCode);						
						
						if(recvCode.equalsIgnoreCase("9000")) {
							DebugLog.i("zalbenix3", "read record [" + nrec + "] sw == 9000");
							
							DebugLog.i("zalbenix3", "Tag         : " + recvStrSub.substring(0, 2));
							DebugLog.i("zalbenix3", "Length      : " + recvStrSub.substring(2, 4));

							DebugLog.i("zalbenix3", "InOut       : " + recvStrSub.substring(4, 6));
							DebugLog.i("zalbenix3", "TransCount  : " + recvStrSub.substring(6, 8));
							DebugLog.i("zalbenix3", "TransId     : " + recvStrSub.substring(8, 10));
							DebugLog.i("zalbenix3", "Station     : " + recvStrSub.substring(10, 18));
							DebugLog.i("zalbenix3", "Vehicle     : " + recvStrSub.substring(18, 22));
							DebugLog.i("zalbenix3", "Datetime    : " + recvStrSub.substring(22, 36));
							DebugLog.i("zalbenix3", "Distance    : " + recvStrSub.substring(36, 42));
							DebugLog.i("zalbenix3", "Amount      : " + recvStrSub.substring(42, 48));
							DebugLog.i("zalbenix3", "TermId      : " + recvStrSub.substring(48, 56));
							DebugLog.i("zalbenix3", "MultiPass   : " + recvStrSub.substring(56, 68));
							DebugLog.i("zalbenix3", "AccInOut    : " + recvStrSub.substring(68, 72));
							DebugLog.i("zalbenix3", "AccFare     : " + recvStrSub.substring(72, 80));
							DebugLog.i("zalbenix3", "MaxBaseFare1: " + recvStrSub.substring(80, 84));
							DebugLog.i("zalbenix3", "MaxBaseFare2: " + recvStrSub.substring(84, 88));
							DebugLog.i("zalbenix3", "MaxBaseFare3: " + recvStrSub.substring(88, 92));
							DebugLog.i("zalbenix3", "TransFare   : " + recvStrSub.substring(92, 96));
							DebugLog.i("zalbenix3", "PenalFare   : " + recvStrSub.substring(96, 100));
							DebugLog.i("zalbenix3", "PostPayFare : " + recvStrSub.substring(100, 104));

							// Offsets are hex characters, two per byte; fields after 48 hold
							// terminal, multi-pass and fare data as named by their setters.
							td.setTag(recvStrSub.substring(0, 2));
							td.setLength(recvStrSub.substring(2, 4));

							td.setInOut(recvStrSub.substring(4, 6));
							td.setTransCount(recvStrSub.substring(6, 8));
							td.setTransId(recvStrSub.substring(8, 10));
							td.setStation(recvStrSub.substring(10, 18));
							td.setVehicle(recvStrSub.substring(18, 22));
							td.setDatetime(recvStrSub.substring(22, 36));
							td.setDistance(recvStrSub.substring(36, 42));
							td.setAmount(recvStrSub.substring(42, 48));

							td.setTermId(recvStrSub.substring(48, 56));
							td.setMultiPass(recvStrSub.substring(56, 68));
							td.setAccInOut(recvStrSub.substring(68, 72));
							td.setAccFare(recvStrSub.substring(72, 80));
							td.setMaxBaseFare1(recvStrSub.substring(80, 84));
							td.setMaxBaseFare2(recvStrSub.substring(84, 88));
							td.setMaxBaseFare3(recvStrSub.substring(88, 92));
							td.setTransFare(recvStrSub.substring(92, 96));
							td.setPenalFare(recvStrSub.substring(96, 100));
							td.setPostPayFare(recvStrSub.substring(100, 104));
							
							ja.put(td.getJson());

						}
						else
						{
							DebugLog.i("zalbenix3", "read record [" + nrec + "] sw != 9000");
							
							// 6A82/6A83 mark the end of the list and give success.
							if(recvCode.equalsIgnoreCase("6A82") || recvCode.equalsIgnoreCase("6A83"))
							{
								result = 0;
								break;
							}
							
							result = -15;
							break;
						}
					}
					else if(result == -103)
					{
						// -103 stops the loop and is returned as is.
						break;
					}
					else
					{
						result = -15;
						break;
					}
				}
				// Filled on every exit from the loop, so partial lists come with an error code.
				try {
					json.put("교통내역개수", cnt-1);
					json.put("교통내역", ja);
				} catch (JSONException e) {}
			}
			else
			{
				DebugLog.i("zalbenix3", "applet select sw != 9000");
				
				result = -10;
			}
		}
		else
		{
			// -103 is kept; any other select failure becomes -10.
			if(result != -103)
			result = -10;
		}
		mSecureElement.deselect();
		
		DebugLog.d("zalbenix3", "[getTransRecordList] result : " + result);

		endQueueSeq("getTransRecordList");
		
		return result;
	}

	
	/**
	 * 로그 내역 조회
	 * @param version 카드 Applet 버전
	 * @param json 로그 내역 조회 결과 반환
	 * @return 0 성공, 음수 오류
	 */
	public long getLogRecordList(int version, JSONObject json) {
		// Applet version 3 only; returns 0, -15, -10, -60 with status 6A81 for other versions, or
		// -103 unchanged, and fills the count and array whenever the select succeeded.
		startQueueSeq("getLogRecordList");
		
		DebugLog.d("zalbenix3", "[getLogRecordList]");
		
		DebugLog.i("zalbenix3", "appletVersion : " + version);
		
		long result;

		// Other versions skip the card entirely.
		if(version == 3) 
		{
			byte[] recvBuffer = new byte[256];
			
			DebugLog.i("zalbenix3", "applet select");
			result = mSecureElement.select(mAppletId, mAppletKey, recvBuffer);
			DebugLog.i("zalbenix3", "applet select result : " + result);
			if(result >= 0) 
			{ 
				//0 이상 반환값은 성공

				String recvStr = new String(recvBuffer);
				// Status word of the select response, located from its byte count.
				String s = new String(recvStr.substring((int)(result*2-4), (int)(result*2)));
				if(s.equalsIgnoreCase("9000")) {
					DebugLog.i("zalbenix3", "applet select sw == 9000");
					
					JSONArray ja = new JSONArray();
					int cnt;
					// Uncapped like getTransRecordList: reads until the card stops answering 9000
					// or the transport fails, so cnt - 1 counts the stored entries.
					for(cnt=1;(result >=0);cnt++)
					{
						SEUtil.clearBuffer(recvBuffer);
						String nrec = SEUtil.transNum2b(cnt);
						// Each log record has at least 32 data bytes; the parsed layout ends at
						// character 64.
						String apdu = "00B2"+ nrec + "AC20";
						DebugLog.i("zalbenix3", "read record [" + nrec + "]");
						result = mSecureElement.transmit(apdu.getBytes(), recvBuffer);
						DebugLog.i("zalbenix3", "read record [" + nrec + "] result : " + result);
						if(result >= 0) { //0 이상 반환값은 성공

							String recvStrSub = new String(recvBuffer);
							String recvCode = new String(recvStrSub.substring((int)result - 4, (int)result));
							
							LogData logdata = new LogData();
							
							logdata.setStatusWord(recvCode);
							
							
							if(recvCode.equalsIgnoreCase("9000")) {
								
								DebugLog.i("zalbenix3", "read record [" + nrec + "] sw == 9000");
								
								DebugLog.i("zalbenix3", "Trt      : " + recvStrSub.substring(0, 2    ));
								DebugLog.i("zalbenix3", "Length   : " + recvStrSub.substring(2, 4    ));
								DebugLog.i("zalbenix3", "NtEp     : " + recvStrSub.substring(4, 12   ));
								DebugLog.i("zalbenix3", "IdCenter : " + recvStrSub.substring(12,14   ));
								DebugLog.i("zalbenix3", "IdSam    : " + recvStrSub.substring(14,30   ));
								DebugLog.i("zalbenix3", "Par      : " + recvStrSub.substring(30,32   ));
								DebugLog.i("zalbenix3", "PvVold   : " + recvStrSub.substring(32,40   ));
								DebugLog.i("zalbenix3", "PvNew    : " + recvStrSub.substring(40,48   ));
								DebugLog.i("zalbenix3", "Datetime : " + recvStrSub.substring(48, 62  ));
								DebugLog.i("zalbenix3", "Type     : " + recvStrSub.substring(62, 64  ));
								
								// Field offsets in hex characters: counter 4..12, SAM id 14..30,
								// old and new values 32..48, timestamp 48..62 and type 62..64.
								logdata.setTrt(recvStrSub.substring(0, 2								));
								logdata.setLength(recvStrSub.substring(2, 4								));
								logdata.setNtEp(recvStrSub.substring(4, 12								));
								logdata.setIdCenter(recvStrSub.substring(12, 14                         ));
								logdata.setIdSam(recvStrSub.substring(14, 30                            ));
								logdata.setPar(recvStrSub.substring(30, 32                              ));
								logdata.setPvVold(recvStrSub.substring(32, 40                           ));
								logdata.setPvNew(recvStrSub.substring(40, 48							));
								logdata.setDatetime(recvStrSub.substring(48, 62                         ));
								logdata.setType(recvStrSub.substring(62, 64                             ));
								ja.put(logdata.getJson());
							}
							else 
							{
								DebugLog.i("zalbenix3", "read record [" + nrec + "] sw != 9000");
								
								// 6A82 and 6A83 end the list normally; other statuses give -15.
								if(recvCode.equalsIgnoreCase("6A82") || recvCode.equalsIgnoreCase("6A83"))
								{
									result = 0;
									break;
								}
								
								result = -15;
								break;
							}
						}
						else if(result == -103)
						{
							break;
						}
						else
						{							
							result = -15;
							break;
						}
					}
					try {
						// Count and array are written whichever way the loop ended.
						json.put("로그내역개수", cnt-1);
						json.put("로그내역", ja);
					} catch (JSONException e) {}
				}
				else
				{
					DebugLog.i("zalbenix3", "applet select sw != 9000");					
					result = -10;
				}
			}
			else if(result != -103)
			{
				result = -10;
			}
			mSecureElement.deselect();
		}
		else
		{
			// Only the status key is written for unsupported versions.
			try {
				json.put("상태코드", "6A81");
			} catch (JSONException e) {}
	
			result = -60;
		}
		DebugLog.d("zalbenix3", "[getLogRecordList] result : " + result);

		endQueueSeq("getLogRecordList");
		
		return result;
	}

		
		
	/**
	 * 어플리케이션 선택, 충전 초기화 명령
	 * @param amount 충전 금액
	 * @param data 충전 데이터
	 * @return 0 성공, 음수 오류
	 */
	@Override
	public long initLoad(int amount, LoadUnloadData data) {
		// Returns 0 after a successful initialize-load, leaving the applet selected and mSelected
		// at 1 for load. A bad select status gives -10, the load step -20, and -103 is kept
		// unchanged.
		startQueueSeq("initLoad");
		
		DebugLog.d("zalbenix3", "[initLoad]");
		
		long result;
		
		byte[] recvBuffer = new byte[256];
		
		// A zero or negative amount is rejected before any card traffic, with status 9101 in data
		// and -20. deselect is still called, though nothing was selected in this call.
		if(amount <= 0) {
			data.setStatusWord("9101");
			mSecureElement.deselect();
			endQueueSeq("initLoad");
			return -20;
		}
		
		DebugLog.i("zalbenix3", "applet select");
		result = mSecureElement.select(mAppletId, mAppletKey, recvBuffer);
		DebugLog.i("zalbenix3", "applet select result : " + result);
		if(result >= 0) { //0 이상 반환값은 성공
			String recvStr = new String(recvBuffer);
			String s = new String(recvStr.substring((int)(result*2-4), (int)(result*2)));
			if(s.equalsIgnoreCase("9000")) {
				DebugLog.i("zalbenix3", "applet select sw == 9000");
				
				DebugLog.i("zalbenix3", "initialize load");
				SEUtil.clearBuffer(recvBuffer);
				// The command is a fixed header, the amount formatted by SEUtil.transNum8b, and a
				// fixed trailing byte.
				String apduTx = "9040"+"000004"+SEUtil.transNum8b(amount)+"1E";
				result = mSecureElement.transmit(apduTx.getBytes(), recvBuffer);
				DebugLog.i("zalbenix3", "initialize load result : " + result);
				if(result >= 0) { //0 이상 반환값은 성공
					String recvStrSub = new String(recvBuffer);
					
					String recvCode = new String(recvStrSub.substring((int)result - 4, (int)result));
					
					data.setStatusWord(recvCode);
					
						
					// Only 9000 moves on; any other status gives -20 and the deselect below.
					if(recvCode.equalsIgnoreCase("9000")) {
						DebugLog.i("zalbenix3", "initialize load sw == 9000");
						DebugLog.i("zalbenix3", "AlgEp    : " + recvStrSub.substring(0, 2  ));
						DebugLog.i("zalbenix3", "BalEp    : " + recvStrSub.substring(2, 10 ));
						DebugLog.i("zalbenix3", "IdCenter : " + recvStrSub.substring(10,12 ));
						DebugLog.i("zalbenix3", "IdEp     : " + recvStrSub.substring(12,28 ));
						DebugLog.i("zalbenix3", "NtEp     : " + recvStrSub.substring(28,36 ));
						DebugLog.i("zalbenix3", "rEp      : " + recvStrSub.substring(36,52 ));
						DebugLog.i("zalbenix3", "Sign1    : " + recvStrSub.substring(52,60 ));
						
						// Response layout in hex characters: algorithm 0..2, balance 2..10, center
						// 10..12, purse id 12..28, counter 28..36, random value 36..52 and Sign1
						// 52..60. load later expects IdLsam, NtLsam and Sign2 set by the caller on
						// the same data object.
						data.setAlgEp(recvStrSub.substring(0, 2            ));
						data.setBalEp(recvStrSub.substring(2, 10          ));
						data.setIdCenter(recvStrSub.substring(10,12        ));
						data.setIdEp(recvStrSub.substring(12,28          ));
						data.setNtEp(recvStrSub.substring(28,36          ));
						data.setrEp(recvStrSub.substring(36,52            ));
						data.setSign1(recvStrSub.substring(52,60          ));
						result = 0;
						// Marks a pending offline load; load runs only when this is 1. The applet
						// stays selected because the deselect below runs only on failure.
						mSelected = 1; 
						
						
					}
					else
					{
						DebugLog.i("zalbenix3", "initialize load sw != 9000");
						
						// -20 covers both a bad status and a non-103 transport failure.
						result = -20;						
					}
				}
				else if(result != -103)
				{
					result = -20;
				}
			}
			else
			{
				DebugLog.i("zalbenix3", "applet select sw != 9000");
				
				result = -10;
			}
		}
		else
		{
			if(result != -103)
			result = -10;
		}
		// Failures end the session; a success keeps it for load.
		if(result < 0){
			mSecureElement.deselect();
		}
		
		DebugLog.d("zalbenix3", "[initLoad] result : " + result);

		endQueueSeq("initLoad");
		
		return result;
	}


	/**
	 * 실충전 실행 명령
	 * @param data 충전 데이터
	 * @return 0 성공, 음수 오류
	 */
	@Override
	public long load(LoadUnloadData data) {
		
		// Returns 0 after the load command succeeds, -21 on failure, -70 when no initLoad is
		// pending, or -103 unchanged. It deselects on every path.
		startQueueSeq("load");
		
		DebugLog.d("zalbenix3", "[load]");
		
		long result; 
		
		// Needs a successful initLoad since the last reset; any other mSelected value returns -70
		// without sending anything, but the applet is still deselected.
		if(mSelected == 1) {

			byte[] recvBuffer = new byte[256];

			String apduTx = null;
			SEUtil.clearBuffer(recvBuffer);
			
			// With both datetime and type present, the long form appends them after the SAM id,
			// counter and Sign2; otherwise the short form sends only those three. A null among
			// those three is concatenated as the text null.
			if(data.getDatetime() != null && data.getType() != null) {
				apduTx = "9042000118"+
						data.getIdLsam()+
						data.getNtLsam()+
						data.getSign2()+
						data.getDatetime()+
						data.getType()+
						"08";
			} else {
				// The short form differs from the long one in its header and carries no datetime
				// or type.
				apduTx = "9042000010"+
						data.getIdLsam()+
						data.getNtLsam()+
						data.getSign2()+
						"08";
			}

			DebugLog.i("zalbenix3", "load");
			result = mSecureElement.transmit(apduTx.getBytes(), recvBuffer);
			DebugLog.i("zalbenix3", "load result : " + result);
			if(result >= 0) { //0 이상 반환값은 성공
				String recvStr = new String(recvBuffer);

				String recvCode = new String(recvStr.substring((int)result - 4, (int)result));
			
				data.setStatusWord(recvCode);
				
				// A four-character answer is only the status word; a 9000 without balance and
				// signature is treated as failure -21, and the early return keeps mSelected at 1.
				if(result == 4 && recvCode.equalsIgnoreCase("9000"))
				{
					DebugLog.i("zalbenix3", "load command response error : none response, but status word = 9000");
					mSecureElement.deselect();
					DebugLog.d("zalbenix3", "[load] result : -21");
					endQueueSeq("load");
					return -21;
				}
				else if(recvCode.equalsIgnoreCase("9000")) {
					DebugLog.i("zalbenix3", "load sw == 9000");					
					DebugLog.i("zalbenix3", "BalEp    : " + recvStr.substring(0, 8 ));
					DebugLog.i("zalbenix3", "Sign3    : " + recvStr.substring(8,16 ));
					
					// Answer layout: new balance at 0..8 and Sign3 at 8..16.
					data.setBalEp(recvStr.substring(0, 8	));					
					data.setSign3(recvStr.substring(8,16));

					// Cleared so that a second load without a new initLoad gets -70.
					mSelected = 0;
					result = 0;
				}
				else
				{
					DebugLog.i("zalbenix3", "load sw != 9000");
					
					result = -21;
				}
			}
			else if(result != -103)
			{
				result = -21;
			}
		}
		else
		{
			DebugLog.i("zalbenix3", "invalid mSelected : " + (int) mSelected);
			
			// -70 also leaves mSelected untouched.
			result = -70;
		}
		
		// Only a full success updates the timestamp.
		if(result == 0)
		{
			lastgetBalanceTime = System.currentTimeMillis();
		}
		// Completion steps deselect on every path, closing the session the init call left open.
		mSecureElement.deselect();
		
		DebugLog.d("zalbenix3", "[load] result : " + result);
		endQueueSeq("load");
		
		return result;
	}


    /**
     * 잔액 충전을 초기화 한다.<br>
     * initOnlineLoad를 수행하면 충전 요청시 사용해야하는 파라미터 값들을 얻을 수 있다.<br>
     * 충전을 초기화 하기 위해 Applet을 선택한다.<br>
     *
     @param data loadData 객체
     @return 성공시 0, 실패시 에러코드 값
     */
    public long initOnlineLoad(int iTime, LoadUnloadData data) {
        // Returns 0 with mSelected 2 and the applet selected; -10 for select, -20 for the
        // initialize step, or -103 unchanged.
        startQueueSeq("initOnlineLoad");
        DebugLog.d("zalbenix3", "[initOnlineLoad]");
        long result = -1;

        byte rbuffer[] = new byte[256];
        // Reused first for the card-type digit and then for the command text.
        String trandData = "";

        DebugLog.i("zalbenix3", "applet select");
        result = mSecureElement.select(mAppletId, mAppletKey, rbuffer);
        DebugLog.i("zalbenix3", "applet select result : " + result);

        if(result >= 0) {
            String response = new String(rbuffer);

            // select 결과는 바이트 수이므로 16진 문자열에서는 두 배 길이가 된다
            String rStatus = response.substring((int)(result * 2) - 4, (int)(result * 2));
            rStatus = new String(rStatus);

            if(rStatus.equalsIgnoreCase("9000")) {
                DebugLog.i("zalbenix3", "applet select sw == 9000");
                // Characters 8..10 are the card-type byte of the purse layout in getPurseInfo.
                trandData = response.substring(8, 10);
                // Keeps only the second hex digit of that byte.
                trandData = trandData.substring(1);
                // A digit of 0 means prepay. For example, card type 10 gives 0 and true, while 11
                // gives 1 and false; onlineload reads this flag.
                isPrepay = trandData.equals("0") ? true : false;

                SEUtil.clearBuffer(rbuffer);

                // Same command as initLoad's except that the fourth byte is 01 rather than 00; the
                // iTime value formatted by SEUtil.transNum8b fills the slot where initLoad puts
                // the amount.
                StringBuffer sb = new StringBuffer();
                sb.append("904000");
                sb.append("01");
                sb.append("04");
                sb.append(SEUtil.transNum8b(iTime));
                sb.append("1E");
                trandData = sb.toString();

                DebugLog.i("zalbenix3", "initialize online load");
                result = mSecureElement.transmit(trandData.getBytes(), rbuffer);
                DebugLog.i("zalbenix3", "initialize online load result : " + result);

                if(result >= 0) {
                    response = new String(rbuffer);
                    rStatus = response.substring((int)result - 4, (int)result);
                    rStatus = new String(rStatus);
                    // The status word is written to data whenever the answer was parsed, success
                    // or not.
                    data.setStatusWord(rStatus);


                    if(rStatus.equalsIgnoreCase("9000")) {
                        DebugLog.i("zalbenix3", "initialize online load sw == 9000");

                        DebugLog.i("zalbenix3", "AlgEp    : " + response.substring(0, 2)); data.setAlgEp(response.substring(0, 2));
                        DebugLog.i("zalbenix3", "BalEp    : " + response.substring(2, 10)); data.setBalEp(response.substring(2, 10));
                        DebugLog.i("zalbenix3", "IdCenter : " + response.substring(10, 12)); data.setIdCenter(response.substring(10, 12));
                        DebugLog.i("zalbenix3", "IdEp     : " + response.substring(12, 28)); data.setIdEp(response.substring(12, 28));
                        DebugLog.i("zalbenix3", "NtEp     : " + response.substring(28, 36)); data.setNtEp(response.substring(28, 36));
                        DebugLog.i("zalbenix3", "rEp      : " + response.substring(36, 52)); data.setrEp(response.substring(36, 52));
                        DebugLog.i("zalbenix3", "Sign1    : " + response.substring(52, 60)); data.setSign1(response.substring(52, 60));

                        // State 2 lets only onlineload complete this; load, which requires 1,
                        // refuses it.
                        mSelected = 2;
                        result = 0;
                    } else {
                        DebugLog.i("zalbenix3", "initialize online load sw != 9000");
                        result = -20;
                    }
                } else {
                    if(result == -103) {
                    } else {
                        result = -20;
                    }

                }
            } else {
                DebugLog.i("zalbenix3", "applet select sw != 9000");
                result = -10;
            }
        } else {
            if(result == -103) {
            } else {
                result = -10;
            }
        }

        // A failure deselects; a success keeps the session for onlineload.
        if(result < 0) {
            mSecureElement.deselect();
        }

        DebugLog.d("zalbenix3", "[initOnlineLoad] result : " + result);
        endQueueSeq("initOnlineLoad");
        return result;
    }


    /**
     * 잔액을 충전한다.<br>
     * onlineload를 수행하면 충전된 후의 잔액을 얻을 수 있다.<br>
     *
     @param data loadData 객체
     @return 성공시 0, 실패시 에러코드 값
     */
    public long onlineload(LoadUnloadData data) {
        // Returns 0 after the online load succeeds, -21 on failure, -70 without a pending
        // initOnlineLoad, or -103 unchanged; it deselects on every path.
        startQueueSeq("onlineload");
        DebugLog.d("zalbenix3", "[onlineload]");
        long result = -1;

        byte[] rbuffer = new byte[256];
        byte[] tbuffer = null;
        String rStatus = "";

        // Only state 2 from initOnlineLoad is accepted.
        if(mSelected == 2) {
            StringBuffer sb = new StringBuffer();
            // The header depends on isPrepay from the last initOnlineLoad: its third byte is 00
            // for prepay and 01 otherwise. Datetime and type are always appended here; there is no
            // short form, so nulls become the text null.
            sb.append(isPrepay ? "9008000018" : "9008010018");
            sb.append(data.getIdLsam());
            sb.append(data.getNtLsam());
            sb.append(data.getSign2());
            sb.append(data.getDatetime());
            sb.append(data.getType());
            sb.append("08");
            tbuffer = sb.toString().getBytes();


            DebugLog.i("zalbenix3", "online load");
            result = mSecureElement.transmit(tbuffer, rbuffer);
            DebugLog.i("zalbenix3", "online load result : " + result);

            if(result >= 0) {
                String response = new String(rbuffer);
                rStatus = response.substring((int)result - 4, (int)result);
                rStatus = new String(rStatus);
                // The status word is written before the success check, so failures still report
                // it.
                data.setStatusWord(rStatus);

                if(rStatus.equalsIgnoreCase("9000")) {
                    DebugLog.i("zalbenix3", "online load sw == 9000");

                    DebugLog.i("zalbenix3", "BalEp    : " + response.substring(0, 8)); data.setBalEp(response.substring(0, 8));
                    DebugLog.i("zalbenix3", "Sign3    : " + response.substring(8, 16)); data.setSign3(response.substring(8, 16));

                    // Reset so that a repeat call without a new init is refused with -70.
                    mSelected = 0;
                    result = 0;
                } else {
                    DebugLog.i("zalbenix3", "online load sw != 9000");
                    result = -21;
                }
            } else {
                if(result == -103) {
                } else {
                    result = -21;
                }
            }
        } else {
            DebugLog.i("zalbenix3", "invalid mSelected : " + mSelected);
            // -70 is shared with load for a wrong state.
            result = -70;
        }

        // Only a successful online load stamps the time.
        if(result == 0) {
            lastgetBalanceTime = System.currentTimeMillis();
        }

        // Deselects on every path, ending the session opened by initOnlineLoad.
        mSecureElement.deselect();

        DebugLog.d("zalbenix3", "[onlineload] result : " + result);
        endQueueSeq("onlineload");
        return result;
    }

    /**
     * 잔액 환불을 초기화 한다.<br>
     * initUnload를 수행하면 환불 요청시 사용해야하는 파라미터 값들을 얻을 수 있다.<br>
     * 환불을 초기화 하기 위해 Applet을 선택한다.<br>
     *
     @param data LoadUnloadData 객체
     @return 성공시 0, 실패시 에러코드 값
     */
    @Override
    public long initUnload(LoadUnloadData data) {
        // Returns 0 with mSelected 3 and the applet selected; -10 for select, -22 for the
        // initialize step, or -103 unchanged.
        startQueueSeq("initUnload");
        DebugLog.d("zalbenix3", "[initUnload]");
        long result = -1;

        byte rbuffer[] = new byte[256];
        String response = "";
        String rStatus = "";

        DebugLog.i("zalbenix3", "applet select");
        result = mSecureElement.select(mAppletId, mAppletKey, rbuffer);
        DebugLog.i("zalbenix3", "applet select result : " + result);

        if(result >= 0) {
            response = new String(rbuffer);

            rStatus= response.substring((int)(result * 2) - 4, (int)(result * 2));
            rStatus = new String(rStatus);

            if(rStatus.equalsIgnoreCase("9000")) {
                DebugLog.i("zalbenix3", "applet select sw == 9000");

                SEUtil.clearBuffer(rbuffer);


                DebugLog.i("zalbenix3", "initialize unload");
                // Unlike the load inits, this fixed command carries no amount.
                result = mSecureElement.transmit("904001001E".getBytes(), rbuffer);
                DebugLog.i("zalbenix3", "initialize unload result : " + result);

                if(result >= 0) {
                    response = new String(rbuffer);
                    rStatus = response.substring((int)result - 4, (int)result);
                    rStatus = new String(rStatus);
                    data.setStatusWord(rStatus);


                    if(rStatus.equalsIgnoreCase("9000")) {
                        DebugLog.i("zalbenix3", "initialize unload sw == 9000");

                        DebugLog.i("zalbenix3", "AlgEp    : " + response.substring(0, 2)); data.setAlgEp(response.substring(0, 2));
                        DebugLog.i("zalbenix3", "BalEp    : " + response.substring(2, 10)); data.setBalEp(response.substring(2, 10));
                        DebugLog.i("zalbenix3", "IdCenter : " + response.substring(10, 12)); data.setIdCenter(response.substring(10, 12));
                        DebugLog.i("zalbenix3", "IdEp     : " + response.substring(12, 28)); data.setIdEp(response.substring(12, 28));
                        DebugLog.i("zalbenix3", "NtEp     : " + response.substring(28, 36)); data.setNtEp(response.substring(28, 36));
                        DebugLog.i("zalbenix3", "rEp      : " + response.substring(36, 52)); data.setrEp(response.substring(36, 52));
                        DebugLog.i("zalbenix3", "Sign1    : " + response.substring(52, 60)); data.setSign1(response.substring(52, 60));

                        // State 3 is accepted only by unload.
                        mSelected = 3;
                        result = 0;
                    } else {
                        DebugLog.i("zalbenix3", "initialize unload sw != 9000");
                        result = -22;
                    }
                } else {
                    if(result == -103) {
                    } else {
                        result = -22;
                    }
                }
            } else {
                DebugLog.i("zalbenix3", "applet select sw != 9000");
                result = -10;
            }
        } else {
            if(result == -103) {
            } else {
                result = -10;
            }
        }

        // Failure closes the session; success keeps it for unload.
        if(result < 0) {
            mSecureElement.deselect();
        }

        DebugLog.d("zalbenix3", "[initUnload] result : " + result);
        endQueueSeq("initUnload");
        return result;
    }


    /**
     * 잔액을 환불한다.<br>
     * unload를 수행하면 환불 후의 잔액을 얻을 수 있다.<br>
     *
     @param data LoadUnloadData 객체
     @return 성공시 0, 실패시 에러코드 값
     */
    @Override
    public long unload(LoadUnloadData data) {
        // Returns 0 when the unload succeeds, -23 on failure, -71 without a pending initUnload, or
        // -103 unchanged; it always deselects.
        startQueueSeq("unload");
        DebugLog.d("zalbenix3", "[unload]");
        long result = -1;

        byte[] rbuffer = new byte[256];
        byte[] tbuffer = null;
        String rStatus = "";

        // Only state 3 from initUnload is accepted.
        if(mSelected == 3) {
            StringBuffer sb = new StringBuffer();

            // Long form when both datetime and type are present: the fourth and fifth header bytes
            // are 01 and 18 instead of 00 and 10, and datetime and type follow the signature.
            if(data.getDatetime() != null && data.getType() != null) {
                sb.append("904400");
                sb.append("01");
                sb.append("18");
                sb.append(data.getIdLsam());
                sb.append(data.getNtLsam());
                sb.append(data.getSign2());
                sb.append(data.getDatetime());
                sb.append(data.getType());
                sb.append("08");
            } else {
                sb.append("904400");
                sb.append("00");
                sb.append("10");
                sb.append(data.getIdLsam());
                sb.append(data.getNtLsam());
                sb.append(data.getSign2());
                sb.append("08");
            }

            tbuffer = sb.toString().getBytes();


            DebugLog.i("zalbenix3", "unload");
            result = mSecureElement.transmit(tbuffer, rbuffer);
            DebugLog.i("zalbenix3", "unload result : " + result);

            if(result >= 0) {
                String response = new String(rbuffer);
                rStatus = response.substring((int)result - 4, (int)result);
                rStatus = new String(rStatus);
                data.setStatusWord(rStatus);

                if(rStatus.equalsIgnoreCase("9000")) {
                    DebugLog.i("zalbenix3", "unload sw == 9000");

                    DebugLog.i("zalbenix3", "BalEp    : " + response.substring(0, 8)); data.setBalEp(response.substring(0, 8));
                    DebugLog.i("zalbenix3", "Sign3    : " + response.substring(8, 16)); data.setSign3(response.substring(8, 16));

                    // Reset to 0 so that a repeated unload is refused.
                    mSelected = 0;
                    result = 0;
                } else {
                    DebugLog.i("zalbenix3", "unload sw != 9000");
                    result = -23;
                }
            } else {
                if(result == -103) {
                } else {
                    result = -23;
                }
            }
        } else {
            DebugLog.i("zalbenix3", "invalid mSelected : " + mSelected);
            // -71 is unload's own wrong-state code.
            result = -71;
        }

        // Only a successful unload stamps the time.
        if(result == 0) {
            lastgetBalanceTime = System.currentTimeMillis();
        }
        mSecureElement.deselect();

        DebugLog.d("zalbenix3", "[unload] result : " + result);
        endQueueSeq("unload");
        return result;
    }





    /**
     * Cancels an earlier load. After select it sends a cancel-load initialize carrying iTime; on
     * 9000 it stores the usual purse fields plus the Old* fields of the transaction being
     * cancelled and sets state 4 for cancelLoad. Returns 0, -10, -24 or -103 unchanged.
     */
    public long initCancelLoad(int iTime, CancelLoadData data) {
        startQueueSeq("initCancelLoad");
        DebugLog.d("zalbenix3", "[initCancelLoad]");
        long result = -1;

        byte rbuffer[] = new byte[256];
        String response = "";
        String rStatus = "";

        DebugLog.i("zalbenix3", "applet select");
        result = mSecureElement.select(mAppletId, mAppletKey, rbuffer);
        DebugLog.i("zalbenix3", "applet select result : " + result);

        if(result >= 0) {
            response = new String(rbuffer);

            rStatus = response.substring((int) (result * 2) - 4, (int) (result * 2));
            rStatus = new String(rStatus);

            if (rStatus.equalsIgnoreCase("9000")) {
                DebugLog.i("zalbenix3", "applet select sw == 9000");

                SEUtil.clearBuffer(rbuffer);

                StringBuffer sb = new StringBuffer();
                // Same command as initOnlineCancelLoad except the fourth byte, 00 here and 01
                // there; the two set different states, 4 and 5.
                sb.append("904002");
                sb.append("00");
                sb.append("04");
                sb.append(SEUtil.transNum8b(iTime));
                sb.append("2E");

                DebugLog.i("zalbenix3", "initialize cancelload");
                result = mSecureElement.transmit(sb.toString().getBytes(), rbuffer);
                DebugLog.i("zalbenix3", "initialize cancelload result : " + result);

                if (result >= 0) {
                    response = new String(rbuffer);
                    rStatus = response.substring((int) result - 4, (int)result);
                    rStatus = new String(rStatus);
                    data.setStatusWord(rStatus);

                    if (rStatus.equalsIgnoreCase("9000")) {
                        DebugLog.i("zalbenix3", "initialize cancelload sw == 9000");
                        DebugLog.i("zalbenix3", "AlgEp    : " + response.substring(0, 2)); data.setAlgEp(response.substring(0, 2));
                        DebugLog.i("zalbenix3", "BalEp    : " + response.substring(2, 10)); data.setBalEp(response.substring(2, 10));
                        DebugLog.i("zalbenix3", "IdCenter : " + response.substring(10, 12)); data.setIdCenter(response.substring(10, 12));
                        DebugLog.i("zalbenix3", "IdEp     : " + response.substring(12, 28)); data.setIdEp(response.substring(12, 28));
                        DebugLog.i("zalbenix3", "NtEp     : " + response.substring(28, 36)); data.setNtEp(response.substring(28, 36));
                        DebugLog.i("zalbenix3", "rEp      : " + response.substring(36, 52)); data.setrEp(response.substring(36, 52));
                        // The Old* fields occupy characters 52..84, which moves Sign1 to 84..92,
                        // later than in the load inits.
                        DebugLog.i("zalbenix3", "OldIdSam : " + response.substring(52, 68)); data.setOldIdSam(response.substring(52, 68));
                        DebugLog.i("zalbenix3", "OldM     : " + response.substring(68, 76)); data.setOldM(response.substring(68, 76));
                        DebugLog.i("zalbenix3", "OldNtEp  : " + response.substring(76, 84)); data.setOldNtEp(response.substring(76, 84));
                        DebugLog.i("zalbenix3", "Sign1    : " + response.substring(84, 92)); data.setSign1(response.substring(84, 92));

                        // State 4 is accepted only by cancelLoad.
                        mSelected = 4;
                        result = 0;
                    } else {
                        DebugLog.i("zalbenix3", "initialize cancelload sw != 9000");
                        result = -24;
                    }
                } else {
                    if (result == -103) {
                    } else {
                        result = -24;
                    }
                }
            } else {
                DebugLog.i("zalbenix3", "applet select sw != 9000");
                result = -10;
            }
        } else {
            if(result == -103) {
            } else {
                result = -10;
            }
        }

        // Deselects only on failure.
        if (result < 0) {
            mSecureElement.deselect();
        }

        DebugLog.d("zalbenix3", "[initCancelLoad] result : " + result);
        endQueueSeq("initCancelLoad");
        return result;
    }





    /**
     * Returns 0 when the cancel succeeds, -25 on failure, -72 without a pending initCancelLoad, or
     * -103 unchanged; it always deselects.
     */
    public long cancelLoad(CancelLoadData data) {
        startQueueSeq("cancelLoad");
        DebugLog.d("zalbenix3", "[cancelLoad]");
        long result = -1;

        byte[] rbuffer = new byte[256];
        byte[] tbuffer = null;
        String rStatus = "";

        // Only state 4 from initCancelLoad is accepted.
        if(mSelected == 4) {
            StringBuffer sb = new StringBuffer();

            // Long form when both datetime and type are present, marked by fourth and fifth header
            // bytes 01 and 18; otherwise 00 and 10 with no datetime or type.
            if(data.getDatetime() != null && data.getType() != null) {
                sb.append("903800");
                sb.append("01");
                sb.append("18");
                sb.append(data.getIdLsam());
                sb.append(data.getNtLsam());
                sb.append(data.getSign2());
                sb.append(data.getDatetime());
                sb.append(data.getType());
                sb.append("08");
            } else {
                sb.append("903800");
                sb.append("00");
                sb.append("10");
                sb.append(data.getIdLsam());
                sb.append(data.getNtLsam());
                sb.append(data.getSign2());
                sb.append("08");
            }

            tbuffer = sb.toString().getBytes();


            DebugLog.i("zalbenix3", "cancelload");
            result = mSecureElement.transmit(tbuffer, rbuffer);
            DebugLog.i("zalbenix3", "cancelload result : " + result);

            if(result >= 0) {
                String response = new String(rbuffer);
                rStatus = response.substring((int)result - 4, (int)result);
                rStatus = new String(rStatus);
                data.setStatusWord(rStatus);

                if(rStatus.equalsIgnoreCase("9000")) {
                    DebugLog.i("zalbenix3", "cancelload sw == 9000");

                    DebugLog.i("zalbenix3", "BalEp    : " + response.substring(0, 8)); data.setBalEp(response.substring(0, 8));
                    DebugLog.i("zalbenix3", "Sign3    : " + response.substring(8, 16)); data.setSign3(response.substring(8, 16));

                    // Reset so that the same cancel cannot be completed twice without a new init.
                    mSelected = 0;
                    result = 0;
                } else {
                    DebugLog.i("zalbenix3", "cancelload sw != 9000");
                    result = -25;
                }
            } else {
                if(result == -103) {
                } else {
                    result = -25;
                }
            }
        } else {
            DebugLog.i("zalbenix3", "invalid mSelected : " + mSelected);
            // -72 is shared with onlineCancelLoad for a wrong state.
            result = -72;
        }

        if(result == 0) {
            lastgetBalanceTime = System.currentTimeMillis();
        }
        mSecureElement.deselect();

        DebugLog.d("zalbenix3", "[cancelLoad] result : " + result);
        endQueueSeq("cancelLoad");
        return result;
    }





    /**
     * Online variant of initCancelLoad: same command apart from the fourth byte, same response
     * layout, but it sets state 5 for onlineCancelLoad. Returns 0, -10, -24 or -103 unchanged.
     */
    public long initOnlineCancelLoad(int iTime, CancelLoadData data) {
        startQueueSeq("initOnlineCancelLoad");
        DebugLog.d("zalbenix3", "[initOnlineCancelLoad]");
        long result = -1;

        byte[] rbuffer = new byte[256];
        String response = "";
        String rStatus = "";

        DebugLog.i("zalbenix3", "applet select");
        result = mSecureElement.select(mAppletId, mAppletKey, rbuffer);
        DebugLog.i("zalbenix3", "applet select result : " + result);

        if(result >= 0) {
            response = new String(rbuffer);

            rStatus = response.substring((int) (result * 2) - 4, (int) (result * 2));
            rStatus = new String(rStatus);

            if (rStatus.equalsIgnoreCase("9000")) {
                DebugLog.i("zalbenix3", "applet select sw == 9000");

                SEUtil.clearBuffer(rbuffer);

                StringBuffer sb = new StringBuffer();
                // The fourth byte 01 is what separates this from the offline cancel initialize.
                sb.append("904002");
                sb.append("01");
                sb.append("04");
                sb.append(SEUtil.transNum8b(iTime));
                sb.append("2E");

                DebugLog.i("zalbenix3", "initialize online cancelload");
                result = mSecureElement.transmit(sb.toString().getBytes(), rbuffer);
                DebugLog.i("zalbenix3", "initialize online cancelload result : " + result);

                if (result >= 0) {
                    response = new String(rbuffer);
                    rStatus = response.substring((int) result - 4, (int)result);
                    rStatus = new String(rStatus);
                    data.setStatusWord(rStatus);

                    if (rStatus.equalsIgnoreCase("9000")) {
                        DebugLog.i("zalbenix3", "initialize online cancelload sw == 9000");
                        DebugLog.i("zalbenix3", "AlgEp    : " + response.substring(0, 2)); data.setAlgEp(response.substring(0, 2));
                        DebugLog.i("zalbenix3", "BalEp    : " + response.substring(2, 10)); data.setBalEp(response.substring(2, 10));
                        DebugLog.i("zalbenix3", "IdCenter : " + response.substring(10, 12)); data.setIdCenter(response.substring(10, 12));
                        DebugLog.i("zalbenix3", "IdEp     : " + response.substring(12, 28)); data.setIdEp(response.substring(12, 28));
                        DebugLog.i("zalbenix3", "NtEp     : " + response.substring(28, 36)); data.setNtEp(response.substring(28, 36));
                        DebugLog.i("zalbenix3", "rEp      : " + response.substring(36, 52)); data.setrEp(response.substring(36, 52));
                        DebugLog.i("zalbenix3", "OldIdSam : " + response.substring(52, 68)); data.setOldIdSam(response.substring(52, 68));
                        DebugLog.i("zalbenix3", "OldM     : " + response.substring(68, 76)); data.setOldM(response.substring(68, 76));
                        DebugLog.i("zalbenix3", "OldNtEp  : " + response.substring(76, 84)); data.setOldNtEp(response.substring(76, 84));
                        DebugLog.i("zalbenix3", "Sign1    : " + response.substring(84, 92)); data.setSign1(response.substring(84, 92));

                        // State 5 is accepted only by onlineCancelLoad.
                        mSelected = 5;
                        result = 0;
                    } else {
                        DebugLog.i("zalbenix3", "initialize online cancelload sw != 9000");
                        result = -24;
                    }
                } else {
                    if (result == -103) {
                    } else {
                        result = -24;
                    }
                }
            } else {
                DebugLog.i("zalbenix3", "applet select sw != 9000");
                result = -10;
            }
        } else {
            if(result == -103) {
            } else {
                result = -10;
            }
        }

        if (result < 0) {
            mSecureElement.deselect();
        }

        DebugLog.d("zalbenix3", "[initOnlineCancelLoad] result : " + result);
        endQueueSeq("initOnlineCancelLoad");
        return result;
    }





    /**
     * Returns 0 when the online cancel succeeds, -25 on failure, -72 without a pending
     * initOnlineCancelLoad, or -103 unchanged; it always deselects.
     */
    public long onlineCancelLoad(CancelLoadData data) {
        startQueueSeq("onlineCancelLoad");
        DebugLog.d("zalbenix3", "[onlineCancelLoad]");
        long result = -1;

        byte[] rbuffer = new byte[256];
        byte[] tbuffer = null;
        String rStatus = "";

        // Only state 5 from initOnlineCancelLoad is accepted.
        if(mSelected == 5) {
            SEUtil.clearBuffer(rbuffer);

            StringBuffer sb = new StringBuffer();

            // Always the long form: datetime and type are appended without a null check, so a null
            // becomes the text null.
            sb.append("903600");
            sb.append("00");
            sb.append("18");
            sb.append(data.getIdLsam());
            sb.append(data.getNtLsam());
            sb.append(data.getSign2());
            sb.append(data.getDatetime());
            sb.append(data.getType());
            sb.append("08");

            tbuffer = sb.toString().getBytes();


            DebugLog.i("zalbenix3", "online cancelload");
            result = mSecureElement.transmit(tbuffer, rbuffer);
            DebugLog.i("zalbenix3", "online cancelload result : " + result);

            if(result >= 0) {
                String response = new String(rbuffer);
                rStatus = response.substring((int)result - 4, (int)result);
                rStatus = new String(rStatus);
                data.setStatusWord(rStatus);

                if(rStatus.equalsIgnoreCase("9000")) {
                    DebugLog.i("zalbenix3", "online cancelload sw == 9000");

                    DebugLog.i("zalbenix3", "BalEp    : " + response.substring(0, 8)); data.setBalEp(response.substring(0, 8));
                    DebugLog.i("zalbenix3", "Sign3    : " + response.substring(8, 16)); data.setSign3(response.substring(8, 16));

                    // Reset so that a second call needs a new init.
                    mSelected = 0;
                    result = 0;
                } else {
                    DebugLog.i("zalbenix3", "online cancelload sw != 9000");
                    result = -25;
                }
            } else {
                if(result == -103) {
                } else {
                    result = -25;
                }
            }
        } else {
            DebugLog.i("zalbenix3", "invalid mSelected : " + mSelected);
            // Same wrong-state code as cancelLoad.
            result = -72;
        }

        if(result == 0) {
            lastgetBalanceTime = System.currentTimeMillis();
        }
        mSecureElement.deselect();

        DebugLog.d("zalbenix3", "[onlineCancelLoad] result : " + result);
        endQueueSeq("onlineCancelLoad");
        return result;
    }


	/**
	 * Selects the applet and, for purchase type 0, sends the purchase initialize with the price.
	 * On 9000 it stores the purse fields and sets state 6 for purchase. Returns 0, -10 for select,
	 * -30 for the initialize step, -61 for other purchase types, or -103 unchanged.
	 */
	@Override
	public long initPurchase(int purchaseType, int price, PurchaseData data) {
		// Keeps the outcome apart from result, which holds the raw transport value; a non-zero
		// returnCode after select skips the purchase step.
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
		result = mSecureElement.select(mAppletId, mAppletKey, rsp);
		DebugLog.i("zalbenix3", "applet select result : " + result);
		// Select success alone does not set returnCode; only a bad status changes it.
		if (result >= 0) {
			String rspStr = new String(rsp);

			if (new String(rspStr.substring((int) (result * 2) - 4, (int) (result * 2))).equalsIgnoreCase("9000")) {
				DebugLog.i("zalbenix3", "applet select sw == 9000");
			} else {
				DebugLog.i("zalbenix3", "applet select sw != 9000");
				returnCode = -10;
			}

		} else {
			// -103 is copied into returnCode; any other negative becomes -10.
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
			// The select answer is no longer needed, so the buffer is cleared for the next
			// command.
			SEUtil.clearBuffer(rsp);

			// Only purchase type 0 is supported; any other type returns -61 and is deselected
			// below.
			if (purchaseType == 0x00) {
				// The price formatted by SEUtil.transNum8b sits between a fixed header and a fixed
				// trailing byte.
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

						// A key-version byte follows the algorithm byte, which moves the balance
						// to 4..12. There is no random value, and Sign1 is at 38..46.
						data.setAlgEp(rspStr.substring(0, 2));
						data.setVkEp(rspStr.substring(2, 4));
						data.setBalEp(rspStr.substring(4, 12));
						data.setIdCenter(rspStr.substring(12, 14));
						data.setIdEp(rspStr.substring(14, 30));
						data.setNtEp(rspStr.substring(30, 38));
						data.setSign1(rspStr.substring(38, 46));

						// State 6 is accepted only by purchase.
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
				// The applet was selected, so this path deselects through the returnCode check
				// below.
				returnCode = -61;
			}
		}

		// Failures deselect; success keeps the applet selected for purchase.
		if (returnCode < 0) {
			mSecureElement.deselect();
		}

		DebugLog.d("zalbenix3", "[initPurchase] result : " + returnCode);
		endQueueSeq("initPurchase");
		return returnCode;
	}


	/**
	 * Requires state 6 from initPurchase, else -73. Sends the SAM id, counter, ScSam and Sign2,
	 * plus datetime and type when both are present. On 9000 it stores Sign3, resets the state and
	 * stamps the time. Returns 0, -31 or -103 unchanged and always deselects.
	 */
	@Override
	public long purchase(PurchaseData data) {

		long returnCode = 0;
		long result = 0;
		startQueueSeq("purchase");
		DebugLog.d("zalbenix3", "[purchase]");
		byte[] rsp = new byte[256];
		// Any other state is refused without card traffic.
		if (mSelected == 0x06) {
			String data_p;
			String data_t;

			// If either datetime or type is null the short form is used, the same rule as load's
			// long-form test stated the other way round.
			if (data.getDatetime() == null || data.getType() == null) {
				data_p = "9046000012" + data.getIdSam() + data.getNtSam() + data.getScSam() + data.getSign2() + "04";
			} else {
				data_t = data.getDatetime() + data.getType();

				// The long form has a different fourth and fifth header byte and puts datetime and
				// type before the fixed trailing byte.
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

				String sw = new String(rspStr.substring((int) result - 4, (int) result));
				data.setStatusWord(sw);
				if (sw.equalsIgnoreCase("9000")) {
					DebugLog.i("zalbenix3", "purchase sw == 9000");
					DebugLog.i("zalbenix3", "Sign3    : " + rspStr.substring(0, 8));

					// The answer carries only Sign3, at characters 0..8.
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
			// -73 is purchase's wrong-state code.
			returnCode = -73;
		}
		
		// Only a successful purchase stamps the time.
		if(returnCode == 0) {
			lastgetBalanceTime = System.currentTimeMillis();
		}
		
		mSecureElement.deselect();
		DebugLog.d("zalbenix3", "[purchase] result : " + returnCode);
		endQueueSeq("purchase");
		return returnCode;
	}


	/**
	 * Selects the applet and sends the repurchase initialize with the price; there is no type
	 * check. On 9000 it stores purse fields, the Old* fields at 38..70 and Sign1 at 70..78, and
	 * sets state 9. Returns 0, -10, -32 or -103 unchanged.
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

			// Same structure as the purchase initialize, with a different third byte and a
			// different trailing byte.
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

					// Same layout as initCancelPurchase: algorithm, key version, balance, center,
					// purse id, counter, the three Old* fields and Sign1.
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

					// State 9 is accepted only by repurchase.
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

		// Failures deselect; success keeps the applet selected for repurchase.
		if (returnCode < 0) {
			mSecureElement.deselect();
		}

		DebugLog.d("zalbenix3", "[initRepurchase] result : " + returnCode);
		endQueueSeq("initRepurchase");
		return returnCode;
	}


	/**
	 * Requires state 9, else -74. Sends a single command form with SAM id, counter, ScSam and
	 * Sign2; datetime and type are never sent. On 9000 it stores Sign3, resets the state and
	 * stamps the time. Returns 0, -33 or -103 unchanged and always deselects.
	 */
	public long repurchase(RepurCancelData data) {
		long returnCode = 0;
		long result = 0;
		startQueueSeq("repurchase");
		DebugLog.d("zalbenix3", "[repurchase]");
		byte[] rsp = new byte[256];
		// Only state 9 from initRepurchase is accepted.
		if (mSelected == 0x09) {
			
			// No long form here, unlike purchase.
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

					// Sign3 is the first 8 characters of the answer.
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
			// -74 is repurchase's wrong-state code.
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
	 * Selects the applet and, for cancel type 0, sends the cancel-purchase initialize with the
	 * price. On 9000 it stores the same fields as initRepurchase and sets state 10. Returns 0,
	 * -10, -34, -62 for other cancel types, or -103 unchanged.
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

			// Only cancel type 0 is supported.
			if (cancelType == 0x00) {
				// Differs from the repurchase initialize only in its third byte.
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

						// State 10 is accepted only by cancelPurchase.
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
				// Other cancel types leave through their own exit, which deselects and releases
				// the turn before returning -62.
				DebugLog.i("zalbenix3", "invalid cancelType : " + cancelType);
				mSecureElement.deselect();
				DebugLog.d("zalbenix3", "[initCancelPurchase] fail result : -62");
				endQueueSeq("initCancelPurchase");
				// Returns directly, so the common exit below is not run for this case.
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
	 * Requires state 10, else -75. Sends SAM id, counter, ScSam and Sign2, plus datetime and type
	 * when both are present, with no trailing byte. Only the status word is checked. Returns 0,
	 * -35 or -103 unchanged.
	 */
	public long cancelPurchase(RepurCancelData data) {
		long returnCode = 0;
		long result = 0;
		startQueueSeq("cancelPurchase");
		DebugLog.d("zalbenix3", "[cancelPurchase]");
		byte[] rsp = new byte[256];
		// Only state 10 from initCancelPurchase is accepted.
		if (mSelected == 0x0A) {
			String data_p;
			String data_t;

			// Short form when either datetime or type is null, as in purchase.
			if (data.getDatetime() == null || data.getType() == null) {
				data_p = "9050000012" + data.getIdSam() + data.getNtSam() + data.getScSam() + data.getSign2();
			} else {
				data_t = data.getDatetime() + data.getType();

				// The long form appends datetime and type directly after Sign2.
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
					// No response data is stored; success only resets the state.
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
			// The wrong-state exit deselects and releases the turn itself, returning -75.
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
	 * Prepares a parameter update in one of two ways chosen by appletVersion. Version 2 keeps the
	 * select response minus its status word as purse info for update, then requests a challenge
	 * into Crn (failure -12). Other versions send the update-parameter initialize (failure -40)
	 * and store its fields. Both set state 7 and keep the applet selected on success.
	 */
	@Override
	public long initUpdate(int appletVersion, UpdateData data) {
		// Holds the outcome; result keeps the raw select or transmit value.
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

				// Version 2 takes the challenge path; every other value, not only 3, takes the
				// parameter path.
				if (appletVersion == 2) {
					// result × 2 - 4 strips the status word. A 53-byte select response leaves 102
					// characters, the length update needs for its substrings up to 102.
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

					// A fixed challenge request; the answer's first 16 characters are stored as
					// Crn.
					String data_t = "0084000008";
					result = mSecureElement.transmit(data_t.getBytes(), rsp);
					DebugLog.i("zalbenix3", "get challenge result : " + result);
					if (result >= 0) {
						rspStr = new String(rsp);

						String sw = new String(rspStr.substring((int) result - 4, (int) result));
						data.setStatusWord(sw);
						if (sw.equalsIgnoreCase("9000")) {
							DebugLog.i("zalbenix3", "get challenge sw == 9000");

							DebugLog.i("zalbenix3", "Crn      : " + rspStr.substring(0, 16));

							// Crn is 8 bytes, 16 hex characters.
							data.setCrn(rspStr.substring(0, 16));

							// The same state 7 as the parameter path, so update must choose its
							// branch from appletVersion alone.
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

					// This layout puts the balance at 4..12 right after the key-version byte;
					// initUpdate2 uses a different command whose answer has the center id at 4..6
					// instead.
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

							// Fields in hex characters: algorithm, key version, balance, center,
							// purse id, counter, random value and Sign1 at 54..62.
							data.setAlgEp(rspStr.substring(0, 2));
							data.setVkEp(rspStr.substring(2, 4));
							data.setBalEp(rspStr.substring(4, 12));
							data.setIdCenter(rspStr.substring(12, 14));
							data.setIdEp(rspStr.substring(14, 30));
							data.setNtEp(rspStr.substring(30, 38));
							data.setrEp(rspStr.substring(38, 54));
							data.setSign1(rspStr.substring(54, 62));

							// State 7 is shared by update, updateEFinfo and update2.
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
			// Failures close the session; success keeps it for the update step.
			mSecureElement.deselect();
		}

		DebugLog.d("zalbenix3", "[initUpdate] result : " + returnCode);
		endQueueSeq("initUpdate");
		return returnCode;
	}




    /**
     * Completes initUpdate or initUpdate2 (state 7). Version 2 runs external authentication with
     * the caller's MAC, then rewrites the purse record with a new user code (-50 or -51 on
     * failure). Other versions send the update-parameter command and store Sign3 (-41 on failure).
     * A wrong state gives -76 and -103 passes through. It always deselects.
     */
    @Override
    public long update(int appletVer, UpdateData updateData) {
        /*
        갱신단계
        애플릿 버전 2 : EXTAUTH 후 속성정보 기록
        그 외        : 관리파라미터 입력
         */
        int retCd = 0;
        long ret = 0;
        String cmd = null;
        byte[] resOut = new byte[256];
        String sw_code = null;
        String sw_result = null;

        startQueueSeq("update");

        DebugLog.d("zalbenix3", "[update]");

        // Any other state is refused with -76 and no card traffic.
        if (mSelected == 7) {

            DebugLog.i("zalbenix3", "appletVersion : " + appletVer);

            // The version must match the one passed to initUpdate, because only that call stored
            // the purse info this branch needs.
            if (appletVer == 0x02) {

                // Each step presets retCd to its failure code and only a 9000 resets it to 0. A
                // non-9000 status, or a transport failure other than -103, therefore leaves the
                // preset code.
                retCd = -50;

                // The caller supplies the MAC appended after the fixed header.
                cmd = "0082000004" + updateData.getMAC_EXTERAUTH();
                DebugLog.i("zalbenix3", "external authentication");
                ret = mSecureElement.transmit(cmd.getBytes(), resOut);
                DebugLog.i("zalbenix3", "external authentication result : " + ret);

                // -103 replaces the preset code; other negatives keep -50.
                if (ret < 0) {
                    if (ret == -103) {
                        retCd = (int) ret;
                    }
                } else {
                    sw_result = new String(resOut);
                    sw_code = new String(sw_result.substring((int) ret - 4, (int) ret));
                    if (sw_code.equalsIgnoreCase("9000") == false) {
                        DebugLog.i("zalbenix3", "external authentication sw != 9000");
                    } else {
                        DebugLog.i("zalbenix3", "external authentication sw == 9000");
                        retCd = 0;
                    }
                }

                // The record update runs only after authentication succeeded.
                if (retCd == 0) {

                    SEUtil.clearBuffer(resOut);

                    retCd = -51;

                    // The stored purse info with the two characters at 58..60, the UserCode field
                    // of the select layout, replaced by getUserCode(). For example, 102 stored
                    // characters keep 0..58 and 60..102. getUserCode() must be two characters for
                    // the record length to stay the same, and a shorter purse info makes substring
                    // throw.
                    cmd = "00DC011433" + updateData.getPurseInfo().substring(0, 58) + updateData.getUserCode() + updateData.getPurseInfo().substring(60, 102);
                    DebugLog.i("zalbenix3", "update record");
                    ret = mSecureElement.transmit(cmd.getBytes(), resOut);
                    DebugLog.i("zalbenix3", "update record result : " + ret);

                    if (ret < 0) {
                        if (ret == -103) {
                            retCd = (int) ret;
                        }
                    } else {
                        sw_result = new String(resOut);
                        sw_code = new String(sw_result.substring((int) ret - 4, (int) ret));
                        if (sw_code.equalsIgnoreCase("9000") == false) {
                            DebugLog.i("zalbenix3", "update record sw != 9000");
                        } else {
                            DebugLog.i("zalbenix3", "update record sw == 9000");
                            // State resets only after the record write succeeds.
                            mSelected = 0;
                            retCd = 0;
                        }
                    }
                }
            } else {

                // Preset for the non-version-2 path.
                retCd = -41;

                // Long form with datetime and type only when both are present; its header differs
                // in the fourth and fifth bytes.
                if (updateData.getDatetime() != null && updateData.getType() != null) {
                    cmd = "9052000120" + updateData.getIdSam() + updateData.getNtSam() + updateData.getEv() + updateData.getSign2()
                            + updateData.getDatetime() + updateData.getType() + "04";
                } else {
                    cmd = "9052000018" + updateData.getIdSam() + updateData.getNtSam() + updateData.getEv() + updateData.getSign2() + "04";
                }
                DebugLog.i("zalbenix3", "update parameter");
                ret = mSecureElement.transmit(cmd.getBytes(), resOut);
                DebugLog.i("zalbenix3", "update parameter result : " + ret);

                if (ret < 0) {
                    if (ret == -103) {
                        retCd = (int) ret;
                    }
                } else {
                    sw_result = new String(resOut);
                    sw_code = new String(sw_result.substring((int) ret - 4, (int) ret));
                    // Only this branch writes a status word back to updateData.
                    updateData.setStatusWord(sw_code);
                    if (sw_code.equalsIgnoreCase("9000") == false) {
                        DebugLog.i("zalbenix3", "update parameter sw != 9000");
                    } else {
                        DebugLog.i("zalbenix3", "update parameter sw == 9000");
                        DebugLog.i("zalbenix3", "Sign3    : " + sw_result.substring(0, 8));
                        // Sign3 is the first 8 answer characters.
                        updateData.setSign3(sw_result.substring(0, 8));
                        mSelected = 0;
                        retCd = 0;
                    }
                }
            }
        } else {
            DebugLog.i("zalbenix3", "invalid mSelected : " + mSelected);
            retCd = -76;
        }

        // A successful update clears the template of this object's purseInfoData field.
        if (retCd == 0) {
            purseInfoData.setTemplate(null);
        }

        // Deselects on every path.
        mSecureElement.deselect();

        DebugLog.d("zalbenix3", "[update] result : " + retCd);

        endQueueSeq("update");

        return retCd;
    }


    /**
     * Needs state 7 from an init call; appletVer is only logged. Runs external authentication with
     * the caller's MAC (-50), then a fixed binary-update command whose data part is all zeros
     * (-51). Wrong state gives -76 and -103 passes through. It always deselects and logs under the
     * update label.
     */
    public long updateEFinfo(int appletVer, UpdateData updateData) {
        /*
        EF정보 갱신단계
        1. EXTAUTH
        2. EF 정보 기록
         */
        int retCd = 0;
        long ret = 0;
        String cmd = null;
        byte[] resOut = new byte[256];
        String sw_code = null;
        String sw_result = null;

        startQueueSeq("update");

        DebugLog.d("zalbenix3", "[update]");

        // Same state check as update and update2.
        if (mSelected == 7) {
            DebugLog.i("zalbenix3", "appletVersion : " + appletVer);

            // Preset failure code; only a 9000 clears it.
            retCd = -50;

            cmd = "0082000004" + updateData.getMAC_EXTERAUTH();
            DebugLog.i("zalbenix3", "external authentication");
            ret = mSecureElement.transmit(cmd.getBytes(), resOut);
            DebugLog.i("zalbenix3", "external authentication result : " + ret);

            if (ret < 0) {
                if (ret == -103) {
                    retCd = (int) ret;
                }
            } else {
                sw_result = new String(resOut);
                sw_code = new String(sw_result.substring((int) ret - 4, (int) ret));
                if (sw_code.equalsIgnoreCase("9000") == false) {
                    DebugLog.i("zalbenix3", "external authentication sw != 9000");
                } else {
                    DebugLog.i("zalbenix3", "external authentication sw == 9000");
                    retCd = 0;
                }
            }

            if (retCd == 0) {

                SEUtil.clearBuffer(resOut);

                retCd = -51;
                // A fixed command with no caller data; every data character is zero.
                cmd = "00D6930015000000000000000000000000000000000000000000";

                DebugLog.i("zalbenix3", "update record");
                ret = mSecureElement.transmit(cmd.getBytes(), resOut);
                DebugLog.i("zalbenix3", "update record result : " + ret);

                if (ret < 0) {
                    if (ret == -103) {
                        retCd = (int) ret;
                    }
                } else {
                    sw_result = new String(resOut);
                    sw_code = new String(sw_result.substring((int) ret - 4, (int) ret));
                    if (sw_code.equalsIgnoreCase("9000") == false) {
                        DebugLog.i("zalbenix3", "update record sw != 9000");
                    } else {
                        DebugLog.i("zalbenix3", "update record sw == 9000");
                        // Unlike update, success here does not clear the purse template.
                        mSelected = 0;
                        retCd = 0;
                    }
                }

            }
        } else {
            DebugLog.i("zalbenix3", "invalid mSelected : " + mSelected);
            retCd = -76;
        }

        // Always deselects, ending the session opened by the init call.
        mSecureElement.deselect();

        DebugLog.d("zalbenix3", "[update] result : " + retCd);

        endQueueSeq("update");

        return retCd;
    }



    /**
     * Prepares second issuance: select (-10), read Csn from the data command (-11), then request a
     * challenge into Crn (-12). Success sets state 8 for secondIssue or secondIssueCard and keeps
     * the applet selected. Only the challenge's status word is copied to manageData, and -103
     * passes through from any step.
     */
    @Override
    public long initSecondIssue(ManageData manageData) {
        /*
        2차발급 Get Challenge 단계
        1. 애플릿 선택
        2. GET DATA
        3. GET Challenge
         */
        int retCd = 0;
        long ret = 0;
        String cmd = null;
        byte[] resOut = new byte[256];
        String sw_code = null;
        String sw_result = null;

        startQueueSeq("initSecondIssue");

        DebugLog.d("zalbenix3", "[initSecondIssue]");

        // Each stage presets its own failure code, moving from -10 to -11 to -12, and only a 9000
        // resets it to 0.
        retCd = -10;

        DebugLog.i("zalbenix3", "applet select");
        ret = mSecureElement.select(mAppletId, mAppletKey, resOut);
        DebugLog.i("zalbenix3", "applet select result : " + ret);

        // -103 replaces -10; other negatives keep -10.
        if (ret < 0) {
            if (ret == -103) {
                retCd = (int) ret;
            }
        } else {

            sw_result = new String(resOut);
            sw_code = new String(sw_result.substring((int) (ret * 2) - 4, (int) (ret * 2)));
            if (sw_code.equalsIgnoreCase("9000") == false) {
                DebugLog.i("zalbenix3", "applet select sw != 9000");
            } else {
                DebugLog.i("zalbenix3", "applet select sw == 9000");

                // Preset for the data command.
                retCd = -11;

                SEUtil.clearBuffer(resOut);

                // A fixed data request; the first 16 answer characters become Csn.
                cmd = "00CA010108";

                DebugLog.i("zalbenix3", "get data");
                ret = mSecureElement.transmit(cmd.getBytes(), resOut);
                DebugLog.i("zalbenix3", "get data result : " + ret);

                if (ret < 0) {
                    if (ret == -103) {
                        retCd = (int) ret;
                    }
                } else {
                    sw_result = new String(resOut);
                    sw_code = new String(sw_result.substring((int) ret - 4, (int) ret));
                    if (sw_code.equalsIgnoreCase("9000") == false) {
                        DebugLog.i("zalbenix3", "get data sw != 9000");
                    } else {
                        DebugLog.i("zalbenix3", "get data sw == 9000");
                        DebugLog.i("zalbenix3", "Csn      : " + sw_result.substring(0, 16));
                        // Csn is 8 bytes, 16 hex characters.
                        manageData.setCsn(sw_result.substring(0, 16));

                        retCd = 0;
                    }
                }
            }
        }

        // The challenge is requested only after Csn was read.
        if (retCd == 0) {
            retCd = -12;

            SEUtil.clearBuffer(resOut);

            cmd = "0084000008";

            DebugLog.i("zalbenix3", "get challenge");
            ret = mSecureElement.transmit(cmd.getBytes(), resOut);
            DebugLog.i("zalbenix3", "get challenge result : " + ret);

            if (ret < 0) {
                if (ret == -103) {
                    retCd = (int) ret;
                }
            } else {
                sw_result = new String(resOut);
                sw_code = new String(sw_result.substring((int) ret - 4, (int) ret));
                // Only this step writes a status word back to manageData.
                manageData.setStatusWord(sw_code);
                if (sw_code.equalsIgnoreCase("9000") == false) {
                    DebugLog.i("zalbenix3", "get challenge sw != 9000");
                } else {
                    DebugLog.i("zalbenix3", "get challenge sw == 9000");
                    DebugLog.i("zalbenix3", "Crn      : " + sw_result.substring(0, 16));
                    manageData.setCrn(sw_result.substring(0, 16));

                    // State 8 is shared by secondIssue and secondIssueCard.
                    mSelected = 8;
                    retCd = 0;
                }
            }
        }

        // Failures deselect; success keeps the applet selected for the issuance step.
        if (retCd < 0) {
            mSecureElement.deselect();
        }

        DebugLog.d("zalbenix3", "[initSecondIssue] result : " + retCd);

        endQueueSeq("initSecondIssue");

        return retCd;
    }


    /**
     * Sends the same challenge request as initSecondIssue, without select or the Csn read, so it
     * works on an applet still selected from an earlier call. Stores Crn and sets state 8 on
     * success; otherwise returns -12 or -103 and deselects.
     */
    @Override
    public long initGetChallenge(ManageData manageData) {
        /*
        Get Challenge 단계
        애플릿이 선택된 상태에서 GET Challenge만 수행
         */
        int retCd = 0;
        long ret = 0;
        String cmd = null;
        byte[] resOut = new byte[256];
        String sw_code = null;
        String sw_result = null;

        startQueueSeq("initGetChallenge");

        DebugLog.d("zalbenix3", "[initGetChallenge]");

        // The preset code stays unless the challenge answers 9000 or the transport returns -103.
        retCd = -12;

        // Same fixed challenge request as elsewhere; its answer must carry 16 characters of Crn
        // before the status word.
        cmd = "0084000008";

        DebugLog.i("zalbenix3", "get challenge result");
        ret = mSecureElement.transmit(cmd.getBytes(), resOut);
        DebugLog.i("zalbenix3", "get challenge result : " + ret);

        if (ret < 0) {
            if (ret == -103) {
                retCd = (int) ret;
            }
        } else {
            sw_result = new String(resOut);
            sw_code = new String(sw_result.substring((int) ret - 4, (int) ret));
            manageData.setStatusWord(sw_code);
            if (sw_code.equalsIgnoreCase("9000") == false) {
                DebugLog.i("zalbenix3", "get challenge sw != 9000");
            } else {
                DebugLog.i("zalbenix3", "get challenge sw == 9000");
                DebugLog.i("zalbenix3", "Crn      : " + sw_result.substring(0, 16));
                manageData.setCrn(sw_result.substring(0, 16));

                // Lets secondIssue or secondIssueCard follow without a fresh select.
                mSelected = 8;
                retCd = 0;
            }
        }

        // Failures deselect; success keeps the session.
        if (retCd < 0) {
            mSecureElement.deselect();
        }

        DebugLog.d("zalbenix3", "[initGetChallenge] result : " + retCd);

        endQueueSeq("initGetChallenge");

        return retCd;
    }


    /**
     * Requires state 8, else -77. Runs up to six steps, each skipped when its command is null.
     * These are seven put-key commands (-53), external authentication (-50), the purse record
     * update (-51), member and info binary updates (-52 each) and set life cycle (-55). Each
     * command's status word is copied to manageData, -103 passes through, and the first failure
     * returns at once.
     */
    @Override
    public long secondIssue(PurseInfoData purseInfoData, ManageData manageData) {
        /*
        2차 발급 단계
        1. Put Key
        2. ExternalAuth
        3. Update Record
        4. Update Binary members
        5. Update Binary info
        6. Set LifeCycle
         */
        int retCd = 0;
        long ret = 0;
        String cmd = null;
        byte[] resOut = new byte[256];
        String sw_code = null;
        String sw_result = null;

        startQueueSeq("secondIssue");

        DebugLog.d("zalbenix3", "[secondIssue]");

        // Cleared up front, since the put-key loop reuses the buffer without clearing it between
        // keys.
        SEUtil.clearBuffer(resOut);

        // Any other state is refused with -77.
        if (mSelected == 8) {
            DebugLog.d("zalbenix3", "[ SECOND ISSUE START ]");

            // retCd is still 0 here, so this block always runs once the state check passed.
            if (retCd == 0) {
                // The put-key block runs only when all seven key commands are present; otherwise
                // processing moves straight to authentication.
                if (manageData.getPUTKEY_PREMASTER() != null && manageData.getPUTKEY_MASTER() != null && manageData.getPUTKEY_TRANS() != null &&
                        manageData.getPUTKEY_PURCHASE() != null && manageData.getPUTKEY_LOAD() != null && manageData.getPUTKEY_UPDATE() != null &&
                        manageData.getPUTKEY_AUTOLOAD() != null) {
                    // Stays -53 unless the last key succeeds or the transport returns -103.
                    retCd = -53;
                    // Keys are sent in a fixed order, and the first 8 answer characters of each
                    // are stored as that key's RMAC. The loop ends with retCd 0 only after key 6
                    // succeeds; a non-9000 status breaks out with -53 still set.
                    for (int keyIndex = 0; keyIndex < 7; keyIndex++) {
                        String putKey;
                        if (keyIndex == 0) {
                            putKey = manageData.getPUTKEY_PREMASTER();
                        } else if (keyIndex == 1) {
                            putKey = manageData.getPUTKEY_MASTER();
                        } else if (keyIndex == 2) {
                            putKey = manageData.getPUTKEY_TRANS();
                        } else if (keyIndex == 3) {
                            putKey = manageData.getPUTKEY_PURCHASE();
                        } else if (keyIndex == 4) {
                            putKey = manageData.getPUTKEY_LOAD();
                        } else if (keyIndex == 5) {
                            putKey = manageData.getPUTKEY_UPDATE();
                        } else if (keyIndex == 6) {
                            putKey = manageData.getPUTKEY_AUTOLOAD();
                        } else {
                            putKey = null;
                        }

                        DebugLog.i("zalbenix3", "put key [" + keyIndex + "]");
                        // Each key command is taken verbatim from manageData.
                        ret = mSecureElement.transmit(putKey.getBytes(), resOut);
                        DebugLog.i("zalbenix3", "put key [" + keyIndex + "] result : " + ret);

                        if (ret < 0) {
                            if (ret == -103) {
                                retCd = (int) ret;
                            }
                            break;
                        } else {
                            sw_result = new String(resOut);
                            sw_code = new String(sw_result.substring((int) ret - 4, (int) ret));
                            manageData.setStatusWord(sw_code);
                            if (sw_code.equalsIgnoreCase("9000") == false) {
                                DebugLog.i("zalbenix3", "put key [" + keyIndex + "] sw != 9000");
                                break;
                            } else {
                                DebugLog.i("zalbenix3", "put key [" + keyIndex + "] sw == 9000");
                                // Index 0..6 maps to premaster, master, trans, purchase, load,
                                // update and autoload, in the same order as the commands above.
                                if (keyIndex == 0) {
                                    manageData.setRMAC_PREMASTER(sw_result.substring(0, 8));
                                } else if (keyIndex == 1) {
                                    manageData.setRMAC_MASTER(sw_result.substring(0, 8));
                                } else if (keyIndex == 2) {
                                    manageData.setRMAC_TRANS(sw_result.substring(0, 8));
                                } else if (keyIndex == 3) {
                                    manageData.setRMAC_PURCHASE(sw_result.substring(0, 8));
                                } else if (keyIndex == 4) {
                                    manageData.setRMAC_LOAD(sw_result.substring(0, 8));
                                } else if (keyIndex == 5) {
                                    manageData.setRMAC_UPDATE(sw_result.substring(0, 8));
                                } else if (keyIndex == 6) {
                                    manageData.setRMAC_AUTOLOAD(sw_result.substring(0, 8));
                                }
                                // Only the last key turns the preset into success.
                                if (keyIndex == 6) {
                                    retCd = 0;
                                    break;
                                }
                            }
                        }
                    }
                    // State is reset once the key block ran, whatever its outcome, so a retry
                    // needs a fresh initSecondIssue or initGetChallenge.
                    mSelected = 0;
                }
            }

            // A put-key failure deselects before returning.
            if (retCd < 0) {
                mSecureElement.deselect();
                DebugLog.d("zalbenix3", "[ SECOND ISSUE FAIL : PUT KEY ]");
                DebugLog.d("zalbenix3", "[secondIssue] fail result : " + retCd);
                endQueueSeq("secondIssue");
                return retCd;
            }

            SEUtil.clearBuffer(resOut);

            // Authentication runs only if the key step left 0; with a null command, retCd stays 0
            // and processing continues.
            if (retCd == 0) {
                if (manageData.getISSUE_EXTERAUTH() != null) {
                    retCd = -50;
                    cmd = manageData.getISSUE_EXTERAUTH();
                    DebugLog.i("zalbenix3", "external authentication");
                    ret = mSecureElement.transmit(cmd.getBytes(), resOut);
                    DebugLog.i("zalbenix3", "external authentication result : " + ret);

                    if (ret < 0) {
                        if (ret == -103) {
                            retCd = (int) ret;
                        }
                    } else {
                        sw_result = new String(resOut);
                        sw_code = new String(sw_result.substring((int) ret - 4, (int) ret));
                        manageData.setStatusWord(sw_code);
                        if (sw_code.equalsIgnoreCase("9000") == false) {
                            DebugLog.i("zalbenix3", "external authentication sw != 9000");
                        } else {
                            DebugLog.i("zalbenix3", "external authentication sw == 9000");
                            retCd = 0;
                        }
                    }
                }
            }

            // A failed authentication returns its code here.
            if (retCd < 0) {
                DebugLog.d("zalbenix3", "[ SECOND ISSUE FAIL : ISSUE_EXTERAUTH ]");
                DebugLog.d("zalbenix3", "[secondIssue] fail result : " + retCd);
                endQueueSeq("secondIssue");
                return retCd;
            }

            SEUtil.clearBuffer(resOut);
            // The purse record update is skipped when its command is null.
            if (retCd == 0) {
                if (manageData.getUPDATE_RECORD_PURSE_INFO() != null) {
                    retCd = -51;
                    cmd = manageData.getUPDATE_RECORD_PURSE_INFO();
                    DebugLog.i("zalbenix3", "update record purseinfo");
                    ret = mSecureElement.transmit(cmd.getBytes(), resOut);
                    DebugLog.i("zalbenix3", "update record purseinfo result : " + ret);

                    if (ret < 0) {
                        if (ret == -103) {
                            retCd = (int) ret;
                        }
                    } else {
                        sw_result = new String(resOut);
                        sw_code = new String(sw_result.substring((int) ret - 4, (int) ret));
                        manageData.setStatusWord(sw_code);
                        if (sw_code.equalsIgnoreCase("9000") == false) {
                            DebugLog.i("zalbenix3", "update record purseinfo sw != 9000");
                        } else {
                            DebugLog.i("zalbenix3", "update record purseinfo sw == 9000");
                            retCd = 0;
                        }
                    }
                }
            }

            // A failed purse record update returns here.
            if (retCd < 0) {
                DebugLog.d("zalbenix3", "[ SECOND ISSUE FAIL : UPDATE_RECORD_PURSE_INFO ]");
                DebugLog.d("zalbenix3", "[secondIssue] fail result : " + retCd);
                endQueueSeq("secondIssue");
                return retCd;
            }

            SEUtil.clearBuffer(resOut);

            // Every earlier failure has already returned, so no retCd == 0 guard is needed from
            // here on.
            if (manageData.getUPDATE_BINARY_MEMBERS() != null) {
                retCd = -52;
                cmd = manageData.getUPDATE_BINARY_MEMBERS();
                DebugLog.i("zalbenix3", "update binary members");
                ret = mSecureElement.transmit(cmd.getBytes(), resOut);
                DebugLog.i("zalbenix3", "update binary members result : " + ret);

                if (ret < 0) {
                    if (ret == -103) {
                        retCd = (int) ret;
                    }
                } else {
                    sw_result = new String(resOut);
                    sw_code = new String(sw_result.substring((int) ret - 4, (int) ret));
                    manageData.setStatusWord(sw_code);
                    if (sw_code.equalsIgnoreCase("9000") == false) {
                        DebugLog.i("zalbenix3", "update binary members sw != 9000");
                    } else {
                        DebugLog.i("zalbenix3", "update binary members sw == 9000");
                        retCd = 0;
                    }
                }
            }

            if (retCd < 0) {
                DebugLog.d("zalbenix3", "[ SECOND ISSUE FAIL : UPDATE_BINARY_MEMBERS ]");
                DebugLog.d("zalbenix3", "[secondIssue] fail result : " + retCd);
                endQueueSeq("secondIssue");
                return retCd;
            }

            SEUtil.clearBuffer(resOut);

            // Shares -52 with the member update, so the log line shows which of the two failed.
            if (manageData.getUPDATE_BINARY_INFO() != null) {
                retCd = -52;
                cmd = manageData.getUPDATE_BINARY_INFO();
                DebugLog.i("zalbenix3", "update binary info");
                ret = mSecureElement.transmit(cmd.getBytes(), resOut);
                DebugLog.i("zalbenix3", "update binary info result : " + ret);

                if (ret < 0) {
                    if (ret == -103) {
                        retCd = (int) ret;
                    }
                } else {
                    sw_result = new String(resOut);
                    sw_code = new String(sw_result.substring((int) ret - 4, (int) ret));
                    manageData.setStatusWord(sw_code);
                    if (sw_code.equalsIgnoreCase("9000") == false) {
                        DebugLog.i("zalbenix3", "update binary info sw != 9000");
                    } else {
                        DebugLog.i("zalbenix3", "update binary info sw == 9000");
                        retCd = 0;
                    }
                }
            }

            if (retCd < 0) {
                DebugLog.d("zalbenix3", "[ SECOND ISSUE FAIL : UPDATE_BINARY_INFO ]");
                DebugLog.d("zalbenix3", "[secondIssue] fail result : " + retCd);
                endQueueSeq("secondIssue");
                return retCd;
            }

            SEUtil.clearBuffer(resOut);

            // Life-cycle step; a null command leaves retCd at 0.
            if (manageData.getSET_LIFE_CYCLE() != null) {
                retCd = -55;
                cmd = manageData.getSET_LIFE_CYCLE();
                DebugLog.i("zalbenix3", "set lifecycle");
                ret = mSecureElement.transmit(cmd.getBytes(), resOut);
                DebugLog.i("zalbenix3", "set lifecycle result : " + ret);

                if (ret < 0) {
                    if (ret == -103) {
                        retCd = (int) ret;
                    }
                } else {
                    sw_result = new String(resOut);
                    sw_code = new String(sw_result.substring((int) ret - 4, (int) ret));
                    manageData.setStatusWord(sw_code);
                    if (sw_code.equalsIgnoreCase("9000") == false) {
                        DebugLog.i("zalbenix3", "set lifecycle sw != 9000");
                    } else {
                        DebugLog.i("zalbenix3", "set lifecycle sw == 9000");

                        // On success only this step deselects; with a null SET_LIFE_CYCLE the call
                        // returns 0 and the applet stays selected.
                        mSecureElement.deselect();
                        DebugLog.d("zalbenix3", "[ SECOND ISSUE SUCCESS ]");
                        DebugLog.d("zalbenix3", "[secondIssue] result : " + ret);

                        //성공하면 마지막에 0으로 초기화
                        mSelected = 0;
                        retCd = 0;
                    }
                }
            }
        } else {
            DebugLog.i("zalbenix3", "invalid mSelected : " + mSelected);
            retCd = -77;
        }

        // Reached with a negative code only from the life-cycle step or the state check; earlier
        // failures have already returned.
        if (retCd < 0) {
            mSecureElement.deselect();
            DebugLog.d("zalbenix3", "[ SECOND ISSUE FAIL : SET_LIFE_CYCLE ]");
            DebugLog.d("zalbenix3", "[secondIssue] fail result : " + retCd);
        }

        endQueueSeq("secondIssue");

        return retCd;
    }


	/**
	 * Variant of secondIssue with three put keys (premaster, master, issue key), then external
	 * authentication, purse and member issue commands, the info command and set life cycle.
	 * Requires state 8, else -77. -103 from any step passes through.
	 */
	@Override
	public long secondIssueCard(PurseInfoData purseinfo, ManageData manageinfo) {
		long result;

		startQueueSeq("secondIssueCard");
		DebugLog.d("zalbenix3", "[secondIssueCard]");
		byte[] response = new byte[256];

		DebugLog.d("zalbenix3", "[ SECOND ISSUE CARD START ]");
		// Only state 8 from initSecondIssue or initGetChallenge is accepted.
		if (mSelected == 8) {
			// PUT KEY
			long stepResult = 0;
			// All three key commands must be present for any of them to be sent; if one is null,
			// stepResult stays 0 and issuance continues.
			if (manageinfo.getPUTKEY_PREMASTER() != null && manageinfo.getPUTKEY_MASTER() != null
					&& manageinfo.getISSUE_PUTKEY() != null) {
				// The first 8 answer characters of each key are stored as its RMAC, the third
				// under RMAC_ISSUE_KEY.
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
					stepResult = mSecureElement.transmit(apdu.getBytes(), response);
					DebugLog.i("zalbenix3", "put key [" + i + "] result : " + stepResult);

					if (stepResult >= 0) {
						String responseStr = new String(response);
						String status = new String(responseStr.substring((int) stepResult - 4, (int) stepResult));
						if (status.equalsIgnoreCase("9000")) {
							DebugLog.i("zalbenix3", "put key [" + i + "] sw == 9000");
							if (i == 0) {
								manageinfo.setRMAC_PREMASTER(responseStr.substring(0, 8));
							} else if (i == 1) {
								manageinfo.setRMAC_MASTER(responseStr.substring(0, 8));
							} else if (i == 2) {
								manageinfo.setRMAC_ISSUE_KEY(responseStr.substring(0, 8));
							}
							// Reset after each accepted key, so after the loop stepResult is
							// either 0 or the failure that stopped it.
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
			// Only this failure path deselects; the later early returns do not.
			if (stepResult < 0) {
				mSecureElement.deselect();
				DebugLog.d("zalbenix3", "[ SECOND ISSUE CARD FAIL : PUT KEY ]");
				DebugLog.d("zalbenix3", "[secondIssue] fail result : " + stepResult);
				endQueueSeq("secondIssue");
				return stepResult;
			}

			SEUtil.clearBuffer(response);

			// Skipped when null, leaving stepResult at 0.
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
			// Returns the authentication failure code.
			if (stepResult < 0) {
				DebugLog.d("zalbenix3", "[ SECOND ISSUE CARD FAIL : ISSUE_EXTERAUTH ]");
				DebugLog.d("zalbenix3", "[secondIssue] fail result : " + stepResult);
				endQueueSeq("secondIssue");
				return stepResult;
			}

			SEUtil.clearBuffer(response);

			// Preset that only survives if the info command is sent and fails; the purse and
			// member steps set stepResult themselves.
			result = -54;
			// A null purse command leaves stepResult unchanged.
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

			// A null member command also leaves stepResult unchanged.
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

			// Info step: success resets mSelected and sets result to 0; a non-9000 leaves the -54
			// preset.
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
						// This state reset happens before the life-cycle step, so it holds even if
						// that step fails.
						mSelected = 0;
						result = 0;
					} else {
						DebugLog.i("zalbenix3", "issue card info sw != 9000");
					}
				} else if (infoResult == -103) {
					result = infoResult;
				}
			} else {
				// Without an info command, the outcome so far, which is 0, becomes the result.
				result = stepResult;
			}

			SEUtil.clearBuffer(response);

			// When present, the life-cycle step decides the return value on its own.
			if (manageinfo.getSET_LIFE_CYCLE() != null) {
				byte[] inputLyfeCycle = manageinfo.getSET_LIFE_CYCLE().getBytes();
				DebugLog.i("zalbenix3", "set lifecycle");
				long lifeCycleResult = mSecureElement.transmit(inputLyfeCycle, response);
				DebugLog.i("zalbenix3", "set lifecycle result : " + lifeCycleResult);
				// Overwrites whatever the info step produced. For example, a failed info command
				// followed by a successful life cycle returns 0.
				result = -55;

				if (lifeCycleResult >= 0) {
					String responseStr = new String(response);
					String status = new String(responseStr.substring((int) lifeCycleResult - 4, (int) lifeCycleResult));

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

		// Logging only; this method returns result as is.
		if (result < 0) {
			DebugLog.d("zalbenix3", "[ SECOND ISSUE CARD FAIL : ISSUE_INFO ]");
			DebugLog.d("zalbenix3", "[secondIssueCard] fail result : " + result);
		}
		endQueueSeq("secondIssueCard");
		return result;
	}


	/**
	 * Selects the applet and sends the parameter-update initialize. On 9000 it stores eight fields
	 * and sets state 13, the only state jeonjuUpdateParameter accepts. Returns 0, -10, -40 or -103
	 * unchanged. initUpdate2 sends the same command but sets state 7.
	 */
	public long initCardForParaUpdate(JeonjuUpdateData jeonjuUpdateData) {
		startQueueSeq("initCardForParaUpdate");
		long result;

		DebugLog.d("zalbenix3", "[Initialize Card for UpdateParameter]");
		byte[] response = new byte[256];

		DebugLog.i("zalbenix3", "applet select");
		result = mSecureElement.select(mAppletId, mAppletKey, response);
		DebugLog.i("zalbenix3", "applet select result : " + result);

		if (result >= 0) {
			String responseStr = new String(response);
			String status = new String(responseStr.substring((int) (result * 2) - 4, (int) (result * 2)));
			if (status.equalsIgnoreCase("9000")) {
				DebugLog.i("zalbenix3", "applet select sw == 9000");
				SEUtil.clearBuffer(response);

				DebugLog.i("zalbenix3", "Initialize Card for UpdateParameter");
				// Fixed command with no caller data; the answer layout below ends at character 62.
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

						// State 13 keeps this flow apart from the update flows, which check 7.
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

		// Failures deselect; success keeps the applet selected.
		if (result < 0) {
			mSecureElement.deselect();
		}
		DebugLog.d("zalbenix3", "[Initialize Card for UpdateParameter] result : " + result);
		endQueueSeq("initCardForParaUpdate");
		return result;
	}


	/**
	 * Requires state 13 from initCardForParaUpdate, else -76. Sends SAM-side values supplied by
	 * the caller. On 9000 it overwrites jeonjuUpdateData with the card's answer, clears the purse
	 * template and resets the state. Returns 0, -41 or -103 unchanged and always deselects.
	 */
	public long jeonjuUpdateParameter(JeonjuUpdateData jeonjuUpdateData) {
		startQueueSeq("jeonjuUpdateParameter");
		long result;

		DebugLog.d("zalbenix3", "[jeonju update parameter]");
		byte[] response = new byte[256];

		// Any other state is refused with -76, the same code update uses.
		if (mSelected == 13) {
			// Caller values are concatenated in order; a null getter result becomes the text null.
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

					// The answer overwrites the IDSAMCENTER, IDSAM and PAR values the caller
					// supplied, and adds the old and new parameter values.
					jeonjuUpdateData.setTRT(responseData.substring(0, 2)); // Length is 1B (2)
					jeonjuUpdateData.setIdCenter(responseData.substring(2, 4)); // Length is 1B (2)
					jeonjuUpdateData.setIdEp(responseData.substring(4, 20)); // Length is 8B (16)
					jeonjuUpdateData.setNtEp(responseData.substring(20, 28)); // Length is 4B (8)
					jeonjuUpdateData.setIDSAMCENTER(responseData.substring(28, 30)); // Length is 1B (2)
					jeonjuUpdateData.setIDSAM(responseData.substring(30, 46)); // Length is 8B (16)
					jeonjuUpdateData.setPAR(responseData.substring(46, 50)); // Length is 2B (4)
					jeonjuUpdateData.setPVold(responseData.substring(50, 58)); // Length is 4B (8)
					jeonjuUpdateData.setPVnew(responseData.substring(58, 66)); // Length is 4B (8)

					// Reset so that a second call needs a new initCardForParaUpdate.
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
			result = -76;
		}
		// Same template clearing as update and update2.
		if (result == 0) {
			purseInfoData.setTemplate(null);
		}
		mSecureElement.deselect();
		DebugLog.d("zalbenix3", "[jeonju update paramter] result : " + result);
		endQueueSeq("jeonjuUpdateParameter");
		return result;
	}


	/**
	 * Selects the applet and requests a challenge into Crn. Success sets mSelected to 14 and keeps
	 * the applet selected; failures give -10, -12 or -103 unchanged and deselect.
	 */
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
			// The cast applies to result before doubling; with byte counts that fit an int this
			// matches the other methods' offsets.
			String status = new String(responseStr.substring((int) result * 2 - 4, (int) result * 2));
			if (status.equalsIgnoreCase("9000")) {
				DebugLog.i("zalbenix3", "applet select sw == 9000");
				SEUtil.clearBuffer(response);
				DebugLog.i("zalbenix3", "get challenge");
				// Same challenge request as initSecondIssue and initGetChallenge.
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

						// State 14 replaces any pending state, so an unfinished operation from
						// before can no longer be completed.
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

		// Failures close the session.
		if (result < 0) {
			mSecureElement.deselect();
		}
		DebugLog.d("zalbenix3", "[getChallenge] result : " + result);
		endQueueSeq("getChallenge");
		return result;
	}


	/**
	 * Runs three commands without selecting, so it uses the applet an earlier call left selected.
	 * It reads record 1, sends an append built from the caller's datetime, a zero filler and the
	 * MAC, then reads record 1 again. Only the last read decides the return value (0, -15 or
	 * -103); the earlier outcomes are logged and their status words are overwritten.
	 */
	public long appendRecord(JeonjuUpdateData jeonjuUpdateData) {
		startQueueSeq("AppendRecord");
		long result;

		DebugLog.d("zalbenix3", "[AppendRecord]");
		byte[] response = new byte[256];

		DebugLog.i("zalbenix3", "get read record result");
		// Fixed read of record 1; its result is only logged.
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
		DebugLog.i("zalbenix3", "get TicketInfo Read record result : " + result);
		// The append goes ahead even if the first read failed. Its body is a fixed header, the
		// datetime, a run of zeros and the caller's MAC.
		inputDataString = "04" + "E2" + "00A8" + "24" + "01" + "1E" + jeonjuUpdateData.getDatetime() + "0000000000000000000000000000000000000000000000" + jeonjuUpdateData.getMac(); // 0x1E = 30

		DebugLog.i("zalbenix3", "get append record result");
		// The append's status is stored but not turned into a result code.
		result = mSecureElement.transmit(inputDataString.getBytes(), response);
		DebugLog.i("zalbenix3", "get append record result : " + result);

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
		// The final read of record 1 sets the returned code.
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
		// Deselects on every path.
		mSecureElement.deselect();
		DebugLog.d("zalbenix3", "[AppendRecord] result : " + result);
		endQueueSeq("AppendRecord");
		return result;
	}


	/**
	 * Deselects without taking a queue ticket and without touching mSelected.
	 */
	@Override
	public void release() {
		DebugLog.d("zalbenix3", "[release]");
		// mSelected remains as it was, so a pending operation still looks open after release.
		if (mSecureElement != null)
			mSecureElement.deselect();
	}


	/**
	 * mSecureElement is this object once the constructor has run, so the check passes for any
	 * constructed instance.
	 */
	@Override
	public void closeSE() {
		if (mSecureElement != null)
			super.closeSE();
	}


	/**
	 * Returns false only when mSecureElement is null; otherwise the superclass answers.
	 */
	@Override
	public boolean isClosed() {
		if (mSecureElement != null)
			return super.isClosed();
		return false;
	}


	/**
	 * Delegates to the superclass without taking a queue ticket.
	 */
	@Override
	public void enableForegroundDispatch(Activity activity) {
		super.enableForegroundDispatch(activity);
	}


	/**
	 * Same delegation as the one-argument form, passing the caller's PendingIntent.
	 */
	@Override
	public void enableForegroundDispatch(Activity activity, PendingIntent intent) {
		super.enableForegroundDispatch(activity, intent);
	}


	/**
	 * Delegates to the superclass without taking a queue ticket.
	 */
	@Override
	public void disableForegroundDispatch(Activity activity) {
		super.disableForegroundDispatch(activity);
	}


    /**
     * Returns 0 without any card access.
     */
    @Override
    public int getMainCardSetting() {
        return 0;
    }


    /**
     * Returns 0 without any card access.
     */
    @Override
    public int setMainCardSetting() {
        return 0;
    }


    /**
     * Ignores all arguments and returns 0 without touching the card.
     */
    @Override
    public int getMainInfo(PurseInfoData purseInfoData, JSONObject param, int[] percent) {
        return 0;
    }


    /**
     * Returns 0 without any card access.
     */
    @Override
    public int getIssueStatus() {
        return 0;
    }


    /**
     * Logs the action before delegating; intent must be non-null because getAction is called on
     * it.
     */
    @Override
    public void onNewIntent(Intent intent) {
        DebugLog.i("zalbenix3", "onNewIntent : " + intent.getAction());
        super.onNewIntent(intent);
    }


    /**
     * Delegates to the superclass.
     */
    @Override
    public void enableReaderMode(Activity activity, NfcAdapter.ReaderCallback callback) {
        super.enableReaderMode(activity, callback);
    }


    /**
     * Delegates to the superclass, passing plusDelay unchanged.
     */
    @Override
    public void enableReaderMode(Activity activity, NfcAdapter.ReaderCallback callback, int plusDelay) {
        super.enableReaderMode(activity, callback, plusDelay);
    }


    /**
     * Delegates to the superclass.
     */
    @Override
    public void disableReaderMode(Activity activity) {
        super.disableReaderMode(activity);
    }


    /**
     * Delegates to the superclass.
     */
    @Override
    public void onTagDiscovered(Tag tag) {
        super.onTagDiscovered(tag);
    }


    /**
     * Checks only that a second, fixed AID can be selected with the same key. Returns 0 for status
     * 9000, -10 otherwise, or -103 unchanged, and always deselects without changing mSelected.
     */
    public long selectConfigDF() {
        long errCode = 0;

        startQueueSeq("selectConfigDF");

        DebugLog.d("zalbenix3", "[selectConfigDF]");

        byte[] bReturnData = new byte[256];
        long result = 0;

        DebugLog.i("zalbenix3", "applet select");

        // Uses a fixed AID rather than mAppletId, paired with the same key.
        result = mSecureElement.select("A0000004520001", mAppletKey, bReturnData);

        DebugLog.i("zalbenix3", "applet select result : " + result);

        if (result >= 0) {
            String appletSelectRes = new String(bReturnData);

            // the status word is the last 4 hex characters of the response
            String _status = new String(appletSelectRes.substring( (int)(result*2) -4, (int)(result*2) ));

            if (_status.equalsIgnoreCase("9000")) {
                errCode = 0L;
            }
            else {
                DebugLog.i("zalbenix3", "applet select sw != 9000");
                errCode = -10L;
            }
        }
        else if(result == -103L) {
            errCode = result;
        }
        else {
            errCode = -10L;
        }

        // Deselects on every path.
        mSecureElement.deselect();
        DebugLog.d("zalbenix3", "[selectConfigDF] result : " + errCode);

        endQueueSeq("selectConfigDF");

        return errCode;

    }


    /**
     * Selects the purse applet and parses the same purse layout as getPurseInfo into purseInfo,
     * without the member or version reads. Any negative select result is returned as is rather
     * than being mapped to -10.
     */
    public long selectAid(PurseInfoData purseInfo) {
        startQueueSeq("selectAid");

        long errCode = 0;
        byte[] bReturnData = new byte[256];

        // The answer must carry at least 102 data characters for the substrings below.
        long result = mSecureElement.select(mAppletId,
                mAppletKey,
                bReturnData);

        DebugLog.d("JEH", "applet select result : " + result);

        if (result >= 0) {
            String appletSelectRes = new String(bReturnData);

            // The status word is stored even when it is not 9000.
            String _status = new String(appletSelectRes.substring( (int)(result*2) -4, (int)(result*2) ));
            purseInfo.setStatusWord(_status);

            if (_status.equalsIgnoreCase("9000")) {
                DebugLog.i("zalbenix3","applet select sw == 9000");

                DebugLog.i("zalbenix3", "Template    : " + appletSelectRes.substring(0, 2));
                DebugLog.i("zalbenix3", "length      : " + appletSelectRes.substring(2, 4));
                DebugLog.i("zalbenix3", "Tag         : " + appletSelectRes.substring(4, 6));
                DebugLog.i("zalbenix3", "length      : " + appletSelectRes.substring(6, 8));
                DebugLog.i("zalbenix3", "CardType    : " + appletSelectRes.substring(8, 10));
                DebugLog.i("zalbenix3", "ALG         : " + appletSelectRes.substring(10, 12));
                DebugLog.i("zalbenix3", "VK          : " + appletSelectRes.substring(12, 14));
                DebugLog.i("zalbenix3", "IDcenter    : " + appletSelectRes.substring(14, 16));
                DebugLog.i("zalbenix3", "IDep        : " + appletSelectRes.substring(16, 32));
                DebugLog.i("zalbenix3", "IDtr        : " + appletSelectRes.substring(32, 42));
                DebugLog.i("zalbenix3", "DISS        : " + appletSelectRes.substring(42, 50));
                DebugLog.i("zalbenix3", "DEXP        : " + appletSelectRes.substring(50, 58));
                DebugLog.i("zalbenix3", "UserCode    : " + appletSelectRes.substring(58, 60));
                DebugLog.i("zalbenix3", "DisRate     : " + appletSelectRes.substring(60, 62));
                DebugLog.i("zalbenix3", "BALmax      : " + appletSelectRes.substring(62, 70));
                DebugLog.i("zalbenix3", "BRA         : " + appletSelectRes.substring(70, 74));
                DebugLog.i("zalbenix3", "Deposit     : " + appletSelectRes.substring(74, 82));
                DebugLog.i("zalbenix3", "Anniversary : " + appletSelectRes.substring(82, 86));
                DebugLog.i("zalbenix3", "Birthday    : " + appletSelectRes.substring(86, 94));
                DebugLog.i("zalbenix3", "RFU         : " + appletSelectRes.substring(94, 102));

                // Offsets match getPurseInfo's purse fields exactly.
                purseInfo.setTemplate(appletSelectRes.substring(0,2));
                purseInfo.setTotalLength(appletSelectRes.substring(2,4));
                purseInfo.setTag(appletSelectRes.substring(4,6));
                purseInfo.setUnitLength(appletSelectRes.substring(6,8));
                purseInfo.setCardType(appletSelectRes.substring(8,10));
                purseInfo.setAlg(appletSelectRes.substring(10,12));
                purseInfo.setVk(appletSelectRes.substring(12,14));
                purseInfo.setIdCenter(appletSelectRes.substring(14,16));
                purseInfo.setIdEp(appletSelectRes.substring(16,32));
                purseInfo.setIdTr(appletSelectRes.substring(32,42));
                purseInfo.setDiss(appletSelectRes.substring(42,50));
                purseInfo.setDexp(appletSelectRes.substring(50,58));

                purseInfo.setUserCode(appletSelectRes.substring(58,60));
                purseInfo.setDisRate(appletSelectRes.substring(60,62));
                purseInfo.setBalMax(appletSelectRes.substring(62,70));
                purseInfo.setBra(appletSelectRes.substring(70,74));
                purseInfo.setDeposit(appletSelectRes.substring(74,82));
                purseInfo.setAnniversary(appletSelectRes.substring(82,86));
                purseInfo.setBirthday(appletSelectRes.substring(86,94));
                purseInfo.setrfuPurse(appletSelectRes.substring(94,102));

                errCode = 0L;
            } else {
                DebugLog.i("zalbenix3","applet select sw != 9000");
                errCode = -10L;
            }
        }
        else {
            // No mapping: every negative select value passes through.
            errCode = result;
        }

        // The turn is released first; deselect then runs on every path.
        endQueueSeq("selectAid");

        mSecureElement.deselect();

        return errCode;
    }


    /**
     * Selects the applet and sends the parameter-update initialize also used by
     * initCardForParaUpdate. Its fields go into updateData and state 7 is set, so update2, update
     * or updateEFinfo can follow. appletVersion is only logged. Returns 0, -10, -40 or -103
     * unchanged.
     */
    public long initUpdate2(int appletVersion, UpdateData updateData) {
        startQueueSeq("initUpdate2");

        long errCode = 0L;

        DebugLog.d("zalbenix3", "[initUpdate2]");

        byte[] bReturnData = new byte[256];
        long result = 0;

        DebugLog.i("zalbenix3", "applet select");
        result = mSecureElement.select(mAppletId,
                mAppletKey,
                bReturnData);

        DebugLog.i("zalbenix3", "applet select result : " + result);

        if (result >= 0) {
            String appletSelectRes = new String(bReturnData);
            String _status = new String(appletSelectRes.substring( (int)(result*2) -4, (int)(result*2) ));

            if (!_status.equalsIgnoreCase("9000")) {
                DebugLog.i("zalbenix3", "applet select sw != 9000");
                errCode = -10L;

            } else {

                DebugLog.i("zalbenix3", "applet select sw == 9000");
                DebugLog.i("zalbenix3", "appletVersion : " + appletVersion);

                SEUtil.clearBuffer(bReturnData);

                DebugLog.i("zalbenix3", "initialize update parameter");

                // The answer has the center id at 4..6 and the balance at 22..30, unlike
                // initUpdate's non-version-2 command.
                String SET_INITIALIZE_UPDATE_PARAMETER = "900604001F";
                result = mSecureElement.transmit(SET_INITIALIZE_UPDATE_PARAMETER.getBytes(), bReturnData);

                DebugLog.i("zalbenix3", "initialize update parameter : " + result);

                if (result >= 0) {

                    String _bnum = new String(bReturnData);
                    _status = new String(_bnum.substring( (int)result -4, (int)result ));

                    updateData.setStatusWord(_status);

                    if (_status.equalsIgnoreCase("9000")) {

                        DebugLog.i("zalbenix3", "initialize update parameter sw == 9000");
                        DebugLog.i("zalbenix3", "AlgEp    : " + _bnum.substring(0, 2));
                        DebugLog.i("zalbenix3", "VkEp     : " + _bnum.substring(2, 4));
                        DebugLog.i("zalbenix3", "IdCenter : " + _bnum.substring(4, 6));
                        DebugLog.i("zalbenix3", "IdEp     : " + _bnum.substring(6, 22));
                        DebugLog.i("zalbenix3", "BalEp    : " + _bnum.substring(22, 30));
                        DebugLog.i("zalbenix3", "NtEp     : " + _bnum.substring(30, 38));
                        DebugLog.i("zalbenix3", "rEp      : " + _bnum.substring(38, 54));
                        DebugLog.i("zalbenix3", "Sign1    : " + _bnum.substring(54, 62));

                        // Stored in the order of the answer layout; Sign1 is at 54..62.
                        updateData.setAlgEp(_bnum.substring(0, 2));
                        updateData.setVkEp(_bnum.substring(2, 4));
                        updateData.setIdCenter(_bnum.substring(4, 6));
                        updateData.setIdEp(_bnum.substring(6, 22));
                        updateData.setBalEp(_bnum.substring(22, 30));
                        updateData.setNtEp(_bnum.substring(30, 38));
                        updateData.setrEp(_bnum.substring(38, 54));
                        updateData.setSign1(_bnum.substring(54, 62));

                        errCode = 0L;

                        // the applet stays selected for the following update2 call
                        mSelected = 7;
                    } else {
                        DebugLog.i("zalbenix3", "initialize update parameter sw != 9000");
                        errCode = -40L;
                    }
                }
                else {
                    if(result == -103L) {
                        errCode = result;
                    }
                    else {
                        errCode = -40L;
                    }
                }
            }
        }
        else if(result == -103L) {
            errCode = result;
        }
        else {
            errCode = -10L;
        }

        // Failures deselect; success keeps the applet selected.
        if (errCode < 0) {
            mSecureElement.deselect();
        }
        DebugLog.d("zalbenix3", "[initUpdate2] result : " + errCode);

        endQueueSeq("initUpdate2");

        return errCode;
    }


    /**
     * Requires state 7, else -76. Joins six caller fields between a fixed header and trailing
     * byte. On 9000 it stores Sign3, resets the state and clears the purse template. Returns 0,
     * -41 or -103 unchanged and always deselects.
     */
    public long update2(int appletVersion, UpdateData updateData) {
        startQueueSeq("update2");

        long errCode = 0L;

        DebugLog.d("zalbenix3", "[update2]");

        byte[] bReturnData = new byte[256];
        long result = 0;

        // State 7 can come from initUpdate or initUpdate2, since both set it.
        if (mSelected == 7) {
            DebugLog.i("zalbenix3", "appletVersion : " + appletVersion);

            // String.format with %s renders a null field as the text null, so every getter should
            // return hex text.
            String PUT_KEY = String.format("%s%s%s%s%s%s%s%s",
                    "901600001F",
                    updateData.getIdSamCenter(),
                    updateData.getIdSam(),
                    updateData.getParaId(),
                    updateData.getEv(),
                    updateData.getrSam(),
                    updateData.getSign2(),
                    "21"
            );

            DebugLog.i("zalbenix3", "update parameter");

            result = mSecureElement.transmit(PUT_KEY.getBytes(), bReturnData);

            DebugLog.i("zalbenix3", "update parameter result : " + result);

            if (result >= 0) {

                String _bnum = new String(bReturnData);

                String _status = new String(_bnum.substring( (int)result -4, (int)result ));

                updateData.setStatusWord(_status);

                if (_status.equalsIgnoreCase("9000")) {
                    DebugLog.i("zalbenix3", "update parameter sw == 9000");
                    DebugLog.i("zalbenix3", "Sign3    : " + _bnum.substring(0, 8));

                    // Sign3 is the first 8 answer characters.
                    updateData.setSign3(_bnum.substring(0, 8));

                    errCode = 0L;

                    mSelected = 0;
                } else {
                    DebugLog.i("zalbenix3", "update parameter sw != 9000");
                    errCode = -41L;
                }
            }
            else {
                if(result == -103L) {
                    errCode = result;
                }
                else {
                    errCode = -41L;
                }
            }
        }
        else {
            DebugLog.i("zalbenix3", "invalid mSelected : " + mSelected);
            errCode = -76L;
        }

        // Same template clearing as update.
        if (errCode == 0L) {
            purseInfoData.setTemplate(null);
        }

        mSecureElement.deselect();
        DebugLog.d("zalbenix3", "[update2] result : " + errCode);

        endQueueSeq("update2");


        return errCode;
    }


    /**
     * Selects the applet and sends one command with idSam placed between a fixed header and
     * trailing byte. Returns 0 on 9000, -81 on another status or transport failure, -10 for
     * select, or -103 unchanged. It reads no data from the answer and always deselects.
     */
    public long clearNtSam(String idSam) {
        startQueueSeq("clearNtSam");

        long errCode = 0L;

        DebugLog.d("zalbenix3", "[clearNtSam]");

        byte[] bReturnData = new byte[256];
        long result = 0;

        DebugLog.i("zalbenix3", "applet select");
        result = mSecureElement.select(mAppletId,
                mAppletKey,
                bReturnData);

        DebugLog.i("zalbenix3", "applet select result : " + result);

        if (result >= 0) {
            String appletSelectRes = new String(bReturnData);
            String _status = new String(appletSelectRes.substring( (int)(result*2) -4, (int)(result*2) ));

            if (!_status.equalsIgnoreCase("9000")) {
                DebugLog.i("zalbenix3", "applet select sw != 9000");
                errCode = -10L;

            } else {

                DebugLog.i("zalbenix3", "applet select sw == 9000");

                SEUtil.clearBuffer(bReturnData);

                // idSam is inserted verbatim, so it must already be hex text of the expected
                // length.
                String PUT_KEY = String.format("%s%s%s",
                        "907800",
                        idSam,
                        "00"
                );

                DebugLog.i("zalbenix3", "clear NtSam");

                result = mSecureElement.transmit(PUT_KEY.getBytes(), bReturnData);

                DebugLog.i("zalbenix3", "clear NtSam result : " + result);

                if (result >= 0) {
                    String _dummyRead = new String(bReturnData);
                    _status = new String(_dummyRead.substring( (int)result -4, (int)result ));

                    if (_status.equalsIgnoreCase("9000")) {
                        errCode = 0L;
                    } else {
                        DebugLog.i("zalbenix3", "read binary sw != 9000");
                        // Any non-9000 answer gives -81.
                        errCode = -81L;
                    }
                }
                else {
                    if(result == -103L) {
                        errCode = result;
                    }
                    else {
                        errCode = -81L;
                    }
                }
            }
        }
        else {
            if(result == -103L) {
                errCode = result;
            }
            else {
                errCode = -10L;
            }
        }

        // Deselects on every path without changing mSelected.
        mSecureElement.deselect();
        DebugLog.d("zalbenix3", "[clearNtSam] result : " + errCode);

        endQueueSeq("clearNtSam");

        return errCode;
    }


    /**
     * Returns -255 without card access; the argument is ignored.
     */
    public long initBlockUnblock(BlockUnblockData blockUnblockData) {
        return -255L;
    }


    /**
     * Returns -255 without card access; both arguments are ignored.
     */
    public long block(boolean isDeleteId, BlockUnblockData blockUnblockData) {
        return -255L;
    }
}
