package biz.melvetia.aui.activate.nothing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import appdata.android.parent.R;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.ViewKeeper;
import biz.melvetia.libui.list.android.Fitter;

import javax.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

/**
 * Row inflated from abapp_ite_tariff_list_help. While bound, a click on its help icon posts
 * HelperIconActions.Clicked.
 */
public class HelpIconKeeper extends ViewKeeper<Boolean> {

    private final Dispatcher dispatcher;
    private final View helpIcon;

    public HelpIconKeeper(Dispatcher dispatcher, @NotNull View view) {
        super(view, new HelpIconActor());
        this.dispatcher = dispatcher;
        this.helpIcon = view.findViewById(R.id.help_icon);
    }

    View.OnClickListener onHelpClick = new View.OnClickListener() {
        @Override public void onClick(View v) {
            dispatcher.post(new HelperIconActions.Clicked());
        }
    };

    @Override
    public void bind(Boolean s) {
        super.bind(s);
        helpIcon.setOnClickListener(onHelpClick);
    }

    @Override
    public void unbind() {
        helpIcon.setOnClickListener(null);
        super.unbind();
    }

    public static class Factory extends Fitter.Fit<Boolean> {
        private final Dispatcher dispatcher;

        public Factory(Dispatcher dispatcher) {
            this.dispatcher = dispatcher;
        }

        @NotNull
        @Override
        public Fitter.Binder<Boolean> create(@Nullable ViewGroup parent) {
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.abapp_ite_tariff_list_help, parent, false);
            return new HelpIconKeeper(dispatcher, v);
        }
    }
}
