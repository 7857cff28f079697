/*
 * Edits one ship log entry, either new or existing, and submits it to the server through
 * RequestsManger. The host LogBookActivity supplies the ship id, a last known location, the edit
 * flag and the entry being changed, and editLogBook fills the form from an existing entry. Ports
 * are chosen in PortListActivity, the state in a selector dialog and the time in a popup, and
 * getLogBook gathers the form into a new entry. After Done or Back the activity switches to
 * content 0 and setStateView clears the form, while a successful save refreshes the list fragment
 * held by the activity.
 */
package com.Gardarel.shipping.manager.fragment;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.activity.LogBookActivity;
import com.Gardarel.shipping.manager.activity.LoginActivity;
import com.Gardarel.shipping.manager.activity.PortListActivity;
import com.Gardarel.shipping.manager.base.UILApplication;
import com.Gardarel.shipping.manager.model.LogBook_list;
import com.Gardarel.shipping.manager.model.Ship_list;
import com.Gardarel.shipping.manager.net.BaseJson;
import com.Gardarel.shipping.manager.net.RequestListener;
import com.Gardarel.shipping.manager.net.RequestsManger;
import com.Gardarel.shipping.manager.util.CityZone;
import com.Gardarel.shipping.manager.util.DateUtil;
import com.Gardarel.shipping.manager.util.LogUtil;
import com.Gardarel.shipping.manager.util.ToastUtil;
import com.Gardarel.shipping.manager.widget.MyRelativeLayout;
import com.bigkoo.pickerview.TimePopupWindow;

import java.util.ArrayList;
import java.util.Date;

/**
 * The fragment must be attached to a LogBookActivity, because onAttach casts the context and any
 * other host throws ClassCastException.
 */
public class LogBookFragment extends Fragment implements View.OnClickListener {

    private LogBookActivity activity;

    private EditText logb_lv_item_from1, logb_lv_item_to2, logb_lv_item_water,//舱水
            logb_lv_item_dimension, logb_lv_item_weather, logb_item_state,//纬度，天气，状态
            logb_lv_item_other, logb_lv_item_longitude, logb_lv_item_course;//其他，经度，航向
    private TextView logb_lv_item_date, done, shipname, title;

    /**
     * Port ids picked in PortListActivity. getLogBook submits these ids, not the port text boxes.
     */
    String fromid = "", toid = "";
    /**
     * Starts as the name argument and is replaced by the ship name from the server once
     * ShipListener succeeds.
     */
    String name;// 船的名字
    private String ShipId;

    private ImageView location, back;// 写日志位置图标

    /**
     * Copied from the activity once in onAttach; if it is null, the location icon does nothing.
     */
    private Location location1; // 位置日志时的经纬度
    private TimePopupWindow pwTime;// 时间选择器

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (LogBookActivity) context;
        location1 = activity.location;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments Bundle, because getArguments() is
        // dereferenced here.
        name = getArguments().getString("name");
        ShipId = activity.ShipId;
        // When the activity's ship id is null or empty, the id stored in the application is used.
        if (TextUtils.isEmpty(ShipId)) {
            ShipId = ((UILApplication) activity.getApplicationContext()).getShipid();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.logbook_edit, null);
        initView(view);
        return view;
    }

    private LinearLayout logb_lv_item_date_ll;
    private MyRelativeLayout logb_edit_item_state, logb_lv_item_from, logb_lv_item_to;

    private void initView(View view) {
        done = (TextView) view.findViewById(R.id.done);
        back = (ImageView) view.findViewById(R.id.imageView1);
        logb_lv_item_date_ll = (LinearLayout) view.findViewById(R.id.logb_lv_item_date_ll);
        done.setOnClickListener(this);
        back.setOnClickListener(this);
        logb_lv_item_date_ll.setOnClickListener(this);

        location = (ImageView) view.findViewById(R.id.location);
        location.setOnClickListener(this);
        logb_item_state = (EditText) view.findViewById(R.id.logb_item_state);

        logb_lv_item_date = (TextView) view.findViewById(R.id.logb_lv_item_date);
        title = (TextView) view.findViewById(R.id.title);

        // A fresh form sets its time to now, built from the date and time strings joined by a
        // space.
        logb_lv_item_date.setText(DateUtil.GetNowDate() + " " + DateUtil.GetNowTime());
        logb_lv_item_longitude = (EditText) view.findViewById(R.id.logb_lv_item_longitude);
        logb_lv_item_dimension = (EditText) view.findViewById(R.id.logb_lv_item_dimension);

        logb_lv_item_from = (MyRelativeLayout) view.findViewById(R.id.logb_lv_item_from);
        // Each port box is read as child 0 of its MyRelativeLayout row, so the layout must keep
        // the EditText first in that row.
        logb_lv_item_from1 = (EditText) logb_lv_item_from.getChildAt(0);
        logb_lv_item_to = (MyRelativeLayout) view.findViewById(R.id.logb_lv_item_to);
        logb_lv_item_to2 = (EditText) logb_lv_item_to.getChildAt(0);
        logb_lv_item_course = (EditText) view.findViewById(R.id.logb_lv_item_course);
        logb_lv_item_weather = (EditText) view.findViewById(R.id.logb_lv_item_weather);
        logb_lv_item_water = (EditText) view.findViewById(R.id.logb_lv_item_water);
        logb_lv_item_other = (EditText) view.findViewById(R.id.logb_lv_item_other);

        logb_edit_item_state = (MyRelativeLayout) view.findViewById(R.id.logb_edit_item_state);

        logb_edit_item_state.setOnClickListener(this);
        logb_lv_item_from.setOnClickListener(this);
        logb_lv_item_to.setOnClickListener(this);
        // The state row asks its parents not to intercept touch events, and the state box's parent
        // is then allowed to intercept again.
        logb_edit_item_state.requestDisallowInterceptTouchEvent(true);
        logb_item_state.getParent().requestDisallowInterceptTouchEvent(false);

        shipname = (TextView) view.findViewById(R.id.shipname);
        // The ship name is fetched each time the view is built, and the reply fills shipname
        // through ShipListener.
        http();
    }

    private void http() {
        RequestsManger.getShipName(activity, ShipId, new ShipListener());
    }

    class ShipListener implements RequestListener<Ship_list> {

        @Override
        public void onSuccess(Ship_list fromJson) {
            // Takes the first ship in content, so the reply is expected to hold at least one ship.
            name = fromJson.content.get(0).shipsName;
            shipname.setText(name);
        }

        @Override
        public void onError(String code, String message) {

        }
    }

    /**
     * Fills the form from an existing entry for editing. The server status code is turned into its
     * shown label. A null or unknown status leaves the state box as it was: for example,
     * "shipping" becomes 航行, while "docked" keeps the previous text.
     */
    public void editLogBook(LogBook_list.LogBook logBook) {
        title.setText("编辑日志");
        String state = logBook.shipstatus;
        if (state != null) {
            switch (state) {
                case "normal":
                    logb_item_state.setText("正常");
                    break;
                case "crab":
                    logb_item_state.setText("偏航");
                    break;
                case "stop":
                    logb_item_state.setText("停靠");
                    break;
                case "unload":
                    logb_item_state.setText("卸货");
                    break;
                case "shipping":
                    logb_item_state.setText("航行");
                    break;
                default:
                    break;
            }
        }

        // The time box shows the entry's changetime, which getLogBook then sends as createtime.
        logb_lv_item_date.setText(logBook.changetime);
        logb_lv_item_longitude.setText(logBook.Longitude);
        logb_lv_item_dimension.setText(logBook.latitude);
        // Only the port names are shown: the list holds no port ids, so both ports are picked
        // again, and ids picked before for another entry are not sent with this one.
        logb_lv_item_from1.setText(logBook.startport);
        logb_lv_item_to2.setText(logBook.endport);
        fromid = "";
        toid = "";
        logb_lv_item_course.setText(logBook.course);
        logb_lv_item_weather.setText(logBook.weather);
        logb_lv_item_water.setText(logBook.cabin);
        logb_lv_item_other.setText(logBook.Beside);

    }

    /**
     * True for null, for "" and for text made only of spaces, tabs, CR and LF. For example, " \n"
     * is empty and " a" is not. Any other whitespace character counts as content.
     */
    public static boolean isEmpty(CharSequence input) {
        if (input == null || "".equals(input)) return true;
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }

    /**
     * True if any argument is empty by the rule above; with no arguments it returns false.
     */
    public static boolean isEmpty(CharSequence... strs) {
        for (CharSequence str : strs)
            if (isEmpty(str)) return true;
        return false;
    }


    /**
     * Builds a new entry from the current form, with no id; the Done handler adds the id when
     * editing. The state is sent as the label text in the box. The ports are sent as the picked
     * ids, so a port name typed into a box by hand is not sent.
     */
    public LogBook_list.LogBook getLogBook() {
        LogBook_list.LogBook logBo = new LogBook_list().new LogBook();
        logBo.createtime = logb_lv_item_date.getText().toString();
        logBo.shipstatus = logb_item_state.getText().toString();
        logBo.Longitude = logb_lv_item_longitude.getText().toString();
        logBo.latitude = logb_lv_item_dimension.getText().toString();
        logBo.startport = fromid;
        logBo.endport = toid;
        logBo.course = logb_lv_item_course.getText().toString();
        logBo.weather = logb_lv_item_weather.getText().toString();
        logBo.cabin = logb_lv_item_water.getText().toString();
        logBo.Beside = logb_lv_item_other.getText().toString();
        return logBo;
    }

    @Override
    public void onClick(View v) {
        Intent in;
        switch (v.getId()) {
            case R.id.imageView1:
                ((LogBookActivity) getActivity()).switchContent(0, false);
                setStateView();
                break;
            case R.id.done:
                //提交日志  判断修改还是新增
                LogBook_list.LogBook logB = getLogBook();
                // Every field except Beside must hold non-blank text, and a port counts as filled
                // only when its id was picked.
                if (isEmpty(logB.createtime, logB.shipstatus, logB.Longitude, logB.latitude, logB.startport, logB.endport, logB.course, logB.weather, logB.cabin)) {
                    Toast.makeText(activity, "请检查", Toast.LENGTH_SHORT).show();
                } else {
                    // In edit mode the new entry takes the id of the entry the activity is editing
                    // before updateLogBook sends it.
                    if (((LogBookActivity) getActivity()).editFlag) {
                        logB.id = ((LogBookActivity) getActivity()).logBook.id;
                        RequestsManger.updateLogBook(getActivity(), logB, true, ShipId, new updateLogBookRequestListener());
                    } else {
                        //新增时检查时间、船舶动态、离港港口、到达港口
                        if (TextUtils.isEmpty(logB.createtime) || TextUtils.isEmpty(logB.startport) || TextUtils.isEmpty(logB.shipstatus) || TextUtils.isEmpty(logB.endport)) {
                            Toast.makeText(activity, "请检查", Toast.LENGTH_SHORT).show();
                            // This break leaves the switch early, so the form stays open and is
                            // not cleared.
                            break;
                        } else {
                            RequestsManger.addLogBook(getActivity(), logB, true, ShipId, new addLogBookRequestListener());
                        }
                    }
                    ((LogBookActivity) getActivity()).switchContent(0, false);
                    // The form is left and cleared as soon as the request is sent, without waiting
                    // for the reply; the reply only shows a toast and refreshes the list.
                    setStateView();
                }
                break;
            case R.id.logb_lv_item_from:
                in = new Intent(activity, PortListActivity.class);
                // Both pickers use request code 1 and pass their side in the requestCode extra;
                // onActivityResult tells the sides apart by result code, matched against the same
                // constants.
                in.putExtra("requestCode", PORT_RUN);
                startActivityForResult(in, 1);
                break;
            case R.id.logb_lv_item_to:
                in = new Intent(activity, PortListActivity.class);
                in.putExtra("requestCode", TO_PORT_RUN);
                startActivityForResult(in, 1);
                break;
            case R.id.logb_lv_item_date_ll:
                setDataTime();
                break;
            case R.id.location:
                // 位置
                if (location1 != null) {
                    // Fills both coordinates from the location captured at attach time, as
                    // String.valueOf strings of the degree values.
                    logb_lv_item_longitude.setText(String.valueOf(location1.getLongitude()));
                    logb_lv_item_dimension.setText(String.valueOf(location1.getLatitude()));
                }
                break;
            case R.id.logb_edit_item_state:
                showDialog(CityZone.getCityZone(), "选择航行状态", 999);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Without a result intent both stay "", so a matched result code would blank that port box
        // and its id.
        String portName = "", portId = "";
        if (intent != null) {
            portName = intent.getStringExtra("portName");
            portId = intent.getStringExtra("portId");
        }
        // The side is chosen by resultCode, not requestCode. Any other code, including
        // RESULT_CANCELED (0), leaves the form unchanged.
        switch (resultCode) {
            case PORT_RUN:
                logb_lv_item_from1.setText(portName);
                fromid = portId;
                break;
            case TO_PORT_RUN:
                logb_lv_item_to2.setText(portName);
                toid = portId;
                break;
            default:
                break;
        }

    }

    /**
     * Resets the form after leaving it. The title goes back to 新增日志, the state becomes the default
     * label and the date becomes now. The port boxes and the picked port ids are cleared together.
     */
    private void setStateView() {
        //清空
        title.setText("新增日志");
        logb_item_state.setText("正常");
        logb_lv_item_longitude.setText("");
        logb_lv_item_dimension.setText("");
        logb_lv_item_from1.setText("");
        logb_lv_item_to2.setText("");
        fromid = "";
        toid = "";
        logb_lv_item_course.setText("");
        logb_lv_item_water.setText("");
        logb_lv_item_weather.setText("");
        logb_lv_item_other.setText("");
        logb_lv_item_date.setText(DateUtil.GetNowDate() + " " + DateUtil.GetNowTime());
    }

    /**
     * Port side markers: sent as the requestCode extra to PortListActivity and compared with the
     * result code on return.
     */
    private static final int TO_PORT_RUN = 2;
    private static final int PORT_RUN = 1;

    /**
     * The title parameter here is the dialog heading, not the title TextView field.
     */
    protected void showDialog(ArrayList<String> data, String title, int tag) {
        final SelectorDialogFragment dialog = new SelectorDialogFragment(getActivity());
        dialog.setData(data, title, new SelectorDialogFragment.OnSelectListener() {

            @Override
            public void onSelect(String id, String value) {
                // The chosen display value, not its id, is written into the state box and is later
                // submitted as it stands.
                logb_item_state.setText(value);
                dialog.dismiss();
            }
        });
        dialog.show(getActivity().getSupportFragmentManager().beginTransaction(), "selector");
    }

    /**
     * 设置时间日期监听
     */
    public void setDataTime() {
        // A new popup is built on each tap and starts at the current time, not at the time already
        // shown.
        pwTime = new TimePopupWindow(activity, TimePopupWindow.Type.ALL);
        pwTime.setTime(new Date());
        pwTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The picked date is formatted by UILApplication.getTime before it is shown and
                // later submitted.
                logb_lv_item_date.setText(UILApplication.getTime(date));
            }
        });
        pwTime.showAtLocation(logb_lv_item_date_ll, Gravity.BOTTOM, 0, 0, new Date());
    }

    /**
     * Handles the reply to an edit; by then the form has already been left and cleared.
     */
    class updateLogBookRequestListener implements RequestListener<BaseJson> {

        @Override
        public void onSuccess(BaseJson fromJson) {
            // On success the list reloads from page 0 through the activity's list fragment.
            Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
            ((LogBookActivity) getActivity()).logBookListfm.request();
        }

        @Override
        public void onError(String code, String message) {
            LogUtil.e("updateLogBookRequestListener", " onError-- code= " + code);
            ToastUtil.TextToast(getActivity(), message);
        }
    }

    class addLogBookRequestListener implements RequestListener<BaseJson> {

        @Override
        public void onSuccess(BaseJson fromJson) {
            Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
            //刷新list
            ((LogBookActivity) getActivity()).logBookListfm.request();
        }

        @Override
        public void onError(String code, String message) {
            LogUtil.e("addLogBookRequestListener", " onError-- code= " + code);
            // This code means the session is gone, so the activity closes and LoginActivity opens;
            // the error toast is still shown.
            if ("sessionId不存在！".equals(code)) {
                getActivity().finish();
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }
            ToastUtil.TextToast(getActivity(), message);
        }
    }
}
