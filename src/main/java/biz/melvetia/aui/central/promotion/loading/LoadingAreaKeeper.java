/*
 * Holds the loading area's inflated view together with its progress wheel and pairs it with a
 * LoadingAreaActor, which spins that wheel. The nested Factory inflates the loading layout and
 * wraps it in a new keeper. The constructor injects the wheel, and bind and unbind only pass
 * through to the base keeper.
 */
package biz.melvetia.aui.central.promotion.loading;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import appdata.android.app.widget.progresswheel.ProgressWheel;
import appdata.android.parent.R;

import biz.melvetia.aui.ViewKeeper;
import biz.melvetia.aui.central.promotion.PromotionAreaStore;
import biz.melvetia.libui.list.android.Fitter;

import butterknife.Bind;
import butterknife.ButterKnife;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LoadingAreaKeeper extends ViewKeeper<PromotionAreaStore.State> {


    @Bind(R.id.progress_wheel)
    ProgressWheel progressWheel;



    public LoadingAreaKeeper(@NotNull View view){
        super(view, new LoadingAreaActor());

        // The actor reads progressWheel, so injection runs here in the constructor. The field is
        // therefore set before the Factory hands the keeper out.
        ButterKnife.bind(this, view);
    }



    public void bind(@NotNull PromotionAreaStore.State datum)
    {
    	super.bind(datum);
    }



	public void unbind()
	{
		super.unbind();
	}



    public static class Factory extends Fitter.Fit<PromotionAreaStore.State> {

        @Override
        public @NotNull Fitter.Binder<PromotionAreaStore.State> create(final @Nullable ViewGroup parent)
        {
            // Passing attachToRoot as false lets the parent supply layout params without adding
            // the view to it here.
            final View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.aui_inc_loading,
                parent, false);

            return new LoadingAreaKeeper(view);
        }
    }
}
