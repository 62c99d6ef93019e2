package com.mideren.zalbenix.cardservice.hce.common;

/**
 * All fields are public static but not final, so they are not compile-time constants: callers read
 * the current value at run time, and any assignment to a field changes it for every user in the
 * process.
 */
public class Constant {

    /**
     * Each code field is paired with a matching _MSG field holding the Korean text shown to the
     * user; keep both in step when editing.
     */
    public static String ERROR_CE_050462 = "CE_050462";
    public static String ERROR_CE_050462_MSG = "네트워크 상태 확인 또는 롯데멤버스 서버가 응답이 없습니다.";

    // 패밀리카드 ERROR CODE	 060xxx
    public static String ERROR_CE_060100 = "CE_060100";
    public static String ERROR_CE_060100_MSG = "패밀리카드 마스터 등록 실패하였습니다.";
    public static String ERROR_CE_060110 = "CE_060110";
    public static String ERROR_CE_060110_MSG = "패밀리카드 회원등록요청 실패하였습니다.";
    public static String ERROR_CE_060120 = "CE_060120";
    public static String ERROR_CE_060120_MSG = "패밀리카드 회원등록 진행 실패하였습니다.";
    public static String ERROR_CE_060200 = "CE_060200";
    public static String ERROR_CE_060200_MSG = "패밀리카드 수정/삭제 실패하였습니다.";
    public static String ERROR_CE_060300 = "CE_060300";
    public static String ERROR_CE_060300_MSG = "패밀리카드 해지 실패하였습니다.";
    public static String ERROR_CE_060400 = "CE_060400";
    public static String ERROR_CE_060400_MSG = "패밀리카드 충전 요청 실패하였습니다.";
    public static String ERROR_CE_061000 = "CE_061000";
    public static String ERROR_CE_061000_MSG = "패밀리카드 조회 실패하였습니다.";

    // [API] ERROR CODE	1xxxx
    public static String ERROR_CE_10000 = "API_10000";
    /**
     * Despite the ERROR_ prefix, this table also holds success outcomes; this one and 10003,
     * 10005, 10008, 10012 and 10015 report completion, not failure.
     */
    public static String ERROR_CE_10000_MSG = "초기화 성공하였습니다.";
    public static String ERROR_CE_10001 = "API_10001";
    public static String ERROR_CE_10002 = "API_10001";
    public static String ERROR_CE_10002_MSG = "충전 실패하였습니다.";
    public static String ERROR_CE_10003 = "CE_10003";
    public static String ERROR_CE_10003_MSG = "충전 완료되었습니다.";
    public static String ERROR_CE_10004 = "CE_10004";
    public static String ERROR_CE_10004_MSG = "결제 실패하였습니다.";
    public static String ERROR_CE_10005 = "CE_10005";
    public static String ERROR_CE_10005_MSG = "결제 완료되었습니다.";
    public static String ERROR_CE_10006 = "CE_10006";
    public static String ERROR_CE_10006_MSG = "데이터 검증에 실패하였습니다.";
    public static String ERROR_CE_10007 = "CE_10007";
    public static String ERROR_CE_10007_MSG = "선물 보내기 실패하였습니다.";
    public static String ERROR_CE_10008 = "CE_10008";
    public static String ERROR_CE_10008_MSG = "선물 보내기 완료되었습니다.";
    public static String ERROR_CE_10009 = "CE_10009";
    public static String ERROR_CE_10009_MSG = "선물 데이터 검증에 실패하였습니다.";
    public static String ERROR_CE_10010 = "CE_10010";
    public static String ERROR_CE_10011 = "CE_10011";
    public static String ERROR_CE_10011_MSG = "환불 요청 실패하였습니다.";
    public static String ERROR_CE_10012 = "CE_10012";
    public static String ERROR_CE_10012_MSG = "환불 요청 완료되었습니다.";
    public static String ERROR_CE_10013 = "CE_10013";
    public static String ERROR_CE_10014 = "CE_10014";
    public static String ERROR_CE_10014_MSG = "선물 충전 실패 하였습니다.";
    public static String ERROR_CE_10015 = "CE_10015";
    public static String ERROR_CE_10015_MSG = "충전 완료되었습니다.";
    public static String ERROR_CE_10016 = "CE_10016";
    /**
     * The embedded newline makes this a two-line message, so whatever displays it must allow for a
     * line break.
     */
    public static String ERROR_CE_10016_MSG = "잔액이 변경되었습니다.\n다시 시도해 주세요.";
    public static String ERROR_CE_10017 = "CE_10017";
    public static String ERROR_CE_10017_MSG = "이즐 카드 정보가 생성 되지 않습니다.";
    public static String ERROR_CE_10022 = "CE_10022";
    /**
     * The trailing space is part of the value, so exact string comparisons against this message
     * must include it.
     */
    public static String ERROR_CE_10022_MSG = "알수 없는 오류 ";
    public static String ERROR_CE_10024 = "CE_10024";
    public static String ERROR_CE_10024_MSG = "카드 정보 확인 실패 하였습니다.";
    public static String ERROR_CE_10025 = "CE_10025";
    public static String ERROR_CE_10025_MSG = "최근 사용내역 조회 실패 하였습니다.";
    public static String ERROR_CE_10026 = "CE_10026";
    public static String ERROR_CE_10026_MSG = "약관동의 실패 하였습니다.";
    public static String ERROR_CE_10027 = "CE_10027";
    public static String ERROR_CE_10027_MSG = "사용자정보 조회 실패 하였습니다.";
    public static String ERROR_CE_10028 = "CE_10028";
    public static String ERROR_CE_10028_MSG = "자동 충전 해지 실패 하였습니다.";
    public static String ERROR_CE_10029 = "CE_10029";
    public static String ERROR_CE_10029_MSG = "오너십 해지 실패 하였습니다.";
    public static String ERROR_CE_10030 = "CE_10030";
    public static String ERROR_CE_10030_MSG = "오너십 등록 실패 하였습니다.";
    public static String ERROR_CE_10031 = "CE_10031";
    public static String ERROR_CE_10031_MSG = "가맹점 수수료 조회 실패 하였습니다.";
    public static String ERROR_CE_10032 = "CE_10032";
    public static String ERROR_CE_10032_MSG = "가맹점 수수료 전체 내용 조회 실패 하였습니다.";
    public static String ERROR_CE_10033 = "CE_10033";
    public static String ERROR_CE_10033_MSG = "수수료 계산에 실패 하였습니다.";
    public static String ERROR_CE_10034 = "CE_10034";
    public static String ERROR_CE_10034_MSG = "월별 사용 내역 조회 실패 하였습니다.";
    public static String ERROR_CE_10035 = "CE_10035";
    public static String ERROR_CE_10035_MSG = "생년월일 카드 권종 변경 실패 하였습니다.";
    public static String ERROR_CE_10036 = "CE_10036";
    public static String ERROR_CE_10036_MSG = "학년 카드 권종 변경 실패 하였습니다.";
    public static String ERROR_CE_10037 = "CE_10037";
    public static String ERROR_CE_10037_MSG = "만18세이상 카드 권종변경 실패 하였습니다.";
    public static String ERROR_CE_10038 = "CE_10038";
    public static String ERROR_CE_10038_MSG = "RsaKey 조회 실패 하였습니다.";
    public static String ERROR_CE_10039 = "CE_10039";
    public static String ERROR_CE_10039_MSG = "서비스센터 조회 실패 하였습니다.";
    public static String ERROR_CE_10040 = "CE_10040";
    public static String ERROR_CE_10040_MSG = "사용처 조회 JSON 실패 하였습니다.";
    public static String ERROR_CE_10041 = "CE_10041";
    public static String ERROR_CE_10041_MSG = "사용처 조회 TEXT 실패 하였습니다.";
    public static String ERROR_CE_10042 = "CE_10042";
    public static String ERROR_CE_10042_MSG = "선물 상세리스트 조회 실패 하였습니다.";
    public static String ERROR_CE_10043 = "CE_10043";
    public static String ERROR_CE_10043_MSG = "선물 상세 보기 실패 하였습니다.";
    public static String ERROR_CE_10044 = "CE_10044";
    public static String ERROR_CE_10044_MSG = "선물 충전 하기 실패 하였습니다.";
    public static String ERROR_CE_10045 = "CE_10045";
    public static String ERROR_CE_10045_MSG = "선물하기 실패 하였습니다.";
    public static String ERROR_CE_10046 = "CE_10046";
    public static String ERROR_CE_10046_MSG = "모빌리언스 충전 하기 실패 하였습니다.";
    public static String ERROR_CE_10047 = "CE_10047";
    public static String ERROR_CE_10047_MSG = "모빌리언스 URL조회 실패 하였습니다.";
    public static String ERROR_CE_10048 = "CE_10048";
    public static String ERROR_CE_10048_MSG = "이즐 약관 조회 실패 하였습니다.";
    public static String ERROR_CE_10049 = "CE_10049";
    public static String ERROR_CE_10049_MSG = "롯데카드 URL 조회 실패 하였습니다.";
    public static String ERROR_CE_10050 = "CE_10050";
    public static String ERROR_CE_10050_MSG = "카드 결제를 실패 하였습니다.";
    public static String ERROR_CE_10051 = "CE_10051";
    public static String ERROR_CE_10051_MSG = "모빌리언스 기타카드 Url 생성에 실패 하였습니다.";
    public static String ERROR_CE_10052 = "CE_10052";
    public static String ERROR_CE_10052_MSG = "모빌리언스 기타카드 충전 실패 하였습니다.";
    public static String ERROR_CE_10053 = "CE_10053";
    public static String ERROR_CE_10053_MSG = "이즐 BI 주소 조회 실패 하였습니다.";
    public static String ERROR_CE_10054 = "CE_10054";
    public static String ERROR_CE_10054_MSG = "BC카드 결제를 실패 하였습니다.";
    public static String ERROR_CE_10055 = "CE_10055";
    public static String ERROR_CE_10055_MSG = "선 후불 등록 실패 하였습니다.";
    public static String ERROR_CE_10056 = "CE_10056";
    public static String ERROR_CE_10056_MSG = "후불 롯데카드 등록 실패 하였습니다.";
    public static String ERROR_CE_10057 = "CE_10057";
    public static String ERROR_CE_10057_MSG = "후불 롯데카드 한도복원 실패 하였습니다.";
    public static String ERROR_CE_10058 = "CE_10058";
    public static String ERROR_CE_10058_MSG = "카드 한도복원 실패 하였습니다.";
    public static String ERROR_CE_10059 = "CE_10059";
    /**
     * The double space after the card name is part of the text; the same applies to 10062, 10063
     * and 10064 below.
     */
    public static String ERROR_CE_10059_MSG = "롯데카드  결제 실패 하였습니다.";
    public static String ERROR_CE_10060 = "CE_10060";
    public static String ERROR_CE_10060_MSG = "롯데카드 자동충전 설정 실패 하였습니다.";
    public static String ERROR_CE_10061 = "CE_10061";
    public static String ERROR_CE_10061_MSG = "롯데카드 자동충전 실패 하였습니다.";
    public static String ERROR_CE_10062 = "CE_10062";
    public static String ERROR_CE_10062_MSG = "카드  결제 실패 하였습니다.";
    public static String ERROR_CE_10063 = "CE_10063";
    public static String ERROR_CE_10063_MSG = "카드  자동충전 실패 하였습니다.";
    public static String ERROR_CE_10064 = "CE_10064";
    public static String ERROR_CE_10064_MSG = "카드  자동충전 충전 실패 하였습니다.";
    public static String ERROR_CE_10065 = "CE_10065";
    public static String ERROR_CE_10065_MSG = "수수료 검증 시도 실패 하였습니다.";
    public static String ERROR_CE_10066 = "CE_10066";
    public static String ERROR_CE_10066_MSG = "소득공제 홈페이지 URL 조회 실패 하였습니다.";
    public static String ERROR_CE_10067 = "CE_10067";
    public static String ERROR_CE_10067_MSG = "은행 코드 조회 실패 하였습니다.";
    public static String ERROR_CE_10068 = "CE_10068";
    public static String ERROR_CE_10068_MSG = "이즐 잔액 환불 실패 하였습니다.";
    public static String ERROR_CE_10069 = "CE_10069";
    public static String ERROR_CE_10069_MSG = "후불 사용 해지 실패 하였습니다.";
    public static String ERROR_CE_10070 = "CE_10070";
    /**
     * Messages from here down cover checks on local device data (USIM, applet, stored terms,
     * properties, recent history) rather than server calls.
     */
    public static String ERROR_CE_10070_MSG = "미지원 유심 체크 실패 하였습니다.";
    public static String ERROR_CE_10071 = "CE_10071";
    public static String ERROR_CE_10071_MSG = "약관 데이터가 확인되지 않습니다.";
    public static String ERROR_CE_10072 = "CE_10072";
    public static String ERROR_CE_10072_MSG = "애플릿 데이터가 확인되지 않습니다.";
    public static String ERROR_CE_10073 = "CE_10073";
    public static String ERROR_CE_10073_MSG = "애플릿 1차 발급 완료 활성화 실패 하였습니다.";
    public static String ERROR_CE_10074 = "CE_10074";
    public static String ERROR_CE_10074_MSG = "PROPERTIES 정보 확인 실패 하였습니다.";
    public static String ERROR_CE_10075 = "CE_10075";
    /**
     * Unlike most messages above, this one and 10076 end without the polite verb ending, so they
     * read as short labels.
     */
    public static String ERROR_CE_10075_MSG = "최근 교통 내역 데이터 확인 실패";
    public static String ERROR_CE_10076 = "CE_10076";
    public static String ERROR_CE_10076_MSG = "최근 내역 데이터 확인 실패";
}
