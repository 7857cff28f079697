/*
 * Connects the views of the activity's layout to the matching fields of a SailorActivity, and
 * clears them again. bind looks up each of seven views by its resource id in source, casts it to
 * the field's type and stores it in target. unbind sets the same seven fields back to null. bind
 * must run before the activity touches those fields, and the fields hold null after unbind.
 */
package com.Gardarel.shipping.manager.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.widget.XListView;

public class SailorActivity$$ViewBinder<T extends SailorActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing one of these ids fails here with the quoted field
   * name in the error instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView1, "field 'imageView1'");
    target.imageView1 = finder.castView(view, R.id.imageView1, "field 'imageView1'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.done, "field 'done'");
    target.done = finder.castView(view, R.id.done, "field 'done'");
    view = finder.findRequiredView(source, R.id.search_text, "field 'searchText'");
    target.searchText = finder.castView(view, R.id.search_text, "field 'searchText'");
    view = finder.findRequiredView(source, R.id.key, "field 'key'");
    target.key = finder.castView(view, R.id.key, "field 'key'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.sail_ListView, "field 'sailListView'");
    target.sailListView = finder.castView(view, R.id.sail_ListView, "field 'sailListView'");
  }

  /**
   * Clears every field that bind set, so target keeps no view references afterwards.
   */
  @Override public void unbind(T target) {
    target.imageView1 = null;
    target.titleText = null;
    target.done = null;
    target.searchText = null;
    target.key = null;
    target.search = null;
    target.sailListView = null;
  }
}
