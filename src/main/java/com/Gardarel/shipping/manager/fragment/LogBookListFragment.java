/*
 * Shows a ship's log entries in a paged XListView and lets the user open the add form or leave.
 * request() loads page 0 and replaces the list, and load-more fetches the next page and appends
 * it. One logbookListRequestListener handles both replies, using the shared start page index.
 * list_datas backs the adapter, and both are public; LogBookFragment calls request() after a save
 * so the list shows it.
 */
package com.Gardarel.shipping.manager.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.activity.LogBookActivity;
import com.Gardarel.shipping.manager.activity.LoginActivity;
import com.Gardarel.shipping.manager.adapter.logBookListAdapter;
import com.Gardarel.shipping.manager.base.UILApplication;
import com.Gardarel.shipping.manager.model.LogBook_list;
import com.Gardarel.shipping.manager.net.RequestListener;
import com.Gardarel.shipping.manager.net.RequestsManger;
import com.Gardarel.shipping.manager.util.LogUtil;
import com.Gardarel.shipping.manager.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class LogBookListFragment extends Fragment implements View.OnClickListener {
    private TextView add;
    private XListView logbook_lv;
    public logBookListAdapter logbookListAdapter;
    private ImageView back;
    private LogBookActivity activity;
    public List<LogBook_list.LogBook> list_datas = new ArrayList<>();
    /**
     * Page index, starting at 0. Load-more raises it, a failed load-more lowers it again, and
     * request() sets it back to 0.
     */
    private int start = 0;
    private logbookListRequestListener listRequestListener;
    private String ShipId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (LogBookActivity) context;
        // The ship id falls back to the application value when the activity's id is null or empty.
        // The same listener serves every page request.
        ShipId = activity.ShipId;
        listRequestListener = new logbookListRequestListener();
        if (TextUtils.isEmpty(ShipId)) {
            ShipId = ((UILApplication) context.getApplicationContext()).getShipid();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.logbook_list, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        add = (TextView) view.findViewById(R.id.add);
        back = (ImageView) view.findViewById(R.id.imageView1);
        add.setOnClickListener(this);
        back.setOnClickListener(this);
        logbook_lv = (XListView) view.findViewById(R.id.logbook_lv);
        logbookListAdapter = new logBookListAdapter(getActivity(), list_datas, ShipId);
        logbook_lv.setAdapter(logbookListAdapter);
        // Pull-to-refresh stays off, and load-more stays off until the first successful reply.
        logbook_lv.setPullRefreshEnable(false);
        logbook_lv.setPullLoadEnable(false);
        logbook_lv.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Incremented before the request; onError rolls it back, so after a failure the next
                // load-more asks for the same page again.
                start++;
                RequestsManger.getLogBookList(activity, start, false, ShipId, listRequestListener);
            }
        });
        request();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add:
                ((LogBookActivity) getActivity()).switchContent(1, false);
                break;
            case R.id.imageView1:
                activity.finish();
                break;
        }
    }

    public void request() {
        // Resetting start makes the reply replace the list instead of appending to it.
        start = 0;
        RequestsManger.getLogBookList(activity, start, true, ShipId, listRequestListener);
    }


    class logbookListRequestListener implements RequestListener<LogBook_list> {

        @Override
        public void onSuccess(LogBook_list fromJson) {
            LogUtil.e("loginRequestListener", " onSuccess--fromJson.content= " + fromJson.content.toString());
            // Only a page-0 result replaces the list. Any later page is appended.
            if (start == 0) {
                list_datas.clear();
            }
            list_datas.addAll(fromJson.content);
            // Any success turns load-more on, even when the page is empty.
            logbook_lv.setPullLoadEnable(true);
            logbookListAdapter.notifyDataSetChanged();
            UILApplication.onLoadStop(logbook_lv);
        }

        @Override
        public void onError(String code, String message) {
            LogUtil.e("loginRequestListener", " onError-- code= " + code);
            // For example, a failed page 2 sets start back to 1, and page 0 never goes below 0.
            if (start > 0) {
                start--;
            }
            // The no-results Snackbar is shown for every error, whatever the code.
            Snackbar.make(add,"没有结果哦",Snackbar.LENGTH_SHORT).show();
            // This code means the session is gone, so the activity closes and LoginActivity opens.
            if ("sessionId不存在！".equals(code)) {
                getActivity().finish();
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }
            UILApplication.onLoadStop(logbook_lv);
        }
    }
}
