/*
 * Shows one navigation plan's six arrival, berthing and unberthing times, lets the user set each
 * one through a date picker, and deletes the plan. onCreate reads the plan id from the arguments,
 * onStart fetches that plan, and initView wires the six time fields and the delete button. Each
 * picked time is sent as an update tagged 1 to 6. The host must be a PlanActivity, whose
 * fragmentManager removes this pane after a delete.
 */
package com.Gardarel.shipping.manager.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.activity.PlanActivity;
import com.Gardarel.shipping.manager.base.UILApplication;
import com.Gardarel.shipping.manager.model.Plan_list;
import com.Gardarel.shipping.manager.net.BaseJson;
import com.Gardarel.shipping.manager.net.RequestListener;
import com.Gardarel.shipping.manager.net.RequestsManger;
import com.Gardarel.shipping.manager.util.StringUtil;
import com.bigkoo.pickerview.TimePopupWindow;

import java.util.Date;

public class PlanRightFragment extends Fragment{



	private PlanActivity activity;
	@Bind(R.id.delete)
	Button delete;
	@Bind(R.id.expectArrive)
	TextView expectArrive;
	@Bind(R.id.realArrive)
	TextView realArrive;
	@Bind(R.id.expectBerthing)
	TextView expectBerthing;
	@Bind(R.id.realBerthing)
	TextView realBerthing;
	@Bind(R.id.expectUnberthing)
	TextView expectUnberthing;
	@Bind(R.id.realUnberthing)
	TextView realUnberthing;
	@Bind(R.id.fragmentjihua)
	TextView fragmentjihua;
	private View view;
	private String id;
	private String shipsId;
	/**
	 * Holds the last picked time, which each TimeClick selection overwrites; the update listener
	 * keeps its own copy.
	 */
	private String time;
	private String shipsName;
	private String executePlan;
	private TimePopupWindow pwTime;
	private FragmentManager fragmentManager;
	private Plan_list.Plan plan;

	/**
	 * After a delete succeeds, removes this pane through the host's fragment manager and
	 * broadcasts an intent with action "update"; on failure it only toasts the server message.
	 */
	class Delete implements RequestListener<BaseJson>{

		@Override
		public void onSuccess(BaseJson fromJson) {
			Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
			fragmentManager.beginTransaction().remove(PlanRightFragment.this).commit();
			Intent intent = new Intent("update");
			activity.sendBroadcast(intent);
		}

		@Override
		public void onError(String code, String message) {
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		}
	}
	
	class DeleteClick implements View.OnClickListener{
		String id;
		
		public DeleteClick(String id) {
			super();
			this.id = id;
		}



		@Override
		public void onClick(View v) {
			 RequestsManger.deleteplan(activity, id, new Delete());
		}
	}
	
	/**
	 * Shows a confirmed time in black on the tapped field. Tag "6" is realUnberthing, so a
	 * successful update there locks all six fields and turns any earlier placeholder into the
	 * unreported text, the same end state timeNone gives on load. Errors leave the field
	 * unchanged.
	 */
	class PlanUpdateRequestListener implements RequestListener<BaseJson>{

		TextView view;
		String tag;
		String time;
		public PlanUpdateRequestListener(TextView view,String tag,String time) {
			this.view = view;
			this.tag = tag;
			this.time = time;
		}
		@Override
		public void onSuccess(BaseJson fromJson) {
			// The pane's views are unbound once it is left.
			if (expectArrive == null) {
				return;
			}
			view.setText(time);
			view.setTextColor(Color.parseColor("#000000"));
			if(TextUtils.equals(tag,"6")){
				expectArrive.setEnabled(false);
				realArrive.setEnabled(false);
				expectBerthing.setEnabled(false);
				realBerthing.setEnabled(false);
				expectUnberthing.setEnabled(false);
				realUnberthing.setEnabled(false);
				
				timeWei(expectArrive);
				timeWei(realArrive);
				timeWei(expectBerthing);
				timeWei(realBerthing);
				timeWei(expectUnberthing);
			}
		}

		@Override
		public void onError(String code, String message) {
		}
		
	}
	
	/**
	 * Opens a fresh picker preset to now on each tap. The chosen date is formatted by
	 * UILApplication.getTime and sent with the plan id, shipsId and this field's tag, and the
	 * field changes only once the server confirms.
	 */
	class TimeClick implements View.OnClickListener{
		String id;
		final TextView textview;
		String tag;
		public TimeClick(String id,String tag,TextView textview) {
			super();
			this.id = id;
			this.tag = tag;
			this.textview = textview;
		}
		
		@Override
		public void onClick(final View v) {
			pwTime= new TimePopupWindow(activity, TimePopupWindow.Type.ALL);
			pwTime.setTime(new Date());
			pwTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
				@Override
				public void onTimeSelect(Date date) {
					time =  UILApplication.getTime(date);
					 RequestsManger.navigationPlanUpdate(activity, id, shipsId, tag, time, false, new PlanUpdateRequestListener(textview, tag, time));
				}
			});
			pwTime.showAtLocation(v, Gravity.BOTTOM, 0, 0,new Date());
		}
	}
	
	/**
	 * Changes only fields that still show the placeholder, so fields holding a real time keep it.
	 */
	private void timeWei(TextView view) {
		if(TextUtils.equals(view.getText().toString().trim(), "触摸选定时间")){
			view.setText("未报");
		}
	}
	
	/**
	 * Shows a loaded time, or the grey #b6b2ac placeholder when the time is null or empty. A
	 * non-empty realUnberthing also locks the pane; initView calls this for realUnberthing last,
	 * so the other five already hold a time or the placeholder, and timeWei can swap each
	 * placeholder for the unreported text.
	 */
	private void timeNone(String time,TextView view){
		
		if(view.getId()==R.id.realUnberthing&&!TextUtils.isEmpty(time)){
			expectArrive.setEnabled(false);
			realArrive.setEnabled(false);
			expectBerthing.setEnabled(false);
			realBerthing.setEnabled(false);
			expectUnberthing.setEnabled(false);
			realUnberthing.setEnabled(false);
			timeWei(expectArrive);
			timeWei(realArrive);
			timeWei(expectBerthing);
			timeWei(realBerthing);
			timeWei(expectUnberthing);
		}
		if(TextUtils.isEmpty(time)){
			view.setText("触摸选定时间");
			view.setTextColor(Color.parseColor("#b6b2ac"));
		}else{
			
			view.setText(time);
			view.setTextColor(Color.parseColor("#000000"));
		}
	}
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Throws ClassCastException unless the host is a PlanActivity.
		activity = (PlanActivity) context;
		fragmentManager = activity.fragmentManager;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are required; the four keys give the plan id, ship id, ship name and plan
		// text.
		Bundle bundle = getArguments();
		shipsId = bundle.getString("shipsId");
		shipsName = bundle.getString("shipsName");
		id = bundle.getString("id");
		executePlan = bundle.getString("executePlan");
	}
	
	/**
	 * Fetches the plan on every start, so returning to the pane reloads it.
	 */
	@Override
	public void onStart() {
		super.onStart();
		//显示出右侧的具体信息
		 RequestsManger.findNavigationPlanById(activity, id, new DualogListRequest());
	}
	class DualogListRequest implements RequestListener<Plan_list> {

		@Override
		public void onSuccess(Plan_list fromJson) {
			// The pane's views are unbound once it is left.
			if (expectArrive == null) {
				return;
			}
			// Shows only the first plan of the response.
			plan = fromJson.content.get(0);
			// 初始化数据
			initView();
		}
		
		@Override
		public void onError(String code, String message) {
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Keeps the inflated layout and reuses it when the view is recreated, but binds it again
		// each time, because onDestroyView unbinds the fields.
		if(view == null){
			view = inflater.inflate(R.layout.dialog_plan, null);
		}
		ButterKnife.bind(this,view);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView has bound the fields, so fragmentjihua is set; the text comes
		// from the arguments, not the fetched plan.
		fragmentjihua.setText(StringUtil.converjihua(executePlan));
	}
	
	/**
	 * Attaches listeners only after the plan loads, so taps before then do nothing. Tags 1 to 6
	 * name the fields in order, and the timeNone call for realUnberthing must come last so its
	 * locking step sees the others' final text.
	 */
	private void initView() {
		expectArrive.setOnClickListener(new TimeClick(plan.Id, "1", expectArrive));
		realArrive.setOnClickListener(new TimeClick(plan.Id, "2", realArrive));
		expectBerthing.setOnClickListener(new TimeClick(plan.Id, "3", expectBerthing));
		realBerthing.setOnClickListener(new TimeClick(plan.Id, "4", realBerthing));
		expectUnberthing.setOnClickListener(new TimeClick(plan.Id, "5", expectUnberthing));
		realUnberthing.setOnClickListener(new TimeClick(plan.Id, "6", realUnberthing));
		delete.setOnClickListener(new DeleteClick(plan.Id));
		
		expectArrive.setText(plan.ExpectArrive);
		realArrive.setText(plan.RealArrive);
		expectBerthing.setText(plan.ExpectBerthing);
		realBerthing.setText(plan.RealBerthing);
		expectUnberthing.setText(plan.ExpectUnberthing);
		realUnberthing.setText(plan.RealUnberthing);
		
		timeNone(plan.ExpectArrive, expectArrive);
		timeNone(plan.RealArrive, realArrive);
		timeNone(plan.ExpectBerthing, expectBerthing);
		timeNone(plan.RealBerthing, realBerthing);
		timeNone(plan.ExpectUnberthing, expectUnberthing);
		timeNone(plan.RealUnberthing, realUnberthing);
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}
}
