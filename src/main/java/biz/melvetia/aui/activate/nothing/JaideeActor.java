/*
 * Actor for JaideeKeeper with a Boolean state; actOn and actOff leave the view unchanged.
 */
package biz.melvetia.aui.activate.nothing;

import biz.melvetia.aui.ViewActor;

public class JaideeActor implements ViewActor<Boolean, JaideeKeeper> {
    @Override
    public void actOn(JaideeKeeper k, Boolean nothing) {

    }

    @Override
    public void actOff(JaideeKeeper k) {

    }
}
