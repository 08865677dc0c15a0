/*
 * Binds the views of OrderDoingDetailsActivity's layout to its annotated fields, and clears them
 * again. ButterKnife calls inject once the content view is set. inject finds each field by its
 * resource id and casts the view to the field's declared type. reset sets the same fields back to
 * null so the activity stops holding views. Both methods must cover the same set of fields, or
 * some references are either never filled or left behind.
 */
package com.lanlanex.workerclient;

import android.view.View;

import butterknife.ButterKnife;

/**
 * The type parameter lets the injector serve the activity or any subclass of it, since every field
 * is reached through T.
 */
public class OrderDoingDetailsActivity$$ViewInjector<T extends com.lanlanex.workerclient.OrderDoingDetailsActivity> implements ButterKnife.Injector<T> {
  /**
   * Looks up each field from source through finder, so the same code can search an Activity, a
   * View or a Dialog. A missing id stops injection with an exception that names the field. A
   * layout lacking one of these ids therefore fails here, not later with a null field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each binding is a find-then-cast pair. The description string only appears in the error text
    // when the view is absent or has the wrong type, so it should match the field name.
    view = finder.findRequiredView(source, R.id.tv_action, "field 'tv_action'");
    target.tv_action = finder.castView(view, R.id.tv_action, "field 'tv_action'");
    view = finder.findRequiredView(source, R.id.ry_work_time, "field 'ry_work_time'");
    target.ry_work_time = finder.castView(view, R.id.ry_work_time, "field 'ry_work_time'");
    view = finder.findRequiredView(source, R.id.ry_work_nomal, "field 'ry_work_nomal'");
    target.ry_work_nomal = finder.castView(view, R.id.ry_work_nomal, "field 'ry_work_nomal'");
    view = finder.findRequiredView(source, R.id.tv_order_id, "field 'tv_order_id'");
    target.tv_order_id = finder.castView(view, R.id.tv_order_id, "field 'tv_order_id'");
    view = finder.findRequiredView(source, R.id.tv_order_pro, "field 'tv_order_pro'");
    target.tv_order_pro = finder.castView(view, R.id.tv_order_pro, "field 'tv_order_pro'");
    view = finder.findRequiredView(source, R.id.tv_order_duration, "field 'tv_order_duration'");
    target.tv_order_duration = finder.castView(view, R.id.tv_order_duration, "field 'tv_order_duration'");
    view = finder.findRequiredView(source, R.id.tv_order_price, "field 'tv_order_price'");
    target.tv_order_price = finder.castView(view, R.id.tv_order_price, "field 'tv_order_price'");
    view = finder.findRequiredView(source, R.id.tv_order_date, "field 'tv_order_date'");
    target.tv_order_date = finder.castView(view, R.id.tv_order_date, "field 'tv_order_date'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
    view = finder.findRequiredView(source, R.id.tv_custom_name, "field 'tv_custom_name'");
    target.tv_custom_name = finder.castView(view, R.id.tv_custom_name, "field 'tv_custom_name'");
    view = finder.findRequiredView(source, R.id.tv_custom_sex, "field 'tv_custom_sex'");
    target.tv_custom_sex = finder.castView(view, R.id.tv_custom_sex, "field 'tv_custom_sex'");
    view = finder.findRequiredView(source, R.id.tv_custom_age, "field 'tv_custom_age'");
    target.tv_custom_age = finder.castView(view, R.id.tv_custom_age, "field 'tv_custom_age'");
    // The field is assigned by name, so tv_custon_phone must match the activity's field spelling
    // exactly.
    view = finder.findRequiredView(source, R.id.tv_custon_phone, "field 'tv_custon_phone'");
    target.tv_custon_phone = finder.castView(view, R.id.tv_custon_phone, "field 'tv_custon_phone'");
    view = finder.findRequiredView(source, R.id.tv_urgency_name, "field 'tv_urgency_name'");
    target.tv_urgency_name = finder.castView(view, R.id.tv_urgency_name, "field 'tv_urgency_name'");
    view = finder.findRequiredView(source, R.id.tv_urgency_phone, "field 'tv_urgency_phone'");
    target.tv_urgency_phone = finder.castView(view, R.id.tv_urgency_phone, "field 'tv_urgency_phone'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tv_remark'");
    target.tv_remark = finder.castView(view, R.id.tv_remark, "field 'tv_remark'");
    view = finder.findRequiredView(source, R.id.tv_clock, "field 'tv_clock'");
    target.tv_clock = finder.castView(view, R.id.tv_clock, "field 'tv_clock'");
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tv_finish'");
    target.tv_finish = finder.castView(view, R.id.tv_finish, "field 'tv_finish'");
    view = finder.findRequiredView(source, R.id.tv_dial, "field 'tv_dial'");
    target.tv_dial = finder.castView(view, R.id.tv_dial, "field 'tv_dial'");
    view = finder.findRequiredView(source, R.id.ry_to_pay, "field 'ry_to_pay'");
    target.ry_to_pay = finder.castView(view, R.id.ry_to_pay, "field 'ry_to_pay'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tv_pay'");
    target.tv_pay = finder.castView(view, R.id.tv_pay, "field 'tv_pay'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tv_back'");
    target.tv_back = finder.castView(view, R.id.tv_back, "field 'tv_back'");
    view = finder.findRequiredView(source, R.id.tv_order_add, "field 'tv_order_add'");
    target.tv_order_add = finder.castView(view, R.id.tv_order_add, "field 'tv_order_add'");
  }

  /**
   * Drops every reference set by inject, field for field, so the views can be collected once the
   * activity is done with them. Any field read after reset yields null.
   */
  @Override public void reset(T target) {
    target.tv_action = null;
    target.ry_work_time = null;
    target.ry_work_nomal = null;
    target.tv_order_id = null;
    target.tv_order_pro = null;
    target.tv_order_duration = null;
    target.tv_order_price = null;
    target.tv_order_date = null;
    target.iv_icon = null;
    target.tv_custom_name = null;
    target.tv_custom_sex = null;
    target.tv_custom_age = null;
    target.tv_custon_phone = null;
    target.tv_urgency_name = null;
    target.tv_urgency_phone = null;
    target.tv_remark = null;
    target.tv_clock = null;
    target.tv_finish = null;
    target.tv_dial = null;
    target.ry_to_pay = null;
    target.tv_pay = null;
    target.tv_back = null;
    target.tv_order_add = null;
  }
}
