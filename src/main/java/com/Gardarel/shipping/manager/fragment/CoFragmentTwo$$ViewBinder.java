/*
 * Fills CoFragmentTwo's @Bind fields from its inflated layout and clears them on unbind.
 * ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView reach these two
 * methods. A missing id or a view of the wrong type fails with the quoted field name.
 */
package com.Gardarel.shipping.manager.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.Gardarel.shipping.manager.R;

public class CoFragmentTwo$$ViewBinder<T extends CoFragmentTwo> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // These are the same ids CoFragmentOne's binder uses, but they are looked up inside this
    // page's own view, so the two pages do not clash.
    view = finder.findRequiredView(source, R.id.imageView1, "field 'imageView1'");
    target.imageView1 = finder.castView(view, R.id.imageView1, "field 'imageView1'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.managerName, "field 'managerName'");
    target.managerName = finder.castView(view, R.id.managerName, "field 'managerName'");
    view = finder.findRequiredView(source, R.id.managerPhone, "field 'managerPhone'");
    target.managerPhone = finder.castView(view, R.id.managerPhone, "field 'managerPhone'");
    view = finder.findRequiredView(source, R.id.managerMail, "field 'managerMail'");
    target.managerMail = finder.castView(view, R.id.managerMail, "field 'managerMail'");
    view = finder.findRequiredView(source, R.id.managerNumber, "field 'managerNumber'");
    target.managerNumber = finder.castView(view, R.id.managerNumber, "field 'managerNumber'");
    view = finder.findRequiredView(source, R.id.managerAddressNumber, "field 'managerAddressNumber'");
    target.managerAddressNumber = finder.castView(view, R.id.managerAddressNumber, "field 'managerAddressNumber'");
    view = finder.findRequiredView(source, R.id.managerQQ, "field 'managerQQ'");
    target.managerQQ = finder.castView(view, R.id.managerQQ, "field 'managerQQ'");
  }

  /**
   * Nulls each field set in bind so the fragment holds no views after onDestroyView. Any field
   * added to bind needs its own line here.
   */
  @Override public void unbind(T target) {
    target.imageView1 = null;
    target.titleText = null;
    target.managerName = null;
    target.managerPhone = null;
    target.managerMail = null;
    target.managerNumber = null;
    target.managerAddressNumber = null;
    target.managerQQ = null;
  }
}
