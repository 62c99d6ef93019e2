package com.mideren.zalbenix.cardservice.hce.network;

import android.content.Context;

import com.mideren.zalbenix.cardservice.hce.impl.ZalbenixNfc;
import com.zalbenix.chipmanager2.ChipManager;

import org.json.JSONObject;

/**
 * Transactor of the NFC variant: the card number comes from the chip, not from the HCE card data.
 */
public class ZalbenixNfcTransactor extends ZalbenixHceTransactor {
	protected ChipManager mChipManager;
	protected ZalbenixNfc mZalbenixNfc;

	public ZalbenixNfcTransactor(Context context, ChipManager chipManager, ZalbenixNfc zalbenixNfc) {
		super(context);
		mChipManager = chipManager;
		mZalbenixNfc = zalbenixNfc;
	}

	/** Cancels an online local payment of the chip's card, as locapayPaymentCancel does for the HCE card. */
	public JSONObject cancelLocaOnlinePayment(String rqstDtti, int paySttAmt, String mobSttMeanCd, String mchtNo,
			String payMobTrNo, String giftYn) {
		return locapayPaymentCancel(getPlateCardNumber(), rqstDtti, String.valueOf(paySttAmt), mobSttMeanCd, "",
				mchtNo, payMobTrNo);
	}
}
