/*
 * Lets the user search for a company and hands the chosen one back to the calling screen. onCreate
 * wires the views and asks RequestsManger for page 0 of an empty query, and every reply flows into
 * CompanyInfoLis, which fills text1 and the list behind the adapter. A search tap clears the list
 * and restarts at page 0 with the typed text, while load-more asks for the next page of the same
 * query; start and Query are shared between these paths and the listener. Tapping a row or
 * toggling the checkbox ends the activity with result code 1001, carrying id and companyName.
 */
package com.Gardarel.shipping.manager.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.adapter.SelectCompanyAdapter;
import com.Gardarel.shipping.manager.base.UILApplication;
import com.Gardarel.shipping.manager.model.CompanyInfo;
import com.Gardarel.shipping.manager.net.RequestListener;
import com.Gardarel.shipping.manager.net.RequestsManger;
import com.Gardarel.shipping.manager.util.StatusBarCompat;
import com.Gardarel.shipping.manager.util.StringUtil;
import com.Gardarel.shipping.manager.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class SelectCompanyActivity extends AppCompatActivity implements View.OnClickListener {
    @Bind(R.id.selectListView)
    XListView selectListView;
    @Bind(R.id.key)
    EditText key;
    @Bind(R.id.search)
    TextView search;

    CheckBox checkbox;
    TextView text1;
    /**
     * listDatas is handed to the adapter and is only ever cleared or appended in place, never
     * replaced; list_temp only stages one reply before it is merged.
     */
    private List<CompanyInfo.Content> listDatas = new ArrayList<>();
    private List<CompanyInfo.Content> list_temp = new ArrayList<>();
    private SelectCompanyAdapter selectCompanyAdapter;
    /**
     * start is the page index sent with each request: 0 for the first page of a query, raised by
     * load-more and lowered again when a later page fails.
     */
    private int start = 0;
    private String Query = "";
    @Bind(android.R.id.cut)
    ViewStub cut;
    //方法的回调
    private CompanyInfoLis lis;
    @Bind(R.id.search_text)
    TextView search_text;
    /**
     * next turns true on the first search tap and then stays true, so the no-results toast can
     * appear only after a search, not after the initial load.
     */
    private boolean next = false;
    /**
     * id and companyName hold the first entry of the first page of the latest search and are
     * returned when the checkbox is toggled.
     */
    private String id;
    private String companyName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selectcompany);
        StatusBarCompat.compat(this, Color.parseColor("#1A428A"));
        ButterKnife.bind(this);
        lis = new CompanyInfoLis();
        cut.setVisibility(View.VISIBLE);
        search_text.setText("公司名称");
        key.setHint("请输入公司名称");
        search.setOnClickListener(this);
        checkbox = (CheckBox) findViewById(android.R.id.checkbox);
        text1 = (TextView) findViewById(android.R.id.text1);
        // Toggling the checkbox either way returns the top hit held in id and companyName, but
        // only while text1 shows a name; with text1 empty the toggle does nothing.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!TextUtils.isEmpty(text1.getText().toString().trim())) {
                    Intent data = new Intent();
                    data.putExtra("id", id);
                    data.putExtra("companyName", companyName);
                    setResult(1001, data);
                    finish();
                }
            }
        });
        // Load-more stays off until the first reply that reaches the adapter-creating branch in
        // onSuccess turns it on.
        selectListView.setPullRefreshEnable(false);
        selectListView.setPullLoadEnable(false);
        selectListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
            }

            @Override
            public void onLoadMore() {
                //上拉加载更多
                start++;
                // Query is reused so later pages continue the current search, not the text now in
                // the box, which onClick clears.
                RequestsManger.getCompanyList(SelectCompanyActivity.this, start, Query, false, lis);
            }
        });
        selectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CompanyInfo.Content item = (CompanyInfo.Content) parent.getItemAtPosition(position);
                Intent data = new Intent();
                data.putExtra("id", item.id);
                data.putExtra("companyName", item.company_name);
                setResult(1001, data);
                finish();
            }
        });
        http();
    }

    private void http() {
        RequestsManger.getCompanyList(this, start, Query, true, lis);
    }

    class CompanyInfoLis implements RequestListener<CompanyInfo> {
        /**
         * A first page moves its first entry into text1 (an empty one clears text1) and appends the
         * rest to the list; load-more pages are appended whole.
         */
        @Override
        public void onSuccess(CompanyInfo fromJson) {
            Log.e("1", "4");
            list_temp.addAll(fromJson.content);
            // Only page 0 touches text1. With three entries, the first goes to text1, id and
            // companyName and the other two reach the list, while an empty page 0 clears text1. A
            // page 0 with exactly one entry fills text1 and, because the removal below needs more
            // than one, also keeps that entry in the list.
            if (start == 0 && list_temp.size() >= 1) {
                companyName = list_temp.get(0).company_name;
                id = list_temp.get(0).id;
                text1.setText(companyName);
            } else if (start == 0) {
                text1.setText("");
            }
            Log.e("1", "5");
            // 去掉第一条显示
            if (start == 0 && list_temp.size() > 1) {
                list_temp.remove(0);
            }
            listDatas.addAll(list_temp);
            list_temp.clear();
            Log.e("1", "6");
            // An empty list after a search only raises the toast. Otherwise the adapter is created
            // on the first reply or refreshed on later ones, and onLoadStop ends the list's
            // loading state.
            if (next && listDatas.size() == 0) {
                Toast.makeText(SelectCompanyActivity.this, "没结果哦", Toast.LENGTH_SHORT).show();
            } else {
                if (selectCompanyAdapter == null) {
                    selectCompanyAdapter = new SelectCompanyAdapter(listDatas, SelectCompanyActivity.this);
                    selectListView.setAdapter(selectCompanyAdapter);
                    selectListView.setPullLoadEnable(true);
                } else {
                    selectCompanyAdapter.notifyDataSetChanged();
                }
                Log.e("1", "7");
                UILApplication.onLoadStop(selectListView);
            }
        }

        @Override
        public void onError(String code, String message) {
            // A failed later page is asked for again by the next load-more.
            if (start > 0) start--;
            Toast.makeText(SelectCompanyActivity.this, message, Toast.LENGTH_SHORT).show();
            UILApplication.onLoadStop(selectListView);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:
                Log.e("1", "1");
                // A search only runs when StringUtil.isFastClick returns false; two page-0
                // requests in flight would each append their hits to listDatas.
                if (!StringUtil.isFastClick()) {
                    next = true;
                    // The list is emptied and redrawn before the request so old rows vanish at
                    // once. The typed text becomes Query and the box is cleared.
                    listDatas.clear();
                    // the adapter only exists once the first load has succeeded
                    if (selectCompanyAdapter != null) {
                        selectCompanyAdapter.notifyDataSetChanged();
                    }
                    Query = key.getText().toString();
                    key.setText("");
                    start = 0;
                    Log.e("1", "2");
                    RequestsManger.getCompanyList(this, start, Query, true, lis);
                    Log.e("1", "3");
                }
                break;
        }
    }
}
