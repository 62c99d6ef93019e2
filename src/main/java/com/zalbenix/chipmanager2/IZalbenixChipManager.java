/*
 * Declares the chip-manager operations a caller drives against a card purse: loading and unloading
 * value, purchases, balance and record queries, issuing, applet lifecycle and version, and
 * updates. Most calls return a long status. The arrays, data objects and JSONObjects passed in act
 * as holders that an implementation can write into, so callers allocate them before the call.
 */
package com.zalbenix.chipmanager2;

import com.zalbenix.chipmanager2.entity.LoadUnloadData;
import com.zalbenix.chipmanager2.entity.ManageData;
import com.zalbenix.chipmanager2.entity.PurchaseData;
import com.zalbenix.chipmanager2.entity.PurseInfoData;
import com.zalbenix.chipmanager2.entity.UpdateData;

import org.json.JSONObject;

public interface IZalbenixChipManager {

	public void release();

	/**
	 * Value-moving steps are declared in pairs, an init call and its follow-up sharing one data
	 * type, e.g. initLoad and load both take LoadUnloadData.
	 */
	public long initLoad(int moneyType, LoadUnloadData paramData);
	public long load(LoadUnloadData paramData);
	public long initUnload(LoadUnloadData paramData);
	public long unload(LoadUnloadData paramData);
	public long initPurchase(int moneyType, int transPurpose, PurchaseData paramData);
	public long purchase(PurchaseData paramData);
	/**
	 * The final modifier on interface parameters binds no implementation, and the arrays stay
	 * mutable containers.
	 */
	public long getBalance(final int[] balance, final byte[] purseType);
    public long getBalanceAll(final int moneyType, final JSONObject balanceJson);
	public int getMainInfo(PurseInfoData callBackDataCardInfo, JSONObject companyInfoJO, int[] lastConfirmCash);	
	
	public long initSecondIssue(ManageData paramData);
	public long secondIssue(PurseInfoData paramData, ManageData manageData);
	public long setAppletLifeCycle(PurseInfoData paramData, ManageData manageData);	
	 
	public long getTransRecordList(JSONObject bankprepaidRecord);
	public long getPurseRecordList(JSONObject pricebasisRecord);
	public long getPurseMobileRecordList(final int moneyType, JSONObject pricebasisRecord);
	
	public long getPurseInfo(PurseInfoData callBackDataCardInfo); 
	
	//관리기능
	public long initUpdate(int updateType, UpdateData callBackDataCardInfo);
	public long update(int updateType, UpdateData updateFileData);
	public long initGetChallenge(ManageData callBackDatachallanegeResponse);
	public int getMainCardSetting();
	public int setMainCardSetting();
	public int getIssueStatus();
	
	//applet정보
	public long getAppletLifeCycle(final int applicationId, PurseInfoData callBackDataCardInfo);
	public long getAppletVersion(PurseInfoData callBackDataCardInfo);

	public long secondIssueCard(PurseInfoData purseInfoData, ManageData manageData);
}
