package com.zalbenix.chipmanager2;
import com.zalbenix.chipmanager2.entity.CancelLoadData;
import com.zalbenix.chipmanager2.entity.LoadUnloadData;
import com.zalbenix.chipmanager2.support.SEUtil;
import com.mideren.zalbenix.cardservice.util.DebugLog;

/**
 * Wraps a load and unload applet on the secure element in two-step transactions. Each init method
 * selects the applet and reads the card's parameters. The matching finishing method sends the
 * signed command and always deselects. All chip I/O goes through mSecureElement.
 */
public class ChipManager extends SecureElementInterface implements IZalbenixChipManager  {
    /**
     * Holds the pending transaction: 0 is none, 2 onlineload, 3 unload, 4 cancelLoad, 5
     * onlineCancelLoad. Only the init methods raise it, and only a successful finishing call sets
     * it back to 0.
     */
    private byte mSelected;
    /**
     * Only initOnlineLoad sets this, from the select response. Only onlineload reads it.
     */
    private boolean isPrepay;
    /**
     * Set to the current time in milliseconds after each successful finishing call, never after an
     * init call.
     */
    private long lastgetBalanceTime;
    private SecureElementInterface mSecureElement;
    private String mAppletId;
    private String mAppletKey;

    /**
     * 잔액 충전을 초기화 한다.<br>
     * initOnlineLoad를 수행하면 충전 요청시 사용해야하는 파라미터 값들을 얻을 수 있다.<br>
     * 충전을 초기화 하기 위해 Applet을 선택한다.<br>
     *
     @param data loadData 객체
     @return 성공시 0, 실패시 에러코드 값
     */
    public long initOnlineLoad(int iTime, LoadUnloadData data) {
        // Every branch falls through to one return, so endQueueSeq runs with the same name on
        // every error code too.
        startQueueSeq("initOnlineLoad");
        DebugLog.d("zalbenix3", "[initOnlineLoad]");
        long result = -1;

        byte rbuffer[] = new byte[256];
        String trandData = "";

        DebugLog.i("zalbenix3", "applet select");
        result = mSecureElement.select(mAppletId, mAppletKey, rbuffer);
        DebugLog.i("zalbenix3", "applet select result : " + result);

        // A negative select result is an error code. A zero or positive one is the reply length in
        // bytes.
        if(result >= 0) {
            String response = new String(rbuffer);

            // select 결과는 바이트 수이므로 16진 문자열에서는 두 배 길이가 된다
            String rStatus = response.substring((int)(result * 2) - 4, (int)(result * 2));
            rStatus = new String(rStatus);

            if(rStatus.equalsIgnoreCase("9000")) {
                DebugLog.i("zalbenix3", "applet select sw == 9000");
                // Only the character at index 9 of the select reply matters. "0" marks the card as
                // prepaid, and any other value as not prepaid.
                trandData = response.substring(8, 10);
                trandData = trandData.substring(1);
                isPrepay = trandData.equals("0") ? true : false;

                // Clears the select reply so its bytes cannot show up in the response string past
                // the end of the shorter reply to the next command.
                SEUtil.clearBuffer(rbuffer);

                StringBuffer sb = new StringBuffer();
                // The Lc "04" promises four data bytes, so the time field must come out as eight
                // hex characters. The Le "1E" asks for 30 bytes, the 60 hex characters cut into
                // fields below (2+8+2+16+8+16+8).
                sb.append("904000");
                sb.append("01");
                sb.append("04");
                sb.append(SEUtil.transNum8b(iTime));
                sb.append("1E");
                trandData = sb.toString();

                DebugLog.i("zalbenix3", "initialize online load");
                // The command travels as ASCII hex text, not as raw bytes.
                result = mSecureElement.transmit(trandData.getBytes(), rbuffer);
                DebugLog.i("zalbenix3", "initialize online load result : " + result);

                if(result >= 0) {
                    response = new String(rbuffer);
                    // Unlike the select result, this result is used directly as a character count,
                    // so the status word is its last four characters. For example, a result of 64
                    // reads substring(60, 64).
                    rStatus = response.substring((int)result - 4, (int)result);
                    rStatus = new String(rStatus);
                    // The status word is stored before it is checked, so callers can see the
                    // card's answer on failure as well.
                    data.setStatusWord(rStatus);


                    if(rStatus.equalsIgnoreCase("9000")) {
                        DebugLog.i("zalbenix3", "initialize online load sw == 9000");

                        // Field offsets are in hex characters. They depend on the "1E" response
                        // length requested above.
                        DebugLog.i("zalbenix3", "AlgEp    : " + response.substring(0, 2)); data.setAlgEp(response.substring(0, 2));
                        DebugLog.i("zalbenix3", "BalEp    : " + response.substring(2, 10)); data.setBalEp(response.substring(2, 10));
                        DebugLog.i("zalbenix3", "IdCenter : " + response.substring(10, 12)); data.setIdCenter(response.substring(10, 12));
                        DebugLog.i("zalbenix3", "IdEp     : " + response.substring(12, 28)); data.setIdEp(response.substring(12, 28));
                        DebugLog.i("zalbenix3", "NtEp     : " + response.substring(28, 36)); data.setNtEp(response.substring(28, 36));
                        DebugLog.i("zalbenix3", "rEp      : " + response.substring(36, 52)); data.setrEp(response.substring(36, 52));
                        DebugLog.i("zalbenix3", "Sign1    : " + response.substring(52, 60)); data.setSign1(response.substring(52, 60));

                        // This arms onlineload. The applet stays selected because deselect below
                        // only runs on a negative result.
                        mSelected = 2;
                        result = 0;
                    } else {
                        DebugLog.i("zalbenix3", "initialize online load sw != 9000");
                        result = -20;
                    }
                } else {
                    // -103 from the secure element is passed through unchanged. Every other
                    // transmit failure becomes -20.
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
            // -103 is kept as is. Any other select failure becomes -10.
            if(result == -103) {
            } else {
                result = -10;
            }
        }

        // On success the applet must stay selected for onlineload. Only failures close the session
        // here.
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
        // This is the second step after initOnlineLoad. The data must carry the LSAM fields,
        // Sign2, datetime and type.
        startQueueSeq("onlineload");
        DebugLog.d("zalbenix3", "[onlineload]");
        long result = -1;

        byte[] rbuffer = new byte[256];
        byte[] tbuffer = null;
        String rStatus = "";

        // Without a prior successful initOnlineLoad, no command is sent and -70 is returned. The
        // session is still deselected below.
        if(mSelected == 2) {
            StringBuffer sb = new StringBuffer();
            // The prepay flag picks P2 00 or 01. The Lc 0x18 means IdLsam, NtLsam, Sign2, datetime
            // and type must total 24 bytes (48 hex characters).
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
                data.setStatusWord(rStatus);

                if(rStatus.equalsIgnoreCase("9000")) {
                    DebugLog.i("zalbenix3", "online load sw == 9000");

                    // The Le "08" gives 8 bytes, split as 8 hex characters of balance and 8 of
                    // Sign3.
                    DebugLog.i("zalbenix3", "BalEp    : " + response.substring(0, 8)); data.setBalEp(response.substring(0, 8));
                    DebugLog.i("zalbenix3", "Sign3    : " + response.substring(8, 16)); data.setSign3(response.substring(8, 16));

                    // Only success clears the pending state. The other outcomes leave mSelected as
                    // it was.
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
            result = -70;
        }

        // The timestamp moves only when the card confirmed the new balance.
        if(result == 0) {
            lastgetBalanceTime = System.currentTimeMillis();
        }

        // This step always ends the session, whatever the result.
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
        // This is the first step of a refund. On success the applet stays selected and mSelected
        // is 3, ready for unload.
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
                // This is a fixed command with no data. It requests 0x1E = 30 bytes, the same
                // 60-character layout as initOnlineLoad.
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

                        mSelected = 3;
                        result = 0;
                    } else {
                        DebugLog.i("zalbenix3", "initialize unload sw != 9000");
                        result = -22;
                    }
                } else {
                    // -103 is passed through. Other transmit failures become -22.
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
        // This is the second step after initUnload. It returns -71 when no refund is pending.
        startQueueSeq("unload");
        DebugLog.d("zalbenix3", "[unload]");
        long result = -1;

        byte[] rbuffer = new byte[256];
        byte[] tbuffer = null;
        String rStatus = "";

        if(mSelected == 3) {
            StringBuffer sb = new StringBuffer();

            // The long form needs both datetime and type. If either is null, the short form is
            // sent without both.
            if(data.getDatetime() != null && data.getType() != null) {
                // P2 01 with Lc 0x18 (24 bytes) includes datetime and type. P2 00 with Lc 0x10 (16
                // bytes) has only IdLsam, NtLsam and Sign2. The 8-byte difference is datetime plus
                // type.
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
            result = -71;
        }

        // The timestamp is set only on success. The applet is then deselected in every case.
        if(result == 0) {
            lastgetBalanceTime = System.currentTimeMillis();
        }
        mSecureElement.deselect();

        DebugLog.d("zalbenix3", "[unload] result : " + result);
        endQueueSeq("unload");
        return result;
    }




    /**
     * This is the first step of cancelling a load. iTime is sent as the four-byte data field. On
     * success mSelected is 4, for cancelLoad, and the applet stays selected.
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
                // P2 00 separates this command from the online variant, which uses 01. The Le "2E"
                // asks for 46 bytes, the 92 hex characters read below.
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
                        // The layout matches the load reply up to index 52. It then adds OldIdSam,
                        // OldM and OldNtEp before Sign1 (16+8+8+8 characters).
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

                        mSelected = 4;
                        result = 0;
                    } else {
                        DebugLog.i("zalbenix3", "initialize cancelload sw != 9000");
                        // This shares error code -24 with initOnlineCancelLoad.
                        result = -24;
                    }
                } else {
                    // -103 is passed through. Other transmit failures become -24.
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

        // On success the applet stays selected for cancelLoad.
        if (result < 0) {
            mSecureElement.deselect();
        }

        DebugLog.d("zalbenix3", "[initCancelLoad] result : " + result);
        endQueueSeq("initCancelLoad");
        return result;
    }




    /**
     * This is the second step after initCancelLoad. It returns -72 when no cancel is pending, the
     * same code onlineCancelLoad uses.
     */
    public long cancelLoad(CancelLoadData data) {
        startQueueSeq("cancelLoad");
        DebugLog.d("zalbenix3", "[cancelLoad]");
        long result = -1;

        byte[] rbuffer = new byte[256];
        byte[] tbuffer = null;
        String rStatus = "";

        if(mSelected == 4) {
            StringBuffer sb = new StringBuffer();

            // The branch with datetime and type is taken only when both are non-null.
            if(data.getDatetime() != null && data.getType() != null) {
                sb.append("903800");
                sb.append("00");
                sb.append("10");
                sb.append(data.getIdLsam());
                sb.append(data.getNtLsam());
                sb.append(data.getSign2());
                sb.append(data.getDatetime());
                sb.append(data.getType());
                sb.append("08");
            } else {
                sb.append("903800");
                sb.append("01");
                sb.append("18");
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

                    // Success clears the pending cancel. Every outcome then deselects.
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
     * This matches initCancelLoad except for P2 01 and the pending state 5, which only
     * onlineCancelLoad accepts.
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

                        // State 5 arms onlineCancelLoad only. cancelLoad checks for 4.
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

        // On success the applet stays selected for onlineCancelLoad.
        if (result < 0) {
            mSecureElement.deselect();
        }

        DebugLog.d("zalbenix3", "[initOnlineCancelLoad] result : " + result);
        endQueueSeq("initOnlineCancelLoad");
        return result;
    }




    /**
     * This is the second step after initOnlineCancelLoad. It shares error codes -25 and -72 with
     * cancelLoad.
     */
    public long onlineCancelLoad(CancelLoadData data) {
        startQueueSeq("onlineCancelLoad");
        DebugLog.d("zalbenix3", "[onlineCancelLoad]");
        long result = -1;

        byte[] rbuffer = new byte[256];
        byte[] tbuffer = null;
        String rStatus = "";

        if(mSelected == 5) {
            SEUtil.clearBuffer(rbuffer);

            StringBuffer sb = new StringBuffer();

            // There is one form only. The Lc 0x18 means IdLsam, NtLsam, Sign2, datetime and type
            // must total 24 bytes (48 hex characters).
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

                    // The Le "08" gives 8 bytes: the new balance, then Sign3.
                    DebugLog.i("zalbenix3", "BalEp    : " + response.substring(0, 8)); data.setBalEp(response.substring(0, 8));
                    DebugLog.i("zalbenix3", "Sign3    : " + response.substring(8, 16)); data.setSign3(response.substring(8, 16));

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
            result = -72;
        }

        // The timestamp moves only on success. The session is closed below in every case.
        if(result == 0) {
            lastgetBalanceTime = System.currentTimeMillis();
        }
        mSecureElement.deselect();

        DebugLog.d("zalbenix3", "[onlineCancelLoad] result : " + result);
        endQueueSeq("onlineCancelLoad");
        return result;
    }
}
