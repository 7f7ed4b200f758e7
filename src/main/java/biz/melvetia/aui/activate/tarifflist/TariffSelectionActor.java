/*
 * Tracks which tariff is selected and paints each tariff row as selected, unselected affordable,
 * or unaffordable. When nothing is selected yet, the first tariff it draws becomes the selection,
 * and each selection posts TariffSelected through the dispatcher. Drawables and colours are loaded
 * lazily from the first row's context. selectedTariffOpt holds the chosen tariff and
 * previouslySelected holds the row drawn as selected, so that row can be repainted when the
 * selection moves; reset clears both.
 */
package biz.melvetia.aui.activate.tarifflist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;

import appdata.android.api.model.Tariff;
import appdata.android.parent.R;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.ViewActor;
import biz.melvetia.aui.activate.tariff.TariffKeeper;

import com.google.common.base.Optional;

/**
 * Draws tariff as selected/unselected.
 */
public class TariffSelectionActor implements ViewActor<Tariff, TariffKeeper> {

	private final Dispatcher dispatcher;

	/**
	 * Filled by init; selectedBackground stays null until then, and actOn uses that as its
	 * not-yet-loaded check.
	 */
	private Drawable selectedBackground, selectedBackgroundCampaign,
			unselectedAffordableBackground, unaffordableUnAffordableBackground;
	private int selectedTextColor,
			unselectedAffordableTextColor, unselectedUnaffordableTextColor;
	private int sdkVersion;

	private Optional<Tariff> selectedTariffOpt = Optional.absent();
	/**
	 * Row currently painted as selected. Rows are reused for other tariffs, so actOn drops it when
	 * that row is given a different tariff.
	 */
	private Optional<TariffKeeper> previouslySelected = Optional.absent();


	public TariffSelectionActor(Dispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}

	public void init(Context context) {
		this.selectedBackground = ContextCompat.getDrawable(context, R.drawable.abapp_bg_ite_tariff_selected);
		this.selectedBackgroundCampaign = ContextCompat.getDrawable(context, R.drawable.abapp_bg_ite_tariff_selected_campaign);
		this.unselectedAffordableBackground = ContextCompat.getDrawable(context, R.drawable.abapp_bg_ite_tariff_affordable);
		this.unaffordableUnAffordableBackground = ContextCompat.getDrawable(context, R.drawable.abapp_bg_ite_tariff_unaffordable);

		this.selectedTextColor = context.getResources().getColor(R.color.ad_tariff_selected_text);
		this.unselectedAffordableTextColor = context.getResources().getColor(R.color.ad_primary_text);
		this.unselectedUnaffordableTextColor = context.getResources().getColor(R.color.ad_tariff_unaffordable_text);

		this.sdkVersion = Build.VERSION.SDK_INT;
	}

	void reset() {
		selectedTariffOpt = Optional.absent();
		previouslySelected = Optional.absent();
	}

	@Override
	public void actOn(TariffKeeper keeper, Tariff tariff) {
		// The first row drawn supplies the context for loading resources.
		if(selectedBackground == null) {
			init(keeper.getView().getContext());
		}

		// If the row shows the selected tariff, it is painted selected and remembered. If nothing
		// is selected, this tariff is selected through click and the event is posted. Otherwise
		// the row is painted unselected, and it is forgotten if it was the remembered row, so a
		// later click won't repaint a row that now shows another tariff.
		if (selectedTariffOpt.isPresent() && tariff.equals(selectedTariffOpt.get())) {
			setCurrentSelection(keeper, tariff);
		} else if (!selectedTariffOpt.isPresent()) {
			click(keeper, tariff);
		}
		else {
			if (previouslySelected.isPresent() && previouslySelected.get() == keeper) {
				previouslySelected = Optional.absent();
			}
			drawUnselectedTariff(keeper, tariff);
		}
	}

	@Override
	public void actOff(TariffKeeper keeper) {

	}

	/**
	 * The old row is repainted using the old selectedTariffOpt, so unsetCurrentSelection must run
	 * before selectedTariffOpt is replaced below.
	 */
	public void click(TariffKeeper holder, Tariff tariff) {
		//draw holder new selection
		unsetCurrentSelection();
		setCurrentSelection(holder, tariff);

		Optional<Tariff> oldSelected = selectedTariffOpt;
		selectedTariffOpt = Optional.of(tariff);

		//fire dispatch action
		dispatcher.post(new TariffListActions.TariffSelected(tariff));
	}

	private void unsetCurrentSelection() {
		// previouslySelected is set only while a tariff is selected, or just before click stores
		// one, so get() below has a value.
		if(previouslySelected.isPresent()) {
			TariffKeeper holder = previouslySelected.get();
			drawUnselectedTariff(holder, selectedTariffOpt.get());
		}
	}

	private void setCurrentSelection(TariffKeeper holder, Tariff tariff) {
		drawSelectedTariff(holder, tariff);
		previouslySelected = Optional.of(holder);
	}

	private void drawUnselectedTariff(TariffKeeper holder, Tariff tariff) {
		// Affordability decides only the unselected look; the selected look ignores it.
		if(tariff.isAffordable()) {
			holder.layout.setBackgroundDrawable(unselectedAffordableBackground);
			holder.tvDurationPrice.setTextColor(unselectedAffordableTextColor);
		}
		else {
			holder.layout.setBackgroundDrawable(unaffordableUnAffordableBackground);
			holder.tvDurationPrice.setTextColor(unselectedUnaffordableTextColor);
		}
		holder.iconSelected.setVisibility(View.INVISIBLE);
	}

	private void drawSelectedTariff(TariffKeeper holder, Tariff tariff) {
		// Campaign tariffs get their own selected background; every other source type gets the
		// default one.
		if(tariff.getSourceType().equals(Tariff.SourceType.CAMPAIGN)) {
			holder.layout.setBackgroundDrawable(selectedBackgroundCampaign);
		}
		else {
			holder.layout.setBackgroundDrawable(selectedBackground);
		}
		holder.iconSelected.setVisibility(View.VISIBLE);
		holder.tvDurationPrice.setTextColor(selectedTextColor);
	}

	public Optional<Tariff> getSelectedTariffOpt() {
		return selectedTariffOpt;
	}

}
