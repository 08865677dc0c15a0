/*
 * Binds eight views of a RegisterOver screen to its fields and clears them again. inject finds
 * each id in the source, casts the view to the field's declared type and assigns it, and reset
 * sets the same eight fields back to null. The fields stay null until inject has run.
 */
package com.lanlanex.workerclient.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlanex.workerclient.R;

public class RegisterOver$$ViewInjector<T extends com.lanlanex.workerclient.ui.RegisterOver> implements ButterKnife.Injector<T>{
  /**
   * Each view is fetched as required and then cast. The quoted field name is the text of the error
   * raised when an id is missing or the view has the wrong type, so one absent view stops the
   * whole binding.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.bt_card_view, "field 'bt_card_view'");
    target.bt_card_view = (Button) finder.castView(view, R.id.bt_card_view, "field 'bt_card_view'");
    view = (View) finder.findRequiredView(source, R.id.tv_tip_card, "field 'tv_tip_card'");
    target.tv_tip_card = (TextView) finder.castView(view, R.id.tv_tip_card, "field 'tv_tip_card'");
    view = (View) finder.findRequiredView(source, R.id.tv_tip_biye, "field 'tv_tip_biye'");
    target.tv_tip_biye = (TextView) finder.castView(view, R.id.tv_tip_biye, "field 'tv_tip_biye'");
    view = (View) finder.findRequiredView(source, R.id.tv_tip_huli, "field 'tv_tip_huli'");
    target.tv_tip_huli = (TextView) finder.castView(view, R.id.tv_tip_huli, "field 'tv_tip_huli'");
    view = (View) finder.findRequiredView(source, R.id.tv_tip_health, "field 'tv_tip_health'");
    target.tv_tip_health = (TextView) finder.castView(view, R.id.tv_tip_health, "field 'tv_tip_health'");
    view = (View) finder.findRequiredView(source, R.id.tv_back, "field 'tv_back'");
    target.tv_back = (TextView) finder.castView(view, R.id.tv_back, "field 'tv_back'");
    view = (View) finder.findRequiredView(source, R.id.tv_done, "field 'tv_done'");
    target.tv_done = (TextView) finder.castView(view, R.id.tv_done, "field 'tv_done'");
    view = (View) finder.findRequiredView(source, R.id.tv_call_server, "field 'tv_call_server'");
    target.tv_call_server = (TextView) finder.castView(view, R.id.tv_call_server, "field 'tv_call_server'");
  }

  /**
   * Drops the references that inject set, so the target no longer holds these views.
   */
  @Override public void reset(T target) {
    target.bt_card_view = null;
    target.tv_tip_card = null;
    target.tv_tip_biye = null;
    target.tv_tip_huli = null;
    target.tv_tip_health = null;
    target.tv_back = null;
    target.tv_done = null;
    target.tv_call_server = null;
  }
}
