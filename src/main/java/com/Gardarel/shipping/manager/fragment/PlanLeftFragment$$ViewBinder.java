/*
 * Looks up each of the six views that PlanLeftFragment binds, by resource id in the given source,
 * casts it to the field's type and stores it on the fragment. Unbind sets the same fields back to
 * null, so the fragment holds no view references after its view is gone.
 */
package com.Gardarel.shipping.manager.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.Gardarel.shipping.manager.R;

public class PlanLeftFragment$$ViewBinder<T extends PlanLeftFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; findRequiredView is the required variant, so each of
    // these ids must exist in the inflated layout.
    View view;
    view = finder.findRequiredView(source, R.id.up, "field 'up'");
    target.up = finder.castView(view, R.id.up, "field 'up'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.down, "field 'down'");
    target.down = finder.castView(view, R.id.down, "field 'down'");
    view = finder.findRequiredView(source, R.id.nonedata, "field 'nonedata'");
    target.nonedata = finder.castView(view, R.id.nonedata, "field 'nonedata'");
    view = finder.findRequiredView(source, R.id.noneadd, "field 'noneadd'");
    target.noneadd = finder.castView(view, R.id.noneadd, "field 'noneadd'");
    view = finder.findRequiredView(source, R.id.car, "field 'car'");
    target.car = finder.castView(view, R.id.car, "field 'car'");
  }

  @Override
  public void unbind(T target) {
    target.up = null;
    target.listView = null;
    target.down = null;
    target.nonedata = null;
    target.noneadd = null;
    target.car = null;
  }
}
