/*
 * Binds ten views from the inflated layout into the matching fields of a WorderCenterFragment and
 * clears them again. inject must run on the fragment's root view before any field is used, and
 * reset undoes it.
 */
package com.lanlanex.workerclient.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlanex.workerclient.R;

public class WorderCenterFragment$$ViewInjector<T extends com.lanlanex.workerclient.fragment.WorderCenterFragment> implements ButterKnife.Injector<T> {

    /**
     * Looks up each id in the source view with findRequiredView, which makes ButterKnife throw
     * when the id is missing, quoting the field name string. castView then converts the view to
     * the field's declared type. Fields are filled in a fixed order, one per layout id.
     */
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bt_exit, "field 'bt_exit'");
        target.bt_exit = finder.castView(view, R.id.bt_exit, "field 'bt_exit'");

        view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
        target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");

        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");

        view = finder.findRequiredView(source, R.id.tv_working_duration, "field 'tv_working_duration'");
        target.tv_working_duration = finder.castView(view, R.id.tv_working_duration, "field 'tv_working_duration'");

        view = finder.findRequiredView(source, R.id.tv_work_count, "field 'tv_work_count'");
        target.tv_work_count = finder.castView(view, R.id.tv_work_count, "field 'tv_work_count'");

        view = finder.findRequiredView(source, R.id.tv_clock, "field 'tv_clock'");
        target.tv_clock = finder.castView(view, R.id.tv_clock, "field 'tv_clock'");

        view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
        target.tv_version = finder.castView(view, R.id.tv_version, "field 'tv_version'");

        view = finder.findRequiredView(source, R.id.ry_earnings, "field 'ry_earnings'");
        target.ry_earnings = finder.castView(view, R.id.ry_earnings, "field 'ry_earnings'");

        view = finder.findRequiredView(source, R.id.ry_version, "field 'ry_version'");
        target.ry_version = finder.castView(view, R.id.ry_version, "field 'ry_version'");

        view = finder.findRequiredView(source, R.id.tv_info, "field 'tv_info'");
        target.tv_info = finder.castView(view, R.id.tv_info, "field 'tv_info'");
    }

    /**
     * Sets all ten fields injected above back to null, so the fragment no longer holds references
     * to the old view tree.
     */
    @Override public void reset(T target) {
        target.bt_exit = null;
        target.iv_head = null;
        target.tv_name = null;
        target.tv_working_duration = null;
        target.tv_work_count = null;
        target.tv_clock = null;
        target.tv_version = null;
        target.ry_earnings = null;
        target.ry_version = null;
        target.tv_info = null;
    }
}
