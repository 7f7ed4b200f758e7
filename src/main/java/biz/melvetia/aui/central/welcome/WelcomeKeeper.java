/*
 * Holds the welcome view and the Dispatcher passed in, and binds with no state because its type
 * parameter is Void. The nested Factory inflates the onboarding welcome layout under a parent and
 * wraps it in a WelcomeKeeper that shares the factory's Dispatcher. bind and unbind only pass
 * through to ViewKeeper, which is paired with the no-op WelcomeActor.
 */
package biz.melvetia.aui.central.welcome;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import appdata.android.parent.R;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.ViewKeeper;
import biz.melvetia.libui.list.android.Fitter;

import javax.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

public class WelcomeKeeper extends ViewKeeper<Void> {
    public final Dispatcher dispatcher;

    String tocLink;
    String tocText;

    public
    WelcomeKeeper(
            Dispatcher dispatcher,
            View v) {
        super(v, new WelcomeActor());
        this.dispatcher = dispatcher;
    }

    @Override public void bind(Void nullz) {
        // Passes null instead of the argument; with Void the argument can only be null anyway.
        super.bind(null);
    }

    @Override public void unbind() {
        super.unbind();
    }


    public static class Factory extends Fitter.Fit<Void> {
        private final Dispatcher dispatcher;

        public
        Factory(Dispatcher dispatcher) {this.dispatcher = dispatcher;}

        @NotNull @Override
        public Fitter.Binder<Void> create(@Nullable ViewGroup parent) {
            View v = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.aui_onboarding_welcome, parent, false);
            return new WelcomeKeeper(dispatcher, v);
        }
    }


}
