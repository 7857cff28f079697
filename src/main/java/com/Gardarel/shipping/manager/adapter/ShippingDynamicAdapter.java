/*
 * Fills rows of a ship list from Ship_list.Content items, showing a 1-based ordinal, ship name and
 * ship type. The fourth column depends on the mode given at construction.
 */
package com.Gardarel.shipping.manager.adapter;

import android.content.Context;
import android.view.View;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.model.Ship_list;
import com.Gardarel.shipping.manager.util.StringUtil;

import java.util.List;

public class ShippingDynamicAdapter extends CommonAdapter<Ship_list.Content>implements View.OnClickListener{
	List<Ship_list.Content> ship_list;
	Context context;
	int mode;
	public ShippingDynamicAdapter(Context context, List<Ship_list.Content> mDatas, int mode) {
		super(context, mDatas, R.layout.item_shippingdynamic_lv);
		this.context=context;
		ship_list=mDatas;
		this.mode=mode;
	}
	
	@Override
	public void convert(ViewHolder helper,Ship_list.Content item) {

	}
	@Override
	public void convert(ViewHolder holder, Ship_list.Content item, int position) {
		super.convert(holder, item, position);
		holder.setText(R.id.ship_id, String.valueOf(position+1));
		holder.setText(R.id.ship_name, item.shipsName);
		holder.setText(R.id.ship_type, item.shipType);
		// With mode 10 the column shows StringUtil.converstate(status); any other value, for
		// example 0, shows referenceTons there instead.
		if (mode == 10){
			holder.setText(R.id.ship_state, StringUtil.converstate(item.status));
		}else{
			holder.setText(R.id.ship_state, item.referenceTons);
		}
	}

	@Override
	public void onClick(View v) {

	}


}
