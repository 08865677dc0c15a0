/*
 * Binds MyOrderFragment's list, radio group and three radio buttons to their views by id through
 * ButterKnife. inject looks up each id in source, casts the view to the field's type and stores
 * it. reset sets all five fields back to null so the fragment no longer holds the views.
 */
package com.lanlanex.workerclient.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lanlanex.workerclient.R;

public class MyOrderFragment$$ViewInjector<T extends com.lanlanex.workerclient.fragment.MyOrderFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // source, so a layout missing any of these ids stops injection.
        view = finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'");
        target.lv_list = finder.castView(view, R.id.lv_list, "field 'lv_list'");
        view = finder.findRequiredView(source, R.id.rg_group, "field 'rg_group'");
        target.rg_group = finder.castView(view, R.id.rg_group, "field 'rg_group'");
        view = finder.findRequiredView(source, R.id.rb_none, "field 'rb_none'");
        target.rb_none = finder.castView(view, R.id.rb_none, "field 'rb_none'");
        view = finder.findRequiredView(source, R.id.rb_mine, "field 'rb_mine'");
        target.rb_mine = finder.castView(view, R.id.rb_mine, "field 'rb_mine'");
        view = finder.findRequiredView(source, R.id.rb_hitory, "field 'rb_hitory'");
        target.rb_hitory = finder.castView(view, R.id.rb_hitory, "field 'rb_hitory'");
    }

    @Override public void reset(T target) {
        target.lv_list = null;
        target.rg_group = null;
        target.rb_none = null;
        target.rb_mine = null;
        target.rb_hitory = null;
    }
}
