/*
 * Binds the seven view fields of an OrderDoingAdapter.ViewHolder to views found by id under a
 * source object, and sets them back to null in reset. The holder's constructor calls
 * ButterKnife.inject, which ends up here, so inject runs once for each newly inflated row.
 */
package com.lanlanex.workerclient.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lanlanex.workerclient.R;

public class OrderDoingAdapter$ViewHolder$$ViewInjector<T extends OrderDoingAdapter.ViewHolder> implements ButterKnife.Injector<T> {

  /**
   * Each field takes the same two steps. findRequiredView fails if the id is absent from the
   * source, and castView fails if the view is not the field's declared type. In either error the
   * quoted string names the field.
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
    // tv_statu
    view = finder.findRequiredView(source, R.id.tv_statu, "field 'tv_statu'");
    target.tv_statu = finder.castView(view, R.id.tv_statu, "field 'tv_statu'");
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
    target.tv_statu = null;
    target.iv_icon = null;
    target.ly_parent = null;
  }
}
