package com.mideren.zalbenix.cardservice.hce.data;

import java.util.List;

/**
 * APDU 전문 log data 클래스
 */
public class DataApduLog {
    /**
     * 거래번호
     */
    private String mobTrNo;

    /**
     * APDU 처리 위치 - 단말 혹은 서버.
     */
    private String where;

    /**
     * 송수신 APDU 커맨드. (ISO7816-4protocol)
     */
    private String command;

    /**
     * 거래 시작 일시
     */
    private String wdate;


    /**
     * @param mobTrNo   거래번호
     * @param where     APDU 처리 위치 (단말 혹은 서버)
     * @param command   송수신 APDU 커맨드. (ISO7816-4protocol)
     * @param wdate     거래 시작 일자.
     */
    public DataApduLog(String mobTrNo, String where, String command, String wdate) {
        this.mobTrNo = mobTrNo;
        this.where = where;
        this.command = command;
        this.wdate = wdate;
    }

    public String getMobTrNo() {
        return mobTrNo;
    }

    public void setMobTrNo(String mobTrNo) {
        this.mobTrNo = mobTrNo;
    }

    public String getWhere() {
        return where;
    }

    public void setWhere(String where) {
        this.where = where;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setWdate(String wdate) {
        this.wdate = wdate;
    }

    public String getWdate() {
        return wdate;
    }


    /**
     * 거래 디버깅을 목적으로 List<DataApduLog>를 String으로 serialize한다.
     * 각 로그의 처리 위치와 커맨드를 한 줄씩 출력한다.
     *
     * @param dataApduLogList 로그 목록
     * @return 직렬화된 문자열, 목록이 없으면 ""
     */
    public static String getSerialize(List<DataApduLog> dataApduLogList) {

        if (dataApduLogList == null || dataApduLogList.size() == 0) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (DataApduLog dataApduLog : dataApduLogList) {
            if (sb.length() > 0) sb.append("\n");

            sb.append(dataApduLog.getWhere());
            sb.append(dataApduLog.getCommand());
        }

        return sb.toString();
    }
}
