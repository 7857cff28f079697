/*
 * Shows one navigation plan and lets the user record its six times: expected and real arrival,
 * berthing and unberthing. onCreate reads the intent extras and attaches the header to container.
 * It then either fetches the ship name first (http, ShipListener, initHttp) or uses the name that
 * was passed in, before loading the plan. DualogListRequest fills the screen from the first plan
 * and gives each row a TimeClick. A tap opens a time picker, and the chosen time is sent as an
 * update. The row's text changes only when PlanUpdateRequestListener gets a successful reply. A
 * real unberthing time locks all six rows.
 */
package com.Gardarel.shipping.manager.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.base.BaseActivity;
import com.Gardarel.shipping.manager.base.UILApplication;
import com.Gardarel.shipping.manager.model.Plan_list;
import com.Gardarel.shipping.manager.model.Ship_list;
import com.Gardarel.shipping.manager.net.BaseJson;
import com.Gardarel.shipping.manager.net.RequestListener;
import com.Gardarel.shipping.manager.net.RequestsManger;
import com.Gardarel.shipping.manager.util.StringUtil;
import com.Gardarel.shipping.manager.util.ToastUtil;
import com.Gardarel.shipping.manager.widget.PercentLinearLayout;
import com.bigkoo.pickerview.TimePopupWindow;

import java.util.Date;

public class RootHome2Activity extends BaseActivity implements
		android.view.View.OnClickListener {

	@Bind(R.id.shre_lv_item_title)
	TextView shre_lv_item_title;
	@Bind(R.id.shre_lv_item_name)
	TextView shre_lv_item_name;
	@Bind(R.id.shre_lv_item_plan)
	TextView shre_lv_item_plan;
	@Bind(R.id.item_expectArrive)
	PercentLinearLayout item_expectArrive;
	@Bind(R.id.expectArrive)
	TextView expectArrive;
	@Bind(R.id.item_realArrive)
	PercentLinearLayout item_realArrive;
	@Bind(R.id.realArrive)
	TextView realArrive;
	@Bind(R.id.item_expectBerthing)
	PercentLinearLayout item_expectBerthing;
	@Bind(R.id.expectBerthing)
	TextView expectBerthing;
	@Bind(R.id.item_realBerthing)
	PercentLinearLayout item_realBerthing;
	@Bind(R.id.realBerthing)
	TextView realBerthing;
	@Bind(R.id.item_expectUnberthing)
	PercentLinearLayout item_expectUnberthing;
	@Bind(R.id.expectUnberthing)
	TextView expectUnberthing;
	@Bind(R.id.item_realUnberthing)
	PercentLinearLayout item_realUnberthing;
	@Bind(R.id.realUnberthing)
	TextView realUnberthing;
	/**
	 * Plan id taken from the "Id" extra and sent to findNavigationPlanById. sid, from the "sid"
	 * extra, is passed unchanged into every TimeClick and every update request.
	 */
	String Id;
	String sid;
	@Bind(R.id.cc)
	LinearLayout container;
	@Bind(R.id.shre_lv_state)
	TextView shre_lv_state;
	/**
	 * view holds what the header inflation returns. pwTime is replaced by a new popup on each tap,
	 * and time keeps the most recently chosen formatted time.
	 */
	private LayoutInflater mLayoutInflator;
	private View view;
	private TimePopupWindow pwTime;
	private String time;
	TextView title;
	ImageView ic_back;
	/**
	 * Set only from the intent. ShipListener declares a local of the same name, so a fetched name
	 * never reaches this field.
	 */
	private String shipsName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_shorereport_lv);
		ButterKnife.bind(this);
		shipsName = getIntent().getStringExtra("shipsName");
		Id = getIntent().getStringExtra("Id");
		sid = getIntent().getStringExtra("sid");
		initView();
		// Without a shipsName extra the plan loads through the chain http() → ShipListener →
		// initHttp(); with one, the title takes that name and the plan loads at once.
		if (TextUtils.isEmpty(shipsName)) {
			http();
		} else {
			title.setText(shipsName + " " + "详情");
			initHttp();
		}

	}

	/**
	 * Needs Id to be set from the intent first. The reply goes to DualogListRequest, which fills
	 * the screen.
	 */
	private void initHttp() {
		RequestsManger.findNavigationPlanById(this, Id,
				new DualogListRequest());
	}

	/**
	 * Swaps in "未报" only when the trimmed text is exactly the placeholder that timeNone writes for
	 * an empty time. A row that already shows a time keeps it.
	 */
	private void markUnreported(TextView tv) {
		String str = tv.getText().toString().trim();
		if (TextUtils.equals(str, "触摸选定时间")) {
			tv.setText("未报");
		}
	}

	/**
	 * For the real-unberthing view with a non-empty value, this first disables all six rows, so
	 * the plan can no longer be edited. It then writes either the placeholder in grey or the time
	 * in black.
	 */
	private void timeNone(String str, TextView tv) {
		if (tv.getId() == R.id.realUnberthing) {
			if (!TextUtils.isEmpty(str)) {
				item_expectArrive.setEnabled(false);
				item_realUnberthing.setEnabled(false);
				item_expectUnberthing.setEnabled(false);
				item_realBerthing.setEnabled(false);
				item_realArrive.setEnabled(false);
				item_expectBerthing.setEnabled(false);
			}
		}

		if (TextUtils.isEmpty(str)) {
			tv.setText("触摸选定时间");
			tv.setTextColor(Color.parseColor("#b6b2ac"));
		} else {
			tv.setText(str);
			tv.setTextColor(Color.parseColor("#000000"));
		}
	}

	/**
	 * Each tap builds a fresh popup that starts at the current date and shows it at the bottom of
	 * container. Picking a date formats it with UILApplication.getTime and sends it, together with
	 * the row's contentType code, in navigationPlanUpdate.
	 */
	private void setTime(final String id, final String contentType,
			final String sid, final TextView tv) {
		pwTime = new TimePopupWindow(this, TimePopupWindow.Type.ALL);
		pwTime.setTime(new Date());
		pwTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date) {
				time = UILApplication.getTime(date);
				RequestsManger.navigationPlanUpdate(RootHome2Activity.this,
						id, sid, contentType, time, true,
						new PlanUpdateRequestListener(tv, contentType, time));
			}
		});
		pwTime.showAtLocation(container, Gravity.BOTTOM, 0, 0, new Date());
	}

	/**
	 * Captures the row, its code and the chosen time at the moment of selection, so the reply
	 * writes the value that was actually sent. On error the row keeps its old text, because
	 * onError changes nothing.
	 */
	class PlanUpdateRequestListener implements
			RequestListener<BaseJson> {
		TextView textView;
		String contentType;
		String date;
		public PlanUpdateRequestListener(TextView textView,
				String contentType, String date) {
			this.textView = textView;
			this.contentType = contentType;
			this.date = date;
		}

		@Override
		public void onError(String status, String message) {
			
		}

		@Override
		public void onSuccess(BaseJson response) {
			textView.setText(date);
			textView.setTextColor(Color.parseColor("#111111"));
			// Code "6" is the one TimeClick gives the real-unberthing row. Once it is saved, all
			// six rows are disabled and the five other rows still showing the placeholder switch
			// to "未报".
			if (TextUtils.equals("6", contentType)) {

				item_expectArrive.setEnabled(false);
				item_realArrive.setEnabled(false);
				item_expectBerthing.setEnabled(false);
				item_realBerthing.setEnabled(false);
				item_expectUnberthing.setEnabled(false);
				item_realUnberthing.setEnabled(false);
				timeWei(expectArrive);
				timeWei(realArrive);
				timeWei(expectBerthing);
				timeWei(realBerthing);
				timeWei(expectUnberthing);

			}
		}

	}

	private void timeWei(TextView tv) {
		String str = tv.getText().toString().trim();
		if (TextUtils.equals(str, "触摸选定时间")) {
			tv.setText("未报");
		}
	}

	/**
	 * Holds the arguments setTime needs, so each row's listener knows which plan, which field
	 * code, which sid and which text view it updates.
	 */
	class TimeClick implements View.OnClickListener {
		String id;
		String contentType;
		String sid;
		TextView textView;

		public TimeClick(String id, String contentType, String sid,
				TextView tv) {
			this.id = id;
			this.contentType = contentType;
			this.sid = sid;
			this.textView = tv;
		}

		@Override
		public void onClick(View v) {
			setTime(id, contentType, sid, textView);
		}

	}

	/**
	 * Must run after ButterKnife.bind, because container has to be bound already. Inflating with
	 * container as the root attaches the header to container and returns container, so the two
	 * findViewById calls search it.
	 */
	private void initView() {
		mLayoutInflator = getLayoutInflater();
		view = mLayoutInflator.inflate(R.layout.include_shauxing, container);
		title = (TextView) view.findViewById(R.id.title);
		ic_back = (ImageView) view.findViewById(R.id.imageView1);
		ic_back.setOnClickListener(this);
	}

	/**
	 * Reads the ship id held by the application object. The reply goes to ShipListener, which then
	 * triggers initHttp.
	 */
	private void http() {
		String ShipId = ((UILApplication) getApplicationContext()).getShipid();
		RequestsManger.getShipName(this, ShipId, new ShipListener());
	}

	class ShipListener implements RequestListener<Ship_list> {

		@Override
		public void onError(String status, String message) {
			ToastUtil.TextToast(RootHome2Activity.this, message);
		}

		@Override
		public void onSuccess(Ship_list response) {
			// Uses only the first ship in the response content, so the list is expected to be
			// non-empty.
			String shipsName = response.content.get(0).shipsName;
			title.setText(shipsName + " " + "详情");
			initHttp();
		}

	}

	class DualogListRequest implements
			RequestListener<Plan_list> {

		@Override
		public void onError(String status, String message) {
			ToastUtil.TextToast(RootHome2Activity.this, message);
		}

		@Override
		public void onSuccess(Plan_list response) {
			Log.e("fromJson:", response.toString());
			// Only the first plan in the response is shown. Its Id is the one given to every
			// TimeClick below.
			Plan_list.Plan plan = response.content.get(0);
			shre_lv_item_title.setText("序号" + plan.Id);
			shre_lv_state.setText(StringUtil
					.converstate(plan.NavigationStatus));
			shre_lv_item_name.setText(plan.arriveHarbor);
			shre_lv_item_plan.setText(StringUtil
					.converjihua(plan.executePlan));
			timeNone(plan.ExpectArrive, expectArrive);
			timeNone(plan.RealArrive, realArrive);
			timeNone(plan.ExpectBerthing, expectBerthing);
			timeNone(plan.RealBerthing, realBerthing);
			timeNone(plan.ExpectUnberthing, expectUnberthing);
			timeNone(plan.RealUnberthing, realUnberthing);
			// This checks the text that timeNone has just written. For example, if the plan has a
			// RealUnberthing time, realUnberthing no longer shows the placeholder, so the empty
			// rows among the other five show "未报".
			if (!TextUtils.equals(realUnberthing.getText().toString().trim(), "触摸选定时间")) {
				markUnreported(expectArrive);
				markUnreported(realArrive);
				markUnreported(expectBerthing);
				markUnreported(realBerthing);
				markUnreported(expectUnberthing);
			}

			// Codes 1 to 6 map in order to expected arrival, real arrival, expected berthing, real
			// berthing, expected unberthing and real unberthing. No row responds to a tap until
			// this reply arrives.
			item_expectArrive.setOnClickListener(new TimeClick(plan.Id, "1",
					sid, expectArrive));
			item_realArrive.setOnClickListener(new TimeClick(plan.Id, "2", sid,
					realArrive));
			item_expectBerthing.setOnClickListener(new TimeClick(plan.Id, "3",
					sid, expectBerthing));
			item_realBerthing.setOnClickListener(new TimeClick(plan.Id, "4",
					sid, realBerthing));
			item_expectUnberthing.setOnClickListener(new TimeClick(plan.Id, "5",
					sid, expectUnberthing));
			item_realUnberthing.setOnClickListener(new TimeClick(plan.Id, "6",
					sid, realUnberthing));

		}

	}

	/**
	 * Only the header's back image is handled here, and it closes the screen.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageView1:
			finish();
			break;

		default:
			break;
		}

	}

}
