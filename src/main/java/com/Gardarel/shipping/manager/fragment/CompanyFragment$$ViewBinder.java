/*
 * Connects the company screen's views to CompanyFragment's fields. ButterKnife.bind(this, view) in
 * the fragment's onCreateView reaches bind, which looks up each of thirteen ids in the source view
 * and casts the found view to the field's declared type. ButterKnife.unbind in onDestroyView
 * reaches unbind, which clears the same thirteen fields, so the fragment can test a field for null
 * to know its view is gone.
 */
package com.Gardarel.shipping.manager.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.Gardarel.shipping.manager.R;

public class CompanyFragment$$ViewBinder<T extends CompanyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up with findRequiredView, so a layout without one of these ids fails the
   * whole bind rather than leaving that field null. The quoted text names the field in that error.
   * castView then checks the found view against the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.rootLin, "field 'rootLin'");
    target.rootLin = finder.castView(view, R.id.rootLin, "field 'rootLin'");
    view = finder.findRequiredView(source, R.id.newseller_one, "field 'newsellerOne'");
    target.newsellerOne = finder.castView(view, R.id.newseller_one, "field 'newsellerOne'");
    view = finder.findRequiredView(source, R.id.newseller_two, "field 'newsellerTwo'");
    target.newsellerTwo = finder.castView(view, R.id.newseller_two, "field 'newsellerTwo'");
    view = finder.findRequiredView(source, R.id.newseller_three, "field 'newsellerThree'");
    target.newsellerThree = finder.castView(view, R.id.newseller_three, "field 'newsellerThree'");
    view = finder.findRequiredView(source, R.id.bankStaff_vg, "field 'bankStaffVg'");
    target.bankStaffVg = finder.castView(view, R.id.bankStaff_vg, "field 'bankStaffVg'");
    view = finder.findRequiredView(source, R.id.companyName, "field 'companyName'");
    target.companyName = finder.castView(view, R.id.companyName, "field 'companyName'");
    view = finder.findRequiredView(source, R.id.registerNumber, "field 'registerNumber'");
    target.registerNumber = finder.castView(view, R.id.registerNumber, "field 'registerNumber'");
    view = finder.findRequiredView(source, R.id.registerProvince, "field 'registerProvince'");
    target.registerProvince = finder.castView(view, R.id.registerProvince, "field 'registerProvince'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.managerName, "field 'managerName'");
    target.managerName = finder.castView(view, R.id.managerName, "field 'managerName'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.managerPhone, "field 'managerPhone'");
    target.managerPhone = finder.castView(view, R.id.managerPhone, "field 'managerPhone'");
  }

  /**
   * Nulling the fields lets the destroyed view tree be released while the fragment lives on. Late
   * network replies in CompanyFragment check companyName for null to see that the view is gone.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.rootLin = null;
    target.newsellerOne = null;
    target.newsellerTwo = null;
    target.newsellerThree = null;
    target.bankStaffVg = null;
    target.companyName = null;
    target.registerNumber = null;
    target.registerProvince = null;
    target.name = null;
    target.managerName = null;
    target.phone = null;
    target.managerPhone = null;
  }
}
