/*
 * Shows a full-screen receipt popup for one ride. The constructor stores the route name, vehicle
 * id, boarding date-time and amount. onCreate builds the window, binds the text views and then
 * calls setText, which formats the stored values into those views. Tapping the confirm view closes
 * the dialog. The values are read only inside onCreate, so they must be complete when the dialog
 * is constructed.
 */
package com.mideren.zalbenix.tagless.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mideren.zalbenix.tagless.R;
import com.mideren.zalbenix.tagless.tlcommon.TLLog;
import com.mideren.zalbenix.tagless.tlcommon.TLUtility;

public class TLReceiptDialog extends Dialog implements View.OnClickListener{

    Context mContext = null;

    String mRoutNm;         //노선명
    String mVhclId;         //차량번호
    String mRqstDtti;       //승차일자 및 시간
    String mAmt;            //금액

    TextView tv_Confirm;
    TextView tv_route_name;
    TextView tv_trans_time;
    TextView tv_bus_id;
    TextView tv_trans_balance;

    public TLReceiptDialog(Context context, String pRoutNm, String pVhclId, String pRqstDtti, String pAmt) {
        super(context);
        mContext = context;

        this.mRoutNm = pRoutNm;
        this.mVhclId = pVhclId;
        this.mRqstDtti = pRqstDtti;
        this.mAmt = pAmt;

        TLLog.d("mRoutNm:" + mRoutNm + ", mVhclId:" + mVhclId + ", mRqstDtti:" + mRqstDtti + ", mAmt:" + mAmt);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Android requires window features to be requested before setContentView; calling it later
        // throws at runtime.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.dialog_tl_receipt_popup);

        // Applied after setContentView so the dialog fills the screen, and the transparent
        // background lets the layout draw its own backdrop.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        tv_route_name = (TextView) findViewById(R.id.tv_route_name);
        tv_trans_time = (TextView) findViewById(R.id.tv_trans_time);
        tv_trans_balance = (TextView) findViewById(R.id.tv_trans_balance);
        tv_bus_id = (TextView) findViewById(R.id.tv_bus_id);

        tv_Confirm = (TextView) findViewById(R.id.tv_Confirm);

        tv_Confirm.setOnClickListener(this);

        setText();

    }

    @Override
    public void onClick(View v) {

        // Only the confirm view has this listener attached, so the else branch can only log.
        if(v.getId() == R.id.tv_Confirm) {
            dismiss();
        } else {
            TLLog.d("onClick v.getId() == " + v.getId());
        }
    }

    private void setText() {
        try {
            // Keeps the last four characters of the vehicle id, so "AB1234" becomes "1234"; an id
            // shorter than four characters, or a null id, throws here.
            int len = mVhclId.length();
            String bus_num = mVhclId.substring(len-4, len);

            // Expects at least twelve characters laid out as year (0-3), month (4-5), day (6-7),
            // hour (8-9) and minute (10-11); anything after index 11 is ignored, and a shorter
            // string throws.
            String trans_time = mRqstDtti.substring(0, 4) + "년 " + mRqstDtti.substring(4, 6) + "월 "
                                + mRqstDtti.substring(6, 8) + "일 " + mRqstDtti.substring(8, 10) + ":"
                                + mRqstDtti.substring(10, 12);

            // Concatenating with an empty string turns a null route name into the text "null"
            // instead of throwing.
            String route_name = "" + mRoutNm;
            String bus_id = "차량번호 " + bus_num;


            String trans_balance = TLUtility.makeStringComma(mAmt) + " 원";

            TLLog.d("trans_time:" + trans_time + ", route_name:" + route_name + ", bus_num:" + bus_id
                    + ", trans_balance:" + trans_balance);

            // The views are set only after every value has been formatted, so any exception above
            // leaves all four fields at their layout defaults rather than partly filled.
            tv_trans_time.setText(trans_time);
            tv_route_name.setText(route_name);
            tv_bus_id.setText(bus_id);
            tv_trans_balance.setText(trans_balance);


        } catch (Exception e) {
            // malformed receipt data leaves the fields unset
        }
    }

}
