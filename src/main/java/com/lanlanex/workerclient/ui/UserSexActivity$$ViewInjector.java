/*
 * Binds the six views of UserSexActivity's layout onto the activity's fields when
 * ButterKnife.inject runs, and clears them again on reset. Each field is looked up by its resource
 * id as a required view, then cast to the field's declared type, so a layout that lacks one of
 * these ids or holds a different widget type fails during injection.
 */
package com.lanlanex.workerclient.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlanex.workerclient.R;

public class UserSexActivity$$ViewInjector<T extends UserSexActivity> implements ButterKnife.Injector<T> {
  /**
   * The quoted string only describes the field in the error raised when a lookup or cast fails;
   * the six steps do not depend on each other.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_man_select, "field 'iv_man_select'");
    target.iv_man_select = finder.castView(view, R.id.iv_man_select, "field 'iv_man_select'");
    view = finder.findRequiredView(source, R.id.iv_woman_select, "field 'iv_woman_select'");
    target.iv_woman_select = finder.castView(view, R.id.iv_woman_select, "field 'iv_woman_select'");
    view = finder.findRequiredView(source, R.id.ry_man, "field 'ry_man'");
    target.ry_man = finder.castView(view, R.id.ry_man, "field 'ry_man'");
    view = finder.findRequiredView(source, R.id.ry_woman, "field 'ry_woman'");
    target.ry_woman = finder.castView(view, R.id.ry_woman, "field 'ry_woman'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save'");
    target.tv_save = finder.castView(view, R.id.tv_save, "field 'tv_save'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tv_back'");
    target.tv_back = finder.castView(view, R.id.tv_back, "field 'tv_back'");
  }

  /**
   * Drops every bound reference so the activity no longer holds the views; the fields must not be
   * read again until inject runs.
   */
  @Override public void reset(T target) {
    target.iv_man_select = null;
    target.iv_woman_select = null;
    target.ry_man = null;
    target.ry_woman = null;
    target.tv_save = null;
    target.tv_back = null;
  }
}
