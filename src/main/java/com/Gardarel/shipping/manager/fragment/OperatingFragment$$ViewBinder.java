/*
 * Connects OperatingFragment's four annotated fields to views under the given root, throwing with
 * the quoted field description if an id is missing, and nulls them in unbind. OperatingFragment
 * binds in onCreateView and unbinds in onDestroyView.
 */
package com.Gardarel.shipping.manager.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.widget.XListView;

public class OperatingFragment$$ViewBinder<T extends OperatingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.key, "field 'key'");
    target.key = finder.castView(view, R.id.key, "field 'key'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    // The field is named listView, but the id is shippingdynamic_lv. The quoted text names the
    // field for the error message.
    view = finder.findRequiredView(source, R.id.shippingdynamic_lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.shippingdynamic_lv, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ship_state, "field 'ship_state'");
    target.ship_state = finder.castView(view, R.id.ship_state, "field 'ship_state'");
  }

  @Override
  public void unbind(T target) {
    target.key = null;
    target.search = null;
    target.listView = null;
    target.ship_state = null;
  }
}
