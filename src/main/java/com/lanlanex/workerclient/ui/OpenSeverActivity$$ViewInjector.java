/*
 * Binds the list, done and back views of OpenSeverActivity by resource id, casting each to its
 * field's type, and reset nulls all three fields. findRequiredView fails, naming the field, when
 * an id is absent.
 */
package com.lanlanex.workerclient.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.lanlanex.workerclient.R;

public class OpenSeverActivity$$ViewInjector<T extends OpenSeverActivity> implements ButterKnife.Injector<T>{

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'");
    target.lv_list = finder.castView(view, R.id.lv_list, "field 'lv_list'");
    view = finder.findRequiredView(source, R.id.tv_done, "field 'tv_done'");
    target.tv_done = finder.castView(view, R.id.tv_done, "field 'tv_done'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tv_back'");
    target.tv_back = finder.castView(view, R.id.tv_back, "field 'tv_back'");
  }

  @Override public void reset(T target) {
    target.lv_list = null;
    target.tv_done = null;
    target.tv_back = null;
  }
}
