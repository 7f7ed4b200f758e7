/*
 * Dagger component for the promotion screen, built on the central component, exposing the app icon
 * resolver and two dispatchers.
 */
package biz.melvetia.aui.central.promotion;

import android.graphics.drawable.Drawable;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.Resolver;
import biz.melvetia.aui.central.CentralComponent;

import com.google.common.base.Optional;

import dagger.Component;

import javax.inject.Named;

@Component(dependencies = CentralComponent.class, modules = PromotionScreenModule.class)
@PromotionScreenScope
public interface PromotionScreenComponent {
	Resolver<String,Optional<Drawable>> appIconResolver();
	
	/**
	 * The view relays open-app requests here; the unnamed dispatcher becomes the store's primary
	 * one.
	 */
	@Named("inapp-dispatcher")
	Dispatcher centralDispatcher();
	
	Dispatcher dispatcher();
}
