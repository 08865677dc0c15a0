/*
 * Binds the six view fields of an OrderFinishAdapter.ViewHolder to views found by id under a
 * source object, and nulls them in reset. It uses the same fields as OrderDoingAdapter's holder
 * except tv_statu.
 */
package com.lanlanex.workerclient.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lanlanex.workerclient.R;

public class OrderFinishAdapter$ViewHolder$$ViewInjector<T extends OrderFinishAdapter.ViewHolder> implements ButterKnife.Injector<T> {

  /**
   * The lookups run in order, and each is required. A missing id or a view of the wrong type fails
   * at that field, with the quoted name in the message, so the fields after it stay unset.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // tv_name
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    // tv_date
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    // tv_address
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    // tv_phone
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    // iv_icon
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
    // ly_parent
    view = finder.findRequiredView(source, R.id.ly_parent, "field 'ly_parent'");
    target.ly_parent = finder.castView(view, R.id.ly_parent, "field 'ly_parent'");
  }

  @Override public void reset(T target) {

    target.tv_name = null;
    target.tv_date = null;
    target.tv_address = null;
    target.tv_phone = null;
    target.iv_icon = null;
    target.ly_parent = null;
  }
}
