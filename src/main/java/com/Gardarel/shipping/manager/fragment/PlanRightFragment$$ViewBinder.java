/*
 * Connects PlanRightFragment's eight view fields to views in its inflated layout and clears them
 * again. The fragment's ButterKnife.bind call leads to bind after inflation, and
 * ButterKnife.unbind in onDestroyView leads to unbind, so the fields are non-null only between
 * those two calls.
 */
package com.Gardarel.shipping.manager.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.Gardarel.shipping.manager.R;

public class PlanRightFragment$$ViewBinder<T extends PlanRightFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair looks up the id in source, failing with the quoted field description if the layout
   * lacks it, then casts the view to the field's declared type: a Button for delete and TextViews
   * for the other seven.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    view = finder.findRequiredView(source, R.id.expectArrive, "field 'expectArrive'");
    target.expectArrive = finder.castView(view, R.id.expectArrive, "field 'expectArrive'");
    view = finder.findRequiredView(source, R.id.realArrive, "field 'realArrive'");
    target.realArrive = finder.castView(view, R.id.realArrive, "field 'realArrive'");
    view = finder.findRequiredView(source, R.id.expectBerthing, "field 'expectBerthing'");
    target.expectBerthing = finder.castView(view, R.id.expectBerthing, "field 'expectBerthing'");
    view = finder.findRequiredView(source, R.id.realBerthing, "field 'realBerthing'");
    target.realBerthing = finder.castView(view, R.id.realBerthing, "field 'realBerthing'");
    view = finder.findRequiredView(source, R.id.expectUnberthing, "field 'expectUnberthing'");
    target.expectUnberthing = finder.castView(view, R.id.expectUnberthing, "field 'expectUnberthing'");
    view = finder.findRequiredView(source, R.id.realUnberthing, "field 'realUnberthing'");
    target.realUnberthing = finder.castView(view, R.id.realUnberthing, "field 'realUnberthing'");
    view = finder.findRequiredView(source, R.id.fragmentjihua, "field 'fragmentjihua'");
    target.fragmentjihua = finder.castView(view, R.id.fragmentjihua, "field 'fragmentjihua'");
  }

  /**
   * Nulling every field is what lets the fragment's network callbacks tell, through expectArrive
   * == null, that the pane's views are gone.
   */
  @Override public void unbind(T target) {
    target.delete = null;
    target.expectArrive = null;
    target.realArrive = null;
    target.expectBerthing = null;
    target.realBerthing = null;
    target.expectUnberthing = null;
    target.realUnberthing = null;
    target.fragmentjihua = null;
  }
}
