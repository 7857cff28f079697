/*
 * Edits or creates one ship record across three pages, chosen by the "type" argument: page 1 holds
 * identity and classification fields, page 2 holds dimensions and tonnage, and page 3 holds the
 * list of cargo holds. Every page writes into the same ship object, taken from the hosting
 * Ship_InfoActivity, so spinner choices made on one page are what the submit on another page
 * sends. Page one runs a chain of lookup requests (flag country, then flag harbour, then flag,
 * then ship type). Each step fills a spinner and starts the next, and the last step fills in the
 * saved values. Page three loads holds a page at a time and keeps a remaining-capacity figure in
 * the total view, changing it by hand after each add, edit or delete.
 */
package com.Gardarel.shipping.manager.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.activity.SelectCompanyActivity;
import com.Gardarel.shipping.manager.activity.Ship_InfoActivity;
import com.Gardarel.shipping.manager.adapter.HolderAdapter;
import com.Gardarel.shipping.manager.base.UILApplication;
import com.Gardarel.shipping.manager.model.HoldList;
import com.Gardarel.shipping.manager.model.Ship_list;
import com.Gardarel.shipping.manager.model.Type_Name;
import com.Gardarel.shipping.manager.net.BaseJson;
import com.Gardarel.shipping.manager.net.RequestListener;
import com.Gardarel.shipping.manager.net.RequestsManger;
import com.Gardarel.shipping.manager.util.StringUtil;
import com.Gardarel.shipping.manager.widget.ClearEditText;
import com.Gardarel.shipping.manager.widget.XListView;
import com.Gardarel.shipping.manager.widget.XListViewTow;
import com.bigkoo.pickerview.TimePopupWindow;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Each instance shows one page, so widget fields for the other two pages stay null in it.
 * OnClickListener serves the buttons and add links on pages one and two. HolderAdapter.Callback
 * receives delete taps from rows in the page-three list.
 */
public class ShipInfoFragment extends Fragment implements View.OnClickListener, HolderAdapter.Callback {
    /**
     * Created in initOneView and reused for every tap on the year field, with a fresh select
     * listener each time.
     */
    TimePopupWindow pwTime;
    private View view;
    /**
     * The fragment arguments, read in onCreate. Besides "type" and "add", in edit mode they carry
     * the saved ship values as strings, which ShowOne and ShowTwo copy into the widgets.
     */
    private Bundle bundle;
    /**
     * 1, 2 or 3 selects the layout and init method in onCreateView. Any other value leaves view
     * null.
     */
    private int type;

    /**
     * True when a new ship is being created. It hides page one's edit button, skips ShowOne and
     * ShowTwo, makes page two's submit send an add, and stops page three from loading existing
     * holds.
     */
    private boolean addMode;
    /**
     * Both are set in onAttach. ship is the activity's own object, shared with the other page
     * fragments, so whatever one page writes into it is visible to the others.
     */
    private Ship_InfoActivity activity;
    private Ship_list.Content ship;
    /**
     * Filled from the SelectCompanyActivity result in onActivityResult and copied into
     * ship.companyInfo1.
     */
    private String companyId;
    /**
     * A new bundle is built on each tap of an add link. It carries the list type and the dialog
     * title.
     */
    private Bundle dialogBundle;


    /**
     * 第一页控件
     */

    public EditText sail_name;

    /**
     * Not typed into. A tap opens SelectCompanyActivity with request code 1001, and the chosen
     * name is written here.
     */
    public TextView companyName;

    public ClearEditText imq;

    public ClearEditText msi;

    /**
     * Filled only by the date picker opened in onClick. Its text becomes ship.completedYear on the
     * page-one edit.
     */
    public TextView year;

    public ClearEditText cardNo;

    public ClearEditText content_area_zone;

    public ClearEditText huNum;

    public ClearEditText phone;

    public ClearEditText email;

    /**
     * Page one's edit button (android.R.id.button1). It is hidden in add mode, so page-one edits
     * are sent only for an existing ship.
     */
    private Button button1;
    /**
     * 第一页控件end
     */


    /**
     * 第二页控件
     */
    private ClearEditText shipThree_length;

    private ClearEditText length;

    private ClearEditText shipThree_width;

    private ClearEditText heep;

    private ClearEditText waterSea;

    private ClearEditText waterNull;

    private ClearEditText rootLin;

    private ClearEditText groupNum;

    private ClearEditText fleet_total;

    private ClearEditText netWeight;

    private ClearEditText loadTon;

    private ClearEditText edit;

    /**
     * Its checked state is mirrored into ship.isMast as "1" or "0" by checkedChangeListener.
     * checkbox1 does the same for ship.iscrane.
     */
    private CheckBox checkbox;

    private CheckBox checkbox1;

    /**
     * Page two's button (android.R.id.button2). It sends an edit or an add depending on addMode,
     * and is disabled after a successful add.
     */
    private Button submit;

    /**
     * meter1 to meter5 hold the hold's dimensions. getHold copies them in order into hatchwayL,
     * hatchwayB, holdL, holdB and holdH.
     */
    private ClearEditText meter1;

    private ClearEditText meter2;

    private ClearEditText meter3;

    private ClearEditText meter4;

    private ClearEditText meter5;
    /**
     * 第二页控件过end
     */

    /**
     * 第三页控件
     */
    private View three_Home;

    /**
     * Empties the six hold inputs without changing the hold-number spinner.
     */
    private Button resert;

    /**
     * Staging list for one page of results. HoldListListener copies it into list_Data and then
     * clears it.
     */
    public List<HoldList.Content> list_temp;


    /**
     * Backing list of holderAdapter. Delete taps look up their row here by the index stored in the
     * view's tag.
     */
    public List<HoldList.Content> list_Data;


    /**
     * Page three's main button. Its label text ("取消添加", "保存" or "增加货仓") together with mShowed and
     * huoEdit decides what the next tap does in the three listener.
     */
    private Button button2;

    /**
     * A single hold object reused for every add and edit. getHold writes the inputs into it, and
     * SpinnerSelect type 5 writes its holdId.
     */
    private HoldList.Content hold;


    /**
     * Remaining hold capacity as text. Every capacity check and adjustment parses it with
     * Double.valueOf and writes it back with String.valueOf.
     */
    private TextView total;


    /**
     * Space of the hold being entered. A text watcher switches button2 between "保存" and "取消添加"
     * depending on whether this field is empty.
     */
    private ClearEditText editthree;

    private XListViewTow shipThree_List;


    private HolderAdapter holderAdapter;

    /**
     * These lists run parallel to the names arrays below. Spinner position i shows names[i] and
     * stores list.get(i).id into ship.
     */
    private List<Type_Name.Content> flagCountryList;

    private List<Type_Name.Content> flagHarbourList;

    private List<Type_Name.Content> flagList;

    private List<Type_Name.Content> shipTypeList;


    /**
     * True in edit mode until the first hold load succeeds, so only that load subtracts the holds'
     * space from the total. It is false from the start in add mode.
     */
    private boolean subtractHolds;


    /**
     * sp is page three's hold-number spinner (SpinnerSelect type 5). The others belong to page
     * one.
     */
    private Spinner sp, spinner1, spinner2, spinner3, spinner4, spinner5, spinner6, ship_type;

    /**
     * Copied from the activity in initThreeView and used for load-more paging. The other hold
     * requests read activity.shipsId directly.
     */
    private String shipsId;


    /**
     * Set when a list item is tapped, cleared when the form opens for a new hold and after an
     * edit is saved. While set, saving sends an edit instead of an add.
     */
    private boolean huoEdit;

    /**
     * The row tapped for editing. Its id goes into hold on save, and its old totalSpace is added
     * back when checking capacity.
     */
    private HoldList.Content tappedHold;

    /**
     * Display names shown by the page-one spinners. ShowOne also searches these arrays with
     * getPostion to restore a saved choice.
     */
    private String[] flagCountryNames;

    private String[] flagHarbourNames;

    private String[] flagNames;

    private String[] shipTypeNames;

    /**
     * Sum of hold spaces built in HoldListListener. Each successful load adds the whole of
     * list_Data to whatever value it already holds.
     */
    private int num;

    //开始记录
    public int start = 0;
    /**
     * 第三页控件end
     */


    /**
     * 初始化fragment 一些数据
     *
     * @param context
     */
    @Override
    public void onAttach(Context context) {
        // The cast requires the host to be a Ship_InfoActivity, otherwise it throws
        // ClassCastException. ship is read once here, so it must already be set on the activity
        // before attach.
        super.onAttach(context);
        activity = (Ship_InfoActivity) context;
        ship = activity.ship;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are required here: a fragment created without them throws a
        // NullPointerException on the next line.
        bundle = getArguments();
        type = bundle.getInt("type");
        addMode = bundle.getBoolean("add");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Linear search returning the index of the first equal entry. It returns 0 when nothing
     * matches, including a null value, because equals(null) is false. For example, "B" in
     * {"A","B"} gives 1 and "C" gives 0, so an unknown saved value shows the first entry.
     */
    private int getPostion(String value, String[] values) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(value)) {
                return i;
            }
        }
        return 0;

    }

    /**
     * 填充第一页已有的船舶数据
     */
    private void ShowOne() {
        // Runs at the end of the lookup chain, from httpShipType, so all four spinner adapters and
        // name arrays exist by then. Each setSelection delivers onItemSelected, and that writes
        // the matching id or code into ship.
        if (!addMode) {
            activity.holdsTabAllowed = true;

            // Starts from the saved company id, so an edit without reselecting the company keeps
            // the current one.
            ship.companyInfo1 = bundle.getString("companyInfoId");
            sail_name.setText(StringUtil.bundleNull(bundle.getString("shipsName")));
            companyName.setText(StringUtil.bundleNull(bundle.getString("companyInfo1")));
            spinner1.setSelection(getPostion(bundle.getString("flagCountry"), flagCountryNames));
            spinner2.setSelection(getPostion(bundle.getString("flagHarbour"), flagHarbourNames));
            spinner3.setSelection(getPostion(bundle.getString("flag"), flagNames));
            imq.setText(StringUtil.bundleNull(bundle.getString("imo")));
            msi.setText(StringUtil.bundleNull(bundle.getString("mmsi")));
            year.setText(StringUtil.bundleNull(bundle.getString("completedYear")));
            spinner4.setSelection(getPostion(bundle.getString("shipType"), shipTypeNames));
            // These three are matched against the arrays ending in _1, while SpinnerSelect reads
            // the arrays without _1 at the same position. Each pair must therefore list its
            // entries in the same order.
            spinner5.setSelection(getPostion(bundle.getString("sailingArea"), getResources().getStringArray(R.array.spinner4_1)));
            spinner6.setSelection(getPostion(bundle.getString("operationProperty"), getResources().getStringArray(R.array.spinner5_1)));
            ship_type.setSelection(getPostion(bundle.getString("useType"), getResources().getStringArray(R.array.ship_type_1)));
            cardNo.setText(StringUtil.bundleNull(bundle.getString("approvedNumber")));
            content_area_zone.setText(StringUtil.bundleNull(bundle.getString("cargoInformation")));
            huNum.setText(StringUtil.bundleNull(bundle.getString("callSign")));
            phone.setText(StringUtil.bundleNull(bundle.getString("shipMobile")));
            email.setText(StringUtil.bundleNull(bundle.getString("shipEmail")));
        }
    }


    /**
     * 填充第二页已有的船舶数据
     */
    private void ShowTwo() {

        // Called straight from onCreateView with no request, because page two needs no lookup
        // lists.
        if (!addMode) {
            shipThree_length.setText(StringUtil.bundleNull(bundle.getString("totalLength")));
            length.setText(StringUtil.bundleNull(bundle.getString("columnLength")));
            shipThree_width.setText(StringUtil.bundleNull(bundle.getString("beam")));
            heep.setText(StringUtil.bundleNull(bundle.getString("depth")));
            waterSea.setText(StringUtil.bundleNull(bundle.getString("fullDraft")));
            waterNull.setText(StringUtil.bundleNull(bundle.getString("airDraft")));
            rootLin.setText(StringUtil.bundleNull(bundle.getString("totalSpace")));
            groupNum.setText(StringUtil.bundleNull(bundle.getString("warehouseNumber")));
            // The boxes are only ever set to checked here. checkedChangeListener is attached in
            // initTwoView before this runs, so checking turns the "0" set there into "1".
            if (TextUtils.equals(bundle.getString("isMast"), "true")) {
                checkbox.setChecked(true);
            }
            if (TextUtils.equals(bundle.getString("iscrane"), "true")) {
                checkbox1.setChecked(true);
            }
            fleet_total.setText(StringUtil.bundleNull(bundle.getString("totalTons")));
            netWeight.setText(StringUtil.bundleNull(bundle.getString("netTons")));
            loadTon.setText(StringUtil.bundleNull(bundle.getString("referenceTons")));

            edit.setText(StringUtil.bundleNull(bundle.getString("waterTons")));


        }

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so if the framework asks for the view again, widgets and
        // listeners are not rebuilt and the user's input stays.
        if (view == null) {
            switch (type) {
                case 1:
                    view = inflater.inflate(R.layout.ship_one, null);
                    // ShowOne is not called here. Page one's spinners have no adapters until the
                    // lookup chain finishes, so httpShipType calls it at the end.
                    initOneView();

                    break;
                case 2:
                    view = inflater.inflate(R.layout.ship_two, null);
                    initTwoView();
                    ShowTwo();
                    break;
                case 3:
                    view = inflater.inflate(R.layout.shipthree, null);
                    initThreeView();
                    break;
            }

        }
        return view;
    }


    /**
     * 初始化第一个布局
     */
    private void initOneView() {
        pwTime = new TimePopupWindow(activity, TimePopupWindow.Type.YEAR_MONTH_DAY);
        sail_name = (EditText) view.findViewById(R.id.sail_name);
        companyName = (TextView) view.findViewById(R.id.companyName);
        companyName.setOnClickListener(this);
        imq = (ClearEditText) view.findViewById(R.id.imq);
        msi = (ClearEditText) view.findViewById(R.id.msi);
        year = (TextView) view.findViewById(R.id.year);
        year.setOnClickListener(this);
        ship_type = (Spinner) view.findViewById(R.id.ship_type);
        cardNo = (ClearEditText) view.findViewById(R.id.cardNo);
        content_area_zone = (ClearEditText) view.findViewById(R.id.content_area_zone);
        huNum = (ClearEditText) view.findViewById(R.id.huNum);
        phone = (ClearEditText) view.findViewById(R.id.phone);
        email = (ClearEditText) view.findViewById(R.id.email);
        spinner1 = (Spinner) view.findViewById(R.id.spinner);
        spinner2 = (Spinner) view.findViewById(R.id.spinner1);
        spinner3 = (Spinner) view.findViewById(R.id.spinner2);
        spinner4 = (Spinner) view.findViewById(R.id.spinner3);
        // Defaults for the three coded fields. They are overwritten whenever SpinnerSelect
        // receives a selection from spinner5, spinner6 or ship_type.
        ship.sailingArea = "coastal";
        ship.operationProperty = "foreignTrade";
        ship.useType = "transport";
        spinner5 = (Spinner) view.findViewById(R.id.spinner4);
        spinner6 = (Spinner) view.findViewById(R.id.spinner5);
        spinner5.setOnItemSelectedListener(new SpinnerSelect(2));
        spinner6.setOnItemSelectedListener(new SpinnerSelect(3));
        ship_type.setOnItemSelectedListener(new SpinnerSelect(4));
        add = (TextView) view.findViewById(R.id.add);
        add2 = (TextView) view.findViewById(R.id.add2);
        add3 = (TextView) view.findViewById(R.id.add3);
        add.setOnClickListener(this);
        add2.setOnClickListener(this);
        add3.setOnClickListener(this);
        button1 = (Button) view.findViewById(android.R.id.button1);
        // In add mode the edit button is hidden. In edit mode the ship name cannot be changed, but
        // the rest of page one can be sent with button1.
        if (addMode) {
            button1.setVisibility(View.GONE);
        } else {
            sail_name.setEnabled(false);
            button1.setOnClickListener(this);
        }

        // Starts the lookup chain. Each listener starts the next request only on success, so one
        // failed step stops the chain and ShowOne never runs.
        httpFlagCountry();

    }

    /**
     * 返回所属企业的名字与id
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1001, from the company field, is handled. resultCode is not checked,
        // and a null data intent leaves the current company as it is.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1001:
                if (data != null) {
                    companyName.setText(data.getStringExtra("companyName"));
                    companyId = data.getStringExtra("id");
                    ship.companyInfo1 = companyId;
                }
                break;
        }
    }


    /**
     * 读取第二页的输入，有空项时返回true
     */
    private boolean twoShip() {
        // Copies all twelve fields into ship before checking them, so ship holds the latest input
        // even when the method reports a blank field.
        ship.totalLength = shipThree_length.getText().toString().trim();//船总长

        ship.columnLength = length.getText().toString().trim();//垂线间长

        ship.beam = shipThree_width.getText().toString().trim();  //型宽

        ship.depth = heep.getText().toString().trim();//型深

        ship.fullDraft = waterSea.getText().toString().trim(); //满载吃水

        ship.airDraft = waterNull.getText().toString().trim();//空载吃水

        ship.totalSpace = rootLin.getText().toString().trim();//舱容

        ship.warehouseNumber = groupNum.getText().toString().trim();//舱符号

        ship.totalTons = fleet_total.getText().toString().trim();//总登记

        ship.netTons = netWeight.getText().toString().trim();//净吨

        ship.referenceTons = loadTon.getText().toString().trim();//参考载量

        ship.waterTons = edit.getText().toString().trim();//海水密度

        // The varargs isEmpty returns true as soon as any value is null or only whitespace.
        if (isEmpty(ship.totalLength, ship.columnLength, ship.beam, ship.depth, ship.fullDraft, ship.airDraft, ship.totalSpace,
                ship.warehouseNumber, ship.totalTons, ship.netTons, ship.referenceTons, ship.waterTons)) {
            return true;
        }
        return false;
    }

    /**
     * 这个是修改的按钮事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Handles page one's edit button and add links, page one's company and year fields, and
        // page two's submit button.
        switch (v.getId()) {
            case android.R.id.button1:
                // Spinner ids and codes are already in ship through their listeners, so only the
                // text fields and the activity's shipsId are copied here.
                ship.shipsId = activity.shipsId;
                ship.shipsName = sail_name.getText().toString().trim();
                ship.imo = imq.getText().toString().trim();
                ship.mmsi = msi.getText().toString().trim();
                ship.completedYear = year.getText().toString().trim();
                ship.approvedNumber = cardNo.getText().toString().trim();
                ship.cargoInformation = content_area_zone.getText().toString().trim();
                ship.callSign = huNum.getText().toString().trim();
                ship.shipMobile = phone.getText().toString().trim();
                ship.shipEmail = email.getText().toString().trim();
                // All ten values must be present, including shipsId. One blank field stops the
                // request.
                if (isEmpty(ship.shipsId, ship.shipsName, ship.imo, ship.mmsi, ship.completedYear, ship.approvedNumber, ship.cargoInformation, ship.callSign,
                        ship.shipMobile, ship.shipEmail)) {
                    Toast.makeText(activity, "请重新选择", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The page-one edit passes "1" and the page-two edit passes "2" to the same
                // request.
                RequestsManger.getShipsedit(activity, ship, "1", new RequestListener<BaseJson>() {
                    @Override
                    public void onSuccess(BaseJson fromJson) {
                        Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
                        // "fleet_refresh" is sent through LocalBroadcastManager, so only receivers
                        // registered in this app get it. Then the activity closes.
                        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("fleet_refresh"));
                        activity.finish();
                    }

                    @Override
                    public void onError(String code, String message) {
                        Toast.makeText(activity, "修改失败", Toast.LENGTH_SHORT).show();

                    }
                });

                break;
            case android.R.id.button2:
                // Edit mode copies and checks the fields itself, including shipsId. Add mode uses
                // twoShip, which does not check shipsId.
                if (!addMode) {
                    ship.shipsId = activity.shipsId;
                    ship.totalLength = shipThree_length.getText().toString().trim();//船总长
                    ship.columnLength = length.getText().toString().trim();//垂线间长
                    ship.beam = shipThree_width.getText().toString().trim();  //型宽
                    ship.depth = heep.getText().toString().trim();//型深
                    ship.fullDraft = waterSea.getText().toString().trim(); //满载吃水
                    ship.airDraft = waterNull.getText().toString().trim();//空载吃水
                    ship.totalSpace = rootLin.getText().toString().trim();//舱容
                    ship.warehouseNumber = groupNum.getText().toString().trim();//舱符号
                    ship.totalTons = fleet_total.getText().toString().trim();//总登记
                    ship.netTons = netWeight.getText().toString().trim();//净吨
                    ship.referenceTons = loadTon.getText().toString().trim();//参考载量
                    ship.waterTons = edit.getText().toString();//海水密度

                    if (isEmpty(ship.shipsId, ship.totalLength, ship.columnLength, ship.beam, ship.depth, ship.fullDraft, ship.airDraft, ship.totalSpace,
                            ship.warehouseNumber, ship.totalTons, ship.netTons, ship.referenceTons, ship.waterTons)) {
                        Toast.makeText(activity, "请检查", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Sent with "2", the same request the page-one edit uses with "1".
                    RequestsManger.getShipsedit(activity, ship, "2", new RequestListener<BaseJson>() {
                        @Override
                        public void onSuccess(BaseJson fromJson) {
                            Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();

                            LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("fleet_refresh"));
                            activity.finish();
                        }

                        @Override
                        public void onError(String code, String message) {
                            Toast.makeText(activity, "修改失败", Toast.LENGTH_SHORT).show();

                        }
                    });

                } else {
                    if (twoShip()) {
                        Toast.makeText(activity, "请检查", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Sends the shared ship, including whatever codes and ids the page-one
                    // spinners have written into it.
                    RequestsManger.getShipsAdd(activity, ship, new RequestListener<BaseJson>() {
                        @Override
                        public void onSuccess(BaseJson fromJson) {
                            Toast.makeText(activity, "添加成功", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent("fleet_refresh");
                            // The extra "broadcast" with value 10 tells this refresh apart from
                            // the edit refreshes, which carry no extra.
                            intent.putExtra("broadcast", 10);
                            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                            // The activity stays open after an add. The button is disabled so the
                            // same ship cannot be added again, and holdsTabAllowed is set.
                            submit.setEnabled(false);
                            activity.holdsTabAllowed = true;
                        }

                        @Override
                        public void onError(String code, String message) {
                            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                        }
                    });
                }


                break;
            case R.id.add:
                // Each add link opens the same dialog, varied only by the "Type" key and the
                // title.
                AddDialogFragment dialogFragment = new AddDialogFragment();
                dialogBundle = new Bundle();
                // The "Type" key matches the list names requested in httpFlagCountry, httpFlagHarbour and httpFlag.
                dialogBundle.putString("Type", "flagCountry");
                dialogBundle.putString("title", "请输入船籍国名称");
                dialogFragment.setArguments(dialogBundle);
                dialogFragment.show(activity.getSupportFragmentManager(), "dialog");

                break;

            case R.id.companyName:
                Intent intent = new Intent(activity, SelectCompanyActivity.class);
                // Request code 1001 is the one onActivityResult handles.
                startActivityForResult(intent, 1001);
                break;
            case R.id.year:
                // The picker opens at today's date. The chosen date is formatted by
                // UILApplication.getDate into the year field.
                pwTime.setTime(new Date());
                pwTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // The last formatted date is also kept in the time field.
                        time = UILApplication.getDate(date);
                        year.setText(time);
                    }
                });
                pwTime.showAtLocation(year, Gravity.BOTTOM, 0, 0, new Date());
                break;
            case R.id.add2:
                AddDialogFragment dialogFragment1 = new AddDialogFragment();
                dialogBundle = new Bundle();
                dialogBundle.putString("Type", "flagHarbour");
                dialogBundle.putString("title", "请输入船籍港名称");
                dialogFragment1.setArguments(dialogBundle);
                dialogFragment1.show(activity.getSupportFragmentManager(), "dialog");
                break;
            case R.id.add3:
                AddDialogFragment dialogFragment2 = new AddDialogFragment();
                dialogBundle = new Bundle();
                dialogBundle.putString("Type", "flag");
                dialogBundle.putString("title", "请输入船籍社名称");
                dialogFragment2.setArguments(dialogBundle);
                dialogFragment2.show(activity.getSupportFragmentManager(), "dialog");
                break;
        }
    }

    /**
     * 删除的回掉方法
     *
     * @param view
     */
    @Override
    public void click(View view) {
        // The clicked view's tag carries the item's position in list_Data. After a delete, the
        // hold's space is given back to the remaining capacity, and the list is emptied and
        // reloaded from page "0".
        final HoldList.Content deleted = list_Data.get((int) view.getTag());
        // Sends the hold's id together with the activity's shipsId.
        RequestsManger.getdelectShipHold(activity, deleted.id, activity.shipsId, new RequestListener<BaseJson>() {
            @Override
            public void onSuccess(BaseJson fromJson) {
                Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
                // For example, a total of "50.0" and a deleted hold of "20" give "70.0".
                // Double.valueOf throws NumberFormatException if either text is blank or not a
                // number.
                total.setText(String.valueOf(Double.valueOf(total.getText().toString().trim()) + Double.valueOf(deleted.totalSpace)));
                list_Data.clear();
                // subtractHolds is already false after the first load, so this reload changes only
                // the list and not the total.
                RequestsManger.getShipHoldList(activity, activity.shipsId, "0", new HoldListListener());
            }

            @Override
            public void onError(String code, String message) {
                Toast.makeText(activity, "删除失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 依次请求船籍国、船籍港、船籍社和船舶类型列表，最后填充第一页数据
     */
    public void httpFlagCountry() {
        // First step of the chain. FlagCountryListener calls httpFlagHarbour, then httpFlag, then
        // httpShipType in turn.
        RequestsManger.getTypeList(activity, "flagCountry", new FlagCountryListener());
    }

    public void httpFlagHarbour() {
        RequestsManger.getTypeList(activity, "flagHarbour", new FlagHarbourListener());
    }

    public void httpFlag() {
        RequestsManger.getTypeList(activity, "flag", new FlagListener());
    }


    private void httpShipType() {
        // Last step of the lookup chain. It fills spinner4 and then calls ShowOne.
        RequestsManger.getShipTypeList(activity, new RequestListener<Type_Name>() {
            @Override
            public void onSuccess(Type_Name fromJson) {
                shipTypeList = new ArrayList<Type_Name.Content>();
                shipTypeList.addAll(fromJson.content);
                shipTypeNames = new String[shipTypeList.size()];
                for (int i = 0; i < shipTypeList.size(); i++) {
                    shipTypeNames[i] = shipTypeList.get(i).typeName;
                }
                // Selects the first type by default. This get(0) needs a non-empty list, otherwise
                // it throws IndexOutOfBoundsException.
                ship.shipType = shipTypeList.get(0).id;
                spinner4.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, shipTypeNames));
                spinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        ship.shipType = shipTypeList.get(i).id;

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

                // Runs only here, so the saved values are shown only after all four lookups have
                // succeeded.
                ShowOne();

            }

            @Override
            public void onError(String code, String message) {

            }
        });
    }

    /***
     * 第二个tab的数据
     */
    private void initTwoView() {
        // Binds the page-two inputs. The submit button shares android.R.id.button2 with page
        // three's button, and each page uses a different listener.
        shipThree_length = (ClearEditText) view.findViewById(R.id.shipThree_length);
        length = (ClearEditText) view.findViewById(R.id.length);
        shipThree_width = (ClearEditText) view.findViewById(R.id.shipThree_width);
        heep = (ClearEditText) view.findViewById(R.id.heep);
        waterSea = (ClearEditText) view.findViewById(R.id.waterSea);
        waterNull = (ClearEditText) view.findViewById(R.id.waterNull);
        rootLin = (ClearEditText) view.findViewById(R.id.rootLin);
        groupNum = (ClearEditText) view.findViewById(R.id.groupNum);
        fleet_total = (ClearEditText) view.findViewById(R.id.fleet_total);
        netWeight = (ClearEditText) view.findViewById(R.id.netWeight);
        loadTon = (ClearEditText) view.findViewById(R.id.loadTon);
        edit = (ClearEditText) view.findViewById(R.id.edit);
        checkbox = (CheckBox) view.findViewById(R.id.checkbox);
        checkbox1 = (CheckBox) view.findViewById(R.id.checkbox1);
        submit = (Button) view.findViewById(android.R.id.button2);
        submit.setOnClickListener(this);
        checkbox.setOnCheckedChangeListener(checkedChangeListener);
        checkbox1.setOnCheckedChangeListener(checkedChangeListener);
        // Both flags start at "0" on every page-two build. ShowTwo or the user checking a box then
        // sets them to "1".
        ship.isMast = "0";
        ship.iscrane = "0";
    }


    /**
     * 清除数据的
     */

    private void clearEditText() {
        // Empties the same six inputs as the reset button. It is used after a successful add or
        // edit.
        editthree.setText("");
        meter1.setText("");
        meter2.setText("");
        meter3.setText("");
        meter4.setText("");
        meter5.setText("");
    }

    /**
     * 获得hold数据的
     *
     * @return
     */
    private HoldList.Content getHold() {
        // Copies the six inputs into the shared hold. holdId is not set here; it comes from the sp
        // spinner's listener.
        hold.totalSpace = editthree.getText().toString().trim();
        hold.hatchwayL = meter1.getText().toString().trim();
        hold.hatchwayB = meter2.getText().toString().trim();
        hold.holdL = meter3.getText().toString().trim();
        hold.holdB = meter4.getText().toString().trim();
        hold.holdH = meter5.getText().toString().trim();
        // Only when editing is the tapped row's id copied, so that the request targets that hold.
        if (huoEdit) {
            hold.id = tappedHold.id;
        }
        return hold;
    }


    /**
     * 初始化第三个界面
     */
    private void initThreeView() {
        // Content is an inner class of HoldList, so an outer HoldList instance is needed to create
        // it.
        hold = new HoldList().new Content();
        list_temp = new ArrayList<HoldList.Content>();
        list_Data = new ArrayList<HoldList.Content>();
        this.shipsId = activity.shipsId;
        three_Home = view.findViewById(R.id.home);
        // The form starts hidden. Opening it goes through button2 or a row tap.
        three_Home.setVisibility(View.GONE);
        resert = (Button) view.findViewById(R.id.resert);
        resert.setOnClickListener(three);

        sp = (Spinner) view.findViewById(R.id.sp);
        sp.setOnItemSelectedListener(new SpinnerSelect(5));
        editthree = (ClearEditText) view.findViewById(android.R.id.edit);
        editthree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-empty space label means the next tap saves. An empty one means the next
                // tap closes the form, because the three listener compares the label with "取消添加".
                if (s.length() > 0) {
                    button2.setText("保存");
                } else {
                    button2.setText("取消添加");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        meter1 = (ClearEditText) view.findViewById(R.id.meter1);
        meter2 = (ClearEditText) view.findViewById(R.id.meter2);
        meter3 = (ClearEditText) view.findViewById(R.id.meter3);
        meter4 = (ClearEditText) view.findViewById(R.id.meter4);
        meter5 = (ClearEditText) view.findViewById(R.id.meter5);
        shipThree_List = (XListViewTow) view.findViewById(R.id.shipThree_List);

        // Returning true for ACTION_MOVE uses up drag events, so the list does not scroll by
        // itself. Every other action is passed on.
        shipThree_List.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        return true;

                }
                return false;
            }
        });

        // Load-more starts switched off and is turned on by HoldListListener once the adapter has
        // been created.
        shipThree_List.setPullRefreshEnable(false);


        shipThree_List.setPullLoadEnable(false);
        shipThree_List.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The page number is increased before the request, so the first load-more asks for
                // page 1 after the initial page 0.
                start++;
                RequestsManger.getShipHoldList(activity, shipsId, "" + start, new HoldListListener());

            }
        });
        shipThree_List.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a row opens the form in edit mode: huoEdit makes the next save an edit,
                // and mShowed marks the form as open.
                huoEdit = true;
                mShowed = true;
                button2.setText("保存");
                tappedHold = (HoldList.Content) parent.getItemAtPosition(position);
                three_Home.setVisibility(View.VISIBLE);
                // holdId is used directly as the spinner position, so "2" selects index 2. That
                // selection then reaches SpinnerSelect type 5. A non-numeric holdId throws
                // NumberFormatException.
                sp.setSelection(Integer.parseInt(tappedHold.holdId));
                editthree.setText(tappedHold.totalSpace);
                meter1.setText(tappedHold.hatchwayL);
                meter2.setText(tappedHold.hatchwayB);
                meter3.setText(tappedHold.holdL);
                meter4.setText(tappedHold.holdB);
                meter5.setText(tappedHold.holdH);


            }
        });
        total = (TextView) view.findViewById(R.id.total);
        // The total capacity comes from page two's field when that fragment exists, and otherwise
        // from the activity's loadedShip.
        if (activity.loadedShip != null) {
            total.setText(StringUtil.bundleNull(activity.shipInfoFragment2 == null ? (activity.loadedShip.totalSpace) : activity.shipInfoFragment2.rootLin.getText().toString().trim()));
        }
        // When loadedShip is null, total stays empty. HoldListListener then returns before
        // subtracting anything.
        subtractHolds = true;
        button2 = (Button) view.findViewById(android.R.id.button2);
        button2.setOnClickListener(three);
        if (!addMode) {
            httpHolds();
        } else {
            // In add mode the full capacity comes straight from page two's field, so page two's
            // fragment must exist. The total is not reduced, since no holds have been loaded.
            total.setText(activity.shipInfoFragment2.rootLin.getText().toString().trim());
            subtractHolds = false;
        }
    }

    /**
     * Whether the hold form is open. Together with button2's label it decides the next action in
     * the three listener.
     */
    private boolean mShowed;

    public void httpHolds() {
        // Requests the page given by start, which is 0 unless load-more has moved it on.
        RequestsManger.getShipHoldList(activity, activity.shipsId, "" + start, new HoldListListener());
    }

    /**
     * 请求数据的回掉
     */

    class HoldListListener implements RequestListener<HoldList> {

        @Override
        public void onSuccess(HoldList fromJson) {
            // Every loaded hold's totalSpace is added to num with Integer.parseInt, so a blank or
            // decimal value throws NumberFormatException. On the first load only, while subtractHolds is
            // true, the sum is taken off the total capacity. For example, a total of "100" with
            // holds of 30 and 20 shows "50.0", since Double.toString always keeps a decimal part.
            list_temp.addAll(fromJson.content);
            // New rows are added to the end of list_Data, so each page adds to the rows already
            // shown.
            list_Data.addAll(list_temp);
            for (HoldList.Content cc : list_Data) {
                num += Integer.parseInt(cc.totalSpace);
            }
            if (subtractHolds) {
                if (TextUtils.isEmpty(total.getText().toString().trim())) {
                    return;
                }
                total.setText(String.valueOf(Double.valueOf(total.getText().toString().trim()) - num));
            }
            // Cleared after the first load, so later reloads leave the total alone. The add, edit
            // and delete handlers keep it up to date instead.
            subtractHolds = false;
            list_temp.clear();
            // The adapter is created on the first successful load and wraps list_Data itself, so
            // later loads only need notifyDataSetChanged.
            if (holderAdapter == null) {
                holderAdapter = new HolderAdapter(list_Data, activity, ShipInfoFragment.this);
                shipThree_List.setAdapter(holderAdapter);
                shipThree_List.setPullLoadEnable(true);
            } else {
                holderAdapter.notifyDataSetChanged();
            }
            // Stops the list's loading indicator, on success here and also on error.
            UILApplication.onLoadStop(shipThree_List);


        }

        @Override
        public void onError(String code, String message) {
            UILApplication.onLoadStop(shipThree_List);
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Step one of the lookup chain: fills spinner1, selects the first country id by default, then
     * asks for flag harbours.
     */
    class FlagCountryListener implements RequestListener<Type_Name> {
        @Override
        public void onSuccess(Type_Name fromJson) {
            flagCountryList = new ArrayList<Type_Name.Content>();
            flagCountryList.addAll(fromJson.content);
            flagCountryNames = new String[flagCountryList.size()];
            for (int i = 0; i < flagCountryList.size(); i++) {
                flagCountryNames[i] = flagCountryList.get(i).typeName;
            }
            // Needs at least one entry, otherwise get(0) throws IndexOutOfBoundsException.
            ship.flagCountry = flagCountryList.get(0).id;
            spinner1.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, flagCountryNames));
            spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    ship.flagCountry = flagCountryList.get(i).id;

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            httpFlagHarbour();
        }

        @Override
        public void onError(String code, String message) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Step two: fills spinner2 and then calls httpFlag.
     */
    class FlagHarbourListener implements RequestListener<Type_Name> {
        @Override
        public void onSuccess(Type_Name fromJson) {
            flagHarbourList = new ArrayList<Type_Name.Content>();
            flagHarbourList.addAll(fromJson.content);
            flagHarbourNames = new String[flagHarbourList.size()];
            for (int i = 0; i < flagHarbourList.size(); i++) {
                flagHarbourNames[i] = flagHarbourList.get(i).typeName;
            }
            ship.flagHarbour = flagHarbourList.get(0).id;
            spinner2.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, flagHarbourNames));
            spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    ship.flagHarbour = flagHarbourList.get(i).id;

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            httpFlag();
        }

        @Override
        public void onError(String code, String message) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Step three: fills spinner3 and then calls httpShipType.
     */
    class FlagListener implements RequestListener<Type_Name> {
        @Override
        public void onSuccess(Type_Name fromJson) {
            flagList = new ArrayList<Type_Name.Content>();
            flagList.addAll(fromJson.content);
            flagNames = new String[flagList.size()];
            for (int i = 0; i < flagList.size(); i++) {
                flagNames[i] = flagList.get(i).typeName;
            }
            ship.flag = flagList.get(0).id;
            spinner3.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, flagNames));
            spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    ship.flag = flagList.get(i).id;

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            httpShipType();
        }

        @Override
        public void onError(String code, String message) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Click handler for page three's button and reset button. The button's label and the mShowed
     * and huoEdit flags decide whether a tap closes the form, opens it, saves an edit or saves a
     * new hold.
     */
    private View.OnClickListener three = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case android.R.id.button2:
                    // When the label says "取消添加", the space field is empty or the form was just
                    // opened for a new hold, so the form is hidden and nothing is sent.
                    if (TextUtils.equals("取消添加", button2.getText().toString().trim())) {
                        button2.setText("增加货仓");
                        three_Home.setVisibility(View.GONE);
                        mShowed = false;
                        return;
                    }
                    // With the form closed, a tap opens it for a new hold and clears huoEdit, so a
                    // row tapped earlier is not edited by mistake.
                    if (!mShowed) {
                        button2.setText("取消添加");
                        three_Home.setVisibility(View.VISIBLE);
                        mShowed = true;
                        huoEdit = false;
                        return;
                    }
                    if (huoEdit) {
                        // getHold also copies the tapped row's id into hold, because huoEdit is
                        // true.
                        HoldList.Content content = getHold();
                        if (isEmpty(content.totalSpace, content.hatchwayL, content.hatchwayB, content.holdL, content.holdB, content.holdH)) {
                            Toast.makeText(activity, "请检查", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The remaining capacity in total, with the edited hold's old space given
                        // back, must be at least the requested space. For example, 50 remaining
                        // plus 10 old space with a request of 70 is refused.
                        // Double.valueOf throws NumberFormatException on text that is not a
                        // number, and on an empty total.
                        final double free = Double.valueOf(total.getText().toString().trim()) + Double.valueOf(tappedHold.totalSpace);
                        // Compares the free space with the requested space parsed from the hold's
                        // totalSpace text.
                        if (free - Double.valueOf(content.totalSpace) < 0) {
                            Toast.makeText(activity, "仓容不够", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        RequestsManger.getShipHoldedit(activity, content, activity.shipsId, new RequestListener<BaseJson>() {
                            @Override
                            public void onSuccess(BaseJson fromJson) {
                                // Logs the id of the thread running the success callback.
                                Log.e("thread", "" + Thread.currentThread().getId());
                                Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
                                // After a successful save, the saved space is taken off the
                                // remaining capacity with the old space given back. The list is then
                                // emptied and reloaded from page "0". subtractHolds is already false, so
                                // the reload subtracts nothing more.
                                total.setText(String.valueOf(free - Double.valueOf(hold.totalSpace)));
                                // The form is emptied and closed, and the list is cleared and
                                // redrawn before the reload so no stale rows remain.
                                clearEditText();
                                list_Data.clear();
                                if (holderAdapter != null) holderAdapter.notifyDataSetChanged();
                                RequestsManger.getShipHoldList(activity, activity.shipsId, "0", new HoldListListener());
                                button2.setText("增加货仓");
                                three_Home.setVisibility(View.GONE);
                                mShowed = false;
                                huoEdit = false;
                            }

                            @Override
                            public void onError(String code, String message) {
                                Toast.makeText(activity, "修改失败", Toast.LENGTH_SHORT).show();

                            }
                        });
                        return;
                    }

                    // The inputs are copied into hold here so the capacity check below can parse
                    // hold.totalSpace. getHold then copies them again when the request is built.
                    hold.totalSpace = editthree.getText().toString().trim();
                    hold.hatchwayL = meter1.getText().toString().trim();
                    hold.hatchwayB = meter2.getText().toString().trim();
                    hold.holdL = meter3.getText().toString().trim();
                    hold.holdB = meter4.getText().toString().trim();
                    hold.holdH = meter5.getText().toString().trim();
                    // All six inputs must be non-blank, as in the edit path.
                    if (isEmpty(editthree.getText().toString().trim(), meter1.getText().toString().trim(), meter2.getText().toString().trim(), meter3.getText().toString().trim(), meter4.getText().toString().trim(), meter5.getText().toString().trim())) {
                        Toast.makeText(activity, "请检查", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // For example, a remaining capacity of 50 and a requested space of 60 give
                    // -10, so the add is refused.
                    if (Double.valueOf(total.getText().toString().trim()) - Double.valueOf(hold.totalSpace) < 0) {
                        Toast.makeText(activity, "仓容不够", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // huoEdit is false on this path, so getHold does not change hold.id.
                    RequestsManger.getShipHoldAdd(activity, getHold(), activity.shipsId, new RequestListener<BaseJson>() {
                        @Override
                        public void onSuccess(BaseJson fromJson) {
                            Toast.makeText(activity, "增加成功", Toast.LENGTH_SHORT).show();
                            // The total is read again at the moment of success. For example,
                            // "50.0" minus a 20 hold gives "30.0".
                            total.setText(String.valueOf(Double.valueOf(total.getText().toString().trim()) - Double.valueOf(hold.totalSpace)));
                            clearEditText();
                            list_Data.clear();
                            if (holderAdapter != null) holderAdapter.notifyDataSetChanged();
                            RequestsManger.getShipHoldList(activity, activity.shipsId, "0", new HoldListListener());
                            button2.setText("增加货仓");
                            three_Home.setVisibility(View.GONE);
                            mShowed = false;
                        }

                        @Override
                        public void onError(String code, String message) {
                            Toast.makeText(activity, "增加失败", Toast.LENGTH_SHORT).show();

                        }
                    });


                    break;
                // Only the text inputs are emptied. The form stays open and the hold-number
                // spinner keeps its choice.
                case R.id.resert:
                    editthree.setText("");
                    meter1.setText("");
                    meter2.setText("");
                    meter3.setText("");
                    meter4.setText("");
                    meter5.setText("");
                    break;

            }
        }
    };


    /**
     * One listener class serves four spinners. Type 2 is spinner5 (sailing area), 3 is spinner6
     * (operation), 4 is ship_type (use type) and 5 is sp (hold number).
     */
    class SpinnerSelect implements AdapterView.OnItemSelectedListener {
        int type;

        public SpinnerSelect(int type) {
            this.type = type;
        }

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            String str;
            switch (type) {
                case 2:
                    // The position is read as a label from R.array.spinner4 and turned into a
                    // code. Any label not matched above falls through to "river".
                    str = getResources().getStringArray(R.array.spinner4)[i];
                    if (TextUtils.equals(str, "沿河&内河")) {
                        ship.sailingArea = "coastal";
                    } else if (TextUtils.equals(str, "近洋")) {
                        ship.sailingArea = "nearsea";
                    } else if (TextUtils.equals(str, "远洋")) {
                        ship.sailingArea = "oceangoing";
                    } else if (TextUtils.equals(str, "沿海")) {
                        ship.sailingArea = "inshore";
                    } else {
                        ship.sailingArea = "river";
                    }
                    break;
                case 3:

                    // Labels other than the first two give "inForeifnTrade".
                    str = getResources().getStringArray(R.array.spinner5)[i];
                    if (TextUtils.equals(str, "外贸航线")) {
                        ship.operationProperty = "foreignTrade";
                    } else if (TextUtils.equals(str, "内贸航线")) {
                        ship.operationProperty = "inTrade";
                    } else {
                        ship.operationProperty = "inForeifnTrade";
                    }
                    break;
                case 4:

                    // Labels other than the first three give "harbour".
                    str = getResources().getStringArray(R.array.ship_type)[i];
                    if (TextUtils.equals(str, "运输船")) {
                        ship.useType = "transport";
                    } else if (TextUtils.equals(str, "工程船")) {
                        ship.useType = "engineering";
                    } else if (TextUtils.equals(str, "渔业船")) {
                        ship.useType = "fishery";
                    } else {
                        ship.useType = "harbour";
                    }
                    break;
                case 5:
                    // Labels "1" to "6" set holdId to the same string. Any other label leaves
                    // hold.holdId unchanged.
                    str = getResources().getStringArray(R.array.number)[i];
                    if (TextUtils.equals(str, "1")) {
                        hold.holdId = "1";
                    } else if (TextUtils.equals(str, "2")) {
                        hold.holdId = "2";
                    } else if (TextUtils.equals(str, "3")) {
                        hold.holdId = "3";
                    } else if (TextUtils.equals(str, "4")) {
                        hold.holdId = "4";
                    } else if (TextUtils.equals(str, "5")) {
                        hold.holdId = "5";
                    } else if (TextUtils.equals(str, "6")) {
                        hold.holdId = "6";
                    }
                    break;

            }
        }


        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }


    /**
     * Shared by both page-two checkboxes. It tells them apart by view id and stores "1" for
     * checked and "0" for unchecked.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            switch (compoundButton.getId()) {
                case R.id.checkbox:
                    if (b) {
                        ship.isMast = "1";

                    } else {
                        ship.isMast = "0";

                    }
                    break;
                case R.id.checkbox1:
                    if (b) {
                        ship.iscrane = "1";

                    } else {
                        ship.iscrane = "0";

                    }
                    break;
            }
        }
    };
    /**
     * The add links beside page one's spinners. Each opens an AddDialogFragment for one lookup
     * list.
     */
    public TextView add;
    public TextView add2;
    public TextView add3;
    /**
     * Holds the last date formatted by the year picker.
     */
    private String time;


    /**
     * True for null, an empty value, or one made only of spaces, tabs, carriage returns and
     * newlines. For example, " \t" is empty and " a" is not. Other whitespace characters count as
     * content.
     */
    public static boolean isEmpty(CharSequence input) {
        if (input == null || "".equals(input))
            return true;

        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }


    /**
     * True as soon as any argument is blank, checked from left to right. With no arguments it
     * returns false. A call with a single CharSequence goes to the one-argument overload.
     */
    public static boolean isEmpty(CharSequence... strs) {//输入类型不确定
        boolean result = false;
        for (CharSequence charSequence : strs) {//foreach第二种形式，类似于forin
            if (isEmpty(charSequence)) {
                result = true;
                break;
            }
        }
        return result;
    }
}
