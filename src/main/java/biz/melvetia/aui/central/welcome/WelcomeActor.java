/*
 * Does nothing in either actOn or actOff, so binding a WelcomeKeeper changes no views.
 */
package biz.melvetia.aui.central.welcome;

import biz.melvetia.aui.ViewActor;

public class WelcomeActor implements ViewActor<Void, WelcomeKeeper> {

    @Override public void actOn(WelcomeKeeper k, Void nullz) {

    }

    @Override public void actOff(WelcomeKeeper k) {

    }
}
