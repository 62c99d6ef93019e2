/*
 * Shows the intro layout, records when it appeared, and starts an IntroHost task with this
 * activity. When afterAppIronTask is called, MainActivity opens once the intro has been visible
 * for at least three seconds, and the intro then finishes. Key presses are swallowed while it is
 * shown, and finishApp closes the whole task instead.
 */
package com.mideren.bustago.view;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.mideren.bustago.R;
import com.mideren.bustago.browser.vo.ReqSetSide;
import com.mideren.bustago.MainActivity;
import com.mideren.bustago.util.AppLog;
import com.mideren.bustago.util.IntroHost;

public class IntroActivity extends AppCompatActivity {

    //region 1. Variables /////////////////////////////////////////////////////////////////////
    private long startTime;

    private final String TAG = "";
    //endregion //////////////////////////////////////////////////////////////////////////////

    //region 3. Activity LifeCycle ////////////////////////////////////////////////////////////////
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppLog.d(TAG, AppLog.M(""), ReqSetSide.i(""));
        setContentView(R.layout.layout_intro);

        // Stored before the IntroHost task starts, so the delay in startMainActivity is measured
        // from this point.
        this.startTime = System.currentTimeMillis();

        new IntroHost(getApplicationContext(), this).execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLog.d(TAG, AppLog.M(""), ReqSetSide.i(""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppLog.d(TAG, AppLog.M(""), ReqSetSide.i(""));
    }
    //endregion ////////////////////////////////////////////////////////////////////////////////////////////////////////////

    //region 4. UI Widget Listener


    private void startMainActivity() {

        AppLog.d(TAG, AppLog.M(""), ReqSetSide.i(""));

        Intent myIntent = new Intent(this, MainActivity.class);
        // Example: if 1200 ms have passed, delayMS becomes 1800; if 4000 ms have passed, delayMS
        // stays 0 and the post runs at once.
        long diffTime = System.currentTimeMillis() - this.startTime;
        long delayMS = 0;

        // keep the intro screen visible for at least 3 seconds
        if (diffTime < 3000) {

            delayMS = 3000 - diffTime;
        }

        // The runnable runs on the looper of the thread that calls this method.
        Handler handler = new Handler(Looper.myLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(myIntent);
                // Finishing removes the intro from the back stack, so Back in MainActivity does
                // not return here.
                finish();
            }
        }, delayMS);
    }

    //endregion ////////////////////////////////////////////////////////////////////////////////////////

    //region 5. Override Backkey
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AppLog.d(TAG, AppLog.M(""), ReqSetSide.i(""));
        // Returning true consumes every key, including Back, so the user cannot leave the intro
        // with a key press.
        return true;
    }
    //endregion ////////////////////////////////////////////////////////////////////////////////////////

    //region 8. 타입페이스 적용
    private Typeface typeface = null;

    private void loadTypeface() {
        // The font is created on the first call only and reused after that.
        if(typeface == null) {
            // Loading Font Face
            typeface =Typeface.createFromAsset(getAssets(),"");
        }
    }
    //endregion 타입페이스 적용

    public void afterAppIronTask() {
        // Goes through startMainActivity so the three-second minimum still applies.
        startMainActivity();
    }

    public void finishApp() {
        AppLog.d(TAG, AppLog.M(""), ReqSetSide.i(""));
        // Sends the task to the background, then finishes this activity and removes the task from
        // the recents list.
        moveTaskToBack(true);
        finishAndRemoveTask();
    }
}
