/*
 * Holds one footer row: the inflated view, its label TextView bound by ButterKnife, and its own
 * FooterActor, which is passed to the ViewKeeper base. Factory inflates the footer layout against
 * the parent without attaching it, and the resulting keeper binds StateWrapper items. The actor
 * then writes the label through setTextProperties.
 */
package biz.melvetia.aui.central.home.footer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import appdata.android.parent.R;

import biz.melvetia.aui.ViewKeeper;
import biz.melvetia.libui.list.android.Fitter;

import butterknife.Bind;
import butterknife.ButterKnife;

import javax.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

public class FooterKeeper extends ViewKeeper<FooterHelper.StateWrapper> {

	@Bind(R.id.ad_ite_txt_label) TextView text;

	public FooterKeeper(View v) {
		super(v, new FooterActor());

		ButterKnife.bind(this, v);
	}

	@Override
	public void bind(FooterHelper.StateWrapper s) {
		super.bind(s);
	}

	@Override
	public void unbind() {
		super.unbind();
	}

	void setTextProperties(CharSequence value) {
		text.setText(value);
	}

	public static class Factory extends Fitter.Fit<FooterHelper.StateWrapper> {
		@NotNull
		@Override
		public Fitter.Binder<FooterHelper.StateWrapper> create(@Nullable ViewGroup parent) {
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.aui_central_home_apps_footer, parent, false);
			return new FooterKeeper(v);
		}
	}
}
