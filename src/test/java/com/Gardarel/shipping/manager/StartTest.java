package com.Gardarel.shipping.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.Gardarel.shipping.manager.activity.HomeActivity;
import com.Gardarel.shipping.manager.activity.HuanyingActivity;
import com.Gardarel.shipping.manager.activity.LoginActivity;
import com.Gardarel.shipping.manager.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start as the host runs it: the manifest's launcher, the guide, the hub and the login. */
public class StartTest extends AppTest {

    private Intent launcher() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        return launch;
    }

    /** The splash waits two seconds, then opens what it decided on. */
    private Intent afterSplash() {
        WelcomeActivity welcome = start(WelcomeActivity.class, launcher());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(welcome).getNextStartedActivity();
    }

    /** A first run shows the guide; its last page opens the hub, which opens the login. */
    @Test
    public void firstRunGoesThroughTheGuideToLogin() {
        Intent guideIntent = afterSplash();
        assertEquals(HuanyingActivity.class.getName(), guideIntent.getComponent().getClassName());
        ActivityController<HuanyingActivity> controller = Robolectric.buildActivity(HuanyingActivity.class, guideIntent).setup();
        ((ViewPager) controller.get().findViewById(R.id.vp)).setCurrentItem(2);
        settle();
        // The system recreates the guide, as on a rotation; its pages come back as they were.
        HuanyingActivity guide = controller.recreate().get();
        settle();
        View first = guide.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp + ":0").getView();
        View last = guide.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp + ":2").getView();
        assertEquals(View.GONE, first.findViewById(R.id.btn).getVisibility());
        assertEquals(View.VISIBLE, last.findViewById(R.id.btn).getVisibility());
        click(last, R.id.btn);
        HomeActivity home = next(guide, HomeActivity.class);
        next(home, LoginActivity.class);
    }

    /** After the first run the splash goes straight to the hub; an upgrade shows the guide again. */
    @Test
    public void laterRunsSkipTheGuideUntilAnUpgrade() {
        afterSplash();
        assertEquals(HomeActivity.class.getName(), afterSplash().getComponent().getClassName());

        app.getSharedPreferences("welcomeState", Context.MODE_PRIVATE).edit().putInt("version", 0).apply();
        assertEquals(HuanyingActivity.class.getName(), afterSplash().getComponent().getClassName());
        assertTrue(app.getSharedPreferences("welcomeState", Context.MODE_PRIVATE).getInt("version", 0) == 1);
    }
}
