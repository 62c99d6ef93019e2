/*
 * Gathers the string constants the network code shares. Nearly all are camel-case field names,
 * such as bnkCd or trseq, of the kind carried in request and response bodies. A few are literal
 * values instead: two-digit codes, response-code strings and four-digit codes. The class has no
 * methods, so no call order applies; callers read a constant and use its text. All but ten members
 * are public static final Strings set from literals, so the compiler copies their text into each
 * class that reads them, and changing one means rebuilding those classes. Many names share the
 * same text, and some keys differ only in letter case.
 */
package com.mideren.zalbenix.cardservice.hce.network;

/**
 * Has no declared constructor, so Java supplies a public no-argument one. Only the ten fields
 * declared without modifiers need an object; everything else is read through the class name. The
 * class is not final, so a subclass inherits every constant and could hide one by declaring a
 * field of the same name.
 */
public class NetworkConstant {

    /**
     * The four CTFCT_TR_DV_CD_ constants are values, not keys: distinct two-digit strings running
     * from 01 to 04 in declaration order. They share part of their name with
     * NET_CONST_CTFCT_TR_DV_CD, whose text is ctfctTrDvCd. Compare them with equals, because the
     * leading zero is part of the text: the string 1 or the number 1 does not match 01.
     */
    public static final String CTFCT_TR_DV_CD_CHANGE_USIM = "01";       //안심유심 변경
    public static final String CTFCT_TR_DV_CD_TOTAL_SERVICE = "02";     //안심유심 전체정지
    public static final String CTFCT_TR_DV_CD_BUNSIL_SERVICE = "03";    //안심유심 분실정지
    public static final String CTFCT_TR_DV_CD_BUNSIL_SERVICE_DISMISS = "04";    //안심유심 분실정지해제

    public static final String NET_CONST = "";

    //공통
    public static final String NET_CONST_BNK_CD = "bnkCd"; // 결제계좌은행 공통

    /**
     * Lookups with these strings, through equals or a HashMap, are case-sensitive in Java, so each
     * key matches a field only letter for letter. NET_CONST_PDPM_CD and NET_CONST_PDPM_DV_CD,
     * further down, are separate keys (pdpmCd and pdpmDvCd) despite their similar names.
     */
    public static final String NET_CONST_PDPM_CD = "pdpmCd";    //결제수단코드
    public static final String NET_CONST_PCHS_TYP_CD = "pchsTypCd"; //구매유형코드 - 공통
    /**
     * Declared without the NET_CONST_ prefix its neighbours use, so a search for that prefix will
     * not find this key.
     */
    public static final String SCRN_DV_CD = "scrnDvCd";
    public static final String NET_CONST_USE_TR_DV_CD = "useTrDvCd"; // 사용거래구분코드
    /**
     * The constant name contains USE_, but the text is only trInf. The text, not the name, is what
     * a field must match.
     */
    public static final String NET_CONST_USE_TR_INF = "trInf"; // 사용거래정보
    public static final String NET_CONST_CRD_SRL_NO = "crdSrlNo"; // 카드시리얼번호
    public static final String NET_CONST_CO_CD = "coCd"; // 코드
    /**
     * The text csbeCdno is also held by NET_CONST_LCP_CSBE_CD_NO. Equal string literals are
     * interned as one String object, so both constants address the same field and even compare
     * equal with ==.
     */
    public static final String NET_CONST_CSBE_CDNO = "csbeCdno";
    public static final String NET_CONST_CRD_GPRTP_CD = "crdGprtpCd"; // 카드 상품 유형 코드
    public static final String NET_CONST_CRD_LS_STS_CD = "crdLsStsCd"; // 카드 분실 상태 코드
    public static final String NET_CONST_BIL_PLC = "bilPlc"; // 빌리지 사업자등록번호
    public static final String NET_CONST_BF_CHARG_AMT = "bfChargAmt"; // 충전금액 건별 - 공통
    public static final String NET_CONST_USE_TR_INF_NM1 = "useTrInfNm1"; //월별사용금액
    public static final String NET_CONST_USE_TR_INF_NM2 = "useTrInfNm2"; //건당사용금액
    public static final String NET_CONST_RPM_RQST_CEL_NO = "rpmRqstCelno"; //잔액재발급요청전화번호

    //이벤트 메뉴
    public static final String NET_CONST_MOB_MAIN_IMG_FILE_MNG_NO3 = "mobMainImgFileMngNo3"; // 메뉴용 파일관리번호
    /**
     * Holds the same text as NET_CONST_MOB_MAIN_IMG_FILE_MNG_NO_4, declared further down beside
     * numbers 1, 2 and 5. Number 3 exists only under the name above, without the extra underscore.
     */
    public static final String NET_CONST_MOB_MAIN_IMG_FILE_MNG_NO4 = "mobMainImgFileMngNo4"; // 웹용 파일관리번호
    public static final String NET_CONST_APLC_MENU_ID = "aplcMenuId"; // 적용메뉴아이디
    public static final String NET_CONST_APLC_MENU_NM = "aplcMenuNm"; // 적용메뉴명
    public static final String NET_CONST_APLC_MENU_ODR_VL = "aplcMenuOdrVl"; // 적용메뉴 순서값

    //최근거래내역
    public static final String NET_CONST_TR_BF_AMT = "trBfAmt";//거래이전금액
    /**
     * beaconCd is also the text of NET_CONST_BEACON_CODE, so both constants name one field.
     * NET_CONST_BEACON_ID (beaconId), NET_CONST_BEACON_NO (beaconNo) and NET_CONST_BEACON_NO_LIST
     * (beaconNoList) are separate keys.
     */
    public static final String NET_CONST_TR_BEACON_CD = "beaconCd";//거래신청시Beacon코드
    public static final String NET_CONST_BEACON_RCV_CNT = "beaconRcvCnt";//거래신청시Beacon수신상세수
    public static final String NET_CONST_BEACON_RSSI_DB_CNT = "beaconRssiDbCnt";//거래신청시RssiDb리스트수
    public static final String NET_CONST_MAIN_MOB_TR_NO = "mainMobTrNo";//메인모바일거래번호
    public static final String NET_CONST_SUB_MOB_TR_NO = "subMobTrNo";//서브모바일거래번호
    /**
     * trmlMdlNm is also held by NET_CONST_TERM_MODEL_NAME, so switching between the two changes
     * nothing in a message. NET_CONST_TERM, whose text is just term, is a different key.
     */
    public static final String NET_CONST_TRML_MDL_NM = "trmlMdlNm";//단말모델명

    //원터치 LPOINT
    public static final String NET_CONST_L_POINT_CRD_NO = "lpontCrdno";//LPOINT카드번호

    public static final String NET_CONST_CNTR_ID ="cntrId"; //인증기관ID
    public static final String NET_CONST_CNTR_SIGN = "cntrSign"; //인증기관인증서
    public static final String NET_CONST_CNTR_SAM_ID = "cntrSamId";// 인증기관 SAMID
    public static final String NET_CONST_CNTR_PSAM_CRD_SEQ = "cntrPsamCrdSeq";// 인증기관 PSAM카드일련번호
    /**
     * The 2 variants keep the trailing 2 in their text. A body holding both cntrPsamCrdSeq and
     * cntrPsamCrdSeq2 therefore carries two separate fields, and setting one never overwrites the
     * other; the same holds for the LSAM pair below.
     */
    public static final String NET_CONST_CNTR_PSAM_CRD_SEQ2 = "cntrPsamCrdSeq2";// 인증기관 반복필드 PSAM카드일련번호
    public static final String NET_CONST_CNTR_LSAM_CRD_SEQ = "cntrLsamCrdSeq";// 인증기관 LSAM카드일련번호
    public static final String NET_CONST_CNTR_LSAM_CRD_SEQ2 = "cntrLsamCrdSeq2";// 인증기관 반복필드 LSAM카드일련번호
    public static final String NET_CONST_EM_CO_ID ="emcoId";  // 발급사업자ID
    public static final String NET_CONST_EM_CO_SIGN_VL ="emcoSignVl";  // 발급사업자인증서
    public static final String NET_CONST_ALG_ID ="algId";  //알고리즘ID
    /**
     * sign1 is also the text of NET_CONST_SIGN_1, declared further down, so either constant reads
     * or writes the same field.
     */
    public static final String NET_CONST_SIGN1 = "sign1"; //인증기관인증서값
    public static final String NET_CONST_CNTR_TR_SEQ ="cntrTrSeq"; //인증기관거래일련번호
    public static final String NET_CONST_EM_CO_CRT_SIGN ="emcoCrtSign"; //서명값
    public static final String NET_CONST_CNTR_SAM_CRT_SIGN ="cntrSamCrtSign"; //서명값
    public static final String NET_CONST_BEACON_NO ="beaconNo"; //BeaConno
    public static final String NET_CONST_MOB_BZ_DV_DTL_CD = "mobBzDvDtlCd";//모바일업무구분상세코드

    public static final String NET_CONST_NT_EP ="ntEp"; //Nt공개키
    /**
     * The text rEp shares nothing with the words in the constant name. NET_CONST_ELMNY_RNNO_VL,
     * with text elmnyRnnoVl, is a separate key, so choosing between the two by name alone would
     * touch a different field.
     */
    public static final String NET_CONST_EL_MNY_RNNOVL ="rEp"; //전자화폐총공개키
    public static final String NET_CONST_VK_EP ="vkEp"; //VK공개키
    /**
     * The text is the four letters dpow. A field must match that text, not the trailing comment,
     * to be found under this constant.
     */
    public static final String NET_CONST_DP_OW ="dpow"; //dpowr

    /**
     * The text ends Trseq with a lowercase s, as do trseq, crdTrseq and cponTrseq. trSeq, crdTrSeq
     * and cntrTrSeq use a capital S, and Java treats the two spellings as different keys.
     */
    public static final String NET_CONST_ELMNY_TR_SEQ ="elmnyTrseq"; //전자화폐거래일련번호
    public static final String NET_CONST_TR_DV_CD ="trDvCd"; //거래구분코드
    public static final String NET_CONST_MCHT_ORDR_NO ="mchtOrdrNo"; //가맹점주문번호
    public static final String NET_CONST_CR ="cr"; //카드교체번호
    /**
     * svrcdvCd is all lowercase after svr and is a different key from srvcDvCd, held by
     * NET_CONST_SRVCDVCD, even though both carry the same trailing comment. Choose by the text of
     * the field being read or written.
     */
    public static final String NET_CONST_SVR_CD_VCD ="svrcdvCd"; //서비스구분코드
    public static final String NET_CONST_IMG_APN_FILE_MNG_NO ="imgApnFileMngNo"; //애플리케이션 파일관리번호
    public static final String NET_CONST_LOAD_BLOCK_YN ="loadBlockYn"; //LOAD 차단여부
    public static final String NET_CONST_UNLOAD_BLOCK_YN ="unloadBlockYn"; //UNLOAD 차단여부
    public static final String NET_CONST_DIST_TXY_BLOCK_YN ="distTxyBlockYn"; //유통업자 차단여부
    /**
     * This key and the next two spell Blok in both name and text, while the three keys above spell
     * Block. A name built from one shared stem would produce the wrong text for one of the two
     * groups.
     */
    public static final String NET_CONST_OTSDG_TR_BLOK_YN = "otsdgTrBlokYn";//대외거래 차단여부
    public static final String NET_CONST_PAY_TR_BLOK_YN = "payTrBlokYn";//지불거래 차단여부
    public static final String NET_CONST_CHARG_TR_BLOK_YN = "chargTrBlokYn";//충전거래 차단여부
    /**
     * gonfcDvCd is also the text of NET_CONST_GO_NFC_DV_CD, so the two constants name one field.
     * NET_CONST_GO_NFC_NM (gonfcNm) and NET_CONST_GONFC_DOOR_DV_CD (gonfcDoorDvCd) are separate
     * keys.
     */
    public static final String NET_CONST_GONFC_DV_CD ="gonfcDvCd"; //교통사업자구분코드
    public static final String NET_CONST_GONFC_DOOR_DV_CD ="gonfcDoorDvCd"; //하차승차구분코드
    public static final String NET_CONST_BUS_TRML_MAC_VL ="busTrmlMacVl"; //버스단말기MAC값
    public static final String NET_CONST_ENC_TYP_VL ="encTypVl"; //암호화유형값
    public static final String NET_CONST_CTFCT_MNG_NO ="ctfctMngNo"; //인증관리번호
    public static final String NET_CONST_CRD_RNNO ="crdRnno"; //카드난수
    public static final String NET_CONST_ELMNY_RNNO_VL ="elmnyRnnoVl"; //전자화폐난수값
    /**
     * Card-number keys come in several distinct texts: cshbCrdno64Enc here, cshbCrdEn under
     * NET_CONST_CSHB_CRD_NO_ENC, cshbCrdnoEnc under NET_CONST_CSHB_CRD_NO_ENC2, and plain
     * cshbCrdno under NET_CONST_CSHB_CRD_NO. Each is its own field.
     */
    public static final String NET_CONST_CSHB_CRD_NO_64ENC ="cshbCrdno64Enc"; //카드번호(암호화)
    public static final String NET_CONST_DSC_TYP_CD ="dscTypCd"; //할인유형코드
    public static final String NET_CONST_GOFB_CILK_UPT_YN ="gofbCilkUptYn"; //기본값변경여부
    public static final String NET_CONST_GONC_GOFC_DTL_DV_CD ="goncGofcDtlDvCd"; //교통요금정보반환정보
    public static final String NET_CONST_RPM_RQST_AMT ="rpmRqstAmt";
    /**
     * The text carries Crd, which the constant name leaves out. It differs from dscTypCd under
     * NET_CONST_DSC_TYP_CD and from crdDscTypCd under NET_CONST_CRD_DSC_TYP_CD; all three are
     * separate keys.
     */
    public static final String NET_CONST_BF_DSC_TYP_CD = "bfCrdDscTypCd";       //전단계 할인구분코드
    public static final String NET_CONST_DSC_VLD_DT = "dscVldDt";               //할인유효일자

    public static final String NET_CONST_LS_DV_CD ="lsDvCd"; // 분실구분코드
    public static final String NET_CONST_LS_PSWD = "lsPswd"; // 분실비밀번호

    //레거시변경조회 파라미터
    public static final String NET_CONST_LAST_BRTH_DT ="lastWfCdisTgtBrthDt"; // 최종생년월일
    public static final String NET_CONST_WF_CD_IS_TGT_DV_CD ="wfCdisTgtDvCd"; // 대외등록구분코드

    public static final String NET_CONST_MOB_ERR_CD ="mobErrCd"; //거래코드
    public static final String NET_CONST_TR_MSG ="trMsg"; //거래메시지
    /**
     * resDexp, dExp and apyresDexp are three separate keys, and resDstr, reqDstr and apyresDstr
     * form a second such set. Only dExp has a capital E, so its lookup fails if that letter is
     * lowercased.
     */
    public static final String NET_CONST_RES_DEXP ="resDexp"; //거래대금
    public static final String NET_CONST_PDPM_DV_CD ="pdpmDvCd"; //지불수단구분코드

    //bem
    public static final String NET_CONST_BEMV_STAMT = "bemVsTamt"; //전자화폐물건금액
    public static final String NET_CONST_BEM_VS_CHARG_TAMT = "bemVsChargTamt"; //전자화폐누적충전금액
    public static final String NET_CONST_BEM_VS_EVNT_TAMT = "bemVsEvntTamt"; //전자화폐누적이벤트금액
    public static final String NET_CONST_BEM_TAMT = "bemTamt"; //전자화폐금액
    public static final String NET_CONST_BEM_CHARG_TAMT = "bemChargTamt"; //금월전자화폐 - 누적충전금액
    public static final String NET_CONST_BEM_EVNT_TAMT = "bemEvntTamt"; //금월전자화폐 - 누적이벤트금액
    public static final String NET_CONST_BZPT_TRMS_YN = "bzptTrmsYn"; //관리거래청구대상여부

    /**
     * The three bal keys here and the three mobBal keys listed under packetPerser are six distinct
     * texts, though all carry the same trailing comment. Code that reads one form will not see a
     * value sent under the other.
     */
    public static final String NET_CONST_BAL_PRE = "balPre"; //전자화폐이벤트차감잔액
    public static final String NET_CONST_BAL_POST = "balPost"; //전자화폐이벤트차감잔액
    public static final String NET_CONST_BAL_EVT = "balEvt"; //전자화폐이벤트차감잔액


    //충전
    public static final String NET_CONST_AUTO_CHARGE_UPDATE_TRY = "autoChargUpdTry";//자동변경시도횟수
    public static final String NET_CONST_MCHT_TEL_NO = "mchtTelno";	//가맹점이동전화번호


    //금결원 N2E API
    public static final String NET_CONST_INQDVCD = "inqDvCd"; //인증조회구분코드
    public static final String NET_CONST_SRVCDVCD = "srvcDvCd"; //서비스구분코드
    /**
     * Of the LCP_ constants in this group, only NET_CONST_LCP_DE_MDC puts lcp into its text.
     * akDtti, csbeCdno, tcno and vdtKeyV are each also held by a second constant elsewhere in the
     * class, so both names address the same field.
     */
    public static final String NET_CONST_LCP_AK_DTTI = "akDtti"; // 로컬신청일시
    public static final String NET_CONST_LCP_CSBE_CD_NO = "csbeCdno";
    public static final String NET_CONST_LCP_DE_MDC = "lcpDeMdc";
    public static final String NET_CONST_LCP_TCNO = "tcno";
    public static final String NET_CONST_LCP_VDT_KEY_V = "vdtKeyV";

    public static final String NET_CONST_CTFCT_RQST_DTTI = "ctfctRqstDtti";
    /**
     * bfChargPswd, afChargPswd and chargPswd differ only by a leading bf, af or nothing. Each is
     * its own key, so a value set under one is absent under the others.
     */
    public static final String NET_CONST_BF_CHARG_PSWD = "bfChargPswd";
    public static final String NET_CONST_GIFT_RCV_YN = "giftRcvYn";         //선물하기 신청여부
    /**
     * cshbCrdDvCd is held by three constants: this one, NET_CONST_CSHB_CRD_DV_CD and
     * NET_CONST_CSHBCRD_DV_CD. All three name one field, whichever is used.
     */
    public static final String NET_CONST_FEE_CARD_DV_CD = "cshbCrdDvCd";

    public static final String NET_CONST_BEACON_CODE	= "beaconCd";

    //Lmobile

    public static final String NET_CONST_LS_ROB_SRVC_YN = "lsRobSrvcYn";
    public static final String NET_CONST_LS_ROB_SRVC_NTRY_PSB_YN = "lsRobSrvcNtryPsbYn";
    public static final String NET_CONST_LS_ROB_SRVC_NTRY_REQ_CMPT_DT = "lsRobSrvcNtryReqCmptDt";
    public static final String NET_CONST_LS_ROB_RPRT_YN = "lsRobRprtYn";

    /**
     * Several distinct keys carry Ci: usrCiNo here, usrCi, ciNo, mbrCi, enUserCi and lgrpCstCi.
     * None is an alias of another, so each must be read or written under its own text.
     */
    public static final String NET_CONST_USR_CI_NO			= "usrCiNo";
    public static final String NET_CONST_BEACON_NO_DTTI     = "beaconNoDtti";               //Beacon번호일시

    /**
     * A value, not a key: ten zero characters. NET_CONST_OCB_RSP_CD_SUCCESS holds six zeros, so a
     * code compared with equals against the wrong constant fails, even though both would parse to
     * the same number.
     */
    public static final String NET_CONST_RSP_CD_SUCCESS = "0000000000";                 //Response Code Success
    /**
     * A value rather than a key. It mixes letters and digits, so it cannot be parsed as a number
     * and must be compared as a string, including case.
     */
    public static final String NET_CONST_RSP_CD_DEVICE_DUPLICATE = "HCE9999";           //디바이스 중복체크

    /**
     * etrChnlMchtNo is also the text of the instance field ETR_CHNL_MCHT_NO, but this static copy
     * needs no object. ntryChnlMchtCd below uses ntry rather than etr and is a separate key, as is
     * ntryChnlDvCd.
     */
    public static final String NET_CONST_ETR_CHNL_MCHT_NO = "etrChnlMchtNo";            //입장채널가맹점번호
    public static final String NET_CONST_NTRY_CHNL_MCHT_CD = "ntryChnlMchtCd";          //입장채널가맹점코드
    /**
     * beaconNoDttiFirst and beaconNoDtti carry the same trailing comment but are separate keys.
     * Setting one never fills the other.
     */
    public static final String NET_CONST_BEACON_NO_DTTI_FIRST = "beaconNoDttiFirst";    //Beacon번호일시

    //멤버쉽 등록 프로세스
    public static final String NET_CONST_RSP_DATA = "data";                     //retroFit Response Json Key Call

    //ListView 타이틀인덱스
    public static final String NET_CONST_CUR_PAGE = "curPage";                   //현재페이지
    public static final String NET_CONST_TOTAL_PAGE = "totalPage";                 //리스트 총페이지
    public static final String NET_CONST_TOTAL_CNT = "totalCnt";                  //리스트 총건수

    //버스 운영 샘스형태
    public static final String NET_CONST_MOB_OPRS_GPRTP_CD = "mobOprsGprtpCd";
    /**
     * The text includes Use, which the constant name drops, so the field must be spelled
     * cshbZoneUseYn to match.
     */
    public static final String NET_CONST_MOB_CSHBZONEYN = "cshbZoneUseYn";

    //Setting Function
    public static final String NET_CONST_AUTO_CHARG_YN = "autoChargYn";     //자동충전 여부
    public static final String NET_CONST_AC_NO = "acno";              //계좌번호

    public static final String NET_CONST_AN_MTT_INF_LIST = "anMttInfList"; //안내정보리스트
    public static final String NET_CONST_ANMTT_TIT = "anMttTit";	//안내제목
    /**
     * The text is mobAnMttCtt, the same as NET_CONST_MOB_ANMTT_CTT further down, so both name one
     * field. The title key above, anMttTit, has no mob prefix, so the two halves of an entry do
     * not share a stem.
     */
    public static final String NET_CONST_ANMTT_CTT = "mobAnMttCtt";	//안내 내용

    //공통
    public static final String NET_CONST_ADV_URL_INF_LIST = "advUrlInfList";	//광고리스트
    public static final String NET_CONST_APP_UPT_YN = "appUptYn";	//업데이트 유무
    public static final String NET_CONST_MODULUS = "modulus";
    public static final String NET_CONST_EXPONENT = "exponent";
    public static final String NET_CONST_JOIN_CHANNEL = "joinChannel";
    public static final String NET_CONST_BLUETOOTH_EXEC_YN = "blueToothExecYn";
    public static final String NET_CONST_STPL_AG_YN = "stplAgYn";
    public static final String NET_CONST_MOMRT_TY_CD = "momrtTyCd";
    public static final String NET_CONST_GNDR_CD ="gndrCd";
    /**
     * Birth-date keys come in four distinct texts: brthMd here, mbrBrthMd, birthDay and
     * lastWfCdisTgtBrthDt. None aliases another.
     */
    public static final String NET_CONST_BRTH_MD ="brthMd"; // 생년월일
    public static final String NET_CONST_XID_VL ="xidVl"; // xid값
    public static final String NET_CONST_EN_USER_CI = "enUserCi";
    /**
     * The name ends RC_TN, but the text ends Yn, as does the next key. Only the text decides what
     * field is matched.
     */
    public static final String NET_CONST_SMS_RC_TN = "smsRcvYn";
    public static final String NET_CONST_TM_RC_TN = "tmRcvYn";
    /**
     * mchtNm is also the text of NET_CONST_MCHTNM, so both constants name one field. mchtFrnmNm
     * under NET_CONST_MCHT_FRNM_NM is a separate key.
     */
    public static final String NET_CONST_MCHT_NM = "mchtNm";
    public static final String NET_CONST_MCHT_ID = "mchtId";
    public static final String NET_CONST_SMP_CHARG_YN = "smpChargYn";
    public static final String NET_CONST_AUTO_CHARG_MNLLNPT_YN = "autoChargMnlInptYn";
    public static final String NET_CONST_APPEND_RECORD_SVC_DV = "appendRecordSvcDv";
    /**
     * selectSearchYn is also the text of NET_CONST_SELECT_SEARCHYN, under the event heading below.
     * The two names therefore always address the same field.
     */
    public static final String NET_CONST_USED_AS_CHAGE_SELECT_YN = "selectSearchYn";

    public static final String NET_CONST_REG_YN = "regYn";
    public static final String NET_CONST_PG_MCHT_ID1 = "pgMchtId1"; // PG사업자 ID1
    public static final String NET_CONST_PG_MCHT_ID2 = "pgMchtId2"; // PG사업자 ID2
    public static final String NET_CONST_PG_MCHT_ID3 = "pgMchtId3"; // PG사업자 ID3
    public static final String NET_CONST_CMPRG_MCHT_ID = "cmprgMchtId"; //복합가맹점ID
    public static final String NET_CONST_CMPRG_SRVC_ID = "cmprgSrvcId"; //복합서비스ID
    /**
     * Despite RGST in its name, the text is cmprgRqstDtti, identical to NET_CONST_CMPRG_RQST_DTTI
     * below. The two constants name one field, so a message cannot hold separate values for both.
     */
    public static final String NET_CONST_CMPRG_RGST_DTTI = "cmprgRqstDtti"; //복합등록일시
    public static final String NET_CONST_CMPRG_GDS_CD = "cmprgGdsCd"; //복합상품코드
    /**
     * cmprgGdsNm is also the text of the instance field CMPREG_GDS_NM, so the static constant and
     * that field name the same key.
     */
    public static final String NET_CONST_CMPRG_GDS_NM = "cmprgGdsNm"; //복합상품명
    public static final String NET_CONST_CMPRG_RQST_AMT = "cmprgRqstAmt"; //복합요청금액
    public static final String NET_CONST_CMPRG_TR_APRNO = "cmprgTrAprno"; //복합거래승인번호
    public static final String NET_CONST_CMPRG_RSP_CD = "cmprgRspCd"; //복합응답코드
    public static final String NET_CONST_CMPRG_RSP_MSG = "cmprgRspMsg"; //복합응답메시지
    public static final String NET_CONST_CMPRG_RQST_DTTI = "cmprgRqstDtti"; //복합요청일시
    public static final String NET_CONST_CMPRG_ORDR_NO = "cmprgOrdrNo"; //복합가맹점주문번호(VAN주문번호)
    public static final String NET_CONST_MRK_TG_INF_CD_VL_1 = "mrktgInfCdVl1"; // 마케팅조회코드값1
    public static final String NET_CONST_MRK_TG_INF_CD_VL_2 = "mrktgInfCdVl2"; // 마케팅조회코드값2
    public static final String NET_CONST_MRK_TG_INF_CD_VL_3 = "mrktgInfCdVl3"; // 마케팅조회코드값3
    public static final String NET_CONST_MRK_TG_INF_CD_VL_4 = "mrktgInfCdVl4"; // 마케팅조회코드값4
    public static final String NET_CONST_MRK_TG_INF_CD_VL_5 = "mrktgInfCdVl5"; // 마케팅조회코드값5

    //packetPerser
    public static final String NET_CONST_MOB_BAL_PRE = "mobBalPre"; //전자화폐이벤트차감잔액
    public static final String NET_CONST_MOB_BAL_POST = "mobBalPost"; //전자화폐이벤트차감잔액
    public static final String NET_CONST_MOB_BAL_EVT = "mobBalEvt"; //전자화폐이벤트차감잔액


    /**
     *   레거시 변경
     **/

    //getDeviceInfo
    public static final String NET_CONST_APPVER = "appVer";
    public static final String NET_CONST_OS_VER = "osVer";
    public static final String NET_CONST_PLST_CRD_YN = "plstCrdYn";
    /**
     * mobUsrUiccNo is held by three constants: this one, NET_CONST_HEADER_MOB_USR_UICC_NO and
     * NET_CONST_HEADER_USIM_CHIP_ID. NET_CONST_UICC, with text uicc, is a different key.
     */
    public static final String NET_CONST_MOB_USR_UICC_NO = "mobUsrUiccNo";
    public static final String NET_CONST_MOB_TRML_OWN_DV_CD = "mobTrmlOwnDvCd";
    public static final String NET_CONST_MOB_CTFCT_MEAN_DV_CD = "mobCtfctMeanDvCd";
    /**
     * This key and the next two begin with a capital I, unlike the lowercase start of most keys
     * here. Because lookups are case-sensitive, a field starting isRcp would not match.
     */
    public static final String NET_CONST_IS_RCP_CHNL_CD = "IsRcpChnlCd";
    public static final String NET_CONST_IS_RGPRS_DV_CD = "IsRgprsDvCd";
    public static final String NET_CONST_IS_RSON_CD = "IsRsonCd";
    public static final String NET_CONST_VT_CRD = "vtCrd";
    public static final String NET_CONST_RSPRS_NM = "rsprsNm";
    public static final String NET_CONST_CST_NM = "cstNm";
    public static final String NET_CONST_GO_NFC_DV_CD = "gonfcDvCd";
    public static final String NET_CONST_GO_NFC_NM = "gonfcNm";
    /**
     * chpAmtIncYn differs by one letter from chpAmIncYn, held by NET_CONST_CHP_AM_INC_YN, so the
     * two name different fields. tamtIncYn, chargTamtIncYn and evntTamtIncYn are further separate
     * keys.
     */
    public static final String NET_CONST_CHP_AMT_INC_YN = "chpAmtIncYn";
    public static final String NET_CONST_TAMT_INC_YN = "tamtIncYn";
    /**
     * registerYn is a separate key from regYn (NET_CONST_REG_YN) and dpmtpRegYn, even though all
     * three carry registration wording.
     */
    public static final String NET_CONST_REGISTER_YN = "registerYn"; //최초등록유무
    public static final String NET_CONST_MBR_BRTHMD = "mbrBrthMd";
    public static final String NET_CONST_ONL_ID = "onlId";

    //recentData
    public static final String NET_CONST_TR_STRT_DT = "trStrtDt";
    public static final String NET_CONST_TR_END_DT = "trEndDt";

    //Registration .common
    public static final String NET_CONST_TCRD_BAM = "tcrdBam";

    //registCardCheck
    public static final String NET_CONST_CSHB_DV_CD = "cshbDvCd";
    public static final String NET_CONST_CRD_KND = "crdKnd";
    public static final String NET_CONST_CSHB_MST_CRD_NO = "cshbMstCrdno";
    public static final String NET_CONST_CSHB_CRD_DV_CD = "cshbCrdDvCd";
    public static final String NET_CONST_ISU_CRD_RMAC = "isuCrdRmac";
    /**
     * samId2 and samSeq2 are distinct from samId, samSeq and samId1. Each numbered form is its own
     * field, and none falls back to the unnumbered one.
     */
    public static final String NET_CONST_SAM_ID2 = "samId2";
    public static final String NET_CONST_SAM_SEQ2 = "samSeq2";
    /**
     * trBfCrdBam and trAfCrdBam differ from trBfBam, trAfBam, trBfAmt and trAfAmt. The Crd part
     * and the Bam or Amt ending both take part in matching, so all six are separate fields.
     */
    public static final String NET_CONST_TR_BF_CRD_BAM = "trBfCrdBam";//거래이전카드금액
    public static final String NET_CONST_TR_AF_CRD_BAM = "trAfCrdBam";//거래이후카드금액
    public static final String NET_CONST_BUS_GONC_DTTI = "busGoncDtti";//버스승하차 일시

    /**
     * Unlike the camel-case keys around it, the text is all capitals and matches the constant name
     * letter for letter. Any other spelling or case is a different string.
     */
    public static final String NET_CONST_LODING      = "LODING";


    //MainActivity :: onStart()
    public static final String NET_CONST_BALANCE = "balance";
    /**
     * The name is only DTTI, but the text is balnceDtti, spelled differently from the balance key
     * just above. A field written with the balance spelling would not match.
     */
    public static final String NET_CONST_DTTI = "balnceDtti";
    public static final String NET_CONST_EPRID_TYPE = "epridType";
    public static final String NET_CONST_USER_CO_INFO = "userCoInfo";
    public static final String NET_CONST_CHARGE_MEAN_INF = "chargeMeanInf";

    //Main 광고영영
    public static final String NET_CONST_MAIN_SCRN_DIV_MOB_CD = "mainScrnDivMobCd";
    public static final String NET_CONST_MAIN_SCRN_TY_MOB_CD = "mainScrnTyMobCd";
    public static final String NET_CONST_MAIN_EXPSR_ODR_VL = "mainExpsrOdrVl";
    /**
     * Declared without the NET_CONST_ prefix, yet it holds the same text as
     * NET_CONST_IMG_APN_FILE_MNG_NO, so both constants name one field.
     */
    public static final String IMG_APN_FILE_MNG_NO = "imgApnFileMngNo";// 프롤포션 im
    public static final String ADV_URL = "advUrl"; // 광고 URL
    /**
     * rwdPamtPtmMobCd is also the text of NET_CONST_RWD_PAMT_PTM_MOB_CD. LSCR_RWD_PAMT_PTM_MOB_CD
     * holds lscrRwdPamtPtmMobCd, a separate key.
     */
    public static final String RWD_PAMT_PTM_MOB_CD = "rwdPamtPtmMobCd";
    public static final String END_ADV_YN = "endAdvYn";
    public static final String MAIN_ADV_YN = "mainAdvYn";
    public static final String LSCR_RLS_RWD_PAMT_YN = "lscrRlsRwdPamtYn";
    public static final String DTL_PAG_MV_RWD_PAMT_YN = "dtlPagMvRwdPamtYn";

    //SMS 팝업 Center
    public static final String POP_MNG_NO = "mobPopMngNo";
    public static final String POP_DV_MOB_CD = "popDvMobCd";
    public static final String POP_SIZE_MOB_CD = "popSizeMobCd";
    public static final String POP_TIT = "popTit";
    public static final String POP_CTT = "popCtt";
    public static final String POP_EXPSR_PTM_CD_VL = "popExpsrPtmCdVl";
    public static final String POP_LEFT_UPP_MOB_BTN_CD = "popLeftUppMobBtnCd";
    public static final String POP_RIGHT_UPP_MOB_BTN_CD = "popRightUppMobBtnCd";
    public static final String POP_LEFT_BTM_MOB_BTN_CD = "popLeftBtmMobBtnCd";
    public static final String POP_LEFT_BTM_MOB_BTN_WRD = "popLeftBtmMobBtnWrd";
    public static final String POP_RIGHT_BTM_MOB_BTN_CD = "popRightBtmMobBtnCd";
    public static final String POP_RIGHT_BTM_MOB_BTN_WRD = "popRightBtmMobBtnWrd";
    public static final String POP_RIGHT_BTM_BTN_URL = "popRightBtmBtnUrl";
    public static final String POP_RIGHT_BTM_LINK_DV_MOB_CD = "popRightBtmLinkDvMobCd";
    public static final String POP_DTL_USE_YN = "popDtlUseYn";
    public static final String POP_DTL_URL = "popDtlUrl";
    public static final String POP_LEFT_BTM_BTN_URL = "popLeftBtmBtnUrl";
    /**
     * The text has a lowercase l in link, while the right-side counterpart,
     * popRightBtmLinkDvMobCd, uses a capital L. Code that builds one key from the other by
     * swapping Left and Right therefore misses this field.
     */
    public static final String POP_LEFT_BTM_LINK_DV_MOB_CD = "popLeftBtmlinkDvMobCd";
    /**
     * The name contains URL, but the text, popDtlLinkDvMobCd, does not. It is therefore a
     * different key from popDtlUrl under POP_DTL_URL.
     */
    public static final String POP_DTL_URL_LINK_DV_MOB_CD = "popDtlLinkDvMobCd";

    //이벤트
    public static final String NET_CONST_SELECT_SEARCHYN = "selectSearchYn";//차감조회 flag

    /**
     *   ENDOF 레거시 변경
     **/


    //MainData
    public static final String NET_CONST_CSHB_CHARG_STS = "cshbChargSts";
    public static final String NET_CONST_SMP_STT_USE_YN = "smpSttUseYn";
    public static final String NET_CONST_DPMTP_CHARG_USE_YN = "dpmtpChargUseYn";
    /**
     * The name reads MNLLNPT, but the text is dpmtpMnlInptYn. NET_CONST_AUTO_CHARG_MNLLNPT_YN
     * follows the same pattern with autoChargMnlInptYn.
     */
    public static final String NET_CONST_DPMTP_MNLLNPT_YN = "dpmtpMnlInptYn";
    public static final String NET_CONST_DPMTP_REG_YN = "dpmtpRegYn";        //등록유무

    //이벤트 살펴보기, 간편 이벤트 조회
    public static final String NET_CONST_EVENT_MAIN_PRMN_INF_VO = "evntMainPrmnInfVo";
    public static final String NET_CONST_EVENT_MAIN_PRMN_INF = "evntMainPrmnInf";
    public static final String NET_CONST_EVENT_MAIN_DIV_INF = "evntMainDivInf";
    public static final String NET_CONST_DEDUCTION_EN_USE_YN = "enUseYn";
    public static final String NET_CONST_MOB_STAFREGYN = "stafRegYn";
    /**
     * The text uses an underscore and lowercase words instead of camel case, as does force_read
     * under NET_CONST_FORCE_READ. A camel-case spelling would not match.
     */
    public static final String NET_CONST_PROVISION_RESULT = "status_provision";

    /**
     * Written public final static rather than public static final; modifier order makes no
     * difference, so these three are compile-time constants like the rest. This text has a doubled
     * E after evnt, and that exact spelling must appear in the field.
     */
    public final static String NET_CONST_EVNT_EEXPSR_MOB_CD = "evntEexpsrMobCd";
    public final static String NET_CONST_EVNT_DTL_APN_FILE_USE_YN = "evntDtlApnFileUseYn";	//이벤트 상세 애플리케이션 파일 사용 여부
    public final static String NET_CONST_EVNT_DTL_BTN_URL = "evntDtlBtnUrl";	//이벤트 상세 이동 URL 주소


    //이벤트 로그인 전 조회
    public static final String NET_CONST_EVENT_POPUP_YN = "eventPopUpYn"; //이벤트 팝업 Y/N
    public static final String NET_CONST_EVENT_POPUP_AMT = "eventPopUpAmt"; //이벤트 팝업 금액
    public static final String NET_CONST_EVNT_ID    = "evntId";

    //입장모드
    public static final String NET_CONST_MOB_MMBRS_DVCD = "mobMmbrsDvCd";

    //모바일 신분증 신청 이력 조회
    public static final String NET_CONST_IDX_NO = "idxNo";
    public static final String NET_CONST_MOB_MBR_AGE_DV_CD =  "mobMbrAgeDvCd";

    //멤버십 매장 검색
    public static final String NET_CONST_TCC_MOB_DV_CD = "tccMobDvCd";
    public static final String NET_CONST_PDPM_RPM_YN = "pdpmRpmYn";

    //모바일 신분증 카드동기화 및 사본증 이력조회
    public static final String NET_CONST_NEW_STPL = "newStpl";

    //NCT1001
    public static final String NET_CONST_CDATA = "cdata";
    public static final String NET_CONST_HOME_DT_ADDR = "homeDtaddr";
    public static final String NET_CONST_TERM = "term";

    public static final String NET_CONST_MCHT_MBR_ID = "mchtMbrId";
    public static final String NET_CONST_BAS_ADDR = "basaddr";
    /**
     * dtaddr here and dtAddr under NET_CONST_SAVEHOME_DTADDR differ only in case, as do basaddr
     * and bsAddr in letters. Case-sensitive lookups treat each as its own field, and the same
     * applies to homeDtaddr and wpcDtaddr.
     */
    public static final String NET_CONST_DT_ADDR = "dtaddr";
    public static final String NET_CONST_STGUP_STTN_ID = "stgupSttnId";
    /**
     * gpsLati and gpsLogi are also held by NET_CONST_LINEDATA_GPSLATI and
     * NET_CONST_LINEDATA_GPSLOGI. The SAVEHOME keys gpsLatiVl and gpsLogiVl carry an extra Vl and
     * are separate fields.
     */
    public static final String NET_CONST_GPS_LATI = "gpsLati";
    public static final String NET_CONST_GPS_LOGI = "gpsLogi";
    public static final String NET_CONST_RCV_CELNOENC = "rcvCelnoEnc";
    //솔루션 구분 (종합 환승 방법 상)
    public static final String NET_CONST_MOB_TR_DV_CD = "mobTrDvCd";        // 모바일거래구분코드

    //일관교통카드선불
    public static final String NET_CONST_ACES_TKN = "acesTkn";


    //일반 가승인
    public static final String NET_CONST_AC_OWN_DV_CD = "acOwnDvCd";
    /**
     * celno is held by three constants: this one, NET_CONST_CEL_NO and NET_CONST_HEADER_CEL_NO.
     * All three address the same field.
     */
    public static final String NET_CONST_CUST_TEL_NO = "celno";
    public static final String NET_CONST_CUST_NAT_FOR_DV_CD = "custNatforDvCd";
    public static final String NET_CONST_BF_STT_FEE_AMT = "bfSttFeeAmt";
    /**
     * This key ends in Pwd, while the other password keys here (lsPswd, chargPswd, pswd,
     * ctfctPswd, easySttPswd) spell Pswd. Build the key from this exact text.
     */
    public static final String NET_CONST_MOB_CRD_FML_PWD = "mobCrdFmlPwd";
    public static final String NET_CONST_CSHBCRD_DV_CD = "cshbCrdDvCd";

    public static final String NET_CONST_TR_TYPE_CODE = "trTypeCode";

    //연동결제
    public static final String NET_CONST_GIFT_RQST_AMT = "giftRqstAmt";

    //연동결제 취소
    public static final String NET_CONST_CSHB_CRD_NO = "cshbCrdno";

    // 오늘 선물 목록
    public static final String NET_CONST_GIFT_YN = "giftYn";

    // 스미싱 팝업 조회
    public static final String POST_REQ_PRMN_IMG_FILE_MNG_NO = "prmnImgFileMngNo";
    public static final String PRMN_USE_YN = "prmnUseYn";
    public static final String POST_REQ_PRMN_IMG_FILE_MNG_NO1 = "prmnImgFileMngNo1";
    public static final String POST_REQ_PRMN_IMG_FILE_MNG_NO2 = "prmnImgFileMngNo2";
    public static final String POST_REQ_PRMN_IMG_FILE_MNG_NO3 = "prmnImgFileMngNo3";
    public static final String POST_REQ_PRMN_IMG_FILE_MNG_NO4 = "prmnImgFileMngNo4";
    public static final String PRMN_NO = "prmnNo";
    public static final String NET_CONST_PROC_CD = "procCd";
    public static final String NET_CONST_RSP_FAIL_DATA = "failData";

    //이벤트 Majic Number
    public final static String RWD_AMT = "rwdAmt";
    public final static String RWD_PAMT_YN = "rwdPamtYn";

    //Future 충전 API
    String ETR_CHNL_MCHT_NO = "etrChnlMchtNo";
    String RWD_MNG_NO = "rwdMngNo";
    String FEE_OC_DV_CD = "feeOcDvCd";

    //tGet
    String PAGE_SZ = "10";
    String RWD_FROM = "rwdFrom";
    String RWD_CHARGE_TYPE = "rwdChargeType";
    String RWD_NEXT_LINK_TYPE = "rwdNextLinkType";
    String RWD_NEXT_LINK = "rwdNextLink";
    /**
     * The name spells CMPREG, but the text is cmprgGdsNm, the same as NET_CONST_CMPRG_GDS_NM.
     */
    String CMPREG_GDS_NM = "cmprgGdsNm";
    /**
     * mobFeeTyCd is also the text of NET_CONST_MOB_FEE_TY_CD, which, being static, can be read
     * without an object.
     */
    String MOB_FEE_TY_CD = "mobFeeTyCd";

    //차단해제
    public static final String NET_CONST_DEDUCTION_RQST_DV = "rqstDv";

    //신용카드 이체
    public static final String NET_CONST_BF_CHARG_RQST_AMT = "bfChargRqstAmt";          //이체 금액
    public static final String NET_CONST_BF_STTINF_CTT = "bfSttInfCtt";                 //결제정보
    public static final String NET_CONST_BF_STTINF_YN = "bfSttInfYn";                   //결제정보 필드 사용여부
    public static final String NET_CONST_CCO_OSP_CD = "ccoOspCd";                       //카드사업자기관코드
    public static final String NET_CONST_MOB_FRCH_CD = "mobFrchCd";                     //모바일가맹구분코드
    public static final String NET_CONST_MOB_STT_MEAN_CD = "mobSttMeanCd";              //모바일결제수단코드
    public static final String NET_CONST_MOB_PLANE_DATA = "mobPlaneData";               //모바일평문데이터

    public static final String NET_CONST_INAOT_URL_DV_CD = "inaotUrlDvCd";              //환불링크구분코드

    //지하철
    public static final String NET_CONST_MEMBER_CARD_NUM="memberCardNum"; // 멤버쉽카드번호
    public static final String NET_CONST_USR_CI="usrCi";  // 사용자 CI
    public static final String NET_CONST_ST_CO_KEY_VL="stcoKeyVl"; // 공개키
    public static final String NET_CONST_TR_STRT_DTTI="trStrtDtti"; // 거래 시작 일시
    public static final String NET_CONST_CHARG_RQST_AMT="chargRqstAmt"; // 충전 요청 금액
    /**
     * chargFeeAmt differs by one letter from chargeFeeAmt under NET_CONST_CHARGE_FEE_AMT, so the
     * two are separate fields. Check which spelling a message uses before choosing the constant.
     */
    public static final String NET_CONST_CHARG_FEE_AMT="chargFeeAmt"; // 충전 수수료 금액
    public static final String NET_CONST_CHARG_STD_AMT="chargStdAmt"; // 충전 기준 금액
    public static final String NET_CONST_CHARG_STT_AMT="chargSttAmt"; // 충전 결제 금액
    public static final String NET_CONST_CRD_VER_CD="crdVerCd"; // 카드버전코드
    public static final String NET_CONST_CRD_DSC_TYP_CD="crdDscTypCd"; // 카드할인유형코드
    public static final String NET_CONST_MASTER_RMAC="masterRmac";  // 마스터RMAC
    public static final String NET_CONST_RSA_ENC_YN="rsaEncYn"; // RSA암호화여부
    public static final String NET_CONST_RSA_SEQ="rsaSeq"; // RSA일련번호
    public static final String NET_CONST_KEY_NO="keyNo"; // 키번호
    public static final String NET_CONST_PRE_MASTER_RMAC="preMasterRmac"; // 이전 마스터RMAC
    public static final String NET_CONST_SAM_ID="samId"; // SAMID
    public static final String NET_CONST_SAM_SEQ="samSeq"; // SAM순번
    public static final String NET_CONST_PRE_TR_NTSAM="preTrNtSam"; // 이전거래 NTSAM
    public static final String NET_CONST_OTC_NO="otcNo"; // OTC번호

    public static final String NET_CONST_SIGN_1="sign1";
    public static final String NET_CONST_SIGN_3="sign3";
    public static final String NET_CONST_SIGN_DATA="signData"; // 서명데이터
    public static final String NET_CONST_SIGN_DATA_LENGTH="signDataLength"; // 서명데이터길이

    public static final String NET_CONST_DEDUCTION_EN_USR_JUMIN="enUsrJumin";

    // EbFacution
    public static final String NET_CONST_UICC = "uicc";
    public static final String NET_CONST_PAGE_NO = "pageNo";
    public static final String NET_CONST_NFC_SERVICE_YN = "nfcServiceYn";
    public static final String NET_CONST_NFC_SERVICE_PLSTCARDNO = "nfcServicePlstCardNo";

    /**
     * status and msg are separate keys from rspCd, rspMsg, rspDtlMsg, errMsg and trMsg. A reader
     * that checks one set does not see values carried under the other.
     */
    public static final String NET_CONST_STATUS = "status";
    public static final String NET_CONST_MSG = "msg";
    public static final String NET_CONST_PAGE_DATA_CNT = "pageDataCnt";
    public static final String NET_CONST_SNDR = "sndr";
    public static final String NET_CONST_ROUT_NM = "routNm";
    public static final String NET_CONST_SCH_DV_CD = "schDvCd";
    public static final String NET_CONST_ROUT_ID = "routId";
    /**
     * rcntTrIzDtl here and rcntTrInfDtl under NET_CONST_RCNT_TR_INF_DTL differ in their middle
     * letters and are separate keys.
     */
    public static final String NET_CONST_RCNT_TR_IZ_DTL = "rcntTrIzDtl";
    public static final String NET_CONST_PARKING_LIST = "parkingList";
    public static final String NET_CONST_SESSION_ID = "sessionId";
    public static final String NET_CONST_ERR_MSG = "errMsg";
    public static final String NET_CONST_GIFT_RQST_MNG_NO = "giftRqstMngNo";
    public static final String NET_CONST_DSPT_DT = "dsptDt";
    public static final String NET_CONST_DSPT_NM = "dsptNm";
    public static final String NET_CONST_DSPT_CELNO_DEC = "dsptCelnoDec";
    public static final String NET_CONST_DSPT_CELNO_ENC = "dsptCelnoEnc";
    public static final String NET_CONST_DSPT_TI = "dsptTi";
    public static final String NET_CONST_GIFT_PAY_AMT = "giftPayAmt";
    public static final String NET_CONST_GIFT_MSG = "giftMsg";
    public static final String NET_CONST_GIFT_RQST_TR_STS_CD = "giftRqstTrStsCd";
    public static final String NET_CONST_GIFT_TR_DTTI = "giftTrDtti";
    public static final String NET_CONST_MOB_LINK_URL_MNG_NO = "mobLinkUrlMngNo";
    public static final String NET_CONST_GIFT_TR_TEL_NO = "giftTrTelno";
    public static final String NET_CONST_GIFT_TR_AMT = "giftTrAmt";
    public static final String NET_CONST_GIFT_TR_STS_CD = "giftTrStsCd";
    public static final String NET_CONST_GIFT_RECS_RECY_GIFT_YN = "recsRecyGiftYn";
    public static final String NET_CONST_GIFT_RQST_RCV_YN = "giftRqstRcvYn";
    public static final String NET_CONST_TRSM_TR_RQST_AMT = "trsmTrRqstAmt";
    public static final String NET_CONST_TRSM_TCC_MOB_DV_CD = "trsmTccMobDvCd";
    public static final String NET_CONST_TRSM_CEL_NO = "trsmCelno";
    public static final String NET_CONST_TRSM_GIFT_MSG = "trsmGiftMsg";
    public static final String NET_CONST_TRSM_GIFT_FEE_AMT = "trsmGiftFeeAmt";
    public static final String NET_CONST_ENC_VL = "encVl";
    public static final String NET_CONST_TO_DSPT_DT = "toDsptDt";
    public static final String NET_CONST_FROM_DSPT_DT = "fromDsptDt";
    public static final String NET_CONST_GIFT_LIST_DV_CD = "giftListDvCd";
    public static final String NET_CONST_GIFT_RQST_DTTI = "giftRqstDtti";
    public static final String NET_CONST_GIFT_BOX_DV_CD = "giftBoxDvCd";
    public static final String NET_CONST_GIFT_RQST_MSG = "giftRqstMsg";
    public static final String NET_CONST_GIFT_RQST_AMT_2 = "giftRqstAmt";
    public static final String NET_CONST_RCV_CEL_NO = "rcvCelno";
    public static final String NET_CONST_RCV_MSG = "rcvMsg";
    public static final String NET_CONST_RCV_NM = "rcvNm";
    public static final String NET_CONST_GIFT_FEE_AMT = "giftFeeAmt";
    /**
     * trans2List and transList, under NET_CONST_TRANS_LIST, are separate keys. A body may carry
     * either one without the other.
     */
    public static final String NET_CONST_TRANS2_LIST = "trans2List";
    public static final String NET_CONST_TO_HR_VL = "toHrVl";
    public static final String NET_CONST_USE_INFO1 = "useInfo1";
    public static final String NET_CONST_USE_INFO2 = "useInfo2";
    public static final String NET_CONST_APLC_VER_DV_MOB_CD = "aplcVerDvMobCd";
    /**
     * The name ends DATE, but the text is setktPrcDtti. prcDt under NET_CONST_PRC_DT is a
     * different key.
     */
    public static final String NET_CONST_SETKT_PRC_DATE = "setktPrcDtti";
    public static final String NET_CONST_SETKT_NM = "setktNm";
    public static final String NET_CONST_SETKT_TR_TYP_CD = "setktTrTypCd";
    public static final String NET_CONST_CRD_NO = "crdno";
    /**
     * The four LINEDATA_ constants add nothing to their text. routId, vhclId, gpsLogi and gpsLati
     * are also held by NET_CONST_ROUT_ID, NET_CONST_VHCL_ID, NET_CONST_GPS_LOGI and
     * NET_CONST_GPS_LATI.
     */
    public static final String NET_CONST_LINEDATA_ROUTID = "routId";
    public static final String NET_CONST_LINEDATA_VHCLID = "vhclId";
    public static final String NET_CONST_LINEDATA_GPSLOGI = "gpsLogi";
    public static final String NET_CONST_LINEDATA_GPSLATI = "gpsLati";
    public static final String NET_CONST_TRSM_TR_AMT = "trsmTrAmt";
    public static final String NET_CONST_TRRV_DV_CD = "trrvDvCd";
    public static final String NET_CONST_PAY_MOB_TR_NO = "payMobTrNo";
    public static final String NET_CONST_DP_MTP_BAM = "dpmtpBam";
    public static final String NET_CONST_PL_STTP_STS_CD = "plSttpStsCd";
    public static final String NET_CONST_PP_MTP_BAM = "ppmtpBam";
    public static final String NET_CONST_TRT = "trt";
    public static final String NET_CONST_DPM_TP_TR_LN_CS_CD = "dpmtpTrlzlncsCd";
    public static final String NET_CONST_CHARGE_FEE_AMT = "chargeFeeAmt";
    /**
     * The text setktPrcIzList differs from setktPrcList under NET_CONST_SETKT_PRC_LIST, whose
     * count key is setktPrcListCnt. The two lists are distinct fields.
     */
    public static final String NET_CONST_CHARGE_HISTORY_LIST = "setktPrcIzList";
    public static final String NET_CONST_CHARGE_MENU_MRKTG_TIT = "chargmenuMrktgTit";
    public static final String NET_CONST_INQ_DV_CD = "inqDvCd";
    public static final String NET_CONST_ERR_LOG_LIST = "mobErrLogList";
    public static final String NET_CONST_ERR_GRAM_ID = "errGramId";
    public static final String NET_CONST_ORDR_NO = "ordrNo";
    public static final String NET_CONST_RM_PNT_SGN = "rmPntSgn";
    public static final String NET_CONST_RM_PNT = "rmPnt";
    public static final String NET_CONST_USABLE_PNT = "usablePnt";
    public static final String NET_CONST_USE_PSB_PNT = "usePsbPnt";
    public static final String NET_CONST_CD_CO_KEY_VL = "cdcoKeyVl";
    public static final String NET_CONST_OR_TR_ID = "ortrId";
    public static final String NET_CONST_TCRD_TR_NO = "tcrdTrNo";
    public static final String NET_CONST_TCRD_USR_DV_CD = "tcrdUsrDvCd";
    public static final String NET_CONST_GRAD_DV_CD = "gradDvCd";
    public static final String NET_CONST_MBR_NM = "mbrNm";
    public static final String NET_CONST_MOB_TR_NO = "mobTrNo";
    public static final String NET_CONST_MBR_ID = "mbrId";
    public static final String NET_CONST_MBR_CI = "mbrCi";
    /**
     * The name ends GNDR_CD, but the text is only mbrGndr, without Cd. gndrCd under
     * NET_CONST_GNDR_CD is a separate key.
     */
    public static final String NET_CONST_MBR_GNDR_CD = "mbrGndr";
    /**
     * Email keys appear as mbrEml, usrEml and userEml. Each is its own field, so usr and user are
     * not interchangeable here.
     */
    public static final String NET_CONST_MBR_EML = "mbrEml";
    public static final String NET_CONST_CHK_NEED_YN = "chkNeedYn";
    public static final String NET_CONST_CPON_TR_NO = "cponTrNo";
    public static final String NET_CONST_MCHTNM = "mchtNm";
    public static final String NET_CONST_TR_CTFCT_ID = "trCtfctId";

    public static final String NET_CONST_STP_ISU_YN = "stpIsuYn";
    public static final String NET_CONST_TCNT = "tcnt";

    //멤버십
    public static final String NET_CONST_BL_REG_DV_CD = "blRegDvCd";

    //무결제 키 동기화 테스트
    public static final String NET_CONST_SMONY_PIN_NO = "smonyPinNo";
    public static final String NET_CONST_SMONY_ITG_STT_BRCD = "smonyItgSttBrcd";

    //NOuce
    public static final String NET_CONST_BLUETOOTH_DEVICE_NM ="deviceNm";
    public static final String NET_CONST_BLUETOOTH_ADDRESS ="blueToothAddress";
    /**
     * rgsno is also the text of NET_CONST_RGS_NO. rgsnoEnc, under NET_CONST_DEDUCTION_RGS_NO_ENC,
     * is a separate key.
     */
    public static final String NET_CONST_DEDUCTION_RGS_NO = "rgsno";
    public static final String NET_CONST_DEDUCTION_INDC_TGT_USR_PN = "indctTgtUsrPn";

    public static final String NET_CONST_NGTV_USE_REG_RSON= "ngtvUseRegRson";

    public static final String NET_CONST_WPC_ZIP_CD= "wpcZipcd";

    //친구추천
    public static final String NET_CONST_FML_LIST= "fmlList";
    public static final String NET_CONST_FML_CHARG_AMT= "fmlChargAmt";
    public static final String NET_CONST_FML_STD_AMT= "fmlStdAmt";

    public static final String NET_CONST_CHARG_MOB_TR_NO= "chargMobTrNo";

    public static final String NET_CONST_CHARG_TR_MNG_NO= "chargTrMngNo";

    public static final String NET_CONST_ERR_REG_DTTI= "mobErrRegDtti";

    public static final String NET_CONST_MOB_ANMTT_IMG_NO= "mobAnMttImgNo";
    public static final String NET_CONST_MOB_ANMTT_MNG_NO= "mobAnMttMngNo";
    public static final String NET_CONST_USR_DI= "usrDi";

    public static final String NET_CONST_CRD_NO_CRT_RNNO_VL= "crdnoCrtRnnoVl";
    public static final String NET_CONST_CTFCT_TYP= "ctfctTyp";
    public static final String NET_CONST_PSWD= "pswd";

    public static final String NET_CONST_CHARG_PSWD= "chargPswd";

    /**
     * usStplAgYn has no number, whereas usStplAgYn1 through usStplAgYn5 do. The unnumbered key is
     * a separate field, not an alias for the first.
     */
    public static final String NET_CONST_US_STPL_AG_YN= "usStplAgYn";
    public static final String NET_CONST_STPL_AG_GBN= "stplAgGbn";

    public static final String NET_CONST_TERM_MODEL_NAME= "trmlMdlNm";


    // 거래일련번호 요청
    public static final String NET_CONST_TGLS_EXEC_YN= "tglsExecYn";
    /**
     * trSeq here and trseq under NET_CONST_TR_SEQ differ only in the case of one letter. Java
     * string comparison treats them as two keys, so the constant must match the exact case a
     * message uses.
     */
    public static final String NET_CONST_TR_SEQ_RECENT ="trSeq";

    //거래 응답
    public static final String NET_CONST_SSO_TKN ="ssoTkn";
    public static final String NET_CONST_TRF_TUSE_AMT ="tuseAmt";    //대중교통혼용잔액
    /**
     * crdTrSeq differs in case from crdTrseq under NET_CONST_CRD_TR_SEQ. The CAP suffix in this
     * name marks the capital S, but only the text decides which field matches.
     */
    public static final String NET_CONST_CRD_TR_SEQ_CAP ="crdTrSeq";    //카드 거래 일련번호

    public static final String NET_CONST_MOB_GIFT_TR_KND_CD = "mobGiftTrKndCd"; //모바일선물거래종류코드
    public static final String NET_CONST_MOB_PAY_TR_KND_CD = "mobPayTrKndCd"; //모바일결제거래종류코드

    public static final String NET_CONST_APP_PUSH_DV_CD = "appPushDvCd"; //모바일푸시수신상태조회
    public static final String NET_CONST_APP_CTFCT_RSLT_CD = "appCtfctRsltCd"; //등록단말인증조회결과
    public static final String NET_CONST_APP_CTFCT_YN = "appCtfctYn"; //모바일어플인증여부
    public static final String NET_CONST_MOB_TR_BZ_DV_CD  = "mobTrBzDvCd";

    public static final String NET_CONST_CHIP_SUBT_YN  = "chipSubtYn";

    /**
     * 공용으로 사용되는것들이 아닌것들 통합
     *
     */
    public static final String NET_CONST_ACTL_RPM_AMT = "actlRpmAmt";         //실제재발급금액
    public static final String NET_CONST_ALL_DELETE_YN = "allDeleteYn";       //전체삭제여부
    public static final String NET_CONST_AUTO_CHARG_AMT = "autoChargAmt";     //자동충전금액
    /**
     * The name reads DIM, but the text is autoChargDlmAmt, with an l. The text is what a field
     * must match.
     */
    public static final String NET_CONST_AUTO_CHARG_DIM_AMT = "autoChargDlmAmt";  //자동충전건별금액
    public static final String NET_CONST_AUTO_CHARG_MEAN = "autoChargMean";   //자동충전수단
    public static final String NET_CONST_AUTO_CHARG_REG_YN = "autoChargRegYn";    //자동충전등록여부
    public static final String NET_CONST_AUTO_CHARG_STGUP_AMT = "autoChargStgupAmt";  //자동충전설정금액
    public static final String NET_CONST_AUTO_CHARG_STGUP_YN = "autoChargStgupYn";    //자동충전설정여부
    public static final String NET_CONST_AUTO_CHARG_USE_YN = "autoChargUseYn";    //자동충전사용여부
    /**
     * The text, autoLimitRstnPrgstYn, includes Prgst, which the name drops. It is distinct from
     * autoLimitRstnPsbYn, mnlLimitRstnPsbYn and mornLimitRstnPrgstYn.
     */
    public static final String NET_CONST_AUTO_LIMIT_RSTN_YN = "autoLimitRstnPrgstYn";         //자동 한도 제한 진행 여부
    public static final String NET_CONST_BY_US_STPL_AG_DTTI = "byUsStplAgDtti";      //소지인이용약관동의일시
    public static final String NET_CONST_TR_SEQ = "trseq";
    public static final String NET_CONST_CRT_DATE = "crtDate";                          //생성일
    public static final String NET_CONST_DPM_LIMIT_STD_AMT = "dpmLimitStdAmt";      //충전한도기준금액
    /**
     * The fee keys repeat under four stems (dpmFee, autoFee, chcrdFee and genlFee), each with
     * CalTypCd, Inf, RddnLen and RddnStdCd forms. chcrdFeeInf is held by both
     * NET_CONST_CHCRD_FEE_INF and NET_CONST_CH_CRD_FEE_INF, and autoChargFeeInf is a separate key.
     */
    public static final String NET_CONST_DPM_FEE_RDDN_LEN = "dpmFeeRddnLen";      //수수료반올림길이
    public static final String NET_CONST_DPM_FEE_RDDN_STD_CD = "dpmFeeRddnStdCd";   //수수료반올림기준코드
    public static final String NET_CONST_DPM_STT_USE_YN = "dpmSttUseYn";          //지출결제사용여부
    /**
     * Like status_provision, this text is lowercase with an underscore rather than camel case.
     */
    public static final String NET_CONST_FORCE_READ = "force_read";
    public static final String NET_CONST_FST_CRT_DATE = "fstCrtDate";
    public static final String NET_CONST_HSM_MOB_SEQ = "hsmMobSeq";               //HSM모바일SEQ값
    public static final String NET_CONST_KB_TR_IDNTF_CD = "kbTrIdntfCd";          //KB거래식별코드
    public static final String NET_CONST_LGN_ID = "lgnId";                        //로그인ID
    public static final String NET_CONST_MNL_LIMIT_RSTN_PSB_YN = "mnlLimitRstnPsbYn";    //수동 한도 제한 가능여부
    public static final String NET_CONST_MOB_PDPM_CD = "mobPdpmCd";                    //모바일지급수단코드
    public static final String NET_CONST_POINT_CRD_NO = "pointCrdno";                       //포인트카드번호
    public static final String NET_CONST_PRMN_END_DT = "prmnEndDt";                    //프로모션종료일자
    public static final String NET_CONST_PRMN_STRT_DT = "prmnStrtDt";                  //프로모션시작일자
    /**
     * psnlUpdYn uses Upd, while the next key, psnlUptRqstCd, uses Upt. The two stems are not
     * interchangeable when matching fields.
     */
    public static final String NET_CONST_PSNL_UPD_YN = "psnlUpdYn";                    //UPDYN
    public static final String NET_CONST_PSNL_UPT_RQST_CD = "psnlUptRqstCd";           //개인정보변경요청코드
    public static final String NET_CONST_RPM_IMP_AMT = "rpmImpAmt";                    //재발급가능금액
    public static final String NET_CONST_SES_KEY_LIST = "sesKeyList";              //세션키리스트
    /**
     * tAmt has a capital A, unlike the Tamt spelling in tmonTamt, bemTamt and the other total
     * keys. Case-sensitive lookups keep them apart.
     */
    public static final String NET_CONST_TAMT = "tAmt";                          	//총거래금액
    public static final String NET_CONST_TR_YM = "trYm";                          	//거래년월
    public static final String NET_CONST_USER_EML = "userEml";
    public static final String NET_CONST_USIM_RBAM = "usimRbam";                   //유심재발급금액
    public static final String NET_CONST_US_STPL_AG_YN_VL = "usStplAgYnVl";           //이용약관동의일련번호
    public static final String NET_CONST_US_STPL_VER_VL = "usStplVerVl";               //이용약관버전값
    /**
     * The five agreement keys and the five version keys below are numbered 1 to 5 in step, so
     * usStplAgYn3 sits beside usStplVerVl3. usStplAgYnVl and usStplVerVl, above, are unnumbered
     * keys of their own.
     */
    public static final String NET_CONST_STPL_AG_YN_1 = "usStplAgYn1";              //이용약관동의여부1
    public static final String NET_CONST_STPL_AG_YN_2 = "usStplAgYn2";              //이용약관동의여부2
    public static final String NET_CONST_STPL_AG_YN_3 = "usStplAgYn3";              //이용약관동의여부3
    public static final String NET_CONST_STPL_AG_YN_4 = "usStplAgYn4";              //이용약관동의여부4
    public static final String NET_CONST_STPL_AG_YN_5 = "usStplAgYn5";              //이용약관동의여부5
    public static final String NET_CONST_US_STPL_VER_VL_1 = "usStplVerVl1";            //이용약관버전값1
    public static final String NET_CONST_US_STPL_VER_VL_2 = "usStplVerVl2";            //이용약관버전값2
    public static final String NET_CONST_US_STPL_VER_VL_3 = "usStplVerVl3";            //이용약관버전값3
    public static final String NET_CONST_US_STPL_VER_VL_4 = "usStplVerVl4";            //이용약관버전값4
    public static final String NET_CONST_US_STPL_VER_VL_5 = "usStplVerVl5";            //이용약관버전값5
    public static final String NET_CONST_US_AMT = "usAmt";                             //사용금액
    public static final String NET_CONST_RGS_NO = "rgsno";                                   //등록번호

    public static final String LSCR_RWD_PAMT_PTM_MOB_CD = "lscrRwdPamtPtmMobCd";
    public static final String NET_CONST_ADV_ID = "advId";
    public static final String NET_CONST_AF_CHARG_PSWD = "afChargPswd";
    public static final String NET_CONST_AK_DTTI = "akDtti";
    public static final String NET_CONST_ALG_EP = "algEp";
    public static final String NET_CONST_ALL_PAG = "allPag";
    public static final String NET_CONST_ALL_STPL_AG_YN = "allStplAgYn";
    public static final String NET_CONST_APDU_HEADER = "apduHeader";
    public static final String NET_CONST_APP_CTR_BLOCK_YN = "appCtrBlockYn";
    public static final String NET_CONST_APY_RES_DEXP = "apyresDexp";
    public static final String NET_CONST_APY_RES_DSTR = "apyresDstr";
    public static final String NET_CONST_AUTO_CHARG_CDCO_KEY_VL = "autoChargCdcoKeyVl";
    public static final String NET_CONST_AUTO_CHARG_FEE_INF = "autoChargFeeInf";
    public static final String NET_CONST_AUTO_CHARG_MCHT_FRNM_NM = "autoChargMchtFrnmNm";
    public static final String NET_CONST_AUTO_CHARG_MCHT_NO = "autoChargMchtNo";
    public static final String NET_CONST_AUTO_FEE_CAL_TYP_CD = "autoFeeCalTypCd";
    public static final String NET_CONST_AUTO_FEE_INF = "autoFeeInf";
    public static final String NET_CONST_AUTO_FEE_RDDN_LEN = "autoFeeRddnLen";
    public static final String NET_CONST_AUTO_FEE_RDDN_STD_CD = "autoFeeRddnStdCd";
    public static final String NET_CONST_AUTO_LIMIT_RSTN_PSB_YN = "autoLimitRstnPsbYn";
    public static final String NET_CONST_AUTO_MCHT_NO = "autoMchtNo";
    public static final String NET_CONST_AUTO_STT_CTFCT_KEY_VL = "autoSttCtfctKeyVl";
    public static final String NET_CONST_AUTO_STT_DV_CD = "autoSttDvCd";
    public static final String NET_CONST_AUTO_STT_USE_YN = "autoSttUseYn";
    /**
     * The limit keys end in either Amt or Bam, and the ending is part of the text. For example,
     * d1LtChargLimitAmt and d1LtChargLimitBam, further down, are separate fields.
     */
    public static final String NET_CONST_B1M_CHARG_LIMIT_AMT = "b1mChargLimitAmt";
    public static final String NET_CONST_B1M_MLS_CCRD_CHARG_LIMIT_BAM = "b1mMlsCcrdChargLimitBam";
    public static final String NET_CONST_B1M_MLS_CEL_CHARG_LIMIT_BAM = "b1mMlsCelChargLimitBam";
    public static final String NET_CONST_B1M_MLS_CHARG_LIMIT_AMT = "b1mMlsChargLimitAmt";
    public static final String NET_CONST_B1M_TOT_CHARG_LIMIT_BAM = "b1mTotChargLimitBam";
    public static final String NET_CONST_BAL_EP = "balEp";
    public static final String NET_CONST_BEACON_ID = "beaconId";
    public static final String NET_CONST_BEACON_NO_LIST = "beaconNoList";
    /**
     * The text is rssiDb, without the beacon prefix in the name. beaconRssiDbCnt under
     * NET_CONST_BEACON_RSSI_DB_CNT is a different key.
     */
    public static final String NET_CONST_BEACON_RSSI_DB = "rssiDb";
    public static final String NET_CONST_BIRTHDAY = "birthDay";
    public static final String NET_CONST_BL_APY_YN = "blApyYn";
    public static final String NET_CONST_CAVV_RSLT_VL = "cavvRsltVl";
    public static final String NET_CONST_CCRD_CCO_ID = "ccrdCcoId";
    /**
     * The text ends Dvcd with a lowercase c, unlike the DvCd ending of most keys here. A field
     * spelled DvCd would not match.
     */
    public static final String NET_CONST_CCRD_CHCRD_DV_CD = "ccrdChcrdDvcd";
    public static final String NET_CONST_CEL_NO = "celno";
    /**
     * The name lacks UPT, but the text is uptCelnoEnc, the encoded counterpart of uptCelno under
     * NET_CONST_UPT_CEL_NO. NET_CONST_WA_TEL_NO_ENC follows the same pattern.
     */
    public static final String NET_CONST_CEL_NO_ENC = "uptCelnoEnc";
    /**
     * The text is idCenter, with its words in the reverse of the name's order. It is distinct from
     * cntrId under NET_CONST_CNTR_ID.
     */
    public static final String NET_CONST_CENTER_ID = "idCenter";
    public static final String NET_CONST_CHARG_CPON_ID = "chargCponId";
    public static final String NET_CONST_CHARG_PRG_YN = "chargPrgYn";
    public static final String NET_CONST_CHARG_PSWD_INIT_YN = "chargPswdInitYn";
    public static final String NET_CONST_CHARG_RECY_TR_EXSC_YN = "chargRecyTrExscYn";
    public static final String NET_CONST_CHARG_RTRY_YN = "chargRtryYn";
    public static final String NET_CONST_CHARG_TAMT_INC_YN = "chargTamtIncYn";
    public static final String NET_CONST_CHARG_TR_CD = "chargTrCd";
    public static final String NET_CONST_CHARG_VNP_AMT = "chargVnpAmt";
    public static final String NET_CONST_CHCRD_FEE_INF = "chcrdFeeInf";
    public static final String NET_CONST_CHIP_SUBT_AMT = "chipSubtAmt";
    public static final String NET_CONST_CHIP_TRF_INFO = "chipTrfInfo";
    public static final String NET_CONST_CHP_AM_INC_YN = "chpAmIncYn";
    public static final String NET_CONST_CHP_CHARG_STS_CD = "chpChargStsCd";
    public static final String NET_CONST_CHP_RND_NO = "chprndNo";
    public static final String NET_CONST_CHP_STS_CD = "chpStsCd";
    public static final String NET_CONST_CH_COLO_VL = "chColoVl";
    public static final String NET_CONST_CH_CRD_FEE_CAL_TYP_CD = "chcrdFeeCalTypCd";
    public static final String NET_CONST_CH_CRD_FEE_INF = "chcrdFeeInf";
    public static final String NET_CONST_CH_CRD_FEE_RDDN_LEN = "chcrdFeeRddnLen";
    public static final String NET_CONST_CH_CRD_FEE_RDDN_STD_CD = "chcrdFeeRddnStdCd";
    public static final String NET_CONST_CH_CRD_MCHT_NO = "chcrdMchtNo";
    public static final String NET_CONST_CH_CRD_STT_USE_YN = "chcrdSttUseYn";
    public static final String NET_CONST_CI_NO = "ciNo";
    public static final String NET_CONST_CLT_USE_AG_ES_YN = "cltUseAgEsYn";
    public static final String NET_CONST_CLT_USE_AG_OP_YN = "cltUseAgOpYn";
    public static final String NET_CONST_CLT_USE_DT_ES_YN = "cltUseDtEsYn";
    public static final String NET_CONST_CLT_USE_DT_OP_YN = "cltUseDtOpYn";
    public static final String NET_CONST_CNCTR_QUE_DV_CD = "cnctrQueDvCd";
    public static final String NET_CONST_CNCTR_YN = "cnctrYn";
    public static final String NET_CONST_CODE = "code";
    public static final String NET_CONST_COM_SEQ = "comSeq";
    public static final String NET_CONST_CPLS_SUBT_AMT = "cplsSubtAmt";
    public static final String NET_CONST_CPON_TR_SEQ = "cponTrseq";
    public static final String NET_CONST_CRDT_CHK_DV_CD = "crdtChkDvCd";
    public static final String NET_CONST_CRDT_CRD_NO = "crdtCrdno";
    public static final String NET_CONST_CRDT_CRD_NO_ENC = "crdtCrdnoEnc";
    public static final String NET_CONST_CRD_KEY_VER_VL = "crdKeyVerVl";
    public static final String NET_CONST_CRD_PSPRS_DV_CD = "crdPsprsDvCd";
    public static final String NET_CONST_CRD_TR_SEQ = "crdTrseq";
    public static final String NET_CONST_CRTG_ALG_CD = "crtgAlgCd";
    public static final String NET_CONST_CSHB_CRD_NO_ENC = "cshbCrdEn";
    public static final String NET_CONST_CSHB_CRD_NO_ENC2 = "cshbCrdnoEnc";
    public static final String NET_CONST_CSHB_DV_MOB_CD = "cshbDvMobCd";
    public static final String NET_CONST_CSHB_SVC_STPL_UPT_DTTI = "cshbSvcStplUptDtti";
    public static final String NET_CONST_CST_PSWD1 = "cstPswd1";
    public static final String NET_CONST_CST_PSWD2 = "cstPswd2";
    public static final String NET_CONST_CTFCT_KEY_VL = "ctfctKeyVl";
    public static final String NET_CONST_CTFCT_NO_ENC = "ctfctNoEnc";
    public static final String NET_CONST_CTFCT_PSWD = "ctfctPswd";
    public static final String NET_CONST_CTFCT_TR_DV_CD = "ctfctTrDvCd";
    public static final String NET_CONST_CTFCT_TR_MNG_NO = "ctfctTrMngNo";
    public static final String NET_CONST_CUR_CNT = "curCnt";
    public static final String NET_CONST_CVC2_VL = "cvc2Vl";
    public static final String NET_CONST_D1_CHARG_LIMIT_AMT = "d1ChargLimitAmt";
    public static final String NET_CONST_D1_LT_CHARG_LIMIT_AMT = "d1LtChargLimitAmt";
    public static final String NET_CONST_D1_LT_CHARG_LIMIT_BAM = "d1LtChargLimitBam";
    public static final String NET_CONST_D1_TOT_CHARG_LIMIT_BAM = "d1TotChargLimitBam";
    public static final String NET_CONST_DATA_PROSS_DV_CD = "dataProssDvCd";
    /**
     * indctReqStsCd is also the text of NET_CONST_INDCT_REQ_STS_CD, so both constants name one
     * field.
     */
    public static final String NET_CONST_DEDUCTION_INDCT_REQ_STS_CD = "indctReqStsCd";
    public static final String NET_CONST_DEDUCTION_RGS_NO_ENC = "rgsnoEnc";
    public static final String NET_CONST_DEDUCTION_STS_UPT_DTTI = "stsUptDtti";
    public static final String NET_CONST_DEDUCTION_USR_NM = "usrNm";
    public static final String NET_CONST_DEXP = "dExp";
    public static final String NET_CONST_DFR1_CHARG_LIMIT_AMT = "dfr1ChargLimitAmt";
    public static final String NET_CONST_DISBIT_GD_CD = "disbitGdCd";
    public static final String NET_CONST_DPMTP_CNCTR_MNG_NO = "dpmtpCnctrMngNo";
    public static final String NET_CONST_DPMTP_LIMIT_AMT = "dpmtpLimitAmt";
    public static final String NET_CONST_DPMTP_MCRD_YN = "dpmtpMcrdYn";
    public static final String NET_CONST_DPMTP_USE_YN = "dpmtpUseYn";
    public static final String NET_CONST_DPMT_MCHT_NO = "dpmtMchtNo";
    public static final String NET_CONST_DPM_CDCO_KEY_VL = "dpmCdcoKeyVl";
    public static final String NET_CONST_DPM_CRD_REG_YN = "dpmCrdRegYn";
    /**
     * The name repeats DPM, but the text, dpmMchtFrnmNm, contains it once. That parallels
     * autoChargMchtFrnmNm and ospMchtFrnmNm.
     */
    public static final String NET_CONST_DPM_DPM_MCHT_FRNM_NM = "dpmMchtFrnmNm";
    public static final String NET_CONST_DPM_FEE_CAL_TYP_CD = "dpmFeeCalTypCd";
    public static final String NET_CONST_DPM_FEE_INF = "dpmFeeInf";
    public static final String NET_CONST_DPM_LIMIT_AMT = "dpmLimitAmt";
    public static final String NET_CONST_DPM_MCHT_NO = "dpmMchtNo";
    public static final String NET_CONST_DPM_PAY_BLOCK_YN = "dpmPayBlockYn";
    public static final String NET_CONST_DSC_TYP_UPT_REQ_PSB_YN = "dscTypUptReqPsbYn";
    public static final String NET_CONST_DVC_ID = "dvcId";
    public static final String NET_CONST_DVC_ID_LEN = "dvcIdLen";
    public static final String NET_CONST_DVC_TY_MOB_CD = "dvcTyMobCd";
    public static final String NET_CONST_EASY_STT_PSWD = "easySttPswd";
    public static final String NET_CONST_EASY_STT_USE_YN = "easySttUseYn";
    public static final String NET_CONST_EASY_STT_YN = "easySttYn";
    public static final String NET_CONST_ELC_ADD = "elcAdd";
    public static final String NET_CONST_ELC_FN_STPL_UPT_DTTI = "elcFnStplUptDtti";
    /**
     * safeRtnhSrvcEndHr is also held by NET_CONST_SAVEHOME_SAFESRVCEND. NET_CONST_STRT_HR_SRS and
     * NET_CONST_SAVEHOME_SAFESRVCSTART likewise share safeRtnhSrvcStrtHr.
     */
    public static final String NET_CONST_END_HR_SRS = "safeRtnhSrvcEndHr";
    public static final String NET_CONST_END_STS = "endSts";
    public static final String NET_CONST_ERR_CTT = "mobErrCtt";
    public static final String NET_CONST_EVNT_NM = "evntNm";
    public static final String NET_CONST_EVNT_RWD_SND_YN = "evntRwdSndYn";
    public static final String NET_CONST_EVNT_TAMT_INC_YN = "evntTamtIncYn";
    public static final String NET_CONST_EVNT_TYP_MOBCD = "evntTypMobCd";
    public static final String NET_CONST_FEE_INF_VER = "feeInfVer";
    public static final String NET_CONST_FEE_OC_DV_CD = "feeOcDvCd";
    /**
     * These three are values, not keys: four-digit strings that differ only in the last digit,
     * declared in the order 4102, 4101, 4103. They sit after NET_CONST_FEE_OC_DV_CD, whose text is
     * feeOcDvCd. Compare them as strings.
     */
    public static final String NET_CONST_FEE_OC_DV_CD_CHARGE = "4102";
    public static final String NET_CONST_FEE_OC_DV_CD_PAYMENT = "4101";
    public static final String NET_CONST_FEE_OC_DV_CD_REFUND = "4103";
    public static final String NET_CONST_FLST_CSHB_CRD_NO = "flstCshbCrdno";
    public static final String NET_CONST_FML_CHARG_MTHD = "fmlChargMthd";
    public static final String NET_CONST_FRG_EPRID_TYPE = "frgEpridType";
    public static final String NET_CONST_FRG_GPRTP_CD = "frgGprtpCd";
    public static final String NET_CONST_FRG_ZONE_INFO_VO_LIST = "frgZoneInfoVoList";
    public static final String NET_CONST_FRG_ZONE_INFO_VO_LIST_CNT = "frgZoneInfoVoListCnt";
    public static final String NET_CONST_GDS_CD_VL = "gdsCdVl";
    public static final String NET_CONST_GDS_ID = "gdsId";
    public static final String NET_CONST_GENL_FEE_CAL_TYP_CD = "genlFeeCalTypCd";
    public static final String NET_CONST_GENL_FEE_INF = "genlFeeInf";
    public static final String NET_CONST_GENL_FEE_RDDN_LEN = "genlFeeRddnLen";
    public static final String NET_CONST_GENL_FEE_RDDN_STD_CD = "genlFeeRddnStdCd";
    public static final String NET_CONST_GENL_STT_MCHT_NO = "genlSttMchtNo";
    public static final String NET_CONST_GENL_STT_USE_YN = "genlSttUseYn";
    public static final String NET_CONST_GIFT_MOB_TR_NO = "giftMobTrNo";
    public static final String NET_CONST_GIFT_TR_FEE = "giftTrFee";
    public static final String NET_CONST_GONC_GOFC_DTL_INF_DV_CD = "goncGofcDtlInfDvCd";
    public static final String NET_CONST_GONC_GOFC_DV_CD = "goncGofcDvCd";
    public static final String NET_CONST_GONFC_DIST = "gonfcGofcDist";
    public static final String NET_CONST_GONFC_DTTI = "gonfcDtti";
    public static final String NET_CONST_GONFC_LIST = "gonfcList";
    public static final String NET_CONST_GRAM_CTT = "gramCtt";
    public static final String NET_CONST_HEADER_APP_VER = "apptVer";
    public static final String NET_CONST_HEADER_BZ_DV_CD = "bzDvCd";
    public static final String NET_CONST_HEADER_CEL_NO = "celno";
    public static final String NET_CONST_HEADER_CLIENT_DV = "clientDv";
    public static final String NET_CONST_HEADER_CSHB_HCE_VER_VL = "cshbHceVerVl";
    public static final String NET_CONST_HEADER_CSHB_VER_VL = "cshbVerVl";
    public static final String NET_CONST_HEADER_FLATFORM_DV = "flatformDv";
    public static final String NET_CONST_HEADER_GRAM_ID = "gramId";
    public static final String NET_CONST_HEADER_IMEI = "imei";
    public static final String NET_CONST_HEADER_MOB_USR_UICC_NO = "mobUsrUiccNo";
    public static final String NET_CONST_HEADER_SERVER_TYPE = "serverType";
    public static final String NET_CONST_HEADER_TAGLESS_APPT_VER = "tagLessApptVer";
    public static final String NET_CONST_HEADER_TCC_MOB_DV_CD = "tccMobDvCd";
    public static final String NET_CONST_HEADER_TID = "tid";
    public static final String NET_CONST_HEADER_TRRV_SERVER_TYPE = "trrvType";
    public static final String NET_CONST_HEADER_USIM_CHIP_ID = "mobUsrUiccNo";
    public static final String NET_CONST_ID_EP = "idEp";
    public static final String NET_CONST_INDCT_REQ_STS_CD = "indctReqStsCd";
    public static final String NET_CONST_INET_PAY_TR_PRG_YN = "inetPayTrPrgYn";
    public static final String NET_CONST_INF_CHK_YN = "infChkYn";
    public static final String NET_CONST_INQ_M = "inqM";
    public static final String NET_CONST_INQ_PAG = "inqPag";
    public static final String NET_CONST_INQ_YM = "inqYm";
    /**
     * The name ends TN, but the text ends Yn, as with NET_CONST_SMS_RC_TN. The text uses Blok,
     * matching the three blocking keys that spell it that way.
     */
    public static final String NET_CONST_ISU_BLOK_TN = "isuBlokYn";
    public static final String NET_CONST_ISU_STS_YN = "isuStsYn";
    public static final String NET_CONST_KYPD_ENC_YN = "kypdEncYn";
    public static final String NET_CONST_LCT_STPL_UPT_DTTI = "lctStplUptDtti";
    public static final String NET_CONST_LC_VT_CRD_NO = "locaVtCrdno";
    public static final String NET_CONST_LEAVE_RSON_CD = "leaveRsonCd";
    public static final String NET_CONST_LEAVE_RSON_DESC = "leaveRsonDesc";
    public static final String NET_CONST_LEG_REP_AG_DTTI = "regAgeUnr14AgDtti";
    /**
     * The name ends YN, but the text, regAgeUnr14Ag, has no Yn suffix. The key above differs from
     * it only by a trailing Dtti.
     */
    public static final String NET_CONST_LEG_REP_AG_YN = "regAgeUnr14Ag";
    public static final String NET_CONST_LENGTH = "length";
    public static final String NET_CONST_LG_RP_CST_CI = "lgrpCstCi";
    public static final String NET_CONST_LG_RP_CST_NM = "lgrpCstNm";
    public static final String NET_CONST_LINEDATA_LDTILOGI_LIST = "ldtiLogiList";
    public static final String NET_CONST_LINK_DV_MOB_CD = "linkDvMobCd";
    public static final String NET_CONST_LINK_OFFR_URL = "linkOffrUrl";
    public static final String NET_CONST_LIST = "list";
    /**
     * Seven keys numbered 1 to 7 in both name and text. The name prefix does not appear in the
     * text, which begins cbTerms.
     */
    public static final String NET_CONST_LPOINT_TERMS1_STR = "cbTerms1Str";
    public static final String NET_CONST_LPOINT_TERMS2_STR = "cbTerms2Str";
    public static final String NET_CONST_LPOINT_TERMS3_STR = "cbTerms3Str";
    public static final String NET_CONST_LPOINT_TERMS4_STR = "cbTerms4Str";
    public static final String NET_CONST_LPOINT_TERMS5_STR = "cbTerms5Str";
    public static final String NET_CONST_LPOINT_TERMS6_STR = "cbTerms6Str";
    public static final String NET_CONST_LPOINT_TERMS7_STR = "cbTerms7Str";
    public static final String NET_CONST_LSCR_RWD_DV_CD = "lscrRwdDvCd";
    public static final String NET_CONST_LTMBS_CRD_INFO = "ltmbsCrdinfo";
    public static final String NET_CONST_LTMBS_REG_YN = "ltmbsRegYn";
    public static final String NET_CONST_LTMBS_VT_CRD = "ltmbsVtCrd";
    public static final String NET_CONST_LT_MBS_CRD_NO = "ltmbsCrdno";
    public static final String NET_CONST_LT_MBS_CVC_VL = "ltmbsCvcVl";
    public static final String NET_CONST_LT_MBS_CVS = "ltmbsCvs";
    public static final String NET_CONST_LT_MBS_DV_VI = "ltmbsDvVi";
    public static final String NET_CONST_LT_MBS_EXPY = "ltmbsExpy";
    public static final String NET_CONST_LT_MBS_NO = "ltmbsNo";
    public static final String NET_CONST_LT_MBS_REG_STS = "ltmbsRegSts";
    public static final String NET_CONST_LT_MBS_RV_PNT = "ltmbsRvPnt";
    public static final String NET_CONST_LT_MBS_VLD_PRID = "ltmbsVldPrid";
    public static final String NET_CONST_MCHT_FRNM_NM = "mchtFrnmNm";
    public static final String NET_CONST_MCHT_NO = "mchtNo";
    public static final String NET_CONST_MCHT_NO_STGUP_YN = "mchtNoStgupYn";
    public static final String NET_CONST_MILEAGE_AF_AMT = "mileageAfAmt";
    public static final String NET_CONST_MILEAGE_AMT = "mileageAmt";
    public static final String NET_CONST_MILEAGE_BF_AMT = "mileageBfAmt";
    public static final String NET_CONST_MLG_ACU_AMT = "mlgAcuAmt";
    public static final String NET_CONST_MLG_STT_CNT = "mlgSttCnt";
    public static final String NET_CONST_MNDT_STPL_AG_YN = "mndtStplAgYn";
    public static final String NET_CONST_MNTH_USE_DV_CD = "mnthUseDvCd";
    public static final String NET_CONST_MOB_ANMTT_CTT = "mobAnMttCtt";
    public static final String NET_CONST_MOB_CHARG_TR_KND_CD = "mobChargTrKndCd";
    public static final String NET_CONST_MOB_CRD_CFG_INFO = "mobCrdCfgInfo";
    public static final String NET_CONST_MOB_CRD_DF_HEADER = "mobCrdDfHeader";
    public static final String NET_CONST_MOB_CRD_EF_HEADER = "mobCrdEfHeader";
    public static final String NET_CONST_MOB_CRD_FCI_INFO = "mobCrdFciInfo";
    public static final String NET_CONST_MOB_CRD_FML_DV = "mobCrdFmlDv";
    public static final String NET_CONST_MOB_CRD_FML_STS = "mobCrdFmlSts";
    public static final String NET_CONST_MOB_CRD_KEY_SES = "mobCrdKeySes";
    public static final String NET_CONST_MOB_CRD_KEY_TRANS = "mobCrdKeyTrans";
    public static final String NET_CONST_MOB_CRD_KEY_UPDATE = "mobCrdKeyUpdate";
    public static final String NET_CONST_MOB_CRD_PAY_TYPE = "mobCrdPayType";
    public static final String NET_CONST_MOB_CRD_STS_CD = "mobCrdStsCd";
    public static final String NET_CONST_MOB_CRD_TICKET_INF_VL = "mobCrdTicketInfVl";
    public static final String NET_CONST_MOB_EF_SFI = "mobEfSfi";
    public static final String NET_CONST_MOB_FEE_TY_CD = "mobFeeTyCd";
    public static final String NET_CONST_MOB_LOG_APDU_ERR = "mobLogApduErr";
    public static final String NET_CONST_MOB_LOG_PARKING = "mobLogParking";
    /**
     * The text ends in Purchas, shorter than the constant name. Only that exact text matches a
     * field.
     */
    public static final String NET_CONST_MOB_LOG_PURCHASE = "mobLogPurchas";
    public static final String NET_CONST_MOB_LOG_TOLLWAY = "mobLogTollway";
    public static final String NET_CONST_MOB_LOG_TRANS = "mobLogTrans";
    public static final String NET_CONST_MOB_MAIN_IMG_FILE_MNG_NO_1 = "mobMainImgFileMngNo1";
    public static final String NET_CONST_MOB_MAIN_IMG_FILE_MNG_NO_2 = "mobMainImgFileMngNo2";
    public static final String NET_CONST_MOB_MAIN_IMG_FILE_MNG_NO_4 = "mobMainImgFileMngNo4";
    public static final String NET_CONST_MOB_MAIN_IMG_FILE_MNG_NO_5 = "mobMainImgFileMngNo5";
    public static final String NET_CONST_MOB_RPM_RSON_CD = "mobRpmRsonCd";
    public static final String NET_CONST_MOB_SRTDVCD = "srtDvCd";
    public static final String NET_CONST_MOB_SRVC_APLC_DV_CD = "mobSrvcAplcDvCd";
    public static final String NET_CONST_MOB_STS_VERSION = "mobStsVersion";
    public static final String NET_CONST_MOB_STTN_ID_VL = "mobSttnIdVl";
    public static final String NET_CONST_MOB_TR_MNG_NO = "mobTrMngNo";
    public static final String NET_CONST_MOB_TR_STS_CD = "mobTrStsCd";
    public static final String NET_CONST_MODE = "mode";
    /**
     * The name reads MONTH_CNT, but the text is only mCnt, with a lowercase m and a capital C.
     */
    public static final String NET_CONST_MONTH_CNT = "mCnt";
    public static final String NET_CONST_MORN_LIMIT_RSTN_YN = "mornLimitRstnPrgstYn";
    public static final String NET_CONST_MULTI_YN = "multiYn";
    public static final String NET_CONST_NATYCD = "natyCd";
    public static final String NET_CONST_NCMPT_TR_EXSC_YN = "ncmptTrExscYn";
    public static final String NET_CONST_NOML_TR_YN = "nomlTrYn";
    public static final String NET_CONST_NVR_MBR_ID = "nvrMbrId";
    public static final String NET_CONST_N_TRY_CHNL_DV_CD = "ntryChnlDvCd";
    public static final String NET_CONST_OCB_PNT = "ocbPnt";
    public static final String NET_CONST_OCB_RSP_CD_SUCCESS = "000000";
    public static final String NET_CONST_OCR_YN = "ocrYn";
    public static final String NET_CONST_OFFR_AG_ES_YN = "offrAgEsYn";
    public static final String NET_CONST_OFFR_AG_OP_YN = "offrAgOpYn";
    public static final String NET_CONST_OFFR_DT_ES_YN = "offrDtEsYn";
    public static final String NET_CONST_OFFR_DT_OP_YN = "offrDtOpYn";
    /**
     * This key and the next begin with a capital O. Since lookups are case-sensitive, a lowercase
     * first letter would address a different field.
     */
    public static final String NET_CONST_OPTP_IS_UID = "OptpIsuId";
    public static final String NET_CONST_OPTP_KEY_DV_CD = "OptpKeyDvCd";
    public static final String NET_CONST_OSP_MCHT_FRNM_NM = "ospMchtFrnmNm";
    public static final String NET_CONST_OSP_YN = "ospYn";
    /**
     * A value, not a key: a ten-character string. NET_CONST_REMOVE_CARD_CD_SUCCESS shares its
     * first five letters, so compare the whole string with equals rather than a prefix.
     */
    public static final String NET_CONST_OWNERSHIP_CD_SUCCESS = "CBMBB20099";
    public static final String NET_CONST_PAG_SZ = "pagSz";
    public static final String NET_CONST_PAY_FEE_AMT = "payFeeAmt";
    public static final String NET_CONST_PAY_RQST_AMT = "payRqstAmt";
    public static final String NET_CONST_PAY_STT_AMT = "paySttAmt";
    public static final String NET_CONST_PAY_TR_MNG_NO = "payTrMngNo";
    public static final String NET_CONST_PMT = "pmt";
    public static final String NET_CONST_PMT_VALUE = "pmtValue";
    public static final String NET_CONST_PNT_BAM = "pntBam";
    public static final String NET_CONST_PNT_CTFCT_YN = "pntCtfctYn";
    public static final String NET_CONST_PNT_USE_RV_YN = "pntUseRvYn";
    public static final String NET_CONST_POPUP_INF_LIST = "popupInfList";
    public static final String NET_CONST_PPM_PAY_BLOCK_YN = "ppmPayBlockYn";
    public static final String NET_CONST_PRC_DT = "prcDt";
    public static final String NET_CONST_PRGST_YN = "prgstYn";
    public static final String NET_CONST_PRMN_CTT = "prmnCtt";
    public static final String NET_CONST_PRMN_END_YN = "prmnEndYn";
    public static final String NET_CONST_PRMN_IMG_FILE_MNG_NO4 = "prmnImgFileMngNo4";
    public static final String NET_CONST_PRMN_NM = "prmnNm";
    public static final String NET_CONST_PRMN_NO = "prmnNo";
    public static final String NET_CONST_PRMN_USE_YN = "prmnUseYn";
    public static final String NET_CONST_PROSS_DV_CD = "prossDvCd";
    public static final String NET_CONST_PROSS_RQST_CD = "prossRqstCd";
    public static final String NET_CONST_PROSS_RSP_CD = "prossRspCd";
    public static final String NET_CONST_PROSS_RSP_MSG = "prossRspMsg";
    public static final String NET_CONST_PSAM_STS_CD2 = "psamStsCd2";
    public static final String NET_CONST_PSNL_INF_STPL_UPT_DTTI = "psnlInfStplUptDtti";
    public static final String NET_CONST_PSNT_CNT = "psntCnt";
    public static final String NET_CONST_PSNT_PAG = "psntPag";
    public static final String NET_CONST_PSWD_ENC = "pswdEnc";
    public static final String NET_CONST_PUBNUM = "pubNum";
    public static final String NET_CONST_PUB_SEQ = "pubSeq";
    public static final String NET_CONST_PURSE_INFO_LIST = "purseInfoList";
    public static final String NET_CONST_PURSE_INFO_USE_LIST = "purseInfoUseList";
    public static final String NET_CONST_PUSH_STPL_UPT_DTTI = "pushRcvStplUptDtti";
    public static final String NET_CONST_RADI = "radi";
    public static final String NET_CONST_RCD_CNT = "rcdCnt";
    public static final String NET_CONST_RCD_NO = "rcdNo";
    public static final String NET_CONST_RCNT_TR_INF_DTL = "rcntTrInfDtl";
    public static final String NET_CONST_RCPRS = "rcprs";
    public static final String NET_CONST_RCV_CELNO_DEC = "rcvCelnoDec";
    public static final String NET_CONST_RCV_CELNO_ENC = "rcvCelnoEnc";
    public static final String NET_CONST_RCV_CSHB_CRD_NO = "rcvCshbCrdno";
    public static final String NET_CONST_REAVE_RSON = "reaveRson";
    public static final String NET_CONST_RECORD_CNT = "recordCnt";
    public static final String NET_CONST_RECS_TR_DV_CD = "recsTrDvCd";
    public static final String NET_CONST_RECY_CHARG_EXSC_YN = "recyChargExscYn";
    public static final String NET_CONST_RECY_CHARG_YN = "recyChargYn";
    public static final String NET_CONST_RECY_RQST_CD = "recyRqstCd";
    public static final String NET_CONST_RECY_TR_DV_CD = "recyTrDvCd";
    public static final String NET_CONST_REF_FEE_AMT = "refFeeAmt";
    public static final String NET_CONST_REF_OVER_FEE_AMT = "refOverFeeAmt";
    public static final String NET_CONST_REF_OVER_FEE_RATE = "refOverFeeRate";
    public static final String NET_CONST_REMOVE_CARD_CD_SUCCESS = "CBMBB32004";
    public static final String NET_CONST_REQ_DSTR = "reqDstr";
    /**
     * The text ends YN in capitals, unlike the Yn ending of almost every other flag key here.
     */
    public static final String NET_CONST_RESULT_YN = "resultYN";
    public static final String NET_CONST_RES_DSTR = "resDstr";
    public static final String NET_CONST_RFU_LIST = "rfuList";
    public static final String NET_CONST_RMAC = "rmac";
    public static final String NET_CONST_RMAC_CRN = "rmacCrn";
    public static final String NET_CONST_RMK_CTT = "rmkCtt";
    public static final String NET_CONST_RMN_MILEAGE_AMT = "rmnMileageAmt";
    public static final String NET_CONST_ROW_TYPE = "rowType";
    public static final String NET_CONST_RPM_AMT = "rpmAmt";
    public static final String NET_CONST_RPM_AMT_SCTN_DV_CD = "rpmAmtSctnDvCd";
    public static final String NET_CONST_RPM_FEE_AMT = "rpmFeeAmt";
    public static final String NET_CONST_RPM_MOB_TR_NO = "rpmMobTrNo";
    public static final String NET_CONST_RPM_PROSS_YN = "rpmProssYn";
    public static final String NET_CONST_RPM_PSB_AMT = "rpmPsbAmt";
    public static final String NET_CONST_RPM_PSB_YN = "rpmPsbYn";
    public static final String NET_CONST_RPM_RECY_TR_EXSC_YN = "rpmRecyTrExscYn";
    public static final String NET_CONST_RPM_RSON_CD = "rpmRsonCd";
    public static final String NET_CONST_RPM_STS_CD = "rpmStsCd";
    public static final String NET_CONST_RPRCS_RSP_CD = "rprcsRspCd";
    public static final String NET_CONST_RPS_IMG_MNG_NO = "rpsImgMngNo";
    public static final String NET_CONST_RQST_DTTI = "rqstDtti";
    public static final String NET_CONST_RQST_DV_CD = "rqstDvCd";
    public static final String NET_CONST_RSLT_RCV_DTTI2 = "rsltRcvDtti2";
    public static final String NET_CONST_RSP_CD = "rspCd";
    public static final String NET_CONST_RSP_DTL_MSG = "rspDtlMsg";
    public static final String NET_CONST_RSP_DTTI = "rspDtti";
    public static final String NET_CONST_RSP_MSG = "rspMsg";
    public static final String NET_CONST_RTRY_PRC = "rtryPrc";
    public static final String NET_CONST_RWD_AMT = "rwdAmt";
    public static final String NET_CONST_RWD_MNG_NO = "rwdMngNo";
    public static final String NET_CONST_RWD_PAMT_PTM_MOB_CD = "rwdPamtPtmMobCd";
    public static final String NET_CONST_RWD_PAMT_YN = "rwdPamtYn";
    public static final String NET_CONST_SAM_ALG_ID = "samAlgId";
    public static final String NET_CONST_SAM_ID1 = "samId1";
    public static final String NET_CONST_SAM_MAC = "samMac";
    public static final String NET_CONST_SAM_STS_CD2 = "samStsCd2";
    public static final String NET_CONST_SAVEHOME_BSADDR = "bsAddr";
    public static final String NET_CONST_SAVEHOME_CHDSPTNAME = "rcprsNiknm";
    public static final String NET_CONST_SAVEHOME_CHDSPTTEL = "chRcvTelno";
    public static final String NET_CONST_SAVEHOME_CHDSPTTELLIST = "chRcvTelnoList";
    public static final String NET_CONST_SAVEHOME_DTADDR = "dtAddr";
    /**
     * The name reads GPALATIVL, but the text is gpsLatiVl. With gpsLogiVl below, these Vl keys are
     * distinct from gpsLati and gpsLogi.
     */
    public static final String NET_CONST_SAVEHOME_GPALATIVL = "gpsLatiVl";
    public static final String NET_CONST_SAVEHOME_GPSLOGIVL = "gpsLogiVl";
    public static final String NET_CONST_SAVEHOME_SAFESRVCEND = "safeRtnhSrvcEndHr";
    public static final String NET_CONST_SAVEHOME_SAFESRVCSTART = "safeRtnhSrvcStrtHr";
    /**
     * The text spells Srcv, while the two safeRtnh hour keys spell Srvc. A key built from their
     * stem would not reach this field.
     */
    public static final String NET_CONST_SAVEHOME_SAFESTATUS = "safeRtnhSrcvYn";
    public static final String NET_CONST_SAVEHOME_SANICKNAME = "safeRtnhNiknm";
    public static final String NET_CONST_SEA_CNT = "seaCnt";
    public static final String NET_CONST_SEA_END_DT = "seaEndDt";
    public static final String NET_CONST_SEA_STRT_DT = "seaStrtDt";
    public static final String NET_CONST_SERVER_CERT = "serverCert";
    public static final String NET_CONST_SES_KEY_CNT = "sesKeyCnt";
    public static final String NET_CONST_SETKT_PRC_LIST = "setktPrcList";
    public static final String NET_CONST_SETKT_PRC_LIST_CNT = "setktPrcListCnt";
    public static final String NET_CONST_SMP_CHARG_REG_YN = "smpChargRegYn";
    public static final String NET_CONST_SMP_STT_YN = "smpSttYn";
    public static final String NET_CONST_STMP_NTRY_YN = "stmpNtryYn";
    public static final String NET_CONST_STMP_SRVC_STPL_AG_YN = "stmpSrvcStplAgYn";
    public static final String NET_CONST_STPL_CHNG_TYP = "stplChngTyp";
    public static final String NET_CONST_STRT_HR_SRS = "safeRtnhSrvcStrtHr";
    public static final String NET_CONST_STTN_ARV_DTTI = "sttnArvDtti";
    public static final String NET_CONST_STTN_CD = "sttnCd";
    public static final String NET_CONST_STTN_NM = "sttnNm";
    public static final String NET_CONST_STT_AMT = "sttAmt";
    public static final String NET_CONST_STT_APR_NO = "sttAprno";
    public static final String NET_CONST_STT_CO_CD = "sttCoCd";
    public static final String NET_CONST_STT_CRD_PSWD = "sttCrdPswd";
    public static final String NET_CONST_STT_CRD_VLD_PRID = "sttCrdVldPrid";
    public static final String NET_CONST_STT_GDS_NM = "sttGdsNm";
    public static final String NET_CONST_STT_ORDR_NO = "sttOrdrNo";
    public static final String NET_CONST_STT_RFR_VL1 = "sttRfrVl1";
    public static final String NET_CONST_STT_RFR_VL2 = "sttRfrVl2";
    public static final String NET_CONST_STT_RFR_VL3 = "sttRfrVl3";
    public static final String NET_CONST_STT_RFR_VL4 = "sttRfrVl4";
    public static final String NET_CONST_STT_RFR_VL5 = "sttRfrVl5";
    public static final String NET_CONST_STT_RFR_VL6 = "sttRfrVl6";
    public static final String NET_CONST_STT_RFR_VL7 = "sttRfrVl7";
    public static final String NET_CONST_STT_RQST_DTTI = "sttRqstDtti";
    public static final String NET_CONST_STT_RTRY_PSB_YN = "sttRtryPsbYn";
    public static final String NET_CONST_STT_SMS_CTFCT_VL = "sttSmsCtfctVl";
    public static final String NET_CONST_STT_TR_MNG_NO = "sttTrMngNo";
    public static final String NET_CONST_STT_VLD_DTTI = "sttVldDtti";
    public static final String NET_CONST_ST_CO_NM = "stcoNm";
    public static final String NET_CONST_SYNC_YN = "syncYn";
    public static final String NET_CONST_TCC_MOB_DV_CD_PLATE = "mobMvTccCd";
    public static final String NET_CONST_TCNO = "tcno";
    public static final String NET_CONST_TECRD_STPL_AG_DTTI = "tecrdStplAgDtti";
    public static final String NET_CONST_THIS_MONTH = "thisMonth";
    public static final String NET_CONST_TMON_CHARG_TAMT = "tmonChargTamt";
    public static final String NET_CONST_TMON_EVNT_TAMT = "tmonEvntTamt";
    public static final String NET_CONST_TMON_RECS_AMT = "tmonRecsAmt";
    public static final String NET_CONST_TMON_TAMT = "tmonTamt";
    public static final String NET_CONST_TM_SMS_STPL_UPT_DTTI = "tmSmsStplUptDtti";
    public static final String NET_CONST_TOKEN = "token";
    public static final String NET_CONST_TOLLWAY_LIST = "tollwayList";
    public static final String NET_CONST_TPAGE_CNT = "tPageCnt";
    public static final String NET_CONST_TRANS_LIST = "transList";
    public static final String NET_CONST_TRF_MEAN_CD = "trfMeanCd";
    public static final String NET_CONST_TRF_MEAN_NM = "trfMeanNm";
    public static final String NET_CONST_TRF_TR_TYP_CD = "trfTrTypCd";
    public static final String NET_CONST_TRLCS_CD = "trLclsCd";
    public static final String NET_CONST_TRML_CD = "trmlCd";
    public static final String NET_CONST_TRSCR_ACU_CNT = "trscrAcuCnt";
    public static final String NET_CONST_TR_AF_AMT = "trAfAmt";
    public static final String NET_CONST_TR_AF_BAM = "trAfBam";
    public static final String NET_CONST_TR_AMT = "trAmt";
    public static final String NET_CONST_TR_APVL_STG_CD1 = "trApvlStgCd1";
    public static final String NET_CONST_TR_APVL_STG_CD2 = "trApvlStgCd2";
    public static final String NET_CONST_TR_APVL_STG_CD3 = "trApvlStgCd3";
    public static final String NET_CONST_TR_BF_BAM = "trBfBam";
    public static final String NET_CONST_TR_CMPT_DTTI = "trCmptDtti";
    public static final String NET_CONST_TR_CO_ID = "trcoId";
    public static final String NET_CONST_TR_DTTI = "trDtti";
    public static final String NET_CONST_TR_NO = "trNo";
    public static final String NET_CONST_TR_RQST_DTTI = "trRqstDtti";
    public static final String NET_CONST_TR_SCLS_CD = "trSclsCd";
    /**
     * The name splits TR_SM, but the text is trsmCmptDtti, matching the trsm stem of the TRSM_
     * keys. The next constant follows the same pattern with trsmRqstDtti.
     */
    public static final String NET_CONST_TR_SM_CMPT_DTTI = "trsmCmptDtti";
    public static final String NET_CONST_TR_SM_RQST_DTTI = "trsmRqstDtti";
    public static final String NET_CONST_TR_USEPL_NM = "trUseplNm";
    public static final String NET_CONST_TR_YN = "trYn";
    public static final String NET_CONST_TX_DATA = "txData";
    public static final String NET_CONST_TYPE = "type";
    public static final String NET_CONST_UN_CF_TR_OC_DTTI = "uncfTrOcDtti";
    public static final String NET_CONST_UN_REG_STD_YN = "unRegStdYn";
    public static final String NET_CONST_UPT_CEL_NO = "uptCelno";
    public static final String NET_CONST_UPT_RQST_CD = "uptRqstCd";
    public static final String NET_CONST_UPT_WA_TEL_NO = "uptWaTelno";
    public static final String NET_CONST_USE_YN = "useYn";
    public static final String NET_CONST_USR_EML = "usrEml";
    public static final String NET_CONST_USR_NM = "usrNm";
    public static final String NET_CONST_USR_NM_ENC = "usrNmEnc";
    public static final String NET_CONST_US_TI = "usTi";
    public static final String NET_CONST_VDT_KEY_V = "vdtKeyV";
    public static final String NET_CONST_VHCL_ID = "vhclId";
    public static final String NET_CONST_VLD_DTTI = "vldDtti";
    public static final String NET_CONST_VRFC_TEST_YN = "vrfcTestYn";
    public static final String NET_CONST_WA_TEL_NO_ENC = "uptWaTelnoEnc";
    public static final String NET_CONST_WDGT_DTL_USE_YN = "wdgtDtlUseYn";
    public static final String NET_CONST_WDGT_END_DTTI = "wdgtEndDtti";
    public static final String NET_CONST_WDGT_INF = "wdgtInf";
    public static final String NET_CONST_WDGT_INF_LIST = "wdgtInfList";
    public static final String NET_CONST_WDGT_MNG_NO = "wdgtMngNo";
    public static final String NET_CONST_WDGT_STRT_DTTI = "wdgtStrtDtti";
    public static final String NET_CONST_WDGT_STRT_YN = "wdgtStrtYn";
    public static final String NET_CONST_WDGT_TIT = "wdgtTit";
    public static final String NET_CONST_WEAR_PHONE_NO = "wearTelno";
    public static final String NET_CONST_WF_CRD_OPRS_ADDR = "wfcrdOprsAddr";
    public static final String NET_CONST_WF_CRD_OPRS_CEL_NO = "wfcrdOprsCelNo";
    public static final String NET_CONST_WF_CRD_OPRS_NM = "wfcrdOprsNm";
    public static final String NET_CONST_WF_CRD_OPRS_ZIP_CD = "wfcrdOprsZipcd";
    public static final String NET_CONST_WF_CRD_REG_DT = "wfcrdRegDt";
    public static final String NET_CONST_WPC_ADDR = "wpcAddr";
    public static final String NET_CONST_WPC_DT_ADDR = "wpcDtaddr";
    /**
     * zoneCd is held by this constant and NET_CONST_ZONE_CD. zoneCdNm and zoneNm, under the two
     * name constants, are separate keys.
     */
    public static final String NET_CONST_ZONECD = "zoneCd";
    public static final String NET_CONST_ZONECD_NM = "zoneCdNm";
    public static final String NET_CONST_ZONE_CD = "zoneCd";
    public static final String NET_CONST_ZONE_NM = "zoneNm";
    public static final String NET_CONST_ZONE_STGUP_DV_CD = "zoneStgupDvCd";

}
