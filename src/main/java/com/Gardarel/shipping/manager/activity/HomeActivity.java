/*
 * Main screen with a bottom bar of five tabs, each a LinearLayout with an icon and a label that
 * swaps a fragment into one container. onCreate either logs in again with saved credentials or
 * takes the login type from the launching intent, then builds the views. Selection of the first
 * tab always goes through a Handler message, so it runs after onCreate has finished setting up
 * views, the fragment manager and the dialog. The login type decides which tabs are enabled, and
 * every tab switch checks that set first. Back must be pressed twice within two seconds to exit.
 */
package com.Gardarel.shipping.manager.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.base.UILApplication;
import com.Gardarel.shipping.manager.fragment.CompanyFragment;
import com.Gardarel.shipping.manager.fragment.FleetFragment;
import com.Gardarel.shipping.manager.fragment.HomeFragment;
import com.Gardarel.shipping.manager.fragment.MyCenterFragment;
import com.Gardarel.shipping.manager.fragment.OperatingFragment;
import com.Gardarel.shipping.manager.model.User;
import com.Gardarel.shipping.manager.net.RequestListener;
import com.Gardarel.shipping.manager.net.RequestsManger;
import com.Gardarel.shipping.manager.util.DisplayUtil;
import com.Gardarel.shipping.manager.util.StatusBarCompat;
import com.umeng.update.UmengUpdateAgent;

import java.lang.ref.WeakReference;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds the activity only weakly, so a pending message does not keep a finished activity in
     * memory. Messages arriving after it is collected are dropped.
     */
    private static class HandlerExtension extends Handler {
        WeakReference<HomeActivity> mActivity;

        HandlerExtension(HomeActivity activity) {
            mActivity = new WeakReference<HomeActivity>(activity);
        }

        /**
         * what == 1 follows a successful background login, which has just set loginType, so the
         * enabled tabs are recomputed before tab 0 is shown. what == 2 follows a login that
         * already happened elsewhere, whose loginType was read before initView computed the tabs.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HomeActivity theActivity = mActivity.get();
            if (theActivity == null || msg == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    theActivity.enabledTabs = theActivity.index();
                    theActivity.setChoiceItem(0);
                    break;
                case 2:
                    theActivity.setChoiceItem(0);
                    break;
            }

        }
    }

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always lands in the hint branch.
     */
    private long firstTime;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            // Example: a press at time t shows the hint and records t. A press at t + 1500 exits,
            // while a press at t + 2500 shows the hint again and records the new time.
            if ((secondTime - this.firstTime) > 2000) {
                Snackbar.make(lin4, "在按一次退出程序", Snackbar.LENGTH_SHORT).show();
                this.firstTime = secondTime;
                return true;
            } else {
                // After asking the application to exit, control still falls through to
                // super.onKeyUp.
                UILApplication.instance.AppExit(this);
            }
        }
        return super.onKeyUp(keyCode, event);
    }


    private Bundle bundle;
    /**
     * Tab indexes from 0 to 4 that the user may open. Both setChoiceItem and clearChoice read it,
     * so it must be set before either runs.
     */
    private int[] enabledTabs;
    /**
     * Taken from the launching intent, defaulting to true when absent. True means this screen must
     * establish the login itself, and false means the caller already logged in and passed
     * loginType.
     */
    private boolean fail;
    /**
     * Normal icons, indexed by tab. Index i belongs to lin(i+1), image(i+1) and text(i+1), and
     * icons_postion holds the selected icon at the same index.
     */
    private int[] icons = new int[]{R.drawable.shouye, R.drawable.yunying, R.drawable.gongsi, R.drawable.chuandui, R.drawable.zhanghao};
    private int[] icons_postion = new int[]{R.drawable.shouye_down, R.drawable.yunying_down, R.drawable.gongsi_down, R.drawable.chuandui_down, R.drawable.zhanghao_down};

    private UILApplication application;
    @Bind(R.id.image1)
    ImageView image1;
    @Bind(R.id.image2)
    ImageView image2;
    @Bind(R.id.image3)
    ImageView image3;
    @Bind(R.id.image4)
    ImageView image4;
    @Bind(R.id.image5)
    ImageView image5;
    @Bind(R.id.lin1)
    LinearLayout lin1;
    @Bind(R.id.lin2)
    LinearLayout lin2;
    @Bind(R.id.lin3)
    LinearLayout lin3;
    @Bind(R.id.lin4)
    LinearLayout lin4;
    @Bind(R.id.lin5)
    LinearLayout lin5;
    @Bind(R.id.text1)
    TextView text1;
    @Bind(R.id.text2)
    TextView text2;
    @Bind(R.id.text3)
    TextView text3;
    @Bind(R.id.text4)
    TextView text4;
    @Bind(R.id.text5)
    TextView text5;

    /**
     * Each fragment is created on the first visit to its tab and then only hidden or shown. Null
     * means that tab has not been opened yet.
     */
    private HomeFragment homeFragment;
    private OperatingFragment operatingFragment;
    private CompanyFragment companyFragment;
    private FleetFragment fleetFragment;
    private MyCenterFragment myCenterFragment;
    public String loginType;

    public int tabBarHeight;
    @Bind(R.id.rootLin)
    LinearLayout rootLin;


    public SharedPreferences userInfo;

    /**
     * Created during field initialisation on the thread that builds the activity, so sent messages
     * are handled on that thread's queue once onCreate returns.
     */
    private HandlerExtension handler = new HandlerExtension(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The intent extra has to be read before httpForLogin, which branches on it.
        fail = getIntent().getBooleanExtra("fail", true);
        userInfo = getSharedPreferences("INFO_Name", MODE_PRIVATE);
        // Runs before setContentView and initView. That works only because every branch either
        // finishes the activity, starts an asynchronous request or posts a message, and none of
        // them touches views directly.
        httpForLogin();
        setContentView(R.layout.activity_home);
        // Asks the Umeng update agent to check for a new version on any network type, not only
        // Wi-Fi.
        UmengUpdateAgent.update(this);
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.forceUpdate(this);

        StatusBarCompat.compat(this, ContextCompat.getColor(this, R.color.statusbar));
        application = ((UILApplication) getApplication());
        // Fields annotated with @Bind are null until this call, so initView must come after it.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Three cases. With a saved username and fail true, the saved credentials are sent again. With
     * no saved username and fail true, the login screen opens and this activity finishes. With
     * fail false, loginType comes from the intent and tab 0 is shown.
     */
    private void httpForLogin() {
        if (!TextUtils.isEmpty(userInfo.getString("username", "")) && fail) {

            RequestsManger.loginRequest(this, userInfo.getString("username", ""), userInfo.getString("pwd", ""),
                    true, new RequestListener<User>() {
                        @Override
                        public void onSuccess(User fromJson) {
                            // A response without content counts as a failed login, which wipes the
                            // saved credentials and goes to the login screen.
                            if (fromJson.content == null) {
                                onError("", "");
                                return;
                            }
                            ((UILApplication) HomeActivity.this.getApplication()).setSessionId(fromJson.content.sessionid);
                            ((UILApplication) HomeActivity.this.getApplication()).setLoginType(fromJson.content.loginType);
                            ((UILApplication) HomeActivity.this.getApplication()).setCompanyName(fromJson.content.companyName);
                            ((UILApplication) HomeActivity.this.getApplication()).setShipid(fromJson.content.shipid);
                            ((UILApplication) HomeActivity.this.getApplication()).setShipsName(fromJson.content.shipName);
                            // Must be set before the message is sent, because handling message 1
                            // calls index(), which reads loginType.
                            HomeActivity.this.loginType = fromJson.content.loginType;
                            handler.sendEmptyMessage(1);
                        }

                        @Override
                        public void onError(String code, String message) {

                            // Clears every entry in the INFO_Name preferences, not just username
                            // and pwd.
                            userInfo.edit().clear().apply();
                            Intent i = new Intent(HomeActivity.this, LoginActivity.class);
                            // Passing fail=false tells the next screen this is a failed automatic
                            // login.
                            i.putExtra("fail", false);
                            startActivity(i);
                            finish();
                        }
                    });


        } else if (fail) {
            // No saved username means there is nothing to retry, so the user goes straight to the
            // login screen.
            startActivity(new Intent(HomeActivity.this, LoginActivity.class));
            finish();
        } else {
            // Read before initView runs, so the index() call in initView already sees this login
            // type.
            loginType = getIntent().getStringExtra("loginType");
            handler.sendEmptyMessage(2);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    public void close(View v) {
        if (v != null) {
            application.close(v);
        }
    }

    /**
     * Hides only the fragments already created. Hiding all of them before showing one keeps
     * exactly one visible in the shared container.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (operatingFragment != null) {
            transaction.hide(operatingFragment);
        }
        if (companyFragment != null) {
            transaction.hide(companyFragment);
        }
        if (fleetFragment != null) {
            transaction.hide(fleetFragment);
        }
        if (myCenterFragment != null) {
            transaction.hide(myCenterFragment);
        }
    }

    // Tabs the current login type may use; the other tabs are greyed out and disabled
    public int[] index() {

        // Example: for "bankStaff" the result is {0, 1, 4}, and lin3 and lin4 are greyed and
        // disabled. Tabs disabled by an earlier call are not re-enabled by a later one.
        int[] enabledTabs = null;
        if (TextUtils.equals(loginType, "sailor")) {
            enabledTabs = new int[]{0, 4};
            lin2.setBackgroundResource(android.R.color.darker_gray);
            lin2.setEnabled(false);
            lin3.setBackgroundResource(android.R.color.darker_gray);
            lin3.setEnabled(false);
            lin4.setBackgroundResource(android.R.color.darker_gray);
            lin4.setEnabled(false);
        } else if (TextUtils.equals(loginType, "bankStaff")) {
            enabledTabs = new int[]{0, 1, 4};
            lin3.setBackgroundResource(android.R.color.darker_gray);
            lin3.setEnabled(false);
            lin4.setBackgroundResource(android.R.color.darker_gray);
            lin4.setEnabled(false);

        } else {
            // Any other value, including a null loginType while a background login is still
            // pending, enables all five tabs.
            enabledTabs = new int[]{0, 1, 2, 3, 4};
        }
        return enabledTabs;
    }


    public AlertDialog.Builder dialogBuilder;

    /**
     * Reloads the company tab only if that fragment has been created, meaning the tab has been
     * opened at least once.
     */
    public void onRefresh() {
        if (companyFragment != null)
            companyFragment.http();

    }

    /**
     * Linear scan of the array. A null array throws NullPointerException, so callers rely on
     * enabledTabs having been set.
     */
    public static boolean contains(int[] arr, int targetValue) {
        for (int s : arr) {
            if (s == targetValue)
                return true;
        }
        return false;
    }

    /**
     * Index 0 to 4 matches lin1 to lin5. A disabled index shows the permission dialog and changes
     * nothing else. An enabled index resets the enabled tabs, hides the fragments, then highlights
     * and shows the chosen one.
     */
    public void setChoiceItem(int index) {


        if (!contains(enabledTabs, index)) {

            dialogBuilder.show();
        } else {

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // clearChoice resets only enabled tabs, so disabled ones keep the grey background set
            // by index().
            clearChoice();
            hideFragments(transaction);
            switch (index) {
                case 0:
                    lin1.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    image1.setImageResource(icons_postion[0]);
                    text1.setTextColor(Color.WHITE);
                    // The first visit adds the fragment to the container with id viewPager. Later
                    // visits only show the existing instance, so its state and views survive tab
                    // switches.
                    if (homeFragment == null) {
                        homeFragment = new HomeFragment();
                        transaction.add(R.id.viewPager, homeFragment);
                    } else {
                        transaction.show(homeFragment);
                    }
                    break;
                case 1:
                    lin2.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    image2.setImageResource(icons_postion[1]);
                    text2.setTextColor(Color.WHITE);
                    if (operatingFragment == null) {
                        operatingFragment = new OperatingFragment();
                        // Only the operating tab receives the activity's Bundle, created in
                        // initView.
                        operatingFragment.setArguments(bundle);
                        transaction.add(R.id.viewPager, operatingFragment);
                    } else {
                        transaction.show(operatingFragment);
                    }
                    break;
                case 2:
                    lin3.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    image3.setImageResource(icons_postion[2]);
                    text3.setTextColor(Color.WHITE);
                    if (companyFragment == null) {
                        companyFragment = new CompanyFragment();
                        transaction.add(R.id.viewPager, companyFragment);
                    } else {
                        transaction.show(companyFragment);
                    }
                    break;
                case 3:
                    lin4.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    image4.setImageResource(icons_postion[3]);
                    text4.setTextColor(Color.WHITE);
                    if (fleetFragment == null) {
                        fleetFragment = new FleetFragment();
                        transaction.add(R.id.viewPager, fleetFragment);
                    } else {
                        transaction.show(fleetFragment);
                    }
                    break;
                case 4:
                    lin5.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    image5.setImageResource(icons_postion[4]);
                    text5.setTextColor(Color.WHITE);
                    if (myCenterFragment == null) {
                        myCenterFragment = new MyCenterFragment();
                        transaction.add(R.id.viewPager, myCenterFragment);
                    } else {
                        transaction.show(myCenterFragment);
                    }
                    break;
                default:
                    break;
            }
            // commitAllowingStateLoss lets the switch go through even if the activity's state has
            // already been saved, as can happen when a delayed message arrives. In that case the
            // change may not survive a restore.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Puts every enabled tab back to its unselected look: normal icon, white background and black
     * text.
     */
    public void clearChoice() {
        if (contains(enabledTabs, 0)) {
            image1.setImageResource(icons[0]);
            lin1.setBackgroundColor(Color.WHITE);
            text1.setTextColor(Color.BLACK);
        }
        if (contains(enabledTabs, 1)) {
            image2.setImageResource(icons[1]);
            lin2.setBackgroundColor(Color.WHITE);
            text2.setTextColor(Color.BLACK);
        }
        if (contains(enabledTabs, 2)) {
            image3.setImageResource(icons[2]);
            lin3.setBackgroundColor(Color.WHITE);
            text3.setTextColor(Color.BLACK);
        }
        if (contains(enabledTabs, 3)) {
            image4.setImageResource(icons[3]);
            lin4.setBackgroundColor(Color.WHITE);
            text4.setTextColor(Color.BLACK);
        }
        if (contains(enabledTabs, 4)) {
            image5.setImageResource(icons[4]);
            lin5.setBackgroundColor(Color.WHITE);
            text5.setTextColor(Color.BLACK);
        }

    }

    private FragmentManager fragmentManager;

    /**
     * Runs after ButterKnife.bind. It prepares what the later Handler message needs for
     * setChoiceItem: enabledTabs, fragmentManager and dialogBuilder.
     */
    private void initView() {
        tabBarHeight = DisplayUtil.getViewHeight(rootLin);
        bundle = new Bundle();

        // Tabs are computed from whatever loginType holds at this moment. When a background login
        // is pending, message 1 recomputes them later.
        enabledTabs = index();
        fragmentManager = getSupportFragmentManager();
        lin1.setOnClickListener(this);
        lin2.setOnClickListener(this);
        lin3.setOnClickListener(this);
        lin4.setOnClickListener(this);
        lin5.setOnClickListener(this);

        // The builder is kept and reused. Each dialogBuilder.show() call in setChoiceItem creates
        // and shows a new dialog, whose only button closes it.
        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("提示");
        dialogBuilder.setMessage("对不起，您的职位不可以使用该功能！");
        dialogBuilder.setPositiveButton("确定",null);

    }

    /**
     * Maps each tab container's id to its index. Clicks from views without one of these ids are
     * ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin1:
                setChoiceItem(0);
                break;
            case R.id.lin2:
                setChoiceItem(1);
                break;
            case R.id.lin3:
                setChoiceItem(2);
                break;
            case R.id.lin4:
                setChoiceItem(3);
                break;
            case R.id.lin5:
                setChoiceItem(4);
                break;
        }
    }
}
