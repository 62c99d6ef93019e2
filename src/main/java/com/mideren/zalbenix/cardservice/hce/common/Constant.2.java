package com.mideren.zalbenix.cardservice.hce.common;

/**
 * Error codes for the card service, each paired with a Korean user message. A code's value is
 * "CBAPP_" plus the digits in its field name, and its message is the field with the same name plus
 * "_MSG".
 */
public class Constant {
	/**
	 * These fields are static but not final. They are therefore not compile-time constants, cannot
	 * be switch case labels, and any assignment to one changes the value for every reader in the
	 * process.
	 */
	public static String ERROR_CBAPP_01008 = "CBAPP_01008";
	public static String ERROR_CBAPP_01008_MSG = "모빌리언스 기타카드 Url 생성에 실패 하였습니다.";

	public static String ERROR_CBAPP_01009 = "CBAPP_01009";
	public static String ERROR_CBAPP_01009_MSG = "모빌리언스 기타카드 충전 실패 하였습니다.";
	
	public static String  ERROR_CBAPP_01010 = "CBAPP_01010";
	/**
	 * A six-digit code is its five-digit parent plus one digit, so "CBAPP_010101" starts with
	 * "CBAPP_01010". A startsWith or prefix test on a parent code also matches its sub-codes; use
	 * equals to tell them apart.
	 */
	public static String  ERROR_CBAPP_010101 = "CBAPP_010101";
    public static String  ERROR_CBAPP_010101_MSG = "충전등록정보조회 실패하였습니다.";

    /**
     * This message belongs to ERROR_CBAPP_01010 even though it is declared after a sub-code.
     * Pairing goes by name, not by position, which also holds for the other parent messages below.
     */
    public static String  ERROR_CBAPP_01010_MSG = "BC카드 결제를 실패 하였습니다.";
    
    public static String  ERROR_CBAPP_01011 = "CBAPP_01011";
	public static String  ERROR_CBAPP_010113 = "CBAPP_010113";
	public static String  ERROR_CBAPP_010113_MSG = "BC 결제 요청 실패 하였습니다.";
	public static String  ERROR_CBAPP_010114 = "CBAPP_010114";
	public static String  ERROR_CBAPP_010114_MSG = "한도금액 재설정 실패하였습니다.";
	public static String  ERROR_CBAPP_01011_MSG = "선 후불 등록 실패 하였습니다.";
	
	public static String  ERROR_CBAPP_01012 = "CBAPP_01012";
	public static String  ERROR_CBAPP_01012_MSG = "후불 롯데카드 등록 실패 하였습니다.";
	
	public static String  ERROR_CBAPP_01013 = "CBAPP_01013";
	public static String  ERROR_CBAPP_01013_MSG = "후불 롯데카드 한도복원 실패 하였습니다.";
	
	public static String  ERROR_CBAPP_01014 = "CBAPP_01014";
	public static String  ERROR_CBAPP_01014_MSG = "카드 한도복원 실패 하였습니다.";
	
	public static String  ERROR_CBAPP_01015 = "CBAPP_01015";
	public static String  ERROR_CBAPP_01015_MSG = "카드 결제 실패 하였습니다.";
	
	public static String  ERROR_CBAPP_01016 = "CBAPP_01016";
	public static String  ERROR_CBAPP_01016_MSG = "카드 자동충전 실패 하였습니다.";
	
	public static String  ERROR_CBAPP_01017 = "CBAPP_01017";
	public static String  ERROR_CBAPP_01017_MSG = "카드 자동충전 충전 실패 하였습니다.";
	
	public static String  ERROR_CBAPP_01018 = "CBAPP_01018";
	public static String  ERROR_CBAPP_01018_MSG = "잔액 이상 으로 실패 하였습니다.";
	
	public static String  ERROR_CBAPP_01019 = "CBAPP_01019";
	public static String  ERROR_CBAPP_01019_MSG = "선후불 입력값이 잘못 되었습니다. 선불/후불만 입력 가능합니다.";
	
	public static String  ERROR_CBAPP_01020 = "CBAPP_01020";
	public static String  ERROR_CBAPP_010202 = "CBAPP_010202";
	public static String  ERROR_CBAPP_010202_MSG = "신용카드 직가맹점 결제요청 실패하였습니다.";
	public static String  ERROR_CBAPP_01020_MSG = "OCB포인트 충전 실패 하였습니다.";
	
	public static String  ERROR_CBAPP_01021 = "CBAPP_01021";
	public static String  ERROR_CBAPP_010212 = "CBAPP_010212";
	public static String  ERROR_CBAPP_010212_MSG = "세틀 계좌 결제 충전 실패 하였습니다.";
	public static String  ERROR_CBAPP_01021_MSG = "미확인 거래 리스트 조회 실패 하였습니다.";
	
	public static String  ERROR_CBAPP_01022 = "CBAPP_01022";
	public static String  ERROR_CBAPP_010226 = "CBAPP_010226";
	/**
	 * Unlike the other messages in this class, this one reports a resulting state (the
	 * deferred-payment service was cancelled), not only a failed request.
	 */
	public static String  ERROR_CBAPP_010226_MSG = "한도복원 불가 카드로 후불형 서비스가 해지 되었습니다";
	public static String  ERROR_CBAPP_010228 = "CBAPP_010228";
	public static String  ERROR_CBAPP_010228_MSG = "세틀 계좌 결제 요청 실패 하였습니다.";
	public static String  ERROR_CBAPP_010229 = "CBAPP_010229";
	public static String  ERROR_CBAPP_010229_MSG = "세틀 PG 결제 요청 실패 하였습니다.";

	public static String  ERROR_CBAPP_01022_MSG = "미확인 거래 복구충전 진행 실패 하였습니다.";
	
	public static String  ERROR_CBAPP_01023 = "CBAPP_01023";
	public static String  ERROR_CBAPP_010230 = "CBAPP_010230";
	public static String  ERROR_CBAPP_010230_MSG = "페이레터 결제 요청 실패 하였습니다.";
	public static String  ERROR_CBAPP_010231 = "CBAPP_010231";
	public static String  ERROR_CBAPP_010231_MSG = "페이레터 결제 충전 실패 하였습니다.";
	public static String  ERROR_CBAPP_010232 = "CBAPP_010232";
	public static String  ERROR_CBAPP_010232_MSG = "오픈뱅킹 결제 충전 실패 하였습니다.";
	public static String  ERROR_CBAPP_010233 = "CBAPP_010233";
	public static String  ERROR_CBAPP_010233_MSG = "결제 충전 취소 실패 하였습니다.";
	public static String  ERROR_CBAPP_010235 = "CBAPP_010235";
	public static String  ERROR_CBAPP_010235_MSG = "예치금 잔핵 확인 요청 실패 하였습니다.";
	public static String  ERROR_CBAPP_010236 = "CBAPP_010236";
	public static String  ERROR_CBAPP_010236_MSG = "네이버페이 충전 실패 하였습니다.";

	public static String  ERROR_CBAPP_01023_MSG = "SSG머니 충전 실패 하였습니다.";
	
	public static String  ERROR_CBAPP_01024 = "CBAPP_01024";
	public static String  ERROR_CBAPP_01024_MSG = "충전가능 카드 제휴사 리스트 조회 실패 하였습니다.";
	
	public static String  ERROR_CBAPP_01025 = "CBAPP_01025";
	public static String  ERROR_CBAPP_01025_MSG = "충전가능 카드 제휴사 리스트 상세조회 실패 하였습니다.";
	
	public static String  ERROR_CBAPP_01026 = "CBAPP_01026";
	public static String  ERROR_CBAPP_01026_MSG = "직전 결제정보 조회 실패 하였습니다.";
	
	public static String  ERROR_CBAPP_01027 = "CBAPP_01027";
	public static String  ERROR_CBAPP_01027_MSG = "후불 도난/분실 상태 조회 실패 하였습니다.";
	
	public static String  ERROR_CBAPP_01028 = "CBAPP_01028";
	public static String  ERROR_CBAPP_01028_MSG = "후불 카드 등록 실패 하였습니다.";
	
	public static String  ERROR_CBAPP_01029 = "CBAPP_01029";
	public static String  ERROR_CBAPP_010299 = "CBAPP_010299";
	public static String  ERROR_CBAPP_010299_MSG = "세틀 PG 결제 충전 실패 하였습니다.";
	/**
	 * The wording matches ERROR_CBAPP_010202_MSG except for the space before "실패". A string
	 * comparison between the two messages therefore returns false.
	 */
	public static String  ERROR_CBAPP_01029_MSG = "신용카드 직가맹점 결제요청 실패 하였습니다.";
	
	public static String  ERROR_CBAPP_01030 = "CBAPP_01030";
	public static String  ERROR_CBAPP_01030_MSG = "신용카드 간편 결제요청 실패 하였습니다.";
	
	public static String  ERROR_CBAPP_01031 = "CBAPP_01031";
	public static String  ERROR_CBAPP_01031_MSG = "신용카드 나이스 PG 결제요청 실패 하였습니다.";
	
	public static String  ERROR_CBAPP_01032 = "CBAPP_01032";
	public static String  ERROR_CBAPP_01032_MSG = "나이스 VAN 결제요청 실패 하였습니다.";
	
	public static String  ERROR_CBAPP_01033 = "CBAPP_01033";
	public static String  ERROR_CBAPP_01033_MSG = "계좌이체 결제요청 실패 하였습니다.";
	
	public static String  ERROR_CBAPP_01034 = "CBAPP_01034";
	public static String  ERROR_CBAPP_01034_MSG = "휴대폰 폰빌 결제요청 실패 하였습니다.";
	
	public static String  ERROR_CBAPP_01035 = "CBAPP_01035";
	public static String  ERROR_CBAPP_01035_MSG = "L Point 결제요청 실패 하였습니다.";
	
	public static String  ERROR_CBAPP_01036 = "CBAPP_01036";
	public static String  ERROR_CBAPP_01036_MSG = "잔액이전 요청 실패 하였습니다.";
	
	public static String  ERROR_CBAPP_01037 = "CBAPP_01037";
	public static String  ERROR_CBAPP_01037_MSG = "쿠폰충전 요청 실패 하였습니다.";
	
	public static String  ERROR_CBAPP_01038 = "CBAPP_01038";
	public static String  ERROR_CBAPP_01038_MSG = "국민은행 계좌 출금 요청 실패 하였습니다.";
	
	public static String  ERROR_CBAPP_01039 = "CBAPP_01039";
	public static String  ERROR_CBAPP_01039_MSG = "Inapp 충전 요청 실패 하였습니다.";
	
	public static String  ERROR_CBAPP_01040 = "CBAPP_01040";
	public static String  ERROR_CBAPP_010401 = "CBAPP_010401";
	public static String  ERROR_CBAPP_010401_MSG = "선불 충전 승인 요청 실패 하였습니다.";
	public static String  ERROR_CBAPP_010402 = "CBAPP_010402";
	public static String  ERROR_CBAPP_010402_MSG = "후불 충전 승인 요청 실패 하였습니다.";
	/**
	 * ERROR_CBAPP_010403 and ERROR_CBAPP_010404 have no "_MSG" field, so a lookup by name plus
	 * "_MSG" finds nothing for either.
	 */
	public static String  ERROR_CBAPP_010403 = "CBAPP_010403";
	public static String  ERROR_CBAPP_010404 = "CBAPP_010404";
	/**
	 * This text is identical to ERROR_CBAPP_010401_MSG. They are separate fields, so editing one
	 * leaves the other unchanged.
	 */
	public static String  ERROR_CBAPP_01040_MSG = "선불 충전 승인 요청 실패 하였습니다.";
	
	public static String  ERROR_CBAPP_01041 = "CBAPP_01041";
	public static String  ERROR_CBAPP_01041_MSG = "선불 충전 승인 완료 요청 실패 하였습니다.";
	
	public static String  ERROR_CBAPP_01042 = "CBAPP_01042";
	/**
	 * This text is identical to ERROR_CBAPP_010402_MSG. Changing the wording of one does not
	 * change the other.
	 */
	public static String  ERROR_CBAPP_01042_MSG = "후불 충전 승인 요청 실패 하였습니다.";
	
	public static String  ERROR_CBAPP_01043 = "CBAPP_01043";
	public static String  ERROR_CBAPP_01043_MSG = "후불 충전 승인 완료 요청 실패 하였습니다.";
	
	public static String  ERROR_CBAPP_01044 = "CBAPP_01044";
	public static String  ERROR_CBAPP_01044_MSG = "선불 충전 결제 취소 요청 실패 하였습니다.";
	
	public static String  ERROR_CBAPP_01045 = "CBAPP_01045";
	public static String  ERROR_CBAPP_01045_MSG = "Inapp 충전 승인 요청 실패 하였습니다.";
	
	public static String  ERROR_CBAPP_01046 = "CBAPP_01046";
	public static String  ERROR_CBAPP_01046_MSG = "Inapp 충전 결제 취소 요청 실패 하였습니다.";
	
	public static String  ERROR_CBAPP_01047 = "CBAPP_01047";
	public static String  ERROR_CBAPP_01047_MSG = "거래 상태 조회 요청 실패 하였습니다.";
	
	public static String  ERROR_CBAPP_01048 = "CBAPP_01048";
	public static String  ERROR_CBAPP_01048_MSG = "티모넷 반품충전 요청 실패 하였습니다.";
	
	public static String  ERROR_CBAPP_01049 = "CBAPP_01049";
	public static String  ERROR_CBAPP_01049_MSG = "티모넷 반품충전 완료 요청 실패 하였습니다.";
	
	public static String  ERROR_CBAPP_01050 = "CBAPP_01050";
	public static String  ERROR_CBAPP_01050_MSG = "티모넷 반품충전 취소 요청 실패 하였습니다.";
	
	public static String  ERROR_CBAPP_01051 = "CBAPP_01051";
	public static String  ERROR_CBAPP_01051_MSG = "L Point 간편충전 결제요청 실패 하였습니다.";
	
	public static String  ERROR_CBAPP_01052 = "CBAPP_01052";
	public static String  ERROR_CBAPP_01052_MSG = "모빌리언스 신용카드 결제요청 실패 하였습니다.";
	
	public static String  ERROR_CBAPP_01053 = "CBAPP_01053";
	public static String  ERROR_CBAPP_01053_MSG = "충전 미완료 거래상세 조회 실패 하였습니다.";
	
	public static String  ERROR_CBAPP_01054 = "CBAPP_01054";
	public static String  ERROR_CBAPP_01054_MSG = "이달 청구금액 조회 실패 하였습니다.";
	
	public static String  ERROR_CBAPP_01055 = "CBAPP_01055";
	public static String  ERROR_CBAPP_01055_MSG = "청구내역 리스트 조회 실패 하였습니다.";
	
	public static String  ERROR_CBAPP_01056 = "CBAPP_01056";
	public static String  ERROR_CBAPP_01056_MSG = "Inapp 거래이후 잔액 확인 실패 하였습니다.";
	
	public static String  ERROR_CBAPP_01057 = "CBAPP_01057";
	public static String  ERROR_CBAPP_01057_MSG = "Inapp 미완료 거래 요청 실패 하였습니다.";
		
}
