/*
 * Connects each view field of DoingFragment to the view with the matching id inside the layout it
 * is given, and later clears those fields. bind looks up every id through the ButterKnife Finder,
 * casts the found view to the field's declared type and stores it on the target; unbind sets the
 * same fields back to null. DoingFragment calls ButterKnife.bind after inflating or reusing its
 * layout and ButterKnife.unbind in onDestroyView. The fields therefore hold views only between
 * those two calls.
 */
package com.Gardarel.shipping.manager.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.widget.MyRelativeLayout;

/**
 * The type parameter lets the same binder fill a DoingFragment subclass. It writes the fields
 * directly, so they must stay visible to this package and keep the names and types declared in
 * DoingFragment.
 */
public class DoingFragment$$ViewBinder<T extends DoingFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view passed to ButterKnife.bind, and each lookup searches inside it. Every
   * field is required: if an id is absent from the layout, findRequiredView throws, and the string
   * argument names the field in the error. A view removed from shipping_run_set must therefore be
   * removed here too. The steps run top to bottom, so a failure leaves the earlier fields set and
   * the later ones untouched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView1, "field 'imageView1'");
    // castView converts the found View to the type of the field it is assigned to, here a
    // TextView. If the layout puts a different widget class under this id, the cast fails with the
    // same field description.
    target.imageView1 = finder.castView(view, R.id.imageView1, "field 'imageView1'");
    view = finder.findRequiredView(source, R.id.done, "field 'done'");
    target.done = finder.castView(view, R.id.done, "field 'done'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
    target.title_text = finder.castView(view, R.id.title_text, "field 'title_text'");
    view = finder.findRequiredView(source, R.id.port_end_run, "field 'port_end_run'");
    target.port_end_run = finder.castView(view, R.id.port_end_run, "field 'port_end_run'");
    view = finder.findRequiredView(source, R.id.port_end_run_rl, "field 'port_end_run_rl'");
    target.port_end_run_rl = finder.castView(view, R.id.port_end_run_rl, "field 'port_end_run_rl'");
    view = finder.findRequiredView(source, R.id.voyage1, "field 'voyage1'");
    // voyage1 is the only EditText bound here, and DoingFragment hangs the plan popup on its focus
    // changes.
    target.voyage1 = finder.castView(view, R.id.voyage1, "field 'voyage1'");
    view = finder.findRequiredView(source, R.id.portend_time_run, "field 'portend_time_run'");
    target.portend_time_run = finder.castView(view, R.id.portend_time_run, "field 'portend_time_run'");
    view = finder.findRequiredView(source, R.id.portend_time_run_rl, "field 'portend_time_run_rl'");
    target.portend_time_run_rl = finder.castView(view, R.id.portend_time_run_rl, "field 'portend_time_run_rl'");
    view = finder.findRequiredView(source, R.id.port_next, "field 'port_next'");
    target.port_next = finder.castView(view, R.id.port_next, "field 'port_next'");
    view = finder.findRequiredView(source, R.id.toport_sure_run, "field 'toport_sure_run'");
    target.toport_sure_run = finder.castView(view, R.id.toport_sure_run, "field 'toport_sure_run'");
    view = finder.findRequiredView(source, R.id.toport_cancel_run, "field 'toport_cancel_run'");
    target.toport_cancel_run = finder.castView(view, R.id.toport_cancel_run, "field 'toport_cancel_run'");
    view = finder.findRequiredView(source, R.id.toport_run, "field 'toport_run'");
    target.toport_run = finder.castView(view, R.id.toport_run, "field 'toport_run'");
    view = finder.findRequiredView(source, R.id.port_next2, "field 'port_next2'");
    target.port_next2 = finder.castView(view, R.id.port_next2, "field 'port_next2'");
    view = finder.findRequiredView(source, R.id.toport_end_run, "field 'toport_end_run'");
    target.toport_end_run = finder.castView(view, R.id.toport_end_run, "field 'toport_end_run'");
    view = finder.findRequiredView(source, R.id.toport_end_run_rl, "field 'toport_end_run_rl'");
    target.toport_end_run_rl = finder.castView(view, R.id.toport_end_run_rl, "field 'toport_end_run_rl'");
    view = finder.findRequiredView(source, R.id.xiuchuan, "field 'xiuchuan'");
    target.xiuchuan = finder.castView(view, R.id.xiuchuan, "field 'xiuchuan'");
    view = finder.findRequiredView(source, R.id.chaichuan, "field 'chaichuan'");
    target.chaichuan = finder.castView(view, R.id.chaichuan, "field 'chaichuan'");
    view = finder.findRequiredView(source, R.id.baoting_rd, "field 'baoting_rd'");
    target.baoting_rd = finder.castView(view, R.id.baoting_rd, "field 'baoting_rd'");
    view = finder.findRequiredView(source, R.id.zhuanmai_rd, "field 'zhuanmai_rd'");
    target.zhuanmai_rd = finder.castView(view, R.id.zhuanmai_rd, "field 'zhuanmai_rd'");
    view = finder.findRequiredView(source, R.id.renwuanpai_ll, "field 'renwuanpai_ll'");
    target.renwuanpai_ll = finder.castView(view, R.id.renwuanpai_ll, "field 'renwuanpai_ll'");
    view = finder.findRequiredView(source, R.id.portend_sure_rg_run, "field 'portend_sure_rg_run'");
    target.portend_sure_rg_run = finder.castView(view, R.id.portend_sure_rg_run, "field 'portend_sure_rg_run'");
    view = finder.findRequiredView(source, R.id.toport_cancel_next_run, "field 'toport_cancel_next_run'");
    target.toport_cancel_next_run = finder.castView(view, R.id.toport_cancel_next_run, "field 'toport_cancel_next_run'");
    view = finder.findRequiredView(source, R.id.rootlin, "field 'rootlin'");
    target.rootlin = finder.castView(view, R.id.rootlin, "field 'rootlin'");
    view = finder.findRequiredView(source, R.id.btNext, "field 'btNext'");
    target.btNext = finder.castView(view, R.id.btNext, "field 'btNext'");
    view = finder.findRequiredView(source, R.id.portend_no_rd_run, "field 'portend_no_rd_run'");
    target.portend_no_rd_run = finder.castView(view, R.id.portend_no_rd_run, "field 'portend_no_rd_run'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.port, "field 'port'");
    target.port = finder.castView(view, R.id.port, "field 'port'");
    view = finder.findRequiredView(source, R.id.text2, "field 'text2'");
    target.text2 = finder.castView(view, R.id.text2, "field 'text2'");
    view = finder.findRequiredView(source, R.id.text4, "field 'text4'");
    target.text4 = finder.castView(view, R.id.text4, "field 'text4'");
    view = finder.findRequiredView(source, R.id.port_next3, "field 'port_next3'");
    target.port_next3 = finder.castView(view, R.id.port_next3, "field 'port_next3'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.state, "field 'state'");
    target.state = finder.castView(view, R.id.state, "field 'state'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order, so the fragment keeps no view
   * references after its view is destroyed. Code that runs after this must test a field for null
   * before using it.
   */
  @Override public void unbind(T target) {
    target.imageView1 = null;
    target.done = null;
    target.title_text = null;
    target.port_end_run = null;
    target.port_end_run_rl = null;
    target.voyage1 = null;
    target.portend_time_run = null;
    target.portend_time_run_rl = null;
    target.port_next = null;
    target.toport_sure_run = null;
    target.toport_cancel_run = null;
    target.toport_run = null;
    target.port_next2 = null;
    target.toport_end_run = null;
    target.toport_end_run_rl = null;
    target.xiuchuan = null;
    target.chaichuan = null;
    target.baoting_rd = null;
    target.zhuanmai_rd = null;
    target.renwuanpai_ll = null;
    target.portend_sure_rg_run = null;
    target.toport_cancel_next_run = null;
    target.rootlin = null;
    target.btNext = null;
    target.portend_no_rd_run = null;
    target.root = null;
    target.port = null;
    target.text2 = null;
    target.text4 = null;
    target.port_next3 = null;
    target.name = null;
    target.state = null;
  }
}
