/*
 * Handles the how-it-works step. Once both permissions are granted, it asks the actor to mute for
 * a second instead of acting. Otherwise it shows the slide, moves on, or starts connecting. It is
 * the only strategy that keeps the listener it is given.
 */
package biz.melvetia.aui.central.onboarding.actor;

import biz.melvetia.aui.EnvironmentStore;
import biz.melvetia.aui.Mutable;
import biz.melvetia.aui.central.onboarding.OnboardingKeeper;
import biz.melvetia.aui.central.onboarding.OnboardingStore;
import biz.melvetia.libnative.api.Permission;

import com.google.common.base.Optional;

public class OnboardingActorStrategyHowitworks implements OnboardingActorStrategy {

    /**
     * In milliseconds; the actor posts its replay after this delay, so states arriving within 1000
     * ms are held and only the last one is handled.
     */
    private static final int DURATION_TO_MUTE_AFTER_AUTO_GRANT_VPN_PERMISSION = 1_000;

    private Optional<Mutable> mutableOptional = Optional.absent();

    @Override
    public OnboardingStore.Step willActOn() {
        return OnboardingStore.Step.HOW_IT_WORKS;
    }

    @Override
    public void actOn(OnboardingKeeper k, OnboardingStore.State s, Void... parans) {
        if (s.accPermission == Permission.State.GRANTED && s.vpnPermissionGrantedByUser.equals(EnvironmentStore.VpnGrantedByUser.GRANTED)) {
            // After unsetListener the mute request is dropped, so a swapped-out instance cannot
            // block the actor.
            if ((mutableOptional.isPresent())) {
                mutableOptional.get().mute(DURATION_TO_MUTE_AFTER_AUTO_GRANT_VPN_PERMISSION);
            }
        } else {
            if (s.mute) {
                k.display(OnboardingKeeper.Slide.HOWITWERKS);
            } else {
                // Reached only when s.mute is false: a rejection or missing backend connectivity
                // advances the step rather than connecting.
                if (s.isRejected || s.isNoConnectivityBackend) {
                    k.turnStep();
                } else {
                    k.setConnectingOngoing(true);
                }
            }
        }
    }

    @Override
    public void setListener(Mutable listener) {
        mutableOptional = Optional.of(listener);
    }

    @Override
    public void unsetListener() {
        mutableOptional = Optional.absent();
    }
}
