/*
 * Shows the home screen for a logged-in user and sends its four tiles to other screens according
 * to the user's login type. onAttach copies the login type and a shared dialog builder from the
 * hosting HomeActivity. onCreate opens the preference file that holds the user name, and
 * onCreateView inflates the layout once, binds its views and labels them. On the first two tiles,
 * sailor and shipowner users each open their own screen and anyone else gets the activity's
 * dialog. The last two tiles open the same screens for everyone.
 */
package com.Gardarel.shipping.manager.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.Gardarel.shipping.manager.PlayService;
import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.activity.ArticleListActivity;
import com.Gardarel.shipping.manager.activity.HomeActivity;
import com.Gardarel.shipping.manager.activity.LogBookActivity;
import com.Gardarel.shipping.manager.activity.Operation_news;
import com.Gardarel.shipping.manager.activity.RootHomeActivity;
import com.Gardarel.shipping.manager.activity.ShippingDynamicActivity;
import com.Gardarel.shipping.manager.base.UILApplication;

public class HomeFragment extends Fragment implements View.OnClickListener {

	@Bind(R.id.companyName)
	TextView companyName;

	@Bind(R.id.home_account)
	TextView home_account;
	@Bind(R.id.home_ship)
	TextView home_ship;
	@Bind(R.id.image1)
	LinearLayout image1;

	@Bind(R.id.image2)
	LinearLayout image2;

	@Bind(R.id.image3)
	LinearLayout image3;

	@Bind(R.id.image4)
	LinearLayout image4;

	/**
	 * Set in onAttach by casting the host, so this fragment can only be attached to a
	 * HomeActivity; any other host throws ClassCastException.
	 */
	private HomeActivity context;

	// 用户登录的身份（船员、岸职员工、管理员）
	private String loginType;

	// 由HomeActivity提供的对话框
	private AlertDialog.Builder dialogBuilder;

	private Bitmap logoBitmap;// 首页logo

	private View view;

	private SharedPreferences userInfo;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = (HomeActivity) context;
		loginType = this.context.loginType;
		dialogBuilder = this.context.dialogBuilder;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userInfo = context.getSharedPreferences("INFO_Name", context.MODE_PRIVATE);

	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept across view recreation, so only the first onCreateView
		// inflates. Binding and initView still run on every call.
		if (view == null) {
			view = inflater.inflate(R.layout.homefragment, null);
		}
		ButterKnife.bind(this, view);
		initView();
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Guards against recycling twice, or against a bitmap that was never decoded because
		// initView did not run.
		if (logoBitmap != null && !logoBitmap.isRecycled()) {
			logoBitmap.recycle();
		}
		System.gc();
	}

	private void initView() {
		logoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shouye_logo);
		// This local loginType, read from the application, shadows the field. The labels below
		// follow the application's value, while onClick follows the value copied from
		// HomeActivity.
		String loginType = ((UILApplication) context.getApplication()).getLoginType();
		String company = ((UILApplication) context.getApplication()).getCompanyName();
		companyName.setTextColor(Color.WHITE);
		home_account.setTextColor(Color.WHITE);
		home_account.getPaint().setAntiAlias(true);
		home_ship.setTextColor(Color.WHITE);
		// Only the sailor branch starts PlayService and shows the ship name. A login type that is
		// neither sailor, bankStaff nor shipowner leaves companyName and home_account with the
		// layout's text.
		if ("sailor".equals(loginType)) {
			companyName.setText(company + "   船员端");
			home_account.setText("登录帐号:" + userInfo.getString("username", ""));
			context.startService(new Intent(context, PlayService.class));
			home_ship.setText("登录船舶:" + ((UILApplication) context.getApplication()).getShipsName());

		} else {
			if (TextUtils.equals("bankStaff", loginType)) {
				companyName.setText(company + "   岸职员工端");
				home_account.setText("登录帐号:" + userInfo.getString("username", ""));
			} else if (TextUtils.equals("shipowner", loginType)) {
				companyName.setText(company + "   管理员");
				home_account.setText("登录帐号:" + userInfo.getString("username", ""));
			}
		}
		image1.setOnClickListener(this);
		image2.setOnClickListener(this);
		image3.setOnClickListener(this);
		image4.setOnClickListener(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the bound fields, while the view field keeps the layout for the next
		// onCreateView.
		ButterKnife.unbind(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image1:
			// For example, a shipowner opens ShippingDynamicActivity with DynamicType 1, while a
			// bankStaff or null login type falls through to the dialog.
			if (TextUtils.equals(loginType, "sailor")) {
				startActivity(new Intent(context, RootHomeActivity.class));

			} else {
				if (TextUtils.equals(loginType, "shipowner")) {
					Intent intent = new Intent(context, ShippingDynamicActivity.class);
					intent.putExtra("DynamicType", 1);
					startActivity(intent);
				} else {
					dialogBuilder.show();
				}
			}
			break;
		case R.id.image2:
			if (TextUtils.equals(loginType, "sailor")) {
				startActivity(new Intent(context, LogBookActivity.class));

			} else {
				if (TextUtils.equals(loginType, "shipowner")) {
					Intent intent = new Intent(context, ShippingDynamicActivity.class);
					// Unlike image1, this tile sends a second extra alongside DynamicType, so
					// ShippingDynamicActivity receives intent 5 and DynamicType 6.
					intent.putExtra("intent", 5);
					intent.putExtra("DynamicType", 6);
					startActivity(intent);
				} else {
					dialogBuilder.show();
				}
			}
			break;
		case R.id.image3:
			startActivity(new Intent(context, ArticleListActivity.class));
			break;
		case R.id.image4:
			startActivity(new Intent(context, Operation_news.class));
			break;
		}
	}
}
