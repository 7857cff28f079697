/*
 * Wires the views of GcompanyInfoActivity's layout into its fields, and clears them again on
 * unbind. bind looks up nine views by resource id through the Finder, casts each one to the type
 * of the field it fills, and stores it on the target. unbind sets the same nine fields back to
 * null. bind has to run before the activity touches any of these fields, so GcompanyInfoActivity
 * calls ButterKnife.bind right after setContentView.
 */
package com.Gardarel.shipping.manager.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.widget.ClearEditText;

public class GcompanyInfoActivity$$ViewBinder<T extends GcompanyInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required: findRequiredView fails with the quoted field description when an id is
   * absent from source, so a layout missing any of these ids stops binding at that view. When
   * binding from an activity, source is that activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.companyName, "field 'companyName'");
    target.companyName = finder.castView(view, R.id.companyName, "field 'companyName'");
    view = finder.findRequiredView(source, R.id.companyProvince, "field 'companyProvince'");
    target.companyProvince = finder.castView(view, R.id.companyProvince, "field 'companyProvince'");
    view = finder.findRequiredView(source, R.id.companyNum, "field 'companyNum'");
    target.companyNum = finder.castView(view, R.id.companyNum, "field 'companyNum'");
    view = finder.findRequiredView(source, R.id.organizationCode, "field 'organizationCode'");
    target.organizationCode = finder.castView(view, R.id.organizationCode, "field 'organizationCode'");
    view = finder.findRequiredView(source, R.id.licenseAddress, "field 'licenseAddress'");
    target.licenseAddress = finder.castView(view, R.id.licenseAddress, "field 'licenseAddress'");
    view = finder.findRequiredView(source, R.id.companyAddress, "field 'companyAddress'");
    target.companyAddress = finder.castView(view, R.id.companyAddress, "field 'companyAddress'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
    target.title_text = finder.castView(view, R.id.title_text, "field 'title_text'");
    view = finder.findRequiredView(source, R.id.done1, "field 'done1'");
    target.done1 = finder.castView(view, R.id.done1, "field 'done1'");
    view = finder.findRequiredView(source, R.id.imageView1, "field 'imageView1'");
    target.imageView1 = finder.castView(view, R.id.imageView1, "field 'imageView1'");
  }

  /**
   * Dropping the references lets the views be collected once the activity is finished.
   */
  @Override public void unbind(T target) {
    target.companyName = null;
    target.companyProvince = null;
    target.companyNum = null;
    target.organizationCode = null;
    target.licenseAddress = null;
    target.companyAddress = null;
    target.title_text = null;
    target.done1 = null;
    target.imageView1 = null;
  }
}
