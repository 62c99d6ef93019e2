/*
 * Pushes transaction data from the card service to the server through the application's
 * ZalbenixHceInterface, and keeps failed APDU error logs in SQLite so they can be sent again
 * later. The four-argument sendToServerLog sends one serialized log on the network executor and
 * stores it through SQLiteHandler.insertLogUpdate when the response code is non-zero. The
 * no-argument overload replays every stored log and rewrites the table once all replies are in.
 * The purse-list sync methods work out a transaction-division code and a session-key count from
 * the stored session request count, then call sendPurseListSync either on the caller's thread or
 * on the network executor. Each public method returns without doing anything when the application
 * context does not implement IZalbenixApplication.
 */
package com.mideren.zalbenix.cardservice.hce.controller;

import android.content.Context;
import android.content.Intent;

import com.mideren.zalbenix.cardservice.hce.ZalbenixHceInterface;
import com.mideren.zalbenix.cardservice.hce.IZalbenixApplication;
import com.mideren.zalbenix.cardservice.hce.common.ZalbeNixListener;
import com.mideren.zalbenix.cardservice.hce.common.OnDataSyncListener;
import com.mideren.zalbenix.cardservice.hce.common.OnDataSyncTaglessListener;
import com.mideren.zalbenix.cardservice.hce.data.DataApduLog;
import com.mideren.zalbenix.cardservice.hce.db.SQLiteHandler;
import com.mideren.zalbenix.cardservice.util.DebugLog;
import com.mideren.zalbenix.cardservice.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Static helpers that send APDU error logs and purse-list syncs through the application's
 * ZalbenixHceInterface. Every entry point returns silently unless the application context
 * implements IZalbenixApplication.
 */
public class DataSyncController {
    /**
     * APDU 오류 로그를 서버에 전송하고, 실패하면 DB에 저장
     *
     * @param context
     * @param trNo          거래번호
     * @param mobTrDvCd     거래구분코드
     * @param dataApduLogs  APDU 로그 목록
     */
    public static void sendToServerLog(Context context, int trNo, String mobTrDvCd,
                                       List<DataApduLog> dataApduLogs) {

        // 사용 조건 검사
        if (!(context.getApplicationContext() instanceof IZalbenixApplication)) return;

        // 직렬화된 APDU 로그가 없으면 전송하지 않음
        final String mobLogApduErr = DataApduLog.getSerialize(dataApduLogs);
        // An empty serialization means there is nothing to report, so no network task is queued.
        if (StringUtil.isEmpty(mobLogApduErr)) {
            return;
        }
        // Only the last four characters decide whether anything is sent, so a log whose final APDU
        // ended in 9000 is dropped even if earlier APDUs in it failed.
        String statusWord = mobLogApduErr.substring(mobLogApduErr.length() - 4);
        DebugLog.d("sendToServerLog :: statusWord    > " + statusWord);
        // 마지막 APDU 의 상태워드가 9000 (정상) 이면 로그를 비우고 전송하지 않음

        if ("9000".equals(statusWord)) {
            DebugLog.d("마지막 APDU가 9000 (정상) 으로 로그전송 하지 않음.");
            // Clearing the caller's list means a later call with the same list serializes nothing
            // and returns at the empty check above.
            dataApduLogs.clear();
            return;
        }

        // 여기까지 왔으면 패킷 전송
        IZalbenixApplication iZalbenixApplication = (IZalbenixApplication) context
                .getApplicationContext();

        // Zero-pads the transaction number to ten digits, e.g. trNo 4521 becomes "0000004521"; the
        // same padded string goes to the server and into the stored JSON.
        final String mobTrNo = String.format(Locale.KOREAN, "%010d", trNo);

        DebugLog.d("sendToServerLog :: mobTrNo       > " + mobTrNo);
        DebugLog.d("sendToServerLog :: mobTrDvCd     > " + mobTrDvCd);
        DebugLog.d("sendToServerLog :: mobLogApduErr > " + mobLogApduErr);
        final ZalbenixHceInterface zalbenixHCE = iZalbenixApplication.getZalbenixManager();
        // The report runs on the application's network executor, so this method returns before the
        // server replies, and the captured final values are read later on that thread.
        iZalbenixApplication.getNetworkIO().execute(new Runnable() {
            @Override
            public void run() {
                zalbenixHCE.sendErrorLogReport(mobTrNo, mobTrDvCd, mobLogApduErr,
                        new ZalbeNixListener() {
                            @Override
                            public void onResult(int requestCode, int responseCode,
                                                 String responseMessage) {
                                // Any non-zero response code counts as a failure, and the three
                                // values are stored under the same keys that the no-argument
                                // overload reads back with optString, so the retry resends them
                                // unchanged.
                                if (responseCode != 0) {
                                    // 실패했을 경우 DB 저장
                                    try {
                                        JSONObject jsTemp = new JSONObject();
                                        jsTemp.put("mobTrNo", mobTrNo);// 거래번호
                                        jsTemp.put("mobTrDvCd", mobTrDvCd);
                                        jsTemp.put("mobLogApduErr", mobLogApduErr);
                                        SQLiteHandler.INSTANCE.insertLogUpdate(context, jsTemp);
                                    } catch (Exception e) {
                                        // A failure while building or storing the record is only
                                        // logged, and that report is then not kept anywhere.
                                        DebugLog.e(e);
                                    }
                                }
                            }
                        });
            }
        });


    }

    /**
     * DB에 저장된 APDU 오류 로그를 서버에 재전송
     *
     * @param context
     */
    public static void sendToServerLog(Context context) {

        // 사용 조건 검사
        if (!(context.getApplicationContext() instanceof IZalbenixApplication)) return;
        IZalbenixApplication iZalbenixApplication = (IZalbenixApplication) context
                .getApplicationContext();
        final ZalbenixHceInterface zalbenixHCE = iZalbenixApplication.getZalbenixManager();

        // Collects the records whose resend failed; they are written back only after the last
        // reply of the batch arrives.
        final List<JSONObject> errorLogList = new ArrayList<JSONObject>();
        // logList is the shared countdown: each callback removes its own record, and the batch is
        // finished when the list is empty. With no stored rows, no task is queued, the table is
        // left as is and no broadcast is sent.
        final List<JSONObject> logList = SQLiteHandler.INSTANCE.getApduLog(context);

        // Iterates over a copy because callbacks may remove entries from logList on executor
        // threads while this loop is still queuing tasks.
        List<JSONObject> logData = new ArrayList<JSONObject>(logList);
        for (final JSONObject jsonObject : logData) {

            final String mobTrNo = jsonObject.optString("mobTrNo");
            final String mobTrDvCd = jsonObject.optString("mobTrDvCd");
            final String mobLogApduErr = jsonObject.optString("mobLogApduErr");

            // Each record gets its own executor task, so replies can arrive in any order and on
            // different threads.
            iZalbenixApplication.getNetworkIO().execute(new Runnable() {
                @Override
                public void run() {
                    zalbenixHCE.sendErrorLogReport(mobTrNo, mobTrDvCd, mobLogApduErr,
                            new ZalbeNixListener() {
                                @Override
                                public void onResult(int requestCode, int responseCode,
                                                     String responseMessage) {

                                    // Every callback locks the same list, so the removal, the
                                    // failure bookkeeping and the empty check happen as one step,
                                    // and exactly one reply sees the list reach zero.
                                    synchronized (logList) {
                                        logList.remove(jsonObject);
                                        DebugLog.d("logList.remove(jsonObject) \n"
                                                + String.valueOf(jsonObject));
                                        if (responseCode != 0) {
                                            DebugLog.d("errorLogList.add(jsonObject) \n"
                                                    + String.valueOf(jsonObject));
                                            errorLogList.add(jsonObject);
                                        }
                                        DebugLog.d("전송후 남은 갯수 : " + logList.size());
                                        // 모두 전송되면 DB를 비우고 실패한 로그만 다시 저장
                                        if (logList.size() == 0) {
                                            DebugLog.d("전송완료 : " + logList.size());
                                            // Deleting before re-inserting leaves the table
                                            // holding only this batch's failed records.
                                            SQLiteHandler.INSTANCE.deleteApduLog(context);
                                            for (JSONObject object : errorLogList) {
                                                SQLiteHandler.INSTANCE.insertLogUpdate(context,
                                                        object);
                                            }
                                            DebugLog.d("위젯알림");
                                            // Sends the widget refresh action after every
                                            // completed batch, whether or not each send succeeded.
                                            Intent intent = new Intent(
                                                    "android.appwidget.action.APPWIDGET_REFRESH");
                                            context.sendBroadcast(intent);
                                        }
                                    }

                                }
                            });
                }
            });
        }
    }


    /**
     * 동기화 <br>
     * <br>
     * 동기화 처리할 내역이 있을 때만 서버와 동기화 <br>
     * <br>
     * 1. 결제 세션 요청 수가 2개 이상이면 - mobTrDvCd :: 공백 / sesKeyCnt :: 공백 <br>
     * 2. 그 외 - mobTrDvCd :: 01 / sesKeyCnt :: 2 - (세션 요청 수 % 2) <br>
     * <br>
     *
     * @param context       Application Context
     * @param taskPackage   처리할 데이터 (01 : 결제, 02 : 충전)
     * @param useThread     true : Thread 생성 후 join() 으로 순차적으로 처리
     */
    public static void sendToServer(final Context context, final String taskPackage,
                                    boolean useThread) {
        // 사용 조건 검사
        if (!(context.getApplicationContext() instanceof IZalbenixApplication)) return;
        IZalbenixApplication iZalbenixApplication = (IZalbenixApplication) context.getApplicationContext();
        final ZalbenixHceInterface zalbenixHCE = iZalbenixApplication.getZalbenixManager();

        // 처리할 내역이 없으면 메모리 갱신도 하지 않음
        boolean updateMemory = true;
        try {
            // Opens the database before counting rows, because the count decides whether anything
            // is sent at all.
            SQLiteHandler.INSTANCE.openSQLite(context);
            // 트랜젝션 정보 apdu 확인
            int transactionCount = SQLiteHandler.INSTANCE.getPurseDataForSyncCount();
            // With no rows to sync, the flag is cleared before returning so the finally block
            // skips onUpdate.
            if (transactionCount == 0) {
                // 처리할 결재내역이 없음
                DebugLog.d("동기화처리 내역 없음 : " + taskPackage);
                updateMemory = false;
                return;
            }
            // With useThread the work runs on a new thread, but join() still blocks the caller
            // until send returns, so both branches are synchronous for the caller and only the
            // executing thread differs.
            if (useThread) {
                Thread thread = new Thread(new Runnable() {
                    public void run() {
                        send(context, zalbenixHCE, taskPackage);
                    }
                });
                thread.start();
                // An InterruptedException from join is caught below, and the finally block still
                // refreshes memory.
                thread.join();
            } else
                send(context, zalbenixHCE, taskPackage);
        } catch (Exception e) {
            DebugLog.e(e);
        } finally {
            // Also runs after an exception, so memory is refreshed whenever rows existed, even if
            // the sync failed.
            if (updateMemory) {
                DebugLog.d("동기화 처리 후 메모리갱신!");
                SQLiteHandler.INSTANCE.onUpdate(context);
            }
        }

    }

    /**
     * 실질적인 동기화 작업 처리...
     *
     * @param context
     */
    private static void send(final Context context, final ZalbenixHceInterface zalbenix,
                             String taskPackage) {

        // These defaults apply to any taskPackage other than "01": division code "01" with a
        // session-key count of 2.
        String mobTrDvCd = "01";
        int sessionCount = 2;
        if ("01".equals(taskPackage)) {

            // 결제작업은 세션 요청 수에 따라 2개 단위로 처리
            SQLiteHandler.INSTANCE.openSQLite(context);
            int transactionCount = SQLiteHandler.INSTANCE.getSessionRequestCount(); // 세션 요청 수

            // Worked values: a count of 0 gives 2, a count of 1 gives 2 - 1 = 1, and 2 or more
            // gives 0, which below turns into an empty division code and an empty count.
            if (transactionCount >= 2) {
                // 결제기록 2개 이상은 추가 처리없이 전송패킷만 구성
                sessionCount = 0;
            } else {
                sessionCount = (transactionCount % 2 == 0) ? 2 : 2 - (transactionCount % 2);
            }
        }

        String sesKeyCnt = "";
        // A sessionCount of 0 only comes from the "01" branch with two or more requests; both
        // values then go out empty, the same pair syncPurseList sends.
        if (sessionCount == 0) {
            // 결제작업중 2개단위 처리에서 이미 조건완료되어 있음
            mobTrDvCd = "";
        }

        if (sessionCount != 0) {
            // 결제처리
            sesKeyCnt = String.valueOf(sessionCount);
        }

        DebugLog.d("mobTrDvCd : " + mobTrDvCd + " sesKeyCnt - " + sesKeyCnt);

        // The listener ignores the outcome, so a failed sync is not reported here, and
        // sendToServer's finally block still runs onUpdate.
        zalbenix.sendPurseListSync(mobTrDvCd, sesKeyCnt, new ZalbeNixListener() {
            @Override
            public void onResult(int requestCode, int responseCode, String responseMessage) {
            }
        });
    }


    /**
     * 동기화 FamilyCard<br>
     *
     * @param context Application Context
     */
    public static void getPurseListSyncOnlyFamilyCard(Context context) {
        // 사용 조건 검사
        if (!(context.getApplicationContext() instanceof IZalbenixApplication))
            return;

        IZalbenixApplication iZalbenixApplication = (IZalbenixApplication) context
                .getApplicationContext();
        ZalbenixHceInterface zalbenixHCE = iZalbenixApplication.getZalbenixManager();
        // Runs on the caller's thread with a listener that discards the result.
        zalbenixHCE.sendPurseListSyncOnlyFamilyCard(new ZalbeNixListener() {
            @Override
            public void onResult(int requestCode, int responseCode, String responseMessage) {

            }
        });
    }

    /**
     * 동기화 처리 (쓰레드 사용)
     *
     * @param context       Application Context
     * @param taskPackage   처리할 데이터 (01 : 결제, 02 : 충전)
     */
    public static void sendToServer(Context context, String taskPackage) {
        // Always takes the thread-and-join path, which still blocks the caller until the sync
        // finishes.
        sendToServer(context, taskPackage, true);
    }

    /**
     * 단말지갑 리스트를 서버와 동기화 함.
     *
     * @param context
     * @param runBackground 백그라운드 처리 여부
     */
    public static void syncPurseList(Context context, boolean runBackground) {
        // 사용 조건 검사
        if (!(context.getApplicationContext() instanceof IZalbenixApplication)) {
            return;
        }
        IZalbenixApplication iZalbenixApplication = (IZalbenixApplication) context
                .getApplicationContext();
        final ZalbenixHceInterface zalbenix = iZalbenixApplication.getZalbenixManager();
        // Background mode hands the call to the network executor and returns at once; otherwise
        // sendPurseListSync runs on the caller's thread.
        if (runBackground) {
            iZalbenixApplication.getNetworkIO().execute(new Runnable() {

                @Override
                public void run() {

                    // An empty division code and an empty count ask for a plain list sync with no
                    // session keys requested.
                    zalbenix.sendPurseListSync("", "", new ZalbeNixListener() {

                        @Override
                        public void onResult(int requestCode, int responseCode, String responseMessage) {

                        }
                    });

                }
            });
        } else {
            zalbenix.sendPurseListSync("", "", new ZalbeNixListener() {

                @Override
                public void onResult(int requestCode, int responseCode, String responseMessage) {

                }
            });
        }


    }

    /**
     * 동기화 처리 (태그리스)
     *
     * @param context
     * @param runBackground 백그라운드 처리 여부
     * @param callback      완료 콜백
     */
    public static void syncPurseListTagless(Context context, boolean runBackground,
                                            final OnDataSyncListener callback) {
        // 사용 조건 검사
        if (!(context.getApplicationContext() instanceof IZalbenixApplication)) {
            return;
        }
        IZalbenixApplication iZalbenixApplication = (IZalbenixApplication) context
                .getApplicationContext();
        final ZalbenixHceInterface zalbenix = iZalbenixApplication.getZalbenixManager();
        if (runBackground) {
            iZalbenixApplication.getNetworkIO().execute(new Runnable() {

                @Override
                public void run() {

                    // onComplete takes no arguments and fires for any response code, so the caller
                    // cannot tell success from failure; a null callback is allowed.
                    zalbenix.sendPurseListSync("", "", new ZalbeNixListener() {

                        @Override
                        public void onResult(int requestCode, int responseCode, String responseMessage) {
                            if (callback != null)
                                callback.onComplete();
                        }
                    });

                }

            });
        } else {

            zalbenix.sendPurseListSync("", "", new ZalbeNixListener() {

                @Override
                public void onResult(int requestCode, int responseCode, String responseMessage) {
                    if (callback != null)
                        callback.onComplete();
                }
            });
        }
    }

    /**
     * Works like syncPurseListTagless but works out the division code and session-key count from
     * the stored session request count, the way send does for "01", and passes transMultiYn to the
     * four-argument sendPurseListSync. The callback receives the request code, response code and
     * message unchanged.
     */
    public static void syncPurseListTaglessUse(Context context, boolean runBackground, final String transMultiYn, final
    OnDataSyncTaglessListener callback) {
        // 사용 조건 검사
        if (!(context.getApplicationContext() instanceof IZalbenixApplication)) {
            return;
        }
        IZalbenixApplication iZalbenixApplication = (IZalbenixApplication) context
                .getApplicationContext();
        final ZalbenixHceInterface zalbenix = iZalbenixApplication.getZalbenixManager();

        // The database is opened and the count read on the calling thread even in background mode,
        // so both values are fixed before any task is queued.
        SQLiteHandler.INSTANCE.openSQLite(context);

        int transactionCount = SQLiteHandler.INSTANCE.getSessionRequestCount(); // 세션 요청 수

        int sessionCount = 0;
        // Same arithmetic as send: 0 requests give "01" with "2", 1 gives "01" with "1", and 2 or
        // more give two empty strings.
        if (transactionCount >= 2) {
            // 결제기록 2개 이상은 추가 처리없이 전송패킷만 구성
            sessionCount = 0;
        } else {
            sessionCount = (transactionCount % 2 == 0) ? 2 : 2 - (transactionCount % 2);
        }

        String mobTrDvCd = "";
        String sesKeyCnt = "";

        if (sessionCount == 0) {
            // 결제작업중 2개단위 처리에서 이미 조건완료되어 있음
            mobTrDvCd = "";
        } else {
            mobTrDvCd = "01";
        }

        if (sessionCount != 0) {
            // 결제처리
            sesKeyCnt = String.valueOf(sessionCount);
        }

        DebugLog.d("mobTrDvCd : " + mobTrDvCd + " sesKeyCnt - " + sesKeyCnt);

        if (runBackground) {
            // The copies into final locals are needed because mobTrDvCd and sesKeyCnt are
            // reassigned above, so the anonymous Runnable cannot capture them directly.
            final String mobTrDvCd1 = mobTrDvCd;
            final String sesKeyCnt1 = sesKeyCnt;

            iZalbenixApplication.getNetworkIO().execute(new Runnable() {

                @Override
                public void run() {

                    zalbenix.sendPurseListSync(mobTrDvCd1, sesKeyCnt1, transMultiYn, new ZalbeNixListener() {

                        @Override
                        public void onResult(int requestCode, int responseCode, String responseMessage) {
                            DebugLog.d("requestCode:" + requestCode + ", responseCode:" + responseCode
                                    + ", responseMessage:" + responseMessage);
                            if (callback != null)
                                callback.onComplete(requestCode, responseCode, responseMessage);
                        }
                    });

                }
            });
        } else {
            zalbenix.sendPurseListSync(mobTrDvCd, sesKeyCnt, transMultiYn, new ZalbeNixListener() {

                @Override
                public void onResult(int requestCode, int responseCode, String responseMessage) {
                    DebugLog.d("requestCode:" + requestCode + ", responseCode:" + responseCode
                            + ", responseMessage:" + responseMessage);
                    if (callback != null)
                        callback.onComplete(requestCode, responseCode, responseMessage);
                }
            });
        }
    }

}
