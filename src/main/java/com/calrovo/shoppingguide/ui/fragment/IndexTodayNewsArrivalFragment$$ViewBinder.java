/*
 * Fills the six view fields of the new-arrival fragment from its inflated layout, and clears them
 * again. The fragment runs bind from onCreateView and unbind from onDestroyView, so the fields
 * hold views only between those calls.
 */
package com.calrovo.shoppingguide.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app679515.R;

public class IndexTodayNewsArrivalFragment$$ViewBinder<T extends IndexTodayNewsArrivalFragment>
		implements ButterKnife.ViewBinder<T> {

	/**
	 * Each lookup fails with an error naming the quoted field if the id is missing or the view has
	 * another type. Unlike the category binder, this one binds no order bar and no loading layout.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.recyclerNewsArrival = finder.castView(
				(View) finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerNewsArrival'"),
				R.id.swipe_target, "field 'recyclerNewsArrival'");

		target.mSwipeToLoadLayout = finder.castView(
				(View) finder.findRequiredView(source, R.id.swipeToLoadLayout,
						"field 'mSwipeToLoadLayout'"),
				R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");

		target.imageErrorReminder = finder.castView(
				(View) finder.findRequiredView(source, R.id.image_error_reminder,
						"field 'imageErrorReminder'"),
				R.id.image_error_reminder, "field 'imageErrorReminder'");

		target.tvErrorReminder = finder.castView(
				(View) finder.findRequiredView(source, R.id.tv_error_reminder,
						"field 'tvErrorReminder'"),
				R.id.tv_error_reminder, "field 'tvErrorReminder'");

		target.btnErrorReload = finder.castView(
				(View) finder.findRequiredView(source, R.id.btn_error_reload,
						"field 'btnErrorReload'"),
				R.id.btn_error_reload, "field 'btnErrorReload'");

		target.linearErrorReload = finder.castView(
				(View) finder.findRequiredView(source, R.id.linear_error_reload,
						"field 'linearErrorReload'"),
				R.id.linear_error_reload, "field 'linearErrorReload'");
	}

	/**
	 * Clears the same six fields that bind assigned, in the same order.
	 */
	@Override
	public void unbind(T target) {
		target.recyclerNewsArrival = null;
		target.mSwipeToLoadLayout = null;
		target.imageErrorReminder = null;
		target.tvErrorReminder = null;
		target.btnErrorReload = null;
		target.linearErrorReload = null;
	}
}
