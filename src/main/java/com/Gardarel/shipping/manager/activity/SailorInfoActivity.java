/*
 * Shows one employee record for create or edit, sailor or shore staff, and submits it to the
 * server. onCreate binds the views, then initView reads the "id" and "MemberType" extras and wires
 * the listeners. A non-empty id switches to edit mode: the account and phone fields are locked and
 * http loads the record, which SailorInfo copies into the widgets. A single reused Sailor.Content
 * collects form values in getContent when done1 is pressed. That press calls addEmployee when
 * there is no id and updateEmployee otherwise, and on success returns result code 3000. Ship
 * binding goes through ShippingDynamicActivity and comes back in onActivityResult.
 */
package com.Gardarel.shipping.manager.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.base.BaseActivity;
import com.Gardarel.shipping.manager.base.UILApplication;
import com.Gardarel.shipping.manager.model.Sailor;
import com.Gardarel.shipping.manager.model.Ship_list;
import com.Gardarel.shipping.manager.net.BaseJson;
import com.Gardarel.shipping.manager.net.RequestListener;
import com.Gardarel.shipping.manager.net.RequestsManger;
import com.Gardarel.shipping.manager.util.StatusBarCompat;
import com.Gardarel.shipping.manager.widget.ClearEditText;
import com.bigkoo.pickerview.TimePopupWindow;

import java.util.Date;

/**
 * 船员/岸职员工信息
 */
public class SailorInfoActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.imageView1)
    TextView imageView1;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.userName)
    EditText userName;
    @Bind(R.id.phone)
    EditText phone;
    /**
     * Distinct from userName: this widget fills content.name, while userName fills
     * content.username.
     */
    @Bind(R.id.username)
    ClearEditText username;
    @Bind(R.id.man)
    CheckBox man;
    @Bind(R.id.girl)
    CheckBox girl;
    @Bind(R.id.email1)
    ClearEditText email1;
    @Bind(R.id.qq)
    TextView qq;
    @Bind(R.id.managerQQ)
    ClearEditText managerQQ;
    @Bind(R.id.memberstatus1)
    CheckBox memberstatus1;
    @Bind(R.id.memberstatus2)
    CheckBox memberstatus2;
    @Bind(R.id.registerNumber)
    TextView registerNumber;

    @Bind(R.id.leavedate)
    TextView leavedate;
    /**
     * One picker is shared by the hire-date and leave-date fields; each click installs a new
     * listener, so only the field last clicked receives the chosen date.
     */
    TimePopupWindow pwTime;
    @Bind(R.id.fleet_id)
    TextView fleetId;
    @Bind(R.id.done1)
    Button done1;
    @Bind(R.id.rootLin)
    LinearLayout rootLin;
    @Bind(R.id.root)
    LinearLayout root;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.line_phone)
    ClearEditText line_phone;
    @Bind(R.id.total_phone)
    ClearEditText total_phone;
    @Bind(R.id.childCompany)
    TextView childCompany;
    /**
     * Last date chosen in either picker, formatted by UILApplication.getDate.
     */
    private String time;
    /**
     * Taken from the "id" extra; null or empty means a new employee is created, otherwise the
     * record with this id is loaded and updated.
     */
    private String id;
    /**
     * Single object reused for every submit, so values set on an earlier submit, such as gender,
     * stay in it when the matching checkbox is later cleared.
     */
    private Sailor.Content content;
    /**
     * Expected to be "sailor" or "bankStaff"; any other value keeps the default layout and titles.
     */
    private String MemberType;
    private String shipsId;
    private String shipsName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.anzhiyuangong_info);
        // Content is an inner class, so it needs a Sailor instance to be created. It must exist
        // before initView, which writes shipsId into it for sailors.
        content = new Sailor().new Content();

        StatusBarCompat.compat(this, Color.parseColor("#1A428A"));
        // Must follow setContentView and precede initView, which uses the bound views.
        ButterKnife.bind(this);

        initView();
        // id is only known after initView has read the intent, so this check has to come after
        // that call.
        if (!TextUtils.isEmpty(id)) {
            userName.setEnabled(false);
            userName.setBackgroundColor(Color.TRANSPARENT);
            phone.setEnabled(false);
            phone.setBackgroundColor(Color.TRANSPARENT);
            http();
        }
    }

    /** 初始化 */
    private void initView() {
        id = getIntent().getStringExtra("id");
        MemberType = getIntent().getStringExtra("MemberType");
        if (TextUtils.equals(MemberType,"sailor")) {
            titleText.setText("船员详情");
            shipsId = getIntent().getStringExtra("shipsId");
            content.shipsId = shipsId;
            title.setText("船员信息");
            rootLin.setVisibility(View.GONE);
            root.setVisibility(View.GONE);
            childCompany.setText("绑 定 船 舶 :");
            fleetId.setBackgroundResource(R.drawable.mycentry_textview);
        }else if (TextUtils.equals(MemberType,"bankStaff")){
            titleText.setText("岸职员工详情");
        }
        done1.setText("提交");
        done1.setOnClickListener(this);
        imageView1.setOnClickListener(this);
        fleetId.setOnClickListener(this);
        registerNumber.setOnClickListener(this);
        leavedate.setOnClickListener(this);

        man.setOnCheckedChangeListener(onCheckedChangeListener);
        girl.setOnCheckedChangeListener(onCheckedChangeListener);
        memberstatus1.setOnCheckedChangeListener(onCheckedChangeListener);
        memberstatus2.setOnCheckedChangeListener(onCheckedChangeListener);

        pwTime = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);
    }

    /** 获取船员详情 */
    private void http() {
        // The reply is handled on the SailorInfo listener, which fills the form.
        RequestsManger.getEmployeeById(this, id, new SailorInfo());
    }

    /**
     * Makes each pair behave like a radio group: checking one box clears its partner, while
     * unchecking leaves both clear. Clearing the partner fires this listener again with isChecked
     * false, which does nothing, so there is no loop.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.man: // 男
                    if (isChecked) {
                        girl.setChecked(false);
                    }
                    break;

                case R.id.girl: // 女
                    if (isChecked) {
                        man.setChecked(false);
                    }
                    break;

                case R.id.memberstatus1: // 在职
                    if (isChecked) {
                        memberstatus2.setChecked(false);
                    }
                    break;

                case R.id.memberstatus2: // 离职
                    if (isChecked) {
                        memberstatus1.setChecked(false);
                    }
                    break;
            }
        }
    };

    /**
     * Copies the current widget values into the shared content object and returns that same
     * object.
     */
    private Sailor.Content getContent(){
        content.id = id;
        content.username = userName.getText().toString().trim();
        content.mobile = phone.getText().toString().trim();
        content.name = username.getText().toString().trim();
        // Gender is sent as "0" or "1". If neither box is checked, the value from an earlier call,
        // or the field's initial value, is kept.
        if (man.isChecked()) {
            content.gender = "0";
        }
        if (girl.isChecked()) {
            content.gender = "1";
        }
        content.email = email1.getText().toString().trim();
        content.qq = managerQQ.getText().toString().trim();
        if (memberstatus1.isChecked()) {
            content.memberstatus = "0";
        }
        if (memberstatus2.isChecked()) {
            content.memberstatus = "1";
        }
        // Dates are sent exactly as shown in the text views, that is, in the
        // UILApplication.getDate format or as loaded from the server.
        content.hiredate = registerNumber.getText().toString().trim();
        content.leavedate = leavedate.getText().toString().trim();
        content.type = MemberType;
        // The two phone fields are read only for shore staff; for sailors their layout area is
        // hidden in initView.
        if (TextUtils.equals(MemberType,"bankStaff")){
            content.contactNumber = line_phone.getText().toString().trim();
            content.aContactNumber = total_phone.getText().toString().trim();
        }
        return content;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView1: // 退出
                finish();
                break;
            case R.id.fleet_id: // 绑定船舶
                // For "bankStaff" this case ends at the break below and does nothing. For "sailor"
                // it opens the ship picker with request code 2000, and "intent" 10 asks that
                // activity to return a selection. For any other type no break is reached, so the
                // code runs on into the hire-date case.
                if (!TextUtils.equals(MemberType,"bankStaff")) {
                    if (TextUtils.equals(MemberType, "sailor")) { // 有船舶
                        Intent intent = new Intent(this, ShippingDynamicActivity.class);
                        intent.putExtra("intent", 10); // 选择船舶返回数据
                        startActivityForResult(intent, 2000);
                        break;
                    }
                } else {
                    break;
                }
                // 其他类型继续执行入职时间选择
            case R.id.registerNumber: // 入职时间
                // The picker is reset to today before each showing, and a new listener replaces
                // the one left by the other date field.
                pwTime.setTime(new Date());
                pwTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date) {
                        time = UILApplication.getDate(date);
                        registerNumber.setText(time);
                    }
                });
                pwTime.showAtLocation(registerNumber, Gravity.BOTTOM, 0, 0, new Date());
                break;
            case R.id.leavedate: // 离职时间
                pwTime.setTime(new Date());
                pwTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date) {
                        time = UILApplication.getDate(date);
                        leavedate.setText(time);
                    }
                });
                pwTime.showAtLocation(leavedate, Gravity.BOTTOM, 0, 0, new Date());
                break;
            case R.id.done1: // 提交
                // The same id field decides create versus update; on either success result code
                // 3000 is set with an empty intent before finishing.
                if (TextUtils.isEmpty(id)) {
                    RequestsManger.addEmployee(this, getContent(), new RequestListener<BaseJson>(){

                        @Override
                        public void onSuccess(BaseJson fromJson) {
                            Toast.makeText(SailorInfoActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            setResult(3000, intent);
                            finish();
                        }

                        @Override
                        public void onError(String code, String message) {
                            Snackbar.make(userName, message, Snackbar.LENGTH_SHORT).show();
                        }
                    });
                }else {
                    RequestsManger.updateEmployee(this, getContent(), new RequestListener<BaseJson>(){

                        @Override
                        public void onSuccess(BaseJson fromJson) {
                            Toast.makeText(SailorInfoActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent();
                            setResult(3000, intent);
                            finish();
                        }

                        @Override
                        public void onError(String code, String message) {
                            Snackbar.make(userName, message, Snackbar.LENGTH_SHORT).show();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Handles the reply to getEmployeeById by copying the first record into the form. The local
     * content shadows the activity field, so loaded values reach the field only when getContent
     * later reads the widgets back.
     */
    class SailorInfo implements RequestListener<Sailor> {

        @Override
        public void onSuccess(Sailor fromJson) {
            // Expects the reply to hold at least one record; get(0) throws on an empty list.
            Sailor.Content content = fromJson.content.get(0);
            // The record stores only the ship id, so a second request fetches the ship name for
            // display. The id itself is not copied into the activity's content.
            if (!TextUtils.isEmpty(content.shipsId))
                httpforShip(content.shipsId);
            userName.setText(content.username);
            phone.setText(content.mobile);
            username.setText(content.name);
            // Loaded values are matched as "male"/"female" and "onjob"/"offjob". Any other value
            // leaves both boxes of that pair unchecked.
            if (TextUtils.equals(content.gender,"male")) {
                man.setChecked(true);
            }else if (TextUtils.equals(content.gender,"female")) {
                girl.setChecked(true);
            }
            email1.setText(content.email);
            managerQQ.setText(content.qq);
            if (TextUtils.equals(content.memberstatus,"onjob")) {
                memberstatus1.setChecked(true);
            }else if (TextUtils.equals(content.memberstatus,"offjob")) {
                memberstatus2.setChecked(true);
            }
            registerNumber.setText(content.hiredate);
            leavedate.setText(content.leavedate);
            line_phone.setText(content.contactNumber);
            total_phone.setText(content.aContactNumber);
        }

        private void httpforShip(String shipsid) {
            RequestsManger.getShipName(SailorInfoActivity.this, shipsid, new RequestListener<Ship_list>() {

                @Override
                public void onSuccess(Ship_list fromJson) {
                    // Shows the name of the first ship in the reply; an empty list would make
                    // get(0) throw.
                    fleetId.setText(fromJson.content.get(0).shipsName);
                }

                @Override
                public void onError(String code, String message) {

                }
            });
        }

        @Override
        public void onError(String code, String message) {
            Snackbar.make(userName, message, Snackbar.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned intent overwrites shipsId and shipsName, whatever the request code was, and
        // the new id is stored in content so that it is sent on the next submit.
        if (data != null) {
            shipsId = data.getStringExtra("shipsId");
            shipsName = data.getStringExtra("shipsName");
            content.shipsId = shipsId;
        }
        // The field text changes only when the result code is 2000; other codes keep the stored id
        // but leave the displayed ship name unchanged.
        switch (resultCode) {
            case 2000: // 绑定船
                fleetId.setText(shipsName);
                break;

        }

    }

}
