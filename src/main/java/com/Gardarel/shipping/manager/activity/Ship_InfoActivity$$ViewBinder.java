/*
 * Looks up the three required views by id in source through the Finder, casts each to the type of
 * its target field and assigns it. The quoted field description goes into the error that
 * ButterKnife raises when a view is missing. ButterKnife.bind in the activity runs bind.
 */
package com.Gardarel.shipping.manager.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.Gardarel.shipping.manager.R;

public class Ship_InfoActivity$$ViewBinder<T extends com.Gardarel.shipping.manager.activity.Ship_InfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.imageView1, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView1, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
    target.title_text = finder.castView(view, R.id.title_text, "field 'title_text'");
  }

  /**
   * Clears the same three fields so the target no longer holds the views.
   */
  @Override
  public void unbind(T target) {
    target.tabLayout = null;
    target.imageView = null;
    target.title_text = null;
  }
}
