/*
 * Binds the two view fields of EarningsActivity to views found by id in the given source, casting
 * each to its field type, and reset sets both fields back to null so the activity no longer holds
 * the views.
 */
package com.lanlanex.workerclient;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class EarningsActivity$$ViewInjector<T extends EarningsActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'");
        target.lv_list = (ListView) finder.castView(view, R.id.lv_list, "field 'lv_list'");
        view = (View) finder.findRequiredView(source, R.id.tv_back, "field 'tv_back'");
        target.tv_back = (TextView) finder.castView(view, R.id.tv_back, "field 'tv_back'");
    }

    @Override
    public void reset(T target) {
        target.lv_list = null;
        target.tv_back = null;
    }
}
