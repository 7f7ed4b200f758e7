/*
 * Actor for NothingKeeper with a Boolean state; actOn and actOff leave the view unchanged.
 */
package biz.melvetia.aui.activate.nothing;

import biz.melvetia.aui.ViewActor;

public class NothingActor implements ViewActor<Boolean, NothingKeeper> {
    @Override
    public void actOn(NothingKeeper k, Boolean nothing) {

    }

    @Override
    public void actOff(NothingKeeper k) {

    }
}
