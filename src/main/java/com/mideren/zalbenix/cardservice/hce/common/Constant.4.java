package com.mideren.zalbenix.cardservice.hce.common;

/**
 * Holds error codes and Korean user messages in pairs: a code field holds its own name without the
 * ERROR_ prefix, and the matching _MSG field holds the text shown for it. The fields are static
 * but not final, so any class can reassign them. Every read sees the current value, and none can
 * be used as a switch case label or inlined at compile time.
 */
public class Constant {

    // -------------- 한국어 에러메시지 (HCE) --------------------------------//
    //회원
    public static String ERROR_CBAPP_04010_MSG            = "선택약관 동의 등록 실패 하였습니다.";
    public static String ERROR_CBAPP_04011                = "CBAPP_04011";
    public static String ERROR_CBAPP_04011_MSG            = "회원 가입여부 조회 실패 하였습니다.";
    public static String ERROR_CBAPP_04012                = "CBAPP_04012";
    public static String ERROR_CBAPP_04012_MSG            = "회원 가입 실패 하였습니다.";
    public static String ERROR_CBAPP_04013                = "CBAPP_04013";
    public static String ERROR_CBAPP_04013_MSG            = "회원 탈퇴 실패 하였습니다.";
    public static String ERROR_CBAPP_04014                = "CBAPP_04014";
    public static String ERROR_CBAPP_04014_MSG            = "회원 정보 변경 실패 하였습니다.";
    public static String ERROR_CBAPP_04015                = "CBAPP_04015";
    public static String ERROR_CBAPP_04015_MSG            = "회원 로그인 실패 하였습니다.";
    public static String ERROR_CBAPP_04016                = "CBAPP_04016";
    public static String ERROR_CBAPP_04016_MSG            = "회원 비밀번호 변경 실패 하였습니다.";
    public static String ERROR_CBAPP_04017                = "CBAPP_04017";
    public static String ERROR_CBAPP_04017_MSG            = "updateParameterData 데이터가 없습니다.";
    public static String ERROR_CBAPP_04018                = "CBAPP_04018";
    public static String ERROR_CBAPP_04018_MSG            = "samMac 데이터가 없습니다.";
    public static String ERROR_CBAPP_04019                = "CBAPP_04019";
    public static String ERROR_CBAPP_04019_MSG            = "동일한 권종으로 변경이 불가 합니다.";
    public static String ERROR_CBAPP_04020                = "CBAPP_04020";
    public static String ERROR_CBAPP_04020_MSG            = "생년월일 8자리를 정확히 입력해주시기 바랍니다.";
    public static String ERROR_CBAPP_04021                = "CBAPP_04021";
    public static String ERROR_CBAPP_04021_MSG            = "입력한 생년월일은 청소년 할인 대상이 아닙니다.";
    public static String ERROR_CBAPP_04022                = "CBAPP_04022";
    public static String ERROR_CBAPP_04022_MSG            = "입력한 생년월일은 어린이 할인 대상이 아닙니다.";
    /**
     * The 04023 code is defined here, but its message is ERROR_CBAPP_04023_MSG further down, after
     * the 040231 and 040232 pairs.
     */
    public static String ERROR_CBAPP_04023                = "CBAPP_04023";
    /**
     * 040231 and 040232 are separate six-digit codes, not suffixes added to 04023. A prefix match
     * on "CBAPP_04023" would also catch them, so compare whole codes.
     */
    public static String ERROR_CBAPP_040231               = "CBAPP_040231";
    public static String ERROR_CBAPP_040231_MSG           = "복지카드 할인유형 변경 실패 하였습니다.";
    public static String ERROR_CBAPP_040232               = "CBAPP_040232";
    public static String ERROR_CBAPP_040232_MSG           = "복지카드 등록상태 조회 실패 하였습니다.";
    public static String ERROR_CBAPP_04023_MSG            = "어린이/청소년 학년제 신청 권종이 아닙니다.";
    public static String ERROR_CBAPP_04024                = "CBAPP_04024";
    public static String ERROR_CBAPP_04024_MSG            = "입력한 생년월일은 특별 할인 대상이 아닙니다.";
    public static String ERROR_CBAPP_04025                = "CBAPP_04025";
    public static String ERROR_CBAPP_04025_MSG            = "약관 동의 상태 변경 실패 하였습니다.";

    /**
     * From here on, codes have six digits, so code length is not fixed. Keep codes as strings,
     * because reading the digits as a number would drop the leading zero of 050250.
     */
    public static String ERROR_CBAPP_050250               = "CBAPP_050250";
    public static String ERROR_CBAPP_050250_MSG           = "보호자 동의 실패하였습니다.";
    public static String ERROR_CBAPP_050900               = "CBAPP_050900";
    public static String ERROR_CBAPP_050900_MSG           = "회원 탈퇴/철회 실패하였습니다.";


    //계좌 및 결제
    public static String ERROR_CBAPP_10000                = "CBAPP_10000";
    public static String ERROR_CBAPP_10000_MSG            = "채널오픈 실패 하였습니다.";
    public static String ERROR_CBAPP_10026                = "CBAPP_10026";
    public static String ERROR_CBAPP_10026_MSG            = "약관동의 실패 하였습니다.";
    public static String ERROR_CBAPP_10111                = "CBAPP_10111";
    public static String ERROR_CBAPP_10111_MSG            = "비활성화 실패 하였습니다.";
    public static String ERROR_CBAPP_98001                = "CBAPP_98001";
    public static String ERROR_CBAPP_98001_MSG            = "카드 정보 확인 실패 하였습니다.";
    public static String ERROR_CBAPP_98002                = "CBAPP_98002";
    public static String ERROR_CBAPP_98002_MSG            = "최근 사용내역 조회 실패 하였습니다.";
    public static String ERROR_CBAPP_98003                = "CBAPP_98003";
    public static String ERROR_CBAPP_98003_MSG            = "Chip Data 정보를 확인할 수 없습니다.";
    public static String ERROR_CBAPP_98004                = "CBAPP_98004";
    public static String ERROR_CBAPP_98004_MSG            = "이즐 카드 정보가 생성 되지 않습니다.";
    public static String ERROR_CBAPP_98005                = "CBAPP_98005";
    /**
     * The embedded \n splits the message into two lines when the text is shown as-is.
     */
    public static String ERROR_CBAPP_98005_MSG            = "잔액이 변경되었습니다.\n다시 시도해 주세요.";
    public static String ERROR_CBAPP_98006                = "CBAPP_98006";
    /**
     * The 500,000 won cap exists only in this text. No numeric limit is kept in this class, so the
     * message has to be edited by hand if the cap changes.
     */
    public static String ERROR_CBAPP_98006_MSG            = "고객님 잔액이 최대한도 50만원을 초과합니다.\n이즐 카드 잔액과 충전 금액을 다시 확인 후 이용해 주세요.";
    public static String ERROR_CBAPP_98007                = "CBAPP_98007";
    public static String ERROR_CBAPP_98007_MSG            = "카드번호뒤자리를 입력하지 않았습니다.";
    public static String ERROR_CBAPP_98008                = "CBAPP_98008";
    public static String ERROR_CBAPP_98008_MSG            = "이즐 카드 정보가 확인되지 않습니다.";
    public static String ERROR_CBAPP_98009                = "CBAPP_98009";
    public static String ERROR_CBAPP_98009_MSG            = "입력하신 이즐 카드 뒤자리가 일치하지 않습니다.";
    public static String ERROR_CBAPP_98010                = "CBAPP_98010";
    public static String ERROR_CBAPP_98010_MSG            = "이즐 카드 잔액이 확인되지 않습니다.";
    public static String ERROR_CBAPP_98011                = "CBAPP_98011";
    public static String ERROR_CBAPP_98011_MSG            = "이전할 잔액이 없습니다.";
    public static String ERROR_CBAPP_98012                = "CBAPP_98012";
    public static String ERROR_CBAPP_98012_MSG            = "이즐 카드 잔액 차감정보가 확인되지 않습니다.";
    public static String ERROR_CBAPP_98013                = "CBAPP_98013";
    /**
     * This text is identical to the 98012 message, so only the code tells the two errors apart.
     */
    public static String ERROR_CBAPP_98013_MSG            = "이즐 카드 잔액 차감정보가 확인되지 않습니다.";
    public static String ERROR_CBAPP_98014                = "CBAPP_98014";
    public static String ERROR_CBAPP_98014_MSG            = "칩 매니저 연결 실패";
    public static String ERROR_CBAPP_98015                = "CBAPP_98015";
    public static String ERROR_CBAPP_98015_MSG            = "네트워크 연결이 원활하지 않습니다.";
    public static String ERROR_CBAPP_98016                = "CBAPP_98016";
    public static String ERROR_CBAPP_98016_MSG            = "잔액이전 step2 실패 하였습니다.";
    public static String ERROR_CBAPP_98017                = "CBAPP_98017";
    public static String ERROR_CBAPP_98017_MSG            = "잔액이전 실패";
    public static String ERROR_CBAPP_98018                = "CBAPP_98018";
    public static String ERROR_CBAPP_98018_MSG            = "이즐 카드 정보가 확인되지 않습니다. 휴대폰 재시작 후 다시 시도해 주세요";
    public static String ERROR_CBAPP_98019                = "CBAPP_98019";
    public static String ERROR_CBAPP_98019_MSG            = "이즐 카드 정보가 확인되지 않습니다. 잠시 후 다시 시도해 주세요";
    public static String ERROR_CBAPP_98026                = "CBAPP_98026";
    public static String ERROR_CBAPP_98026_MSG            = "미완료거래 상태 변경 실패.";
    public static String ERROR_CBAPP_98123                = "CBAPP_98123";
    public static String ERROR_CBAPP_98123_MSG            = "카드번호가 일치하지 않습니다.";
    //고객센터
    public static String ERROR_CBAPP_99001                = "CBAPP_99001";
    public static String ERROR_CBAPP_99001_MSG            = "사용자정보 조회 실패 하였습니다.";
    public static String ERROR_CBAPP_99002                = "CBAPP_99002";
    public static String ERROR_CBAPP_99002_MSG            = "월별 사용 내역 조회 실패 하였습니다.";
    public static String ERROR_CBAPP_99003                = "CBAPP_99003";
    public static String ERROR_CBAPP_99003_MSG            = "서비스센터 조회 실패 하였습니다.";
    public static String ERROR_CBAPP_99004                = "CBAPP_99004";
    public static String ERROR_CBAPP_99004_MSG            = "최근 교통 내역 데이터 확인 실패 하였습니다.";
    public static String ERROR_CBAPP_99005                = "CBAPP_99005";
    public static String ERROR_CBAPP_99005_MSG            = "안내 문구 URL호출 실패";
    public static String ERROR_CBAPP_99006                = "CBAPP_99006";
    public static String ERROR_CBAPP_99006_MSG            = "Lpoint 조회 실패 하였습니다.";
    public static String ERROR_CBAPP_99007                = "CBAPP_99007";
    public static String ERROR_CBAPP_99007_MSG            = "Lpoint 가입 실패 하였습니다.";
    public static String ERROR_CBAPP_99008                = "CBAPP_99008";
    public static String ERROR_CBAPP_99008_MSG            = "Lpoint 등록 상태 확인 실패 하였습니다.";
    public static String ERROR_CBAPP_99009                = "CBAPP_99009";
    /**
     * This text is identical to the 99001 message, so only the code tells the two errors apart.
     */
    public static String ERROR_CBAPP_99009_MSG            = "사용자정보 조회 실패 하였습니다.";
    public static String ERROR_CBAPP_99010                = "CBAPP_99010";
    public static String ERROR_CBAPP_99010_MSG            = "메인화면 타임라인 조회 실패 하였습니다.";
    public static String ERROR_CBAPP_99011                = "CBAPP_99011";
    public static String ERROR_CBAPP_99011_MSG            = "충전 수단 목록 조회 실패 하였습니다.";
    public static String ERROR_CBAPP_99012                = "CBAPP_99012";
    public static String ERROR_CBAPP_99012_MSG            = "서비스 신청 / 변경 메뉴목록 조회 실패 하였습니다.";
    /**
     * The 99013 code is defined here, but its message is ERROR_CBAPP_99013_MSG, after the 990130
     * and 990132 pairs.
     */
    public static String ERROR_CBAPP_99013                = "CBAPP_99013";
    /**
     * 990130 and 990132 are separate codes that only share the "CBAPP_99013" prefix. Match whole
     * codes to tell them apart from 99013.
     */
    public static String ERROR_CBAPP_990130               = "CBAPP_990130";
    /**
     * This text is identical to the 99004 message, so only the code tells the two errors apart.
     */
    public static String ERROR_CBAPP_990130_MSG           = "최근 교통 내역 데이터 확인 실패 하였습니다.";
    public static String ERROR_CBAPP_990132               = "CBAPP_990132";
    public static String ERROR_CBAPP_990132_MSG           = "HCE 사용 내역 조회 실패 하였습니다.";
    public static String ERROR_CBAPP_99013_MSG            = "고객센터 메뉴목록 조회 실패 하였습니다.";
    public static String ERROR_CBAPP_99014                = "CBAPP_99014";
    public static String ERROR_CBAPP_99014_MSG            = "스탬프 서비스 가입정보 조회 실패 하였습니다.";
    public static String ERROR_CBAPP_99015                = "CBAPP_99015";
    public static String ERROR_CBAPP_99015_MSG            = "스탬프 서비스 가입 실패 하였습니다.";
    public static String ERROR_CBAPP_99016                = "CBAPP_99016";
    public static String ERROR_CBAPP_99016_MSG            = "스탬프 서비스 쿠폰발행 실패 하였습니다.";
    public static String ERROR_CBAPP_99017                = "CBAPP_99017";
    public static String ERROR_CBAPP_99017_MSG            = "스탬프 서비스 쿠폰정보 조회 실패 하였습니다.";
    public static String ERROR_CBAPP_99018                = "CBAPP_99018";
    public static String ERROR_CBAPP_99018_MSG            = "스탬프 서비스 사용자 쿠폰함 조회 실패 하였습니다.";
    public static String ERROR_CBAPP_99019                = "CBAPP_99019";
    public static String ERROR_CBAPP_99019_MSG            = "메인 이벤트 조회 실패 하였습니다.";
    public static String ERROR_CBAPP_99020                = "CBAPP_99020";
    public static String ERROR_CBAPP_99020_MSG            = "잠금화면 정보 조회 실패 하였습니다.";
    public static String ERROR_CBAPP_99021                = "CBAPP_99021";
    public static String ERROR_CBAPP_99021_MSG            = "메인화면 팝업 정보 조회 실패 하였습니다.";
    public static String ERROR_CBAPP_99022                = "CBAPP_99022";
    public static String ERROR_CBAPP_99022_MSG            = "위젯 정보 조회 실패 하였습니다.";

}
