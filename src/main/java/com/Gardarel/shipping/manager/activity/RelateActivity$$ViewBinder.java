/*
 * Connects a RelateActivity's seven annotated view fields to the views of its inflated layout, and
 * later disconnects them. bind asks the ButterKnife Finder for each view by resource id and casts
 * it to the field's declared type. unbind sets the same seven fields back to null, so it belongs
 * after bind, once the views are no longer needed.
 */
package com.Gardarel.shipping.manager.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.Gardarel.shipping.manager.R;

public class RelateActivity$$ViewBinder<T extends RelateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent from source, so
   * a layout lacking any of these ids stops binding at that field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.key, "field 'key'");
    target.key = finder.castView(view, R.id.key, "field 'key'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.selectListView, "field 'selectListView'");
    target.selectListView = finder.castView(view, R.id.selectListView, "field 'selectListView'");
    view = finder.findRequiredView(source, R.id.search_text, "field 'search_text'");
    target.search_text = finder.castView(view, R.id.search_text, "field 'search_text'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
    target.title_text = finder.castView(view, R.id.title_text, "field 'title_text'");
    view = finder.findRequiredView(source, R.id.done, "field 'done'");
    target.done = finder.castView(view, R.id.done, "field 'done'");
    view = finder.findRequiredView(source, R.id.imageView1, "field 'imageView1'");
    target.imageView1 = finder.castView(view, R.id.imageView1, "field 'imageView1'");
  }

  @Override public void unbind(T target) {
    target.key = null;
    target.search = null;
    target.selectListView = null;
    target.search_text = null;
    target.title_text = null;
    target.done = null;
    target.imageView1 = null;
  }
}
