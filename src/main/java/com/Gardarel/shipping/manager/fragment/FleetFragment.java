/*
 * Lists the company's ships in a paged XListView and lets the user search, open a ship or start
 * adding one. Every load goes through RequestsManger.getShipList with the page index start and the
 * search text Query. One shipDynListRequestListener appends each reply to list_Data and creates
 * FleetAdapter on the first reply. A search, an Enter key press or a fleet_refresh local broadcast
 * restarts at page 0, while load more asks for the next page. The receiver lives from onCreate to
 * onDestroy, longer than the bound views, so the listener checks the bindings before it touches
 * the screen.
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
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.activity.HomeActivity;
import com.Gardarel.shipping.manager.activity.LoginActivity;
import com.Gardarel.shipping.manager.activity.Ship_InfoActivity;
import com.Gardarel.shipping.manager.adapter.FleetAdapter;
import com.Gardarel.shipping.manager.base.UILApplication;
import com.Gardarel.shipping.manager.model.Ship_list;
import com.Gardarel.shipping.manager.net.RequestListener;
import com.Gardarel.shipping.manager.net.RequestsManger;
import com.Gardarel.shipping.manager.util.StringUtil;
import com.Gardarel.shipping.manager.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 船舶Fragment
 */
public class FleetFragment extends Fragment implements View.OnClickListener
{

    @Bind(R.id.done)
    TextView done;
    @Bind(R.id.key)
    EditText key;
    @Bind(R.id.search)
    Button search;
    @Bind(R.id.fleet_List)
    XListView fleetList;

    private HomeActivity context;
    private View view;


    /**
     * A single listener serves first loads, searches, broadcasts and load more, so all of their
     * replies append to the same list.
     */
    private shipDynListRequestListener listRequestListener;
    /**
     * Kept across load more, so later pages use the same filter; it is replaced by each search and
     * emptied by a value-10 broadcast.
     */
    private String Query = "";
    /**
     * Created on the first successful reply, so code that clears the list checks it for null
     * first.
     */
    private FleetAdapter fleetAdapter;

    /**
     * Page index: 0 for a fresh load and one higher for each load more. Example: after two load
     * mores start is 2; if that page fails, onError sets it back to 1.
     */
    private int start = 0;
    private List<Ship_list.Content> list_Data = new ArrayList<>();
    /**
     * Holds a reply's ships only while they are appended to list_Data, and is empty between
     * replies.
     */
    private List<Ship_list.Content> list_temp = new ArrayList<>();

    /**
     * Value from the last fleet_refresh broadcast; at 10 the reload it starts sends receive_fleet
     * with its first ship, and any reply sets it back to 1.
     */
    private int broadcast = 1;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = (HomeActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listRequestListener = new shipDynListRequestListener();
        // Registered here rather than in onCreateView, so broadcasts still reload the data while
        // the view is destroyed.
        initBroadCastListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate for the same fragment lifetime.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver);
    }

    private void initBroadCastListener() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("fleet_refresh");
        LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, myIntentFilter);
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as 1, which sends no receive_fleet on the next reply.
            broadcast = intent.getIntExtra("broadcast", 1);
            // After an add the whole fleet is reloaded, so that the new ship comes first.
            if (broadcast == 10) {
                Query = "";
            }
            list_Data.clear();
            list_temp.clear();
            if (fleetAdapter != null) fleetAdapter.notifyDataSetChanged();
            start = 0;
            // Uses the receiver's own context argument and asks for page 0 with the current Query.
            RequestsManger.getShipList(context, 0, true, Query, listRequestListener);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fleetfragment, null);
        }
        ButterKnife.bind(this, view);
        initView();

        return view;
    }

    /**
     * Sizes a list so that every row shows at once. Each row is measured at the screen width with
     * an unspecified height (spec 0), the heights are summed, and a divider is added between each
     * pair of rows. Example: three rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304 px.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        Adapter listAdapter = listView.getAdapter();

        if (listAdapter != null) {
            int totalHeight = 0;
            for (int i = 0; i < listAdapter.getCount(); i++) {
                View listItem = listAdapter.getView(i, null, listView);

                listItem.measure(View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY), 0);

                totalHeight = (totalHeight + listItem.getMeasuredHeight());
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
            listView.setLayoutParams(params);
        }
    }

    private void initView() {

        done.setOnClickListener(this);
        search.setOnClickListener(this);

        // The search action is set on the keyboard, but the listener below reacts to the Enter key
        // only on release, so one key press starts one search.
        key.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        key.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_UP) {
                    list_Data.clear();
                    if (fleetAdapter != null) fleetAdapter.notifyDataSetChanged();
                    Query = key.getText().toString();
                    // The box is emptied after its text is copied into Query, so the active filter
                    // is no longer shown there.
                    key.setText("");
                    start = 0;
                    RequestsManger.getShipList(context, start, true, Query, listRequestListener);
                    return true;
                }
                return false;
            }
        });

        fleetList.setPullRefreshEnable(false);  //设置下拉刷新不可用
        // Load more stays off until the first successful reply turns it on.
        fleetList.setPullLoadEnable(false);       //设置加载更多不可用
        fleetList.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The page index rises before the request is sent, and onError lowers it again
                // when that page fails.
                start = start + 1;
                RequestsManger.getShipList(context, start, false, Query, listRequestListener);

            }
        });

        fleetList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, Ship_InfoActivity.class);
                // The clicked position is reduced by one before indexing, so position 1 opens
                // list_Data.get(0).
                intent.putExtra("shipsId", list_Data.get(position - 1).shipsId);
                startActivity(intent);
            }
        });

        // A recreated view keeps the ships already loaded.
        if (list_Data.isEmpty()) {
            // On a first view this uses the current start and Query, which are 0 and empty unless
            // a broadcast or search has already run.
            RequestsManger.getShipList(context, start, true, Query, listRequestListener);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:// 查询
                // A click for which StringUtil.isFastClick() returns true is ignored.
                if (!StringUtil.isFastClick()) {
                    list_Data.clear();
                    if (fleetAdapter != null) fleetAdapter.notifyDataSetChanged();
                    Query = key.getText().toString();
                    key.setText("");
                    start = 0;
                    RequestsManger.getShipList(context, start, true, Query, listRequestListener);
                }
                break;
            case R.id.done:
                Intent intent = new Intent(context, Ship_InfoActivity.class);
                // The add flag is sent instead of a shipsId.
                intent.putExtra("add", true);
                startActivity(intent);
                break;

        }
    }


    class shipDynListRequestListener implements RequestListener<Ship_list> {

        @Override
        public void onSuccess(Ship_list fromJson) {
            // A reply after onDestroyView is dropped here, so its ships are not appended and
            // broadcast keeps its value.
            if (fleetList == null) return;
            // An empty reply sends no receive_fleet but still resets broadcast below.
            if (broadcast == 10 && !fromJson.content.isEmpty()) {
                //广播值为10时，发送receive_fleet广播并带上第一条船舶的shipsId
                Intent intent = new Intent("receive_fleet");
                intent.putExtra("shipsId", fromJson.content.get(0).shipsId);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
            broadcast = 1;
            // Each page is appended after the ships already shown; a fresh load relies on its
            // caller having cleared list_Data first.
            list_temp.addAll(fromJson.content);
            list_Data.addAll(list_temp);
            list_temp.clear();
            // Tests the total, so an empty later page after earlier results shows no message.
            if (list_Data.size() == 0) {
                Snackbar.make(search, "没有结果哦", Snackbar.LENGTH_SHORT).show();
            }
            if (fleetAdapter == null) {
                fleetAdapter = new FleetAdapter(context, list_Data);
                fleetList.setAdapter(fleetAdapter);
                // Load more becomes available only once the first reply has created the adapter.
                fleetList.setPullLoadEnable(true);
            } else {
                fleetAdapter.notifyDataSetChanged();
            }
            // Called on success and on error alike.
            UILApplication.onLoadStop(fleetList);
        }

        @Override
        public void onError(String code, String message) {
            // A failed load more asks for the same page next time; only the reload after an
            // add sends receive_fleet.
            if (start > 0) start = start - 1;
            broadcast = 1;
            // A missing-session code closes the host activity and opens login; the steps below
            // still run, so the message also appears while the view is bound.
            if ("sessionId不存在！".equals(code)) {
                context.finish();
                Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
            }
            if (fleetList == null) return;
            UILApplication.onLoadStop(fleetList);
            Snackbar.make(done, message, Snackbar.LENGTH_SHORT).show();
        }
    }


}
