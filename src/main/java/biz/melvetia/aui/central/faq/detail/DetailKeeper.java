/*
 * Holds the FAQ detail layout's header and content views and renders entries through DetailActor
 * via the ViewKeeper base. The nested Factory inflates the detail layout and wraps it in a new
 * keeper, while FaqDetailScreenView builds one directly over itself.
 */
package biz.melvetia.aui.central.faq.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import appdata.android.parent.R;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.FaqDataStore;
import biz.melvetia.aui.ViewKeeper;
import biz.melvetia.libui.list.android.Fitter;

import butterknife.Bind;
import butterknife.ButterKnife;

import javax.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

public class DetailKeeper extends ViewKeeper<FaqDataStore.Entry> {
    public final Dispatcher dispatcher;
    @Bind(R.id.faq_detail_header) TextView tvHeader;
    @Bind(R.id.faq_detail_content) TextView tvContent;
    /**
     * Kept so DetailActor can read the configured locale from the view's context.
     */
    View rootView;

    public DetailKeeper(Dispatcher dispatcher, View v) {
        super(v, new DetailActor());
        rootView = v;
        // Fills tvHeader and tvContent from v; without this step DetailActor would find them null.
        ButterKnife.bind(this, v);
        this.dispatcher = dispatcher;
    }

    @Override
    public void bind(FaqDataStore.Entry faq) {
        super.bind(faq);
    }

    @Override
    public void unbind() {
        super.unbind();
    }

    public static class Factory extends Fitter.Fit<FaqDataStore.Entry> {
        private final Dispatcher dispatcher;

        public Factory(Dispatcher dispatcher) {
            this.dispatcher = dispatcher;
        }

        @NotNull
        @Override
        public Fitter.Binder<FaqDataStore.Entry> create(@Nullable ViewGroup parent) {
            // Inflates with attachToRoot false, leaving the attaching to the caller.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.abapp_scr_faq_detail, parent, false);
            return new DetailKeeper(dispatcher, v);
        }
    }
}
