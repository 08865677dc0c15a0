/*
 * Binds the fifteen view fields of OrderDetailsActivity to views found by id in the source and
 * clears them all in reset. Each field takes two calls: findRequiredView looks up the id, and
 * castView converts the result to the field's declared type, with the quoted description naming
 * the field in any error.
 */
package com.lanlanex.workerclient;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class OrderDetailsActivity$$ViewInjector<T extends OrderDetailsActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each value is needed only until the cast that
        // follows it.
        View view;
        // The order labels bound here (id, project, duration, price, date) are filled by the
        // activity's initView after the detail request succeeds.
        view = (View) finder.findRequiredView(source, R.id.tv_order_id, "field 'tv_order_id'");
        target.tv_order_id = (TextView) finder.castView(view, R.id.tv_order_id, "field 'tv_order_id'");
        view = (View) finder.findRequiredView(source, R.id.tv_order_pro, "field 'tv_order_pro'");
        target.tv_order_pro = (TextView) finder.castView(view, R.id.tv_order_pro, "field 'tv_order_pro'");
        view = (View) finder.findRequiredView(source, R.id.tv_order_duration, "field 'tv_order_duration'");
        target.tv_order_duration = (TextView) finder.castView(view, R.id.tv_order_duration, "field 'tv_order_duration'");
        view = (View) finder.findRequiredView(source, R.id.tv_order_price, "field 'tv_order_price'");
        target.tv_order_price = (TextView) finder.castView(view, R.id.tv_order_price, "field 'tv_order_price'");
        view = (View) finder.findRequiredView(source, R.id.tv_order_date, "field 'tv_order_date'");
        target.tv_order_date = (TextView) finder.castView(view, R.id.tv_order_date, "field 'tv_order_date'");
        // The only field cast to ImageView; all the others are TextView, so changing a layout
        // element's type means changing its cast here too.
        view = (View) finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
        target.iv_icon = (ImageView) finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
        view = (View) finder.findRequiredView(source, R.id.tv_custom_name, "field 'tv_custom_name'");
        target.tv_custom_name = (TextView) finder.castView(view, R.id.tv_custom_name, "field 'tv_custom_name'");
        view = (View) finder.findRequiredView(source, R.id.tv_custom_sex, "field 'tv_custom_sex'");
        target.tv_custom_sex = (TextView) finder.castView(view, R.id.tv_custom_sex, "field 'tv_custom_sex'");
        view = (View) finder.findRequiredView(source, R.id.tv_custom_age, "field 'tv_custom_age'");
        target.tv_custom_age = (TextView) finder.castView(view, R.id.tv_custom_age, "field 'tv_custom_age'");
        // The field name tv_custon_phone must stay spelled exactly as in the activity, since the
        // assignment refers to the field directly.
        view = (View) finder.findRequiredView(source, R.id.tv_custon_phone, "field 'tv_custon_phone'");
        target.tv_custon_phone = (TextView) finder.castView(view, R.id.tv_custon_phone, "field 'tv_custon_phone'");
        view = (View) finder.findRequiredView(source, R.id.tv_urgency_name, "field 'tv_urgency_name'");
        target.tv_urgency_name = (TextView) finder.castView(view, R.id.tv_urgency_name, "field 'tv_urgency_name'");
        view = (View) finder.findRequiredView(source, R.id.tv_urgency_phone, "field 'tv_urgency_phone'");
        target.tv_urgency_phone = (TextView) finder.castView(view, R.id.tv_urgency_phone, "field 'tv_urgency_phone'");
        view = (View) finder.findRequiredView(source, R.id.tv_remark, "field 'tv_remark'");
        target.tv_remark = (TextView) finder.castView(view, R.id.tv_remark, "field 'tv_remark'");
        // tv_back receives a click listener in the activity, so it must be bound before
        // setListener runs.
        view = (View) finder.findRequiredView(source, R.id.tv_back, "field 'tv_back'");
        target.tv_back = (TextView) finder.castView(view, R.id.tv_back, "field 'tv_back'");
        // Bound last; initView writes the service address into this label.
        view = (View) finder.findRequiredView(source, R.id.tv_order_add, "field 'tv_order_add'");
        target.tv_order_add = (TextView) finder.castView(view, R.id.tv_order_add, "field 'tv_order_add'");
    }

    /**
     * Nulls the same fifteen fields that inject sets; a field added to inject without a matching
     * line here would keep its view after reset.
     */
    @Override
    public void reset(T target) {
        target.tv_order_id = null;
        target.tv_order_pro = null;
        target.tv_order_duration = null;
        target.tv_order_price = null;
        target.tv_order_date = null;
        target.iv_icon = null;
        target.tv_custom_name = null;
        target.tv_custom_sex = null;
        target.tv_custom_age = null;
        target.tv_custon_phone = null;
        target.tv_urgency_name = null;
        target.tv_urgency_phone = null;
        target.tv_remark = null;
        target.tv_back = null;
        target.tv_order_add = null;
    }
}
