package com.zalbenix.chipmanager2;
import com.zalbenix.chipmanager2.entity.ManageData;
import com.zalbenix.chipmanager2.entity.PurseData;
import com.zalbenix.chipmanager2.entity.PurseInfoData;
import com.zalbenix.chipmanager2.support.SEUtil;
import com.mideren.zalbenix.cardservice.util.DebugLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Drives the applet on the secure element by sending hex-string APDUs through mSecureElement. Each
 * public call is bracketed by startQueueSeq and endQueueSeq. A negative result is an error code,
 * and -103 from the secure element is passed back unchanged.
 */
public class ChipManager extends SecureElementInterface implements IZalbenixChipManager {
    private String mAppletId;
    private String mAppletKey;
    private int mBalance;
    private byte mSelected = 0;

    private SecureElementInterface mSecureElement;

    @Override
    public long setAppletLifeCycle(PurseInfoData purseInfoData, ManageData manageData) {
        startQueueSeq("setAppletLifeCycle");
        DebugLog.d("zalbenix3", "[setAppletLifeCycle]");

        // -80 is returned unchanged when no external authentication command is set. The life-cycle
        // command is sent only after that command answers 9000.
        long res = -80;
        byte[] resApdu = new byte[256];

        SEUtil.clearBuffer(resApdu);

        if (manageData.getISSUE_EXTERAUTH() != null) {
            String commandAPDU = manageData.getISSUE_EXTERAUTH();
            DebugLog.i("zalbenix3", "externalAuth");
            // Commands are hex strings sent as the bytes of their characters.
            res = mSecureElement.transmit(commandAPDU.getBytes(), resApdu);
            DebugLog.i("zalbenix3", "externalAuth result : " + res);
            if (res >= 0) {
                // transmit() returns a character count, so the status word is the last four
                // characters. A result under 4 would make substring throw.
                String statusWord = new String(resApdu).substring((int)res - 4, (int)res);
                if (new String(statusWord).equalsIgnoreCase("9000")) {
                    DebugLog.i("zalbenix3", "externalAuth sw == 9000");
                    SEUtil.clearBuffer(resApdu);
                    if (manageData.getSET_LIFE_CYCLE() != null) {
                        commandAPDU = manageData.getSET_LIFE_CYCLE();
                        DebugLog.i("zalbenix3", "set life cycle");
                        res = mSecureElement.transmit(commandAPDU.getBytes(), resApdu);
                        DebugLog.i("zalbenix3", "set life cycle result : " + res);
                        if (res >= 0) {
                            statusWord = new String(resApdu).substring((int)res - 4, (int)res);
                            if (new String(statusWord).equalsIgnoreCase("9000")) {
                                DebugLog.i("zalbenix3", "set life cycle sw == 9000");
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
                // -103 is kept so the caller can tell it apart; every other transmit failure
                // becomes this step's own code.
                if (res == -103) { }
                else
                    res = -50;
            }
        } else {
            DebugLog.i("zalbenix3", "getISSUE_EXTERAUTH() is null");
        }

        // Deselect happens only on failure; after a successful life-cycle change the applet is
        // left as is and mSelected is reset to 0.
        if (res < 0) {
            mSecureElement.deselect();
        }

        DebugLog.d("zalbenix3", "[setAppletLifeCycle] result : " + res);
        endQueueSeq("setAppletLifeCycle");
        return res;
    }

    @Override
    public long getBalance(int[] balance, byte[] sw) {
        startQueueSeq("getBalance");
        DebugLog.d("zalbenix3", "[getBalance]");

        long res = -0xa;
        byte[] resApdu = new byte[256];
        String commandAPDU;

        // applet select
        res = mSecureElement.select(mAppletId, mAppletKey, resApdu);
        if (res >= 0) {
            // select() reports its length in bytes while the buffer holds two hex characters per
            // byte, so the count is doubled. A result of 18 puts the status word at characters 32
            // to 36. transmit() results are used as character counts without doubling.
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
                    int sw1 = Integer.parseInt(read_sw.substring(0, 2), 16);
                    int sw2 = Integer.parseInt(read_sw.substring(2, 4), 16);
                    // sw receives the status word even when it is not 9000, so the caller can
                    // inspect a failure. sw needs room for two bytes and balance for one.
                    sw[0] = (byte)sw1;
                    sw[1] = (byte)sw2;
                    if (read_sw.equalsIgnoreCase("9000")) {
                        // The first eight hex characters are the balance, e.g. "00002710" gives
                        // 10000. Anything from "80000000" upward overflows int and makes parseInt
                        // throw NumberFormatException.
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

        // Runs on every path, including a failed select.
        mSecureElement.deselect();

        DebugLog.d("zalbenix3", "[getBalance] result : " + res);
        endQueueSeq("getBalance");
        return res;
    }

    @Override
    public long getBalanceAll(int appletVersion, JSONObject result) {
        startQueueSeq("getBalanceAll");
        DebugLog.d("zalbenix3", "[getBalanceAll]");

        long res = -0xa;
        byte[] resApdu = new byte[256];
        String commandAPDU;

        DebugLog.i("zalbenix3", "appletVersion : " + appletVersion);
        // Only applet version 3 is handled. Any other value sends no command and returns -60 with
        // status code 6A81.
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

                    int balance = -1;
                    int envBalance = -1;
                    int loadBalance = -1;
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

                    // A failed first read returns at once after deselecting, and leaves result
                    // untouched.
                    if (res < 0) {
                        mSecureElement.deselect();
                        DebugLog.d("zalbenix3", "[getBalanceAll] result : " + res);
                        endQueueSeq("getBalanceAll");
                        return res;
                    }

                    // read balance all
                    commandAPDU = "904C030008";
                    DebugLog.i("zalbenix3", "read balance all");
                    res = mSecureElement.transmit(commandAPDU.getBytes(), resApdu);
                    DebugLog.i("zalbenix3", "read balance all result : " + res);
                    if (res >= 0) {
						String read_apdu = new String(resApdu);
						read_sw = new String(read_apdu).substring((int)res - 4, (int)res);
						if (read_sw.equalsIgnoreCase("9000")) {
							DebugLog.i("zalbenix3", "read balance all sw == 9000");
							envBalance = Integer.parseInt(read_apdu.substring(0, 8), 16);
							DebugLog.i("zalbenix3", "Prepay Balance : " + envBalance);
							loadBalance = Integer.parseInt(read_apdu.substring(8, 16), 16);
							DebugLog.i("zalbenix3", "Postpaid Balance : " + loadBalance);
                            res = 0;
						} else {
                            // 6A86 on the second read still counts as success. envBalance and
                            // loadBalance then stay -1, and the status code records 6A86.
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

                    // Written whenever the select succeeded, even if the second read failed.
                    // read_sw holds the last status word received, starting from the select's own.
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
            try {
                // Same 6A81 status as getInfo uses for an unsupported applet version.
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
     * Fills the status word and, on 9000, PayType and UsimType into result. Returns 0 on success
     * or a negative code.
     */
    public long getInfo(int appletVersion, PurseInfoData result){
        startQueueSeq("getInfo");
        DebugLog.d("zalbenix3", "[getInfo]");

        long res = 0;
        byte[] resApdu = new byte[256];
        String commandAPDU;

        DebugLog.i("zalbenix3", "appletVersion : " + appletVersion);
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
            // No command is sent for any version other than 3.
            result.setStatusWord("6A81");
            res = -60;
        }

        DebugLog.d("zalbenix3", "[getInfo] result : " + res);
        endQueueSeq("getInfo");

        return res;        
    }

    @Override
    public long getPurseRecordList(JSONObject result) {
        // Defaults to reading up to 20 records.
        return getPurseRecordList(result, 20);
    }

    /**
     * Reads records 1 to recordSize in order and writes the card number, the count read and the
     * record list into result.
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
                // Characters 16 to 32 of the select response, i.e. response bytes 8 to 15, are
                // taken as the card number.
                String cardNumber = new String(resApdu).substring(16, 32);
                DebugLog.i("zalbenix3", "applet select sw == 9000");
                int index = 1;
                JSONArray recordList = new JSONArray();
                while (res >= 0) {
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
                            recordList.put(purseData.getJson());
                            // index is post-incremented, so after the last allowed read it is
                            // recordSize + 1 and the count written below equals recordSize. A
                            // recordSize of 0 or less still reads record 1 before stopping.
                            if (index++ < recordSize) { }
                            else {
                                res = 0;
                                break;
                            }
                        } else {
                            DebugLog.i("zalbenix3", "read record [" + indexNumber + "] sw != 9000");
                            // 6A82 and 6A83 end the list without error, keeping the records read
                            // so far. Any other status sets -15, and the while condition then ends
                            // the loop.
                            if ( ! read_sw.equalsIgnoreCase("6A82") && ! read_sw.equalsIgnoreCase("6A83")) {
                                res = -15;
                            } else {
                                res = 0;
                                break;
                            }
                        }
                    } else {
                        if (res == -103) {
                            break;
                        } else
                            res = -15;
                        break;
                    }
                }

                // Written whenever the select succeeded, even if the loop ended with an error, so
                // the count and list reflect only the records read before it.
                try {
                    result.put("\uce74\ub4dc\ubc88\ud638", cardNumber);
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

        mSecureElement.deselect();

        DebugLog.d("zalbenix3", "[getPurseRecordList] result : " + res);
        endQueueSeq("getPurseRecordList");
        return res;
    }

    /**
     * Reads only record 1 and returns its BalEp field parsed as int. Any failure returns -1, and
     * the status code is not exposed.
     */
    public int getBalance() {
        startQueueSeq("getPurseRecordList");
        DebugLog.d("zalbenix3", "[getPurseRecordList]");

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
                            // BalEp is the same eight-character field stored in purseData, so the
                            // overflow limit of parseInt applies here as well.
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
        return balance;
    }

    @Override
    public long getPurseMobileRecordList(int appletVersion, JSONObject result) {
        // Same default of 20 records.
        return getPurseMobileRecordList(appletVersion, result, 20);
    }
    
}
