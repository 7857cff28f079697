/*
 * Shows plans as a column of buttons labelled with each plan's arriveHarbor and turns taps into
 * "factivity" broadcasts. An ordinary button notifies the PlanCallBack with its position. Unless
 * it is labelled "起始", it also broadcasts the plan's id and executePlan with the "新增" extra set to
 * false. A button labelled "新增" instead broadcasts "新增" true with the second plan's arriveHarbor.
 */
package com.Gardarel.shipping.manager.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.model.Plan_list;
import com.Gardarel.shipping.manager.util.StringUtil;

import java.util.ArrayList;

public class PlanLeftAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Plan_list.Plan> list;
    private LayoutInflater inflater;
    private PlanCallBack callBack;
    private int defItem;



    public PlanLeftAdapter(Context context, ArrayList<Plan_list.Plan> list, PlanCallBack callBack) {
        this.context = context;
        this.list = list;
        this.callBack = callBack;
        inflater = LayoutInflater.from(context);
        for (Plan_list.Plan plan : list) Log.e("s", plan.arriveHarbor);
    }



    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_listview, null);
            holder.button = (Button) view.findViewById(R.id.btn_item);
            holder.imageView = (ImageView) view.findViewById(R.id.xian);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // A Button_click is attached on every bind; the "新增" check below may replace it.
        holder.button.setOnClickListener(new Button_click(position,list.get(position).Id,list.get(position).executePlan));


        holder.button.setText(list.get(position).arriveHarbor);
        // The label must be set before this test, because the test reads the button's text and not
        // the plan.
        if(TextUtils.equals(holder.button.getText().toString().trim(),"新增")){
            // This listener skips both the fast-click guard and PlanCallBack.
            holder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent("factivity");
                    intent.putExtra("新增",true);
                    // Always takes the plan at index 1, so the list must hold at least two plans
                    // or the tap throws IndexOutOfBoundsException.
                    intent.putExtra("arriveHarbor",list.get(1).arriveHarbor);
                    context.sendBroadcast(intent);
                }
            });
        }
        return view;
    }

    class ViewHolder {
        Button button;
        ImageView imageView;

    }
    /**
     * position holds the row position passed to PlanCallBack.
     */
    class Button_click implements View.OnClickListener {
        String id,executePlan;

        int position;
        public Button_click(int position,String id,String executePlan) {
            this.id=id;
            this.position = position;
            this.executePlan=executePlan;
        }

        @Override
        public void onClick(View view) {
            // When isFastClick returns true the tap is dropped completely, with no callback and no
            // broadcast.
            if (!StringUtil.isFastClick()) {
                callBack.click(view,position);
                Button b= (Button) view;
                // A button labelled "起始" still notifies the callback but sends no broadcast.
                if (!TextUtils.equals(b.getText().toString().trim(),"起始")) {
                    Intent intent = new Intent("factivity");
                    intent.putExtra("新增",false);
                    intent.putExtra("id",id);
                    intent.putExtra("executePlan",executePlan);
                    // Sent with Context.sendBroadcast, so receivers must be registered through a
                    // Context and not through LocalBroadcastManager.
                    context.sendBroadcast(intent);
                }
            }
        }

    }

    public interface PlanCallBack{
        void click(View view,int position);
    }
}
