package com.Gardarel.shipping.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Gardarel.shipping.manager.model.CompanyInfo;

import java.util.List;

/**
 * Read-only company rows of SelectCompanyActivity, one company name per row.
 */
public class SelectCompanyAdapter extends BaseAdapter {
	private List<CompanyInfo.Content> list;
	private LayoutInflater layoutInflater;

	public SelectCompanyAdapter(List<CompanyInfo.Content> list, Context context) {
		this.list = list;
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
		if (convertView == null) {
			convertView = layoutInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		TextView company_name = (TextView) convertView.findViewById(android.R.id.text1);
		company_name.setText(list.get(position).company_name);
		return convertView;
	}
}
