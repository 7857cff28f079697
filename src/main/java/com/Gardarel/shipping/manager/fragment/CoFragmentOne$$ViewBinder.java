/*
 * Copies the views of CoFragmentOne's layout into its @Bind fields and nulls them again.
 * ButterKnife.bind(this, view) in CoFragmentOne leads to bind, and ButterKnife.unbind in
 * onDestroyView leads to unbind. Each step finds a view by id under source and casts it to the
 * field's declared type. A missing id or a wrong type fails with the quoted field name.
 */
package com.Gardarel.shipping.manager.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.Gardarel.shipping.manager.R;

public class CoFragmentOne$$ViewBinder<T extends CoFragmentOne> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the fragment's inflated view. bind has to finish before initView touches any of
   * these fields.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView1, "field 'imageView1'");
    target.imageView1 = finder.castView(view, R.id.imageView1, "field 'imageView1'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.done, "field 'done'");
    target.done = finder.castView(view, R.id.done, "field 'done'");
    view = finder.findRequiredView(source, R.id.companyName, "field 'companyName'");
    target.companyName = finder.castView(view, R.id.companyName, "field 'companyName'");
    view = finder.findRequiredView(source, R.id.companyProvince, "field 'companyProvince'");
    target.companyProvince = finder.castView(view, R.id.companyProvince, "field 'companyProvince'");
    view = finder.findRequiredView(source, R.id.companyNum, "field 'companyNum'");
    target.companyNum = finder.castView(view, R.id.companyNum, "field 'companyNum'");
    view = finder.findRequiredView(source, R.id.LicenseAddress, "field 'LicenseAddress'");
    target.LicenseAddress = finder.castView(view, R.id.LicenseAddress, "field 'LicenseAddress'");
    view = finder.findRequiredView(source, R.id.officeAddress, "field 'officeAddress'");
    target.officeAddress = finder.castView(view, R.id.officeAddress, "field 'officeAddress'");
    view = finder.findRequiredView(source, R.id.groupNum, "field 'groupNum'");
    target.groupNum = finder.castView(view, R.id.groupNum, "field 'groupNum'");
    // A framework id, matching @Bind(android.R.id.button1), so the layout must declare
    // @android:id/button1.
    view = finder.findRequiredView(source, android.R.id.button1, "field 'button1'");
    target.button1 = finder.castView(view, android.R.id.button1, "field 'button1'");
  }

  /**
   * Clears every field bound above so the fragment keeps no references to a destroyed view tree. A
   * field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.imageView1 = null;
    target.titleText = null;
    target.done = null;
    target.companyName = null;
    target.companyProvince = null;
    target.companyNum = null;
    target.LicenseAddress = null;
    target.officeAddress = null;
    target.groupNum = null;
    target.button1 = null;
  }
}
