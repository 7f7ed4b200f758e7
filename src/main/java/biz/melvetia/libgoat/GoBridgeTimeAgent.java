/*
 * Adapts a TimeAgent to the Go binding's TimeAgent by returning now() unchanged from Now.
 */
package biz.melvetia.libgoat;

import go.libgoatapi.Libgoatapi;

public class GoBridgeTimeAgent implements Libgoatapi.TimeAgent {

    private final TimeAgent timeAgent;

    public GoBridgeTimeAgent(TimeAgent timeAgent) {
        this.timeAgent = timeAgent;
    }

    @Override
    public long Now() {
        return timeAgent.now();
    }
}
