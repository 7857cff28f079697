/*
 * Shows a ship's screen as a single fragment chosen by the ship's status. onCreate copies four
 * intent extras into a Bundle, then adds a DoingFragment for one status string or a FinishFragment
 * for the other to the content view. Any other status, including a missing one, adds no fragment.
 * initPopWindow and close are public helpers on this activity.
 */
package com.Gardarel.shipping.manager.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.base.BaseActivity;
import com.Gardarel.shipping.manager.base.UILApplication;
import com.Gardarel.shipping.manager.fragment.DoingFragment;
import com.Gardarel.shipping.manager.fragment.FinishFragment;

public class ShipNewActivity extends BaseActivity
{
	private FragmentTransaction mFragmentTransaction;

	private FragmentManager mFragmentManager;

	private DoingFragment doingfragment;

	private FinishFragment finishfragment;

	private String SetStatus, shipsName, shipsId;
	public String arriveHarbor;

	private UILApplication application;
	public PopupWindow popupWindow;

	/**
	 * Builds a full-width popup sized to its content that neither takes focus nor reacts to
	 * outside touches. Any touch on popView dismisses it and sets popupWindow to null, so callers
	 * must check for null before reusing it. Returning false leaves the touch unconsumed.
	 */
	public void initPopWindow(View popView) {
		popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(false); // 设置是否可以获得焦点，默认 false
		popupWindow.setOutsideTouchable(false); // 设置是否可以触摸弹出框以外的区域，默认 false
		popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
		ColorDrawable dw = new ColorDrawable(Color.WHITE);
		// 设置PopupWindow弹出窗体的背景
		popupWindow.setBackgroundDrawable(dw);
		popupWindow.update();

		//用于PopupWindow的View的Touch事件
		popView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent ev) {
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
					popupWindow = null;
				}
				return false;
			}
		});
	}
	/**
	 * Passes the view to the application's close, and only when it is non-null.
	 */
	public void close(View v) {
		if (v != null) {
			application.close(v);
		}

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {// 动态
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		application=(UILApplication)getApplication();
		mFragmentManager = getSupportFragmentManager();
		SetStatus = intent.getStringExtra("SetStatus");
		shipsName = intent.getStringExtra("shipsName");
		shipsId = intent.getStringExtra("shipsId");
		arriveHarbor=intent.getStringExtra("arriveHarbor");
		Bundle bundle = new Bundle();
		bundle.putString("SetStatus", SetStatus);
		bundle.putString("shipsName", shipsName);
		bundle.putString("shipsId", shipsId);
		bundle.putString("arriveHarbor", arriveHarbor);
		// TextUtils.equals accepts a null SetStatus, so a missing extra simply matches neither
		// branch; both branches give the same Bundle to their fragment as its arguments.
		if (TextUtils.equals("在正常运营中", SetStatus)) {
			mFragmentTransaction = mFragmentManager.beginTransaction();
			doingfragment = new DoingFragment();
			doingfragment.setArguments(bundle);
			mFragmentTransaction.add(android.R.id.content, doingfragment)
					.commit();
		} else if (TextUtils.equals("在停运状态中", SetStatus)) {
			mFragmentTransaction = mFragmentManager.beginTransaction();
			finishfragment = new FinishFragment();
			finishfragment.setArguments(bundle);
			mFragmentTransaction.add(android.R.id.content, finishfragment)
					.commit();
		}
	}
}
