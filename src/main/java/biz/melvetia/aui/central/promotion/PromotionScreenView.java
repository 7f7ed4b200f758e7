/*
 * Hosts the promotion area. On first bind it builds a private secondary dispatcher, a
 * PromotionAreaStore seeded from the central state's message pair, and a PromotionAreaKeeper.
 * Store states arriving on the secondary dispatcher go to the keeper, and open-app requests are
 * relayed to the in-app dispatcher. setComponent must run before bind, and unbind drops the store
 * so a later bind builds a new one.
 */
package biz.melvetia.aui.central.promotion;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import appdata.android.api.model.message.CampaignMessage;

import biz.melvetia.aui.Bindable;
import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.RequiresComponent;
import biz.melvetia.aui.central.CentralActivity;
import biz.melvetia.aui.central.CentralStore;

import butterknife.ButterKnife;

import com.google.common.base.Optional;
import com.squareup.otto.Subscribe;

public class PromotionScreenView extends LinearLayout implements RequiresComponent<PromotionScreenComponent>, Bindable<CentralStore.State> {
	
	private PromotionScreenComponent component;
	private PromotionAreaStore store;
	private PromotionAreaKeeper keeper;
	private Dispatcher secondaryDispatcher;
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		ButterKnife.bind(this, this);
	}
	
	public PromotionScreenView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public void setComponent(PromotionScreenComponent component) {
		this.component = component;
	}
	
	@Override
	public void bind(CentralStore.State state) {
		// Repeated binds while a store exists are ignored, so later central states do not reseed
		// it. The first value of the pair is used only if it wraps a CampaignMessage; the second
		// is the invalid flag.
		if (null == store) {
			secondaryDispatcher = new Dispatcher();
			
			if (state.messagePair.getValue0().isPresent()
					&& state.messagePair.getValue0().get().message instanceof CampaignMessage) {
				store = new PromotionAreaStore(component.appIconResolver(), component.dispatcher(), secondaryDispatcher, Optional.of((CampaignMessage) state.messagePair.getValue0().get().message), state.messagePair.getValue1());
			} else {
				store = new PromotionAreaStore(component.appIconResolver(), component.dispatcher(), secondaryDispatcher, Optional.<CampaignMessage>absent(), state.messagePair.getValue1());
			}
			
			keeper = new PromotionAreaKeeper(secondaryDispatcher, this);
			
			store.bind();
			// If the store registered itself, Otto calls its producer on this registration,
			// delivering the initial state to onSecondary.
			secondaryDispatcher.register(this);
		}
	}
	
	@Override
	public void unbind() {
		secondaryDispatcher.unregister(this);
		keeper.unbind();
		
		// Clearing the store lets the next bind rebuild it from fresh central state.
		if (store != null) {
			store.unbind();
			store = null;
		}
	}
	
	//
	// == Event Subscribers ======================================================================
	//
	@SuppressWarnings("UnusedDeclaration")
	@Subscribe
	public void onSecondary(CentralActivity.OpenExternalApp e) {
		// Forwards the store's open-app request from the private dispatcher to the in-app one.
		component.centralDispatcher().post(e);
	}
	
	@SuppressWarnings("UnusedDeclaration")
	@Subscribe
	public void onSecondary(PromotionAreaStore.State s) {
		// Each emitted State, including the produced initial one, is handed to the keeper.
		keeper.bind(s);
	}
}
