/*
 * Shows a paged list of plans for the ship id passed in the intent. Pages are fetched through
 * RequestsManger.GetnavigationPlanList with type "4" and the page counter start, and EnoutAdapter
 * renders them from list_datas. The first load, load-more and refresh all report to
 * PlanListRequestListener, which appends the page and turns pull-load on. The title comes from the
 * "shipsName" extra, or from getShipName for the application's ship id when that extra is empty.
 */
package com.Gardarel.shipping.manager.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.adapter.EnoutAdapter;
import com.Gardarel.shipping.manager.base.BaseActivity;
import com.Gardarel.shipping.manager.base.UILApplication;
import com.Gardarel.shipping.manager.model.Plan_list;
import com.Gardarel.shipping.manager.model.Ship_list;
import com.Gardarel.shipping.manager.net.RequestListener;
import com.Gardarel.shipping.manager.net.RequestsManger;
import com.Gardarel.shipping.manager.util.StatusBarCompat;
import com.Gardarel.shipping.manager.util.StringUtil;
import com.Gardarel.shipping.manager.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class EnOutPortActivity extends BaseActivity implements View.OnClickListener{

	//刷新
	private TextView refresh;
	// 返回键
	private ImageView back;
	//标题
	private TextView title;
	// 列表
	private XListView enoutport_lv;
	private EnoutAdapter enoutportap;
	// 内容
	private List<Plan_list.Plan> list_datas = new ArrayList<Plan_list.Plan>();
	// 页面
	private int start = 0;
	/**
	 * Ship id from the "shipId" extra, passed to the adapter and to every page request.
	 */
	private String sid = "";
	private LinearLayout lin;
	// 数据请求回调数据
	private PlanListRequestListener listRequestListener;
	//获取shipName
	private String shipsName = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_enoutport);
		//设置上方导航条颜色
		StatusBarCompat.compat(this, Color.parseColor("#1A428A")); 
		listRequestListener = new PlanListRequestListener();
		lin = (LinearLayout) findViewById(R.id.lin);
		//加载界面
		initView();
	}
	//用于获取船名
	private void http() {
		//获取shipid
		String ShipId = ((UILApplication)getApplicationContext()).getShipid();
		//调用RequestsManger的getShipName方法
		RequestsManger.getShipName(this, ShipId, new ShipListener());
		
	}

	/**
	 * 初始化
	 */
	private void initView() {
		//获取intent中的参数shipId
		sid = getIntent().getStringExtra("shipId");
		// When the extra is empty the name is fetched, and ShipListener later replaces the title
		// set below.
		shipsName = getIntent().getStringExtra("shipsName");
		if(TextUtils.isEmpty(shipsName)){
			
			//没有传入船名时从服务器获取
			http();
		}
		
		//绑定id
		refresh = (TextView) findViewById(R.id.refresh);
		title = (TextView) findViewById(R.id.title);
		back = (ImageView) findViewById(R.id.imageView1);
		//设置标题
		title.setText(shipsName + " 详情");
		//设置点击事件
		refresh.setOnClickListener(this);
		back.setOnClickListener(this);
		//适配器
		enoutportap = new EnoutAdapter(lin,this, list_datas,sid);
		enoutport_lv = (XListView) findViewById(R.id.enoutport_lv);
		enoutport_lv.setAdapter(enoutportap);
		//不允许下拉，不然会反复加载数据
		enoutport_lv.setPullRefreshEnable(false);
		//数据返回前不允许上拉加载
		enoutport_lv.setPullLoadEnable(false);
		enoutport_lv.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
			}

			// Each load-more raises start before requesting, and an error does not lower it. Page
			// numbers therefore only move forward until refresh sets start back to 0.
			@Override
			public void onLoadMore() {
				// 传递-分页
				start++;
				// 请求下一页数据
				RequestsManger.GetnavigationPlanList(EnOutPortActivity.this, start, "4",
						sid, false, listRequestListener);
			}
		});
		//请求第一页数据
		RequestsManger.GetnavigationPlanList(this, start, "4", sid, true, listRequestListener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回键
		case R.id.imageView1:
			finish();
			break;
		case R.id.refresh:
			resume();
			break;
		}
	}

	public void resume() {
		// isFastClick drops rapid repeat taps. The list is cleared before the reply, so once
		// onSuccess appends page 0, it replaces the old rows instead of joining them.
		if (!StringUtil.isFastClick()) {
			start = 0;
			list_datas.clear();
			//重新请求第一页数据
			RequestsManger.GetnavigationPlanList(this, start, "4", sid, false, listRequestListener);
		}
	}

	/**
	 * 航行计划列表请求回调
	 */
	class PlanListRequestListener implements RequestListener<Plan_list> {
		@Override
		public void onSuccess(Plan_list fromJson) {
			// Appends the page. Pull-load is turned on after any success, even an empty page.
			list_datas.addAll(fromJson.content);
			//让上拉加载开启
			enoutport_lv.setPullLoadEnable(true);
			enoutportap.notifyDataSetChanged();
			UILApplication.onLoadStop(enoutport_lv);
		}

		@Override
		public void onError(String code, String message) {

			// 提示
			Snackbar.make(refresh, message, Snackbar.LENGTH_SHORT).show();
			// The snackbar shows for every error. Only this code also closes the screen and opens
			// LoginActivity.
			if ("sessionId不存在！".equals(code)) {
				finish();
				Intent intent = new Intent(EnOutPortActivity.this,
						LoginActivity.class);
				startActivity(intent);
			}
			// onLoadStop is called on the error path as well as on success.
			UILApplication.onLoadStop(enoutport_lv);
		}
	}
	
	// 用于获取船名
		class ShipListener implements
				RequestListener<Ship_list> {
			@Override
			public void onSuccess(final Ship_list fromJson) {
				//获取shipName
				String name = fromJson.content.get(0).shipsName;
				title.setText(name + " 详情");
			} 
			/**
			 * On error the title keeps the text set in initView.
			 */
			@Override
			public void onError(String code, String message) {
				
			}
		}
	 
}
