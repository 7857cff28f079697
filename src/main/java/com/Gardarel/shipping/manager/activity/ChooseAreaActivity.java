/*
 * Loads harbour areas page by page from AreaFilterList into list_Data, which the adapter shows by
 * reference. A search empties the list and starts again at page 0. A pull-up appends the next
 * page. start and Query are shared by the first load, the search button and onLoadMore, so each
 * later page repeats the last search text. Loading more stays off until the first page arrives,
 * and both the success and the error reply end the list's loading state. A tapped row ends the
 * screen with its area.
 */
package com.Gardarel.shipping.manager.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.adapter.CommonAdapter;
import com.Gardarel.shipping.manager.adapter.ViewHolder;
import com.Gardarel.shipping.manager.base.BaseActivity;
import com.Gardarel.shipping.manager.base.UILApplication;
import com.Gardarel.shipping.manager.model.District_list;
import com.Gardarel.shipping.manager.net.BaseJson;
import com.Gardarel.shipping.manager.net.RequestListener;
import com.Gardarel.shipping.manager.net.RequestsManger;
import com.Gardarel.shipping.manager.util.StatusBarCompat;
import com.Gardarel.shipping.manager.widget.XListView;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * Harbour area picker of ChooseConditionActivity. It returns the chosen area's "id" and
 * "district" with result code 10000. It uses RelateActivity's layout (title bar, search bar, list).
 */
public class ChooseAreaActivity extends BaseActivity {
    private XListView selectListView;
    private EditText key;
    private List<District_list.District> list_Data = new ArrayList<>();
    private CommonAdapter<District_list.District> adapter;
    /**
     * Page index sent with each request: 0 for the first page, raised by one before each further
     * page and set back to 0 by a search.
     */
    private int start = 0;
    /**
     * Trimmed text of the last search, sent as "" until the search button is pressed.
     */
    private String Query = "";
    /**
     * One listener serves every request, so each reply lands in the same list.
     */
    private areaListRequestListener listRequestListener = new areaListRequestListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selectcompany2);
        StatusBarCompat.compat(this, Color.parseColor("#1A428A"));
        ((TextView) findViewById(R.id.title_text)).setText("选择区域");
        ((TextView) findViewById(R.id.search_text)).setText("区域名称");
        key = (EditText) findViewById(R.id.key);
        key.setHint("请输入区域名称");
        findViewById(R.id.imageView1).setOnClickListener(this);
        findViewById(R.id.search).setOnClickListener(this);
        selectListView = (XListView) findViewById(R.id.selectListView);
        adapter = new CommonAdapter<District_list.District>(this, list_Data, android.R.layout.simple_list_item_1) {
            @Override
            public void convert(ViewHolder holder, District_list.District item) {
                holder.setText(android.R.id.text1, item.district);
            }
        };
        selectListView.setAdapter(adapter);
        // Both pull gestures start off; load-more is switched on by the first successful reply.
        selectListView.setPullRefreshEnable(false);
        selectListView.setPullLoadEnable(false);
        selectListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Raised before the request, so after the first page (start 0) the first pull asks
                // for page 1, the next for page 2.
                start++;
                RequestsManger.AreaFilterList(ChooseAreaActivity.this, start, Query, listRequestListener);
            }
        });
        selectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                District_list.District item = (District_list.District) parent.getItemAtPosition(position);
                Intent data = new Intent();
                data.putExtra("id", item.id);
                data.putExtra("district", item.district);
                setResult(10000, data);
                finish();
            }
        });
        // First page: start is 0 and Query is "".
        RequestsManger.AreaFilterList(this, start, Query, listRequestListener);
    }

    class areaListRequestListener implements RequestListener<BaseJson> {

        @Override
        public void onSuccess(BaseJson fromJson) {
            // content is the JSON text of the rows. It is parsed as District_list's own content
            // because the inner District rows need their outer instance.
            list_Data.addAll(JSON.parseObject("{\"content\":" + fromJson.content + "}", District_list.class).content);
            adapter.notifyDataSetChanged();
            selectListView.setPullLoadEnable(true);
            // Called on success and on error alike, so the list's pending load is ended either
            // way.
            UILApplication.onLoadStop(selectListView);
        }

        @Override
        public void onError(String code, String message) {
            Toast.makeText(ChooseAreaActivity.this, message, Toast.LENGTH_SHORT).show();
            UILApplication.onLoadStop(selectListView);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView1:
                finish();
                break;
            case R.id.search:
                // The adapter is notified at once, so the old rows vanish before the new reply
                // comes in.
                list_Data.clear();
                adapter.notifyDataSetChanged();
                Query = key.getText().toString().trim();
                // The new text starts from its first page, not the page the old text had reached.
                start = 0;
                RequestsManger.AreaFilterList(this, start, Query, listRequestListener);
                break;
        }
    }
}
