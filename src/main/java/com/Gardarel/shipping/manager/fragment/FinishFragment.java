/*
 * Drives a screen for setting a ship's non-operating plan inside ShipNewActivity, and posts the
 * result to the server. Ship name, id, status and expected arrival harbor come from the fragment
 * arguments. The bound views then get their texts, with harbor and ship names highlighted in red,
 * and a ShipSet is filled with default choices. Two groups of four check boxes behave as
 * single-choice groups writing the first and second plan. Radio groups set the confirm flags,
 * while a port picker and a time popup fill in harbor and arrival time. Once the activity is
 * created, a count request is followed by a plan-list request, and up to three plans are shown in
 * a popup built by the activity. "Done" sends the ShipSet; on success the activity finishes and an
 * "update" broadcast is sent.
 */
package com.Gardarel.shipping.manager.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.activity.PortListActivity;
import com.Gardarel.shipping.manager.activity.ShipNewActivity;
import com.Gardarel.shipping.manager.adapter.PlanListAdapter;
import com.Gardarel.shipping.manager.base.UILApplication;
import com.Gardarel.shipping.manager.model.Plan_list;
import com.Gardarel.shipping.manager.model.ShipSet;
import com.Gardarel.shipping.manager.net.BaseJson;
import com.Gardarel.shipping.manager.net.RequestListener;
import com.Gardarel.shipping.manager.net.RequestsManger;
import com.Gardarel.shipping.manager.util.LogUtil;
import com.Gardarel.shipping.manager.widget.MyRelativeLayout;
import com.Gardarel.shipping.manager.widget.PercentLinearLayout;
import com.bigkoo.pickerview.TimePopupWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Handles clicks for itself and listens to both radio groups; check boxes use the separate
 * singleChoiceListener field instead.
 */
public class FinishFragment extends Fragment implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {
	@Bind(R.id.imageView1)
	TextView image_View1;
	@Bind(R.id.done)
	TextView done;
	@Bind(R.id.title_text)
	TextView title_text;
	@Bind(R.id.port_end_norun)
	TextView port_end_norun;
	@Bind(R.id.port_end_norun_rl)
	MyRelativeLayout port_end_norun_rl;
	@Bind(R.id.xiuchuan_norun)
	CheckBox xiuchuan_norun;
	@Bind(R.id.chaichuan_norun)
	CheckBox chaichuan_norun;
	@Bind(R.id.baoting_rd_norun)
	CheckBox baoting_rd_norun;
	@Bind(R.id.zhuanmai_rd_norun)
	CheckBox zhuanmai_rd_norun;
	@Bind(R.id.portend_time_norun)
	TextView portend_time_norun;
	@Bind(R.id.portend_time_norun_rl)
	MyRelativeLayout portend_time_norun_rl;
	@Bind(R.id.no_g)
	TextView no_g;
	@Bind(R.id.toport_sure_norun)
	RadioButton toport_sure_norun;
	@Bind(R.id.toport_sure_norun_rg)
	RadioGroup toport_sure_norun_rg;
	@Bind(R.id.xiuchuan_end_norun)
	CheckBox xiuchuan_end_norun;
	@Bind(R.id.chaichuan_end_norun)
	CheckBox chaichuan_end_norun;
	@Bind(R.id.baoting_end_rd)
	CheckBox baoting_end_rd;
	@Bind(R.id.zhuanmai_end_rd)
	CheckBox zhuanmai_end_rd;
	@Bind(R.id.xiuchuan_end_norun_rg_ll)
	LinearLayout xiuchuan_end_norun_rg_ll;
	@Bind(R.id.portend_repair_rd_norun_rg)
	RadioGroup portend_repair_rd_norun_rg;
	@Bind(R.id.toport_cancel_next_norun)
	LinearLayout toport_cancel_next_norun;
	@Bind(R.id.tt)
	LinearLayout tt;
	@Bind(R.id.rootlin)
	LinearLayout rootlin;
	@Bind(R.id.toport_cancel_norun)
	RadioButton no_plan_norun;
	@Bind(R.id.portend_tear_rd_norun)
	RadioButton portend_tear_rd_norun;
	@Bind(android.R.id.candidatesArea)
	LinearLayout candidatesArea;
	@Bind(R.id.no_name)
	TextView no_name;
	@Bind(R.id.wrap)
	TextView wrap;
	@Bind(R.id.tv2)
	TextView tv2;
	@Bind(R.id.btNext)
	TextView btNext;
	@Bind(R.id.name)
	TextView name;
	@Bind(R.id.state)
	TextView state;
	/**
	 * Shown after the "状态" label in the state view and otherwise not used.
	 */
	private String SetStatus;
	private String shipsName;
	private String shipsId;
	private String arriveHarbor;// 预计到达港口
	/**
	 * Sent as the request code to PortListActivity but matched against the result code in
	 * onActivityResult, so the picker must return this same value as its result code.
	 */
	private static final int PORT_NORUN = 3;
	/**
	 * Only matched as a result code in onActivityResult, where it sets the second arrival harbor.
	 */
	private static final int TO_PORT_NORUN = 4;
	/**
	 * Set from the count request, then passed as the page size so the plan-list request covers all
	 * plans.
	 */
	private String total;// plan_list总数
	/**
	 * Offset passed to the plan-list request; nothing here changes it from 0.
	 */
	private int start = 0;
	private PlanListAdapter planListAdapter;
	private List<Plan_list.Plan> list_plan = new ArrayList<>();
	private View popView;
	private LayoutInflater inflater;
	/**
	 * These three are looked up from popView on each plan-list success, not bound by ButterKnife.
	 */
	PercentLinearLayout port_above;
	ListView plan_lis;
	TextView txt_first;
	private PopupWindow popupWindow;
	private TimePopupWindow pwTime;
	private ShipNewActivity activity;
	/**
	 * Cached root; onCreateView inflates it only once and rebinds the same view tree later.
	 */
	private View view;
	/**
	 * The record posted by "done"; created in initView and then updated by every listener in this
	 * fragment.
	 */
	private ShipSet shipSet;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Throws ClassCastException unless the host is a ShipNewActivity, which is later needed
		// for close, initPopWindow and popupWindow.
		activity = (ShipNewActivity) context;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// getArguments must not be null here or the next line throws; the keys it reads may still
		// be absent and yield null.
		Bundle bundle = getArguments();
		SetStatus = bundle.getString("SetStatus");
		shipsName = bundle.getString("shipsName");
		shipsId = bundle.getString("shipsId");
		arriveHarbor = bundle.getString("arriveHarbor");

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (view == null) {
			view = inflater.inflate(R.layout.shipping_no_run_set, null);
		}
		// Binding must happen before initView, which uses the bound fields straight away.
		ButterKnife.bind(this, view);
		initView();
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The data load starts here, after onCreateView, because its success handler needs the
		// inflater and the activity.
		getTotal();
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	private void getTotal() {
		// The count arrives as the content string and is used directly as the page size of the
		// second request.
		RequestsManger.findTop(activity, shipsId,
				new RequestListener<BaseJson>() {
					@Override
					public void onSuccess(BaseJson fromJson) {
						total = fromJson.content;
						RequestsManger.GetnavigationPlanList(activity, start,
								total, shipsId, false, new planListRequest());

					}

					// On failure nothing further happens, so the plan list is never requested and
					// no popup appears.
					@Override
					public void onError(String code, String message) {
					}
				});
	}

	/**
	 * 设置四个下样式
	 */
	private void setStyle() {
		// Span offsets rely on the texts set in initView. Example: shipsName "ABC" gives
		// "[ABC]轮任务安排", and span 1..4 covers exactly "ABC". Leading trim cannot shift the text
		// because it starts with "[". Called with other texts, an end past the text length makes
		// setSpan throw.
		String WrapText = wrap.getText().toString().trim();
		SpannableStringBuilder wrapStyle = new SpannableStringBuilder(WrapText);
		ForegroundColorSpan wrapRedSpan = new ForegroundColorSpan(Color.RED);
		wrapStyle.setSpan(wrapRedSpan, 1, shipsName.length() + 1,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		wrap.setText(wrapStyle);
		String tv2Text = tv2.getText().toString().trim();
		SpannableStringBuilder tv2Style = new SpannableStringBuilder(tv2Text);
		ForegroundColorSpan tv2RedSpan = new ForegroundColorSpan(Color.RED);
		// "预计抵达[" is five characters, so the harbor name starts at index 5.
		tv2Style.setSpan(tv2RedSpan, 5,
				arriveHarbor.length() + 5,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv2.setText(tv2Style);
		String noGText = no_g.getText().toString().trim();
		SpannableStringBuilder noGStyle = new SpannableStringBuilder(noGText);
		ForegroundColorSpan noGRedSpan = new ForegroundColorSpan(Color.RED);
		// Here and for btNext the prefix is "从[", two characters, so the harbor name starts at
		// index 2.
		noGStyle.setSpan(noGRedSpan, 2,
				arriveHarbor.length() + 2,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		no_g.setText(noGStyle);
		String btNextText = btNext.getText().toString().trim();
		SpannableStringBuilder btNextStyle = new SpannableStringBuilder(
				btNextText);
		ForegroundColorSpan btNextRedSpan = new ForegroundColorSpan(Color.RED);
		btNextStyle.setSpan(btNextRedSpan, 2,
				arriveHarbor.length() + 2,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		btNext.setText(btNextStyle);
	}

	/**
	 * 初始化所有控件
	 */
	private void initView() {
		// Harbor-based texts and their red spans are applied only when a harbor was passed;
		// otherwise the layout's own texts stay.
		if (!TextUtils.isEmpty(arriveHarbor)) {
			no_name.setText("停泊港名称");
			wrap.setText("[" + shipsName + "]轮任务安排");
			tv2.setText("预计抵达" + "[" + arriveHarbor + "]时间:");
			no_g.setText("从[" + arriveHarbor + "]离泊之后的船舶运营安排");
			btNext.setText("从[" + arriveHarbor + "]离泊后，后面的载货运营安排状态");
			setStyle();
		}
		name.setText(shipsName);
		state.setText("状态" + SetStatus);
		// Defaults stand until the user changes a choice: the first group starts as
		// repair/confirm, the second as shipment/Unconfirmed, and the status values are never
		// changed here.
		shipSet = new ShipSet();
		shipSet.setExecutePlan("repair");
		shipSet.setIsConfirm("confirm");
		shipSet.setStatus("Unoprating");
		shipSet.setStatus3("operating");
		shipSet.setExecutePlan2("shipment");
		shipSet.setIsConfirm2("Unconfirmed");
		TextView textView = new TextView(activity);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = 10;
		params.topMargin = 3;
		textView.setTextColor(Color.WHITE);
		textView.setTextSize(17);
		// Inserted as the second child of rootlin, so rootlin must already hold at least one child
		// or addView throws.
		rootlin.addView(textView, 1);
		done.setText("完成");
		done.setOnClickListener(this);
		title_text.setText("运营状态设置");
		image_View1.setOnClickListener(this);
		port_end_norun_rl.setOnClickListener(this);
		portend_time_norun_rl.setOnClickListener(this);
		// All eight boxes share one listener, which makes each group of four behave as a single
		// choice.
		xiuchuan_norun.setOnCheckedChangeListener(singleChoiceListener);
		chaichuan_norun.setOnCheckedChangeListener(singleChoiceListener);
		baoting_rd_norun.setOnCheckedChangeListener(singleChoiceListener);
		zhuanmai_rd_norun.setOnCheckedChangeListener(singleChoiceListener);
		chaichuan_end_norun.setOnCheckedChangeListener(singleChoiceListener);
		baoting_end_rd.setOnCheckedChangeListener(singleChoiceListener);
		zhuanmai_end_rd.setOnCheckedChangeListener(singleChoiceListener);
		xiuchuan_end_norun.setOnCheckedChangeListener(singleChoiceListener);
		toport_sure_norun_rg.setOnCheckedChangeListener(this);
		portend_repair_rd_norun_rg.setOnCheckedChangeListener(this);
		//获得焦点的控件失去焦点
		candidatesArea.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				switch (motionEvent.getAction()) {
					case MotionEvent.ACTION_DOWN:
						activity.close(view.findFocus());
						break;
					default:
						break;
				}
				return false;
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the bound fields; the cached view is kept and is rebound by the next
		// onCreateView.
		ButterKnife.unbind(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.imageView1:
			activity.finish();
			break;
		case R.id.done:
			// Reads the shown text, so whatever portend_time_norun displays overwrites any arrival
			// time the picker stored earlier.
			String time = portend_time_norun.getText().toString().trim();
			shipSet.setShipId(shipsId);
			shipSet.setExpectArrive(time);
			RequestsManger.navigationPlanAdd(activity, shipSet, true,
					new navigationPlanAddRequestListener());
			break;
		case R.id.port_end_norun_rl:
			Intent intent1 = new Intent(activity, PortListActivity.class);
			intent1.putExtra("requestCode", PORT_NORUN);
			intent1.putExtra("shipsId", shipsId);
			// Started from the fragment, so the result is delivered to this fragment's
			// onActivityResult.
			startActivityForResult(intent1, PORT_NORUN);
			break;
		case R.id.portend_time_norun_rl:
			setTime();
			break;
		default:
			break;
		}
	}

	/**
	 * 设置时间
	 */
	private void setTime() {
		// A new popup is built on each tap, starting at the current date. A selection formats the
		// date once for display, turns the text black, and stores it in shipSet.
		pwTime = new TimePopupWindow(activity,
				TimePopupWindow.Type.ALL);
		pwTime.setTime(new Date());
		pwTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {

			@Override
			public void onTimeSelect(Date date) {
				portend_time_norun.setText(UILApplication.getTime(date));
				portend_time_norun.setTextColor(Color.parseColor("#000000"));
				shipSet.setExpectArrive(UILApplication.getTime(date));
			}
		});
		pwTime.showAtLocation(portend_time_norun, Gravity.BOTTOM, 0, 0,
				new Date());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Both values stay "" only when no intent came back; getStringExtra can still return null
		// if the picker omits an extra.
		String portName = "";
		String portId = "";
		if (intent != null) {
			portName = intent.getStringExtra("portName");
			portId = intent.getStringExtra("portId");
		}

		// Dispatches on resultCode, not requestCode, so the picker's result code selects which
		// harbor gets set.
		switch (resultCode) {
		case PORT_NORUN:
			port_end_norun.setText(portName);
			shipSet.setArriveHarbor(portId);
			// Replacing the text drops the red span that setStyle applied to no_g.
			no_g.setText("离[" + portName + "]后下一个抵达港已确认");
			break;
		case TO_PORT_NORUN:
			btNext.setText("离[" + portName + "]后下一个抵达港已确认");
			shipSet.setArriveHarbor1(portId);
			break;
		default:
			break;
		}

	}

	/**
	 * 第一个选项选择下面的选项
	 */
	private CompoundButton.OnCheckedChangeListener singleChoiceListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton compoundButton,
				boolean isChecked) {

			// Checking one box unchecks the other three in its group. Those unchecks call back in
			// with isChecked false, which matches no action, so the calls do not cascade.
			// Unchecking a box without checking another keeps the previous plan value in shipSet.
			switch (compoundButton.getId()) {
			case R.id.xiuchuan_norun:
				if (isChecked) {
					// Repair and anchor show tt and confirm; breaking and resell hide tt and mark
					// Unconfirmed.
					if (View.GONE == tt.getVisibility()) {
						tt.setVisibility(View.VISIBLE);
					}
					shipSet.setIsConfirm("confirm");
					shipSet.setExecutePlan("repair");
					chaichuan_norun.setChecked(false);
					baoting_rd_norun.setChecked(false);
					zhuanmai_rd_norun.setChecked(false);
				}
				break;
			case R.id.chaichuan_norun:
				if (isChecked) {
					if (View.VISIBLE == tt.getVisibility()) {
						tt.setVisibility(View.GONE);
					}
					shipSet.setExecutePlan("breaking");
					shipSet.setIsConfirm("Unconfirmed");
					xiuchuan_norun.setChecked(false);
					baoting_rd_norun.setChecked(false);
					zhuanmai_rd_norun.setChecked(false);
				}
				break;
			case R.id.baoting_rd_norun:
				if (isChecked) {
					if (View.GONE == tt.getVisibility()) {
						tt.setVisibility(View.VISIBLE);
					}
					shipSet.setExecutePlan("anchor");
					shipSet.setIsConfirm("confirm");
					xiuchuan_norun.setChecked(false);
					chaichuan_norun.setChecked(false);
					zhuanmai_rd_norun.setChecked(false);
				}
				break;
			case R.id.zhuanmai_rd_norun:
				if (isChecked) {
					if (View.VISIBLE == tt.getVisibility()) {
						tt.setVisibility(View.GONE);
					}
					shipSet.setIsConfirm("Unconfirmed");
					shipSet.setExecutePlan("resell");
					xiuchuan_norun.setChecked(false);
					chaichuan_norun.setChecked(false);
					baoting_rd_norun.setChecked(false);
				}
				break;
			// The second group only writes executePlan2 and leaves visibility and confirm flags
			// alone.
			case R.id.xiuchuan_end_norun:
				if (isChecked) {
					shipSet.setExecutePlan2("repair");
					chaichuan_end_norun.setChecked(false);
					baoting_end_rd.setChecked(false);
					zhuanmai_end_rd.setChecked(false);
				}
				break;
			case R.id.chaichuan_end_norun:
				if (isChecked) {
					shipSet.setExecutePlan2("breaking");
					xiuchuan_end_norun.setChecked(false);
					baoting_end_rd.setChecked(false);
					zhuanmai_end_rd.setChecked(false);
				}
				break;
			case R.id.baoting_end_rd:
				if (isChecked) {
					shipSet.setExecutePlan2("anchor");
					xiuchuan_end_norun.setChecked(false);
					chaichuan_end_norun.setChecked(false);
					zhuanmai_end_rd.setChecked(false);
				}
				break;
			case R.id.zhuanmai_end_rd:
				if (isChecked) {
					shipSet.setExecutePlan2("resell");
					xiuchuan_end_norun.setChecked(false);
					chaichuan_end_norun.setChecked(false);
					baoting_end_rd.setChecked(false);
				}
				break;
			}
		}
	};

	/**
	 * 选择选项选择的select
	 */
	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
		// isConfirm is also written by the first check-box group, so whichever of the two changes
		// last wins.
		switch (checkId) {

		case R.id.toport_sure_norun:
			shipSet.setIsConfirm("confirm");
			toport_cancel_next_norun.setVisibility(View.VISIBLE);
			break;
		case R.id.toport_cancel_norun:
			shipSet.setIsConfirm("Unconfirmed");
			toport_cancel_next_norun.setVisibility(View.GONE);
			break;
		case R.id.portend_tear_rd_norun:
			shipSet.setIsConfirm2("confirm");
			break;
		case R.id.portend_repair_rd_norun:
			shipSet.setIsConfirm2("Unconfirmed");
			break;
		default:
			break;
		}

	}

	/**
	 * Builds a fresh popup view on each success. When total is "0" the list is hidden and
	 * txt_first shown, and initPopWindow is not called, so no popup appears.
	 */
	class planListRequest implements RequestListener<Plan_list> {

		@Override
		public void onSuccess(Plan_list fromJson) {
			popView = inflater.inflate(R.layout.pop_planlist, null);
			txt_first = (TextView) popView.findViewById(R.id.txt_first);
			plan_lis = (ListView) popView.findViewById(R.id.plan_lis);
			port_above = (PercentLinearLayout) popView
					.findViewById(R.id.port_above);
			port_above.setVisibility(View.VISIBLE);
			plan_lis.setVisibility(View.VISIBLE);
			if (TextUtils.equals("0", fromJson.total)) {
				port_above.setVisibility(View.GONE);
				txt_first.setVisibility(View.VISIBLE);
				plan_lis.setVisibility(View.GONE);
			} else {
				List<Plan_list.Plan> list = fromJson.content;
				// Reverses the server list in place and keeps its first three. Example:
				// [a,b,c,d,e] becomes [e,d,c,b,a], so e, d and c are shown. A list of three or
				// fewer is kept whole.
				Collections.reverse(list);
				if (list.size() > 3) {
					list_plan.add(list.get(0));
					list_plan.add(list.get(1));
					list_plan.add(list.get(2));
				} else {
					list_plan.addAll(list);
				}
				planListAdapter = new PlanListAdapter(activity, list_plan, true);
				plan_lis.setAdapter(planListAdapter);
				// Disabled so the preview list ignores taps.
				plan_lis.setEnabled(false);
				activity.initPopWindow(popView);
				// Reads the window only after initPopWindow, which sets it on the activity.
				popupWindow = activity.popupWindow;
			}
		}

		@Override
		public void onError(String code, String message) {
		}
	}

	/**
	 * 航次计划添加监听
	 */
	class navigationPlanAddRequestListener implements RequestListener<BaseJson> {
		/**
		 * On a successful add the activity finishes, then an "update" action is broadcast for any
		 * registered receivers.
		 */
		@Override
		public void onSuccess(BaseJson fromJson) {
			activity.finish();
			Intent intent = new Intent("update");
			activity.sendBroadcast(intent);
		}

		@Override
		public void onError(String code, String message) {
			// A failure logs the code and shows the server message in a toast, and the screen
			// stays open for another attempt.
			LogUtil.e("updateLogBookRequestListener", " onError-- code= "
					+ code);
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		}
	}
}
