/*
 * Lists the navigation plans for the ship id held by the application, ten per page, in an
 * XListView. onCreate requests page 0. Each load-more increments start and requests the next page.
 * RootRequest appends every page to list, creates the adapter on the first reply and stops the
 * list's loading indicators. The refresh button restarts from page 0 with an empty list. Tapping a
 * row opens RootHome2Activity with that plan's Id and the ship id.
 */
package com.Gardarel.shipping.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.adapter.RootHomeAdapter;
import com.Gardarel.shipping.manager.base.BaseActivity;
import com.Gardarel.shipping.manager.base.UILApplication;
import com.Gardarel.shipping.manager.model.Plan_list;
import com.Gardarel.shipping.manager.net.RequestListener;
import com.Gardarel.shipping.manager.net.RequestsManger;
import com.Gardarel.shipping.manager.util.StringUtil;
import com.Gardarel.shipping.manager.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class RootHomeActivity extends BaseActivity implements
		android.view.View.OnClickListener {
	@Bind(R.id.plan_lis)
	XListView plan_lis;
	private RootHomeAdapter adapter;
	private RootRequest listener;
	private String shipsId;
	/**
	 * Page index sent with each request. onLoadMore raises it first, and onError lowers it again
	 * without going below 0.
	 */
	private int start = 0;
	TextView refresh;
	ImageView imageView1;
	/**
	 * The adapter is given this same list instance, so addAll and clear change what it shows once
	 * notifyDataSetChanged is called.
	 */
	private List<Plan_list.Plan> list = new ArrayList<Plan_list.Plan>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.roothomeactivity);
		ButterKnife.bind(this);
		shipsId = ((UILApplication) getApplicationContext()).getShipid();
		listener = new RootRequest();
		initView();
		// Pull-to-refresh is off and onRefresh is empty. Only the refresh button reloads from the
		// start.
		plan_lis.setPullRefreshEnable(false);
		plan_lis.setPullLoadEnable(true);
		plan_lis.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				// Advanced before the request goes out; a failed page steps it back in onError.
				start++;
				RequestsManger.GetnavigationPlanList(RootHomeActivity.this, start, "10",
						shipsId, false, listener);
			}
		});

		RequestsManger.GetnavigationPlanList(this, start, "10", shipsId, false, listener);
		plan_lis.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int postion, long id) {
				Intent intent = new Intent(RootHomeActivity.this, RootHome2Activity.class);
				// List positions here are one ahead of list indices, so tapping position 1 opens
				// list.get(0).
				intent.putExtra("Id", list.get(postion - 1).Id);
				intent.putExtra("sid", shipsId);
				startActivity(intent);
			}
		});

	}

	private void initView() {
		refresh = (TextView) findViewById(R.id.refresh);
		imageView1 = (ImageView) findViewById(R.id.imageView1);
		refresh.setOnClickListener(this);
		imageView1.setOnClickListener(this);
	}

	class RootRequest implements
			RequestListener<Plan_list> {

		@Override
		public void onSuccess(Plan_list fromJson) {
			list.addAll(fromJson.content);
			if (adapter == null) {
				adapter = new RootHomeAdapter(RootHomeActivity.this, list);
				plan_lis.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
			onLoadStop();
		}

		@Override
		public void onError(String status, String message) {
			// A missing-session status opens the login screen. The method does not return here, so
			// it still steps start back and shows the toast.
			if ("sessionId不存在！".equals(status)) {
				finish();
				Intent intent = new Intent(RootHomeActivity.this,
						LoginActivity.class);
				startActivity(intent);
			}
			// Keeps start on the last page that loaded. For example, if page 2 fails, start drops
			// to 1, and the next load-more asks for page 2 again.
			if (start > 0) {
				start--;
			}
			onLoadStop();
			Toast.makeText(RootHomeActivity.this, message, Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Stops both indicators whichever one was running, because success and error both end here.
	 */
	private void onLoadStop() {
		// 停止刷新
		plan_lis.stopRefresh();
		// 停止加载更多
		plan_lis.stopLoadMore();
		// 刷新时间
		plan_lis.setRefreshTime("刚刚");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageView1:
			finish();
			break;
		case R.id.refresh:
			// Ignored when StringUtil.isFastClick() reports a rapid repeat tap. Clearing the list
			// and notifying the adapter before the request removes the old rows at once, and the
			// page-0 reply then appends to the empty list.
			if (!StringUtil.isFastClick()) {
				start = 0;
				list.clear();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				RequestsManger.GetnavigationPlanList(this, start, "10", shipsId, false, listener);
			}
			break;

		default:
			break;
		}

	}
}
