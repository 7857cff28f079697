/*
 * Renders one step of a four-step company registration, chosen by the int "type" argument, and
 * writes each step's input into the Register object owned by LegalActivity. Steps one to three
 * each validate their fields with check, copy them into that shared Register and ask the activity
 * for another page through setChoiceItem. Page indexes are zero-based, so step n is page n-1. Step
 * three also requests an SMS code, compares it locally with what the user types and submits the
 * registration. Step four only links to login, and a 60-second timer throttles resending the code.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.activity.LegalActivity;
import com.Gardarel.shipping.manager.activity.LoginActivity;
import com.Gardarel.shipping.manager.base.UILApplication;
import com.Gardarel.shipping.manager.model.Register;
import com.Gardarel.shipping.manager.net.BaseJson;
import com.Gardarel.shipping.manager.net.RequestListener;
import com.Gardarel.shipping.manager.net.RequestsManger;
import com.Gardarel.shipping.manager.widget.ClearEditText;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class LegalFragment extends Fragment {

	/**
	 * Read from the arguments in onCreate. A value outside 1 to 4 matches no case in onCreateView,
	 * which then returns null.
	 */
	private int type;// 注册步骤：1.公司信息；2.管理员信息；3.登录帐号信息；4.完成

	/**
	 * Never changes in this class. So check(num), check(num + 2 - 1) and check(num + 3 - 1) are
	 * check(1), check(2) and check(3), and the same sums give the page indexes 1, 2 and 3.
	 */
	private int num = 1;

	/**
	 * Reused by every step's init method; on step three, done holds the submit control found under
	 * android.R.id.button2.
	 */
	private TextView title_text, imageView, done, done1;

	private Button btNext1, btNext2, cut;

	// 第一部分
	private ClearEditText companyName;
	private ClearEditText companyProvince;

	// 第二部分
	private ClearEditText managerName;
	private ClearEditText managerPhone;
	private ClearEditText managerMail;
	private ClearEditText managerQQ;

	// 第三部分
	private ClearEditText userName;
	private ClearEditText phone;
	private ClearEditText email;
	private ClearEditText password;
	private ClearEditText confirmPass;
	private ClearEditText phoneCode;

	private View view;
	private LegalActivity activity;

	private Register register;

	private Button send;

	/**
	 * Empty until a send succeeds. check(3) rejects a blank phoneCode first, so no entry can match
	 * this value before a code arrives.
	 */
	private String msgCode = "";

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		activity = (LegalActivity) context;
		register = activity.register;
		// Runs on every attach, so the shared Register always carries document type 0 while this
		// fragment is shown.
		register.setDocument_type("0");
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// getArguments must be non-null here or this line throws; a missing key yields 0.
		type = bundle.getInt("type");

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the countdown so that onTick and onFinish no longer touch the send button after
		// the fragment is gone.
		timer.cancel();
	}

	private void initOneView() {
		title_text = (TextView) view.findViewById(R.id.title_text);
		imageView = (TextView) view.findViewById(R.id.imageView1);
		companyName = (ClearEditText) view.findViewById(R.id.companyName);
		companyProvince = (ClearEditText) view.findViewById(R.id.companyProvince);
		imageView.setOnClickListener(companyListener);
		done = (TextView) view.findViewById(R.id.done);
		btNext1 = (Button) view.findViewById(R.id.btNext);
		title_text.setText("公司信息");
		btNext1.setText("下一步");
		btNext1.setOnClickListener(companyListener);

	}

	private OnClickListener finishListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case android.R.id.cut:
				startActivity(new Intent(activity, LoginActivity.class));
				break;
			}
		}
	};

	private void initTwoView() {
		title_text = (TextView) view.findViewById(R.id.title_text);
		imageView = (TextView) view.findViewById(R.id.imageView1);
		managerName = (ClearEditText) view.findViewById(R.id.managerName);
		managerPhone = (ClearEditText) view.findViewById(R.id.managerPhone);
		managerMail = (ClearEditText) view.findViewById(R.id.managerMail);
		managerQQ = (ClearEditText) view.findViewById(R.id.managerQQ);
		imageView.setOnClickListener(managerListener);
		done = (TextView) view.findViewById(R.id.done);
		btNext2 = (Button) view.findViewById(R.id.btNext);
		title_text.setText("管理员信息");
		btNext2.setText("下一步");
		imageView.setText("上一步");
		btNext2.setOnClickListener(managerListener);
	}

	private OnClickListener accountListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imageView1:
				// Going back from step three shows page 1, the manager step.
				activity.setChoiceItem(1);
				break;
			case android.R.id.button1:
				// 发送验证码
				RequestsManger.sendMsg(activity, phone.getText().toString().trim(), new msgRequestListener());
				break;
			case android.R.id.button2:
				// check returns true when any of the six fields is blank or whitespace only, so
				// true here means stop.
				if (check(num + 3 - 1)) {
					Snackbar.make(userName, "请检查", Snackbar.LENGTH_SHORT).show();
					return;
				}
				// 验证密码是否一致
				if (!confirmPass.getText().toString().trim().equals(password.getText().toString().trim())) {
					Snackbar.make(password, "两次输入的密码不一致", Snackbar.LENGTH_SHORT).show();
					return;
				}
				// 验证码是否一致
				if (!msgCode.equals(phoneCode.getText().toString().trim())) {
					Snackbar.make(phoneCode, "输入手机验证码错误", Snackbar.LENGTH_SHORT).show();
					return;
				}
				register.setUsername(userName.getText().toString().trim());
				register.setPhone(phone.getText().toString().trim());
				register.setEmail(email.getText().toString().trim());
				register.setPassword(password.getText().toString().trim());
				register.setPasswordagin(confirmPass.getText().toString().trim());
				// Faregiest submits the filled Register. Its answer arrives in Regiest, which
				// moves on to the finish page.
				RequestsManger.Faregiest(activity, register, new Regiest());
				break;
			}
		}
	};

	private void initThreeView() {
		title_text = (TextView) view.findViewById(R.id.title_text);
		imageView = (TextView) view.findViewById(R.id.imageView1);
		send = (Button) view.findViewById(android.R.id.button1);
		send.setOnClickListener(accountListener);
		userName = (ClearEditText) view.findViewById(R.id.userName);
		phone = (ClearEditText) view.findViewById(R.id.phone);
		email = (ClearEditText) view.findViewById(R.id.email);
		password = (ClearEditText) view.findViewById(R.id.password);
		confirmPass = (ClearEditText) view.findViewById(R.id.confirmPass);
		phoneCode = (ClearEditText) view.findViewById(R.id.phoneCode);
		// The control under android.R.id.button2 is held as a TextView, so in the layout it must
		// be a TextView or a subclass of it.
		done = (TextView) view.findViewById(android.R.id.button2);
		done1 = (TextView) view.findViewById(R.id.done);
		imageView.setOnClickListener(accountListener);
		done.setOnClickListener(accountListener);
		title_text.setText("登录帐号信息");
		imageView.setText("上一步");
	}

	private void initFourView() {
		cut = (Button) view.findViewById(android.R.id.cut);
		cut.setOnClickListener(finishListener);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflating only when view is null keeps the same layout and listeners across view
		// recreation. Inflating with a null parent ignores the root's layout parameters.
		if (view == null) {
			switch (type) {
			case 1:
				view = inflater.inflate(R.layout.company_register, null);
				initOneView();
				break;
			case 2:
				view = inflater.inflate(R.layout.company_register2, null);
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

	private OnClickListener companyListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imageView1:
				activity.finish();
				break;
			case R.id.btNext:
				// check(1) fails when company name or province is blank. Otherwise the values go
				// into the Register and page 1 is shown.
				if (check(num)) {
					Snackbar.make(companyName, "请检查", Snackbar.LENGTH_SHORT).show();
					return;
				}
				// 可以下一步
				// 将数据存到register
				register.setLegalName(companyName.getText().toString().trim());
				register.setProvince(companyProvince.getText().toString().trim());
				activity.setChoiceItem(num);
				break;
			}
		}
	};

	private OnClickListener managerListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imageView1:
				// Going back from step two shows page 0, the company step.
				activity.setChoiceItem(0);
				break;
			case R.id.btNext:
				if (check(num + 2 - 1)) {
					Snackbar.make(managerName, "请检查", Snackbar.LENGTH_SHORT).show();
					return;
				}
				// 将数据存到register
				register.setaName(managerName.getText().toString().trim());
				register.setaPhone(managerPhone.getText().toString().trim());
				register.setaEmail(managerMail.getText().toString().trim());
				register.setaQq(managerQQ.getText().toString().trim());
				activity.setChoiceItem(num + 2 - 1);
				break;
			}
		}
	};

	/**
	 * Counts down 60 seconds in 1-second ticks, and onTick shows whole seconds left: 45500 ms
	 * shows 45. onFinish restores the label and re-enables send, which the send-success handler
	 * disabled.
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

	/**
	 * Treats null, an empty sequence, or one made only of spaces, tabs, carriage returns and line
	 * feeds as empty: a space followed by a tab is empty, but a space followed by a letter is not.
	 * A non-String empty sequence fails the equals test, but the loop then runs zero times and
	 * still returns true.
	 */
	public static boolean isEmpty(CharSequence input) {
		if (input == null || "".equals(input))
			return true;

		for (int i = 0; i < input.length(); i++) {
			char c = input.charAt(i);
			if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns true as soon as any argument is empty by the rule above, and false when there are no
	 * arguments. A single CharSequence argument resolves to the one-argument overload.
	 */
	public static boolean isEmpty(CharSequence... strs) {
		for (CharSequence s : strs) {
			if (isEmpty(s)) {
				return true;
			}
		}
		return false;

	}

	/**
	 * True means at least one field of the step is blank. Each case reads only the fields that its
	 * own step's init method found, so it must be called from that step. Any other step number
	 * returns false.
	 */
	private boolean check(int step) {
		boolean flag = false;
		switch (step) {
		case 1:
			flag = isEmpty(companyName.getText().toString().trim(), companyProvince.getText().toString().trim());
			break;
		case 2:
			flag = isEmpty(managerName.getText().toString().trim(), managerPhone.getText().toString().trim(),
					managerMail.getText().toString().trim(), managerQQ.getText().toString().trim());
			break;
		case 3:
			flag = isEmpty(userName.getText().toString().trim(), phone.getText().toString().trim(), email.getText().toString().trim(),
					password.getText().toString().trim(), confirmPass.getText().toString().trim(), phoneCode.getText().toString().trim());
			break;
		}
		return flag;
	}

	class msgRequestListener implements RequestListener<BaseJson> {
		@Override
		public void onSuccess(BaseJson fromJson) {
			// A send counts as successful only when result equals the exact server string. The
			// code then kept in msgCode is what phoneCode is later compared with.
			JSONObject jsonObject = JSON.parseObject(fromJson.content);
			if (TextUtils.equals("发送成功！", jsonObject.getString("result"))) {
				msgCode = jsonObject.getString("code");
				timer.start();
				// Stays disabled until the timer's onFinish, which blocks a second request during
				// the 60 seconds.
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

	class Regiest implements RequestListener<BaseJson> {

		@Override
		public void onSuccess(BaseJson fromJson) {
			Snackbar.make(userName, "注册成功", Snackbar.LENGTH_SHORT).show();
			// Shows page 3, the finish step.
			activity.setChoiceItem(num + 3 - 1);
			UILApplication application = (UILApplication) activity.getApplication();
			// Blanks every entered field on the application's Register after success. The document
			// type set in onAttach is left unchanged.
			Register register = application.getRegister();
			register.setLegalName("");
			register.setProvince("");
			register.setaName("");
			register.setaPhone("");
			register.setaEmail("");
			register.setaQq("");
			register.setUsername("");
			register.setPhone("");
			register.setEmail("");
			register.setPassword("");
			register.setPasswordagin("");
		}

		@Override
		public void onError(String code, String message) {
			Snackbar.make(userName, message, Snackbar.LENGTH_SHORT).show();
		}
	}
}
