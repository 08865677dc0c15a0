/*
 * Binds the payment screen's six views into PayCashActivity's fields and nulls them in reset. Each
 * id is looked up in source as a required view and cast to the field's declared type.
 */
package com.lanlanex.workerclient;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PayCashActivity$$ViewInjector<T extends PayCashActivity> implements ButterKnife.Injector<T> {
  /**
   * Runs in PayCashActivity.onCreate after setContentView; et_remark is cast to TextView here,
   * matching the field's declared type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_paymoney, "field 'tv_paymoney'");
    target.tv_paymoney = (TextView) finder.castView(view, R.id.tv_paymoney, "field 'tv_paymoney'");
    view = (View) finder.findRequiredView(source, R.id.et_do_pay, "field 'et_do_pay'");
    target.et_do_pay = (EditText) finder.castView(view, R.id.et_do_pay, "field 'et_do_pay'");
    view = (View) finder.findRequiredView(source, R.id.rb_group, "field 'rb_group'");
    target.rb_group = (RadioGroup) finder.castView(view, R.id.rb_group, "field 'rb_group'");
    view = (View) finder.findRequiredView(source, R.id.et_remark, "field 'et_remark'");
    target.et_remark = (TextView) finder.castView(view, R.id.et_remark, "field 'et_remark'");
    view = (View) finder.findRequiredView(source, R.id.bt_pay, "field 'bt_pay'");
    target.bt_pay = (Button) finder.castView(view, R.id.bt_pay, "field 'bt_pay'");
    view = (View) finder.findRequiredView(source, R.id.tv_back, "field 'tv_back'");
    target.tv_back = (TextView) finder.castView(view, R.id.tv_back, "field 'tv_back'");
  }

  /**
   * Clears all six references so the activity no longer holds the layout's views.
   */
  @Override public void reset(T target) {
    target.tv_paymoney = null;
    target.et_do_pay = null;
    target.rb_group = null;
    target.et_remark = null;
    target.bt_pay = null;
    target.tv_back = null;
  }
}
