/*
 * Fills each item_planlist row from a plan: a 1-based number from the holder's position, the
 * harbor, the plan text converted by StringUtil.converjihua and the voyage. An adapter built with
 * pop true also restyles every row.
 */
package com.Gardarel.shipping.manager.adapter;

import android.content.Context;
import android.graphics.Color;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.model.Plan_list;
import com.Gardarel.shipping.manager.util.StringUtil;

import java.util.List;

public class PlanListAdapter extends CommonAdapter<Plan_list.Plan> {

    Context context;
    List<Plan_list.Plan> plan_list;
    boolean pop;

    public PlanListAdapter(Context context,List<Plan_list.Plan> mDatas,boolean pop) {
        super(context, mDatas, R.layout.item_planlist);
        this.context=context;
        this.plan_list= mDatas;
        this.pop=pop;
    }

    @Override
    public void convert(ViewHolder holder,Plan_list.Plan item) {
        // getPosition() is 0-based, so the first row shows 1.
        holder.setText(R.id.plan_id, ""+(holder.getPosition()+1));
        holder.setText(R.id.plan_city,item.arriveHarbor);
        holder.setText(R.id.plan_name, StringUtil.converjihua(item.executePlan));
        holder.setText(R.id.plan_set,item.voyage);
        // pop is fixed for the adapter's lifetime, so every row gets the same blue text and
        // setHeight treatment, and recycled rows never need resetting.
        if (pop){
            holder.setTextColor(R.id.plan_city,Color.BLUE);
            holder.setTextColor(R.id.plan_name,Color.BLUE);
            holder.setTextColor(R.id.plan_set,Color.BLUE);
            holder.setHeight(R.id.plan_id);
            holder.setHeight(R.id.plan_city);
            holder.setHeight(R.id.plan_name);
            holder.setHeight(R.id.plan_set);
        }

    }

}
