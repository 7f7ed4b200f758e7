/*
 * Holds the promotion summary area's view together with the eight child views that
 * SummaryAreaActor fills, and pairs the view with a new actor. The nested Factory inflates the
 * summary layout and wraps it in a new keeper. The constructor injects the child views with
 * ButterKnife, and bind and unbind pass straight to the base keeper.
 */
package biz.melvetia.aui.central.promotion.summary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import appdata.android.app.widget.TextView;
import appdata.android.parent.R;

import biz.melvetia.aui.ViewKeeper;
import biz.melvetia.aui.central.promotion.PromotionAreaStore;
import biz.melvetia.libui.list.android.Fitter;

import butterknife.Bind;
import butterknife.ButterKnife;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SummaryAreaKeeper extends ViewKeeper<PromotionAreaStore.State> {

	/**
	 * The fields are package-private so that the actor and the view binder, both in this package,
	 * can read and assign them.
	 */
	@Bind(R.id.aui_promotion_summary_header)
	TextView header;
	@Bind(R.id.aui_promotion_summary_body)
	TextView body;
	@Bind(R.id.aui_promotion_summary_divider)
	View divider;
	@Bind(R.id.aui_promotion_summary_layout_details_all)
	View details;
	@Bind(R.id.aui_promotion_summary_duration)
	TextView duration;
	@Bind(R.id.aui_promotion_summary_price)
	TextView price;
	@Bind(R.id.aui_promotion_summary_expires_in)
	TextView expiresIn;
	@Bind(R.id.aui_promotion_summary_footer)
	TextView footer;



	public SummaryAreaKeeper(@NotNull View view)
	{
		super(view, new SummaryAreaActor());

		// Injection runs after the base constructor, so all eight fields are set before the
		// Factory returns the keeper.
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
			// Inflates with attachToRoot false, so the view takes the parent's layout params but
			// is not added to the parent here.
			final View view =
			  LayoutInflater.from(parent.getContext()).inflate(R.layout.aui_area_promotion_summary, parent, false);

			return new SummaryAreaKeeper(view);
		}
	}
}
