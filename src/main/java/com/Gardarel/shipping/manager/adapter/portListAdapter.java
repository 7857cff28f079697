/*
 * Fills port rows with the port id, port name and province from Port_list.Port items.
 */
package com.Gardarel.shipping.manager.adapter;

import android.content.Context;
import android.view.View;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.model.Port_list;

import java.util.List;

public class portListAdapter extends CommonAdapter<Port_list.Port>
implements View.OnClickListener{
	List<Port_list.Port> port_list;
	Context context;
	public portListAdapter(Context context, List<Port_list.Port> mDatas) {
		super(context, mDatas, R.layout.item_portlist_lv);

		this.context=context;
		this.port_list=mDatas;
	}
	
	@Override
	public void convert(ViewHolder helper,Port_list.Port item) {
	}
	@Override
	public void convert(ViewHolder holder, Port_list.Port item, int position) {
		super.convert(holder, item, position);
		// The row shows the port's own id, not an ordinal from its position as the other list
		// adapters do.
		holder.setText(R.id.port_id, item.id);
		holder.setText(R.id.port_name, item.portName);
		holder.setText(R.id.port_type, item.province);
	}

	@Override
	public void onClick(View v) {

	}

}
