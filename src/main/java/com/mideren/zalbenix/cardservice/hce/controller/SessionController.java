/*
 * Fetches charge and payment session keys and checks server status by running ZalbenixHceInterface
 * calls on a new thread and joining it, so each public method blocks its caller until the call
 * returns. getSessionKey opens the SQLite store, reloads the session, asks the manager for a key
 * count that depends on the transaction tag, and then reads the result from EBSessionKey, while
 * its listener only appends to the CardService log. checkSession uses the same thread-and-join
 * pattern for a server status request, but only when the loaded purse info has an FCI.
 */
package com.mideren.zalbenix.cardservice.hce.controller;

import android.content.Context;

import com.mideren.zalbenix.cardservice.hce.CardService;
import com.mideren.zalbenix.cardservice.hce.ZalbenixHceInterface;
import com.mideren.zalbenix.cardservice.hce.ZalbenixHceManager;
import com.mideren.zalbenix.cardservice.hce.IZalbenixApplication;
import com.mideren.zalbenix.cardservice.hce.common.ZalbeNixListener;
import com.mideren.zalbenix.cardservice.hce.data.DataSessionKey;
import com.mideren.zalbenix.cardservice.hce.data.EBSessionKey;
import com.mideren.zalbenix.cardservice.hce.data.EFPurseInfo;
import com.mideren.zalbenix.cardservice.hce.db.SQLiteHandler;
import com.mideren.zalbenix.cardservice.util.DebugLog;

public class SessionController {

    /**
     * 충전(02) 세션키 요청 - sesKeyCnt : 1
     * 
     * @param context
     * @return 세션키
     */
    public static DataSessionKey getLoadUnloadSessionKey(Context context) {
        CardService
                .appendLogBuilder(" \n [충전 세션키 요청] SessionController.getLoadUnloadSessionKey(context, \"02\") ");
        return getSessionKey(context, "02");
    }

    /**
     * 결제(01) 세션키 요청
     *
     * @param context
     * @return 세션키
     */

    public static DataSessionKey getPurchaseSessionKey(Context context) {
        return getSessionKey(context, "01");
    }


    /**
     * 세션 Key 요청
     *
     * @param context
     * @param requestTransaction (02 : 충전, 01 : 결제 )
     *
     * @return 세션키, 실패하면 null
     */
    private static DataSessionKey getSessionKey(final Context context,
                                                final String requestTransaction) {

        // 사용 조건 검사
        if (!(context.getApplicationContext() instanceof IZalbenixApplication))
            return null;
        // Stays null if starting or joining the thread, or reading the key, throws; the exception
        // is only logged.
        DataSessionKey sessionkey = null;

        // Start time for the elapsed milliseconds written to the CardService log after the thread
        // has joined.
        long startTime = System.currentTimeMillis();

        SQLiteHandler.INSTANCE.openSQLite(context);

        SQLiteHandler.INSTANCE.getSession();

        try {
            Thread thread = new Thread(new Runnable() {

                public void run() {

                    IZalbenixApplication iZalbenixApplication = (IZalbenixApplication) context
                            .getApplicationContext();
                    ZalbenixHceManager zalbenix = iZalbenixApplication.getZalbenixManager();
                    int numsessionkey = 0;
                    // Key count by tag: "02" asks for 1 key, "01" asks for the transactor's
                    // session maximum, and any other tag gives 0, which is sent as an empty
                    // sesKeyCnt.
                    if ("02".equals(requestTransaction)) {
                        numsessionkey = 1;
                    } else if ("01".equals(requestTransaction)) {
                        numsessionkey = zalbenix.getTransactor().getSessionMaxCnt();
                    }
                    String sesKeyCnt = "";
                    if (numsessionkey == 0) {
                        sesKeyCnt = "";
                    } else {
                        sesKeyCnt = String.valueOf(numsessionkey);
                    }

                    DebugLog.d("sesKeyCnt -  " + sesKeyCnt);

                    CardService.appendLogBuilder("\n "
                            + String.format("requestSessionKey(keyType(%s) sesKeyCnt(%s) requestSessionCount(%d))",
                            requestTransaction, sesKeyCnt, numsessionkey));

                    zalbenix.requestSessionKey(requestTransaction, sesKeyCnt, new ZalbeNixListener() {
                        @Override
                        public void onResult(int requestCode, int responseCode, String responseMessage) {
                            CardService.appendLogBuilder(" \n [세션요청 데이터] responseCode(" + responseCode
                                    + ") data : " + responseMessage);
                        }
                    });
                }
            });
            thread.start();
            // join() blocks until run() returns, so EBSessionKey is read only after
            // requestSessionKey has returned on the worker thread.
            thread.join();

            CardService.appendLogBuilder(" \n [세션키 요청] 완료시간 : "
                    + (System.currentTimeMillis() - startTime) + "msc");

            // 세션키요청 결과는 EBSessionKey 객체에 담김
            sessionkey = EBSessionKey.INSTANCE.readForTag(requestTransaction);
        } catch (Exception e) {
            DebugLog.e(e);
        }

        return sessionkey;
    }

    /**
     * FCI 가 있으면 서버 상태 요청
     *
     * @param application
     */
    public static void checkSession(IZalbenixApplication application) {

        try {
            SQLiteHandler.INSTANCE.openSQLite(application.getApplicationContext());

            SQLiteHandler.INSTANCE.getPurseInfo();
            SQLiteHandler.INSTANCE.getSession();
            EFPurseInfo efPurseInfo = EFPurseInfo.INSTANCE;
            // Without an FCI in the loaded purse info, no status request is made and the method
            // returns before any thread is created.
            if (!efPurseInfo.hasFCI()) return;

            final ZalbenixHceInterface zalbenixHCE = application.getZalbenixManager();
            application.getApplicationContext();
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // The timer starts inside the worker, so the logged duration covers only
                    // requestServerStatus up to its callback.
                    long startTime = System.currentTimeMillis();
                    zalbenixHCE.requestServerStatus(new ZalbeNixListener() {
                        @Override
                        public void onResult(int requestCode, int responseCode, String responseMessage) {
                            DebugLog.d(String.format(
                                    "CardService::onResult(requestCode : %d, responseCode : %d, responseMessage : %s)",
                                    requestCode, responseCode, responseMessage));
                            DebugLog.d("SessionController.checkSession :: requestServerStatus "
                                    + (System.currentTimeMillis() - startTime) + " msc");
                        }
                    });
                }
            });
            thread.start();
            // Joining makes checkSession block its caller until run() returns; an interrupt or any
            // other exception is only logged.
            thread.join();
        } catch (Exception e) {
            DebugLog.e(e);
        }
    }

}
