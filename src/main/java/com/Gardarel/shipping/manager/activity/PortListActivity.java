/*
 * Lets the user choose a destination port and returns its id and name to the caller through
 * setResult. The port list is loaded page by page through RequestsManger.findPortsList, and every
 * call shares start, querystr and list_datas; the list can be searched by keyword or extended by
 * adding a new port. When a ship id is given, the top section also shows the ship's latest plans,
 * fetched after first asking findTop for their count. Adding a port is a chain: add loads
 * provinces, then districts, then builds the dialog, whose submit posts the port and reloads the
 * list.
 */
package com.Gardarel.shipping.manager.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.adapter.PlanListAdapter;
import com.Gardarel.shipping.manager.adapter.portListAdapter;
import com.Gardarel.shipping.manager.base.BaseActivity;
import com.Gardarel.shipping.manager.fragment.SelectorDialogFragment;
import com.Gardarel.shipping.manager.model.City_list;
import com.Gardarel.shipping.manager.model.District_list;
import com.Gardarel.shipping.manager.model.Plan_list;
import com.Gardarel.shipping.manager.model.Port_list;
import com.Gardarel.shipping.manager.net.BaseJson;
import com.Gardarel.shipping.manager.net.RequestListener;
import com.Gardarel.shipping.manager.net.RequestsManger;
import com.Gardarel.shipping.manager.util.LogUtil;
import com.Gardarel.shipping.manager.util.ToastUtil;
import com.Gardarel.shipping.manager.widget.MyRelativeLayout;
import com.Gardarel.shipping.manager.widget.PercentLinearLayout;
import com.Gardarel.shipping.manager.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 目的港选择
 */
public class PortListActivity extends BaseActivity implements View.OnClickListener {
    private ImageView back;
    private EditText key;
    private TextView search, add;
    private XListView portlist_lv, plan_lis;
    /**
     * start is the counter passed to findPortsList: 0 is the first page and load-more adds one.
     * total holds the plan count returned by findTop.
     */
    private int start = 0, total;
    /**
     * Read from the intent with a default of 0 and handed back to setResult as the result code.
     */
    int requestCode;//判断回调的requestCode
    private PercentLinearLayout port_above;//上面一块布局
    private portListAdapter portListAdapter;//数据适配器
    private PlanListAdapter planListAdapter;
    private String querystr = "";//开始查询的字段
    private List<Port_list.Port> list_datas = new ArrayList<>();//适配器数据
    private List<City_list.City> list_cities = new ArrayList<>();//从网络取得的数据源
    private List<District_list.District> list_districts = new ArrayList<>();
    private ArrayList<String> list_cityNames = new ArrayList<>();//存放城市
    /**
     * 添加港口Dialog*
     */
    public LayoutInflater inflater;
    /**
     * 弹出的Dialog子菜单
     */
    public Dialog addPortDialog;
    /**
     * These are views of the add-port dialog. They stay null until createAddPortDialog runs, which
     * happens only after provinces and districts have loaded.
     */
    private EditText leavemsg, shengshi, area;
    private MyRelativeLayout logb_eate, logb_area;
    private String shipsId, district;
    /**
     * One listener instance serves the first load, searches and load-more, so all of them append
     * to list_datas.
     */
    private PortListActivity.portlistRequestListener listener;
    private ArrayList<String> list_districtNames = new ArrayList<>();
    /**
     * 获取数据，展示出
     */
    private List<Plan_list.Plan> list_plan = new ArrayList<>();
    private TextView txt_first;//如果为空
    /**
     * Holds district ids in the same order as list_districtNames, so a picked row index maps to its id.
     */
    private ArrayList<String> list_id = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_portlist);
        shipsId = getIntent().getStringExtra("shipsId");
        listener = new portlistRequestListener();
        initView();
    }

    private void initView() {
        port_above = (PercentLinearLayout) findViewById(R.id.port_above);
        txt_first = (TextView) findViewById(R.id.txt_first);
        key = (EditText) findViewById(R.id.key);
        key.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        key.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ENTER key-up triggers a search, so the key-down of the same press does not
                // search twice, and returning true consumes it. A search clears the shown rows,
                // takes the typed text as the new query, empties the box and restarts at start 0.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    list_datas.clear();
                    if (portListAdapter != null) {
                        portListAdapter.notifyDataSetChanged();
                    }
                    querystr = key.getText().toString();
                    key.setText("");
                    start = 0;
                    RequestsManger.findPortsList(PortListActivity.this, start, true, querystr, listener);
                    return true;
                } else {
                    return false;
                }

            }
        });
        back = (ImageView) findViewById(R.id.imageView1);
        back.setOnClickListener(this);
        search = (TextView) findViewById(R.id.search);
        add = (TextView) findViewById(R.id.add);
        search.setOnClickListener(this);
        add.setOnClickListener(this);
        requestCode = getIntent().getIntExtra("requestCode", 0);
        portlist_lv = (XListView) findViewById(R.id.portlist_lv);
        plan_lis = (XListView) findViewById(R.id.plan_lis);
        // Both pull gestures start off; load-more is switched on only once the first page has
        // created the adapter in portlistRequestListener.
        portlist_lv.setPullRefreshEnable(false);
        portlist_lv.setPullLoadEnable(false);
        portlist_lv.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // The counter is raised before the request; portlistRequestListener.onError lowers
                // it again if that page fails.
                start++;
                RequestsManger.findPortsList(PortListActivity.this, start, false, querystr, listener);
            }
        });
        portlist_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's Port supplies id and portName. requestCode is reused as the result
                // code, and finishing hands the intent back to the caller.
                Port_list.Port portItem = (Port_list.Port) parent.getItemAtPosition(position);
                Intent intent = new Intent();
                intent.putExtra("portId", portItem.id);
                intent.putExtra("portName", portItem.portName);
                setResult(requestCode, intent);
                finish();
            }
        });
        RequestsManger.findPortsList(this, start, true, querystr, listener);
        // The plan section is made visible and filled only when a ship id came in with the intent.
        if (!TextUtils.isEmpty(shipsId)){
            port_above.setVisibility(View.VISIBLE);
            getTotal();
        }
    }
    /**
     * Gate for the search button: a click runs a search only while next is true, the click then
     * sets it false, and onLoadStop sets it back when a port request ends, so repeated taps during
     * a load start a single request.
     */
    private boolean next = true;

    private void getTotal() {
        RequestsManger.findTop(this, shipsId, new RequestListener<BaseJson>() {

            @Override
            public void onSuccess(BaseJson fromJson) {
                // content must hold a decimal integer for parseInt. That count is passed, as a
                // string, to GetnavigationPlanList together with the current start.
                total = Integer.parseInt(fromJson.content);
                RequestsManger.GetnavigationPlanList(PortListActivity.this,
                        start, total + "", shipsId, false, new planlistRequest());
            }

            @Override
            public void onError(String code, String message) {
                ToastUtil.TextToast(PortListActivity.this, message);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView1:
                finish();
                break;
            case R.id.add:
                // Starts the add chain: provinces here, then districts from
                // CitylistRequestListener, then the dialog from DistrictRequestListener.
                RequestsManger.findProvince(this, 0, true, new CitylistRequestListener());
                break;
            case R.id.search:
                if (next) {
                    list_datas.clear();
                    if (portListAdapter != null) {
                        portListAdapter.notifyDataSetChanged();
                    }
                    querystr = key.getText().toString();
                    key.setText("");
                    start = 0;
                    RequestsManger.findPortsList(PortListActivity.this, start, true, querystr, listener);
                }
                next = false;
                break;
            // The province and area pickers open the shared selector with tag "1" or "2", which
            // showDialog uses to choose the field to fill.
            case R.id.logb_eate:
                showDialog(list_cityNames, "请选择省市", "1");
                break;
            case R.id.logb_area:
                showDialog(list_districtNames, "请选择所属区域", "2");
                break;
            // Clicks on the add-port dialog's buttons reach this same handler, because
            // createAddPortDialog registers this activity as their listener.
            case R.id.submit1:
                String portName = leavemsg.getText().toString();
                // An empty name stops here with a Snackbar, and the dialog stays open.
                if (TextUtils.isEmpty(portName)) {
                    Snackbar.make(leavemsg, "港口名不能为空", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                // city is whatever text the province field shows, so it is empty if no province
                // was picked.
                String city = shengshi.getText().toString();
                // The list stays empty from here until addPortRequestListener reloads it.
                list_datas.clear();
                if (portListAdapter != null) {
                    portListAdapter.notifyDataSetChanged();
                }
                // district is the id chosen with the area picker in this dialog; it is null if no
                // area was picked.
                RequestsManger.addPort(PortListActivity.this, portName, city, district
                        , true, new addPortRequestListener());
                addPortDialog.dismiss();
                break;
            case R.id.cancel:
                addPortDialog.dismiss();
                break;
        }
    }

    /* Dialog*/
    protected void showDialog(ArrayList<String> data, String title, final String tag) {
        final SelectorDialogFragment dialog = new SelectorDialogFragment(this);
        dialog.setData(data, title, new SelectorDialogFragment.OnSelectListener() {
            @Override
            public void onSelect(String id, String value) {
                // tag chooses the target: "1" fills the province text, and "2" fills the area text
                // and records the district id.
                switch (tag) {
                    case "1":
                        shengshi.setText(value);
                        break;
                    case "2":
                        area.setText(value);
                        // id is the picked row index as a string. It indexes list_id, which
                        // parallels list_districtNames, so "2" gives the third district's id.
                        district = list_id.get(Integer.parseInt(id));
                        break;
                }
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager().beginTransaction(), "selector");
    }

    /* 加载完成，停止*/
    private void onLoadStop() {
        // Runs at the end of every port request, on success or error, to close the list's loading
        // state and re-enable search through next.
        portlist_lv.stopRefresh();
        portlist_lv.stopLoadMore();
        portlist_lv.setRefreshTime("刚刚");
        next = true;
    }

    /* 添加港口弹出Dialog*/
    public void createAddPortDialog() {
        // Must run only after provinces and districts have loaded, because the pickers it wires
        // read list_cityNames and list_districtNames. Each call inflates a new view and overwrites
        // the dialog and view fields.
        this.inflater = LayoutInflater.from(this);
        /* 弹出的菜单布局*/
        this.subMenuView = this.inflater.inflate(R.layout.menu_feedback, null);
        this.leavemsg = (EditText) this.subMenuView.findViewById(R.id.leavemsg);
        this.shengshi = (EditText) this.subMenuView.findViewById(R.id.shengshi);
        this.logb_eate = (MyRelativeLayout) this.subMenuView.findViewById(R.id.logb_eate);
        this.logb_area = (MyRelativeLayout) this.subMenuView.findViewById(R.id.logb_area);
        this.area = (EditText) this.subMenuView.findViewById(R.id.area);
        Button submit1 = (Button) this.subMenuView.findViewById(R.id.submit1);
        Button btnCancel = (Button) this.subMenuView.findViewById(R.id.cancel);
        submit1.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        this.logb_eate.setOnClickListener(this);
        this.logb_area.setOnClickListener(this);
        // A new dialog with freshly inflated views and no area picked is built on each add.
        this.district = null;
        this.addPortDialog = new Dialog(this, R.style.FullScreenDialog);
        this.addPortDialog.setContentView(this.subMenuView);
        this.addPortDialog.show();
    }

    class CitylistRequestListener implements RequestListener<City_list> {

        @Override
        public void onSuccess(City_list fromJson) {
            /* 获取成功---*/
            LogUtil.e("CitylistRequestListener", " onSuccess--fromJson.content= " + fromJson.content.toString());
            // list_cities grows on each add, but list_cityNames is rebuilt from this response
            // alone, so the picker shows only the latest names. The dialog opens only if this
            // fetch and the district fetch after it both succeed.
            list_cities.addAll(fromJson.content);
            list_cityNames.clear();
            for (City_list.City item : fromJson.content) {
                list_cityNames.add(item.fullName);
            }
            RequestsManger.findDistrict(PortListActivity.this, 0, true, new DistrictRequestListener());
        }

        @Override
        public void onError(String code, String message) {
            /* 获取失败--*/
            LogUtil.e("CitylistRequestListener", " onError-- code= " + code);
            // A session-missing error code closes this screen and opens LoginActivity. The message
            // is toasted for every error.
            if ("sessionId不存在！".equals(code)) {
                PortListActivity.this.finish();
                Intent newintent = new Intent(PortListActivity.this, LoginActivity.class);
                startActivity(newintent);
            }
            ToastUtil.TextToast(PortListActivity.this, message);
        }
    }

    class DistrictRequestListener implements RequestListener<District_list> {

        @Override
        public void onSuccess(District_list fromJson) {
            /* 获取成功---*/
            LogUtil.e("DistrictRequestListener", " onSuccess--fromJson.content= " + fromJson.content.toString());
            // Names go to list_districtNames and ids to list_id in the same loop, which keeps the two
            // lists index-aligned.
            list_districts.addAll(fromJson.content);
            list_districtNames.clear();
            list_id.clear();
            for (District_list.District item : fromJson.content) {
                list_districtNames.add(item.district);
                list_id.add(item.id);
            }
            createAddPortDialog();
        }

        @Override
        public void onError(String code, String message) {
            /* 获取失败--*/
            LogUtil.e("CitylistRequestListener", " onError-- code= " + code);
            if ("sessionId不存在！".equals(code)) {
                PortListActivity.this.finish();
                Intent newintent = new Intent(PortListActivity.this, LoginActivity.class);
                startActivity(newintent);
            }
            ToastUtil.TextToast(PortListActivity.this, message);
        }
    }

    class portlistRequestListener implements RequestListener<Port_list> {
        @Override
        public void onSuccess(Port_list fromJson) {
            // New rows pass through list_Temp into list_datas, so each page appends to what is
            // shown; a search empties list_datas before its first page. The "no results" toast
            // appears only when the whole list is still empty after the append.
            list_Temp.addAll(fromJson.content);
            list_datas.addAll(list_Temp);
            list_Temp.clear();
            if (list_datas.size() == 0) {
                Toast.makeText(PortListActivity.this, "没结果哦", Toast.LENGTH_SHORT).show();
            }
            // The first success creates the adapter over list_datas itself and enables load-more.
            // Later pages only notify, because the adapter already holds the same list.
            if (portListAdapter == null) {
                portListAdapter = new portListAdapter(PortListActivity.this, list_datas);
                portlist_lv.setAdapter(portListAdapter);
                portlist_lv.setPullLoadEnable(true);
            } else {
                portListAdapter.notifyDataSetChanged();
            }
            onLoadStop();
        }

        @Override
        public void onError(String code, String message) {
            LogUtil.e("portlistRequestListener", " onError-- code= " + code);
            if ("sessionId不存在！".equals(code)) {
                PortListActivity.this.finish();
                Intent newintent = new Intent(PortListActivity.this, LoginActivity.class);
                startActivity(newintent);
            }
            // A failed load-more is asked for again by the next one.
            if (start > 0) {
                start--;
            }
            onLoadStop();
            ToastUtil.TextToast(PortListActivity.this, message);
        }
    }

    class planlistRequest implements RequestListener<Plan_list> {
        @Override
        public void onSuccess(Plan_list fromJson) {
            // A total of "0" hides the plan section and shows txt_first instead.
            if (TextUtils.equals("0", fromJson.total)) {
                port_above.setVisibility(View.GONE);
                txt_first.setVisibility(View.VISIBLE);
            } else {
                List<Plan_list.Plan> list = fromJson.content;
                // Keeps at most the last three plans, in response order. Example: with 5 plans,
                // indices 2, 3 and 4 are added; with 2 plans, both are added.
                if (list.size() > 3) {
                    list_plan.add(list.get(list.size() - 3));
                    list_plan.add(list.get(list.size() - 2));
                    list_plan.add(list.get(list.size() - 1));
                } else {
                    list_plan.addAll(list);
                }
                if (planListAdapter == null) {
                    planListAdapter = new PlanListAdapter(PortListActivity.this, list_plan, false);
                    plan_lis.setAdapter(planListAdapter);
                    plan_lis.setPullRefreshEnable(false);
                    plan_lis.setPullLoadEnable(false);
                    // The plan list is display-only: paging is off and the whole view is disabled.
                    plan_lis.setEnabled(false);
                } else {
                    planListAdapter.notifyDataSetChanged();
                }

            }
        }

        @Override
        public void onError(String code, String message) {
            ToastUtil.TextToast(PortListActivity.this, message);
        }
    }

    /* 添加数据*/
    class addPortRequestListener implements RequestListener<BaseJson> {

        @Override
        public void onSuccess(BaseJson fromJson) {
            /* 成功 */
            // The reload lists every port from page 0, so the search and paging start again too.
            querystr = "";
            start = 0;
            // A fresh portlistRequestListener writes the same list_datas and adapter fields, so
            // this reload fills the list that was cleared at submit.
            RequestsManger.findPortsList(PortListActivity.this, start, false, querystr, new portlistRequestListener());
        }

        @Override
        public void onError(String code, String message) {
            /* 失败 */
            LogUtil.e("addPortRequestListener", " onError-- code= " + code);
            ToastUtil.TextToast(PortListActivity.this, message);
        }
    }

    /**
     * 弹出的Dialog子菜单
     */
    public View subMenuView;
    /**
     * Staging buffer for each port page; it is emptied after its rows are copied into list_datas.
     */
    private  List<Port_list.Port> list_Temp = new ArrayList<>();
}
