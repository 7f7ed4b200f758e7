/*
 * Picks one overlay action from lists of handler chains built once in the constructor. Each chain
 * is a DecisionParticipant whose nested successors all share the same AppDecisionFactory, so every
 * handler reads the same old-app and current-app snapshot; the innermost handler gets null as its
 * successor. makeRequest() walks the replace list, then show, then hide, and returns the result
 * tied to the first chain whose handleRequest() is true, or NOTHING. Within a list, chains are
 * tried in the order they were added.
 */
package appdata.android.app.service.overlay.decision;

import appdata.android.app.service.overlay.decision.app.AppDecisionFactory;
import appdata.android.app.service.overlay.decision.chain.DecisionParticipant;
import appdata.android.app.service.overlay.decision.chain.handler.AreAppsDifferent;
import appdata.android.app.service.overlay.decision.chain.handler.AreAppsTheSame;
import appdata.android.app.service.overlay.decision.chain.handler.HasCurrentAppNoOverlay;
import appdata.android.app.service.overlay.decision.chain.handler.HasOldAppOverlay;
import appdata.android.app.service.overlay.decision.chain.handler.IsCurrentAppAbsent;
import appdata.android.app.service.overlay.decision.chain.handler.IsCurrentAppNotOnOfflineAppsList;
import appdata.android.app.service.overlay.decision.chain.handler.IsCurrentAppNotPurchased;
import appdata.android.app.service.overlay.decision.chain.handler.IsCurrentAppNotUsingMobileData;
import appdata.android.app.service.overlay.decision.chain.handler.IsCurrentAppPresent;
import appdata.android.app.service.overlay.decision.chain.handler.IsCurrentAppPurchased;
import appdata.android.app.service.overlay.decision.chain.handler.IsCurrentAppUsingMobileData;
import appdata.android.app.service.overlay.decision.chain.handler.IsOldAppOnOfflineAppsList;
import appdata.android.app.service.overlay.decision.chain.handler.IsOldAppPresent;
import appdata.android.app.service.overlay.decision.chain.handler.IsOtherAppInForeground;
import appdata.android.app.service.overlay.decision.chain.handler.IsOurAppInForeground;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DecisionMaker {

    List<DecisionParticipant> nothingChains = new ArrayList<>();
    List<DecisionParticipant> hideChains = new ArrayList<>();
    List<DecisionParticipant> replaceChains = new ArrayList<>();
    List<DecisionParticipant> showChains = new ArrayList<>();

    /**
     * The single factory handed to every handler; it fixes the old and current app for this
     * DecisionMaker's whole life.
     */
    private AppDecisionFactory factory;

    /**
     * Chains are built eagerly here, so makeRequest() can be called right after construction; a
     * different old/current app pair means a new factory and therefore a new DecisionMaker.
     */
    public DecisionMaker(AppDecisionFactory appDecisionFactory){
        factory = appDecisionFactory;
        buildChains();
    }

    private void buildChains(){
        buildHideChain();
        buildReplaceChain();
        buildShowChain();
    }

    /**
     * Every hide chain puts IsOldAppPresent before HasOldAppOverlay, and every chain using
     * AreAppsTheSame or AreAppsDifferent puts both presence checks ahead of it, because the
     * factory builds those decisions with Optional.get(), which throws IllegalStateException when
     * the app is absent.
     */
    private void buildHideChain(){
        // The only chain in the class that starts from IsOurAppInForeground instead of
        // IsOtherAppInForeground, and it contains no current-app handler.
        hideChains.add(new IsOurAppInForeground(factory,
                    new IsOldAppPresent(factory,
                           new HasOldAppOverlay(factory, null)
                 ))
        );
        // The only chain with IsCurrentAppAbsent; only old-app handlers follow it, so no
        // current-app value is unwrapped on this path.
        hideChains.add(new IsOtherAppInForeground(factory,
                new IsCurrentAppAbsent(factory,
                        new IsOldAppPresent(factory,
                                new HasOldAppOverlay(factory, null)
                        )
                )));

        // Same-app chain ending in IsOldAppOnOfflineAppsList; the other AreAppsTheSame chain below
        // swaps that for an IsCurrentAppPurchased check placed before HasOldAppOverlay.
        hideChains.add(new IsOtherAppInForeground(factory,
                new IsCurrentAppPresent(factory,
                        new IsOldAppPresent(factory,
                                new AreAppsTheSame(factory,
                                        new HasOldAppOverlay(factory,
                                                new IsOldAppOnOfflineAppsList(factory, null)
                                        )
                                )
                        )
                )));
        hideChains.add(new IsOtherAppInForeground(factory,
                new IsCurrentAppPresent(factory,
                        new IsOldAppPresent(factory,
                                new AreAppsDifferent(factory,
                                        new HasOldAppOverlay(factory, null)
                                )
                        )
                )));
        hideChains.add(new IsOtherAppInForeground(factory,
                new IsCurrentAppPresent(factory,
                        new IsOldAppPresent(factory,
                                new AreAppsDifferent(factory,
                                        new HasOldAppOverlay(factory,
                                                new IsOldAppOnOfflineAppsList(factory, null)
                                        )
                                )
                        )
                )));

        hideChains.add(new IsOtherAppInForeground(factory,
                new IsCurrentAppPresent(factory,
                        new IsOldAppPresent(factory,
                                new AreAppsTheSame(factory,
                                        new IsCurrentAppPurchased(factory,
                                                new HasOldAppOverlay(factory, null)
                                        )
                                )
                        )
                )));
        // This chain and the next put a current-app check (IsCurrentAppPurchased here,
        // IsCurrentAppNotUsingMobileData next) between AreAppsDifferent and HasOldAppOverlay;
        // IsCurrentAppPresent earlier in each keeps that check's unwrap covered.
        hideChains.add(new IsOtherAppInForeground(factory,
                new IsCurrentAppPresent(factory,
                        new IsOldAppPresent(factory,
                                new AreAppsDifferent(factory,
                                        new IsCurrentAppPurchased(factory, new HasOldAppOverlay(factory, null))
                                )
                        )
                )));


        hideChains.add(new IsOtherAppInForeground(factory,
                new IsCurrentAppPresent(factory,
                     new IsOldAppPresent(factory,
                             new AreAppsDifferent(factory,
                                 new IsCurrentAppNotUsingMobileData(factory, new HasOldAppOverlay(factory, null))
                             )
                     )
                 )));

    }

    /**
     * One chain of nine handlers: all six of the show chain's handlers plus IsOldAppPresent,
     * AreAppsDifferent and HasOldAppOverlay.
     */
    private void buildReplaceChain(){
        replaceChains.add(new IsOtherAppInForeground(factory,
                new IsCurrentAppPresent(factory,
                        new IsOldAppPresent(factory,
                                new AreAppsDifferent(factory,
                                        new IsCurrentAppNotPurchased(factory,
                                                new HasCurrentAppNoOverlay(factory,
                                                        new HasOldAppOverlay(factory,
                                                                new IsCurrentAppUsingMobileData(factory,
                                                                        new IsCurrentAppNotOnOfflineAppsList(factory, null))))
                                        ))))));
    }

    /**
     * Contains no old-app handler, so whether an old app exists is never consulted on this path.
     */
    private void buildShowChain(){
        showChains.add(new IsOtherAppInForeground(factory,
                new IsCurrentAppPresent(factory,
                        new IsCurrentAppUsingMobileData(factory,
                                new IsCurrentAppNotPurchased(factory,
                                        new IsCurrentAppNotOnOfflineAppsList(factory,
                                                new HasCurrentAppNoOverlay(factory, null)
                                        )
                                )
                        )
                )));
    }

    /**
     * Order settles overlaps: the replace chain contains every handler of the show chain and of
     * the shortest AreAppsDifferent hide chain, so checking replace first makes a state that meets
     * all nine handlers come out as REPLACE rather than SHOW or HIDE. Each loop returns on the
     * first chain whose handleRequest() is true.
     */
    public OverlayDecisionResult makeRequest(){

        /**
         * Replace
         */
        for(DecisionParticipant p : replaceChains)
            if(p.handleRequest())
                return OverlayDecisionResult.REPLACE;

        /**
         * Show
         */
        for(DecisionParticipant p : showChains)
            if(p.handleRequest())
                return OverlayDecisionResult.SHOW;

        /**
         * Hide
         */
        for(DecisionParticipant p : hideChains)
            if(p.handleRequest())
                return OverlayDecisionResult.HIDE;

        // Reached when no chain in the three lists accepts the request, including when a list is
        // empty.
        return OverlayDecisionResult.NOTHING;
    }
}
