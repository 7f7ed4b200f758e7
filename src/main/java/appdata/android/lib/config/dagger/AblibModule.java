package appdata.android.lib.config.dagger;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import appdata.android.api.model.AppFactory;
import appdata.android.api.model.DefaultAppFactory;
import appdata.android.api.model.logevent.LogEventFactory;
import appdata.android.lib.R;
import appdata.android.lib.annotation.ApplicationContext;
import appdata.android.lib.annotation.OurAppId;
import appdata.android.lib.config.device.Device;
import appdata.android.lib.receiver.screen.ScreenReceiver;
import appdata.android.lib.service.go.AndroidUidFetcher;
import appdata.android.lib.service.go.UidFetcher;
import appdata.android.lib.service.journal.JournalSender;
import appdata.android.lib.service.journal.sender.AuditSender;
import appdata.android.lib.ssl.CertManager;
import appdata.android.lib.ssl.InsecureCertManager;
import appdata.android.lib.ssl.SSLContextFactory;

import biz.melvetia.libgoat.DefaultLibgoat;
import biz.melvetia.libgoat.GoConfigurator;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Module for providing global library dependencies object instances
 *
 */
@Module
public class AblibModule {

    private final Context appContext;

    public AblibModule(final Context appContext) {
        this.appContext = appContext;
    }

    @Provides
    @Singleton
    @ApplicationContext
    Context provideAppContext() {
        return appContext;
    }

    @Provides
    @Singleton
    @OurAppId
    String provideOurAppId() {
        return appContext.getPackageName();
    }

    @Provides
    @Singleton
    ActivityManager provideActivityManager() {
        return (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
    }

    @Provides
    @Singleton
    PackageManager providePackageManager() {
        return appContext.getPackageManager();
    }

    @Provides
    @Singleton
    Runtime provideRuntime() {
        return Runtime.getRuntime();
    }

    @Provides
    @Singleton
    SSLContextFactory provideSSLContextFactory() {
        return new SSLContextFactory();
    }

    @Provides
    @Singleton
    Device provideCurrentDevice() {
        return new Device.DeviceBuilder().forCurrentDevice().build();
    }

    @Provides
    @Singleton
    JournalSender provideSendStrategy() {
        return new AuditSender();
    }

    @Provides
    @Singleton
    CertManager provideSSLCertificateHelper() {
        return new InsecureCertManager(R.raw.ablib_master_cacert, "appdata");
    }

    @Provides
    @Singleton
    ObjectMapper provideJacksonObjectMapper() {
        ObjectMapper mapper = new ObjectMapper();
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return mapper;
    }

    @Provides
    @Singleton
    UidFetcher provideUidFetcher() {
        return new AndroidUidFetcher(appContext);
    }

    @Provides
    @Singleton
    AppFactory provideAppFactory() {
        return new DefaultAppFactory();
    }

    @Provides
    @Singleton
    DefaultLibgoat provideLibgoat() {
        return DefaultLibgoat.getInstance();
    }

    @Provides
    @Singleton
    LogEventFactory provideLogEventFactory() {
        return new LogEventFactory();
    }

    @Provides
    @Singleton
    GoConfigurator provideGoConfig() {
        return new GoConfigurator();
    }

    @Provides
    @Singleton
    ScreenReceiver provideScreenReceiver(@ApplicationContext final Context appContext) {
        ScreenReceiver r = new ScreenReceiver();
        appContext.registerReceiver(r, new IntentFilter(Intent.ACTION_SCREEN_ON));
        appContext.registerReceiver(r, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        return r;
    }

}
