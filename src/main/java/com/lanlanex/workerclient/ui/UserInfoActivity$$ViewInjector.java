/*
 * Binds the views of the user-info screen to the matching fields of a UserInfoActivity. inject
 * looks each resource id up in the given source, casts the found view to the field's type and
 * stores it. reset clears the same eleven fields. The activity calls ButterKnife.inject(this)
 * right after setting its layout, and that call is what runs inject with the activity as target.
 */
package com.lanlanex.workerclient.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlanex.workerclient.R;

public class UserInfoActivity$$ViewInjector<T extends UserInfoActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup uses findRequiredView, so a layout without any of these ids makes injection fail
   * rather than leave a field null. The description string names the field in that failure
   * message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ry_header, "field 'ry_header'");
    target.ry_header = finder.castView(view, R.id.ry_header, "field 'ry_header'");
    view = finder.findRequiredView(source, R.id.ry_name, "field 'ry_name'");
    target.ry_name = finder.castView(view, R.id.ry_name, "field 'ry_name'");
    view = finder.findRequiredView(source, R.id.ry_sex, "field 'ry_sex'");
    target.ry_sex = finder.castView(view, R.id.ry_sex, "field 'ry_sex'");
    view = finder.findRequiredView(source, R.id.ry_area, "field 'ry_area'");
    target.ry_area = finder.castView(view, R.id.ry_area, "field 'ry_area'");
    view = finder.findRequiredView(source, R.id.ry_project, "field 'ry_project'");
    target.ry_project = finder.castView(view, R.id.ry_project, "field 'ry_project'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tv_back'");
    target.tv_back = finder.castView(view, R.id.tv_back, "field 'tv_back'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
    target.tv_sex = finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tv_area'");
    target.tv_area = finder.castView(view, R.id.tv_area, "field 'tv_area'");
    view = finder.findRequiredView(source, R.id.tv_project, "field 'tv_project'");
    target.tv_project = finder.castView(view, R.id.tv_project, "field 'tv_project'");
  }

  /**
   * Nulls every field that inject set, so the target no longer holds references to the views after
   * reset.
   */
  @Override public void reset(T target) {
    target.ry_header = null;
    target.ry_name = null;
    target.ry_sex = null;
    target.ry_area = null;
    target.ry_project = null;
    target.iv_head = null;
    target.tv_back = null;
    target.tv_name = null;
    target.tv_sex = null;
    target.tv_area = null;
    target.tv_project = null;
  }
}
