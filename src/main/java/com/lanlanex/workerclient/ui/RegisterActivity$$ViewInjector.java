/*
 * Binds the nine view fields of a RegisterActivity to the views that carry the matching ids, and
 * clears them again. inject finds each id in the given source through the Finder, casts the view
 * to the field's type and assigns it. reset sets the same nine fields back to null.
 */
package com.lanlanex.workerclient.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlanex.workerclient.R;

public class RegisterActivity$$ViewInjector<T extends RegisterActivity> implements ButterKnife.Injector<T> {
  /**
   * Lookups run in field order, and each description string names its field in the error raised
   * when a view is missing or has the wrong type. If one lookup fails, the fields assigned before
   * it stay set and the later ones stay unassigned.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = (EditText) finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = (View) finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = (EditText) finder.castView(view, R.id.et_code, "field 'et_code'");
    view = (View) finder.findRequiredView(source, R.id.et_pwd_one, "field 'et_pwd_one'");
    target.et_pwd_one = (EditText) finder.castView(view, R.id.et_pwd_one, "field 'et_pwd_one'");
    view = (View) finder.findRequiredView(source, R.id.et_pwd_two, "field 'et_pwd_two'");
    target.et_pwd_two = (EditText) finder.castView(view, R.id.et_pwd_two, "field 'et_pwd_two'");
    view = (View) finder.findRequiredView(source, R.id.cb_user_agreement, "field 'cb_user_agreement'");
    target.cb_user_agreement = (CheckBox) finder.castView(view, R.id.cb_user_agreement, "field 'cb_user_agreement'");
    view = (View) finder.findRequiredView(source, R.id.tv_regist, "field 'tv_regist'");
    target.tv_regist = (TextView) finder.castView(view, R.id.tv_regist, "field 'tv_regist'");
    view = (View) finder.findRequiredView(source, R.id.tv_call_server, "field 'tv_call_server'");
    target.tv_call_server = (TextView) finder.castView(view, R.id.tv_call_server, "field 'tv_call_server'");
    view = (View) finder.findRequiredView(source, R.id.tv_back, "field 'tv_back'");
    target.tv_back = (TextView) finder.castView(view, R.id.tv_back, "field 'tv_back'");
    view = (View) finder.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code'");
    target.tv_send_code = (TextView) finder.castView(view, R.id.tv_send_code, "field 'tv_send_code'");
  }

  /**
   * Nulls exactly the fields that inject assigns, so the activity keeps no view references
   * afterwards. A field added to inject must also be cleared here.
   */
  @Override public void reset(T target) {
    target.et_phone = null;
    target.et_code = null;
    target.et_pwd_one = null;
    target.et_pwd_two = null;
    target.cb_user_agreement = null;
    target.tv_regist = null;
    target.tv_call_server = null;
    target.tv_back = null;
    target.tv_send_code = null;
  }
}
