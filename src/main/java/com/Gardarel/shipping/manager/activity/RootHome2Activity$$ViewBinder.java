/*
 * Binds a RootHome2Activity to its layout by looking up each required view in the source by
 * resource id, casting it to the type of the matching field and storing it in that field. Bind
 * fills seventeen fields, which the activity's listeners then read. Unbind nulls the same
 * seventeen fields. Bind must therefore run before the activity touches any of those views.
 */
package com.Gardarel.shipping.manager.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.Gardarel.shipping.manager.R;

/**
 * The bound on T lets this binder fill the fields of RootHome2Activity or of any subclass of it.
 */
public class RootHome2Activity$$ViewBinder<T extends RootHome2Activity>
		implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		// One local View is reused as the temporary for every lookup. Each lookup is followed at
		// once by a cast of that same view into its field.
		View view;
		// findRequiredView fails, naming the description text, when the id is missing from the
		// source layout, rather than leaving the field null.
		view = finder.findRequiredView(source, R.id.shre_lv_item_title,
				"field 'shre_lv_item_title'");
		// castView converts the found view to the field's declared type, such as TextView here. If
		// the layout and the field declaration disagree, it fails with the same description.
		target.shre_lv_item_title = finder.castView(view,
				R.id.shre_lv_item_title, "field 'shre_lv_item_title'");
		view = finder.findRequiredView(source, R.id.shre_lv_item_name,
				"field 'shre_lv_item_name'");
		target.shre_lv_item_name = finder.castView(view,
				R.id.shre_lv_item_name, "field 'shre_lv_item_name'");
		view = finder.findRequiredView(source, R.id.shre_lv_item_plan,
				"field 'shre_lv_item_plan'");
		target.shre_lv_item_plan = finder.castView(view,
				R.id.shre_lv_item_plan, "field 'shre_lv_item_plan'");
		view = finder.findRequiredView(source, R.id.item_expectArrive,
				"field 'item_expectArrive'");
		target.item_expectArrive = finder.castView(view,
				R.id.item_expectArrive, "field 'item_expectArrive'");
		view = finder.findRequiredView(source, R.id.expectArrive,
				"field 'expectArrive'");
		target.expectArrive = finder.castView(view, R.id.expectArrive,
				"field 'expectArrive'");
		view = finder.findRequiredView(source, R.id.item_realArrive,
				"field 'item_realArrive'");
		target.item_realArrive = finder.castView(view, R.id.item_realArrive,
				"field 'item_realArrive'");
		view = finder.findRequiredView(source, R.id.realArrive,
				"field 'realArrive'");
		target.realArrive = finder.castView(view, R.id.realArrive,
				"field 'realArrive'");
		view = finder.findRequiredView(source, R.id.item_expectBerthing,
				"field 'item_expectBerthing'");
		target.item_expectBerthing = finder.castView(view,
				R.id.item_expectBerthing, "field 'item_expectBerthing'");
		view = finder.findRequiredView(source, R.id.expectBerthing,
				"field 'expectBerthing'");
		target.expectBerthing = finder.castView(view, R.id.expectBerthing,
				"field 'expectBerthing'");
		view = finder.findRequiredView(source, R.id.item_realBerthing,
				"field 'item_realBerthing'");
		target.item_realBerthing = finder.castView(view,
				R.id.item_realBerthing, "field 'item_realBerthing'");
		view = finder.findRequiredView(source, R.id.realBerthing,
				"field 'realBerthing'");
		target.realBerthing = finder.castView(view, R.id.realBerthing,
				"field 'realBerthing'");
		view = finder.findRequiredView(source,
				R.id.item_expectUnberthing, "field 'item_expectUnberthing'");
		target.item_expectUnberthing = finder.castView(view,
				R.id.item_expectUnberthing, "field 'item_expectUnberthing'");
		view = finder.findRequiredView(source, R.id.expectUnberthing,
				"field 'expectUnberthing'");
		target.expectUnberthing = finder.castView(view, R.id.expectUnberthing,
				"field 'expectUnberthing'");
		view = finder.findRequiredView(source,
				R.id.item_realUnberthing, "field 'item_realUnberthing'");
		target.item_realUnberthing = finder.castView(view,
				R.id.item_realUnberthing, "field 'item_realUnberthing'");
		view = finder.findRequiredView(source, R.id.realUnberthing,
				"field 'realUnberthing'");
		target.realUnberthing = finder.castView(view, R.id.realUnberthing,
				"field 'realUnberthing'");
		// This field is looked up by the id cc, while the description names the field container,
		// so a failure message points at the field rather than at the id.
		view = finder.findRequiredView(source, R.id.cc,
				"field 'container'");
		target.container = finder.castView(view, R.id.cc, "field 'container'");
		view = finder.findRequiredView(source, R.id.shre_lv_state,
				"field 'shre_lv_state'");
		target.shre_lv_state = finder.castView(view, R.id.shre_lv_state,
				"field 'shre_lv_state'");
	}

	/**
	 * Clearing every bound field lets the activity drop its view references. Any listener that
	 * runs after this and reads one of these fields gets null.
	 */
	@Override
	public void unbind(T target) {
		target.shre_lv_item_title = null;
		target.shre_lv_item_name = null;
		target.shre_lv_item_plan = null;
		target.item_expectArrive = null;
		target.expectArrive = null;
		target.item_realArrive = null;
		target.realArrive = null;
		target.item_expectBerthing = null;
		target.expectBerthing = null;
		target.item_realBerthing = null;
		target.realBerthing = null;
		target.item_expectUnberthing = null;
		target.expectUnberthing = null;
		target.item_realUnberthing = null;
		target.realUnberthing = null;
		target.container = null;
		target.shre_lv_state = null;
	}

}
