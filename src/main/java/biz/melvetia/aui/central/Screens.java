/*
 * Declares two navigation trees as enum constants, BASE for the main flow and OVER for overlay
 * screens, and maps each node to the component class and layout it shows. A Chain node names its
 * Screen (null for the two roots), its child nodes and three back-press flags. canNavigateTo and
 * navigateBack walk a tree depth-first from a given root. One Screen can back several nodes:
 * FUNCTIONALITY appears under PROFILE and as OV_FUNC under OVER, with different back flags.
 */
package biz.melvetia.aui.central;

import appdata.android.parent.R;

import biz.melvetia.aui.central.accessibility.EnableAccessibilityScreenComponent;
import biz.melvetia.aui.central.detail.DetailScreenComponent;
import biz.melvetia.aui.central.faq.FaqScreenComponent;
import biz.melvetia.aui.central.faq.detail.FaqDetailScreenComponent;
import biz.melvetia.aui.central.functionality.FunctionalityScreenComponent;
import biz.melvetia.aui.central.help.HelpScreenComponent;
import biz.melvetia.aui.central.home.HomeScreenComponent;
import biz.melvetia.aui.central.offline.OfflineScreenComponent;
import biz.melvetia.aui.central.onboarding.OnboardingScreenComponent;
import biz.melvetia.aui.central.profile.ProfileScreenComponent;
import biz.melvetia.aui.central.promotion.PromotionScreenComponent;
import biz.melvetia.aui.central.toc.TocScreenComponent;
import biz.melvetia.aui.central.vpn.bug.BugVpnScreenComponent;
import biz.melvetia.aui.central.vpn.retry.RetryVpnScreenComponent;
import biz.melvetia.aui.central.warning.WarningScreenComponent;

import javax.annotation.Nullable;

public class Screens {

    /**
     * A Java enum constant cannot name a constant declared after it, so children are always listed
     * above their parent; this also keeps every tree acyclic, which the recursive walks below rely
     * on to stop.
     */
    public enum Chain {

        FUNCTIONALITY(Screen.FUNCTIONALITY, false),
        HELP_PRICING(Screen.HELP_PRICING, false),
        DETAIL(Screen.DETAIL, false, HELP_PRICING),
        OFFLINE_APP(Screen.OFFLINE_APP, false),
        QA_DETAIL(Screen.QA_DETAIL, false),
        /**
         * Uses the four-flag constructor; QA is the only node with backIgnoresChain set.
         */
        QA(Screen.QA, false, false, true, QA_DETAIL),
        PROMOTION(Screen.PROMOTION, false),
        PROFILE(Screen.PROFILE, false, FUNCTIONALITY, QA, PROMOTION),
        HOME(Screen.HOME, true, DETAIL, OFFLINE_APP, PROFILE),
        BASE(null, true, HOME),

        OV_FUNC(Screen.FUNCTIONALITY, true),
        TOC(Screen.TOC, false),
        ONBOARDING(Screen.ONBOARDING, true, TOC),
        WARNING(Screen.WARNING, false),
        /**
         * Two booleans and no children pick the second constructor, so backClosesApp and
         * backDisablesApp are both true; REJECTED is the only node with backDisablesApp.
         */
        REJECTED(Screen.REJECTED, true, true),
        VPN_RETRY(Screen.VPN_RETRY, false),
        VPN_BUG(Screen.VPN_BUG, false),
        ACCESS(Screen.ACCESS, false),
        OVER(null, true, OV_FUNC, ONBOARDING, WARNING, REJECTED, VPN_RETRY, VPN_BUG, ACCESS);

        /**
         * Null only for the BASE and OVER roots, which group nodes without showing a screen.
         */
        @Nullable public final Screen screen;
        /**
         * Child nodes reachable from this one; an empty array marks a leaf. Each constant is a
         * child of at most one parent, so navigateBack finds a single answer.
         */
        public final Chain[] chain;

        public final boolean backClosesApp;
        public final boolean backDisablesApp;
        public final boolean backIgnoresChain;

        /**
         * The two shorter constructors leave the flags they don't take false.
         */
        Chain(Screen screen, boolean backClosesApp, Chain... chain) {
            this.backClosesApp = backClosesApp;
            this.backDisablesApp = false;
            this.backIgnoresChain = false;

            this.screen = screen;
            this.chain = chain;
        }

        Chain(Screen screen, boolean backClosesApp, boolean backDisablesApp, Chain... chain) {
            this.backClosesApp = backClosesApp;
            this.backDisablesApp = backDisablesApp;
            this.backIgnoresChain = false;

            this.screen = screen;
            this.chain = chain;
        }

        Chain(Screen screen, boolean backClosesApp, boolean backDisablesApp, boolean backIgnoresChain, Chain... chain) {
            this.backClosesApp = backClosesApp;
            this.backDisablesApp = backDisablesApp;
            this.backIgnoresChain = backIgnoresChain;

            this.screen = screen;
            this.chain = chain;
        }
    }

    public enum Screen {
        HOME(HomeScreenComponent.class, R.layout.abapp_scr_home),
        DETAIL(DetailScreenComponent.class, R.layout.abapp_scr_detail),
        OFFLINE_APP(OfflineScreenComponent.class, R.layout.abapp_scr_offline_app),
        PROFILE(ProfileScreenComponent.class, R.layout.abapp_scr_profile),
        PROMOTION(PromotionScreenComponent.class, R.layout.abapp_scr_promotion),
        FUNCTIONALITY(FunctionalityScreenComponent.class, R.layout.aui_settings),
        QA(FaqScreenComponent.class, R.layout.abapp_scr_faq),
        QA_DETAIL(FaqDetailScreenComponent.class, R.layout.abapp_scr_faq_detail),
        HELP_PRICING(HelpScreenComponent.class, R.layout.abapp_scr_help_pricing),
        ONBOARDING(OnboardingScreenComponent.class, R.layout.aui_onboarding),
        WARNING(WarningScreenComponent.class, R.layout.abapp_scr_warning),
        /**
         * Reuses the warning component with its own layout.
         */
        REJECTED(WarningScreenComponent.class, R.layout.aui_central_rejected),
        VPN_RETRY(RetryVpnScreenComponent.class, R.layout.abapp_scr_vpn_retry),
        VPN_BUG(BugVpnScreenComponent.class, R.layout.abapp_scr_vpn_bug),
        ACCESS(EnableAccessibilityScreenComponent.class, R.layout.abapp_scr_enable_accessibility_service),
        TOC(TocScreenComponent.class, R.layout.abapp_scr_toc);

        public final Class<?> componentClass;
        public final int layoutResId;

        Screen(Class<?> componentClass, int layoutResId) {
            this.componentClass = componentClass;
            this.layoutResId = layoutResId;
        }
    }

    /**
     * Depth-first search that counts a node as reaching itself. For example, canNavigateTo(BASE,
     * QA_DETAIL) follows BASE, HOME, PROFILE, QA and returns true, while canNavigateTo(BASE, TOC)
     * returns false because TOC sits under OVER.
     */
    public static boolean canNavigateTo(Chain root, Chain target) {
        if (root == target) return true;
        for (Chain child : root.chain) {
            if (canNavigateTo(child, target)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the parent of target within root's subtree, or null when target is root itself or
     * absent. For example, navigateBack(BASE, HELP_PRICING) returns DETAIL, and navigateBack(BASE,
     * BASE) returns null.
     */
    public static Chain navigateBack(Chain root, Chain target) {
        for (Chain child : root.chain) {
            if (child == target) return root;
            final Chain chain = navigateBack(child, target);
            if (chain != null) return chain;
        }
        return null;
    }
}
