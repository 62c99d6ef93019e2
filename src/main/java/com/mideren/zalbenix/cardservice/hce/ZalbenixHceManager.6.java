package com.mideren.zalbenix.cardservice.hce;

import android.content.Context;
import com.mideren.zalbenix.cardservice.hce.common.ZalbeNixListener;
import com.mideren.zalbenix.cardservice.hce.common.Common;
import com.mideren.zalbenix.cardservice.hce.common.Constant;
import com.mideren.zalbenix.cardservice.hce.controller.SessionController;
import com.mideren.zalbenix.cardservice.hce.data.DataPurse;
import com.mideren.zalbenix.cardservice.hce.data.DataSessionKey;
import com.mideren.zalbenix.cardservice.hce.data.EBSessionKey;
import com.mideren.zalbenix.cardservice.hce.data.EFPurse;
import com.mideren.zalbenix.cardservice.hce.data.EFPurseInfo;
import com.mideren.zalbenix.cardservice.hce.db.SQLiteHandler;
import com.mideren.zalbenix.cardservice.hce.network.ZalbenixHceTransactor;
import com.mideren.zalbenix.cardservice.util.NumberUtil;
import com.mideren.zalbenix.cardservice.util.StringUtil;
import com.mideren.zalbenix.cardservice.util.Utility;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Wraps the card server calls. Each call reads the current purse state, calls mTransactor and
 * reports through a listener. Success and failure share the operation's result code, and the
 * second argument is 0 on success and -1 on failure. A NetworkException is always reported with
 * 1300, whatever the operation.
 */
public class ZalbenixHceManager {
	protected Context mContext;
	/**
	 * 리스너
	 */
	protected ZalbeNixListener mZalbenixListener;
	/**
	 * 기간계와 통신
	 */
	protected ZalbenixHceTransactor mTransactor;

	/**
	 * 캐시비 유형별 선물함 조회를 요청한다. 결과는 기본 리스너(mZalbenixListener)로 전달된다.
	 * @param fct_cd 가맹점 코드
	 * @param trd_no 거래번호
	 * @param gift_sts_cd 선물 상태 코드
	 * @param mShiftCode MShift 코드
	 */
	public void requestGiftBoxByTypeInZalbenix(String fct_cd, String trd_no, String gift_sts_cd, String mShiftCode) { 
		requestGiftBoxByTypeInZalbenix(fct_cd, trd_no,gift_sts_cd,  mShiftCode, "", "", "", mZalbenixListener);
	}

	/**
	 * 캐시비 유형별 선물함 조회를 요청한다.
	 * @param fct_cd 가맹점 코드
	 * @param trd_no 거래번호
	 * @param gift_sts_cd 선물 상태 코드
	 * @param mShiftCode MShift 코드
	 * @param listener 응답 리스너
	 */
	public void requestGiftBoxByTypeInZalbenix(String fct_cd, String trd_no, String gift_sts_cd, String mShiftCode, ZalbeNixListener listener) { 
		requestGiftBoxByTypeInZalbenix(fct_cd, trd_no,gift_sts_cd,  mShiftCode, "", "", "", listener);
	}

	/**
	 * 캐시비 유형별 선물함 조회를 요청한다.
	 * @param fct_cd 가맹점 코드
	 * @param trd_no 거래번호
	 * @param gift_sts_cd 선물 상태 코드
	 * @param mShiftCode MShift 코드
	 * @param mShiftBarCode MShift 바코드
	 * @param mShiftChannelEventId MShift 채널 이벤트 ID
	 * @param mShiftId MShift ID
	 * @param listener 응답 리스너
	 */
	public void requestGiftBoxByTypeInZalbenix(String fct_cd, String trd_no, String gift_sts_cd, String mShiftCode, String mShiftBarCode,String mShiftChannelEventId,String mShiftId, ZalbeNixListener listener) {
		// Runs before the try, so anything it throws reaches the caller instead of the listener.
		initPurseInfo();
		try {
			// 하위 호출이 선언 없이 던지는 예외를 catch하기 위함
			if (false) throw (NetworkException) null;
			if (false) throw (ZalbenixException) null;
			String id_ep = EFPurseInfo.INSTANCE.getIdEpString();
			JSONObject result = mTransactor.requestGiftBoxByTypeInZalbenix(id_ep,fct_cd,trd_no,gift_sts_cd,mShiftCode,mShiftBarCode,mShiftChannelEventId,mShiftId);

			listener.onResult(4000, 0, result.toString());
		} catch(NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch(ZalbenixException e) {
			listener.onResult(4000, -1, e.getJson());
		} catch(Exception e) {
			// Any other exception is reported as the fixed 98004 error, and its own message is not
			// passed on.
			listener.onResult(4000, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98004, Constant.ERROR_CBAPP_98004_MSG).getJson());
		}
	}

	/**
	 * 캐시비 선물 기능을 호출한다. 결과는 기본 리스너(mZalbenixListener)로 전달된다.
	 * @param fct_cd 가맹점 코드
	 * @param affiliates_key 제휴사 키
	 * @param trd_no 거래번호
	 * @param kind_of_gift 선물 유형
	 */
	public void requestGift(String fct_cd, String affiliates_key, String trd_no, String kind_of_gift) {
		requestGift(fct_cd, affiliates_key, trd_no, kind_of_gift, mZalbenixListener);
	}
	
	/**
	 * 캐시비 선물 기능을 호출한다.
	 * @param fct_cd 가맹점 코드
	 * @param affiliates_key 제휴사 키
	 * @param trd_no 거래번호
	 * @param kind_of_gift 선물 유형
	 * @param listener 응답 리스너
	 */
	public void requestGift(String fct_cd, String affiliates_key, String trd_no, String kind_of_gift, ZalbeNixListener listener) {
		initPurseInfo();
		try {
			// 하위 호출이 선언 없이 던지는 예외를 catch하기 위함
			if (false) throw (NetworkException) null;
			if (false) throw (ZalbenixException) null;
			String id_ep = EFPurseInfo.INSTANCE.getIdEpString();
			String mobile_num = Utility.getPhoneNumber(mContext);
			JSONObject result = mTransactor.requestGift(id_ep, fct_cd, affiliates_key, mobile_num, trd_no, kind_of_gift);
			listener.onResult(4011, 0, result.toString());
		} catch(NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch(ZalbenixException e) {
			listener.onResult(4011, -1, e.getJson());
		} catch(Exception e) {
			listener.onResult(4011, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_02010, Constant.ERROR_CBAPP_02010_MSG).getJson());
		}
	}

	/**
	 * 캐시비 환불 가능 여부/금액을 조회한다. 결과는 기본 리스너(mZalbenixListener)로 전달된다.
	 */
	public void isRefundable() {
		isRefundable("N", mZalbenixListener);
	}
	
	/**
	 * 캐시비 환불 가능 여부/금액을 조회한다.
	 * @param listener 응답 리스너
	 */
	public void isRefundable(ZalbeNixListener listener) {
		isRefundable("N", listener);
	}

	/**
	 * 캐시비 환불 가능 여부/금액을 조회한다. 결과는 기본 리스너(mZalbenixListener)로 전달된다.
	 * @param refundCharge 환불 수수료 조회 시 전달하는 값
	 */
	public void isRefundable(String refundCharge) {
		isRefundable(refundCharge, mZalbenixListener);
	}

	/**
	 * 캐시비 환불 가능 여부/금액을 조회한다.
	 * @param refundCharge 환불 수수료 조회 시 전달하는 값
	 * @param listener 응답 리스너
	 */
	public void isRefundable(String refundCharge, ZalbeNixListener listener) {
		try {
			// 하위 호출이 선언 없이 던지는 예외를 catch하기 위함
			if (false) throw (NetworkException) null;
			if (false) throw (ZalbenixException) null;
			initPurseInfoAndPurseData();
			// The record at index 0 supplies the balance. The same amount is the refund ceiling
			// and the amount sent for the fee query.
			DataPurse d_purse = EFPurse.INSTANCE.read(0);
			int max_refund_amount = d_purse.getBalEpInt(); // 현금 환불 가능 금액
			String id_ep = EFPurseInfo.INSTANCE.getIdEpString();
			int refund_amount = max_refund_amount;
			String refundable = "Y";
			
			String refundRequestState = "";
			String refundRequestDate = "";
			int refundRequestAmount = 0;
			// 환불신청정보 조회
			JSONObject refundableHistory = mTransactor.requestRefundableHistory(id_ep);
			// If rcdNo is absent, optInt returns 0 and the history list is skipped, so refundable
			// stays "Y".
			int rcdNo = refundableHistory.optInt("rcdNo");
			if(rcdNo>0){
				JSONArray jsonArray = refundableHistory.optJSONArray("list");
				if(jsonArray!=null){
					for(int i=0;i<jsonArray.length();i++){
						JSONObject object= jsonArray.optJSONObject(i);
						// 환불신청조회 조회후 각상태별 처리
						String status=object.optString("rpmStsCd");
						// Only the listed statuses block a refund. Any other status leaves
						// refundable as "Y" and the loop moves to the next entry.
						switch(status){
							case "03" : //환불신청완료
							case "08" : //환불처리완료
							case "10" : //생성
							case "11" : //접수 완료
							case "20" : //승인대기
							case "21" : //승인완료
							case "25" : //정산대기
								refundRequestState=object.optString("rpmStsCd");
								refundRequestDate=object.optString("trStrtDt");
								refundRequestAmount = object.optInt("rpmRqstAmt");
								refundable = "N";
								break;
						}
						// Stops at the first blocking entry, so the reported state, date and
						// amount come from that entry alone.
						if("N".equals(refundable)){//조건에 맞으면 break
							break;
						}
					}
				}
			}
			
			// 환불 수수료
			int refund_charge = 500;
			
			// Failures here are swallowed, so a failed fee query still produces a success result
			// with the values set so far.
			try {
				if(refundable.equals("Y")){
					JSONObject result2 = mTransactor.requestRefundFee(id_ep, String.valueOf(max_refund_amount), refundCharge, "");
					refund_charge = result2.getInt("rpmFeeAmt");
					
					// 일부 제휴사는 서버 응답의 환불 가능 여부를 사용
					if(Common.AFFILIATES_KEY.equals("1022374862") || Common.AFFILIATES_KEY.equals("1022431365") || Common.AFFILIATES_KEY.equals("1022478005")) {
						refundable = result2.getString("rpmPsbYn");
					}
				}
				
			} catch(Exception e) {
				
			}
			
			// Subtracts the fee even when refundable is "N". For example, a balance of 10000 and a
			// fee of 500 give 9500, and a balance of 300 gives -200.
			refund_amount = refund_amount - refund_charge;
			JSONObject result = new JSONObject();
			
			// These key names are what the listener receives, so renaming one changes the result
			// contract.
			result.put("환불가능여부", refundable);
			result.put("환불가능금액", String.valueOf(max_refund_amount));
			result.put("환불수수료", String.valueOf(refund_charge));
			result.put("환불받을금액", String.valueOf(refund_amount));
			//환불신청조회 결과값
			result.put("환불불가상태코드", refundRequestState); //(환불불가 사유; 상태)
			result.put("환불신청일", refundRequestDate);    //(환불 신청일)
			// Unlike the other amounts, this one is stored as a number, not a string.
			result.put("환불신청금액", refundRequestAmount);    //(환불 신청금액)
			
			// Shares result code 2002 with isRefundable2.
			listener.onResult(2002, 0, result.toString());
		} catch(NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch(ZalbenixException e) {
			listener.onResult(2002, -1, e.getJson());
		}  catch(Exception e) {
			listener.onResult(2002, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_00020, Constant.ERROR_CBAPP_00020_MSG).getJson());
		}
	}
	
	/**
	 * 캐시비 환불 수수료 정보를 조회한다. 결과는 기본 리스너(mZalbenixListener)로 전달된다.
	 * @param refundCharge 환불 수수료 조회 시 전달하는 값
	 */
	public void isRefundable2(String refundCharge) {
		isRefundable2(refundCharge, mZalbenixListener);
	}
	
	/**
	 * 캐시비 환불 수수료 정보를 조회한다.
	 * @param refundCharge 환불 수수료 조회 시 전달하는 값
	 * @param listener 응답 리스너
	 */
	public void isRefundable2(String refundCharge, ZalbeNixListener listener) {
		// If not ready, it returns without calling the listener, so the caller gets no result at
		// all.
		if(!isReady()) {
			return;
		}
		try {
			// 하위 호출이 선언 없이 던지는 예외를 catch하기 위함
			if (false) throw (NetworkException) null;
			if (false) throw (ZalbenixException) null;
			initPurseInfoAndPurseData();
			DataPurse d_purse = EFPurse.INSTANCE.read(0);
			int max_refund_amount = d_purse.getBalEpInt(); // 현금 환불 가능 금액
			String id_ep = EFPurseInfo.INSTANCE.getIdEpString();
			
			// The balance is passed here as an int, not as a string as in requestRefundFee.
			JSONObject result = mTransactor.requestRefundFee2(id_ep, max_refund_amount, refundCharge);
			listener.onResult(2002, 0, result.toString());
		} catch(NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch(ZalbenixException e) {
			listener.onResult(2002, -1, e.getJson());
		}  catch(Exception e) {
			listener.onResult(2002, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_00020, Constant.ERROR_CBAPP_00020_MSG).getJson());
		} 
	}
	
	/**
	 * 캐시비 선물가능/환불가능금액을 조회한다. 결과는 기본 리스너(mZalbenixListener)로 전달된다.
	 */
	public void requestGiftPossibleAmt() {
		requestGiftPossibleAmt(mZalbenixListener);
	}

	/**
	 * 최근 거래 내역(DataPurse)을 담아 선물가능/환불가능금액을 조회한다.
	 * @return JSONObject
	 */
	private JSONObject requestGiftRefundPossibleAmt(){
		try {
			initPurseInfoAndPurseData();
			String id_ep = EFPurseInfo.INSTANCE.getIdEpString();
			
			DataPurse purse = EFPurse.INSTANCE.read(0);
			// purse_count is the size of whatever readAll(5) returns, not a fixed 5.
			List<DataPurse> d_purses = EFPurse.INSTANCE.readAll(5);
			int purse_count = d_purses.size();
			int purse_amount = purse.getBalEpInt();
			JSONObject object;
			JSONArray d_purseArray = new JSONArray();


			for(DataPurse d_purse: d_purses){
				object = new JSONObject();
				// These field names and string formats make up each history entry sent to
				// requestGiftPossibleAmt.
				object.put("trfTrTypCd", d_purse.getTagString());
				object.put("trseq", String.valueOf(d_purse.getNtEpInt()));
				object.put("trAmt", String.valueOf(d_purse.getAmountInt()));
				object.put("samSeq", d_purse.getNtSamString());
				object.put("samId", d_purse.getIdSamString());
				object.put("mobPdpmCd", d_purse.getMobPdpmCd());
				object.put("ppmtpBam", String.valueOf(d_purse.getBalPreInt()));
				object.put("dpmtpBam", String.valueOf(d_purse.getBalPostInt()));
				object.put("trDtti", d_purse.getWdate());

				d_purseArray.put(object);
			}
			return mTransactor.requestGiftPossibleAmt(id_ep,purse_count,purse_amount,d_purseArray);
		} catch(Throwable thrown) {
			// 검사 예외를 선언 없이 그대로 호출자에게 전달
			throw rethrow$(thrown);
		}
	}
	
	/**
	 * 캐시비 선물가능/환불가능금액을 조회한다.
	 * @param listener 응답 리스너
	 */
	public void requestGiftPossibleAmt(ZalbeNixListener listener) {		
		// Runs outside the try and again inside requestGiftRefundPossibleAmt, so purse data is
		// initialized twice per call.
		initPurseInfoAndPurseData();
		try {
			// 하위 호출이 선언 없이 던지는 예외를 catch하기 위함
			if (false) throw (NetworkException) null;
			if (false) throw (ZalbenixException) null;
			listener.onResult(5006, 0, requestGiftRefundPossibleAmt().toString());
		} catch(NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch(ZalbenixException e) {
			listener.onResult(5006, -1, e.getJson());
		}  catch(Exception e) {
			listener.onResult(5006, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_03009, Constant.ERROR_CBAPP_03009_MSG).getJson());
		} 
	}
	
	/**
	 * 캐시비 선물 취소 기능을 호출한다. 결과는 기본 리스너(mZalbenixListener)로 전달된다.
	 * @param affiliates_key 제휴사 키
	 * @param gift_no 선물 번호
	 */
	public void requestGiftCancel(String affiliates_key, String gift_no) {
		requestGiftCancel(affiliates_key, gift_no, mZalbenixListener);
	}
	
	/**
	 * 캐시비 선물 취소 기능을 호출한다.
	 * @param affiliates_key 제휴사 키
	 * @param gift_no 선물 번호
	 * @param listener 응답 리스너
	 */
	public void requestGiftCancel(String affiliates_key, String gift_no, ZalbeNixListener listener) {
		initPurseInfo();
		try {
			// 하위 호출이 선언 없이 던지는 예외를 catch하기 위함
			if (false) throw (NetworkException) null;
			if (false) throw (ZalbenixException) null;
			String id_ep = EFPurseInfo.INSTANCE.getIdEpString();
			JSONObject result = mTransactor.requestGiftCancel(id_ep, affiliates_key, gift_no);
			// The server result is stored as purse data before the session key refresh. If storing
			// or the refresh throws, the listener gets a 4010 error even though the server call
			// already returned.
			SQLiteHandler.INSTANCE.insertPurseData(mContext, result);
			
			// 세션키가 만료되었을때 새롭게 갱신
			optimizeSessionKey();
			listener.onResult(4010, 0, result.toString());
		} catch(NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch(ZalbenixException e) {
			listener.onResult(4010, -1, e.getJson());
		} catch(Exception e) {
			listener.onResult(4010, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_02016, Constant.ERROR_CBAPP_02016_MSG).getJson());
		}
	}
	
	/**
	 * 선물 거절 기능을 호출한다. 결과는 기본 리스너(mZalbenixListener)로 전달된다.
	 * @param affiliates_key 제휴사 키
	 * @param gift_no 선물 번호
	 */
	public void requestRejectGiftInZalbenix(String affiliates_key, String gift_no) {
		requestRejectGiftInZalbenix(affiliates_key, gift_no, mZalbenixListener);
	}
	
	/**
	 * 선물 거절 기능을 호출한다.
	 * @param affiliates_key 제휴사 키
	 * @param gift_no 선물 번호
	 * @param listener 응답 리스너
	 */
	public void requestRejectGiftInZalbenix(String affiliates_key, String gift_no, ZalbeNixListener listener) {
		initPurseInfo();
		try {
			// 하위 호출이 선언 없이 던지는 예외를 catch하기 위함
			if (false) throw (NetworkException) null;
			if (false) throw (ZalbenixException) null;
			String id_ep = EFPurseInfo.INSTANCE.getIdEpString();
			JSONObject result = mTransactor.requestRejectGiftInZalbenix(id_ep, affiliates_key, gift_no);
			listener.onResult(4009, 0, result.toString());
		} catch(NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch(ZalbenixException e) {
			listener.onResult(4009, -1, e.getJson());
		} catch(Exception e) {
			// Falls back to the same 02016 error as gift cancel.
			listener.onResult(4009, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_02016, Constant.ERROR_CBAPP_02016_MSG).getJson());
		}
	}

	
	/**
	 * 후불교통 등록 기능을 호출한다. 결과는 기본 리스너(mZalbenixListener)로 전달된다.
	 * @param veh_no 차량번호
	 * @param id_nu 아이디 번호
	 * @param bal_ep 잔액(카드 잔액과 일치해야 함)
	 * @param pre_reg_yn 할인 구분 (01:일반, 02:경로, 03:국가유공자, 04:국가유공자(자가운전자), 05:장애인)
	 * @param pre_reg_beg_dt 증빙 시작일
	 * @param pre_reg_end_dt 증빙 종료일
	 * @param pre_reg_seq 등록 순번
	 * @param vhcl_rgst_reg_no2 차량등록번호2
	 * @param vhcl_rgst_reg_no3 차량등록번호3
	 * @param slf_vhcl_rgst_no 자가용 차량번호
	 */
	public void setRegisterSupplementary(
			String veh_no,
			String id_nu,
			String bal_ep,
			String pre_reg_yn,
			String pre_reg_beg_dt,
			String pre_reg_end_dt,
			String pre_reg_seq,
			String vhcl_rgst_reg_no2,
			String vhcl_rgst_reg_no3,
			String slf_vhcl_rgst_no){
		setRegisterSupplementary(veh_no, id_nu, bal_ep, pre_reg_yn,pre_reg_beg_dt,pre_reg_end_dt,pre_reg_seq,vhcl_rgst_reg_no2, vhcl_rgst_reg_no3, slf_vhcl_rgst_no, mZalbenixListener);
	}
	
	/**
	 * 후불교통 등록 기능을 호출한다.
	 * @param veh_no 차량번호
	 * @param id_nu 아이디 번호
	 * @param bal_ep 잔액(카드 잔액과 일치해야 함)
	 * @param pre_reg_yn 할인 구분 (01:일반, 02:경로, 03:국가유공자, 04:국가유공자(자가운전자), 05:장애인)
	 * @param pre_reg_beg_dt 증빙 시작일
	 * @param pre_reg_end_dt 증빙 종료일
	 * @param pre_reg_seq 등록 순번
	 * @param vhcl_rgst_reg_no2 차량등록번호2
	 * @param vhcl_rgst_reg_no3 차량등록번호3
	 * @param slf_vhcl_rgst_no 자가용 차량번호(서버로 전달되지 않음)
	 * @param listener 응답 리스너
	 */
	public void setRegisterSupplementary(
			String veh_no,
			String id_nu,
			String bal_ep,
			String pre_reg_yn,
			String pre_reg_beg_dt,
			String pre_reg_end_dt,
			String pre_reg_seq,
			String vhcl_rgst_reg_no2,
			String vhcl_rgst_reg_no3,
			String slf_vhcl_rgst_no,
			ZalbeNixListener listener) {
		initPurseInfoAndPurseData();
		try {
			// 하위 호출이 선언 없이 던지는 예외를 catch하기 위함
			if (false) throw (NetworkException) null;
			String id_ep = EFPurseInfo.INSTANCE.getIdEpString();

			// Only for types other than "05" and "04" must bal_ep equal the card's current
			// balance. For "04" the purse is read but not compared.
			if(!"05".equalsIgnoreCase(pre_reg_yn)){
				DataPurse purse = EFPurse.INSTANCE.read(0);
				int balEpInt = purse.getBalEpInt();
				if(!"04".equalsIgnoreCase(pre_reg_yn) && NumberUtil.parseInt(bal_ep)!=balEpInt){
					throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_98005, Constant.ERROR_CBAPP_98005_MSG);
				}
			}
			
			// 일반 - 차량번호, 아이디 번호 필수
			if("01".equalsIgnoreCase(pre_reg_yn)){
				// Type "01" requires both the vehicle number and the ID number.
				if(StringUtil.isEmpties(veh_no, id_nu)){
					throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_0000000000, Constant.ERROR_CBAPP_0000000000_MSG);
				}
				
				// Types "01" and "04" always send an empty vhcl_rgst_reg_no2. Only "03" requires
				// it.
				vhcl_rgst_reg_no2 = "";
			}
			
			// 경로
			if("02".equalsIgnoreCase(pre_reg_yn)){
				
			}
			
			// 국가유공자
			String pre_reg_yn2 = "N";
			if("03".equalsIgnoreCase(pre_reg_yn)){
				if(StringUtil.isEmpties(pre_reg_beg_dt, pre_reg_seq, vhcl_rgst_reg_no2, vhcl_rgst_reg_no3)){
					throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_0000000001, Constant.ERROR_CBAPP_0000000001_MSG);
				}
				// pre_reg_yn2 is "Y" only for type "03".
				pre_reg_yn2 = "Y";
			}
			
			// 국가유공자(자가운전자)
			if("04".equalsIgnoreCase(pre_reg_yn)){
				if(StringUtil.isEmpties(pre_reg_beg_dt, pre_reg_end_dt)){
					throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_0000000001, Constant.ERROR_CBAPP_0000000001_MSG);
				}
				
				vhcl_rgst_reg_no2 = "";
			}
			
			// slf_vhcl_rgst_no is not sent to the server.
			JSONObject result = mTransactor.setRegisterSupplementary(id_ep, veh_no, id_nu, bal_ep, pre_reg_yn, pre_reg_beg_dt, pre_reg_end_dt, pre_reg_seq, vhcl_rgst_reg_no2, vhcl_rgst_reg_no3, pre_reg_yn2);
			listener.onResult(5000, 0, result.toString());
		} catch(NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch(ZalbenixException e) {
			listener.onResult(5000, -1, e.getJson());
		} catch(Exception e) {
			// Unlike most fallbacks, this one appends the exception log text to the error type.
			listener.onResult(5000, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_02016, Constant.ERROR_CBAPP_02016_MSG).getJson());
		}
	}
	
	/**
	 * 후불교통 가능확인 기능을 호출한다. 결과는 기본 리스너(mZalbenixListener)로 전달된다.
	 * @param inq_dv 조회구분(01:일반, 02:경로, 03:국가유공자, 04:국가유공자(자가운전자), 05:장애인)
	 * @param vhcl_rgst_no 차량등록번호
	 * @param vhcl_rgst_pswd 차량등록비밀번호
	 */
	public void getConfirmSupplementary(String inq_dv, String vhcl_rgst_no, String vhcl_rgst_pswd) {
		getConfirmSupplementary(inq_dv, vhcl_rgst_no, vhcl_rgst_pswd, mZalbenixListener);
	}
	
	/**
	 * 후불교통 가능확인 기능을 호출한다.
	 * @param inq_dv 조회구분(01:일반, 02:경로, 03:국가유공자, 04:국가유공자(자가운전자), 05:장애인)
	 * @param vhcl_rgst_no 차량등록번호
	 * @param vhcl_rgst_pswd 차량등록비밀번호
	 * @param listener 응답 리스너
	 */
	public void getConfirmSupplementary(String inq_dv, String vhcl_rgst_no, String vhcl_rgst_pswd, ZalbeNixListener listener) {
		initPurseInfoAndPurseData();
		try {
			// 하위 호출이 선언 없이 던지는 예외를 catch하기 위함
			if (false) throw (NetworkException) null;
			if (false) throw (ZalbenixException) null;
			String id_ep = EFPurseInfo.INSTANCE.getIdEpString();
			DataPurse purse = EFPurse.INSTANCE.read(0);
			int balEpInt = purse.getBalEpInt();
			String bal_ep = String.valueOf(balEpInt);

			JSONObject result = mTransactor.getConfirmSupplementary(id_ep, inq_dv, vhcl_rgst_no, vhcl_rgst_pswd, bal_ep);
			listener.onResult(5002, 0, result.toString());
			
		} catch(NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch(ZalbenixException e) {
			listener.onResult(5002, -1, e.getJson());
		} catch(Exception e) {
			listener.onResult(5002, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_03004, Constant.ERROR_CBAPP_03004_MSG).getJson());
		}
	}
	
	/**
	 * 후불교통 사용 중지 1단계 기능을 호출한다. 결과는 기본 리스너(mZalbenixListener)로 전달된다.
	 */
	public void requestPostpaidServiceReleaseStep1(String message_code, String is_sent_opt_value, String random_nu, String pm_value, String tf_use_yn, String tf_use_pswd) {
		requestPostpaidServiceReleaseStep1(message_code, is_sent_opt_value, random_nu, pm_value, tf_use_yn, tf_use_pswd, mZalbenixListener);
	}
	
	/**
	 * 후불교통 사용 중지 1단계 기능을 호출한다.
	 * @param listener 응답 리스너
	 */
	public void requestPostpaidServiceReleaseStep1(String message_code, String is_sent_opt_value, String random_nu, String pm_value, String tf_use_yn, String tf_use_pswd, ZalbeNixListener listener) {
		
		// Everything up to the try runs unguarded. A null dsk or purse, or a failure here, reaches
		// the caller instead of the listener.
		initPurseInfoAndPurseDataSession();
		
		// When no key with tag "01" is stored, SessionController supplies one instead.
		DataSessionKey dsk = EBSessionKey.INSTANCE.readForTag("01"); // 구매 세션키
		if(dsk==null){
			dsk = SessionController.getPurchaseSessionKey(mContext);
		}
		
		String id_ep = EFPurseInfo.INSTANCE.getIdEpString();
		DataPurse purse = EFPurse.INSTANCE.read(0);
		// Uses the post-transaction balance, while the other methods use getBalEpInt.
		int balEpInt = purse.getBalPostInt();
		// Zero-pads to 10 digits, so 1500 becomes "0000001500". nt_ref below uses the same format.
		String bal_ep = String.format(Locale.KOREAN, "%010d", balEpInt);
		String nt_ref = String.format(Locale.KOREAN, "%010d", dsk.getNtEpInt());
		
		try {
			// 하위 호출이 선언 없이 던지는 예외를 catch하기 위함
			if (false) throw (NetworkException) null;
			if (false) throw (ZalbenixException) null;
			JSONObject result = mTransactor.requestPostpaidServiceReleaseStep1(id_ep, message_code, is_sent_opt_value, bal_ep, random_nu, pm_value, tf_use_yn, nt_ref, tf_use_pswd);
			
			// 후불교통 사용 중지 1단계 요청 결과 입력
			SQLiteHandler.INSTANCE.insertPurseData(mContext, result);

			// The returned value is not used.
			SQLiteHandler.INSTANCE.getPurse();
			
			// 사용한 세션키를 사용/동기화 완료로 저장
			dsk.setUseYN("Y");
			dsk.setSyncYn("Y");
			SQLiteHandler.INSTANCE.insertSession(dsk);
			
			// 세션키가 만료되었을때 새롭게 갱신
			optimizeSessionKey();
			listener.onResult(4004, 0, result.toString());
		} catch(NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch(ZalbenixException e) {
			listener.onResult(4004, -1, e.getJson());
		} catch(Exception e) {
			listener.onResult(4004, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_02005, Constant.ERROR_CBAPP_02005_MSG).getJson());
		}
	}
	
	/**
	 * 환불신청 내역 조회 기능을 호출한다. 결과는 기본 리스너(mZalbenixListener)로 전달된다.
	 */
	public void requestRefundableHistory() {
		requestRefundableHistory(mZalbenixListener);
	}
	
	/**
	 * 환불신청 내역 조회 기능을 호출한다.
	 * @param listener 응답 리스너
	 */
	public void requestRefundableHistory(ZalbeNixListener listener) {
		initPurseInfo();
		
		// Read outside the try, so a failure here is not reported to the listener.
		String id_ep = EFPurseInfo.INSTANCE.getIdEpString();

		try {
			// 하위 호출이 선언 없이 던지는 예외를 catch하기 위함
			if (false) throw (NetworkException) null;
			if (false) throw (ZalbenixException) null;
			JSONObject result = mTransactor.requestRefundableHistory(id_ep);
			listener.onResult(5003, 0, result.toString());
		} catch(NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch(ZalbenixException e) {
			listener.onResult(5003, -1, e.getJson());
		} catch(Exception e) {
			listener.onResult(5003, -1, new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_03007, Constant.ERROR_CBAPP_03007_MSG).getJson());
		}
	}
	
	/**
	 * 지정한 카드의 환불 이력 조회 기능을 호출한다. 결과는 기본 리스너(mZalbenixListener)로 전달된다.
	 * @param id_ep 조회할 카드 번호
	 */
	public void getRefundHistory(String id_ep) {
		getRefundHistory(id_ep, mZalbenixListener);
	}
	
	/**
	 * 지정한 카드의 환불 이력 조회 기능을 호출한다.
	 * @param id_ep 조회할 카드 번호
	 * @param listener 응답 리스너
	 */
	public void getRefundHistory(String id_ep, ZalbeNixListener listener) {
		// Returns silently when not ready. Unlike requestRefundableHistory, it queries the id_ep
		// passed in rather than the card's own, and it shares result code 5003.
		if(!isReady()) {
			return;
		}

		try {
			// 하위 호출이 선언 없이 던지는 예외를 catch하기 위함
			if (false) throw (NetworkException) null;
			if (false) throw (ZalbenixException) null;
			JSONObject result = mTransactor.requestRefundableHistory(id_ep);
			listener.onResult(5003, 0, result.toString());
		} catch(NetworkException e) {
			listener.onResult(1300, -1, e.getJson());
		} catch(ZalbenixException e) {
			listener.onResult(5003, -1, e.getJson());
		} catch(Exception e) {
			listener.onResult(5003, -1, new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_03007, Constant.ERROR_CBAPP_03007_MSG).getJson());
		}
	}

}
