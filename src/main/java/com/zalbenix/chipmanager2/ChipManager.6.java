package com.zalbenix.chipmanager2;

import com.zalbenix.chipmanager2.entity.ManageData;
import com.zalbenix.chipmanager2.entity.PurseInfoData;
import com.zalbenix.chipmanager2.entity.UpdateData;
import com.zalbenix.chipmanager2.support.SEUtil;
import com.mideren.zalbenix.cardservice.util.DebugLog;

/**
 * Runs the card applet's command sequences through mSecureElement. mSelected gates the sequences:
 * update and updateEFinfo need 7 on entry, initSecondIssue and initGetChallenge set 8 on success,
 * and secondIssue needs 8. Any completed sequence puts it back to 0. Every method returns 0 on
 * success and otherwise a negative code for the step that failed.
 */
public class ChipManager extends SecureElementInterface implements IZalbenixChipManager {

    private String mAppletId = null;
    private String mAppletKey = null;

    /**
     * Sequence state checked at the start of each method. A failed step leaves it unchanged,
     * except in secondIssue's put-key step.
     */
    private byte mSelected = 0x00;


    /**
     * Every command goes to this instance, not to the inherited SecureElementInterface.
     */
    private SecureElementInterface mSecureElement = null;

    /**
     * update clears this template after a successful update. The purseInfoData parameter of
     * secondIssue hides this field there.
     */
    private PurseInfoData purseInfoData;



    /**
     * Needs mSelected == 7, otherwise -76. Version 2 does EXTAUTH and then writes the record; any
     * other version sends the parameter command. The applet is deselected on every path, so the
     * next sequence must select again.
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

        // Paired with endQueueSeq at the single exit below; any early return added must also call
        // endQueueSeq.
        startQueueSeq("update");

        DebugLog.d("zalbenix3", "[update]");

        if (mSelected == 7) {

            DebugLog.i("zalbenix3", "appletVersion : " + appletVer);

            if (appletVer == 0x02) {

                // Each step first stores its own failure code. Only 9000 replaces it with 0. A
                // transmit result of -103 replaces it with -103, and every other negative result
                // reports as the step code.
                retCd = -50;

                cmd = "0082000004" + updateData.getMAC_EXTERAUTH();
                DebugLog.i("zalbenix3", "external authentication");
                // Commands are hex text, and getBytes passes the text's characters, not the bytes
                // they spell. Responses come back the same way and are read as text.
                ret = mSecureElement.transmit(cmd.getBytes(), resOut);
                DebugLog.i("zalbenix3", "external authentication result : " + ret);

                if (ret < 0) {
                    if (ret == -103) {
                        retCd = (int) ret;
                    }
                } else {
                    sw_result = new String(resOut);
                    // ret is the number of response characters, and the status word is the last
                    // four. For example, ret = 20 gives characters 16 to 19.
                    sw_code = new String(sw_result.substring((int) ret - 4, (int) ret));
                    if (sw_code.equalsIgnoreCase("9000") == false) {
                        DebugLog.i("zalbenix3", "external authentication sw != 9000");
                    } else {
                        DebugLog.i("zalbenix3", "external authentication sw == 9000");
                        retCd = 0;
                    }
                }

                if (retCd == 0) {

                    // new String(resOut) covers all 256 bytes, not just the ret received, so the
                    // buffer is cleared before it is reused.
                    SEUtil.clearBuffer(resOut);

                    retCd = -51;

                    // Keeps characters 0-57 and 60-101 of the purse info, so the user code takes
                    // the place of characters 58-59. Purse info shorter than 102 characters throws
                    // StringIndexOutOfBoundsException.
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
                            mSelected = 0;
                            retCd = 0;
                        }
                    }
                }
            } else {

                retCd = -41;

                // The datetime and type fields are appended only when both are non-null; otherwise
                // the shorter form is sent.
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
                    // The status word is stored whether or not it is 9000, so the caller can
                    // report the card's answer.
                    updateData.setStatusWord(sw_code);
                    if (sw_code.equalsIgnoreCase("9000") == false) {
                        DebugLog.i("zalbenix3", "update parameter sw != 9000");
                    } else {
                        DebugLog.i("zalbenix3", "update parameter sw == 9000");
                        DebugLog.i("zalbenix3", "Sign3    : " + sw_result.substring(0, 8));
                        // Sign3 is the first 8 response characters and is valid only after 9000.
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

        if (retCd == 0) {
            // Only success clears the cached template; on failure it keeps its value.
            purseInfoData.setTemplate(null);
        }

        mSecureElement.deselect();

        DebugLog.d("zalbenix3", "[update] result : " + retCd);

        endQueueSeq("update");

        return retCd;
    }

    /**
     * Same state rule and EXTAUTH as update for version 2, but it writes a fixed payload of zero
     * characters. appletVer is only logged, and purseInfoData is not touched.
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

        if (mSelected == 7) {
            DebugLog.i("zalbenix3", "appletVersion : " + appletVer);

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
                        mSelected = 0;
                        retCd = 0;
                    }
                }

            }
        } else {
            DebugLog.i("zalbenix3", "invalid mSelected : " + mSelected);
            retCd = -76;
        }

        mSecureElement.deselect();

        DebugLog.d("zalbenix3", "[update] result : " + retCd);

        endQueueSeq("update");

        return retCd;
    }


    /**
     * Selects the applet, reads the CSN, then gets a challenge. On success the applet stays
     * selected and mSelected becomes 8, ready for secondIssue. On failure it deselects.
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

        retCd = -10;

        DebugLog.i("zalbenix3", "applet select");
        // Selects with the stored applet id and key. Error codes: -10 select, -11 get data, -12
        // challenge.
        ret = mSecureElement.select(mAppletId, mAppletKey, resOut);
        DebugLog.i("zalbenix3", "applet select result : " + ret);

        if (ret < 0) {
            if (ret == -103) {
                retCd = (int) ret;
            }
        } else {

            sw_result = new String(resOut);
            // For select, ret is doubled before slicing, unlike transmit's ret. For example, ret =
            // 10 gives status characters 16 to 19.
            sw_code = new String(sw_result.substring((int) (ret * 2) - 4, (int) (ret * 2)));
            if (sw_code.equalsIgnoreCase("9000") == false) {
                DebugLog.i("zalbenix3", "applet select sw != 9000");
            } else {
                DebugLog.i("zalbenix3", "applet select sw == 9000");

                retCd = -11;

                SEUtil.clearBuffer(resOut);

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
                        // The CSN is the first 16 response characters.
                        manageData.setCsn(sw_result.substring(0, 16));

                        retCd = 0;
                    }
                }
            }
        }

        // Runs only if select and GET DATA both returned 9000.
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
                manageData.setStatusWord(sw_code);
                if (sw_code.equalsIgnoreCase("9000") == false) {
                    DebugLog.i("zalbenix3", "get challenge sw != 9000");
                } else {
                    DebugLog.i("zalbenix3", "get challenge sw == 9000");
                    DebugLog.i("zalbenix3", "Crn      : " + sw_result.substring(0, 16));
                    // The CRN is the first 16 response characters and is stored only with 9000.
                    manageData.setCrn(sw_result.substring(0, 16));

                    mSelected = 8;
                    retCd = 0;
                }
            }
        }

        // Deselect only on failure; secondIssue relies on the selection staying open.
        if (retCd < 0) {
            mSecureElement.deselect();
        }

        DebugLog.d("zalbenix3", "[initSecondIssue] result : " + retCd);

        endQueueSeq("initSecondIssue");

        return retCd;
    }

    /**
     * Sends only GET CHALLENGE. It neither selects nor checks mSelected, so the applet must
     * already be selected. Success sets mSelected to 8, and failure deselects.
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

        retCd = -12;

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

                mSelected = 8;
                retCd = 0;
            }
        }

        if (retCd < 0) {
            mSecureElement.deselect();
        }

        DebugLog.d("zalbenix3", "[initGetChallenge] result : " + retCd);

        endQueueSeq("initGetChallenge");

        return retCd;
    }

    /**
     * Needs mSelected == 8 from a challenge call, otherwise -77. Steps run in fixed order. Each
     * step runs only when its command in manageData is non-null, and a skipped step leaves retCd
     * at 0. Every step's status word is written to manageData, so it holds the last command's
     * answer.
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

        SEUtil.clearBuffer(resOut);

        if (mSelected == 8) {
            DebugLog.d("zalbenix3", "[ SECOND ISSUE START ]");

            // retCd is still 0 here, so this test always passes.
            if (retCd == 0) {
                // If any of the seven keys is null, the whole put-key step is skipped and
                // mSelected stays 8.
                if (manageData.getPUTKEY_PREMASTER() != null && manageData.getPUTKEY_MASTER() != null && manageData.getPUTKEY_TRANS() != null &&
                        manageData.getPUTKEY_PURCHASE() != null && manageData.getPUTKEY_LOAD() != null && manageData.getPUTKEY_UPDATE() != null &&
                        manageData.getPUTKEY_AUTOLOAD() != null) {
                    retCd = -53;
                    // Keys go in order 0-6. The first failure stops the loop with -53, or -103 if
                    // transmit returned it. retCd becomes 0 only after key 6 answers 9000.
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
                            // Unreachable while the loop bound is 7; a larger bound would throw
                            // NullPointerException at getBytes.
                            putKey = null;
                        }

                        DebugLog.i("zalbenix3", "put key [" + keyIndex + "]");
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
                                // Each key's R-MAC is the first 8 response characters, stored
                                // under that key's index.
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
                                if (keyIndex == 6) {
                                    retCd = 0;
                                    break;
                                }
                            }
                        }
                    }
                    // Reset whether the loop finished or not, so a retry must first run
                    // initSecondIssue or initGetChallenge again.
                    mSelected = 0;
                }
            }

            // A failed put-key deselects and exits before any later step is sent.
            if (retCd < 0) {
                mSecureElement.deselect();
                DebugLog.d("zalbenix3", "[ SECOND ISSUE FAIL : PUT KEY ]");
                DebugLog.d("zalbenix3", "[secondIssue] fail result : " + retCd);
                endQueueSeq("secondIssue");
                return retCd;
            }

            SEUtil.clearBuffer(resOut);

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

            if (retCd < 0) {
                DebugLog.d("zalbenix3", "[ SECOND ISSUE FAIL : ISSUE_EXTERAUTH ]");
                DebugLog.d("zalbenix3", "[secondIssue] fail result : " + retCd);
                endQueueSeq("secondIssue");
                return retCd;
            }

            SEUtil.clearBuffer(resOut);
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

            if (retCd < 0) {
                DebugLog.d("zalbenix3", "[ SECOND ISSUE FAIL : UPDATE_RECORD_PURSE_INFO ]");
                DebugLog.d("zalbenix3", "[secondIssue] fail result : " + retCd);
                endQueueSeq("secondIssue");
                return retCd;
            }

            SEUtil.clearBuffer(resOut);

            // No retCd test is needed here; every earlier failure has already returned.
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

            if (manageData.getUPDATE_BINARY_INFO() != null) {
                // Shares -52 with the members step, so the log line tells them apart.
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

                        // Deselects here only after 9000; the failure path deselects at the end.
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

        // Also reached for an invalid mSelected (-77), although that message names SET_LIFE_CYCLE.
        if (retCd < 0) {
            mSecureElement.deselect();
            DebugLog.d("zalbenix3", "[ SECOND ISSUE FAIL : SET_LIFE_CYCLE ]");
            DebugLog.d("zalbenix3", "[secondIssue] fail result : " + retCd);
        }

        endQueueSeq("secondIssue");

        return retCd;
    }
}
