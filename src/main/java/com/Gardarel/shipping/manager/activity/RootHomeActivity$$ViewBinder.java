/*
 * Looks up the required plan_lis view, casts it to the field's type and stores it in the
 * RootHomeActivity field. Unbind nulls that field again.
 */
package com.Gardarel.shipping.manager.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.Gardarel.shipping.manager.R;

public class RootHomeActivity$$ViewBinder<T extends RootHomeActivity>
		implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.plan_lis,
				"field 'plan_lis'");
		target.plan_lis = finder.castView(view, R.id.plan_lis,
				"field 'plan_lis'");
	}

	@Override
	public void unbind(T target) {
		target.plan_lis = null;
	}

}
