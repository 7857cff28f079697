/*
 * Shows a paged list of ships fetched through RequestsManger, narrowed either by a typed name
 * query or by conditions picked in ChooseConditionActivity, and routes a tapped ship according to
 * the DynamicType extra. Requests go out from the first load, the search key or button, the
 * refresh button and load-more. Each response lands in a shipDynListRequestListener, which appends
 * it to list_datas, builds or notifies the adapter and calls onLoadStop. The fields start, Query
 * and next are shared between those callers and the listener: a new search or refresh clears the
 * list and resets start to 0 before asking, while load-more increments start first.
 */
package com.Gardarel.shipping.manager.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.adapter.ShippingDynamicAdapter;
import com.Gardarel.shipping.manager.base.BaseActivity;
import com.Gardarel.shipping.manager.model.Ship_list;
import com.Gardarel.shipping.manager.net.RequestListener;
import com.Gardarel.shipping.manager.net.RequestsManger;
import com.Gardarel.shipping.manager.util.LogUtil;
import com.Gardarel.shipping.manager.util.StatusBarCompat;
import com.Gardarel.shipping.manager.util.StringUtil;
import com.Gardarel.shipping.manager.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 航行动态
 */
public class ShippingDynamicActivity extends BaseActivity implements
		View.OnClickListener {
	private XListView shippingdynamic_lv;// 列表
	private ShippingDynamicAdapter shippingDynamicAdapter;
	/**
	 * Name query sent with every page request; it stays empty until a search and is kept for later
	 * load-more and refresh calls.
	 */
	private String Query = "";
	private List<Ship_list.Content> list_datas = new ArrayList<Ship_list.Content>();
	/**
	 * Page index given to getShipList, where 0 is the first page; onLoadMore raises it and onError
	 * lowers it again.
	 */
	private int start = 0;
	/**
	 * Staging list used only inside onSuccess and emptied there, so it holds nothing between
	 * responses.
	 */
	private List<Ship_list.Content> list_temp = new ArrayList<Ship_list.Content>();
	private shipDynListRequestListener listRequestListener;
	private ImageView back;
	private TextView search;
	private EditText key;
	private int DynamicType; // 不同类型分页列表传入值
	private String shipsId;
	private String shipsName;
	private TextView title, refresh, ship_state;
	/**
	 * Gates the search button: it is cleared on each search tap and set true again only in
	 * onLoadStop, so a second tap while a response is pending sends no request.
	 */
	private boolean next = true;
	private int listMode; // 列表模式：5：载重吨；10：船舶状态

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shippingdynamic);
		StatusBarCompat.compat(this,Color.parseColor("#1A428A"));
		listRequestListener = new shipDynListRequestListener();
		initView();
	}

	private void initView() {
		// A missing extra gives 1, which matches neither 5 nor 10, so the state label keeps its
		// layout text; the value is also handed to the adapter.
		listMode = getIntent().getIntExtra("intent", 1);
		if (listMode == 10) {
			ship_state = (TextView) findViewById(R.id.ship_state);
			ship_state.setText("船舶状态");
		}
		if (listMode == 5) {
			ship_state = (TextView) findViewById(R.id.ship_state);
			ship_state.setText("载重吨");
			ship_state.setOnClickListener(this);
		}

		key = (EditText) findViewById(R.id.key);
		key.setImeOptions(EditorInfo.IME_ACTION_SEARCH); // 设置虚拟键盘搜索按钮
		key.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the key-up of Enter searches and is consumed; the key-down and other keys
				// return false so the EditText still handles them.
				if (keyCode == KeyEvent.KEYCODE_ENTER
						&& event.getAction() == KeyEvent.ACTION_UP) {
					list_datas.clear();
					if (shippingDynamicAdapter != null) shippingDynamicAdapter.notifyDataSetChanged();
					Query = key.getText().toString();
					// Query is read before the field is emptied, so later pages keep using it even
					// though the box is blank.
					key.setText("");
					start = 0;
					RequestsManger.getShipList(ShippingDynamicActivity.this,
							start, true, Query, listRequestListener);
					return true;
				}
				return false;
			}
		});
		back = (ImageView) findViewById(R.id.imageView1);
		back.setOnClickListener(this);
		search = (TextView) findViewById(R.id.search);
		title = (TextView) findViewById(R.id.title);
		refresh = (TextView) findViewById(R.id.refresh); // 刷新
		ship_state = (TextView) findViewById(R.id.ship_state);
		search.setOnClickListener(this);
		refresh.setOnClickListener(this);
		// Whatever listMode is, tapping the state label opens the condition chooser.
		ship_state.setOnClickListener(this);

		// A missing extra gives 0, which on an item tap falls to the final branch that returns the
		// ship to the caller.
		DynamicType = getIntent().getIntExtra("DynamicType", 0);
		if (DynamicType == 1) {
			title.setText("公司隶属船舶动态");
			refresh.setVisibility(View.INVISIBLE); // 航行动态页隐藏刷新按钮
		} else if (DynamicType == 2) {
			title.setText("公司隶属船舶列表");
			refresh.setVisibility(View.VISIBLE); // 航行计划页显示刷新按钮
		}

		shippingdynamic_lv = (XListView) findViewById(R.id.shippingdynamic_lv);
		shippingdynamic_lv.setPullRefreshEnable(false);
		// Load-more stays off until the first page arrives, when onSuccess turns it on.
		shippingdynamic_lv.setPullLoadEnable(false);
		shippingdynamic_lv.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				// start is raised before the request so the listener appends the next page; if it
				// fails, onError lowers it back.
				start++;
				RequestsManger.getShipList(ShippingDynamicActivity.this,
						start, false, Query, listRequestListener);
			}
		});
		shippingdynamic_lv
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Ship_list.Content shipitem = (Ship_list.Content) parent
								.getItemAtPosition(position);
						if (DynamicType == 1) {
							Intent intent = new Intent(
									ShippingDynamicActivity.this,
									EnOutPortActivity.class);// 进出港页面
							intent.putExtra("shipId", shipitem.shipsId);
							intent.putExtra("shipsName", shipitem.shipsName);
							startActivity(intent);
						} else if (DynamicType == 2) {
							shipsName = shipitem.shipsName;
							shipsId = shipitem.shipsId;
							Intent intent = new Intent(
									ShippingDynamicActivity.this,
									PlanActivity.class);// 航行计划页面
							intent.putExtra("shipsId", shipitem.shipsId);
							intent.putExtra("shipsName", shipitem.shipsName);
							startActivity(intent);
						}else if (DynamicType == 6) {//跳转至电子航海日志页面
							shipsId = shipitem.shipsId;
							Intent intent = new Intent(
									ShippingDynamicActivity.this,
									LogBookActivity.class);
							intent.putExtra("shipsId", shipsId);
							startActivity(intent);
						} else {
							Intent intent = new Intent();
							intent.putExtra("shipsId", shipitem.shipsId);
							intent.putExtra("shipsName", shipitem.shipsName);
							// Result code 2000 hands shipsId and shipsName back to whichever
							// activity started this one, then closes the list.
							setResult(2000, intent);
							finish();
						}
					}
				});
		// 初始化加载第一页数据
		RequestsManger.getShipList(this, start, true, Query, listRequestListener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageView1:
			finish();
			break;
		case R.id.search:
			if (next) {
				list_datas.clear();
				if (shippingDynamicAdapter != null) shippingDynamicAdapter.notifyDataSetChanged();
				Query = key.getText().toString();
				key.setText("");
				start = 0;
				RequestsManger.getShipList(this, start, true, Query,
						listRequestListener);
			}
			next = false;
			break;
		case R.id.ship_state:
			Intent intent = new Intent(ShippingDynamicActivity.this,
					ChooseConditionActivity.class);
			startActivityForResult(intent, 1000);
			break;
		case R.id.refresh:
			// Refresh is skipped when StringUtil.isFastClick reports true; otherwise it reloads
			// page 0 with the current Query.
			if (!StringUtil.isFastClick()) {
				start = 0;
				list_datas.clear();
				if (shippingDynamicAdapter != null) shippingDynamicAdapter.notifyDataSetChanged();
				RequestsManger.getShipList(this, start, true, Query,
						listRequestListener);
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The conditions chosen in ChooseConditionActivity replace the list with the matching ships.
		if (requestCode == 1000 && resultCode == RESULT_OK) {
			list_datas.clear();
			if (shippingDynamicAdapter != null) shippingDynamicAdapter.notifyDataSetChanged();
			// The anonymous subclass reuses the normal append logic, then switches load-more off
			// again after super has turned it on, so this order matters.
			RequestsManger.getFilterShipList(this, data.getExtras(), true, new shipDynListRequestListener() {
				@Override
				public void onSuccess(Ship_list fromJson) {
					super.onSuccess(fromJson);
					// The filter brings every match at once, so there is no page to load more of.
					shippingdynamic_lv.setPullLoadEnable(false);
				}
			});
		}
	}

	// 结束列表的刷新与加载状态
	private void onLoadStop() {
		shippingdynamic_lv.stopRefresh();
		shippingdynamic_lv.stopLoadMore();
		shippingdynamic_lv.setRefreshTime("刚刚");
		// Reopens the search button gate that onClick closed.
		next = true;
	}

	// 船舶列表获取监听事件
	class shipDynListRequestListener implements RequestListener<Ship_list> {
		@Override
		public void onSuccess(Ship_list fromJson) {
			// Example: a page of 10 items after 20 already shown leaves 30 in list_datas.
			list_temp.addAll(fromJson.content);
			list_datas.addAll(list_temp);
			list_temp.clear();
			// The notice appears only when the whole list is empty, not when a later page comes
			// back empty.
			if (list_datas.size() == 0) {
				Snackbar.make(key, "没结果哦", Snackbar.LENGTH_SHORT).show();
			}
			// The adapter is built on the first successful response. Pull-to-load is enabled by each
			// page, so load-more cannot fire before page 0 has arrived, and a name search has pages
			// again after a filter.
			if (shippingDynamicAdapter == null) {
				shippingDynamicAdapter = new ShippingDynamicAdapter(ShippingDynamicActivity.this, list_datas,
						listMode);
				shippingdynamic_lv.setAdapter(shippingDynamicAdapter);
			} else {
				shippingDynamicAdapter.notifyDataSetChanged();
			}
			shippingdynamic_lv.setPullLoadEnable(true);
			onLoadStop();
		}

		@Override
		public void onError(String code, String message) {
			LogUtil.e("shipDynListRequestListener"," onError-- code= "+code);
			// A missing session closes this list and opens the login screen; the rest of the
			// handler still runs.
			if("sessionId不存在！".equals(code)) {
				finish();
				Intent intent = new Intent(ShippingDynamicActivity.this,LoginActivity.class);
				startActivity(intent);
			}
			// A failed later page is asked for again by the next load-more.
			if (start > 0) start--;
			onLoadStop();
			Toast.makeText(ShippingDynamicActivity.this, message,Toast.LENGTH_SHORT).show();
		}
	}
}
