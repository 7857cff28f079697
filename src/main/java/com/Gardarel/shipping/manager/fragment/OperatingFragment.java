/*
 * Lists ships in pages found by a name query, shows filter results that arrive by local broadcast,
 * and opens PlanActivity for a tapped ship. A name search clears list_Data, resets start to 0 and
 * calls getShipList with shipDynListRequestListener. Load-more increments start and asks for the
 * next page with the same Query. Filters come from a "searchReceiver" broadcast, which clears the
 * list and calls getFilterShipList with SearchListener. Both listeners append to list_Data and
 * share one adapter. The receiver is registered in onCreate and removed in onDestroy, so it
 * outlives any single view.
 */
package com.Gardarel.shipping.manager.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.activity.ChooseConditionActivity;
import com.Gardarel.shipping.manager.activity.HomeActivity;
import com.Gardarel.shipping.manager.activity.LoginActivity;
import com.Gardarel.shipping.manager.activity.PlanActivity;
import com.Gardarel.shipping.manager.adapter.ShippingDynamicAdapter;
import com.Gardarel.shipping.manager.model.Ship_list;
import com.Gardarel.shipping.manager.net.RequestListener;
import com.Gardarel.shipping.manager.net.RequestsManger;
import com.Gardarel.shipping.manager.util.LogUtil;
import com.Gardarel.shipping.manager.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class OperatingFragment  extends Fragment implements View.OnClickListener {
    @Bind(R.id.key) EditText key;
    @Bind(R.id.search) TextView search;
    @Bind(R.id.shippingdynamic_lv) XListView listView;
    @Bind(R.id.ship_state) TextView ship_state;

    /**
     * Created on the first successful response and reused after that. Later responses change
     * list_Data and call notifyDataSetChanged.
     */
    private ShippingDynamicAdapter shippingDynamicAdapter;
    private View view;

    String shipsName,shipsId;
    private Bundle searchBundle;

    private shipDynListRequestListener listRequestListener;

    /**
     * Page index for name searches. It starts at 0 and goes up by one on each load-more.
     */
    private int start=0;
    /**
     * The last submitted text. The input field is cleared after submit, so load-more reuses this
     * value. Example: typing "abc" then Enter gives Query "abc" and start 0, and the next
     * load-more asks for page 1 of "abc".
     */
    private String Query="";
    /**
     * Staging buffer. Each response is added here, copied into list_Data and cleared, so the net
     * effect is an append.
     */
    private List<Ship_list.Content> list_temp = new ArrayList<Ship_list.Content>();
    private List<Ship_list.Content> list_Data = new ArrayList<Ship_list.Content>();
    /**
     * Gates the search button. A tap sets it false, and onLoadStop sets it true when a response or
     * error arrives, so taps before then send no request.
     */
    private boolean next=true;

    private LinearLayout include_refresh;
    private HomeActivity context;
    private Bundle bundle;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context= (HomeActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getArguments();
        // Both listeners are created before the receiver is registered, so searchListener is
        // non-null when a broadcast arrives.
        listRequestListener =new shipDynListRequestListener();
        searchListener=new SearchListener();
        initBroadcastReceiver();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == view) {
            view = inflater.inflate(R.layout.activity_shippingdynamic, null);
        }
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private  BroadcastReceiver searchReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            searchBundle = intent.getExtras();
            // Clearing first makes SearchListener's append fill an empty list with only the filter
            // results.
            list_Data.clear();
            RequestsManger.getFilterShipList(context,searchBundle,true,searchListener);
        }
    };

    private void initBroadcastReceiver() {
        // Only intents with action "searchReceiver" sent through LocalBroadcastManager reach this
        // receiver. It is in-process only.
        IntentFilter filter = new IntentFilter("searchReceiver");
        LocalBroadcastManager.getInstance(context).registerReceiver(searchReceiver, filter);
    }


    private void initView() {
        include_refresh = (LinearLayout) view.findViewById(R.id.include_refresh);
        include_refresh.setVisibility(View.GONE);

        search.setOnClickListener(this);
        // This asks the soft keyboard to show a search action. The key listener below reacts to
        // ENTER key-up events.
        key.setImeOptions(EditorInfo.IME_ACTION_SEARCH);//软件盘设置回车搜索
        //软键盘
        key.setOnKeyListener(new View.OnKeyListener() {//回车键监听
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean enter = false;
                // Only ACTION_UP is handled, so one press sends one request. The key-down event
                // returns false and passes through.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    list_Data.clear();
                    Query = key.getText().toString();
                    key.setText("");
                    start=0;
                    //网络请求--模糊查询
                    RequestsManger.getShipList(context,start,true,Query,listRequestListener);
                    enter = true;
                }
                return enter;
            }
        });
        // Both pull gestures start off. shipDynListRequestListener turns load-more on after a page
        // arrives, and refresh stays off with an empty onRefresh.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
            }
            @Override
            public void onLoadMore() {
                // Example: after page 0, the first load-more sends start 1 with append mode false
                // and the current Query.
                start++;
                RequestsManger.getShipList(context,start,false,Query,listRequestListener);
            }
        });

        ship_state.setOnClickListener(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //使用ListView的getItemAtPosition()取得List集合的内容
                final Ship_list.Content shipitem=(Ship_list.Content)parent.getItemAtPosition(position);
                shipsName = shipitem.shipsName;
                shipsId = shipitem.shipsId;
                // The tapped row's shipsId and shipsName go to PlanActivity as extras.
                Intent intent = new Intent(context, PlanActivity.class);
                intent.putExtra("shipsId",shipitem.shipsId);
                intent.putExtra("shipsName",shipitem.shipsName);
                context.startActivity(intent);
            }
        });
        //网络请求
        list_Data.clear();
        // Each new view repeats the first-page load with the saved Query. Clearing list_Data first
        // keeps rows from doubling when the view is re-created.
        start=0;
        RequestsManger.getShipList(context,start,true,Query,listRequestListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in onCreate. Without it the receiver would stay
        // registered after the fragment is gone.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(searchReceiver);
    }

    private SearchListener searchListener ;
    class SearchListener implements RequestListener<Ship_list>{
        @Override
        public void onSuccess(Ship_list fromJson) {
            // The views are unbound once the screen is left.
            if (listView == null) {
                return;
            }
            // Appends the filter content to list_Data by way of list_temp.
            list_temp.addAll(fromJson.content);
            list_Data.addAll(list_temp);
            list_temp.clear();
            // The list is empty only when the filter returned no items, because it was cleared
            // before the request.
            if (list_Data.size()==0){
                Snackbar.make(view,"没结果哦",Snackbar.LENGTH_SHORT).show();
            }

            if (null == shippingDynamicAdapter) {
                shippingDynamicAdapter = new ShippingDynamicAdapter(context, list_Data,1);
                listView.setAdapter(shippingDynamicAdapter);
            } else {
                shippingDynamicAdapter.notifyDataSetChanged();
            }
            // The filter brings every match at once, so there is no page to load more of.
            listView.setPullLoadEnable(false);
            // Stops the list's loading indicators and reopens the search button.
            onLoadStop();
        }
        @Override
        public void onError(String code, String message) {
            if (listView == null) {
                return;
            }
            onLoadStop();
            Snackbar.make(view,message,Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles paged name-search results and their errors, including an expired session.
     */
    class shipDynListRequestListener implements RequestListener<Ship_list>{

        @Override
        public void onSuccess(Ship_list fromJson) {
            // The views are unbound once the screen is left.
            if (listView == null) {
                return;
            }
            list_temp.addAll(fromJson.content);
            // Example: a first page of 10 gives 10 rows, and a second page of 10 gives 20. An
            // empty later page adds nothing and shows no snackbar because the list is not empty.
            list_Data.addAll(list_temp);
            list_temp.clear();
            if (list_Data.size()==0){
                Snackbar.make(view,"没结果哦",Snackbar.LENGTH_SHORT).show();
            }
            if (null == shippingDynamicAdapter) {
                shippingDynamicAdapter = new ShippingDynamicAdapter(context, list_Data,1);
                listView.setAdapter(shippingDynamicAdapter);
            } else {
                shippingDynamicAdapter.notifyDataSetChanged();
            }
            // A name search has pages again, also after a filter.
            listView.setPullLoadEnable(true);
            onLoadStop();
        }

        @Override
        public void onError(String code, String message) {
            LogUtil.e("shipDynListRequestListener", " onError-- code= " + code);
            // The session check runs before the view guard, so the switch to LoginActivity happens
            // even after the views are unbound.
            if ("sessionId不存在！".equals(code)) {
                context.finish();
                Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
            }
            if (listView == null) {
                return;
            }
            onLoadStop();
            Snackbar.make(view,message,Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses bound views, so each caller checks listView for null first.
     */
    private void onLoadStop() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
        next=true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.search:
                // The Enter key path skips this gate. Only button taps wait for the previous
                // response.
                if (next) {
                    list_Data.clear();
                    Query = key.getText().toString();
                    key.setText("");
                    start = 0;
                    //网络请求--模糊查询
                    RequestsManger.getShipList(context, start, true, Query, listRequestListener);
                }
                next = false;
                break;
            case R.id.ship_state:
                Intent intent = new Intent(context, ChooseConditionActivity.class);
                // Opens the condition picker with request code 1000.
                startActivityForResult(intent,1000);
                break;
        }
    }
}
