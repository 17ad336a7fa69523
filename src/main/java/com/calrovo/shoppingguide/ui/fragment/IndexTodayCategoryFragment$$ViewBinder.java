/*
 * Copies eight views of the category fragment's inflated layout into its annotated fields, and
 * clears them again. bind looks up each id under source, casts the view to the field's type and
 * assigns it. unbind sets the same eight fields to null. The fields therefore hold views only
 * between these two calls, and bind must run before any of them is read.
 */
package com.calrovo.shoppingguide.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app679515.R;

public class IndexTodayCategoryFragment$$ViewBinder<T extends IndexTodayCategoryFragment>
		implements ButterKnife.ViewBinder<T> {

	/**
	 * findRequiredView fails with an error naming the quoted field if the id is absent from
	 * source. castView does the same if the view's type does not match the field. A layout missing
	 * any one of these ids therefore stops the bind at that field, and the later fields stay
	 * unset.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.recyclerGoodsList = finder.castView((View) finder
				.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'"),
				R.id.swipe_target, "field 'recyclerGoodsList'");

		target.mSwipeToLoadLayout = finder.castView(
				(View) finder.findRequiredView(source, R.id.swipeToLoadLayout,
						"field 'mSwipeToLoadLayout'"),
				R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");

		target.orderView = finder.castView((View) finder.findRequiredView(
				source, R.id.order_view_today_category, "field 'orderView'"),
				R.id.order_view_today_category, "field 'orderView'");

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

		target.linearLoading = finder.castView(
				(View) finder.findRequiredView(source, R.id.linear_loading,
						"field 'linearLoading'"),
				R.id.linear_loading, "field 'linearLoading'");
	}

	/**
	 * Nulls the same eight fields that bind assigned, so the fragment keeps no reference to a
	 * destroyed view tree. The fragment reaches this through ButterKnife.unbind in onDestroyView.
	 */
	@Override
	public void unbind(T target) {
		target.recyclerGoodsList = null;
		target.mSwipeToLoadLayout = null;
		target.orderView = null;
		target.imageErrorReminder = null;
		target.tvErrorReminder = null;
		target.btnErrorReload = null;
		target.linearErrorReload = null;
		target.linearLoading = null;
	}

}
