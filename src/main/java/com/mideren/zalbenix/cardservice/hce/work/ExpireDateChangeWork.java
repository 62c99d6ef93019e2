/*
 * Runs as a WorkManager job that takes "date" and "codeValue" from its input data and, on the
 * network executor, asks the server to update the season-ticket expiry date. It first loads the
 * stored purse info and maps its ticket type to a one-character flag. When the server answers with
 * code 0 and a card FCI string that differs from the stored one, the stored purse info is replaced
 * with the server's value and the current time.
 */
package com.mideren.zalbenix.cardservice.hce.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.mideren.zalbenix.cardservice.hce.ZalbenixHceInterface;
import com.mideren.zalbenix.cardservice.hce.IZalbenixApplication;
import com.mideren.zalbenix.cardservice.hce.common.ZalbeNixListener;
import com.mideren.zalbenix.cardservice.hce.data.EFPurseInfo;
import com.mideren.zalbenix.cardservice.hce.db.SQLiteHandler;
import com.mideren.zalbenix.cardservice.util.DateUtil;
import com.mideren.zalbenix.cardservice.util.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpireDateChangeWork extends Worker {

    /**
     * Set in doWork once the context check passes; reqExpireDateChange reads the manager and the
     * network executor from it.
     */
    private IZalbenixApplication application = null;
    private Context mContext;

    public ExpireDateChangeWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        mContext = context;
    }

    @NonNull
    @Override
    public Result doWork() {
        DebugLog.d("ExpireDateChangeWork call!!");
        // When the app context is not the expected application, the job fails without sending a
        // request.
        if(!(getApplicationContext() instanceof IZalbenixApplication)) {
            return Result.failure();
        }
        application = (IZalbenixApplication) getApplicationContext();
        Data inputData = getInputData();
        // Data.getString returns null for an absent key, and a null is passed on as it is.
        reqExpireDateChange(inputData.getString("date"), inputData.getString("codeValue"));
        // Success is returned once the request is queued, before the server replies.
        return Result.success();
    }

    private void reqExpireDateChange(String expireDate, String codeValue) {
        final ZalbenixHceInterface zalbenixHCE = application.getZalbenixManager();
        application.getNetworkIO().execute(new Runnable() {
            @Override
            public void run() {
                //정기권 종류 쿼리날라가기 전에 플래그 구분 필요~
                // (플래그 구분 조회  : EFPurseInfo - getSTDscType 얻어와서 맵핑)
                // (11: 1, 12: 2, 13: 3)
                SQLiteHandler dbh = SQLiteHandler.INSTANCE;
                // The database is opened and the purse info loaded before EFPurseInfo is read
                // below.
                dbh.openSQLite(mContext);
                dbh.getPurseInfo();

                // Stays empty when the purse info has no FCI.
                String seasonTicketFlag = "";
                if(EFPurseInfo.INSTANCE.hasFCI()) {
                    EFPurseInfo.INSTANCE.getSTDexpString();
                    seasonTicketFlag = EFPurseInfo.INSTANCE.getSTDscType();
                }

                // Maps type "11" to "1", "12" to "2" and "13" to "3"; any other type sends an
                // empty flag.
                if(seasonTicketFlag.equals("11")) {
                    seasonTicketFlag = "1";
                } else if(seasonTicketFlag.equals("12")) {
                    seasonTicketFlag = "2";
                } else if(seasonTicketFlag.equals("13")) {
                    seasonTicketFlag = "3";
                } else {
                    seasonTicketFlag = "";
                }

                zalbenixHCE.updateSeasonTicketExpiryDate(codeValue, expireDate, seasonTicketFlag, new ZalbeNixListener() {
                    @Override
                    public void onResult(int requestCode, int responseCode, String responseMessage) {
                        try {
                            // The body is parsed before the code is checked, so a non-JSON body
                            // throws JSONException, which is printed, and nothing is updated.
                            JSONObject jsonObject = new JSONObject(responseMessage);
                            if (responseCode == 0) {
                                String mobCrdFciInfo = jsonObject.optString("mobCrdFciInfo");

                                String dbCrdFciInfo = EFPurseInfo.INSTANCE.read();
                                // The database is written only when the server's FCI string
                                // differs from the stored one, so an unchanged value causes no
                                // write.
                                if(dbCrdFciInfo.equals(mobCrdFciInfo) == false) {
                                    SQLiteHandler.INSTANCE.updatePurseInfo(mobCrdFciInfo, DateUtil.getNow());
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }
}
