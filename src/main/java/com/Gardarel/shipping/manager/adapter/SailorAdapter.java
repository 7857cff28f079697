/*
 * Backs the sailor list in SailorActivity. Each row shows a 1-based ordinal, the sailor's name and
 * the mobile field, plus delete and update buttons. Both buttons share one click listener: it
 * reads the row position stored in the button's tag, asks for confirmation in an AlertDialog, then
 * calls RequestsManger with that sailor's id. A successful delete makes the activity reload its
 * list from the first page. Success or failure is shown in a Snackbar anchored on the clicked
 * button.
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
import com.Gardarel.shipping.manager.activity.SailorActivity;
import com.Gardarel.shipping.manager.model.Sailor;
import com.Gardarel.shipping.manager.net.BaseJson;
import com.Gardarel.shipping.manager.net.RequestListener;
import com.Gardarel.shipping.manager.net.RequestsManger;

import java.util.List;

public class SailorAdapter extends BaseAdapter {
	/**
	 * The caller's list is kept by reference, and getCount, getItem and getView read it on every
	 * call.
	 */
	private List<Sailor.Content> list;
	private LayoutInflater layoutInflater;
	/**
	 * Typed as SailorActivity because the delete callback writes that activity's start and
	 * list_Data fields and calls its http() method.
	 */
	private SailorActivity context;

	class ViewHolder {
		ImageButton sail_delete, sail_update;
		TextView sail_id, sail_name, sail_type;
	}

	public SailorAdapter(List<Sailor.Content> list,Context context) {
		this.list = list;
		// The cast throws ClassCastException if the adapter is built with any other Context.
		this.context = (SailorActivity) context;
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
		// The position doubles as the item id, so ids do not follow a sailor when the list is
		// reloaded.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Child views are looked up only when a new row is inflated; a recycled row reuses the
		// ViewHolder kept in its tag.
		if(convertView == null) {
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.item_sailor, null);
			holder.sail_id = (TextView) convertView.findViewById(R.id.sail_id);
			holder.sail_name = (TextView) convertView.findViewById(R.id.sail_name);
			holder.sail_type = (TextView) convertView.findViewById(R.id.sail_type);
			holder.sail_delete = (ImageButton) convertView.findViewById(R.id.sail_delete);
			holder.sail_update = (ImageButton) convertView.findViewById(R.id.sail_update);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		// The ordinal comes from the position, not from the sailor's id, so the third row reads
		// "3".
		holder.sail_id.setText(String.valueOf(position + 1));
		holder.sail_name.setText(list.get(position).name);
		holder.sail_type.setText(list.get(position).mobile);
		holder.sail_update.setOnClickListener(onClickListener);
		// The tags are rewritten on every bind because a recycled row can move to a different
		// position; onClick reads them back to find the sailor.
		holder.sail_update.setTag(position);
		holder.sail_delete.setOnClickListener(onClickListener);
		holder.sail_delete.setTag(position);
		return convertView;
	}

	/**
	 * One listener serves every row, and the branch is chosen by the clicked view's id.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View v) {
			switch (v.getId()) {
				case R.id.sail_delete:
					AlertDialog.Builder deleteBuilder = new AlertDialog.Builder(context);
					deleteBuilder.setTitle("提示");
					deleteBuilder.setMessage("确定删除");
					deleteBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The position is read from the tag when the user confirms, so it
							// indexes whatever list holds at that moment; v is final so the async
							// callbacks can anchor their Snackbar on it.
							RequestsManger.deleteEmployee(context, list.get((Integer)v.getTag()).id, new RequestListener<BaseJson>() {
								@Override
								public void onSuccess(BaseJson fromJson) {
									// Setting start to 0 and clearing list_Data before http()
									// makes the reload begin at the first page instead of adding
									// rows after the old ones.
									context.start =0;
									context.list_Data.clear();
									context.http();
									Snackbar.make(v, "删除成功", Snackbar.LENGTH_SHORT).show();
								}

								@Override
								public void onError(String code,String message) {
									// The server's message is shown as is, and the error code is
									// ignored.
									Snackbar.make(v, message,Snackbar.LENGTH_SHORT).show();
								}
							});
						}
					});
					// With a null listener, the cancel button only dismisses the dialog.
					deleteBuilder.setNegativeButton("取消", null);
					deleteBuilder.show();
					break;
				case R.id.sail_update:
					AlertDialog.Builder resetBuilder = new AlertDialog.Builder(context);
					resetBuilder.setTitle("重置密码");
					resetBuilder.setMessage("重置密码后,会对该帐号登录密码还原为123456");
					resetBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							RequestsManger.resetPas(context, list.get((Integer)v.getTag()).id, new RequestListener<BaseJson>() {
								@Override
								public void onSuccess(BaseJson fromJson) {
									// The list is not reloaded here, because the row's displayed
									// data is unchanged.
									Snackbar.make(v, "修改成功", Snackbar.LENGTH_SHORT).show();
								}

								@Override
								public void onError(String code,String message) {
									Snackbar.make(v, message,Snackbar.LENGTH_SHORT).show();
								}
							});
						}
					});
					resetBuilder.setNegativeButton("取消", null);
					resetBuilder.show();
					break;
			}

		}
	};

}
