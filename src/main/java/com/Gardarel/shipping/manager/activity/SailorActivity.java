/*
 * Shows a pageable, searchable list of staff of the kind named by the "MemberType" intent extra,
 * and opens a detail screen to view or add one. Every fetch goes through
 * RequestsManger.getEmployeeList with the member type, a page index in start and the search text
 * in Query. Each answer reaches the shared SailorList listener, which appends rows to list_Data
 * and stops the list's loading indicators. A new search or a returned child screen resets start to
 * 0 and empties list_Data before page 0 is requested again.
 */
package com.Gardarel.shipping.manager.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.adapter.SailorAdapter;
import com.Gardarel.shipping.manager.base.BaseActivity;
import com.Gardarel.shipping.manager.model.Sailor;
import com.Gardarel.shipping.manager.net.RequestListener;
import com.Gardarel.shipping.manager.net.RequestsManger;
import com.Gardarel.shipping.manager.util.StatusBarCompat;
import com.Gardarel.shipping.manager.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 船员管理
 *
 */
public class SailorActivity extends BaseActivity implements View.OnClickListener{

	public SailorAdapter adapter;
	/**
	 * Cleared and appended in place, never reassigned, so the list handed to the adapter on the
	 * first success stays the object that changes.
	 */
	public List<Sailor.Content> list_Data = new ArrayList<>();
	/**
	 * Page index of the last request: load-more raises it by one, and every new search resets it
	 * to 0.
	 */
	public int start = 0;
	private String MemberType,Query = "";
	@Bind(R.id.imageView1)
	TextView imageView1;
	@Bind(R.id.title_text)
	TextView titleText;
	@Bind(R.id.done)
	TextView done;
	@Bind(R.id.search_text)
	TextView searchText;
	@Bind(R.id.key)
	EditText key;
	@Bind(R.id.search)
	TextView search;
	@Bind(R.id.sail_ListView)
	XListView sailListView;
	private List<Sailor.Content> list_temp = new ArrayList<>();
	/**
	 * Gate for the search button. It is set false after a tap and back to true by onLoadStop, so
	 * taps while a request is outstanding send nothing.
	 */
	private boolean next = true;

	private SailorList listener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sailorsmanager);
		StatusBarCompat.compat(this, Color.parseColor("#1A428A"));
		MemberType = getIntent().getStringExtra("MemberType");
		listener= new SailorList();
		ButterKnife.bind(this);
		initView();
	}

	private void initView() {

		if(TextUtils.equals(MemberType,"sailor")){
			titleText.setText("船员管理");
		}else if(TextUtils.equals(MemberType,"bankStaff")){
			titleText.setText("岸职员工管理");
		}
		done.setText("添加");
		searchText.setText("姓名|手机号:");

		done.setOnClickListener(this);
		search.setOnClickListener(this);
		imageView1.setOnClickListener(this);

		key=(EditText) findViewById(R.id.key);
		key.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		key.setOnKeyListener(new View.OnKeyListener(){
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Reacting only on key release keeps one Enter press from starting two searches.
				if (keyCode == KeyEvent.KEYCODE_ENTER&&event.getAction() == KeyEvent.ACTION_UP){
					start = 0;
					list_Data.clear();
					if (adapter != null) adapter.notifyDataSetChanged();
					// The text is read before the field is cleared, so later load-more pages reuse
					// this saved Query rather than the now-empty field.
					Query = key.getText().toString();
					key.setText("");
					RequestsManger.getEmployeeList(SailorActivity.this,MemberType,0,Query,true,listener);
					return true;
				}
				return false;
			}
		});

		sailListView.setPullRefreshEnable(false);
		sailListView.setPullLoadEnable(false);
		sailListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(SailorActivity.this,SailorInfoActivity.class);
				// Position is offset by one, so position 1 maps to list_Data index 0.
				intent.putExtra("shipsId",list_Data.get(position - 1).shipsId);
				intent.putExtra("MemberType",MemberType);
				intent.putExtra("id",list_Data.get(position - 1).id);
				startActivityForResult(intent, 3000);
			}
		});
		sailListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {

				start ++;
				// With query "Li" and start at 0, the next load asks for page 1 of "Li".
				RequestsManger.getEmployeeList(SailorActivity.this, MemberType, start, Query, false,listener);
			}
		});

		// On first open start is 0 and Query is "", so this asks for page 0 with no filter.
		RequestsManger.getEmployeeList(this,MemberType,start, Query,true,listener);
	}

	/**
	 * Callers clear list_Data first. Otherwise page 0 would be appended after the old rows.
	 */
	public void http() {
		RequestsManger.getEmployeeList(this,MemberType,0, Query,true,listener);
	}

	//完成刷新或者加载
	private void onLoadStop() {
		this.next = true;
		sailListView.stopRefresh();
		sailListView.stopLoadMore();
		sailListView.setRefreshTime("刚刚");
	}

	class SailorList implements RequestListener<Sailor> {
		@Override
		public void onSuccess(Sailor sailor) {
			// New rows go to the end, so page 2 follows page 1. An empty first page leaves
			// list_Data at size 0 and shows the no-results message.
			list_temp.addAll(sailor.content);
			list_Data.addAll(list_temp);
			list_temp.clear();
			if (list_Data.size() == 0) {
				Snackbar.make(search,"没有结果哦",Snackbar.LENGTH_SHORT).show();
			}
			// Pull-to-load is enabled only when the first answer arrives, so load-more cannot fire
			// before page 0 is in.
			if (adapter == null) {
				adapter = new SailorAdapter(list_Data,SailorActivity.this);
				sailListView.setAdapter(adapter);
				sailListView.setPullLoadEnable(true);
			}else {
				adapter.notifyDataSetChanged();
			}

			onLoadStop();
		}

		@Override
		public void onError(String code, String message) {
			// A failed later page is asked for again by the next load-more.
			if (start > 0) start--;
			onLoadStop();
			Snackbar.make(titleText,message,Snackbar.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The reload depends on the child screen's result code 3000, whatever request code it was
		// started with.
		switch (resultCode) {
			case 3000://刷新
				start = 0;
				list_Data.clear();
				if (adapter != null) adapter.notifyDataSetChanged();
				Log.e("刷新","刷新");
				http();
				break;
			default:
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imageView1:
				finish();
				break;
			case R.id.search:
				if (next) {
					start = 0;
					list_Data.clear();
					if (adapter != null) adapter.notifyDataSetChanged();
					Query = key.getText().toString();
					key.setText("");
					RequestsManger.getEmployeeList(this,MemberType,0,Query,true,listener);
				}
				next = false;
				break;
			case R.id.done:
				Intent intent = new Intent(SailorActivity.this, SailorInfoActivity.class);
				intent.putExtra("MemberType",MemberType);
				startActivityForResult(intent, 3000);
				break;
		}
	}
}
