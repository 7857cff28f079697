/*
 * Drives one page of a four-page sign-up flow inside PersonActivity, with the "type" argument (1
 * to 4) choosing the layout, its setup method and its click listener. Pages one to three validate
 * their inputs, copy them into the Register object taken from the activity, and call
 * activity.setChoiceItem to move to the next or previous item. Page three can also request an SMS
 * code through RequestsManger, which fills msgCode and starts the resend countdown, and it submits
 * the whole Register once the typed code matches msgCode. Page four only opens LoginActivity.
 */
package com.Gardarel.shipping.manager.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.activity.LoginActivity;
import com.Gardarel.shipping.manager.activity.PersonActivity;
import com.Gardarel.shipping.manager.base.UILApplication;
import com.Gardarel.shipping.manager.model.Register;
import com.Gardarel.shipping.manager.net.BaseJson;
import com.Gardarel.shipping.manager.net.RequestListener;
import com.Gardarel.shipping.manager.net.RequestsManger;
import com.Gardarel.shipping.manager.widget.ClearEditText;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class PersonFragment extends Fragment {
    /**
     * Set in onAttach by casting the host context, so attaching to any other activity type throws
     * ClassCastException.
     */
    private PersonActivity activity;

    /**
     * Page number from the arguments bundle; values other than 1 to 4 inflate nothing and
     * onCreateView returns null.
     */
    private int type;
    /**
     * Stays 1 in this class, so the offset expressions in listeners two and three work out to 2
     * and 3.
     */
    private int num = 1;

    /**
     * Cached so a later onCreateView call returns the same view without inflating again or
     * rebinding listeners.
     */
    private View view;

    private BaseJson sendMsg;
    /**
     * Code returned by the SMS request; it starts empty, so page three only accepts a typed code
     * after a successful send.
     */
    private String msgCode = "";

    /**
     * What each field points to depends on the page: on page three done holds the
     * android.R.id.button2 submit view, while done1 holds R.id.done.
     */
    private TextView title_text, imageView, done, done1;
    /**
     * Only the current page's fields are bound; the rest stay null, so check must be passed this
     * page's own number.
     */
    private ClearEditText companyName, companyProvince, cardNo, managerName, managerPhone, managerMail,
            managerQQ, administrationFax, administrationAddress, userName, phone, email, password,
            confirmPass, phoneCode;
    private Button btNext1, btNext2, send, cut;
    private Spinner spinner;

    /**
     * The activity's register object; all pages write into it and page three submits it.
     */
    private Register register;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreate, so activity and register are ready before any view setup
        // or listener uses them.
        activity = (PersonActivity) context;
        register = activity.register;
        // On page one the document type defaults to "0", the code the spinner listener gives its
        // first entry, for the case where no item selection is ever reported.
        if (getArguments().getInt("type") == 1) {
            register.setDocument_type("0");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt("type");
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any running countdown so onTick and onFinish do not touch the send button after
        // the fragment is gone.
        timer.cancel();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent ignores any layout parameters on the layout's root element.
        if(view==null){
            switch (type) {
                case 1:
                    view = inflater.inflate(R.layout.person_register, null);
                    initOneView();
                    break;
                case 2:
                    view = inflater.inflate(R.layout.person_register2, null);
                    initTwoView();
                    break;
                case 3:
                    view = inflater.inflate(R.layout.acount_register, null);
                    initThreeView();
                    break;
                case 4:
                    view = inflater.inflate(R.layout.finish_register, null);
                    initFourView();
                    break;
            }
        }
        return view;
    }


    /**
     * Treats null, "" and strings of only spaces, tabs, CR or LF as empty; for example " \t" gives
     * true and " a" gives false. Other whitespace, such as a non-breaking space, counts as
     * content.
     */
    public static boolean isEmpty(CharSequence str) {
        if (str == null || "".equals(str))
            return true;

        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true as soon as any argument is empty. An empty argument list returns false.
     */
    public static boolean isEmpty(CharSequence... strArr) {
        for (CharSequence str : strArr) {
            if (isEmpty(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when any field of page num is blank, so true means the page must not advance.
     * Numbers other than 1 to 3 always pass.
     */
    private boolean check(int num) {
        switch (num) {
            case 1:
                if (isEmpty(companyName.getText().toString().trim(),
                        companyProvince.getText().toString().trim(),
                        cardNo.getText().toString().trim()))
                    return true;
                break;
            case 2:
                if (isEmpty(managerName.getText().toString().trim(),
                        managerPhone.getText().toString().trim(),
                        managerMail.getText().toString().trim(),
                        managerQQ.getText().toString().trim(),
                        administrationFax.getText().toString().trim(),
                        administrationAddress.getText().toString().trim()))
                    return true;
                break;
            case 3:
                if (isEmpty(userName.getText().toString().trim(),
                        phone.getText().toString().trim(),
                        email.getText().toString().trim(),
                        password.getText().toString().trim(),
                        confirmPass.getText().toString().trim(),
                        phoneCode.getText().toString().trim()))
                    return true;
                break;
        }
        return false;
    }

    private View.OnClickListener one = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.imageView1:
                    // The back control on the first page closes the whole activity instead of
                    // moving to another item.
                    activity.finish();
                    break;
                case R.id.btNext:
                    // check(1) covers company name, province and card number; the document type
                    // comes from the spinner and is not checked.
                    if (check(num))
                        Snackbar.make(companyName, "请检查", Snackbar.LENGTH_SHORT).show();
                    else {
                        register.setLegalName(companyName.getText().toString().trim());
                        register.setProvince(companyProvince.getText().toString().trim());
                        register.setDocument(cardNo.getText().toString().trim());
                        // Each page's "next" passes its own type number as the item index, and its
                        // "back" passes type minus 2.
                        activity.setChoiceItem(1);
                    }
                    break;
            }
        }
    };
    private View.OnClickListener two = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.imageView1:
                    activity.setChoiceItem(0);
                    break;
                case R.id.btNext:
                    // With num at 1, num + 2 - 1 is 2, so the six administrator fields are
                    // checked.
                    if (check(num + 2 - 1))
                        Snackbar.make(managerName, "请检查", Snackbar.LENGTH_SHORT).show();
                    else {
                        register.setaName(managerName.getText().toString().trim());
                        register.setaPhone(managerPhone.getText().toString().trim());
                        register.setaEmail(managerMail.getText().toString().trim());
                        register.setaQq(managerQQ.getText().toString().trim());
                        register.setFax(administrationFax.getText().toString().trim());
                        register.setAddress(administrationAddress.getText().toString().trim());
                        activity.setChoiceItem(2);
                    }
                    break;
            }
        }
    };
    /**
     * Counts down 60 seconds in 1-second ticks. At 45,000 ms left the label shows 45 (45000 /
     * 1000). onFinish restores the label and re-enables the button.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            send.setText(millisUntilFinished / 1000 + "秒后可重发");
        }

        @Override
        public void onFinish() {
            send.setText("发送验证码");
            send.setEnabled(true);
        }
    };
    private View.OnClickListener three = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case android.R.id.button1:
                    // The phone number is sent as entered, with no blank check, and the result
                    // arrives in msgRequestListener.
                    RequestsManger.sendMsg(activity, phone.getText().toString().trim(), new msgRequestListener());
                    break;
                case android.R.id.button2:
                    // The order matters: blank fields first (num + 3 - 1 is 3), then password and
                    // confirmation must match, then the typed code must equal msgCode. Only when
                    // all three pass is the Register filled and sent.
                    if (check(num + 3 - 1))
                        Snackbar.make(userName, "请检查", Snackbar.LENGTH_SHORT).show();
                    else {
                        if (!password.getText().toString().trim().equals(confirmPass.getText().toString().trim())) {
                            Snackbar.make(password, "两次输入的密码不一致", Snackbar.LENGTH_SHORT).show();
                        } else if (!msgCode.equals(phoneCode.getText().toString().trim())) {
                            Snackbar.make(phoneCode, "输入手机验证码错误", Snackbar.LENGTH_SHORT).show();
                        } else {
                            register.setUsername(userName.getText().toString().trim());
                            register.setPhone(phone.getText().toString().trim());
                            register.setEmail(email.getText().toString().trim());
                            register.setPassword(password.getText().toString().trim());
                            // The confirmation is stored too, so the request carries both password
                            // values.
                            register.setPasswordagin(confirmPass.getText().toString().trim());
                            // On success, Regiest moves the activity to item 3 and clears the
                            // application's Register.
                            RequestsManger.regiest(activity, register, new Regiest());
                        }
                    }
                    break;
                case R.id.imageView1:
                    activity.setChoiceItem(1);
                    break;
            }
        }
    };
    private View.OnClickListener four = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case android.R.id.cut:
                    // Starts LoginActivity without finishing the current activity.
                    startActivity(new Intent(activity, LoginActivity.class));
                    break;
            }
        }
    };

    private void initOneView() {
        // The order of this array fixes the spinner position of each entry and so the
        // document-type code it sends.
        final String[] documentTypes = {"身份证", "驾驶证", "签证"};
        title_text = (TextView) view.findViewById(R.id.title_text);
        imageView = (TextView) view.findViewById(R.id.imageView1);
        imageView.setOnClickListener(one);

        companyName = (ClearEditText) view.findViewById(R.id.companyName);
        companyProvince = (ClearEditText) view.findViewById(R.id.companyProvince);
        cardNo = (ClearEditText) view.findViewById(R.id.cardNo);

        done = (TextView) view.findViewById(R.id.done);
        // Page one hides the done view, and the layout's btNext acts as the forward button.
        done.setVisibility(View.INVISIBLE);
        btNext1 = (Button) view.findViewById(R.id.btNext);
        title_text.setText("公司信息");
        btNext1.setText("下一步");
        btNext1.setOnClickListener(one);
        spinner = (Spinner) view.findViewById(R.id.spinner);
        spinner.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, documentTypes));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Compares the label at the selected position, mapping entries 0, 1 and 2 to codes
                // "0", "1" and "2". A label not in the list would leave the type unchanged.
                if (TextUtils.equals(documentTypes[position], "身份证")) {
                    register.setDocument_type("0");
                } else if (TextUtils.equals(documentTypes[position], "驾驶证")) {
                    register.setDocument_type("1");
                } else if (TextUtils.equals(documentTypes[position], "签证")) {
                    register.setDocument_type("2");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Binds page two's administrator fields and sets the labels so that imageView1 acts as
     * "previous" and btNext as "next", both handled by listener two.
     */
    private void initTwoView() {

        title_text = (TextView) view.findViewById(R.id.title_text);
        imageView = (TextView) view.findViewById(R.id.imageView1);

        managerName = (ClearEditText) view.findViewById(R.id.managerName);
        managerPhone = (ClearEditText) view.findViewById(R.id.managerPhone);
        managerMail = (ClearEditText) view.findViewById(R.id.managerMail);
        managerQQ = (ClearEditText) view.findViewById(R.id.managerQQ);
        administrationFax = (ClearEditText) view.findViewById(R.id.administrationFax);
        administrationAddress = (ClearEditText) view.findViewById(R.id.administrationAddress);
        imageView.setOnClickListener(two);


        done = (TextView) view.findViewById(R.id.done);
        done.setVisibility(View.INVISIBLE);
        btNext2 = (Button) view.findViewById(R.id.btNext);
        title_text.setText("管理员信息");
        imageView.setText("上一步");
        btNext2.setText("下一步");
        btNext2.setOnClickListener(two);
    }

    private void initThreeView() {

        title_text = (TextView) view.findViewById(R.id.title_text);
        imageView = (TextView) view.findViewById(R.id.imageView1);

        // The send and submit views use framework ids (button1, button2), which listener three
        // switches on.
        send = (Button) view.findViewById(android.R.id.button1);
        send.setOnClickListener(three);
        userName = (ClearEditText) view.findViewById(R.id.userName);
        phone = (ClearEditText) view.findViewById(R.id.phone);
        email = (ClearEditText) view.findViewById(R.id.email);
        password = (ClearEditText) view.findViewById(R.id.password);
        confirmPass = (ClearEditText) view.findViewById(R.id.confirmPass);
        phoneCode = (ClearEditText) view.findViewById(R.id.phoneCode);

        // Here done is the submit control with id button2, which is why listener three handles
        // button2 as "submit".
        done = (TextView) view.findViewById(android.R.id.button2);
        done1 = (TextView) view.findViewById(R.id.done);
        imageView.setOnClickListener(three);
        done.setOnClickListener(three);
        title_text.setText("登陆账号信息");
        imageView.setText("上一步");
    }

    private void initFourView() {
        // The cut button uses the framework id android.R.id.cut, which listener four matches on.
        cut = (Button) view.findViewById(android.R.id.cut);
        cut.setOnClickListener(four);
    }


    class Regiest implements RequestListener<BaseJson> {

        @Override
        public void onSuccess(BaseJson fromJson) {
            Snackbar.make(userName, "注册成功", Snackbar.LENGTH_SHORT).show();
            activity.setChoiceItem(3);
            // Clears the Register held by UILApplication, setting every field it filled to an
            // empty string so a new sign-up starts blank.
            UILApplication application = (UILApplication) activity.getApplication();
            Register register = application.getRegister();
            register.setLegalName("");
            register.setProvince("");
            register.setDocument_type("");
            register.setDocument("");
            register.setaName("");
            register.setaPhone("");
            register.setaEmail("");
            register.setaQq("");
            register.setFax("");
            register.setAddress("");
            register.setUsername("");
            register.setPhone("");
            register.setEmail("");
            register.setPassword("");
            register.setPasswordagin("");
        }

        @Override
        public void onError(String code, String message) {
            // Shows the server's message as is; the error code is not used.
            Snackbar.make(userName, message, Snackbar.LENGTH_SHORT).show();
        }
    }

    class msgRequestListener implements RequestListener<BaseJson> {

        @Override
        public void onSuccess(BaseJson fromJson) {
            // Parses the response content as JSON and reads its "result" and "code" keys. Only a
            // result equal to the fixed success text stores the code and starts the countdown.
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(fromJson.content);

            if (TextUtils.equals("发送成功！", jsonObject.getString("result"))) {
                msgCode = jsonObject.getString("code");
                timer.start();
                // Disables the send button only after a confirmed send, so a failed request can be
                // retried at once. The timer's onFinish enables it again.
                send.setEnabled(false);
                Snackbar.make(userName, "发送成功", Snackbar.LENGTH_SHORT).show();
            } else {
                Snackbar.make(userName, "发送失败", Snackbar.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onError(String code, String message) {
            Snackbar.make(userName, message, Snackbar.LENGTH_SHORT).show();
        }
    }
}
