package com.zalbenix.chipmanager2;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;

import com.zalbenix.chipmanager2.entity.BlockUnblockData;
import com.zalbenix.chipmanager2.entity.PurseInfoData;
import com.zalbenix.chipmanager2.entity.UpdateData;
import com.zalbenix.chipmanager2.support.SEUtil;
import com.mideren.zalbenix.cardservice.util.DebugLog;
import org.json.JSONObject;

/*
 * Secure element command sequences (config DF select, AID select, initialize update,
 * update and NT SAM clear) together with the NFC reader and intent hooks.
 */
public class ChipManager extends SecureElementInterface implements IZalbenixChipManager {
    /**
     * Set elsewhere; every select here goes through this element and is followed by a deselect,
     * except after a successful initUpdate2.
     */
    private SecureElementInterface mSecureElement;

    private String mAppletId;
    private String mAppletKey;
    /**
     * Set to 7 only by a successful initUpdate2 and reset to 0 only by a successful update2.
     * update2 refuses to run (-76) unless it reads 7.
     */
    private byte mSelected;
    private PurseInfoData purseInfoData;

    @Override
    public int getMainCardSetting() {
        return 0;
    }

    @Override
    public int setMainCardSetting() {
        return 0;
    }

    @Override
    public int getMainInfo(PurseInfoData purseInfoData, JSONObject param, int[] percent) {
        return 0;
    }

    @Override
    public int getIssueStatus() {
        return 0;
    }

    @Override
    public void onNewIntent(Intent intent) {
        DebugLog.i("zalbenix3", "onNewIntent : " + intent.getAction());
        super.onNewIntent(intent);
    }

    @Override
    public void enableReaderMode(Activity activity, NfcAdapter.ReaderCallback callback) {
        super.enableReaderMode(activity, callback);
    }

    @Override
    public void enableReaderMode(Activity activity, NfcAdapter.ReaderCallback callback, int plusDelay) {
        super.enableReaderMode(activity, callback, plusDelay);
    }

    @Override
    public void disableReaderMode(Activity activity) {
        super.disableReaderMode(activity);
    }

    @Override
    public void onTagDiscovered(Tag tag) {
        super.onTagDiscovered(tag);
    }

    /**
     * Selects a fixed applet ID with mAppletKey and checks only the status word. Returns 0 on
     * 9000, passes -103 through unchanged, and maps every other failure to -10.
     */
    public long selectConfigDF() {
        long errCode = 0;

        // No path returns early, so every call reaches the matching endQueueSeq; keep it that way
        // when adding branches.
        startQueueSeq("selectConfigDF");

        DebugLog.d("zalbenix3", "[selectConfigDF]");

        byte[] bReturnData = new byte[256];
        long result = 0;

        DebugLog.i("zalbenix3", "applet select");

        result = mSecureElement.select("A0000004520001", mAppletKey, bReturnData);

        DebugLog.i("zalbenix3", "applet select result : " + result);

        // A non-negative result is the response length in bytes. The buffer holds two hex
        // characters per byte, hence the doubling: a result of 53 reads the status from characters
        // 102 to 106.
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

        mSecureElement.deselect();
        DebugLog.d("zalbenix3", "[selectConfigDF] result : " + errCode);

        endQueueSeq("selectConfigDF");

        return errCode;

    }

    /**
     * Fills purseInfo from the select response of mAppletId. Any negative select result is
     * returned unchanged, unlike the other methods, which keep only -103.
     */
    public long selectAid(PurseInfoData purseInfo) {
        startQueueSeq("selectAid");

        long errCode = 0;
        byte[] bReturnData = new byte[256];

        long result = mSecureElement.select(mAppletId,
                mAppletKey,
                bReturnData);

        DebugLog.d("JEH", "applet select result : " + result);

        if (result >= 0) {
            String appletSelectRes = new String(bReturnData);

            String _status = new String(appletSelectRes.substring( (int)(result*2) -4, (int)(result*2) ));
            // The status word is stored even when it is not 9000, so callers can inspect a failed
            // select.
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

                // These fixed offsets cover 102 hex characters, that is 51 bytes before the status
                // word. A shorter successful response makes substring throw.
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
            errCode = result;
        }

        endQueueSeq("selectAid");

        mSecureElement.deselect();

        return errCode;
    }

    /**
     * First half of a two-step exchange. On success the applet is left selected and mSelected is
     * set, so update2 must be the next call. Any failure deselects before returning.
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

                // The buffer from the select is reused for the next command's response.
                SEUtil.clearBuffer(bReturnData);

                DebugLog.i("zalbenix3", "initialize update parameter");

                String SET_INITIALIZE_UPDATE_PARAMETER = "900604001F";
                // Commands are passed as hex text, so getBytes sends the characters rather than
                // binary bytes.
                result = mSecureElement.transmit(SET_INITIALIZE_UPDATE_PARAMETER.getBytes(), bReturnData);

                DebugLog.i("zalbenix3", "initialize update parameter : " + result);

                if (result >= 0) {

                    String _bnum = new String(bReturnData);
                    // Unlike the select calls, this result is used as a character offset without
                    // doubling.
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

                        // 62 hex characters hold the fields from AlgEp to Sign1, ahead of the
                        // status word.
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

        // Deselect only on failure. On success the selection must survive until update2.
        if (errCode < 0) {
            mSecureElement.deselect();
        }
        DebugLog.d("zalbenix3", "[initUpdate2] result : " + errCode);

        endQueueSeq("initUpdate2");

        return errCode;
    }

    /**
     * Second half of the exchange started by initUpdate2. It always deselects at the end, so
     * another initUpdate2 is needed before any later update2.
     */
    public long update2(int appletVersion, UpdateData updateData) {
        startQueueSeq("update2");

        long errCode = 0L;

        DebugLog.d("zalbenix3", "[update2]");

        byte[] bReturnData = new byte[256];
        long result = 0;

        if (mSelected == 7) {
            DebugLog.i("zalbenix3", "appletVersion : " + appletVersion);

            // All parts are concatenated as hex text between a fixed prefix and suffix. Lengths of
            // the UpdateData fields are not checked here, and a null getter would insert the text
            // "null".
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

                    // Sign3 is the first 8 hex characters, that is 4 bytes, of the response.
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

        // Only a successful update clears the template of the purseInfoData field. This does not
        // touch the UpdateData argument.
        if (errCode == 0L) {
            purseInfoData.setTemplate(null);
        }

        mSecureElement.deselect();
        DebugLog.d("zalbenix3", "[update2] result : " + errCode);

        endQueueSeq("update2");


        return errCode;
    }

    /**
     * Selects the applet and sends one command built from idSam. Error codes are -10 for the
     * select, -81 for the command, and -103 passed through from either step.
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

                // idSam is inserted as given between fixed hex text, with no length or format
                // check.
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

        // Deselects on every path, including success.
        mSecureElement.deselect();
        DebugLog.d("zalbenix3", "[clearNtSam] result : " + errCode);

        endQueueSeq("clearNtSam");

        return errCode;
    }

    /**
     * Returns -255 without contacting the secure element.
     */
    public long initBlockUnblock(BlockUnblockData blockUnblockData) {
        return -255L;
    }

    /**
     * Returns -255 without contacting the secure element, whatever isDeleteId is.
     */
    public long block(boolean isDeleteId, BlockUnblockData blockUnblockData) {
        return -255L;
    }

}
