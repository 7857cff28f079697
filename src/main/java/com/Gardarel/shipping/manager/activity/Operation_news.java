/*
 * Lists news items page by page in an XListView under a title bar, all built in code, and opens
 * the chosen item's HTML in NewsHtmlActivity. onCreate builds the views, attaches the adapter to
 * the shared datas list and requests page 0 with a loading dialog. Each load-more request
 * increments start and asks for the next page. newsListRequestListener appends each result to
 * datas, clearing the list first for page 0, and rolls start back on error. The protected
 * titleText, adapterType and requestPage let a subclass change the title, adapter type and request
 * while keeping the paging.
 */
package com.Gardarel.shipping.manager.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.adapter.boatNewsAdapter;
import com.Gardarel.shipping.manager.base.UILApplication;
import com.Gardarel.shipping.manager.model.News_list;
import com.Gardarel.shipping.manager.net.RequestListener;
import com.Gardarel.shipping.manager.net.RequestsManger;
import com.Gardarel.shipping.manager.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class Operation_news extends AppCompatActivity {
    /**
     * Page number last requested; the listener reads it to decide whether to clear the list and
     * whether to roll back.
     */
    private int start = 0;
    private XListView xl_condition_result;
    /**
     * Owned here and shared with the adapter, which learns of changes through
     * notifyDataSetChanged.
     */
    private List<News_list.News> datas = new ArrayList<News_list.News>();
    private boatNewsAdapter boatNewsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout rootView = new LinearLayout(this);
        LinearLayout.LayoutParams rooviewpParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setLayoutParams(rooviewpParams);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            rootView.setFitsSystemWindows(true);
        }
        View view = getLayoutInflater().inflate(R.layout.include_title, null);
        view.findViewById(R.id.imageView1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) view.findViewById(R.id.title_text)).setText(titleText());
        rootView.addView(view);
        xl_condition_result = new XListView(this);
        LinearLayout.LayoutParams xl_condition_resultParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        xl_condition_result.setLayoutParams(xl_condition_resultParams);
        rootView.addView(xl_condition_result);

        setContentView(rootView);
        boatNewsAdapter = new boatNewsAdapter(this, datas, adapterType());
        xl_condition_result.setAdapter(boatNewsAdapter);

        // Pull to refresh stays off, and load more stays off until the first page arrives, so no
        // second request can start before it.
        xl_condition_result.setPullRefreshEnable(false);
        xl_condition_result.setPullLoadEnable(false);
        xl_condition_result.setOnItemClickListener(new Funny_PicsListListener());
        xl_condition_result.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // For example, after pages 0 and 1 have loaded, start becomes 2 and page 2 is
                // requested without a dialog.
                start++;
                requestPage(start, false, new newsListRequestListener());
            }
        });
        requestPage(start, true, new newsListRequestListener());
    }

    /** The list is 运营消息 here; ArticleListActivity lists the announcements the same way. */
    protected String titleText() {
        return "运营消息";
    }

    protected int adapterType() {
        return 1;
    }

    protected void requestPage(int pageNumber, boolean isShowLoadingDialog, RequestListener<News_list> listener) {
        RequestsManger.getNewsList(this, pageNumber, isShowLoadingDialog, listener);
    }

    private class Funny_PicsListListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            News_list.News info = (News_list.News) parent.getAdapter().getItem(position);
            Intent intent = new Intent(Operation_news.this, NewsHtmlActivity.class);
            // The item's content is passed as the HTML to show, and its title as the page title.
            intent.putExtra("html", info.content);
            intent.putExtra("htmltitle", info.title);
            startActivity(intent);
        }
    }

    /**
     * 获取船舶资讯列表
     */
    private class newsListRequestListener implements RequestListener<News_list> {
        @Override
        public void onSuccess(News_list fromJson) {
            // Page 0 replaces the list and later pages append, e.g. pages 0 and 1 with 10 items
            // each leave 20 in datas.
            if (start == 0) {
                datas.clear();
            }
            datas.addAll(fromJson.content);
            xl_condition_result.setPullLoadEnable(true);
            boatNewsAdapter.notifyDataSetChanged();
            // Ends the list's loading state; the error path does the same.
            UILApplication.onLoadStop(xl_condition_result);
        }

        @Override
        public void onError(String code, String message) {
            // Undoes the increment from onLoadMore so the next load more asks for the same page
            // again; start is never lowered below zero.
            if (start > 0) {
                start--;
            }
            Toast.makeText(Operation_news.this, message, Toast.LENGTH_SHORT).show();
            UILApplication.onLoadStop(xl_condition_result);
        }
    }
}
