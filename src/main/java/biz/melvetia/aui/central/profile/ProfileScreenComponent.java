/*
 * Declares the component scoped to the profile screen, which depends on CentralComponent and
 * exposes only its Dispatcher.
 */
package biz.melvetia.aui.central.profile;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.central.CentralComponent;

import dagger.Component;

@ProfileScreenScope
@Component(dependencies = CentralComponent.class, modules = ProfileScreenModule.class)
public interface ProfileScreenComponent {
  Dispatcher dispatcher();
}
