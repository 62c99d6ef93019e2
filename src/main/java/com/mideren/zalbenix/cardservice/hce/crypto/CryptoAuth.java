package com.mideren.zalbenix.cardservice.hce.crypto;

import com.mideren.zalbenix.cardservice.util.BinaryUtil;

import lombok.SneakyThrows;

/**
 * 카드모듈 Crypto SDK 암호화 모듈
 */
public class CryptoAuth {

    private static int iKeySize = 32; // key size

    /**
     * MasterKey로 data를 3DES(CBC, IV 0) 암호화하여 Key 생성
     *
     * @param data      암호화할 hex 문자열
     * @param MasterKey hex 문자열 Key (32자 이상)
     * @return 암호화된 hex 문자열
     */
    @SneakyThrows
    public static String getMakeKey(String data, String MasterKey) {
        String sKey = "";
        String sEnc = "";

        if (MasterKey == null || MasterKey.length() < iKeySize) {
            throw new CryptoException("MasterKey 입력 파라미터 오류");
        }


        sKey = get24byteString(MasterKey);
        sEnc = BinaryUtil.toHexString(CryptoDES3.encrypt(BinaryUtil.parseHexString(getPaddingString(data)),
                BinaryUtil.parseHexString(sKey), BinaryUtil.parseHexString("0000000000000000"),
                "DESede/CBC/NoPadding"));
        return sEnc;
    }

    /**
     * 변환된 DV Key 추출
     */
    @SneakyThrows
    public static String getDervKey(String data, String MasterKey) {
        if (MasterKey == null || MasterKey.length() < iKeySize) {
            throw new CryptoException("getDervKey() : MasterKey 입력 파라미터 오류");
        }
        return getMakeKey(data, MasterKey);
    }

    @SneakyThrows
    public static String getSessionKey(String data, String MasterKey) {
        if (MasterKey == null || MasterKey.length() < iKeySize) {
            throw new CryptoException("getSeesionKey() : DV Key 입력 파라미터 오류");
        }

        return getMakeKey(data, MasterKey);
    }


    @SneakyThrows
    public static String getSign(String data, String MasterKey) {
        if (MasterKey == null || MasterKey.length() < iKeySize) {
            throw new CryptoException("getSign(): DV Key 입력 파라미터 오류");
        }

        return getMakeKey(data, MasterKey);
    }


    /**
     * 패딩값을 생성 16의 배수
     */
    public static String getPaddingString(String sVal) {
        int len = 0;
        int ipad = 0;
        String tmp = "";

        len = sVal.length();
        ipad = len % 16;

        if (ipad != 0) {
            len = 16 - ipad;
            tmp = sVal + "8";
            for (int i = 1; i < len; i++) {
                tmp = tmp + "0";
            }
        } else {
            tmp = sVal;
        }

        return tmp;
    }

    /**
     * 8Byte(16자) padding 함수. 앞부분을 반복해 붙인다.
     *
     * @param data hex 문자열
     * @return 16자의 배수 문자열, 이미 16자의 배수이면 ""
     */
    public static String get8byteString(String data) {
        int len = 0;
        int ipad = 0;
        String tmp = "";

        len = data.length();
        ipad = len % 16;

        if (ipad != 0) {

            tmp = data + data.substring(0, 16 - ipad);
        } else {
            tmp = "";
        }

        return tmp;
    }

    /**
     * 24Byte(48자) padding 함수. 앞부분을 반복해 붙인다.
     *
     * @param data hex 문자열
     * @return 48자로 채운 문자열, 이미 48자의 배수이면 입력 문자열 그대로
     */
    public static String get24byteString(String data) {
        int len = 0;
        int ipad = 0;
        String tmp = "";

        len = data.length();
        ipad = len % 48;

        if (ipad != 0) {

            tmp = data + data.substring(0, 48 - ipad);
        } else {
            tmp = data;
        }

        return tmp;
    }


    /**
     * 거래용 MAC 생성 함수
     *
     * @param data 전문
     * @return 마지막 블록 앞 4Byte(8자) MAC
     */
    @SneakyThrows
    public static String makeMac(String data, String dvKey) {
        String sKey = "";
        String sEnc = "";
        String sMac = "";
        if (dvKey == null || dvKey.length() < iKeySize) {
            throw new CryptoException("DV Key 입력 파라미터 오류");
        } else if (data == null) {
            throw new CryptoException("data 입력 파라미터 오류 : 8의 배수 사이즈가 아님 ");
        } else {
            data = getPaddingString(data);
            //24Byte padding
            sKey = get24byteString(dvKey);
            sEnc = BinaryUtil.toHexString(CryptoDES3.encrypt(BinaryUtil.parseHexString(data),
                    BinaryUtil.parseHexString(sKey), BinaryUtil.parseHexString("0000000000000000"),
                    "DESede/CBC/NoPadding"));
            sMac = sEnc.substring(sEnc.length() - 16, sEnc.length() - 8);
            return sMac;
        }
    }


    /**
     * 복호화 & 세션키 변환
     *
     * @param date  sessionKey
     * @param dvKey
     */
    public static String getDcrKey(String date, String dvKey) {
        String sKey = "";
        String sEnc = "";
        String sEncing = "";

        sKey = get24byteString(dvKey);
        sEnc = getPaddingString(date);
        sEncing = BinaryUtil.toHexString(CryptoDES3.decrypt(BinaryUtil.parseHexString(sEnc),
                BinaryUtil.parseHexString(sKey), BinaryUtil.parseHexString("0000000000000000"),
                "DESede/CBC/NoPadding"));
        return sEncing;
    }
}
