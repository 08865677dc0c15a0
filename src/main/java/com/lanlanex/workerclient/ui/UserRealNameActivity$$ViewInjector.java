/*
 * Binds et_content, tv_back and tv_save of a UserRealNameActivity to their views in the given
 * source, and fails if any id is missing. reset sets all three fields back to null.
 */
package com.lanlanex.workerclient.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlanex.workerclient.R;

public class UserRealNameActivity$$ViewInjector<T extends UserRealNameActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tv_back'");
    target.tv_back = finder.castView(view, R.id.tv_back, "field 'tv_back'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save'");
    target.tv_save = finder.castView(view, R.id.tv_save, "field 'tv_save'");
  }

  @Override public void reset(T target) {
    target.et_content = null;
    target.tv_back = null;
    target.tv_save = null;
  }
}
