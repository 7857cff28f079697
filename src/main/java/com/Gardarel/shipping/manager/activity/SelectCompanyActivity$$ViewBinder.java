/*
 * Binds the five views SelectCompanyActivity uses. bind finds each required view by its id in the
 * source and casts it to the field's type, and unbind sets those same fields back to null.
 */
package com.Gardarel.shipping.manager.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.widget.XListView;

public class SelectCompanyActivity$$ViewBinder<T extends SelectCompanyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing, so every
    // one of these ids has to exist in the layout the activity sets before binding.
    view = finder.findRequiredView(source, android.R.id.cut, "field 'cut'");
    target.cut = finder.castView(view, android.R.id.cut, "field 'cut'");
    view = finder.findRequiredView(source, R.id.selectListView, "field 'selectListView'");
    target.selectListView = finder.castView(view, R.id.selectListView, "field 'selectListView'");
    view = finder.findRequiredView(source, R.id.key, "field 'key'");
    target.key = finder.castView(view, R.id.key, "field 'key'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.search_text, "field 'search_text'");
    target.search_text = finder.castView(view, R.id.search_text, "field 'search_text'");
  }

  @Override
  public void unbind(T target) {
    target.cut = null;
    target.selectListView = null;
    target.key = null;
    target.search = null;
    target.search_text = null;
  }
}
