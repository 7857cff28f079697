/*
 * Shows the signed-in account's name, email and phone, lets the user change the password, and
 * offers logout. Setup runs in order: onAttach keeps the host as HomeActivity, onCreate borrows
 * the host's SharedPreferences, and onCreateView binds the views and calls initView. initView
 * installs the listeners and sends a member request whose UserListener fills the text views. A
 * password change checks the typed current password against the stored "pwd" entry and the new
 * password against its confirmation, then sends an edit request. On success it stores the new
 * value. Logout clears the same preferences and opens LoginActivity.
 */
package com.Gardarel.shipping.manager.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.activity.HomeActivity;
import com.Gardarel.shipping.manager.activity.LoginActivity;
import com.Gardarel.shipping.manager.model.User;
import com.Gardarel.shipping.manager.net.BaseJson;
import com.Gardarel.shipping.manager.net.RequestListener;
import com.Gardarel.shipping.manager.net.RequestsManger;
import com.Gardarel.shipping.manager.widget.ClearEditText;

public class MyCenterFragment extends Fragment implements View.OnClickListener{

    /**
     * Inflated only once and kept, so later onCreateView calls reuse it and only rebind the
     * fields.
     */
    private View view;
    @Bind(R.id.title) TextView title;
    @Bind(R.id.userName) TextView userName;
    @Bind(R.id.email) TextView email;
    @Bind(R.id.phone) TextView phone;
    @Bind(R.id.password) ClearEditText password;
    @Bind(R.id.newPassword) ClearEditText  newPassword;
    @Bind(R.id.confirmPass) EditText confirmPass;
    @Bind(R.id.checkbox) CheckBox checkbox;
    @Bind(android.R.id.button1) Button button1;
    @Bind(android.R.id.background) LinearLayout background;
    @Bind(R.id.cancel) TextView cancel;

    /**
     * This is the host activity's own SharedPreferences reference, so a clear or a put here
     * changes what HomeActivity sees too.
     */
    private SharedPreferences userInfo;
    private HomeActivity context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException under any other host. onCreate and the listeners
        // depend on HomeActivity's userInfo and close members.
        this.context= (HomeActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This relies on onAttach having run first, which the fragment lifecycle ensures.
        userInfo = context.userInfo;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == view) {
            view = inflater.inflate(R.layout.mycenter, null);
        }
        // Binding runs on every view creation because onDestroyView unbinds the fields.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        cancel.setText("注销");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context).setTitle("提示");
                dialogBuilder.setMessage("你确定要注销该帐号吗?");
                dialogBuilder.setNegativeButton("取消", null);
                dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // finish() only schedules the host's end, so the fragment is still
                        // attached when startActivity runs below.
                        context.finish();
                        // commit() writes synchronously and removes every entry, including the
                        // stored "pwd", before the login screen is started.
                        userInfo.edit().clear().commit();
                        Intent i = new Intent(context, LoginActivity.class);
                        i.putExtra("fail", false);
                        startActivity(i);
                    }
                });
                dialogBuilder.show();
            }
        });

        title.setText("帐号中心");
        // Listeners are installed before the request is sent, and the response fills fields that
        // are already bound.
        initListener();
        
        //网络请求
        httpInfo();
    }

    private void httpInfo() {
        RequestsManger.memberList(context,new UserListener());
    }

    /**
     * onSuccess copies username, email and mobile from the response content into the three text
     * views. onError does nothing, so the views keep their layout text.
     */
    class UserListener implements RequestListener<User>{
        @Override
        public void onSuccess(User fromJson) {
            // The response can arrive after onDestroyView has nulled the fields. Checking one
            // field is enough because unbind clears them all together.
            if (userName == null) return;
            userName.setText(fromJson.content.username);
            email.setText(fromJson.content.email);
            phone.setText(fromJson.content.mobile);
        }

        @Override
        public void onError(String code, String message) {

        }
    }

    /**
     * Only button1 is registered with this listener, so it is the only case handled.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case android.R.id.button1://确定
                String pass = password.getText().toString().trim();
                String newpass= newPassword.getText().toString().trim();
                String confirms= confirmPass.getText().toString().trim();
                // A missing entry reads as "", so with no stored password an empty
                // current-password field passes. Example: stored "abc" and typed " abc " trims to
                // "abc", which matches.
                String oldPsd = userInfo.getString("pwd", "");
                if (!TextUtils.equals(pass,oldPsd)){
                    Snackbar.make(button1,"当前密码不正确",Snackbar.LENGTH_SHORT).show();
                } else if (!TextUtils.equals(newpass,confirms)){
                    Snackbar.make(button1,"两次密码不正确",Snackbar.LENGTH_SHORT).show();
                } else {
                    // newpass is never reassigned, so the anonymous listener can capture it and
                    // store it on success.
                    RequestsManger.memberedit(getActivity(), newpass, confirms, new RequestListener<BaseJson>() {
                        @Override
                        public void onSuccess(BaseJson fromJson) {
                            Snackbar.make(newPassword,"修改成功",Snackbar.LENGTH_SHORT).show();
                            // The stored value becomes the password that the next change is
                            // checked against.
                            userInfo.edit().putString("pwd", newpass).commit();
                        }

                        @Override
                        public void onError(String code, String message) {
                            Snackbar.make(newPassword,message,Snackbar.LENGTH_SHORT).show();
                        }
                    });
                }
                break;
        }
    }

    private void initListener() {
        button1.setOnClickListener(this);

        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows all three fields as plain text. Unchecked restores the password
                // variation, which masks them again.
                if (isChecked){
                    password.setInputType(InputType.TYPE_CLASS_TEXT);
                    newPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                    confirmPass.setInputType(InputType.TYPE_CLASS_TEXT);
                }else {
                    password.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    newPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    confirmPass.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
        background.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The first focused field in this fixed order is chosen, or null if none has
                // focus, and passed to the host's close method.
                context.close(phone.isFocused()?phone:
                        email.isFocused()?email:
                                userName.isFocused()?userName:
                                        password.isFocused()?password:
                                                newPassword.isFocused()?newPassword:
                                                        confirmPass.isFocused()?confirmPass:
                                                                null);
                // Returning false leaves the touch unconsumed, so the event still reaches the rest
                // of the view's handling.
                return false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the bound fields are nulled. The cached view stays for the next onCreateView.
        ButterKnife.unbind(this);
    }
}
