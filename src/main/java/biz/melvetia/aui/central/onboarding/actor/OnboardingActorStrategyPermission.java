/*
 * Handles the permission step. The accessibility permission is asked for first. Once it is
 * granted, the VPN dialog is shown while connecting is marked ongoing. It never mutes the actor.
 */
package biz.melvetia.aui.central.onboarding.actor;

import biz.melvetia.aui.Mutable;
import biz.melvetia.aui.central.onboarding.OnboardingKeeper;
import biz.melvetia.aui.central.onboarding.OnboardingStore;
import biz.melvetia.libnative.api.Permission;

import org.jetbrains.annotations.NotNull;

public class OnboardingActorStrategyPermission implements OnboardingActorStrategy {

    private boolean vpnDialogShownOnce;

    @Override
    public OnboardingStore.Step willActOn() {
        return OnboardingStore.Step.PERMISSION;
    }

    @Override
    public void actOn(OnboardingKeeper k, OnboardingStore.State s, Void... parans) {

        if (s.accPermission == Permission.State.REQUIRED) {
            k.display(OnboardingKeeper.Slide.PERM_ACC);
        } else if(s.accPermission == Permission.State.GRANTED
                && (s.vpnPermission == Permission.State.REQUIRED || s.isVpnRejected)){
            k.setConnectingOngoing(true);
            k.showVpnDialog();
        } else if (s.vpnPermission == Permission.State.REQUIRED) {
            k.display(OnboardingKeeper.Slide.PERM_VPN);
            k.showDetailButton(false);
        }
    }

    @Override
    public void setListener(@NotNull Mutable listener) {
    }

    @Override
    public void unsetListener() {
    }

}
