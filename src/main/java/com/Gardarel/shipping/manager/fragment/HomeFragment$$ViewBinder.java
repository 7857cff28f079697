/*
 * Attaches HomeFragment's seven annotated view fields to the views with matching ids in a given
 * source, and detaches them again. bind must run once the fragment's layout exists and before any
 * of these fields is read. unbind clears every field that bind set, so the fragment no longer
 * holds the views.
 */
package com.Gardarel.shipping.manager.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.Gardarel.shipping.manager.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from source.
    // A layout that lacks any of these ids therefore stops binding instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.companyName, "field 'companyName'");
    target.companyName = finder.castView(view, R.id.companyName, "field 'companyName'");
    view = finder.findRequiredView(source, R.id.home_account, "field 'home_account'");
    target.home_account = finder.castView(view, R.id.home_account, "field 'home_account'");
    view = finder.findRequiredView(source, R.id.home_ship, "field 'home_ship'");
    target.home_ship = finder.castView(view, R.id.home_ship, "field 'home_ship'");
    view = finder.findRequiredView(source, R.id.image1, "field 'image1'");
    target.image1 = finder.castView(view, R.id.image1, "field 'image1'");
    view = finder.findRequiredView(source, R.id.image2, "field 'image2'");
    target.image2 = finder.castView(view, R.id.image2, "field 'image2'");
    view = finder.findRequiredView(source, R.id.image3, "field 'image3'");
    target.image3 = finder.castView(view, R.id.image3, "field 'image3'");
    view = finder.findRequiredView(source, R.id.image4, "field 'image4'");
    target.image4 = finder.castView(view, R.id.image4, "field 'image4'");
  }

  @Override public void unbind(T target) {
    target.companyName = null;
    target.home_account = null;
    target.home_ship = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.image4 = null;
  }
}
