/*
 * Actor for HelpIconKeeper with a Boolean state; both actOn and actOff leave the view unchanged.
 */
package biz.melvetia.aui.activate.nothing;

import biz.melvetia.aui.ViewActor;

public class HelpIconActor implements ViewActor<Boolean, HelpIconKeeper> {
    @Override
    public void actOn(HelpIconKeeper k, Boolean nothing) {

    }

    @Override
    public void actOff(HelpIconKeeper k) {

    }
}
