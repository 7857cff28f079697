/*
 * Fills log book rows for LogBookActivity with the time, id, a translated ship status, position
 * and voyage fields. Each row has edit and delete buttons handled by BtnClick. Edit hands the
 * entry to the activity and switches its content to screen 1. Delete opens an ExitDialog carrying
 * the entry id, this adapter, the row position and the ship id. The context must be a
 * LogBookActivity, or the casts throw ClassCastException.
 */
package com.Gardarel.shipping.manager.adapter;

import android.content.Context;
import android.view.View;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.activity.LogBookActivity;
import com.Gardarel.shipping.manager.model.LogBook_list;
import com.Gardarel.shipping.manager.widget.ExitDialog;

import java.util.List;

public class logBookListAdapter extends CommonAdapter<LogBook_list.LogBook> {
	public List<LogBook_list.LogBook> logBook_list;
	Context context;
	/**
	 * Set by each button click before it is used, and showExitDialog reads the entry id from this
	 * field.
	 */
	LogBook_list.LogBook info;
	/**
	 * Not used for display; it is only passed on to ExitDialog.
	 */
	String ShipId;
	public logBookListAdapter(Context context, List<LogBook_list.LogBook> mDatas,String ShipId) {
		super(context, mDatas, R.layout.item_logbook_lv);
		this.context = context;
		this.logBook_list = mDatas;
		this.ShipId = ShipId;
	}

	@Override
	public void convert(ViewHolder helper, LogBook_list.LogBook item) {

	}
	@Override
	public void convert(ViewHolder holder, LogBook_list.LogBook item, int position) {
		super.convert(holder, item, position);
		holder.setText(R.id.logb_lv_item_date, "时间："+item.changetime);
		holder.setText(R.id.logb_lv_item_id, item.id);
		// A null status, or one other than the five listed, leaves the state text empty.
		holder.setText(R.id.logb_lv_item_state, "");
		// The null check comes before the switch because switching on a null String throws
		// NullPointerException.
		if (item.shipstatus != null){
			switch (item.shipstatus){
				case "shipping":
					holder.setText(R.id.logb_lv_item_state,"航行");
					break;
				case "stop":
					holder.setText(R.id.logb_lv_item_state,"停靠");
					break;
				case "normal":
					holder.setText(R.id.logb_lv_item_state,"正常");
					break;
				case "crab":
					holder.setText(R.id.logb_lv_item_state,"偏航");
					break;
				case "unload":
					holder.setText(R.id.logb_lv_item_state,"卸货");
					break;
			}
		}
		holder.setText(R.id.logb_lv_item_longitude, item.Longitude);
		holder.setText(R.id.logb_lv_item_dimension, item.latitude);
		holder.setText(R.id.logb_lv_item_from, item.startport);
		holder.setText(R.id.logb_lv_item_to, item.endport);
		holder.setText(R.id.logb_lv_item_course, item.course);
		holder.setText(R.id.logb_lv_item_weather, item.weather);
		holder.setText(R.id.logb_lv_item_water, item.cabin);
		holder.setText(R.id.logb_lv_item_other, item.Beside);

		// Each row gets new listeners that capture the bound position, so recycled rows act on
		// their current item.
		holder.setOnClickListener(R.id.edit, new BtnClick(position));
		holder.setOnClickListener(R.id.delete, new BtnClick(position));
	}

	class BtnClick implements View.OnClickListener{
		int position;
		public BtnClick(int pos){
			position = pos;
		}
		@Override
		public void onClick(View v) {
			// The item is looked up at click time, by position, through the base adapter's
			// getItem.
			info = getItem(position);
			switch (v.getId()){
				case R.id.edit:
					((LogBookActivity)context).logBook = info;
					((LogBookActivity)context).switchContent(1,true);
					break;
				case R.id.delete:
					showExitDialog(info.id,logBookListAdapter.this,position);
					break;
			}
		}
	}

	protected void showExitDialog(String shipsLogId, logBookListAdapter logBAdapter,int position) {
		// The message argument asks the user to confirm deleting this log.
		ExitDialog exitDialog = new ExitDialog((LogBookActivity)context, "确认删除此日志", info.id,logBAdapter,position,ShipId);
		exitDialog.show();
	}
}
