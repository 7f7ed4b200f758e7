package appdata.android.lib.config.dagger;

import appdata.android.lib.core.AblibInit;
import appdata.android.lib.receiver.screen.ScreenReceiver;
import appdata.android.lib.service.connection.ConnectionScanner;
import appdata.android.lib.service.fgapp.detector.AccFgAppDetector;
import appdata.android.lib.service.fgapp.detector.Api20FgAppDetector;
import appdata.android.lib.service.fgapp.detector.Api21FgAppDetector;
import appdata.android.lib.service.fgapp.info.DefaultAppInfoProvider;
import appdata.android.lib.service.fgapp.service.TickFgAppService;
import appdata.android.lib.service.go.GoHintService;
import appdata.android.lib.service.go.GoLogEventService;
import appdata.android.lib.service.go.GoMessageService;
import appdata.android.lib.service.journal.JournalService;
import appdata.android.lib.service.journal.sender.AuditSender;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Component to inject requests to main kernel modules of ablib
 *
 */
@Component(modules = {AblibModule.class})
@Singleton
public interface AblibComponent {

    AblibInit inject(AblibInit request);

    ScreenReceiver inject(ScreenReceiver request);

    ConnectionScanner inject(ConnectionScanner request);

    AccFgAppDetector inject(AccFgAppDetector request);

    Api20FgAppDetector inject(Api20FgAppDetector request);

    Api21FgAppDetector inject(Api21FgAppDetector request);

    DefaultAppInfoProvider inject(DefaultAppInfoProvider request);

    TickFgAppService inject(TickFgAppService request);

    GoHintService inject(GoHintService request);

    GoLogEventService inject(GoLogEventService request);

    GoMessageService inject(GoMessageService request);

    JournalService inject(JournalService request);

    AuditSender inject(AuditSender request);

}
