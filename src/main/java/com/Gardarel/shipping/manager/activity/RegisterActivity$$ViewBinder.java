/*
 * Wires RegisterActivity's three buttons from the inflated layout by id. bind looks each view up
 * with findRequiredView, which raises an error naming the field if the id is absent, then casts it
 * and stores it in the target field. unbind clears the same three fields.
 */
package com.Gardarel.shipping.manager.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.Gardarel.shipping.manager.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.incorporatedPerson, "field 'incorporatedPerson'");
    target.incorporatedPerson = finder.castView(view, R.id.incorporatedPerson, "field 'incorporatedPerson'");
    view = finder.findRequiredView(source, R.id.incorporatedCompany, "field 'incorporatedCompany'");
    target.incorporatedCompany = finder.castView(view, R.id.incorporatedCompany, "field 'incorporatedCompany'");
    view = finder.findRequiredView(source, R.id.existingAccount, "field 'existingAccount'");
    target.existingAccount = finder.castView(view, R.id.existingAccount, "field 'existingAccount'");
  }

  /**
   * Nulling the fields drops the activity's references to the views.
   */
  @Override public void unbind(T target) {
    target.incorporatedPerson = null;
    target.incorporatedCompany = null;
    target.existingAccount = null;
  }
}
