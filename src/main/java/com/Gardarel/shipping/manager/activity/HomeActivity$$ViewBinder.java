/*
 * Binds sixteen views from the HomeActivity layout to the activity's fields and clears them again.
 * bind() takes each view by id, casts it to the field's declared type and assigns it. unbind()
 * sets the same fields back to null. HomeActivity starts this through ButterKnife.bind(this) after
 * setContentView, so the activity itself is the source whose views are searched.
 */
package com.Gardarel.shipping.manager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.Gardarel.shipping.manager.R;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which throws if the id is missing from the layout. The
   * quoted field name goes into that error message, so one absent id stops binding partway and
   * names the field at fault.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image1, "field 'image1'");
    // castView casts to the type of the field being assigned, so a layout element of the wrong
    // kind fails here rather than later in HomeActivity.
    target.image1 = finder.castView(view, R.id.image1, "field 'image1'");
    view = finder.findRequiredView(source, R.id.image2, "field 'image2'");
    target.image2 = finder.castView(view, R.id.image2, "field 'image2'");
    view = finder.findRequiredView(source, R.id.image3, "field 'image3'");
    target.image3 = finder.castView(view, R.id.image3, "field 'image3'");
    view = finder.findRequiredView(source, R.id.image4, "field 'image4'");
    target.image4 = finder.castView(view, R.id.image4, "field 'image4'");
    view = finder.findRequiredView(source, R.id.image5, "field 'image5'");
    target.image5 = finder.castView(view, R.id.image5, "field 'image5'");
    view = finder.findRequiredView(source, R.id.lin1, "field 'lin1'");
    target.lin1 = finder.castView(view, R.id.lin1, "field 'lin1'");
    view = finder.findRequiredView(source, R.id.lin2, "field 'lin2'");
    target.lin2 = finder.castView(view, R.id.lin2, "field 'lin2'");
    view = finder.findRequiredView(source, R.id.lin3, "field 'lin3'");
    target.lin3 = finder.castView(view, R.id.lin3, "field 'lin3'");
    view = finder.findRequiredView(source, R.id.lin4, "field 'lin4'");
    target.lin4 = finder.castView(view, R.id.lin4, "field 'lin4'");
    view = finder.findRequiredView(source, R.id.lin5, "field 'lin5'");
    target.lin5 = finder.castView(view, R.id.lin5, "field 'lin5'");
    view = finder.findRequiredView(source, R.id.text1, "field 'text1'");
    target.text1 = finder.castView(view, R.id.text1, "field 'text1'");
    view = finder.findRequiredView(source, R.id.text2, "field 'text2'");
    target.text2 = finder.castView(view, R.id.text2, "field 'text2'");
    view = finder.findRequiredView(source, R.id.text3, "field 'text3'");
    target.text3 = finder.castView(view, R.id.text3, "field 'text3'");
    view = finder.findRequiredView(source, R.id.text4, "field 'text4'");
    target.text4 = finder.castView(view, R.id.text4, "field 'text4'");
    view = finder.findRequiredView(source, R.id.text5, "field 'text5'");
    target.text5 = finder.castView(view, R.id.text5, "field 'text5'");
    // rootLin is bound last. HomeActivity.initView measures it, so it must be bound before
    // initView runs.
    view = finder.findRequiredView(source, R.id.rootLin, "field 'rootLin'");
    target.rootLin = finder.castView(view, R.id.rootLin, "field 'rootLin'");
  }

  /**
   * Clears exactly the sixteen fields that bind() sets, leaving the activity with no references to
   * views from the layout.
   */
  @Override public void unbind(T target) {
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.image4 = null;
    target.image5 = null;
    target.lin1 = null;
    target.lin2 = null;
    target.lin3 = null;
    target.lin4 = null;
    target.lin5 = null;
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.text4 = null;
    target.text5 = null;
    target.rootLin = null;
  }
}
