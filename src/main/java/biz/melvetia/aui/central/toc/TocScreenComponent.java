package biz.melvetia.aui.central.toc;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.central.CentralComponent;

import dagger.Component;

import javax.inject.Named;

/**
 * Exposes to instantiators those objects created within the graph of
 * this component.  This interface will be implemented by the generated
 * <pre>Dagger<i>ComponentName</i></pre> class.
 */
@TocScreenScope
@Component(
        dependencies = {CentralComponent.class},
        modules = TocScreenModule.class
)
public interface TocScreenComponent {

  Dispatcher dispatcher();

  // This qualifier selects CentralComponent's in-app dispatcher, which is separate from the one
  // returned by dispatcher().
  @Named("inapp-dispatcher")
  Dispatcher centralDispatcher();

}
