/*
 * Binds CompanyInfo.Content rows through CommonAdapter with the platform simple_list_item_1
 * layout.
 */
package com.Gardarel.shipping.manager.adapter;

import android.content.Context;

import com.Gardarel.shipping.manager.model.CompanyInfo;

import java.util.List;

/**
 * Read-only company rows of SelectCompanyActivity, one company name per row.
 */
public class SelectCompanyAdapter extends CommonAdapter<CompanyInfo.Content> {

	/**
	 * List first, then context: the reverse of CommonAdapter's order.
	 */
	public SelectCompanyAdapter(List<CompanyInfo.Content> list, Context context) {
		super(context, list, android.R.layout.simple_list_item_1);
	}

	@Override
	public void convert(ViewHolder holder, CompanyInfo.Content item) {
		holder.setText(android.R.id.text1, item.company_name);
	}
}
