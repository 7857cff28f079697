/*
 * Backs the list of companies related in RelateActivity. Each row shows a 1-based ordinal, the
 * company name and the province, plus a delete button. Pressing delete opens a confirmation
 * dialog. On confirm, delRelateCompany runs with the id of the row whose position is stored in the
 * button's tag. A successful delete resets the activity's paging and reloads its data, and every
 * outcome is shown in a Snackbar. The constructor casts the context to RelateActivity, so only
 * that activity can host this adapter.
 */
package com.Gardarel.shipping.manager.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.activity.RelateActivity;
import com.Gardarel.shipping.manager.model.CompanyInfo;
import com.Gardarel.shipping.manager.net.BaseJson;
import com.Gardarel.shipping.manager.net.RequestListener;
import com.Gardarel.shipping.manager.net.RequestsManger;

import java.util.List;

public class SelectCompany2Adapter extends BaseAdapter {
	private List<CompanyInfo.Content> list;
	private LayoutInflater layoutInflater;
	/**
	 * Typed as RelateActivity so the delete callback can reset start, clear list_Data and call
	 * http() on it.
	 */
	private RelateActivity context;

	class ViewHolder {
		ImageButton company_delete;
		TextView ship_id, ship_name, ship_type;
	}

	public SelectCompany2Adapter(List<CompanyInfo.Content> list,Context context) {
		this.list = list;
		// Throws ClassCastException for any Context that is not a RelateActivity.
		this.context = (RelateActivity) context;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A row is inflated only when no recycled one is offered; otherwise the ViewHolder saved
		// in its tag is reused.
		if(convertView == null) {
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.item_selectcompany2, null);
			holder.ship_id = (TextView) convertView.findViewById(R.id.ship_id);
			holder.ship_name = (TextView) convertView.findViewById(R.id.ship_name);
			holder.ship_type = (TextView) convertView.findViewById(R.id.ship_type);
			holder.company_delete = (ImageButton) convertView.findViewById(R.id.company_delete);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		// The ordinal is position plus one, independent of the company id.
		holder.ship_id.setText(String.valueOf(position + 1));
		holder.ship_name.setText(list.get(position).company_name);
		holder.ship_type.setText(list.get(position).province);

		holder.company_delete.setOnClickListener(onClickListener);
		// Rewritten on each bind because recycled rows change position; the click handler uses it
		// to index list.
		holder.company_delete.setTag(position);
		return convertView;
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(final View v) {
			switch (v.getId()) {
				case R.id.company_delete:
					AlertDialog.Builder deleteBuilder = new AlertDialog.Builder(context);
					deleteBuilder.setTitle("提示");
					deleteBuilder.setMessage("确定删除");
					deleteBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The index is read from the tag when the user confirms, so it refers
							// to list as it stands at that time.
							RequestsManger.delRelateCompany(context, list.get((Integer)v.getTag()).id, new RequestListener<BaseJson>() {
								@Override
								public void onSuccess(BaseJson fromJson) {
									// Clearing list_Data and setting start to 0 before http()
									// makes the reload start from the first page instead of adding
									// rows to the old ones.
									context.start =0;
									context.list_Data.clear();
									context.http();
									Snackbar.make(v, "删除成功", Snackbar.LENGTH_SHORT).show();
								}

								@Override
								public void onError(String code,String message) {
									// Only the server message is shown; the code argument is
									// unused.
									Snackbar.make(v, message,Snackbar.LENGTH_SHORT).show();
								}
							});
						}
					});
					deleteBuilder.setNegativeButton("取消", null);
					deleteBuilder.show();
					break;
			}

		}
	};

}
