/*
 * Binds the views of a SailorInfoActivity to its fields by resource id and clears them again. bind
 * runs one find-and-cast pair per field, so the activity's layout must already be set when it is
 * called. unbind sets the same 22 fields back to null so the activity no longer holds those views.
 * The pwTime field and the plain data fields are not touched here.
 */
package com.Gardarel.shipping.manager.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.widget.ClearEditText;

/**
 * Generic over T so that subclasses of SailorInfoActivity can reuse the same bindings; every field
 * it writes must stay visible to this package.
 */
public class SailorInfoActivity$$ViewBinder<T extends SailorInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused scratch variable: each found view is held here only until it is cast and stored in
    // its field.
    View view;
    // findRequiredView fails, carrying the quoted field description, if the id is absent from
    // source, so every id listed here must exist in the inflated layout. castView then casts the
    // view to the declared field type, so a layout widget of the wrong class also fails here.
    view = finder.findRequiredView(source, R.id.imageView1, "field 'imageView1'");
    target.imageView1 = finder.castView(view, R.id.imageView1, "field 'imageView1'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
    target.userName = finder.castView(view, R.id.userName, "field 'userName'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.man, "field 'man'");
    target.man = finder.castView(view, R.id.man, "field 'man'");
    view = finder.findRequiredView(source, R.id.girl, "field 'girl'");
    target.girl = finder.castView(view, R.id.girl, "field 'girl'");
    view = finder.findRequiredView(source, R.id.email1, "field 'email1'");
    target.email1 = finder.castView(view, R.id.email1, "field 'email1'");
    view = finder.findRequiredView(source, R.id.qq, "field 'qq'");
    target.qq = finder.castView(view, R.id.qq, "field 'qq'");
    view = finder.findRequiredView(source, R.id.managerQQ, "field 'managerQQ'");
    target.managerQQ = finder.castView(view, R.id.managerQQ, "field 'managerQQ'");
    view = finder.findRequiredView(source, R.id.memberstatus1, "field 'memberstatus1'");
    target.memberstatus1 = finder.castView(view, R.id.memberstatus1, "field 'memberstatus1'");
    view = finder.findRequiredView(source, R.id.memberstatus2, "field 'memberstatus2'");
    target.memberstatus2 = finder.castView(view, R.id.memberstatus2, "field 'memberstatus2'");
    view = finder.findRequiredView(source, R.id.registerNumber, "field 'registerNumber'");
    target.registerNumber = finder.castView(view, R.id.registerNumber, "field 'registerNumber'");
    view = finder.findRequiredView(source, R.id.leavedate, "field 'leavedate'");
    target.leavedate = finder.castView(view, R.id.leavedate, "field 'leavedate'");
    view = finder.findRequiredView(source, R.id.fleet_id, "field 'fleetId'");
    target.fleetId = finder.castView(view, R.id.fleet_id, "field 'fleetId'");
    view = finder.findRequiredView(source, R.id.done1, "field 'done1'");
    target.done1 = finder.castView(view, R.id.done1, "field 'done1'");
    view = finder.findRequiredView(source, R.id.rootLin, "field 'rootLin'");
    target.rootLin = finder.castView(view, R.id.rootLin, "field 'rootLin'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.line_phone, "field 'line_phone'");
    target.line_phone = finder.castView(view, R.id.line_phone, "field 'line_phone'");
    view = finder.findRequiredView(source, R.id.total_phone, "field 'total_phone'");
    target.total_phone = finder.castView(view, R.id.total_phone, "field 'total_phone'");
    view = finder.findRequiredView(source, R.id.childCompany, "field 'childCompany'");
    // childCompany is the last field bound; any field added to the activity needs a matching pair
    // here and a matching null in unbind.
    target.childCompany = finder.castView(view, R.id.childCompany, "field 'childCompany'");
  }

  /**
   * Mirrors bind field by field. Nulling only drops the references; listeners set by the activity
   * on these views are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.imageView1 = null;
    target.titleText = null;
    target.userName = null;
    target.phone = null;
    target.username = null;
    target.man = null;
    target.girl = null;
    target.email1 = null;
    target.qq = null;
    target.managerQQ = null;
    target.memberstatus1 = null;
    target.memberstatus2 = null;
    target.registerNumber = null;
    target.leavedate = null;
    target.fleetId = null;
    target.done1 = null;
    target.rootLin = null;
    target.root = null;
    target.title = null;
    target.line_phone = null;
    target.total_phone = null;
    target.childCompany = null;
  }
}
