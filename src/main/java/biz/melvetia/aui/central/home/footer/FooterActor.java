/*
 * Sets a footer's label from the environment and tab state. Each actOn picks a scenario with
 * FooterHelper and writes the matching string resource into the keeper only when that scenario
 * differs from the last one this actor saw. The scenario is remembered per actor and starts at
 * UNKNOWN, so repeated binds that give the same scenario leave the text untouched. actOff does
 * nothing, so the remembered scenario survives unbinding.
 */
package biz.melvetia.aui.central.home.footer;

import appdata.android.parent.R;

import biz.melvetia.aui.ViewActor;

public class FooterActor implements ViewActor<FooterHelper.StateWrapper, FooterKeeper> {

	/**
	 * Because this starts at UNKNOWN, a first state that also maps to UNKNOWN writes nothing, and
	 * the label keeps its inflated text.
	 */
	private FooterHelper.Scenario scenario = FooterHelper.Scenario.UNKNOWN;

	@Override
	public void actOn(FooterKeeper keeper, FooterHelper.StateWrapper s) {
		FooterHelper.Scenario newScenario = FooterHelper.pickScenarioForState(s);

		// Example: two binds in a row that both resolve to ROAMING set the roaming text once, and
		// the second call skips the switch.
		if (newScenario != scenario) {
			scenario = newScenario;

			switch (scenario) {
				case ONBOARDING_WIFI:              keeper.setTextProperties(getStringById(keeper, R.string.inapp_scr_home_content_footer_onboarding_wifi)); break;
				case ONBOARDING_TETHERING:         keeper.setTextProperties(getStringById(keeper, R.string.inapp_scr_home_content_footer_onboarding_tethering)); break;
				case ONBOARDING_ROAMING:           keeper.setTextProperties(getStringById(keeper, R.string.inapp_scr_home_content_footer_onboarding_roaming)); break;
				case ONBOARDING_NO_NETWORK:        keeper.setTextProperties(getStringById(keeper, R.string.inapp_scr_home_content_footer_onboarding_no_network)); break;
				case ONBOARDING_PERM_ACC:          keeper.setTextProperties(getStringById(keeper, R.string.inapp_scr_home_content_footer_onboarding_perm_acc)); break;
				case ONBOARDING_PERM_VPN:          keeper.setTextProperties(getStringById(keeper, R.string.inapp_scr_home_content_footer_onboarding_perm_vpn)); break;
				case ONBOARDING_GENERIC:           keeper.setTextProperties(getStringById(keeper, R.string.inapp_scr_home_content_footer_onboarding_generic)); break;
				// ACTIVE_TAB_WIFI and ACTIVE_TAB_CONNECTED share one string, as do
				// OFFLINE_TAB_WIFI and OFFLINE_TAB_CONNECTED.
				case ACTIVE_TAB_WIFI:              keeper.setTextProperties(getStringById(keeper, R.string.inapp_scr_home_content_footer_tab_active)); break;
				case OFFLINE_TAB_WIFI:             keeper.setTextProperties(getStringById(keeper, R.string.inapp_scr_home_content_footer_tab_offline)); break;
				case TETHERING:                    keeper.setTextProperties(getStringById(keeper, R.string.inapp_scr_home_content_footer_tethering)); break;
				case ROAMING:                      keeper.setTextProperties(getStringById(keeper, R.string.inapp_scr_home_content_footer_roaming)); break;
				case NO_NETWORK:                   keeper.setTextProperties(getStringById(keeper, R.string.inapp_scr_home_content_footer_no_network)); break;
				case PERM_ACC:                     keeper.setTextProperties(getStringById(keeper, R.string.inapp_scr_home_content_footer_perm_acc)); break;
				case PERM_VPN:                     keeper.setTextProperties(getStringById(keeper, R.string.inapp_scr_home_content_footer_perm_vpn)); break;
				case GENERIC:                      keeper.setTextProperties(getStringById(keeper, R.string.inapp_scr_home_content_footer_generic)); break;
				case ACTIVE_TAB_CONNECTED:         keeper.setTextProperties(getStringById(keeper, R.string.inapp_scr_home_content_footer_tab_active)); break;
				case OFFLINE_TAB_CONNECTED:        keeper.setTextProperties(getStringById(keeper, R.string.inapp_scr_home_content_footer_tab_offline)); break;
				// While the environment reports starting, the label is cleared.
				case CONNECTING:                   keeper.setTextProperties(""); break;
				// UNKNOWN lands here and leaves the label as it was, although scenario has already
				// been updated above.
				default:                           break;
			}
		}

	}

	/**
	 * Resolves the id through the resources of the keeper's own view.
	 */
	private CharSequence getStringById(FooterKeeper keeper, int id) {
		return keeper.getView().getResources().getString(id);
	}

	@Override
	public void actOff(FooterKeeper keeper) {
		// nothing
	}
}
