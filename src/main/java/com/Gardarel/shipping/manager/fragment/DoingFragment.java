/*
 * Drives a ship's operating-status form. It reads the ship and its target port from the fragment
 * arguments, writes headings with those names highlighted in red, and collects the user's choices
 * into one ShipSet object. Radio groups, four mutually exclusive check boxes, a time picker and
 * two port pickers in PortListActivity each write into shipSet as they change. Once the host
 * activity exists, it asks the server for a count and then for that many plans, and shows the last
 * three in a popup that opens while the voyage field has focus. Tapping done checks the required
 * fields and sends shipSet; on success the activity closes and an "update" broadcast goes out.
 */
package com.Gardarel.shipping.manager.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.activity.PortListActivity;
import com.Gardarel.shipping.manager.activity.ShipNewActivity;
import com.Gardarel.shipping.manager.adapter.PlanListAdapter;
import com.Gardarel.shipping.manager.base.UILApplication;
import com.Gardarel.shipping.manager.model.Plan_list;
import com.Gardarel.shipping.manager.model.ShipSet;
import com.Gardarel.shipping.manager.net.BaseJson;
import com.Gardarel.shipping.manager.net.RequestListener;
import com.Gardarel.shipping.manager.net.RequestsManger;
import com.Gardarel.shipping.manager.util.LogUtil;
import com.Gardarel.shipping.manager.widget.MyRelativeLayout;
import com.Gardarel.shipping.manager.widget.PercentLinearLayout;
import com.bigkoo.pickerview.TimePopupWindow;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the click listener for the back, done and picker rows and as the change listener for all
 * three radio groups. A switch on the view id picks which shipSet field each event updates.
 */
public class DoingFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener{
    @Bind(R.id.imageView1) TextView imageView1;
    @Bind(R.id.done) TextView done;
    @Bind(R.id.title_text) TextView title_text;
    @Bind(R.id.port_end_run) TextView port_end_run;
    @Bind(R.id.port_end_run_rl) MyRelativeLayout port_end_run_rl;
    @Bind(R.id.voyage1) EditText voyage1;
    @Bind(R.id.portend_time_run) TextView portend_time_run;
    @Bind(R.id.portend_time_run_rl) MyRelativeLayout portend_time_run_rl;
    @Bind(R.id.port_next) TextView port_next;
    @Bind(R.id.toport_sure_run) RadioButton toport_sure_run;
    @Bind(R.id.toport_cancel_run) RadioButton toport_cancel_run;
    @Bind(R.id.toport_run) RadioGroup toport_run;
    @Bind(R.id.port_next2) TextView port_next2;
    @Bind(R.id.toport_end_run) TextView toport_end_run;
    @Bind(R.id.toport_end_run_rl) MyRelativeLayout toport_end_run_rl;
    @Bind(R.id.xiuchuan) CheckBox xiuchuan;
    @Bind(R.id.chaichuan) CheckBox chaichuan;
    @Bind(R.id.baoting_rd) CheckBox baoting_rd;
    @Bind(R.id.zhuanmai_rd) CheckBox zhuanmai_rd;
    @Bind(R.id.renwuanpai_ll) LinearLayout renwuanpai_ll;
    @Bind(R.id.portend_sure_rg_run) RadioGroup portend_sure_rg_run;
    @Bind(R.id.toport_cancel_next_run) LinearLayout toport_cancel_next_run;
    @Bind(R.id.rootlin) LinearLayout rootlin;
    @Bind(R.id.btNext) TextView btNext;
    @Bind(R.id.portend_no_rd_run) RadioButton portend_no_rd_run;
    @Bind(R.id.root) LinearLayout root;
    @Bind(R.id.port) TextView port;
    @Bind(R.id.text2) TextView text2;
    @Bind(R.id.text4) TextView text4;
    @Bind(R.id.port_next3) TextView port_next3;
    @Bind(R.id.name) TextView name;
    @Bind(R.id.state) TextView state;

    private PlanListAdapter planListAdapter;
    private ShipNewActivity activity;
    private LayoutInflater inflater;
    /**
     * Created once in initView and afterwards changed only by the listeners and the done handler.
     * It is the whole payload of navigationPlanAdd.
     */
    private ShipSet shipSet;
    private TimePopupWindow pwTime;

    private String total;//接口对应每页数量
    /**
     * Nothing changes start, so the plan list is always requested from offset 0.
     */
    private int start =0;//接口对应当前页数量
    ListView plan_lis;
    PercentLinearLayout port_above;//计划列表
    /**
     * Request codes for the two port pickers. onActivityResult compares the values 1 and 2 with
     * resultCode rather than requestCode.
     */
    private static final int PORT_RUN = 1;
    private static final int TO_PORT_RUN = 2;
    private String SetStatus;
    private String shipsName;
    private String shipsId;
    private String arriveHarbor;
    public String Id;
    private String ExpectArrive;

    private View view;
    /**
     * Taken from the activity once the plan list arrives with a non-zero total. Until then it
     * stays null, and only the voyage focus listener uses it.
     */
    public PopupWindow popupWindow;
private List<Plan_list.Plan> list_plan = new ArrayList<>();
    private View popView;
    TextView txt_first;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a ShipNewActivity, or this cast throws. activity also supplies close,
        // initPopWindow and popupWindow later on.
        activity = (ShipNewActivity) context;
        inflater = LayoutInflater.from(activity);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must not be null, and any missing key yields null. When arriveHarbor is
        // non-empty, setStyle reads shipsName's length, so both values have to be supplied
        // together.
        Bundle bundle = getArguments(); //得到从Activity传来的数据
        SetStatus = bundle.getString("SetStatus");
        shipsName = bundle.getString("shipsName");
        shipsId = bundle.getString("shipsId");
        arriveHarbor =bundle.getString("arriveHarbor");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached and reused. ButterKnife.bind runs every time onCreateView is
        // called; initView runs once, so a cached view keeps its texts and shipSet its choices.
        if (view == null) {
            view = inflater.inflate(R.layout.shipping_run_set, null);
        }
        ButterKnife.bind(this, view);
        if (shipSet == null) {
            initView();
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both server requests start here, once activity is already set. They run again whenever
        // onActivityCreated does.
        getTotal();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void getTotal() {
        // The two requests are chained: the plan list is requested only from inside findTop's
        // success callback, because it needs total as its page size.
        RequestsManger.findTop(activity, shipsId, new RequestListener<BaseJson>() {
            @Override
            public void onSuccess(BaseJson fromJson) {

                // content is kept as a string and passed on unchanged. The second request
                // therefore asks for as many plans as the first one reported.
                total = fromJson.content;
                RequestsManger.GetnavigationPlanList(activity, start, total, shipsId, false, new planListRequest());
            }

            @Override
            public void onError(String code, String message) {

            }
        });
    }

    /**
     * @Description 将船名和港口名称设为红色
     */
    private void setStyle() {
        // Each span starts just after the text's "[" and covers exactly the inserted name. For
        // shipsName "AB", port reads "[AB]轮…", and the span runs from 1 to 3, covering "AB". The
        // offsets only hold for the strings set in initView. If those texts change, setSpan can
        // color the wrong characters or throw when the end passes the text length.
        String trim = port.getText().toString().trim();
        SpannableStringBuilder builder = new SpannableStringBuilder(trim);
        ForegroundColorSpan redSpeSpan = new ForegroundColorSpan(Color.RED);
        final int length = shipsName.length();//船名长度
        builder.setSpan(redSpeSpan, 1, length+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        port.setText(builder);

        String trim1 = text2.getText().toString().trim();
        SpannableStringBuilder builder1 = new SpannableStringBuilder(trim1);
        ForegroundColorSpan redSpeSpan1 = new ForegroundColorSpan(Color.RED);
        final int length1 = arriveHarbor.length();//港口名称长度
        // text2 begins with the three characters "前往[", so the harbor name starts at offset 3.
        builder1.setSpan(redSpeSpan1, 3, length1+3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text2.setText(builder1);

        String trim2 = text4.getText().toString().trim();
        SpannableStringBuilder builder2 = new SpannableStringBuilder(trim2);
        ForegroundColorSpan redSpeSpan2 = new ForegroundColorSpan(Color.RED);
        final int length2 = arriveHarbor.length();//港口名称长度
        // The remaining start offsets are the prefix lengths before the name: 5 for "预计抵达[", 2 for
        // "抵[" and "从[", and 1 for a bare "[".
        builder2.setSpan(redSpeSpan2, 5, length2+5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text4.setText(builder2);

        String trim3 = port_next.getText().toString().trim();
        SpannableStringBuilder builder3 = new SpannableStringBuilder(trim3);
        ForegroundColorSpan redSpeSpan3 = new ForegroundColorSpan(Color.RED);
        final int length3 = arriveHarbor.length();//港口名称长度
        builder3.setSpan(redSpeSpan3, 2, length3+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        port_next.setText(builder3);

        String trim4 = port_next3.getText().toString().trim();
        SpannableStringBuilder builder4 = new SpannableStringBuilder(trim4);
        ForegroundColorSpan redSpeSpan4 = new ForegroundColorSpan(Color.RED);
        final int length4 = arriveHarbor.length();//港口名称长度
        builder4.setSpan(redSpeSpan4, 2, length4+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        port_next3.setText(builder4);

        String trim5 = port_next2.getText().toString().trim();
        SpannableStringBuilder builder5 = new SpannableStringBuilder(trim5);
        ForegroundColorSpan redSpeSpan5 = new ForegroundColorSpan(Color.RED);
        final int length5 = arriveHarbor.length();//港口名称长度
        builder5.setSpan(redSpeSpan5, 1, length5+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        port_next2.setText(builder5);

        String trim6 = btNext.getText().toString().trim();
        SpannableStringBuilder builder6 = new SpannableStringBuilder(trim6);
        ForegroundColorSpan redSpeSpan6 = new ForegroundColorSpan(Color.RED);
        final int length6 = arriveHarbor.length();//港口名称长度
        builder6.setSpan(redSpeSpan6, 2, length6+2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        btNext.setText(builder6);
    }

    private void initView() {
        // The headings are rewritten only when arriveHarbor is non-empty. Otherwise the layout's
        // own texts stay and setStyle is skipped, since its offsets assume the strings built here.
        if (!TextUtils.isEmpty(arriveHarbor)) {
            port.setText("[" + shipsName + "]轮当前驶往抵达港信息");
            text2.setText("前往[" + arriveHarbor + "]执行计划");
            text4.setText("预计抵达[" + arriveHarbor + "]时间:");
            port_next.setText("抵[" + arriveHarbor + "]状态确认");
            port_next3.setText("从["+arriveHarbor+"]离泊后的下一抵达地信息");
            port_next2.setText("[" + arriveHarbor + "]的下一个抵达港名称:");
            btNext.setText("从[" + arriveHarbor + "]之后船舶安排");
            setStyle();
        }
        name.setText(shipsName);
        state.setText("状态"+SetStatus);
        // These defaults are sent if the user changes nothing. Change listeners fire only on a
        // change, so they stand for whatever buttons the layout shows checked at start. The
        // loading button maps to "shipment" in onCheckedChanged. "shipment" is also the
        // ExecutePlan2 value that singleChoiceListener restores when no box is checked.
        shipSet = new ShipSet();
        shipSet.setExecutePlan("shipment");//1.装货,2.卸货
        shipSet.setExecutePlan2("shipment");//1.修船,2.拆船,3.抛锚,4.转卖
        shipSet.setIsConfirm("confirm");
        shipSet.setStatus("operating");
        shipSet.setStatus3("operating");
        shipSet.setIsConfirm2("Unconfirmed");
        TextView t = new TextView(activity);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        p.leftMargin=10;
        p.topMargin=3;
        t.setTextColor(Color.WHITE);
        t.setTextSize(17);
        // Inserts an empty white TextView as rootlin's second child. addView at index 1 needs
        // rootlin to already hold at least one child, or it throws.
        rootlin.addView(t, 1);

        imageView1.setOnClickListener(this);
        title_text.setText("运营状态设置");
        done.setText("完成");
        done.setOnClickListener(this);
        port_end_run_rl.setOnClickListener(this);
        toport_end_run_rl.setOnClickListener(this);
        portend_time_run_rl.setOnClickListener(this);
        toport_run.setOnCheckedChangeListener(this);
        ((RadioGroup) view.findViewById(R.id.portend_plan_rg_run)).setOnCheckedChangeListener(this);
        portend_sure_rg_run.setOnCheckedChangeListener(this);
        // The four boxes share one listener that makes them behave as a single choice that can
        // also be left empty.
        xiuchuan.setOnCheckedChangeListener(singleChoiceListener);
        chaichuan.setOnCheckedChangeListener(singleChoiceListener);
        baoting_rd.setOnCheckedChangeListener(singleChoiceListener);
        zhuanmai_rd.setOnCheckedChangeListener(singleChoiceListener);
        //点击空白处 隐藏输入框 并重新获取焦点 才会触发弹出框
        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Removing focus from voyage1 dismisses the plan popup through its focus
                        // listener. The next tap on the field then gains focus again and reopens
                        // the popup.
                        voyage1.clearFocus();//移走焦点  再重新获取之后 才会触发
                        activity.close(v.findFocus());
                        break;
                }
                // Returning false leaves the touch unconsumed, so child views still receive it.
                return false;
            }
        });

    }

    /**
     * Unchecking the other boxes runs this listener again with isChecked false. Those runs skip
     * the switch and only reach the final test. Example: with xiuchuan checked, checking chaichuan
     * sets "breaking", then unchecks xiuchuan. The nested run finds chaichuan still checked, so
     * "breaking" stays.
     */
    CheckBox.OnCheckedChangeListener singleChoiceListener = new CheckBox.OnCheckedChangeListener(){

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.xiuchuan:
                    if (isChecked) {//1.修船,2.拆船,3.抛锚,4.转卖
                        shipSet.setExecutePlan2("repair");
                        chaichuan.setChecked(false);
                        baoting_rd.setChecked(false);
                        zhuanmai_rd.setChecked(false);
                    }
                    break;
                case R.id.chaichuan:
                    if (isChecked) {
                        shipSet.setExecutePlan2("breaking");
                        xiuchuan.setChecked(false);
                        baoting_rd.setChecked(false);
                        zhuanmai_rd.setChecked(false);
                    }
                    break;
                case R.id.baoting_rd:
                    if (isChecked) {
                        shipSet.setExecutePlan2("anchor");
                        xiuchuan.setChecked(false);
                        chaichuan.setChecked(false);
                        zhuanmai_rd.setChecked(false);
                    }
                    break;
                case R.id.zhuanmai_rd:
                    if (isChecked) {
                        shipSet.setExecutePlan2("resell");
                        xiuchuan.setChecked(false);
                        chaichuan.setChecked(false);
                        baoting_rd.setChecked(false);
                    }
                    break;
            }
            // With every box unchecked, ExecutePlan2 goes back to its default.
            if (!xiuchuan.isChecked() && !chaichuan.isChecked() && !baoting_rd.isChecked() && !zhuanmai_rd.isChecked()) {
                shipSet.setExecutePlan2("shipment");
            }
        }
    };
    @Override
    public void onClick(View v) {
        switch (v.getId()) {//运营状态设置
            case R.id.imageView1://返回
                activity.finish();
                break;
            case R.id.done://完成
                // The form is accepted only with a non-empty voyage, a chosen time and a chosen
                // arrival port.
                String voyage = voyage1.getText().toString().trim();
                String portend_time = portend_time_run.getText().toString().trim();
                String arrivePort = port_end_run.getText().toString().trim();
                String nextPort = toport_end_run.getText().toString().trim();
                // The time row shows "触摸选定时间" until the picker is used, so that text counts as no
                // time chosen.
                if (!TextUtils.isEmpty(voyage)&&!TextUtils.equals("触摸选定时间",portend_time)&&!TextUtils.isEmpty(arrivePort)) {
                    // A next port is required only while "confirm next port" is checked. Choosing
                    // cancel hides that row, and the next port may then stay blank.
                    if (toport_sure_run.isChecked()&&TextUtils.isEmpty(nextPort)) {//确定下一抵达港
                        Toast.makeText(activity, "设置船舶信息不完整", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // ShipId and Voyage are written only here. ExpectArrive is written again from
                    // the displayed text, which holds the same string the time picker stored.
                    shipSet.setShipId(shipsId);
                    shipSet.setVoyage(voyage);//航次
                    shipSet.setExpectArrive(portend_time);//预计抵达时间
                    RequestsManger.navigationPlanAdd(activity, shipSet, true, new navigationPlanAddRequestListener());
                }else {
                    Toast.makeText(activity, "设置船舶信息不完整", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.port_end_run_rl:
                // PortListActivity learns which slot it fills from the "requestCode" extra, and
                // the chosen port comes back through onActivityResult.
                Intent intentt = new Intent(activity, PortListActivity.class);
                intentt.putExtra ("requestCode", PORT_RUN);
                intentt.putExtra ("arriveHarbor", PORT_RUN);
                intentt.putExtra ("shipsId", shipsId);
                startActivityForResult(intentt,PORT_RUN);
                break;
            case R.id.portend_time_run_rl:
                // Clearing focus first dismisses the plan popup, so it does not sit over the time
                // picker.
                voyage1.clearFocus();
                setTime();//预计抵达时间
                break;
            //确定下一抵达港
            case R.id.toport_end_run_rl:
                voyage1.clearFocus();
                Intent t = new Intent(activity, PortListActivity.class);
                t.putExtra ("requestCode", TO_PORT_RUN);
                t.putExtra ("shipsId", shipsId);
                startActivityForResult(t, TO_PORT_RUN);
                break;
            default:
                break;
        }
    }
    //预计抵达时间
    private void setTime(){
        // A fresh picker is built on every tap and starts at the current time.
        pwTime = new TimePopupWindow(activity, TimePopupWindow.Type.ALL);
        pwTime.setTime(new Date());
        //时间选择后回调
        pwTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The same formatted string goes to the label and to shipSet. The black color
                // replaces the placeholder's look.
                portend_time_run.setText(UILApplication.getTime(date));
                portend_time_run.setTextColor(Color.parseColor("#000000"));
                shipSet.setExpectArrive(UILApplication.getTime(date));
            }
        });
        pwTime.showAtLocation(portend_time_run, Gravity.BOTTOM, 0, 0, new Date());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result data, both values stay empty strings. A missing extra yields null
        // instead.
        String portName = ""; //港口名称
        String portId = "";
        if (data != null) {
            portName = data.getStringExtra("portName");
            portId = data.getStringExtra("portId");
        }
        // Any result code other than 1 or 2, including a cancelled pick, leaves the form
        // unchanged. If code 1 arrives without data, port_end_run is cleared, and done then
        // rejects the form.
        switch (resultCode) {
            case 1:
                port_end_run.setText(portName);
                shipSet.setArriveHarbor(portId);
                // These plain texts replace the red-styled headings set by setStyle.
                port_next.setText("离[" + portName + "]后下一个抵达港已确认");
                port_next2.setText("离[" + portName + "]下一达港名称:");
                break;
            case 2:
                toport_end_run.setText(portName);
                btNext.setText("离[" + portName + "]后下一个抵达港已确认");
                shipSet.setArriveHarbor1(portId);
                break;
        }
    }

    /**
     * @Description  只是改变状态  还没传数据
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // One switch serves all three groups because their button ids are distinct. A cleared
        // group reports -1, which matches no case and leaves shipSet as it is.
        switch (checkedId) {
            case R.id.portend_loading_rd_run://根据计划执行选取装货或卸货计划
                shipSet.setExecutePlan("shipment");
                break;
            case R.id.portend_unload_rd_run:
                shipSet.setExecutePlan("unload");
                break;
            case R.id.toport_sure_run://确定下一抵达港
                shipSet.setIsConfirm("confirm");
                // Showing or hiding this row goes with the done check, which requires a next port
                // only while toport_sure_run is checked.
                toport_cancel_next_run.setVisibility(View.VISIBLE);
                break;
            case R.id.toport_cancel_run://不确定下一抵达港
                shipSet.setIsConfirm("Unconfirmed");
                toport_cancel_next_run.setVisibility(View.GONE);
                break;
            case R.id.portend_sure_run://船舶任务安排
                shipSet.setIsConfirm2("confirm");
                break;
            case R.id.portend_no_rd_run://船舶任务安排
                shipSet.setIsConfirm2("Unconfirmed");
                break;
        }
    }

    /**
     * @Description 添加航行计划回调
     */
    class navigationPlanAddRequestListener implements RequestListener<BaseJson> {
        @Override
        public void onSuccess(BaseJson fromJson) {
            // finish does not stop this method, so the broadcast is still sent through the closing
            // activity.
            activity.finish();
            Intent intent = new Intent("update");
            activity.sendBroadcast(intent);
        }

        @Override
        public void onError(String code, String message) {
            // On failure the screen stays open and shows the server message.
            LogUtil.e("updateLogBookRequestListener", " onError-- code= " + code);
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, every bound field is null, so network callbacks that arrive later check
        // for that first.
        ButterKnife.unbind(this);
    }


    /**
     * Builds the plan popup from the server reply and attaches it to voyage1's focus.
     */
    class planListRequest implements RequestListener<Plan_list> {
        @Override
        public void onSuccess(Plan_list fromJson) {
            // A reply that arrives after onDestroyView finds the bound fields null and is dropped.
            if (voyage1 == null) {
                return;
            }
            // A new popup view is inflated for every reply, so old references to txt_first,
            // plan_lis and port_above are replaced.
            popView = inflater.inflate(R.layout.pop_planlist, null);
            txt_first = (TextView) popView.findViewById(R.id.txt_first);
            plan_lis = (ListView) popView.findViewById(R.id.plan_lis);
            port_above = (PercentLinearLayout) popView.findViewById(R.id.port_above);
            port_above.setVisibility(View.VISIBLE);
            plan_lis.setVisibility(View.VISIBLE);
            // total is compared as the string "0". In this branch popView is never passed to the
            // activity and no focus listener is set, so focusing voyage1 shows nothing.
            if (TextUtils.equals("0",fromJson.total)) {
                port_above.setVisibility(View.GONE);
                txt_first.setVisibility(View.VISIBLE);
                plan_lis.setVisibility(View.GONE);
            }else {
                List<Plan_list.Plan> content = fromJson.content;

                list_plan.clear();
                // Only the last three plans are kept, in their original order. With five plans p0
                // to p4, the list holds p2, p3 and p4; three or fewer are copied whole.
                if (content.size() > 3) {
                    list_plan.add(content.get(content.size() - 3));
                    list_plan.add(content.get(content.size() - 2));
                    list_plan.add(content.get(content.size() - 1));
                }else {
                    list_plan.addAll(content);
                }
                planListAdapter = new PlanListAdapter(activity, list_plan, true);
                plan_lis.setAdapter(planListAdapter);
                // The list is disabled, so its rows react to no taps.
                plan_lis.setEnabled(false);

                activity.initPopWindow(popView);
                // The field is read only after initPopWindow has been given popView, and the focus
                // listener below is its only user.
                popupWindow = activity.popupWindow;

                //航次获取焦点弹出框
                voyage1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            popupWindow.showAtLocation(voyage1, Gravity.TOP, 0, 0);
                        }else {
                            popupWindow.dismiss();
                        }
                    }
                });
            }


        }
        /**
         * On failure the previous popup state stays as it was, and nothing is retried.
         */
        @Override
        public void onError(String code, String message) {
        }
    }

}
