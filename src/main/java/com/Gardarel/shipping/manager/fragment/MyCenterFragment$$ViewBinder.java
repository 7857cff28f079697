/*
 * Connects each annotated view field of MyCenterFragment to the view with the matching id under
 * the given root, and detaches them again. bind looks up every id with findRequiredView, which
 * throws with the quoted field description if the id is missing. It then casts the view to the
 * field's declared type. unbind sets the same eleven fields back to null. MyCenterFragment calls
 * bind from onCreateView and unbind from onDestroyView, so the fields hold views only while the
 * fragment's view exists.
 */
package com.Gardarel.shipping.manager.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.widget.ClearEditText;

public class MyCenterFragment$$ViewBinder<T extends MyCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
    target.userName = finder.castView(view, R.id.userName, "field 'userName'");
    view = finder.findRequiredView(source, R.id.email, "field 'email'");
    target.email = finder.castView(view, R.id.email, "field 'email'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.newPassword, "field 'newPassword'");
    target.newPassword = finder.castView(view, R.id.newPassword, "field 'newPassword'");
    view = finder.findRequiredView(source, R.id.confirmPass, "field 'confirmPass'");
    target.confirmPass = finder.castView(view, R.id.confirmPass, "field 'confirmPass'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    // button1 and background use platform ids from android.R instead of the app's R, so the layout
    // must declare them with the android: id namespace or the lookup fails.
    view = finder.findRequiredView(source, android.R.id.button1, "field 'button1'");
    target.button1 = finder.castView(view, android.R.id.button1, "field 'button1'");
    view = finder.findRequiredView(source, android.R.id.background, "field 'background'");
    target.background = finder.castView(view, android.R.id.background, "field 'background'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
  }

  @Override
  public void unbind(T target) {
    // Every field bound above is nulled here. The fragment's listeners can then test a single
    // field, such as userName or listView, to tell that the view is gone.
    target.title = null;
    target.userName = null;
    target.email = null;
    target.phone = null;
    target.password = null;
    target.newPassword = null;
    target.confirmPass = null;
    target.checkbox = null;
    target.button1 = null;
    target.background = null;
    target.cancel = null;
  }
}
