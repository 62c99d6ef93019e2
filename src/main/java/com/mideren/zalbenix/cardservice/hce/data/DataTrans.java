package com.mideren.zalbenix.cardservice.hce.data;

import com.mideren.zalbenix.cardservice.util.BinaryUtil;

import java.util.Locale;

/**
 * 거래 데이터 클래스<br>
 * 본 클래스에서 각각의 데이터 필드를 이용하여 요구한 처리결과 Byte 데이터로 전달한다.<br>
 */
public class DataTrans {
    /**
     * 로그용 TAG
     */
    private static final String TAG = "DataTrans(HCE)";

    /**
     * OTS 거래 이력 레코드 크기
     */
    public static final int RECORD_SIZE = 104;

    /**
     * 월렛키
     */
    private String mNTep;

    /**
     * 거래 데이터
     */
    private String mDataTran;

    /**
     * Update date of this record. It is only stored here and read or replaced through getWdate and
     * setWdate.
     */
    private String wdate;

    /**
     * Builds a record with an empty wallet key and an empty update date, keeping only the
     * transaction data.
     */
    public DataTrans(String mDataTran) {
        this("", mDataTran, "");
    }

    /**
     * 생성자
     *
     * @param nTep     : 월렛키
     * @param dataTran : 거래데이터
     * @param wdate    : 업데이트 일자
     */
    public DataTrans(String nTep, String dataTran, String wdate) {
        setData(nTep, dataTran, wdate);
    }

    /**
     * 대중교통 거래 이력 데이터 갱신
     *
     * @param nTep     : 월렛키
     * @param dataTran : 거래데이터
     * @param wDate    : 업데이트 일자
     */
    public void setData(String nTep, String dataTran, String wDate) {
        mNTep = nTep;
        // Spaces are stripped so every substring offset below counts hex digits only, e.g. "01 02"
        // becomes "0102". A null dataTran throws NullPointerException here.
        dataTran = dataTran.replaceAll(" ", "");
        mDataTran = dataTran;
        wdate = wDate;
    }

    /**
     * 거래 데이터 조회
     *
     * @return 거래 데이터
     */
    public String getData() {
        // Null and empty data both read as an empty string, so this getter never returns null.
        return (mDataTran == null || mDataTran.equals("")) ? "" : mDataTran;
    }

    /**
     * 거래 데이터 조회
     *
     * @return 거래 데이터 byte 배열
     */
    public byte[] getDataByte() {
        return BinaryUtil.parseHexString(getData());
    }

    /**
     * 거래 데이터 TAG 조회
     *
     * @return 거래 데이터 TAG
     */
    public String getTagString() {
        // Fields are cut at fixed hex-digit offsets, two digits per byte, so this 2-digit tag is
        // one byte. Data shorter than a field's end offset makes substring throw
        // StringIndexOutOfBoundsException.
        return (mDataTran == null || mDataTran.equals("")) ? "" : mDataTran.substring(0, 2);
    }

    /**
     * 거래 데이터 TAG 조회
     *
     * @return 거래 데이터 TAG byte 배열
     */
    public byte[] getTagByte() {
        return BinaryUtil.parseHexString(getTagString());
    }

    /**
     * 거래 데이터 Length 조회
     *
     * @return 거래 데이터 Length
     */
    public String getLengthString() {
        return (mDataTran == null || mDataTran.equals("")) ? "" : mDataTran.substring(2, 4);
    }

    /**
     * 거래 데이터 Length 조회
     *
     * @return 거래 데이터 Length byte 배열
     */
    public byte[] getLengthByte() {
        return BinaryUtil.parseHexString(getLengthString());
    }

    /**
     * 승차/하차 조회
     *
     * @return 승차/하차
     */
    public String getInOutString() {
        // When the whole data equals "6A83" there is no record to slice, so that same string is
        // returned instead of digits 4 to 6. The tag and length getters skip this check and give
        // "6A" and "83" for it.
        return (mDataTran == null || mDataTran.equals("")) ? "" :
                ((checkRecord()) ? mDataTran.substring(4, 6) : "6A83");
    }

    /**
     * 레코드 유무 확인
     *
     * @return 레코드 유무
     */
    private boolean checkRecord() {
        // Case-sensitive: only the exact upper-case "6A83" counts as having no record.
        return !mDataTran.equals("6A83");
    }

    /**
     * 승차/하차 조회
     *
     * @return 승차/하차 byte 배열
     */
    public byte[] getInOutByte() {
        return BinaryUtil.parseHexString(getInOutString());
    }

    /**
     * 이동횟수 조회
     *
     * @return 이동횟수
     */
    public String getTransCountString() {
        return (mDataTran == null || mDataTran.equals("")) ? "" : mDataTran.substring(6, 8);
    }

    /**
     * 이동횟수 조회
     *
     * @return 이동횟수 byte 배열
     */
    public byte[] getTransCountByte() {
        return BinaryUtil.parseHexString(getTransCountString());
    }

    /**
     * 이동차수 조회
     *
     * @return 이동차수
     */
    public String getTransIdString() {
        return (mDataTran == null || mDataTran.equals("")) ? "" : mDataTran.substring(8, 10);
    }

    /**
     * 이동차수 조회
     *
     * @return 이동차수 byte 배열
     */
    public byte[] getTransIdByte() {
        return BinaryUtil.parseHexString(getTransIdString());
    }

    /**
     * 승차/하차 정류장 조회
     *
     * @return 승차/하차 정류장
     */
    public String getStationString() {
        return (mDataTran == null || mDataTran.equals("")) ? "" : mDataTran.substring(10, 18);
    }

    /**
     * 승차/하차 정류장 조회
     *
     * @return 승차/하차 정류장 byte 배열
     */
    public byte[] getStationByte() {
        return BinaryUtil.parseHexString(getStationString());
    }

    /**
     * 버스 번호 조회
     *
     * @return 버스 번호
     */
    public String getVehicleString() {
        return (mDataTran == null || mDataTran.equals("")) ? "" : mDataTran.substring(18, 22);
    }

    /**
     * 버스 번호 조회
     *
     * @return 버스 번호 byte 배열
     */
    public byte[] getVehicleByte() {
        return BinaryUtil.parseHexString(getVehicleString());
    }

    /**
     * 승차/하차 년월일 시분초 조회
     *
     * @return 승차/하차 년월일 시분초 (HEX 문자열)
     */
    public String getDateTimeString() {
        // Fourteen hex digits, i.e. 7 bytes or 56 bits, that pack the date and time as bit fields.
        // See getDateTime for the decoding.
        return (mDataTran == null || mDataTran.equals("")) ? "" : mDataTran.substring(22, 36);
    }

    /**
     * 승차/하차 년월일 시분초 조회
     *
     * @return 승차/하차 년월일 시분초 byte 배열
     */
    public byte[] getDateTimeByte() {
        return BinaryUtil.parseHexString(getDateTimeString());
    }

    /**
     * 승차/하차 년월일 시분초 조회
     *
     * @return 승차/하차 년월일 시분초
     */
    public String getDateTime() {
        String date = getDateTimeString();
        if (date == null || date.trim().length() == 0) {
            return "";
        }
        // The 7 bytes are turned into a string of bit characters. The length check below passes
        // only 56 or 57 characters, so any other field size gives an empty string.
        String strDate = BinaryUtil.toBinaryString(BinaryUtil.hexToByteArray(date));
        if ((strDate.length() / 2) != 28) {
            return "";
        }
        // Bit ranges are start-inclusive and end-exclusive: year 7 bits (0 to 127), month 4 (0 to
        // 15), day 5 (0 to 31), hour 5, minute 6 and second 6 (0 to 63). Only 33 of the 56 bits
        // are read; the rest are ignored.
        int year = BinaryUtil.parseBinaryString(strDate, 0, 7);
        int month = BinaryUtil.parseBinaryString(strDate, 7, 11);
        int day = BinaryUtil.parseBinaryString(strDate, 11, 16);
        int hour = BinaryUtil.parseBinaryString(strDate, 16, 21);
        int minute = BinaryUtil.parseBinaryString(strDate, 21, 27);
        int second = BinaryUtil.parseBinaryString(strDate, 27, 33);

        // Year holds only the trailing digits, so "20" is put in front. %02d pads single digits,
        // so a value of 5 prints as "05" after that prefix.
        String sDate = String.format(Locale.KOREAN, "20%02d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, minute, second);
        return sDate;
    }

    /**
     * 승차/하차 년월일 시분초 조회
     *
     * @return 승차/하차 년월일 시분초
     */
    public String getDateTime2() {
        String date = getDateTimeString();
        if (date == null || date.trim().length() == 0) {
            return "";
        }
        String strDate = BinaryUtil.toBinaryString(BinaryUtil.hexToByteArray(date));
        if ((strDate.length() / 2) != 28) {
            return "";
        }
        int year = BinaryUtil.parseBinaryString(strDate, 0, 7);
        int month = BinaryUtil.parseBinaryString(strDate, 7, 11);
        int day = BinaryUtil.parseBinaryString(strDate, 11, 16);
        int hour = BinaryUtil.parseBinaryString(strDate, 16, 21);
        int minute = BinaryUtil.parseBinaryString(strDate, 21, 27);
        int second = BinaryUtil.parseBinaryString(strDate, 27, 33);

        // Same decoding as getDateTime, without separators: 14 digits from year through second.
        String sDate = String.format(Locale.KOREAN, "20%02d%02d%02d%02d%02d%02d", year, month, day, hour, minute, second);
        return sDate;
    }

    /**
     * 승차/하차 년월일 시분 조회
     *
     * @return 승차/하차 년월일 시분
     */
    public String getDateTime3() {
        String date = getDateTimeString();
        if (date == null || date.trim().length() == 0) {
            return "";
        }
        String strDate = BinaryUtil.toBinaryString(BinaryUtil.hexToByteArray(date));
        if ((strDate.length() / 2) != 28) {
            return "";
        }
        int year = BinaryUtil.parseBinaryString(strDate, 0, 7);
        int month = BinaryUtil.parseBinaryString(strDate, 7, 11);
        int day = BinaryUtil.parseBinaryString(strDate, 11, 16);
        int hour = BinaryUtil.parseBinaryString(strDate, 16, 21);
        int minute = BinaryUtil.parseBinaryString(strDate, 21, 27);

        // Same decoding as getDateTime, but seconds are dropped, giving 12 digits.
        String sDate = String.format(Locale.KOREAN, "20%02d%02d%02d%02d%02d", year, month, day, hour, minute);
        return sDate;
    }

    /**
     * 누적 이동 거리 조회
     *
     * @return 누적 이동 거리
     */
    public String getDistanceString() {
        // Digits 36 to 42 form a 3-byte field. It is returned as hex text and not converted to a
        // number here.
        return (mDataTran == null || mDataTran.equals("")) ? "" : mDataTran.substring(36, 42);
    }

    /**
     * 누적 이동 거리 조회
     *
     * @return 누적 이동 거리 byte 배열
     */
    public byte[] getDistanceByte() {
        return BinaryUtil.parseHexString(getDistanceString());
    }

    /**
     * 승차/하차 요금 조회
     *
     * @return 승차/하차 요금
     */
    public String getAmountString() {
        return (mDataTran == null || mDataTran.equals("")) ? "" : mDataTran.substring(42, 48);
    }

    /**
     * 승차/하차 요금 조회
     *
     * @return 승차/하차 요금 byte 배열
     */
    public byte[] getAmountByte() {
        return BinaryUtil.parseHexString(getAmountString());
    }

    /**
     * 단말기 ID 조회
     *
     * @return 단말기 ID
     */
    public String getTermidString() {
        return (mDataTran == null || mDataTran.equals("")) ? "" : mDataTran.substring(48, 56);
    }

    /**
     * 단말기 ID 조회
     *
     * @return 단말기 ID byte 배열
     */
    public byte[] getTermidByte() {
        return BinaryUtil.parseHexString(getTermidString());
    }

    /**
     * 멀티패스와 대중교통 거래 순번 조회
     *
     * @return 멀티패스와 대중교통 거래 순번
     */
    public String getMultiPassString() {
        return (mDataTran == null || mDataTran.equals("")) ? "" : mDataTran.substring(56, 68);
    }

    /**
     * 멀티패스와 대중교통 거래 순번 조회
     *
     * @return 멀티패스와 대중교통 거래 순번 byte 배열
     */
    public byte[] getMultiPassByte() {
        return BinaryUtil.parseHexString(getMultiPassString());
    }

    /**
     * ACC 거래일시 조회
     *
     * @return ACC 거래일시
     */
    public String getAccinOutString() {
        return (mDataTran == null || mDataTran.equals("")) ? "" : mDataTran.substring(68, 72);
    }

    /**
     * ACC 거래일시 조회
     *
     * @return ACC 거래일시 byte 배열
     */
    public byte[] getAccinOutByte() {
        return BinaryUtil.parseHexString(getAccinOutString());
    }

    /**
     * ACC 거래 요금 조회
     *
     * @return ACC 거래 요금
     */
    public String getAccFareString() {
        return (mDataTran == null || mDataTran.equals("")) ? "" : mDataTran.substring(72, 80);
    }

    /**
     * ACC 거래 요금 조회
     *
     * @return ACC 거래 요금 byte 배열
     */
    public byte[] getAccFareByte() {
        return BinaryUtil.parseHexString(getAccFareString());
    }

    /**
     * 교통수단 A MAX 기본요금 조회
     *
     * @return 교통수단 A MAX 기본요금
     */
    public String getMaxBaseFare1String() {
        return (mDataTran == null || mDataTran.equals("")) ? "" : mDataTran.substring(80, 84);
    }

    /**
     * 교통수단 A MAX 기본요금 조회
     *
     * @return 교통수단 A MAX 기본요금 byte 배열
     */
    public byte[] getMaxBaseFare1Byte() {
        return BinaryUtil.parseHexString(getMaxBaseFare1String());
    }

    /**
     * 교통수단 B MAX 기본요금 조회
     *
     * @return 교통수단 B MAX 기본요금
     */
    public String getMaxBaseFare2String() {
        return (mDataTran == null || mDataTran.equals("")) ? "" : mDataTran.substring(84, 88);
    }

    /**
     * 교통수단 B MAX 기본요금 조회
     *
     * @return 교통수단 B MAX 기본요금 byte 배열
     */
    public byte[] getMaxBaseFare2Byte() {
        return BinaryUtil.parseHexString(getMaxBaseFare2String());
    }

    /**
     * 교통수단 C MAX 기본요금 조회
     *
     * @return 교통수단 C MAX 기본요금
     */
    public String getMaxBaseFare3String() {
        return (mDataTran == null || mDataTran.equals("")) ? "" : mDataTran.substring(88, 92);
    }

    /**
     * 교통수단 C MAX 기본요금 조회
     *
     * @return 교통수단 C MAX 기본요금 byte 배열
     */
    public byte[] getMaxBaseFare3Byte() {
        return BinaryUtil.parseHexString(getMaxBaseFare3String());
    }

    /**
     * 환승 요금 조회
     *
     * @return 환승 요금
     */
    public String getTransFareString() {
        return (mDataTran == null || mDataTran.equals("")) ? "" : mDataTran.substring(92, 96);
    }

    /**
     * 환승 요금 조회
     *
     * @return 환승 요금 byte 배열
     */
    public byte[] getTransFareByte() {
        return BinaryUtil.parseHexString(getTransFareString());
    }

    /**
     * 1회 미하차 요금 조회
     *
     * @return 1회 미하차 요금
     */
    public String getPenaltyFareString() {
        return (mDataTran == null || mDataTran.equals("")) ? "" : mDataTran.substring(96, 100);
    }

    /**
     * 1회 미하차 요금 조회
     *
     * @return 1회 미하차 요금 byte 배열
     */
    public byte[] getPenaltyFareByte() {
        return BinaryUtil.parseHexString(getPenaltyFareString());
    }


    /**
     * 후불 요금 조회
     *
     * @return 후불 요금
     */
    public String getPostPayFareString() {
        // The last field ends at digit 104, which equals RECORD_SIZE when the record is counted in
        // hex digits (52 bytes).
        return (mDataTran == null || mDataTran.equals("")) ? "" : mDataTran.substring(100, 104);
    }

    /**
     * 후불 요금 조회
     *
     * @return 후불 요금 byte 배열
     */
    public byte[] getPostPayFareByte() {
        return BinaryUtil.parseHexString(getPostPayFareString());
    }

    /**
     * 월렛키 조회
     *
     * @return 월렛키
     */
    public String getNTep() {
        return mNTep;
    }

    /**
     * 모든 데이터 조회
     *
     * @return 모든 데이터
     */
    @Override
    public String toString() {
        String isRecord = "\n  isRecord     : " + checkRecord();
        String tag = "\n  TAG          : " + getTagString();
        String length = "\n  Length       : " + getLengthString();
        String inOut = "\n  InOut        : " + getInOutString();
        String transCount = "\n  TransCount   : " + getTransCountString();
        String transId = "\n  TransId      : " + getTransIdString();
        String station = "\n  Station      : " + getStationString();
        String vehicle = "\n  Vehicle      : " + getVehicleString();
        // The raw hex date is followed by its decoded form, which is empty when decoding fails.
        String dateTime = "\n  DateTime     : " + getDateTimeString() + " [" + getDateTime() + "]";
        String distance = "\n  Distance     : " + getDistanceString();
        String amount = "\n  Amount       : " + getAmountString();
        String termId = "\n  TerminalId   : " + getTermidString();
        String multiPass = "\n  MultiPass    : " + getMultiPassString();
        String accInOut = "\n  AccInOut     : " + getAccinOutString();
        String accFare = "\n  AccFare      : " + getAccFareString();
        String maxBaseFare1 = "\n  MaxBaseFare1 : " + getMaxBaseFare1String();
        String maxBaseFare2 = "\n  MaxBaseFare2 : " + getMaxBaseFare2String();
        String maxBaseFare3 = "\n  MaxBaseFare3 : " + getMaxBaseFare3String();
        String transFare = "\n  TransFare    : " + getTransFareString();
        String penaltyFare = "\n  PenaltyFare  : " + getPenaltyFareString();
        String postPayFare = "\n  PostPayFare  : " + getPostPayFareString();
        return "DataTrans {" +
                isRecord +
                tag +
                length +
                inOut +
                transCount +
                transId +
                station +
                vehicle +
                dateTime +
                distance +
                amount +
                termId +
                multiPass +
                accInOut +
                accFare +
                maxBaseFare1 +
                maxBaseFare2 +
                maxBaseFare3 +
                transFare +
                penaltyFare +
                postPayFare +
                "\n}";
    }

    public String getWdate() {
        return wdate;
    }

    public void setWdate(String wdate) {
        this.wdate = wdate;
    }
}
