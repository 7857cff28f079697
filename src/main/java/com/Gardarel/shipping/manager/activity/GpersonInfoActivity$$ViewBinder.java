/*
 * Binds the seven views of GpersonInfoActivity's layout to its fields, and clears them on unbind.
 * Each id is found through findRequiredView, which fails with the quoted field description when
 * the view is absent. The view is then cast to the field's declared type, so done arrives as a
 * TextView. The spinner is not among these views; the activity looks it up itself in initView.
 */
package com.Gardarel.shipping.manager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.widget.ClearEditText;

public class GpersonInfoActivity$$ViewBinder<T extends GpersonInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.companyName, "field 'companyName'");
    target.companyName = finder.castView(view, R.id.companyName, "field 'companyName'");
    view = finder.findRequiredView(source, R.id.companyProvince, "field 'companyProvince'");
    target.companyProvince = finder.castView(view, R.id.companyProvince, "field 'companyProvince'");
    view = finder.findRequiredView(source, R.id.document, "field 'document'");
    target.document = finder.castView(view, R.id.document, "field 'document'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
    target.title_text = finder.castView(view, R.id.title_text, "field 'title_text'");
    view = finder.findRequiredView(source, R.id.done, "field 'done'");
    target.done = finder.castView(view, R.id.done, "field 'done'");
    view = finder.findRequiredView(source, R.id.imageView1, "field 'imageView1'");
    target.imageView1 = finder.castView(view, R.id.imageView1, "field 'imageView1'");
  }

  /**
   * Nulling all seven fields releases the views, so a finished activity keeps no references into
   * its layout.
   */
  @Override public void unbind(T target) {
    target.companyName = null;
    target.companyProvince = null;
    target.document = null;
    target.address = null;
    target.title_text = null;
    target.done = null;
    target.imageView1 = null;
  }
}
