/*
 * Handles the passive step by checking network and permission conditions in a fixed order and
 * acting only on the first one that holds. For example, a state that is both on Wi-Fi and without
 * network shows only the Wi-Fi slide. It never mutes the actor.
 */
package biz.melvetia.aui.central.onboarding.actor;

import biz.melvetia.aui.EnvironmentStore;
import biz.melvetia.aui.Mutable;
import biz.melvetia.aui.central.onboarding.OnboardingKeeper;
import biz.melvetia.aui.central.onboarding.OnboardingStore;
import biz.melvetia.libnative.api.Permission;

public class OnboardingActorStrategyPassive implements OnboardingActorStrategy {

    /**
     * Lasts across revisions while the step stays passive. A step change builds a new instance,
     * which starts false.
     */
    private boolean wasRejected;

    @Override
    public OnboardingStore.Step willActOn() {
        return OnboardingStore.Step.PASSIVE;
    }

    @Override
    public void actOn(OnboardingKeeper k, OnboardingStore.State s, Void... parans) {

        if (s.isWifi) {
            if (s.wasOnceSuspended) {
                k.display(OnboardingKeeper.Slide.WIFI_AFTER);
            } else {
                k.display(OnboardingKeeper.Slide.WIFI);
            }
        } else if (s.isRoaming) {
            k.display(OnboardingKeeper.Slide.ROAMING);
        } else if (s.isTethering) {
            k.display(OnboardingKeeper.Slide.TETHERING);
        } else if (s.isNoNetwork) {
            k.display(OnboardingKeeper.Slide.NO_NETWORK);
            // Only the no-network case clears the connecting flag.
            k.setConnectingOngoing(false);
        } else if (s.accPermission == Permission.State.REQUIRED) {
            k.display(OnboardingKeeper.Slide.PERM_ACC);
        } else if (s.isVpnRejected) {
            wasRejected = true;
            k.display(OnboardingKeeper.Slide.VPN_BUG);
            k.showDetailButton(true);
        } else if (s.isRejected) {
            k.turnStep();
        } else if (s.isConnecting) {
            // After a VPN rejection, the first connecting state without user-granted VPN only
            // clears the flag and does nothing else. The next one starts connecting.
            if (wasRejected
                && (EnvironmentStore.VpnGrantedByUser.GRANTED != s.vpnPermissionGrantedByUser)) {
                wasRejected = false;
            } else {
                boolean isConnectingAvailable = k.setConnectingOngoing(true);
                // When setConnectingOngoing reports false, the connecting slide is shown instead.
                if (!isConnectingAvailable) {
                    k.display(OnboardingKeeper.Slide.CONNECTING);
                }
            }
        } else {
            k.display(OnboardingKeeper.Slide.ERROR_GENERIC);
        }
    }

    @Override
    public void setListener(Mutable listener) {
    }

    @Override
    public void unsetListener() {
    }
}
