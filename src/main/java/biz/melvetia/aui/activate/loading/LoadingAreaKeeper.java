/*
 * Holds the inflated loading layout and its progress wheel for a row driven by
 * ActivateAreaStore.State, and hands state changes to a LoadingAreaActor. The nested Factory
 * inflates aui_inc_loading and wraps it in a keeper, which is how Fitter obtains a binder for this
 * row.
 */
package biz.melvetia.aui.activate.loading;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import appdata.android.app.widget.progresswheel.ProgressWheel;
import appdata.android.parent.R;

import biz.melvetia.aui.ViewKeeper;
import biz.melvetia.aui.activate.ActivateAreaStore;
import biz.melvetia.libui.list.android.Fitter;

import butterknife.Bind;
import butterknife.ButterKnife;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LoadingAreaKeeper extends ViewKeeper<ActivateAreaStore.State> {
    @Bind(R.id.progress_wheel)
    ProgressWheel progressWheel;

    public LoadingAreaKeeper(@NotNull View view) {
        super(view, new LoadingAreaActor());
        // Fills progressWheel from the view; the actor reads this field on every actOn.
        ButterKnife.bind(this, view);
    }

    public static class Factory extends Fitter.Fit<ActivateAreaStore.State> {
        @NotNull
        @Override
        public Fitter.Binder<ActivateAreaStore.State> create(@Nullable ViewGroup parent) {
            View v = LayoutInflater.from(
                    parent.getContext()).inflate(
                    R.layout.aui_inc_loading,
                    parent,
                    false
            );
            return new LoadingAreaKeeper(v);
        }
    }
}
