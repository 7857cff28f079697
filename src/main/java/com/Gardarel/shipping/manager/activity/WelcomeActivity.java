/*
 * Splash screen that fades its layout in, waits two seconds, then opens HomeActivity or, on the
 * first launch or after an app upgrade, HuanyingActivity. The first-launch flag and the stored
 * version are read from the "welcomeState" preferences in onCreate. The delayed task compares them
 * with the installed versionCode, and on the HuanyingActivity path stores the new values through
 * SharedPreferencesUtil.
 */
package com.Gardarel.shipping.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.base.BaseActivity;
import com.Gardarel.shipping.manager.util.LogUtil;
import com.Gardarel.shipping.manager.util.SharedPreferencesUtil;

public class WelcomeActivity extends BaseActivity {
    /**
     * Used only to log how long the splash took, from onCreate to the start of the next screen.
     */
    private long lastTime, firstTime;
    protected Bundle mBundle;
    private SharedPreferences sp;
    private boolean isFirst;
    private Context mContext;
    private Intent mIntent;
    private int versionCode;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);
        mContext = this;
        AlphaAnimation aa = new AlphaAnimation(0.2F, 1.0f);
        aa.setDuration(1500);
        View view = findViewById(R.id.ll_welcome);
        view.setAnimation(aa);

        sp = getSharedPreferences("welcomeState", Context.MODE_PRIVATE);
        isFirst = sp.getBoolean("isFirst", true);
        // With no stored version the default is 1, the same value getAppVersion falls back to.
        versionCode = sp.getInt("version", 1);
        firstTime = System.currentTimeMillis();
        noNetStart(2000);
    }

    /**
     * 无网络启动等待界面
     * @param delayMillis
     */
    private void noNetStart(long delayMillis) {
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                int currentVersion = getAppVersion();
                // Example: stored version 3 and installed 4 gives 4 <= 3 false, so
                // HuanyingActivity opens even though isFirst is false.
                if (!isFirst && currentVersion <= versionCode) {
                    mIntent = new Intent(WelcomeActivity.this, HomeActivity.class);
                    startActivity(mIntent);
                    finish();
                } else {
                    SharedPreferencesUtil.saveFirstWelcome(mContext, false);
                    SharedPreferencesUtil.saveVersion(mContext, currentVersion);
                    mIntent = new Intent(WelcomeActivity.this, HuanyingActivity.class);
                    startActivity(mIntent);
                    finish();
                }
                lastTime = System.currentTimeMillis();
                long delayTime = (lastTime - firstTime);
                LogUtil.e("home", delayTime + "");
            }
        }, delayMillis);
    }

    @Override protected void onResume() {
        super.onResume();
    }

    @Override protected void onPause() {
        super.onPause();
    }

    /**
     * Returning false leaves touches unconsumed, so tapping does not skip the wait.
     */
    @Override public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    //获取版本
    public int getAppVersion() {
        PackageManager pm = getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the package lookup fails, 1 is returned, so no upgrade is detected against the
        // default stored version.
        return 1;
    }
}
