/*
 * Declares the PopupScope component that depends on ApplicationComponent, uses PopupModule's
 * bindings and fills a Popup's injected fields through injectPopup.
 */
package appdata.android.app.screen.overlay.popup.dagger;

import appdata.android.app.application.dagger.ApplicationComponent;
import appdata.android.app.screen.overlay.popup.Popup;

import dagger.Component;

@PopupScope
@Component(dependencies = ApplicationComponent.class
        ,
        modules = {
        PopupModule.class
})
public interface PopupComponent
{
    void injectPopup(Popup popup);
}
