/*
 * Binds FleetFragment's done label, key search box, search button and fleet_List XListView by id,
 * casting each to its field type. unbind nulls the same four fields, which lets the fragment's
 * late network callbacks see that the view has been destroyed.
 */
package com.Gardarel.shipping.manager.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.widget.XListView;

public class FleetFragment$$ViewBinder<T extends FleetFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.done, "field 'done'");
    target.done = finder.castView(view, R.id.done, "field 'done'");
    view = finder.findRequiredView(source, R.id.key, "field 'key'");
    target.key = finder.castView(view, R.id.key, "field 'key'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.fleet_List, "field 'fleetList'");
    target.fleetList = finder.castView(view, R.id.fleet_List, "field 'fleetList'");
  }

  @Override public void unbind(T target) {
    target.done = null;
    target.key = null;
    target.search = null;
    target.fleetList = null;
  }
}
