/*
 * Lists plans in the item_planlist layout, showing a 1-based number, the harbor and the converted
 * plan text. It marks each row's plan_set cell with a background chosen from the plan's
 * NavigationStatus. It keeps its own ViewHolder and inflates rows itself.
 */
package com.Gardarel.shipping.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.model.Plan_list;
import com.Gardarel.shipping.manager.util.StringUtil;

import java.util.List;

public class RootHomeAdapter extends BaseAdapter {

    Context context;
    List<Plan_list.Plan> plan_list;
    private LayoutInflater inflater;

    public RootHomeAdapter(Context context, List<Plan_list.Plan> mDatas) {
        this.context = context;
        this.plan_list = mDatas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return plan_list.size();
    }

    @Override
    public Object getItem(int i) {
        return plan_list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int postion, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_planlist, null);
            holder.plan_id = (TextView) view.findViewById(R.id.plan_id);
            holder.plan_city = (TextView) view.findViewById(R.id.plan_city);
            holder.plan_name = (TextView) view.findViewById(R.id.plan_name);
            holder.plan_set = (TextView) view.findViewById(R.id.plan_set);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.plan_id.setText(String.valueOf(postion+1));
        holder.plan_city.setText(plan_list.get(postion).arriveHarbor);
        holder.plan_name.setText(StringUtil.converjihua(plan_list.get(postion).executePlan));
        // A switch on a String throws NullPointerException if NavigationStatus is null.
        // "completed" gets drawable y, and "operating" and "schedule" share drawable x. Any other
        // status sets nothing, so a recycled row keeps the background of the plan it showed
        // before.
        switch (plan_list.get(postion).NavigationStatus){
            case "completed":
                holder.plan_set.setBackgroundResource(R.drawable.y);
                break;
            case "operating":
                holder.plan_set.setBackgroundResource(R.drawable.x);
                break;
            case "schedule":
                holder.plan_set.setBackgroundResource(R.drawable.x);
                break;
        }

        return view;
    }

    /**
     * Cached cells of one row, stored as the row's tag so a recycled row skips findViewById.
     */
    class ViewHolder {
        TextView plan_id, plan_city, plan_name, plan_set;
    }
}
