/*
 * Binds MainActivity's bottom_bar field to the RadioGroup with id bottom_bar in the source, and
 * reset clears it again; the quoted description names the field if the lookup or cast fails.
 */
package com.lanlanex.workerclient;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

public class MainActivity$$ViewInjector<T extends MainActivity> implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.bottom_bar, "field 'bottom_bar'");
		target.bottom_bar = (RadioGroup) finder.castView(view, R.id.bottom_bar, "field 'bottom_bar'");
	}

	@Override
	public void reset(T target) {
		target.bottom_bar = null;
	}
}
