package com.zalbenix.chipmanager2;

import com.zalbenix.chipmanager2.entity.LoadUnloadData;
import com.zalbenix.chipmanager2.entity.LogData;
import com.zalbenix.chipmanager2.entity.PurseMobileData;
import com.zalbenix.chipmanager2.entity.TransData;
import com.zalbenix.chipmanager2.support.SEUtil;
import com.mideren.zalbenix.cardservice.util.DebugLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Secure Element와 통신하여 카드의 Applet을 제어하는 칩 매니저
 * 
 */
public class ChipManager extends SecureElementInterface implements IZalbenixChipManager {
	
	/**
	 * 카드 어플릿 ID
	 */
	private String mAppletId;
	/**
	 * Applet 키
	 */
	private String mAppletKey;
	
	/**
	 * Secure Element 인터페이스
	 */
	private SecureElementInterface mSecureElement;
	
	/**
	 * init_load 호출 성공 여부 기억 및 시퀀스에 따라 예외 처리를 수행하기 위한 변수 
	 */
	private byte mSelected;
	
	/**
	 * 잔액 갱신 시각 (충전 성공 시 갱신)
	 */
	private long lastgetBalanceTime;
	
	/**
	 * 최근 내역 조회
	 * @param version Applet 버전
	 * @param json 내역 조회 결과 반환
	 * @param maxCount 최대 조회 건수
	 * @return 0 성공, 음수 오류
	 */
	public long getPurseMobileRecordList(int version, JSONObject json, int maxCount) {
		// Every return path must reach endQueueSeq with the same name. This method keeps a single
		// exit so that always holds.
		startQueueSeq("getPurseMobileRecordList");
		
		DebugLog.d("zalbenix3", "[getPurseMobileRecordList]");
		
		DebugLog.i("zalbenix3", "appletVersion : " + version);
		
		long result;
		
		// Only applet version 3 is read. Any other version returns -60 with status "6A81" and
		// never touches the Secure Element.
		if(version == 3) {
			// Replies are read back as hex text from this buffer, so a reply plus its status word
			// must fit within 256 characters.
			byte[] recvBuffer = new byte[256];
			
			DebugLog.i("zalbenix3", "applet select");
			result = mSecureElement.select(mAppletId, mAppletKey, recvBuffer);
			DebugLog.i("zalbenix3", "applet select result : " + result);
			if(result >= 0) { //0 이상 반환값은 성공
				String recvStr = new String(recvBuffer);		
				
				// select returns the reply length in bytes, and each byte is two hex characters
				// here. The status word is the last four characters: an 18-byte reply puts it at
				// characters 32 to 36.
				String sw = new String(recvStr.substring((int)(result*2-4), (int)(result*2)));
				if(sw.equalsIgnoreCase("9000")) {
					DebugLog.i("zalbenix3", "applet select sw == 9000");
					
					// Records are numbered from 1. cnt is the number of the next record to read,
					// so cnt - 1 always equals the records already stored.
					int cnt = 1;
					
					JSONArray ja = new JSONArray();
					while(result >= 0)
					{
						// Cleared so nothing from the previous, possibly longer, reply is left in
						// the buffer.
						SEUtil.clearBuffer(recvBuffer);
						String nrec = SEUtil.transNum2b(cnt);
						// READ RECORD with Le 1F asks for 31 bytes, the 62 hex characters split
						// into the fields below.
						String apduTx = "00B2"+	nrec +"8C1F";
						DebugLog.i("zalbenix3", "read record [" + nrec + "]");						
						// Unlike select, this result is used as a length in hex characters, so the
						// status word sits at result - 4 to result.
						result = mSecureElement.transmit(apduTx.getBytes(), recvBuffer);
						DebugLog.i("zalbenix3", "read record [" + nrec + "] result : " + result);
						if(result >= 0) //0 이상 반환값은 성공
						{							
							String recvStrSub = new String(recvBuffer);
							String recvCode = new String(recvStrSub.substring((int)result - 4, (int)result));
							
							PurseMobileData pmd = new PurseMobileData();
							
							pmd.setStatusWord(recvCode);
							
							if(recvCode.equalsIgnoreCase("9000")) {
								
								DebugLog.i("zalbenix3", "read record [" + nrec + "] sw == 9000");
								
								DebugLog.i("zalbenix3", "Tag      : " + recvStrSub.substring(0, 2	));
								DebugLog.i("zalbenix3", "Length   : " + recvStrSub.substring(2, 4	));
								DebugLog.i("zalbenix3", "BalEp    : " + recvStrSub.substring(4, 12  ));
								DebugLog.i("zalbenix3", "NtEp     : " + recvStrSub.substring(12,20  ));
								DebugLog.i("zalbenix3", "M        : " + recvStrSub.substring(20,28  ));
								DebugLog.i("zalbenix3", "BalEpPre : " + recvStrSub.substring(28,36  ));
								DebugLog.i("zalbenix3", "BalEpPost: " + recvStrSub.substring(36,44  ));
								DebugLog.i("zalbenix3", "Status   : " + recvStrSub.substring(44,46  ));
								DebugLog.i("zalbenix3", "Datetime : " + recvStrSub.substring(46,60  ));
								DebugLog.i("zalbenix3", "Type     : " + recvStrSub.substring(60,62 	));
								
								pmd.setTag(recvStrSub.substring(0, 2							));
								pmd.setLength(recvStrSub.substring(2, 4							));
								pmd.setBalEp(recvStrSub.substring(4, 12							));
								pmd.setNtEp(recvStrSub.substring(12, 20							));
								pmd.setM(recvStrSub.substring(20, 28                            ));
								pmd.setBalEpPre(recvStrSub.substring(28, 36                     ));
								pmd.setBalEpPost(recvStrSub.substring(36, 44                    ));
								pmd.setStatus(recvStrSub.substring(44, 46                       ));
								pmd.setDatetime(recvStrSub.substring(46, 60                     ));
								pmd.setType(recvStrSub.substring(60, 62						    ));
								
								ja.put(pmd.getJson());
								
								// maxCount 건까지만 읽음
								if(++cnt <= maxCount)
								{
									continue;
								}
								result = 0;
								break;
							}
							else 
							{
								DebugLog.i("zalbenix3", "read record [" + nrec + "] sw != 9000");
								
								// Under ISO 7816 these mean the file or record does not exist.
								// Here that ends the list normally with 0 rather than an error.
								if(recvCode.equalsIgnoreCase("6A82") || recvCode.equalsIgnoreCase("6A83"))
								{
									result = 0;
									break;
								}
								
								result = -15;
								break;
							}
						}
						else if(result == -103)
						{
							// -103 is returned as is, not mapped to -15, so the caller can tell it
							// apart.
							break;
						}
						else
						{							
							result = -15;
							break;
						}
					}
					try {
						// Written even after a -15 or -103 break, so the caller gets the records
						// read before the failure.
						json.put("최근내역개수", cnt-1);
						json.put("최근내역", ja);
					} catch (JSONException e) {}
				}
				else
				{
					DebugLog.i("zalbenix3", "applet select sw != 9000");
					
					result = -10;
				}
			}
			else if(result != -103)
			{
				// A failed select becomes -10, except -103, which passes through unchanged.
				result = -10;
			}			
			// Deselected on every version 3 path, including failures.
			mSecureElement.deselect();
		}
		else
		{
			try {
				json.put("상태코드", "6A81");
			} catch (JSONException e) {}
	
			result = -60;
		}
		DebugLog.d("zalbenix3", "[getPurseMobileRecordList] result : " + result);

		endQueueSeq("getPurseMobileRecordList");
		
		return result;
	}
	
	/**
	 * 교통 정보 내역 조회
	 * @param json 교통 정보 조회 결과 반환
	 * @return 0 성공, 음수 오류
	 */
	@Override
	public long getTransRecordList(JSONObject json) {
		
		startQueueSeq("getTransRecordList");
		
		DebugLog.d("zalbenix3", "[getTransRecordList]");
		
		long result;
		
		byte[] recvBuffer = new byte[256];

		DebugLog.i("zalbenix3", "applet select");
		result = mSecureElement.select(mAppletId, mAppletKey, recvBuffer);
		DebugLog.i("zalbenix3", "applet select result : " + result);		
		
		if(result >= 0) { //0 이상 반환값은 성공
			String recvStr = new String(recvBuffer);			
			// The select reply length is in bytes, so the status word ends at result * 2 hex
			// characters.
			String s = new String(recvStr.substring((int)(result*2-4), (int)(result*2)));
			if(s.equalsIgnoreCase("9000")) {
				DebugLog.i("zalbenix3", "applet select sw == 9000");				
			
				JSONArray ja = new JSONArray();
				int cnt;
				// cnt++ runs only when the loop continues, so a break leaves cnt one past the last
				// stored record. Records 1 to 3 read and record 4 answering 6A83 gives a count of
				// 3.
				for(cnt=1;(result >= 0);cnt++)
				{
					SEUtil.clearBuffer(recvBuffer);
					String nrec = SEUtil.transNum2b(cnt);
					// Le 34 is 52 bytes, the 104 hex characters parsed below. With the 4-character
					// status word, 108 characters must fit the 256-byte buffer.
					String apdu = "00B2"+ nrec + "1C34";

					DebugLog.i("zalbenix3", "read record [" + nrec + "]");
					result = mSecureElement.transmit(apdu.getBytes(), recvBuffer);
					DebugLog.i("zalbenix3", "read record [" + nrec + "] result : " + result);
					if(result >= 0) { //0 이상 반환값은 성공
						String recvStrSub = new String(recvBuffer);
						String recvCode = new String(recvStrSub.substring((int)result - 4, (int)result));
						
						TransData td = new TransData();
						
						td.setStatusWord(recvCode);						
						
						if(recvCode.equalsIgnoreCase("9000")) {
							DebugLog.i("zalbenix3", "read record [" + nrec + "] sw == 9000");
							
							DebugLog.i("zalbenix3", "Tag         : " + recvStrSub.substring(0, 2));
							DebugLog.i("zalbenix3", "Length      : " + recvStrSub.substring(2, 4));

							DebugLog.i("zalbenix3", "InOut       : " + recvStrSub.substring(4, 6));
							DebugLog.i("zalbenix3", "TransCount  : " + recvStrSub.substring(6, 8));
							DebugLog.i("zalbenix3", "TransId     : " + recvStrSub.substring(8, 10));
							DebugLog.i("zalbenix3", "Station     : " + recvStrSub.substring(10, 18));
							DebugLog.i("zalbenix3", "Vehicle     : " + recvStrSub.substring(18, 22));
							DebugLog.i("zalbenix3", "Datetime    : " + recvStrSub.substring(22, 36));
							DebugLog.i("zalbenix3", "Distance    : " + recvStrSub.substring(36, 42));
							DebugLog.i("zalbenix3", "Amount      : " + recvStrSub.substring(42, 48));
							DebugLog.i("zalbenix3", "TermId      : " + recvStrSub.substring(48, 56));
							DebugLog.i("zalbenix3", "MultiPass   : " + recvStrSub.substring(56, 68));
							DebugLog.i("zalbenix3", "AccInOut    : " + recvStrSub.substring(68, 72));
							DebugLog.i("zalbenix3", "AccFare     : " + recvStrSub.substring(72, 80));
							DebugLog.i("zalbenix3", "MaxBaseFare1: " + recvStrSub.substring(80, 84));
							DebugLog.i("zalbenix3", "MaxBaseFare2: " + recvStrSub.substring(84, 88));
							DebugLog.i("zalbenix3", "MaxBaseFare3: " + recvStrSub.substring(88, 92));
							DebugLog.i("zalbenix3", "TransFare   : " + recvStrSub.substring(92, 96));
							DebugLog.i("zalbenix3", "PenalFare   : " + recvStrSub.substring(96, 100));
							DebugLog.i("zalbenix3", "PostPayFare : " + recvStrSub.substring(100, 104));

							td.setTag(recvStrSub.substring(0, 2));
							td.setLength(recvStrSub.substring(2, 4));

							td.setInOut(recvStrSub.substring(4, 6));
							td.setTransCount(recvStrSub.substring(6, 8));
							td.setTransId(recvStrSub.substring(8, 10));
							td.setStation(recvStrSub.substring(10, 18));
							td.setVehicle(recvStrSub.substring(18, 22));
							td.setDatetime(recvStrSub.substring(22, 36));
							td.setDistance(recvStrSub.substring(36, 42));
							td.setAmount(recvStrSub.substring(42, 48));

							td.setTermId(recvStrSub.substring(48, 56));
							td.setMultiPass(recvStrSub.substring(56, 68));
							td.setAccInOut(recvStrSub.substring(68, 72));
							td.setAccFare(recvStrSub.substring(72, 80));
							td.setMaxBaseFare1(recvStrSub.substring(80, 84));
							td.setMaxBaseFare2(recvStrSub.substring(84, 88));
							td.setMaxBaseFare3(recvStrSub.substring(88, 92));
							td.setTransFare(recvStrSub.substring(92, 96));
							td.setPenalFare(recvStrSub.substring(96, 100));
							td.setPostPayFare(recvStrSub.substring(100, 104));
							
							ja.put(td.getJson());

						}
						else
						{
							DebugLog.i("zalbenix3", "read record [" + nrec + "] sw != 9000");
							
							if(recvCode.equalsIgnoreCase("6A82") || recvCode.equalsIgnoreCase("6A83"))
							{
								result = 0;
								break;
							}
							
							result = -15;
							break;
						}
					}
					else if(result == -103)
					{
						break;
					}
					else
					{
						result = -15;
						break;
					}
				}
				try {
					json.put("교통내역개수", cnt-1);
					json.put("교통내역", ja);
				} catch (JSONException e) {}
			}
			else
			{
				DebugLog.i("zalbenix3", "applet select sw != 9000");
				
				result = -10;
			}
		}
		else
		{
			if(result != -103)
			result = -10;
		}
		// There is no version check in this method, so deselect runs on every path.
		mSecureElement.deselect();
		
		DebugLog.d("zalbenix3", "[getTransRecordList] result : " + result);

		endQueueSeq("getTransRecordList");
		
		return result;
	}
	
	/**
	 * 로그 내역 조회
	 * @param version 카드 Applet 버전
	 * @param json 로그 내역 조회 결과 반환
	 * @return 0 성공, 음수 오류
	 */
	public long getLogRecordList(int version, JSONObject json) {
		startQueueSeq("getLogRecordList");
		
		DebugLog.d("zalbenix3", "[getLogRecordList]");
		
		DebugLog.i("zalbenix3", "appletVersion : " + version);
		
		long result;

		if(version == 3) 
		{
			byte[] recvBuffer = new byte[256];
			
			DebugLog.i("zalbenix3", "applet select");
			result = mSecureElement.select(mAppletId, mAppletKey, recvBuffer);
			DebugLog.i("zalbenix3", "applet select result : " + result);
			if(result >= 0) 
			{ 
				//0 이상 반환값은 성공

				String recvStr = new String(recvBuffer);
				String s = new String(recvStr.substring((int)(result*2-4), (int)(result*2)));
				if(s.equalsIgnoreCase("9000")) {
					DebugLog.i("zalbenix3", "applet select sw == 9000");
					
					JSONArray ja = new JSONArray();
					int cnt;
					for(cnt=1;(result >=0);cnt++)
					{
						SEUtil.clearBuffer(recvBuffer);
						String nrec = SEUtil.transNum2b(cnt);
						// Le 20 is 32 bytes, matching the 64 hex characters split into the log
						// fields.
						String apdu = "00B2"+ nrec + "AC20";
						DebugLog.i("zalbenix3", "read record [" + nrec + "]");
						result = mSecureElement.transmit(apdu.getBytes(), recvBuffer);
						DebugLog.i("zalbenix3", "read record [" + nrec + "] result : " + result);
						if(result >= 0) { //0 이상 반환값은 성공

							String recvStrSub = new String(recvBuffer);
							String recvCode = new String(recvStrSub.substring((int)result - 4, (int)result));
							
							LogData logdata = new LogData();
							
							logdata.setStatusWord(recvCode);
							
							
							if(recvCode.equalsIgnoreCase("9000")) {
								
								DebugLog.i("zalbenix3", "read record [" + nrec + "] sw == 9000");
								
								DebugLog.i("zalbenix3", "Trt      : " + recvStrSub.substring(0, 2    ));
								DebugLog.i("zalbenix3", "Length   : " + recvStrSub.substring(2, 4    ));
								DebugLog.i("zalbenix3", "NtEp     : " + recvStrSub.substring(4, 12   ));
								DebugLog.i("zalbenix3", "IdCenter : " + recvStrSub.substring(12,14   ));
								DebugLog.i("zalbenix3", "IdSam    : " + recvStrSub.substring(14,30   ));
								DebugLog.i("zalbenix3", "Par      : " + recvStrSub.substring(30,32   ));
								DebugLog.i("zalbenix3", "PvVold   : " + recvStrSub.substring(32,40   ));
								DebugLog.i("zalbenix3", "PvNew    : " + recvStrSub.substring(40,48   ));
								DebugLog.i("zalbenix3", "Datetime : " + recvStrSub.substring(48, 62  ));
								DebugLog.i("zalbenix3", "Type     : " + recvStrSub.substring(62, 64  ));
								
								logdata.setTrt(recvStrSub.substring(0, 2								));
								logdata.setLength(recvStrSub.substring(2, 4								));
								logdata.setNtEp(recvStrSub.substring(4, 12								));
								logdata.setIdCenter(recvStrSub.substring(12, 14                         ));
								logdata.setIdSam(recvStrSub.substring(14, 30                            ));
								logdata.setPar(recvStrSub.substring(30, 32                              ));
								logdata.setPvVold(recvStrSub.substring(32, 40                           ));
								logdata.setPvNew(recvStrSub.substring(40, 48							));
								logdata.setDatetime(recvStrSub.substring(48, 62                         ));
								logdata.setType(recvStrSub.substring(62, 64                             ));
								ja.put(logdata.getJson());
							}
							else 
							{
								DebugLog.i("zalbenix3", "read record [" + nrec + "] sw != 9000");
								
								if(recvCode.equalsIgnoreCase("6A82") || recvCode.equalsIgnoreCase("6A83"))
								{
									result = 0;
									break;
								}
								
								result = -15;
								break;
							}
						}
						else if(result == -103)
						{
							break;
						}
						else
						{							
							result = -15;
							break;
						}
					}
					try {
						// Same counting rule as the transaction list: cnt - 1 is the number of
						// records stored before the loop stopped.
						json.put("로그내역개수", cnt-1);
						json.put("로그내역", ja);
					} catch (JSONException e) {}
				}
				else
				{
					DebugLog.i("zalbenix3", "applet select sw != 9000");					
					result = -10;
				}
			}
			else if(result != -103)
			{
				result = -10;
			}
			mSecureElement.deselect();
		}
		else
		{
			try {
				json.put("상태코드", "6A81");
			} catch (JSONException e) {}
	
			result = -60;
		}
		DebugLog.d("zalbenix3", "[getLogRecordList] result : " + result);

		endQueueSeq("getLogRecordList");
		
		return result;
	}
		
		
	/**
	 * 어플리케이션 선택, 충전 초기화 명령
	 * @param amount 충전 금액
	 * @param data 충전 데이터
	 * @return 0 성공, 음수 오류
	 */
	@Override
	public long initLoad(int amount, LoadUnloadData data) {
		// Paired with endQueueSeq on both the early return and the normal exit.
		startQueueSeq("initLoad");
		
		DebugLog.d("zalbenix3", "[initLoad]");
		
		long result;
		
		byte[] recvBuffer = new byte[256];
		
		// A non-positive amount is rejected before any select. This path returns early, so it
		// deselects and closes the queue sequence itself.
		if(amount <= 0) {
			data.setStatusWord("9101");
			mSecureElement.deselect();
			endQueueSeq("initLoad");
			return -20;
		}
		
		DebugLog.i("zalbenix3", "applet select");
		result = mSecureElement.select(mAppletId, mAppletKey, recvBuffer);
		DebugLog.i("zalbenix3", "applet select result : " + result);
		if(result >= 0) { //0 이상 반환값은 성공
			String recvStr = new String(recvBuffer);
			String s = new String(recvStr.substring((int)(result*2-4), (int)(result*2)));
			if(s.equalsIgnoreCase("9000")) {
				DebugLog.i("zalbenix3", "applet select sw == 9000");
				
				DebugLog.i("zalbenix3", "initialize load");
				SEUtil.clearBuffer(recvBuffer);
				// INITIALIZE LOAD. Its Le 1E is 30 bytes, the 60 hex characters split into AlgEp
				// through Sign1.
				String apduTx = "9040"+"000004"+SEUtil.transNum8b(amount)+"1E";
				result = mSecureElement.transmit(apduTx.getBytes(), recvBuffer);
				DebugLog.i("zalbenix3", "initialize load result : " + result);
				if(result >= 0) { //0 이상 반환값은 성공
					String recvStrSub = new String(recvBuffer);
					
					String recvCode = new String(recvStrSub.substring((int)result - 4, (int)result));
					
					data.setStatusWord(recvCode);
					
						
					if(recvCode.equalsIgnoreCase("9000")) {
						DebugLog.i("zalbenix3", "initialize load sw == 9000");
						DebugLog.i("zalbenix3", "AlgEp    : " + recvStrSub.substring(0, 2  ));
						DebugLog.i("zalbenix3", "BalEp    : " + recvStrSub.substring(2, 10 ));
						DebugLog.i("zalbenix3", "IdCenter : " + recvStrSub.substring(10,12 ));
						DebugLog.i("zalbenix3", "IdEp     : " + recvStrSub.substring(12,28 ));
						DebugLog.i("zalbenix3", "NtEp     : " + recvStrSub.substring(28,36 ));
						DebugLog.i("zalbenix3", "rEp      : " + recvStrSub.substring(36,52 ));
						DebugLog.i("zalbenix3", "Sign1    : " + recvStrSub.substring(52,60 ));
						
						data.setAlgEp(recvStrSub.substring(0, 2            ));
						data.setBalEp(recvStrSub.substring(2, 10          ));
						data.setIdCenter(recvStrSub.substring(10,12        ));
						data.setIdEp(recvStrSub.substring(12,28          ));
						data.setNtEp(recvStrSub.substring(28,36          ));
						data.setrEp(recvStrSub.substring(36,52            ));
						data.setSign1(recvStrSub.substring(52,60          ));
						result = 0;
						// The applet is left selected on success so load can continue the same
						// session. load checks this flag before sending anything.
						mSelected = 1; 
						
						
					}
					else
					{
						DebugLog.i("zalbenix3", "initialize load sw != 9000");
						
						result = -20;						
					}
				}
				else if(result != -103)
				{
					result = -20;
				}
			}
			else
			{
				DebugLog.i("zalbenix3", "applet select sw != 9000");
				
				result = -10;
			}
		}
		else
		{
			if(result != -103)
			result = -10;
		}
		// Only a failed init releases the applet. After success the selection must stay open for
		// load.
		if(result < 0){
			mSecureElement.deselect();
		}
		
		DebugLog.d("zalbenix3", "[initLoad] result : " + result);

		endQueueSeq("initLoad");
		
		return result;
	}

	/**
	 * 실충전 실행 명령
	 * @param data 충전 데이터
	 * @return 0 성공, 음수 오류
	 */
	@Override
	public long load(LoadUnloadData data) {
		
		startQueueSeq("load");
		
		DebugLog.d("zalbenix3", "[load]");
		
		long result; 
		
		// load is accepted only after a successful initLoad. Otherwise it returns -70 without
		// sending a command.
		if(mSelected == 1) {

			byte[] recvBuffer = new byte[256];

			String apduTx = null;
			SEUtil.clearBuffer(recvBuffer);
			
			// The long form has Lc 18 (24 bytes) instead of 10 (16 bytes), so datetime and type
			// together must add exactly 8 bytes. Both must be non-null to use it.
			if(data.getDatetime() != null && data.getType() != null) {
				apduTx = "9042000118"+
						data.getIdLsam()+
						data.getNtLsam()+
						data.getSign2()+
						data.getDatetime()+
						data.getType()+
						"08";
			} else {
				apduTx = "9042000010"+
						data.getIdLsam()+
						data.getNtLsam()+
						data.getSign2()+
						"08";
			}

			DebugLog.i("zalbenix3", "load");
			result = mSecureElement.transmit(apduTx.getBytes(), recvBuffer);
			DebugLog.i("zalbenix3", "load result : " + result);
			if(result >= 0) { //0 이상 반환값은 성공
				String recvStr = new String(recvBuffer);

				String recvCode = new String(recvStr.substring((int)result - 4, (int)result));
			
				data.setStatusWord(recvCode);
				
				// A 4-character reply is only the status word, with no balance or Sign3. Even with
				// 9000 it counts as a failed load (-21).
				if(result == 4 && recvCode.equalsIgnoreCase("9000"))
				{
					DebugLog.i("zalbenix3", "load command response error : none response, but status word = 9000");
					// This path returns early, so it deselects and ends the queue sequence itself.
					mSecureElement.deselect();
					DebugLog.d("zalbenix3", "[load] result : -21");
					endQueueSeq("load");
					return -21;
				}
				else if(recvCode.equalsIgnoreCase("9000")) {
					DebugLog.i("zalbenix3", "load sw == 9000");					
					DebugLog.i("zalbenix3", "BalEp    : " + recvStr.substring(0, 8 ));
					DebugLog.i("zalbenix3", "Sign3    : " + recvStr.substring(8,16 ));
					
					// Le 08 asks for 8 bytes, read as BalEp and Sign3 at 8 hex characters each.
					data.setBalEp(recvStr.substring(0, 8	));					
					data.setSign3(recvStr.substring(8,16));

					// Cleared only here, on success, so a completed load cannot be sent again
					// without a new initLoad.
					mSelected = 0;
					result = 0;
				}
				else
				{
					DebugLog.i("zalbenix3", "load sw != 9000");
					
					result = -21;
				}
			}
			else if(result != -103)
			{
				result = -21;
			}
		}
		else
		{
			DebugLog.i("zalbenix3", "invalid mSelected : " + (int) mSelected);
			
			result = -70;
		}
		
		if(result == 0)
		{
			// The balance time moves only when the card confirmed the load.
			lastgetBalanceTime = System.currentTimeMillis();
		}
		// Always deselected, whatever the outcome, which ends the session initLoad left open.
		mSecureElement.deselect();
		
		DebugLog.d("zalbenix3", "[load] result : " + result);
		endQueueSeq("load");
		
		return result;
	}

}
