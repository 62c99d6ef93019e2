package com.mideren.zalbenix.cardservice.hce.common;

/**
 * Holds the card service's error codes. Each code string has a user-facing message in a field of
 * the same name plus _MSG. The fields are static but not final, so callers read the current value
 * at run time rather than a constant copied in at compile time, and any class can reassign one.
 */
public class Constant {
	
	/*
	 * 오류 코드 및 메시지
	 */

	public static String ERROR_CBAPP_01058 = "CBAPP_01058";
	public static String ERROR_CBAPP_01058_MSG = "충전 승인 완료 요청 실패 하였습니다.";
	public static String ERROR_CBAPP_01059 = "CBAPP_01059";
	public static String ERROR_CBAPP_01059_MSG = "간편 충전 해지 요청 실패 하였습니다.";
	public static String ERROR_CBAPP_01060 = "CBAPP_01060";
	public static String ERROR_CBAPP_01060_MSG = "충전 원장 거래 상태 업데이트 실패 하였습니다.";
	public static String ERROR_CBAPP_01061 = "CBAPP_00161";
	public static String ERROR_CBAPP_01061_MSG = "OCB 휴대폰 번호 인증 요청 실패 하였습니다.";
	public static String ERROR_CBAPP_01062 = "CBAPP_01062";
	public static String ERROR_CBAPP_01062_MSG = "간편결제 등록 카드삭제 실패 하였습니다.";
	public static String ERROR_CBAPP_01063 = "CBAPP_01063";
	public static String ERROR_CBAPP_01063_MSG = "주 카드변경 실패 하였습니다.";
	public static String ERROR_CBAPP_01064 = "CBAPP_01064";
	public static String ERROR_CBAPP_01064_MSG = "카드목록 조회 실패 하였습니다.";
	public static String ERROR_CBAPP_01065 = "CBAPP_01065";
	public static String ERROR_CBAPP_01065_MSG = "간편결제 비밀번호 변경 실패 하였습니다.";
	public static String ERROR_CBAPP_01066 = "CBAPP_01066";
	public static String ERROR_CBAPP_01066_MSG = "모빌리언스 폰빌 DB조건 업데이트 실패 하였습니다.";
	public static String ERROR_CBAPP_01067 = "CBAPP_01067";
	public static String ERROR_CBAPP_01067_MSG = "충전한도금액 조회 실패 하였습니다.";
	public static String ERROR_CBAPP_01068 = "CBAPP_01068";
	public static String ERROR_CBAPP_01068_MSG = "미확인거래 조회 실패 하였습니다.";
	public static String ERROR_CBAPP_01069 = "CBAPP_01069";
	public static String ERROR_CBAPP_01069_MSG = "미확인내역 처리중 오류가 발생하였습니다.";
	public static String ERROR_CBAPP_01070 = "CBAPP_01070";
	/**
	 * This message tells the user the failed case is cancelled automatically within five minutes.
	 * That period appears only in this text.
	 */
	public static String ERROR_CBAPP_01070_MSG = "카드사 와의 연동 오류가 발생하였습니다. 해당 건은 최대 5분이내 자동 취소처리됩니다.";
	public static String ERROR_CBAPP_01071 = "CBAPP_01071";
	public static String ERROR_CBAPP_01071_MSG = "NFC 충전거래 처리중 오류가 발생하였습니다.";
	public static String ERROR_CBAPP_01072 = "CBAPP_01072";
	public static String ERROR_CBAPP_01072_MSG = "ALL ONE BANK  계좌 출금 요청 실패 하였습니다.";
	public static String ERROR_CBAPP_01076 = "CBAPP_01076";
	public static String ERROR_CBAPP_01076_MSG = "계좌 출금 요청 실패 하였습니다.";
	public static String ERROR_CBAPP_01081 = "CBAPP_01081";
	public static String ERROR_CBAPP_01081_MSG = "포인트로 충전 실패 하였습니다.";
	
	/**
	 * Codes in the 02 range cover gifts, online and in-app payment, OCB points and charge
	 * requests.
	 */
	public static String ERROR_CBAPP_02001 = "CBAPP_02001";
	public static String ERROR_CBAPP_02001_MSG = "선물 상세리스트 조회 실패 하였습니다.";
	public static String ERROR_CBAPP_02002 = "CBAPP_02002";
	public static String ERROR_CBAPP_02002_MSG = "선물 상세 보기 실패 하였습니다.";
	public static String ERROR_CBAPP_02003 = "CBAPP_02003";
	public static String ERROR_CBAPP_02003_MSG = "선물 충전 하기 실패 하였습니다.";
	public static String ERROR_CBAPP_02004 = "CBAPP_02004";
	public static String ERROR_CBAPP_02004_MSG = "선물하기 실패 하였습니다.";
	public static String ERROR_CBAPP_02005 = "CBAPP_02005";
	public static String ERROR_CBAPP_02005_MSG = "후불 사용 해지 실패 하였습니다.";
	public static String ERROR_CBAPP_02006 = "CBAPP_02006";
	public static String ERROR_CBAPP_02006_MSG = "온라인(WEB) 지불 결제정보 조회 요청 실패 하였습니다.";
	public static String ERROR_CBAPP_02007 = "CBAPP_02007";
	public static String ERROR_CBAPP_02007_MSG = "온라인(WEB) 지불 요청 실패 하였습니다.";
	public static String ERROR_CBAPP_02008 = "CBAPP_02008";
	public static String ERROR_CBAPP_02008_MSG = "온라인(WEB) 지불 취소 요청 실패 하였습니다.";
	public static String ERROR_CBAPP_02009 = "CBAPP_02009";
	public static String ERROR_CBAPP_02009_MSG = "OCB 회원 조회 요청 실패 하였습니다.";
	public static String ERROR_CBAPP_02010 = "CBAPP_02010";
	public static String ERROR_CBAPP_02010_MSG = "선물 요청 실패 하였습니다.";
	public static String ERROR_CBAPP_02011 = "CBAPP_02011";
	public static String ERROR_CBAPP_02011_MSG = "선물 요청 삭제 실패 하였습니다.";
	public static String ERROR_CBAPP_02012 = "CBAPP_02012";
	public static String ERROR_CBAPP_02012_MSG = "선물 거부 실패 하였습니다.";
	public static String ERROR_CBAPP_02013 = "CBAPP_02013";
	public static String ERROR_CBAPP_02013_MSG = "Inapp 지불 요청 실패 하였습니다.";
	public static String ERROR_CBAPP_02014 = "CBAPP_02014";
	public static String ERROR_CBAPP_02014_MSG = "Inapp 지불 취소 요청 실패 하였습니다.";
	public static String ERROR_CBAPP_02015 = "CBAPP_02015";
	public static String ERROR_CBAPP_02015_MSG = "Inapp 잔액이전 미완료 거래 처리 요청 실패 하였습니다.";
	public static String ERROR_CBAPP_02016 = "CBAPP_02016";
	public static String ERROR_CBAPP_02016_MSG = "유심변경 - 본인인증등록 요청 실패 하였습니다.";
	public static String ERROR_CBAPP_02017 = "CBAPP_02017";
	public static String ERROR_CBAPP_02017_MSG = "계좌 조회 유효성 검증 요청 실패 하였습니다.";
	public static String ERROR_CBAPP_02018 = "CBAPP_02018";
	public static String ERROR_CBAPP_02018_MSG = "충전 실패하였습니다.";
	public static String ERROR_CBAPP_02019 = "CBAPP_02019";
	public static String ERROR_CBAPP_02019_MSG = "선물 보내기 실패하였습니다.";
	public static String ERROR_CBAPP_02020 = "CBAPP_02020";
	public static String ERROR_CBAPP_02020_MSG = "선물 충전 실패 하였습니다.";
	public static String ERROR_CBAPP_02021 = "CBAPP_02021";
	public static String ERROR_CBAPP_02021_MSG = "즉시 충전 요청 실패 하였습니다.";
	public static String ERROR_CBAPP_02022 = "CBAPP_02022";
	public static String ERROR_CBAPP_02022_MSG = "포인트 전환 실패 하였습니다.";
	public static String ERROR_CBAPP_02023 = "CBAPP_02023";
	public static String ERROR_CBAPP_02023_MSG = "지불정보 등록 실패 하였습니다.";
	public static String ERROR_CBAPP_02024 = "CBAPP_02024";
	public static String ERROR_CBAPP_02024_MSG = "OCB 포인트변환 요청 실패 하였습니다.";
	public static String ERROR_CBAPP_02025 = "CBAPP_02025";
	public static String ERROR_CBAPP_02025_MSG = "온라인 결제 실패 하였습니다";
	public static String ERROR_CBAPP_02026 = "CBAPP_02026";
	public static String ERROR_CBAPP_02026_MSG = "온라인 지불 step2가 실패했습니다";
	public static String ERROR_CBAPP_02027 = "CBAPP_02027";
	public static String ERROR_CBAPP_02027_MSG = "지불 취소 요청 실패 하였습니다.";
	/**
	 * This name and value use six digits where the neighbouring codes use five. Any lookup that
	 * matches on the string must use it as written.
	 */
	public static String ERROR_CBAPP_020310 = "CBAPP_020310";
	public static String ERROR_CBAPP_020310_MSG = "선물 취소 실패 하였습니다.";
	
	
	/**
	 * Codes in the 03 range cover refunds, USIM-change identity checks and lost or stolen password
	 * handling.
	 */
	public static String ERROR_CBAPP_03001 = "CBAPP_03001";
	public static String ERROR_CBAPP_03001_MSG = "이즐 잔액 환불 환불 실패 하였습니다.";
	public static String ERROR_CBAPP_03002 = "CBAPP_03002";
	/**
	 * The message covers a refund amount equal to the fee as well as one below it.
	 */
	public static String ERROR_CBAPP_03002_MSG = "환불금액이 수수료 금액 보다 작거나 같습니다.";
	public static String ERROR_CBAPP_03003 = "CBAPP_03003";
	public static String ERROR_CBAPP_03003_MSG = "Inapp 환불 요청 실패 하였습니다.";
	public static String ERROR_CBAPP_03004 = "CBAPP_03004";
	public static String ERROR_CBAPP_03004_MSG = "유심변경 - 본인인증 확인 요청 실패 하였습니다.";
	public static String ERROR_CBAPP_03005 = "CBAPP_03005";
	public static String ERROR_CBAPP_03005_MSG = "환불 요청 실패하였습니다.";
	/**
	 * Despite the ERROR_ prefix, this message reports that the refund request completed, not that
	 * it failed.
	 */
	public static String ERROR_CBAPP_03006 = "CBAPP_03006";
	public static String ERROR_CBAPP_03006_MSG = "환불 요청 완료되었습니다.";
	public static String ERROR_CBAPP_03007 = "CBAPP_03007";
	public static String ERROR_CBAPP_03007_MSG = "환불 진행 내역 조회 실패하였습니다.";
	public static String ERROR_CBAPP_03008 = "CBAPP_03008";
	public static String ERROR_CBAPP_03008_MSG = "환불 불가 내역 조회 실패하였습니다.";
	public static String ERROR_CBAPP_03009 = "CBAPP_03009";
	public static String ERROR_CBAPP_03009_MSG = "환불 가능 금액 조회 실패하였습니다.";
	public static String ERROR_CBAPP_03010 = "CBAPP_03010";
	public static String ERROR_CBAPP_03010_MSG = "도난/분실 비밀번호 변경 실패하였습니다.";
	public static String ERROR_CBAPP_03011 = "CBAPP_03011";
	public static String ERROR_CBAPP_03011_MSG = "도난/분실 비밀번호 이메일 요청에 실패하였습니다.";

	public static String ERROR_CBAPP_03012 = "CBAPP_03012";
	public static String ERROR_CBAPP_03012_MSG = "후불형에서 환불 불가 합니다.";
	
	public static String ERROR_CBAPP_03013 = "CBAPP_03013";
	public static String ERROR_CBAPP_03013_MSG = "환불 가능한 상태가 아닙니다.";
	
	public static String ERROR_CBAPP_03014 = "CBAPP_03013";
	public static String ERROR_CBAPP_03014_MSG = "환불금액이 수수료 금액 보다 작습니다.";

	/**
	 * Codes in the 04 range cover income-deduction registration, card type changes, discount
	 * types, loss handling and terms consent.
	 */
	public static String ERROR_CBAPP_04001 = "CBAPP_04001";
	public static String ERROR_CBAPP_04001_MSG = "소득공제 홈페이지 URL 조회 실패 하였습니다.";
	/**
	 * This code has two messages. _1_MSG says the card's type cannot be changed, and _MSG says the
	 * change-eligibility check failed. The caller chooses which text to pair with the code.
	 */
	public static String ERROR_CBAPP_04002 = "CBAPP_04002";
	public static String ERROR_CBAPP_04002_1_MSG = "권종 변경 불가 카드 입니다.";
	public static String ERROR_CBAPP_04002_MSG = "권종변경 실패(변경 가능 여부 확인) 하였습니다.";
	public static String ERROR_CBAPP_04003 = "CBAPP_04003";
	public static String ERROR_CBAPP_04003_MSG = "카드 권종변경 실패(Usim update fail) 하였습니다.";
	public static String ERROR_CBAPP_04004 = "CBAPP_04004";
	public static String ERROR_CBAPP_04004_MSG = "카드 할인 유형 조회 실패 하였습니다.";
	public static String ERROR_CBAPP_04005 = "CBAPP_04005";
	public static String ERROR_CBAPP_04005_MSG = "소득공제 등록상태 조회 실패 하였습니다.";
	public static String ERROR_CBAPP_04006 = "CBAPP_04006";
	public static String ERROR_CBAPP_04006_MSG = "소득공제 등록 / 해지 실패 하였습니다.";
	public static String ERROR_CBAPP_04007 = "CBAPP_04007";
	public static String ERROR_CBAPP_04007_MSG = "도난 / 분실 처리 실패 하였습니다.";
	public static String ERROR_CBAPP_04008 = "CBAPP_04008";
	public static String ERROR_CBAPP_04008_MSG = "약관 동의 조회 실패 하였습니다.";
	public static String ERROR_CBAPP_04009 = "CBAPP_04009";
	public static String ERROR_CBAPP_04009_MSG = "필수약관 동의 등록 실패 하였습니다.";
	public static String ERROR_CBAPP_04010 = "CBAPP_04010";


}
