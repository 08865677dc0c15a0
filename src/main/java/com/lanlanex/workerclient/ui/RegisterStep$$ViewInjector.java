/*
 * Binds RegisterStep's eight view fields to views in its layout: inject looks up each id through
 * the Finder and casts the view into the matching field, and reset sets the same eight fields back
 * to null. Both methods must stay in step with the @InjectView fields, because every field set in
 * one is cleared in the other.
 */
package com.lanlanex.workerclient.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlanex.workerclient.R;

public class RegisterStep$$ViewInjector<T extends RegisterStep> implements ButterKnife.Injector<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id fails with the quoted field name as its
   * description instead of leaving the field null. castView then converts the view to the field's
   * declared type, for example EditText for et_name.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_step, "field 'tv_step'");
    target.tv_step = finder.castView(view, R.id.tv_step, "field 'tv_step'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.rg_group, "field 'rg_group'");
    target.rg_group = finder.castView(view, R.id.rg_group, "field 'rg_group'");
    view = finder.findRequiredView(source, R.id.et_card, "field 'et_card'");
    target.et_card = finder.castView(view, R.id.et_card, "field 'et_card'");
    view = finder.findRequiredView(source, R.id.tv_server_area, "field 'tv_server_area'");
    target.tv_server_area = finder.castView(view, R.id.tv_server_area, "field 'tv_server_area'");
    view = finder.findRequiredView(source, R.id.tv_server_pro, "field 'tv_server_pro'");
    target.tv_server_pro = finder.castView(view, R.id.tv_server_pro, "field 'tv_server_pro'");
    view = finder.findRequiredView(source, R.id.tv_call_server, "field 'tv_call_server'");
    target.tv_call_server = finder.castView(view, R.id.tv_call_server, "field 'tv_call_server'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tv_back'");
    target.tv_back = finder.castView(view, R.id.tv_back, "field 'tv_back'");
  }

  @Override public void reset(T target) {
    target.tv_step = null;
    target.et_name = null;
    target.rg_group = null;
    target.et_card = null;
    target.tv_server_area = null;
    target.tv_server_pro = null;
    target.tv_call_server = null;
    target.tv_back = null;
  }
}
