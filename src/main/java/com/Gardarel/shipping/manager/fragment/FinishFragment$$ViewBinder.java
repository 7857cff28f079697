/*
 * Connects each view field of the FinishFragment that FinishFragment binds in onCreateView to the
 * view with the matching resource id, and clears those fields again. bind walks the fields in a
 * fixed list: it finds each required view under source by id, casts it to the field's declared
 * type, and stores it on the target. unbind sets the same fields to null. The fragment calls
 * ButterKnife.bind in onCreateView before initView uses any field, and ButterKnife.unbind in
 * onDestroyView, so these fields are only usable between those two calls.
 */
package com.Gardarel.shipping.manager.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.Gardarel.shipping.manager.R;
import com.Gardarel.shipping.manager.widget.MyRelativeLayout;

/**
 * Typed to FinishFragment or a subclass, so every assignment below writes directly into that
 * fragment's package-visible fields with no reflection.
 */
public class FinishFragment$$ViewBinder<T extends com.Gardarel.shipping.manager.fragment.FinishFragment> implements butterknife.ButterKnife.ViewBinder<T> {

  /**
   * Each lookup is required, so one id missing from the inflated layout stops binding with an
   * error that names the field in the quoted description; fields after it stay unset.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The reused local only carries the found view into the cast on the next line; the description
    // string is what an error would show.
    view = finder.findRequiredView(source, R.id.imageView1, "field 'image_View1'");
    // castView takes its target type from the field being assigned, so a layout view of a
    // different class than the field's declared type fails here rather than later in the fragment.
    target.image_View1 = finder.castView(view, R.id.imageView1, "field 'image_View1'");
    view = finder.findRequiredView(source, R.id.done, "field 'done'");
    target.done = finder.castView(view, R.id.done, "field 'done'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
    target.title_text = finder.castView(view, R.id.title_text, "field 'title_text'");
    view = finder.findRequiredView(source, R.id.port_end_norun, "field 'port_end_norun'");
    target.port_end_norun = finder.castView(view, R.id.port_end_norun, "field 'port_end_norun'");
    view = finder.findRequiredView(source, R.id.port_end_norun_rl, "field 'port_end_norun_rl'");
    target.port_end_norun_rl = finder.castView(view, R.id.port_end_norun_rl, "field 'port_end_norun_rl'");
    view = finder.findRequiredView(source, R.id.xiuchuan_norun, "field 'xiuchuan_norun'");
    target.xiuchuan_norun = finder.castView(view, R.id.xiuchuan_norun, "field 'xiuchuan_norun'");
    view = finder.findRequiredView(source, R.id.chaichuan_norun, "field 'chaichuan_norun'");
    target.chaichuan_norun = finder.castView(view, R.id.chaichuan_norun, "field 'chaichuan_norun'");
    view = finder.findRequiredView(source, R.id.baoting_rd_norun, "field 'baoting_rd_norun'");
    target.baoting_rd_norun = finder.castView(view, R.id.baoting_rd_norun, "field 'baoting_rd_norun'");
    view = finder.findRequiredView(source, R.id.zhuanmai_rd_norun, "field 'zhuanmai_rd_norun'");
    target.zhuanmai_rd_norun = finder.castView(view, R.id.zhuanmai_rd_norun, "field 'zhuanmai_rd_norun'");
    view = finder.findRequiredView(source, R.id.portend_time_norun, "field 'portend_time_norun'");
    target.portend_time_norun = finder.castView(view, R.id.portend_time_norun, "field 'portend_time_norun'");
    view = finder.findRequiredView(source, R.id.portend_time_norun_rl, "field 'portend_time_norun_rl'");
    target.portend_time_norun_rl = finder.castView(view, R.id.portend_time_norun_rl, "field 'portend_time_norun_rl'");
    view = finder.findRequiredView(source, R.id.no_g, "field 'no_g'");
    target.no_g = finder.castView(view, R.id.no_g, "field 'no_g'");
    view = finder.findRequiredView(source, R.id.toport_sure_norun, "field 'toport_sure_norun'");
    target.toport_sure_norun = finder.castView(view, R.id.toport_sure_norun, "field 'toport_sure_norun'");
    view = finder.findRequiredView(source, R.id.toport_sure_norun_rg, "field 'toport_sure_norun_rg'");
    target.toport_sure_norun_rg = finder.castView(view, R.id.toport_sure_norun_rg, "field 'toport_sure_norun_rg'");
    view = finder.findRequiredView(source, R.id.xiuchuan_end_norun, "field 'xiuchuan_end_norun'");
    target.xiuchuan_end_norun = finder.castView(view, R.id.xiuchuan_end_norun, "field 'xiuchuan_end_norun'");
    view = finder.findRequiredView(source, R.id.chaichuan_end_norun, "field 'chaichuan_end_norun'");
    target.chaichuan_end_norun = finder.castView(view, R.id.chaichuan_end_norun, "field 'chaichuan_end_norun'");
    view = finder.findRequiredView(source, R.id.baoting_end_rd, "field 'baoting_end_rd'");
    target.baoting_end_rd = finder.castView(view, R.id.baoting_end_rd, "field 'baoting_end_rd'");
    view = finder.findRequiredView(source, R.id.zhuanmai_end_rd, "field 'zhuanmai_end_rd'");
    target.zhuanmai_end_rd = finder.castView(view, R.id.zhuanmai_end_rd, "field 'zhuanmai_end_rd'");
    view = finder.findRequiredView(source, R.id.xiuchuan_end_norun_rg_ll, "field 'xiuchuan_end_norun_rg_ll'");
    target.xiuchuan_end_norun_rg_ll = finder.castView(view, R.id.xiuchuan_end_norun_rg_ll, "field 'xiuchuan_end_norun_rg_ll'");
    view = finder.findRequiredView(source, R.id.portend_repair_rd_norun_rg, "field 'portend_repair_rd_norun_rg'");
    target.portend_repair_rd_norun_rg = finder.castView(view, R.id.portend_repair_rd_norun_rg, "field 'portend_repair_rd_norun_rg'");
    view = finder.findRequiredView(source, R.id.toport_cancel_next_norun, "field 'toport_cancel_next_norun'");
    target.toport_cancel_next_norun = finder.castView(view, R.id.toport_cancel_next_norun, "field 'toport_cancel_next_norun'");
    view = finder.findRequiredView(source, R.id.tt, "field 'tt'");
    target.tt = finder.castView(view, R.id.tt, "field 'tt'");
    view = finder.findRequiredView(source, R.id.rootlin, "field 'rootlin'");
    target.rootlin = finder.castView(view, R.id.rootlin, "field 'rootlin'");
    // The field name and the id differ here: field no_plan_norun is filled from
    // R.id.toport_cancel_norun, and the description uses the field name.
    view = finder.findRequiredView(source, R.id.toport_cancel_norun, "field 'no_plan_norun'");
    target.no_plan_norun = finder.castView(view, R.id.toport_cancel_norun, "field 'no_plan_norun'");
    view = finder.findRequiredView(source, R.id.portend_tear_rd_norun, "field 'portend_tear_rd_norun'");
    target.portend_tear_rd_norun = finder.castView(view, R.id.portend_tear_rd_norun, "field 'portend_tear_rd_norun'");
    // This id comes from the platform's android.R, not the app's R, so the layout must declare
    // that framework id for this lookup to succeed.
    view = finder.findRequiredView(source, android.R.id.candidatesArea, "field 'candidatesArea'");
    target.candidatesArea = finder.castView(view, android.R.id.candidatesArea, "field 'candidatesArea'");
    view = finder.findRequiredView(source, R.id.no_name, "field 'no_name'");
    target.no_name = finder.castView(view, R.id.no_name, "field 'no_name'");
    view = finder.findRequiredView(source, R.id.wrap, "field 'wrap'");
    target.wrap = finder.castView(view, R.id.wrap, "field 'wrap'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.btNext, "field 'btNext'");
    target.btNext = finder.castView(view, R.id.btNext, "field 'btNext'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.state, "field 'state'");
    target.state = finder.castView(view, R.id.state, "field 'state'");
  }

  /**
   * Nulls exactly the fields set in bind, so the fragment keeps no references to destroyed views;
   * any use of these fields after unbind throws a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.image_View1 = null;
    target.done = null;
    target.title_text = null;
    target.port_end_norun = null;
    target.port_end_norun_rl = null;
    target.xiuchuan_norun = null;
    target.chaichuan_norun = null;
    target.baoting_rd_norun = null;
    target.zhuanmai_rd_norun = null;
    target.portend_time_norun = null;
    target.portend_time_norun_rl = null;
    target.no_g = null;
    target.toport_sure_norun = null;
    target.toport_sure_norun_rg = null;
    target.xiuchuan_end_norun = null;
    target.chaichuan_end_norun = null;
    target.baoting_end_rd = null;
    target.zhuanmai_end_rd = null;
    target.xiuchuan_end_norun_rg_ll = null;
    target.portend_repair_rd_norun_rg = null;
    target.toport_cancel_next_norun = null;
    target.tt = null;
    target.rootlin = null;
    target.no_plan_norun = null;
    target.portend_tear_rd_norun = null;
    target.candidatesArea = null;
    target.no_name = null;
    target.wrap = null;
    target.tv2 = null;
    target.btNext = null;
    target.name = null;
    target.state = null;
  }
}
