/*
 * Keeper for a static list row bound to a Boolean. The nested Factory inflates
 * abapp_ite_tariff_list_nothing and wraps it in a keeper, bind and unbind pass straight through to
 * ViewKeeper, and NothingActor does nothing on either call.
 */
package biz.melvetia.aui.activate.nothing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import appdata.android.parent.R;

import biz.melvetia.aui.ViewKeeper;
import biz.melvetia.libui.list.android.Fitter;

import butterknife.ButterKnife;

import javax.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

public class NothingKeeper extends ViewKeeper<Boolean> {

    public NothingKeeper(@NotNull View view) {
        super(view, new NothingActor());
        ButterKnife.bind(this, view);
    }

    @Override
    public void bind(Boolean s) {
        super.bind(s);
    }

    @Override
    public void unbind() {
        super.unbind();
    }

    public static class Factory extends Fitter.Fit<Boolean> {
        @NotNull
        @Override
        public Fitter.Binder<Boolean> create(@Nullable ViewGroup parent) {
            View v = LayoutInflater.from(
                    parent.getContext()).inflate(
                    R.layout.abapp_ite_tariff_list_nothing,
                    parent,
                    false);

            return new NothingKeeper(v);
        }
    }
}
