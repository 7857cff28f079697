/*
 * Shows a searchable, paged list of related companies and opens company or person detail screens
 * depending on the "type" extra. Every query goes through RequestsManger.relatedCompanyInfo with
 * the page index start and the search text Query. Replies arrive at one
 * shipDynListRequestListener, which appends them to list_Data. A new search, or a return with
 * result 4000, clears list_Data and resets start to zero before asking again, while load-more
 * raises start and keeps Query. The adapter shares list_Data, so changes to that list appear after
 * notifyDataSetChanged.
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
import com.Gardarel.shipping.manager.adapter.SelectCompany2Adapter;
import com.Gardarel.shipping.manager.base.BaseActivity;
import com.Gardarel.shipping.manager.base.UILApplication;
import com.Gardarel.shipping.manager.model.CompanyInfo;
import com.Gardarel.shipping.manager.net.RequestListener;
import com.Gardarel.shipping.manager.net.RequestsManger;
import com.Gardarel.shipping.manager.util.StatusBarCompat;
import com.Gardarel.shipping.manager.util.StringUtil;
import com.Gardarel.shipping.manager.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 关联公司
 */
public class RelateActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created on the first successful reply and kept afterwards; it is null until then, which is
     * why each clear checks it before notifying.
     */
    private SelectCompany2Adapter adapter;
    @Bind(R.id.key)
    EditText key;
    @Bind(R.id.search)
    TextView search;
    @Bind(R.id.selectListView)
    XListView selectListView;
    @Bind(R.id.search_text)
    TextView search_text;
    @Bind(R.id.title_text)
    TextView title_text;
    @Bind(R.id.done)
    TextView done;
    @Bind(R.id.imageView1)
    TextView imageView1;
    /**
     * Value of the "type" extra; only "company" and "person" lead to detail screens, so any other
     * value, or none, makes item taps do nothing and the add button close the screen.
     */
    private String type;
    /**
     * Zero-based page index sent with each request: 0 for the first load, 1 after one load-more, 2
     * after two.
     */
    public int start = 0;
    /**
     * Search text of the current listing, empty for the first load; it is kept after the input box
     * is cleared, so later pages use the same filter.
     */
    private String Query = "";
    /**
     * Staging list: each reply's content is copied here, then into list_Data, then cleared, so it
     * is empty between replies.
     */
    private List<CompanyInfo.Content> list_temp = new ArrayList<>();
    /**
     * Everything loaded so far for the current query, in arrival order; the adapter reads this
     * same list.
     */
    public List<CompanyInfo.Content> list_Data = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode, not requestCode, so any screen started for a result that
        // returns 4000 triggers a full reload from page zero.
        switch (resultCode) {
            case 4000:
                start = 0;
                // Clearing before the request keeps old rows from staying above the new first
                // page, since replies only append.
                list_Data.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                Log.e("刷新", "刷新");
                http();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selectcompany2);
        /**
         * 设置顶部状态栏颜色
         */
        StatusBarCompat.compat(this, Color.parseColor("#1A428A"));
        ButterKnife.bind(this);
        listRequestListener = new shipDynListRequestListener();
        type = getIntent().getStringExtra("type");
        //界面控件设置
        search_text.setText("姓名|手机号:");
        imageView1.setText("取消");
        title_text.setText("关联公司管理");
        done.setText("添加");
        imageView1.setOnClickListener(this);
        done.setOnClickListener(this);
        search.setOnClickListener(this);
        //关键字
        key = (EditText) findViewById(R.id.key);
        // Puts a search action on the soft keyboard; the search itself runs from the key listener
        // below when Enter is released.
        key.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        //设置监听回车键
        key.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on the release means one Enter press sends one request, not one for
                // the press and another for the release.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
                    list_Data.clear();
                    if (adapter != null) adapter.notifyDataSetChanged();
                    Query = key.getText().toString();
                    // The box is emptied after its text is saved in Query; searching "abc" leaves
                    // the box blank while later pages still ask for "abc".
                    key.setText("");
                    start = 0;
                    RequestsManger.relatedCompanyInfo(RelateActivity.this, start, Query, listRequestListener);
                    return true;
                }
                return false;
            }
        });
        //设置listView
        selectListView.setPullRefreshEnable(false);
        // Load-more stays off until the first successful reply, so onLoadMore cannot run before
        // the adapter exists.
        selectListView.setPullLoadEnable(false);
        selectListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Raised before the request; onError steps it back when a page fails, so the same
                // page is asked for again.
                start++;
                RequestsManger.relatedCompanyInfo(RelateActivity.this, start, Query, listRequestListener);
            }
        });
        selectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (TextUtils.equals(type, "company")) {
                    Intent intent = new Intent(RelateActivity.this, GcompanyInfoActivity.class);
                    // List positions are one higher than list_Data indexes here, so position 1
                    // maps to list_Data.get(0).
                    intent.putExtra("id", list_Data.get(position - 1).id);
                    startActivity(intent);
                } else if (TextUtils.equals(type, "person")) {
                    Intent intent = new Intent(RelateActivity.this, GpersonInfoActivity.class);
                    intent.putExtra("id", list_Data.get(position - 1).id);
                    // Opened for a result, unlike the company screen, so a return with result 4000
                    // reloads the list through onActivityResult.
                    startActivityForResult(intent, 4000);
                }
            }
        });
        http();
    }

    /**
     * Requests the page in start with the current Query; callers set start and clear list_Data
     * first when they want a fresh listing.
     */
    public void http() {
        RequestsManger.relatedCompanyInfo(this, start, Query, listRequestListener);
    }

    private shipDynListRequestListener listRequestListener;

    class shipDynListRequestListener implements RequestListener<CompanyInfo> {

        @Override
        public void onSuccess(CompanyInfo fromJson) {
            list_temp.addAll(fromJson.content);
            list_Data.addAll(list_temp);
            list_temp.clear();
            // The message appears only when nothing has been loaded at all; an empty later page
            // adds no rows and shows nothing.
            if (list_Data.size() == 0) {
                Snackbar.make(search, "没有结果哦", Snackbar.LENGTH_SHORT).show();
            }
            // On the first reply, the adapter is built over list_Data itself and load-more is
            // allowed from then on; later replies only need a redraw.
            if (adapter == null) {
                adapter = new SelectCompany2Adapter(list_Data, RelateActivity.this);
                selectListView.setAdapter(adapter);
                selectListView.setPullLoadEnable(true);
            } else {
                adapter.notifyDataSetChanged();
            }
            UILApplication.onLoadStop(selectListView);
        }

        @Override
        public void onError(String code, String message) {
            // Errors stop the loading indicator and leave the list unchanged; a failed later page
            // is asked for again by the next load-more.
            if (start > 0) start--;
            UILApplication.onLoadStop(selectListView);
            Snackbar.make(search, message, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.done:
                // The add button opens the chosen detail screen with no "id" extra, and for a
                // result, so that adding an entry can refresh the list.
                if (TextUtils.equals(type, "company")) {
                    Intent intent = new Intent(RelateActivity.this, GcompanyInfoActivity.class);
                    startActivityForResult(intent, 4000);
                    break;
                } else if (TextUtils.equals(type, "person")) {
                    Intent intent = new Intent(RelateActivity.this, GpersonInfoActivity.class);
                    startActivityForResult(intent, 4000);
                    break;
                }
                // any other type falls through and closes the screen
            case R.id.imageView1:
                finish();
                break;
            case R.id.search:
                // Taps for which StringUtil.isFastClick reports true are ignored.
                if (!StringUtil.isFastClick()) {
                    // Same steps as the Enter key: clear the list, save and empty the box, reset
                    // to page zero, then ask.
                    list_Data.clear();
                    if (adapter != null) adapter.notifyDataSetChanged();
                    Query = key.getText().toString();
                    key.setText("");
                    start = 0;
                    RequestsManger.relatedCompanyInfo(RelateActivity.this, start, Query, listRequestListener);
                }
                break;
        }
    }
}
