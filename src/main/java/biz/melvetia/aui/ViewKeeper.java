/*
 * Holds a view and passes each bound state to its ViewActor, either at once or after a set delay
 * that folds bursts of binds into one call. unbind cancels any pending call, drops the state and
 * lets the actor clear the view.
 */
package biz.melvetia.aui;

import android.os.Handler;
import android.view.View;

import biz.melvetia.libui.list.android.Fitter;

import com.google.common.base.Optional;

import javax.annotation.Nullable;

public abstract class ViewKeeper<T> extends Fitter.Binder<T> implements Bindable<T> {

    public final View view;
    protected final ViewActor<T, ViewKeeper<T>> actor;
    @Nullable protected T state;
    protected Optional<Integer> delayToTriggerActorInMs = Optional.absent();
    private boolean actorUpdateTriggered = false;

    private final Handler handler = new Handler();

    private final Runnable updateActor = new Runnable() {
        @Override
        public void run() {
            if (state != null && actor != null) actor.actOn(ViewKeeper.this, state);
            actorUpdateTriggered = false;
        }
    };

    public ViewKeeper(final View view, final ViewActor<T, ? extends ViewKeeper<T>> actor) {
        super(view);
        this.view = view;
        this.actor = (ViewActor<T, ViewKeeper<T>>) actor;
    }

    public ViewKeeper(final View view, final ViewActor<T, ? extends ViewKeeper<T>> actor, final int delayToTriggerActorInMs) {
        super(view);
        this.view = view;
        this.actor = (ViewActor<T, ViewKeeper<T>>) actor;
        this.delayToTriggerActorInMs = Optional.of(delayToTriggerActorInMs);
    }

    @Override public void bind(final T s) {
        this.state = s;

        // During a pending delay further binds only replace state, so the runnable applies the
        // latest: with a 200 ms delay, binds at 0 and 50 ms give one actOn at 200 ms with the
        // second state.
        if (delayToTriggerActorInMs.isPresent() && !actorUpdateTriggered) {
            actorUpdateTriggered = true;
            handler.postDelayed(updateActor, delayToTriggerActorInMs.get());
        }
        else if (!delayToTriggerActorInMs.isPresent()) {
            actor.actOn(this, s);
        }
    }

    @Override public void unbind() {
        handler.removeCallbacks(updateActor);

        actorUpdateTriggered = false;
        state = null;

        actor.actOff(this);
    }

}
