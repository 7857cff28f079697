/*
 * Logs a user in with a name and password, which can be saved between runs, and opens the home
 * screen on success. onCreate reads the "fail" flag from the intent and the "INFO_Name"
 * preferences, fills the fields from saved values and sets scaled icons on them. The login button
 * checks the network and both fields before calling RequestsManger.loginRequest.
 * loginRequestListener then stores the session details in UILApplication, updates the saved
 * credentials and starts HomeActivity. The second button opens registration, and onDestroy
 * recycles the two icon bitmaps made in initBitmap.
 */
package com.Gardarel.shipping.manager.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.base.BaseActivity;
import com.Gardarel.shipping.manager.base.UILApplication;
import com.Gardarel.shipping.manager.model.User;
import com.Gardarel.shipping.manager.net.RequestListener;
import com.Gardarel.shipping.manager.net.RequestsManger;
import com.Gardarel.shipping.manager.util.ImageUtils;
import com.Gardarel.shipping.manager.util.LogUtil;
import com.Gardarel.shipping.manager.util.ToastUtil;
import com.tencent.bugly.crashreport.CrashReport;

public class LoginActivity extends BaseActivity {

    private CheckBox savePasswordCB;
    private Button btn_login, button2;
    private SharedPreferences userInfo;

    private String pwd;
    private String username;
    private EditText name;
    private EditText password;
    /**
     * Passed through unchanged to HomeActivity on a successful login.
     */
    private boolean fail;
    /**
     * Kept as fields so onDestroy can recycle them, which means initBitmap must have run before
     * onDestroy.
     */
    private Bitmap usernameIconBitmap, passwordIconBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newlogin);
        fail = getIntent().getBooleanExtra("fail", false);
        userInfo = getSharedPreferences("INFO_Name", MODE_PRIVATE);
        initView();
        // Runs after initView because it sets drawables on the name and password fields found
        // there.
        initBitmap();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!usernameIconBitmap.isRecycled()) {
            usernameIconBitmap.recycle();
        }
        if (!passwordIconBitmap.isRecycled()) {
            passwordIconBitmap.recycle();
        }
        System.gc();
    }

    /**
     * 初始化图片
     */
    private void initBitmap() {
        usernameIconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dlzh);
        passwordIconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mima);
        // The icon fields are replaced by what ImageUtils.reduce returns for 50 by 50, and those
        // bitmaps are the ones shown and later recycled.
        usernameIconBitmap = ImageUtils.reduce(usernameIconBitmap, 50, 50, false);
        passwordIconBitmap = ImageUtils.reduce(passwordIconBitmap, 50, 50, false);
        BitmapDrawable usernameDrawable = new BitmapDrawable(getResources(), usernameIconBitmap);
        BitmapDrawable passwordDrawable = new BitmapDrawable(getResources(), passwordIconBitmap);
        //这一步必须要做,否则不会显示.
        usernameDrawable.setBounds(0, 0, usernameDrawable.getMinimumWidth(), usernameDrawable.getMinimumHeight());
        passwordDrawable.setBounds(0, 0, passwordDrawable.getMinimumWidth(), passwordDrawable.getMinimumHeight());
        name.setCompoundDrawables(usernameDrawable, null, null, null);
        password.setCompoundDrawables(passwordDrawable, null, null, null);
    }

    /**
     * @Title: initView
     * @Description: 初始化控件
     */
    void initView() {

        savePasswordCB = (CheckBox) findViewById(R.id.savePasswordCB);

        name = (EditText) findViewById(R.id.editText1);
        password = (EditText) findViewById(R.id.editText2);
        btn_login = (Button) findViewById(R.id.button1);
        button2 = (Button) findViewById(R.id.button2);
        button2.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        // Empty strings are the defaults, so on a first run both fields stay blank.
        username = userInfo.getString("username", "");
        pwd = userInfo.getString("pwd", "");
        if (!TextUtils.isEmpty(username)) {
            name.setText(username);
        }
        if (!TextUtils.isEmpty(pwd)) {
            password.setText(pwd);
        }
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first for any click; this activity registers itself as the listener
        // for both buttons.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.button1:
                if (checkNet(getApplicationContext())) {

                    username = name.getText().toString().trim();
                    pwd = password.getText().toString().trim();
                    // The password is checked before the name, so when both are empty only the
                    // password message shows.
                    if (TextUtils.isEmpty(pwd)) {
                        ToastUtil.TextToast(this, "密码不能为空!");
                    } else if (TextUtils.isEmpty(username)) {
                        ToastUtil.TextToast(this, "用户名不能为空!");
                    } else {
                        // The trimmed values stay in the fields, so the listener saves exactly
                        // what was sent.
                        RequestsManger.loginRequest(this, username, pwd, true, new loginRequestListener());
                    }
                } else {
                    Toast.makeText(this, "网络连接异常，请检查您的网络设置", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.button2:
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    class loginRequestListener implements RequestListener<User> {

        @Override
        public void onSuccess(User fromJson) {
            // A reply with no content stops here, and nothing is saved.
            if (fromJson.content == null) {
                Toast.makeText(LoginActivity.this, "服务器没有返回数据，请稍后", Toast.LENGTH_SHORT).show();
                return;
            }
            LogUtil.e("loginRequestListener"," onSuccess--fromJson.content= "+fromJson.content.toString());
            // A sailor whose shipid is "0" is refused without storing a session, so the user stays
            // on this screen.
            if (TextUtils.equals(fromJson.content.loginType, "sailor") && TextUtils.equals(fromJson.content.shipid, "0")) {
                Toast.makeText(LoginActivity.this, "该船员暂未绑定船舶!", Toast.LENGTH_SHORT).show();
            } else {
                if (fromJson.content != null) {
                    ((UILApplication) getApplication()).setSessionId
                            (fromJson.content.sessionid);
                    ((UILApplication) getApplication()).setLoginType
                            (fromJson.content.loginType);
                    ((UILApplication) getApplication()).setCompanyName(fromJson.content.companyName);
                    ((UILApplication) getApplication()).setShipid(fromJson.content.shipid);
                    ((UILApplication) getApplication()).setShipsName(fromJson.content.shipName);
                }
                // The password is stored only when the box is ticked and removed otherwise; the
                // username is stored in both cases by the write below.
                if (savePasswordCB.isChecked()) {
                    userInfo.edit().putString("username", username).apply();
                    userInfo.edit().putString("pwd", pwd).apply();
                } else {
                    userInfo.edit().remove("pwd").apply();
                }
                userInfo.edit().putString("username", username).apply();
                Log.e("shipSid", fromJson.content.shipid);
                // Crash reporting starts only after a successful login and tags reports with the
                // username.
                CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
                CrashReport.setUserId(username);
                Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                intent.putExtra("fail", fail);
                intent.putExtra("loginType", fromJson.content.loginType);
                startActivity(intent);
                // finish removes the login screen, so pressing back from HomeActivity does not
                // return here.
                finish();
            }

        }


        @Override
        public void onError(String code, String message) {
            // The server's message is shown as it is, and the fields and saved values stay
            // unchanged.
            Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();


        }

    }

}
