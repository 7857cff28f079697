/*
 * Binds each navigation plan to a row showing its number, harbor, converted plan text and six time
 * slots, and lets the user report any slot time to the server. getView fills the row and attaches
 * a MyClick to each slot. A click opens a TimePopupWindow, and the chosen date is formatted and
 * sent through RequestsManger.navigationPlanUpdate with the plan id, the adapter's sid and a slot
 * code from "1" to "6". PlanUpdateRequestListener writes the time into the row once the server
 * accepts it. Whether a row is still editable is read back from the text shown in its
 * real-unberthing slot, so the order of the binding steps in getView matters.
 */
package com.Gardarel.shipping.manager.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.activity.EnOutPortActivity;
import com.Gardarel.shipping.manager.activity.LoginActivity;
import com.Gardarel.shipping.manager.base.UILApplication;
import com.Gardarel.shipping.manager.model.Plan_list;
import com.Gardarel.shipping.manager.net.BaseJson;
import com.Gardarel.shipping.manager.net.RequestListener;
import com.Gardarel.shipping.manager.net.RequestsManger;
import com.Gardarel.shipping.manager.util.LogUtil;
import com.Gardarel.shipping.manager.util.StringUtil;
import com.Gardarel.shipping.manager.util.ToastUtil;
import com.Gardarel.shipping.manager.widget.PercentLinearLayout;
import com.bigkoo.pickerview.TimePopupWindow;

import java.util.Date;
import java.util.List;

public class EnoutAdapter extends BaseAdapter {

    private Context context;
    private List<Plan_list.Plan> mDatas;
    private LayoutInflater inflater;
    private String sid;
    /**
     * Anchor view for the time picker, which is shown at its bottom with no offset.
     */
    private LinearLayout lin;
    /**
     * Replaced by a new picker on every click that passes the MyClick check, so only the most
     * recent one is kept.
     */
    TimePopupWindow pwTime;
    /**
     * Last formatted time chosen in any row; each request listener keeps its own copy, so a later
     * pick does not change what an earlier reply writes.
     */
    private String time;

    /**
     * The context must be an EnOutPortActivity, because a successful update casts it to call
     * resume().
     */
    public EnoutAdapter(LinearLayout lin, Context context, List<Plan_list.Plan> mDatas, String sid) {
        this.lin = lin;
        this.context = context;
        this.mDatas = mDatas;
        this.sid = sid;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so they do not follow a plan when mDatas changes order or size.
        return i;
    }

    @Override
    public View getView(final int postion, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_shorereport_lv, null);
            holder.shre_lv_item_title = (TextView) view.findViewById(R.id.shre_lv_item_title);
            holder.shre_lv_state = (TextView) view.findViewById(R.id.shre_lv_state);
            holder.shre_lv_item_name = (TextView) view.findViewById(R.id.shre_lv_item_name);
            holder.shre_lv_item_plan = (TextView) view.findViewById(R.id.shre_lv_item_plan);
            holder.expectArrive = (TextView) view.findViewById(R.id.expectArrive);
            holder.realArrive = (TextView) view.findViewById(R.id.realArrive);
            holder.expectBerthing = (TextView) view.findViewById(R.id.expectBerthing);
            holder.realBerthing = (TextView) view.findViewById(R.id.realBerthing);
            holder.expectUnberthing = (TextView) view.findViewById(R.id.expectUnberthing);
            holder.realUnberthing = (TextView) view.findViewById(R.id.realUnberthing);

            holder.item_expectArrive= (PercentLinearLayout) view.findViewById(R.id.item_expectArrive);
            holder.item_realArrive= (PercentLinearLayout) view.findViewById(R.id.item_realArrive);
            holder.item_expectBerthing= (PercentLinearLayout) view.findViewById(R.id.item_expectBerthing);
            holder.item_realBerthing= (PercentLinearLayout) view.findViewById(R.id.item_realBerthing);
            holder.item_expectUnberthing= (PercentLinearLayout) view.findViewById(R.id.item_expectUnberthing);
            holder.item_realUnberthing= (PercentLinearLayout) view.findViewById(R.id.item_realUnberthing);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.shre_lv_item_title.setText("序号" + mDatas.get(postion).Id);
        holder.shre_lv_item_name.setText(mDatas.get(postion).arriveHarbor);

        holder.shre_lv_item_plan.setText(StringUtil.converjihua(mDatas.get(postion).executePlan));

        // Each slot's text is set here before timeWei runs, because timeWei decides from that text
        // and not from the plan fields.
        StringUtil.adapter_converTime(mDatas.get(postion).ExpectArrive,holder.expectArrive);
        StringUtil.adapter_converTime(mDatas.get(postion).RealArrive,holder.realArrive);
        StringUtil.adapter_converTime(mDatas.get(postion).ExpectBerthing,holder.expectBerthing);
        StringUtil.adapter_converTime(mDatas.get(postion).RealBerthing,holder.realBerthing);
        StringUtil.adapter_converTime(mDatas.get(postion).ExpectUnberthing,holder.expectUnberthing);
        StringUtil.adapter_converTime(mDatas.get(postion).RealUnberthing,holder.realUnberthing);
        // Listeners are rebuilt on every bind so that a recycled row reports against the plan it
        // now shows. Slot codes run 1 to 6 in the order expected arrive, real arrive, expected
        // berthing, real berthing, expected unberthing, real unberthing.
        holder.item_expectArrive.setOnClickListener(new MyClick(holder,mDatas.get(postion).Id,holder.expectArrive,"1"));
        holder.item_realArrive.setOnClickListener(new MyClick(holder,mDatas.get(postion).Id,holder.realArrive,"2"));
        holder.item_expectBerthing.setOnClickListener(new MyClick(holder,mDatas.get(postion).Id,holder.expectBerthing,"3"));
        holder.item_realBerthing.setOnClickListener(new MyClick(holder,mDatas.get(postion).Id,holder.realBerthing,"4"));
        holder.item_expectUnberthing.setOnClickListener(new MyClick(holder,mDatas.get(postion).Id,holder.expectUnberthing,"5"));
        holder.item_realUnberthing.setOnClickListener(new MyClick(holder,mDatas.get(postion).Id,holder.realUnberthing,"6"));
        // A reused row takes this plan's state: its slots are disabled only once it has a real
        // unberthing time.
        setSlotsEnabled(holder, TextUtils.isEmpty(mDatas.get(postion).RealUnberthing));

        // realUnberthing is not passed because it is the slot timeWei tests against.
        timeWei(holder,holder.expectArrive);
        timeWei(holder,holder.realArrive);
        timeWei(holder,holder.expectBerthing);
        timeWei(holder,holder.realBerthing);
        timeWei(holder,holder.expectUnberthing);

        return view;
    }

    /** Turns all six time slots of a row on or off. */
    private void setSlotsEnabled(ViewHolder holder, boolean enabled) {
        holder.item_expectArrive.setEnabled(enabled);
        holder.item_realArrive.setEnabled(enabled);
        holder.item_expectBerthing.setEnabled(enabled);
        holder.item_realBerthing.setEnabled(enabled);
        holder.item_expectUnberthing.setEnabled(enabled);
        holder.item_realUnberthing.setEnabled(enabled);
    }

    /**
     * Example: realUnberthing shows a time and expectBerthing still shows "触摸选定时间", so
     * expectBerthing becomes "未报". If realUnberthing itself still shows that literal, no slot
     * changes.
     */
    private void timeWei(ViewHolder holder,TextView view) {
        if (!TextUtils.equals(holder.realUnberthing.getText().toString().trim(),"触摸选定时间")){
            if (TextUtils.equals(view.getText().toString().trim(), "触摸选定时间")) {
                view.setText("未报");
            }
        }
    }


    /**
     * Cached child views of one row, stored as the row's tag so a recycled row skips findViewById.
     */
    class ViewHolder {
        TextView shre_lv_item_title, shre_lv_state, shre_lv_item_name, shre_lv_item_plan;
        TextView expectArrive, realArrive, expectBerthing, realBerthing, expectUnberthing, realUnberthing;
        PercentLinearLayout item_expectArrive, item_realArrive, item_expectBerthing, item_realBerthing, item_expectUnberthing, item_realUnberthing;
    }

    /**
     * Click handler for one slot of one plan. It does nothing unless the row's real-unberthing
     * slot still shows "触摸选定时间", so a row whose real unberthing is displayed stays read-only even
     * if its slots are enabled.
     */
    class MyClick implements View.OnClickListener {

        private TextView textView;
        private String id;
        private String contentType;
        private ViewHolder holder;

        public MyClick(ViewHolder holder, String id, TextView textView, String contentType) {
            this.holder = holder;
            this.id = id;
            this.textView = textView;
            this.contentType = contentType;
        }

        @Override
        public void onClick(View view) {

            if (TextUtils.equals(holder.realUnberthing.getText().toString().trim(),"触摸选定时间")){
                // The picker starts at the current time, and each chosen date sends one update
                // request right away.
                pwTime = new TimePopupWindow(context, TimePopupWindow.Type.ALL);
                pwTime.setTime(new Date());
                pwTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        //时间转化字符串
                        time = UILApplication.getTime(date);

                        RequestsManger.navigationPlanUpdate(context, id, sid, contentType, time, true, new PlanUpdateRequestListener(holder, textView, contentType, time));
                    }
                });
                pwTime.showAtLocation(lin, Gravity.BOTTOM, 0, 0, new Date());
            }
        }
    }

    /**
     * Handles the server reply for one slot update, holding the slot's TextView, its code and the
     * exact time string that was sent.
     */
    class PlanUpdateRequestListener implements RequestListener<BaseJson> {
        private TextView textView;
        private ViewHolder holder;
        private String contentType;
        private String time;

        public PlanUpdateRequestListener(ViewHolder holder, TextView textView, String contentType, String time) {
            this.holder = holder;
            this.textView = textView;
            this.contentType = contentType;
            this.time = time;
        }

        /**
         * The slot text changes only after the server accepts the update, and the dark colour
         * marks it as reported. The cast to EnOutPortActivity then throws ClassCastException for
         * any other context.
         */
        public void onSuccess(BaseJson result) {
            textView.setText(time);
            textView.setTextColor(Color.parseColor("#111111"));
            ((EnOutPortActivity)context).resume();
            // Reporting the real unberthing time (code "6") disables all six slots at once. This
            // matches what getView does for plans whose RealUnberthing is non-empty.
            if (TextUtils.equals("6", contentType)) {
                setSlotsEnabled(holder, false);
            }

        }

        @Override
        public void onError(String code, String message) {
            LogUtil.e("deleteLogBookRequestListener", " onError-- code= " + code);
            // Only this exact error code opens LoginActivity; the message is toasted in every
            // error case.
            if ("sessionId不存在！".equals(code)) {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            }
            ToastUtil.TextToast(context, message);
        }
    }

}
