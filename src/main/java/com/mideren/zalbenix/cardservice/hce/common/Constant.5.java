package com.mideren.zalbenix.cardservice.hce.common;

/**
 * Holds the error codes and their messages as pairs, where each message field is the code field's
 * name plus _MSG. The fields are public static but not final, so any class can reassign them at
 * runtime. They are also not compile-time constants, so they cannot serve as switch case labels.
 * Compare codes by their string values, since a field's name does not always match its value.
 */
public class Constant {

	//================================================= CE 리턴 에러 코드 ERROR_CE 사용 ==================================================//
	
	public static String 	ERROR_CE_000001 				="API_000001";
	/**
	 * ERROR_CE_000001 above is the only entry in the CE group whose code starts with API_ instead
	 * of CE_. A check for the CE_ prefix will not match it.
	 */
	public static String 	ERROR_CE_000001_MSG 			="서버 상태 체크 실패하였습니다.";

	
	/**
	 * CE code numbers are not contiguous, so do not build codes from neighbouring numbers.
	 */
	public static String ERROR_CE_000026 					= "CE_000026";
	public static String ERROR_CE_000026_MSG 				= "태그리스 버스 정보 조회에 실패하였습니다.";
	
	public static String ERROR_CE_000030 					= "CE_000030";
	public static String ERROR_CE_000030_MSG 				= "알뜰교통카드 마일리지 잔액조회 실패하였습니다.";

	public static String ERROR_CE_000300 					= "CE_000300";
	public static String ERROR_CE_000300_MSG 				= "승하차정보 등록 실패하였습니다.";
	
	public static String ERROR_CE_000301 					= "CE_000301";
	public static String ERROR_CE_000301_MSG 				= "지하철 승하차정보 등록 실패하였습니다.";
	
	public static String ERROR_CE_000304 					= "CE_000304";
	public static String ERROR_CE_000304_MSG 				= "하차벨정보 등록 실패하였습니다.";
	
	public static String ERROR_CE_000305 					= "CE_000305";
	public static String ERROR_CE_000305_MSG 				= "태그리스 번호 등록 실패하였습니다.";

	public static String ERROR_CE_000306 					= "CE_000306";
	public static String ERROR_CE_000306_MSG 				= "정류장 대기시간 등록 실패하였습니다.";
	
	public static String ERROR_CE_000307 					= "CE_000307";
	public static String ERROR_CE_000307_MSG 				= "승하차 처리상태 조회 실패하였습니다.";
	 
	public static String ERROR_CE_000308 					= "CE_000308";
	public static String ERROR_CE_000308_MSG 				= "승하차정보 등록 삭제 실패하였습니다.";
	 
	public static String ERROR_CE_000309 					= "CE_000309";
	/**
	 * This text matches ERROR_CBAPP_99035_MSG except for the final period, but the codes differ.
	 * Callers that tell errors apart must use the code, not the message.
	 */
	public static String ERROR_CE_000309_MSG 				= "잔액이 부족합니다.";
	
	public static String ERROR_CE_000310 					= "CE_000310";
	public static String ERROR_CE_000310_MSG 				= "태그리스 상태 등록에 실패하였습니다.";
	
	public static String ERROR_CE_000311 					= "CE_000311";
	public static String ERROR_CE_000311_MSG 				= "태그리스 비콘 정보 등록에 실패하였습니다.";
	 
	public static String ERROR_CE_000399 					= "CE_000399";
	public static String ERROR_CE_000399_MSG 				= "승하차 멀티 정보 등록 실패하였습니다.";
	
	public static String ERROR_CE_000400 					= "CE_000400";
	public static String ERROR_CE_000400_MSG 				= "트립패스 CI_NO 요청 실패하였습니다.";
	
	public static String ERROR_CE_000401 					= "CE_000401";
	public static String ERROR_CE_000401_MSG 				= "트립패스 가 충전 요청 실패하였습니다.";
	
	public static String ERROR_CE_000500 					= "CE_000500";
	public static String ERROR_CE_000500_MSG 				= "정기권 충전 내역 조회 실패 하였습니다.";
	
	public static String ERROR_CE_000501 					= "CE_000501";
	public static String ERROR_CE_000501_MSG 				= "정기권 지역별 상품 유형 조회 실패 하였습니다.";
	
	public static String ERROR_CE_000502 					= "CE_000502";
	public static String ERROR_CE_000502_MSG 				= "정기권 만료일 변경 실패 하였습니다.";
	
	public static String ERROR_CE_000503 					= "CE_000503";
	public static String ERROR_CE_000503_MSG 				= "정기권 회원 가입 실패 하였습니다.";
	
	public static String ERROR_CE_000504 					= "CE_000504";
	public static String ERROR_CE_000504_MSG 				= "정기권 구매가능 여부 조회 실패 하였습니다.";
	
	public static String ERROR_CE_000505 					= "CE_000505";
	/**
	 * Unlike its neighbours, this message describes a card mismatch rather than a failed request.
	 */
	public static String ERROR_CE_000505_MSG 				= "처음 태그한 카드와 다른 카드를 태그하셨습니다.";
	
	public static String ERROR_CE_000508 					= "CE_000508";
	public static String ERROR_CE_000508_MSG 				= "정기권 선물가능 여부 조회를 실패 하였습니다.";
	
	public static String ERROR_CE_000509 					= "CE_000509";
	public static String ERROR_CE_000509_MSG 				= "정기권 선물함 조회를 실패 하였습니다.";
	
	public static String ERROR_CE_000510 					= "CE_000510";
	public static String ERROR_CE_000510_MSG 				= "정기권 선물 취소를 실패 하였습니다.";
	
	public static String ERROR_CE_000511 					= "CE_000511";
	public static String ERROR_CE_000511_MSG 				= "정기권 선물 수령을 실패 하였습니다.";
	
	public static String ERROR_CE_000512 					= "CE_000512";
	public static String ERROR_CE_000512_MSG 				= "정기권 선물 상세 조회를 실패 하였습니다.";
	
	public static String ERROR_CE_000801 					= "CE_000801";
	public static String ERROR_CE_000801_MSG 				= "검표정보 등록 실패하였습니다.";
	
	public static String ERROR_CE_000802 					= "CE_000802";
	public static String ERROR_CE_000802_MSG 				= "검표 처리상태 조회 실패하였습니다.";
	
	public static String ERROR_CE_000803 					= "CE_000803";
	public static String ERROR_CE_000803_MSG 				= "검표정보 등록 삭제 실패하였습니다.";
	
	public static String ERROR_CE_000804 					= "CE_000804";
	public static String ERROR_CE_000804_MSG 				= "검표 푸시키 등록 실패하였습니다.";
	
	/**
	 * The field name has five digits, but the value has six ("CE_000506").
	 */
	public static String ERROR_CE_00506 					= "CE_000506";
	public static String ERROR_CE_00506_MSG 				= "플라스틱카드 충전이 실패 하였습니다.";
	
	/**
	 * Here the value keeps five digits ("CE_00507"), so it does not follow the six-digit pattern
	 * of the other CE codes.
	 */
	public static String ERROR_CE_00507 					= "CE_00507";
	public static String ERROR_CE_00507_MSG 				= "플라스틱 카드 충전 결제요청이 실패하였습니다.";

	/**
	 * The codes from here down use a separate CE_01/CE_04 numbering range rather than continuing
	 * the 000xxx sequence.
	 */
	public static String ERROR_CE_010210 					= "CE_010210";
	public static String ERROR_CE_010210_MSG 				= "알뜰교통카드 결제요청 실패하였습니다.";

	public static String ERROR_CE_010220 					= "CE_010220";
	public static String ERROR_CE_010220_MSG 				= "교통안전공단 마일리지 잔액조회 실패하였습니다.";
	
	public static String ERROR_CE_040260 					= "CE_040260";
	public static String ERROR_CE_040260_MSG 				= "알뜰교통카드 사용시작일/만기일 변경 실패하였습니다.";

	public static String ERROR_CE_040270 					= "CE_040270";
	public static String ERROR_CE_040270_MSG 				= "알뜰교통카드 사용시작일/만기일 조회 실패하였습니다.";
	
	public static String ERROR_CE_040280 					= "CE_040280";
	public static String ERROR_CE_040280_MSG 				= "알뜰교통카드 강제차감 결과 등록 실패하였습니다.";
	
	public static String ERROR_CE_040290					= "CE_040290";
	public static String ERROR_CE_040290_MSG 				= "알뜰교통카드 지역별 충전정보조회 실패하였습니다.";

	public static String ERROR_CE_040291					= "CE_040291";
	public static String ERROR_CE_040291_MSG 				= "알뜰교통카드 선택지역 정보 저장 실패하였습니다.";
	

	public static String ERROR_CE_040292					= "CE_040292";
	public static String ERROR_CE_040292_MSG 				= "알뜰교통카드 별 지역별 정보 조회 실패하였습니다.";
	
	//================================================= CBAPP 리턴 에러 코드 ERROR_CBAPP 사용 ============================================//
	public static String ERROR_CBAPP_MOBILE				= "CBAPP_MOBILE";
	/**
	 * Message for ERROR_CBAPP_MOBILE.
	 */
	public static String ERROR_CBAPP_MOBILE_MSG			= "이동통신망 환경에서만 사용할 수 있습니다.";
	
	/**
	 * This code has no matching _MSG field in this class. Any lookup that derives the message name
	 * by adding _MSG finds nothing for it.
	 */
	public static String ERROR_CBAPP_TEL 				= "CBAPP_TEL";
	
	public static String ERROR_CBAPP_990301				= "CBAPP_990301";
	public static String ERROR_CBAPP_990301_MSG 		= "한도가능금액조회 실패하였습니다.";
	
	public static String ERROR_CBAPP_990804				= "CBAPP_990804";
	public static String ERROR_CBAPP_990804_MSG 		= "미완료 거래 내역 조회 실패하였습니다.";
	
	public static String ERROR_CBAPP_99023 = "CBAPP_99023";
	public static String ERROR_CBAPP_99023_MSG 		= "PUSH 서비스 등록 실패 하였습니다.";
	
	public static String ERROR_CBAPP_99024 = "CBAPP_99024";
	public static String ERROR_CBAPP_99024_MSG 		= "최근거래저장 조회 실패 하였습니다.";
	
	public static String ERROR_CBAPP_99025				= "CBAPP_99025";
	public static String ERROR_CBAPP_99025_MSG 			= "월간청구내역 조회 실패 하였습니다.";
	
	public static String ERROR_CBAPP_99026				= "CBAPP_99026";
	public static String ERROR_CBAPP_99026_MSG 			= "수수료 조회 실패 하였습니다.";
	
	public static String ERROR_CBAPP_99027					= "CBAPP_99027";
	public static String ERROR_CBAPP_99027_MSG 			= "청구내역 이번 달 조회 실패 하였습니다.";
	
	public static String ERROR_CBAPP_99028 				= "CBAPP_99028";
	public static String ERROR_CBAPP_99028_MSG 			= "사용자 진입채널 가맹점 번호조회 조회 실패 하였습니다.";
	
	public static String ERROR_CBAPP_99029				= "CBAPP_99029";
	public static String ERROR_CBAPP_99029_MSG 			= "지역코드 리스트 조회 실패하였습니다.";
	
	public static String ERROR_CBAPP_99030				= "CBAPP_99030";
	public static String ERROR_CBAPP_99030_MSG 			= "내 주변 가맹점 조회 실패하였습니다.";
	
	public static String ERROR_CBAPP_99031 = "CBAPP_99031";
	public static String ERROR_CBAPP_99031_MSG 		= "월 사용내역 조회 실패 하였습니다.";
	
	public static String ERROR_CBAPP_99033				= "CBAPP_99033";
	/**
	 * This message, like 99034, 99043, 99050 and 99060, asks the user to correct input or act
	 * first instead of reporting a failed call.
	 */
	public static String ERROR_CBAPP_99033_MSG 			= "생년월일 8자리를 정확히 입력해주시기 바랍니다.";
	
	public static String ERROR_CBAPP_99034				= "CBAPP_99034";
	public static String ERROR_CBAPP_99034_MSG 			= "카드번호가 일치하지 않습니다.";
	
	public static String ERROR_CBAPP_99035				= "CBAPP_99035";
	/**
	 * Differs from ERROR_CE_000309_MSG only by the missing trailing period.
	 */
	public static String ERROR_CBAPP_99035_MSG 			= "잔액이 부족합니다";
	
	public static String ERROR_CBAPP_99043				= "CBAPP_99043";
	public static String ERROR_CBAPP_99043_MSG 			= "발급상태 조회 후 다시 시도해주세요.";
	
	public static String ERROR_CBAPP_99045					= "CBAPP_99045";
	public static String ERROR_CBAPP_99045_MSG 				= "본인인증 URL호출 실패";
	
	public static String ERROR_CBAPP_99047					= "CBAPP_99047";
	public static String ERROR_CBAPP_99047_MSG 				= "카드 이미지 등록 실패";
	
	public static String ERROR_CBAPP_99048					= "CBAPP_99048";
	public static String ERROR_CBAPP_99048_MSG 				= "로카M카드 분실 및 도난 카드 BL 등록 요청 실패";
	
	public static String ERROR_CBAPP_99049					= "CBAPP_99049";
	public static String ERROR_CBAPP_99049_MSG 				= "로카M카드 분실 및 도난 카드 정보 조회 실패";
	
	public static String ERROR_CBAPP_99050					= "CBAPP_99050";
	public static String ERROR_CBAPP_99050_MSG 				= "필수약관 동의 후 다시 시도해주세요.";
	
	public static String ERROR_CBAPP_99051					= "CBAPP_99051";
	public static String ERROR_CBAPP_99051_MSG 				= "로카M카드 IC거래 내역 조회 실패";
	
	public static String ERROR_CBAPP_99052					= "CBAPP_99052";
	public static String ERROR_CBAPP_99052_MSG 				= "로카M카드 분실 및 도난 카드 BL 취소 요청 실패";

	public static String ERROR_CBAPP_99053 					= "CBAPP_99053";
	public static String ERROR_CBAPP_99053_MSG 				= "분실 신고/취소 실패";

	public static String ERROR_CBAPP_99054 					= "CBAPP_99054";
	/**
	 * This code pairs a card-number mismatch with a payment cancellation. It is separate from
	 * 99034, which reports only the mismatch.
	 */
	public static String ERROR_CBAPP_99054_MSG 				= "충전을 시도한 카드번호가 맞지 않아 결제를 취소합니다.";

	public static String ERROR_CBAPP_99055 					= "CBAPP_99055";
	public static String ERROR_CBAPP_99055_MSG 				= "차감 복구 요청 실패";

	public static String ERROR_CBAPP_99056 					= "CBAPP_99056";
	public static String ERROR_CBAPP_99056_MSG 				= "미완료 거래 처리 실패";

	public static String ERROR_CBAPP_99060 					= "CBAPP_99060";
	public static String ERROR_CBAPP_99060_MSG 				= "14세 미만은 보호자 동의가 필요합니다.";
}
