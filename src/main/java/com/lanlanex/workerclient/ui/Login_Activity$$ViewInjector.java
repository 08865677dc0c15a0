/*
 * Binds the six login-screen widgets onto a Login_Activity and clears them again.
 * ButterKnife.inject(this) in Login_Activity's onCreate reaches inject. inject finds each view in
 * source by its resource id, requires it to exist and casts it to the field's type. reset nulls
 * the same six fields.
 */
package com.lanlanex.workerclient.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.lanlanex.workerclient.R;

public class Login_Activity$$ViewInjector<T extends Login_Activity> implements ButterKnife.Injector<T>{

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting the field name, when the id is absent from the layout, so
    // every id bound here must exist in activity_login.
    view = finder.findRequiredView(source, R.id.bt_login, "field 'bt_login'");
    target.bt_login = finder.castView(view, R.id.bt_login, "field 'bt_login'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd'");
    target.et_pwd = finder.castView(view, R.id.et_pwd, "field 'et_pwd'");
    view = finder.findRequiredView(source, R.id.cb_remember, "field 'cb_remember'");
    target.cb_remember = finder.castView(view, R.id.cb_remember, "field 'cb_remember'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.tv_join, "field 'tv_join'");
    target.tv_join = finder.castView(view, R.id.tv_join, "field 'tv_join'");
  }

  @Override public void reset(T target) {
    target.bt_login = null;
    target.et_phone = null;
    target.et_pwd = null;
    target.cb_remember = null;
    target.iv_head = null;
    target.tv_join = null;
  }
}
