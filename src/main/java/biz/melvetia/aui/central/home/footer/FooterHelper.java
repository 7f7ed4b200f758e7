/*
 * Maps a tab and an optional environment state to one footer Scenario, which FooterActor turns
 * into label text. pickScenarioForState checks in a fixed order: starting first, then connected,
 * then the kind of error, split by whether onboarding is completed. A missing environment, an
 * active state on a tab other than ACTIVE or OFFLINE, or an error that no check matches gives
 * UNKNOWN.
 */
package biz.melvetia.aui.central.home.footer;

import biz.melvetia.aui.EnvironmentStore;
import biz.melvetia.aui.NavigationStore;
import biz.melvetia.aui.activate.header.ReasonUtil;

import com.google.common.base.Optional;

import org.jetbrains.annotations.NotNull;

public class FooterHelper {

	public static class StateWrapper {
		public final Optional<EnvironmentStore.State> env;
		public final NavigationStore.Tab tab;

		/**
		 * tab is marked not null. An absent env always makes the scenario UNKNOWN.
		 */
		public StateWrapper(@NotNull NavigationStore.Tab tab, Optional<EnvironmentStore.State> env) {
			this.tab = tab;
			this.env = env;
		}
	}

	public enum Scenario {
		ONBOARDING_WIFI, ONBOARDING_TETHERING, ONBOARDING_ROAMING,
		ONBOARDING_NO_NETWORK, ONBOARDING_PERM_ACC, ONBOARDING_PERM_VPN,
		ONBOARDING_GENERIC,
		CONNECTING,
		ACTIVE_TAB_CONNECTED, OFFLINE_TAB_CONNECTED,
		ACTIVE_TAB_WIFI,      OFFLINE_TAB_WIFI,
		TETHERING, ROAMING, NO_NETWORK, PERM_ACC, PERM_VPN, GENERIC,
		UNKNOWN
	}

	public static Scenario pickScenarioForState(StateWrapper s) {

		if (s.env.isPresent()) {
			EnvironmentStore.State env = s.env.get();
			boolean onboard = env.onboardingCompleted;


			// PHASE 1: does env say we are starting?
			if (ReasonUtil.isStarting(env.error)) {
				return Scenario.CONNECTING; // checked first so it has precedence
			}

			// PHASE 2: is it connected?
			if (env.active) {
				// Only the ACTIVE and OFFLINE tabs return here, and any other tab falls through to
				// the error checks.
				if (s.tab == NavigationStore.Tab.ACTIVE) return Scenario.ACTIVE_TAB_CONNECTED;
				if (s.tab == NavigationStore.Tab.OFFLINE) return Scenario.OFFLINE_TAB_CONNECTED; // this has precedence over any errors
			}

			// PHASE 3: what is the problem?
			if (!onboard) {
				// first run
				if (ReasonUtil.isWifi(env.error))      return Scenario.ONBOARDING_WIFI;
				// Example: before onboarding completes, a wifi error gives ONBOARDING_WIFI, and
				// after it completes the same error gives ACTIVE_TAB_WIFI or OFFLINE_TAB_WIFI
				// depending on the tab.
				if (ReasonUtil.isTethering(env.error)) return Scenario.ONBOARDING_TETHERING;
				if (ReasonUtil.isRoaming(env.error))   return Scenario.ONBOARDING_ROAMING;
				if (ReasonUtil.isNoNetwork(env.error)) return Scenario.ONBOARDING_NO_NETWORK;
				// The VPN check comes before the accessibility one, so an error matching both
				// gives the VPN scenario, in both branches.
				if (ReasonUtil.isVpnPerm(env.error))   return Scenario.ONBOARDING_PERM_VPN;
				if (ReasonUtil.isAccPerm(env.error))   return Scenario.ONBOARDING_PERM_ACC;
			} else {
				// regular use
				if (ReasonUtil.isWifi(env.error)) {
					// Any tab other than ACTIVE, not just OFFLINE, gets the offline wifi scenario.
					return s.tab == NavigationStore.Tab.ACTIVE ? Scenario.ACTIVE_TAB_WIFI : Scenario.OFFLINE_TAB_WIFI;
				} else if (ReasonUtil.isTethering(env.error)) return Scenario.TETHERING;
				                  else if (ReasonUtil.isRoaming(env.error)) return Scenario.ROAMING;
				                  else if (ReasonUtil.isNoNetwork(env.error)) return Scenario.NO_NETWORK;
				                  else if (ReasonUtil.isVpnPerm(env.error)) return Scenario.PERM_VPN;
				                  else if (ReasonUtil.isAccPerm(env.error)) return Scenario.PERM_ACC;
			}
		}
		// Reached with no environment, or when no check above matches.
		return Scenario.UNKNOWN;
	}

}
