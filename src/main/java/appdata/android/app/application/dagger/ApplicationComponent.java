/*
 * Declares the application-scoped Dagger component for ApplicationModule: each inject method fills
 * the injected members of the object passed in, and each no-argument method hands a module binding
 * to code that is not itself injected. Because the component carries @ApplicationScope, each
 * scoped binding is built once per component instance and then shared by every caller.
 */
package appdata.android.app.application.dagger;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.WindowManager;

import appdata.android.api.model.logevent.LogEventFactory;
import appdata.android.app.UiBus;
import appdata.android.app.application.AppDataApplication;
import appdata.android.app.application.ApplicationScope;
import appdata.android.app.persistence.PersistenceLayer;
import appdata.android.app.widget.NotificationIcon;

import biz.melvetia.aui.ActivationStore;
import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.FacebookAppEventLogger;
import biz.melvetia.aui.FaqDataStore;
import biz.melvetia.aui.TariffStore;
import biz.melvetia.aui.TocDataStore;
import biz.melvetia.aui.central.header.debug.DebugDialog;
import biz.melvetia.aui.central.header.topbar.TopBar;

import dagger.Component;

import javax.inject.Named;

/**
 * Application Component
 *
 * Provides access to anything Dagger injected in the Application scope.
 */
@ApplicationScope
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {
    /**
     * Dagger fills the members declared by the parameter's static type and its supertypes, so a
     * subclass passed here gets only what TopBar declares.
     */
    void inject(TopBar topBar);
    void inject(NotificationIcon notificationIcon);

    void inject(DebugDialog dialog);

    void injectApplication(AppDataApplication appDataApplication);

    Context applicationContext();
    LayoutInflater layoutInflater();
    UiBus bus();
    WindowManager windowManager();
    SharedPreferences sharedPreferences();

    /**
     * The qualifier must match the one on the module's provider; without it Dagger would look for
     * an unqualified PersistenceLayer binding, which the module does not declare.
     */
    @Named(ApplicationModule.PERSISTENCE_FILESYSTEM)
    PersistenceLayer<Boolean, String> persistenceLayer();

    Dispatcher dispatcher();

    @Named(ApplicationModule.CURRENCY_SYMBOL)
    String currencySymbol();

    TariffStore tariffStore();
    ActivationStore activationStore();

    FaqDataStore faqStore();

    TocDataStore tocStore();

    FacebookAppEventLogger facebookAppEventLogger();

    LogEventFactory logEventFactory();
}
