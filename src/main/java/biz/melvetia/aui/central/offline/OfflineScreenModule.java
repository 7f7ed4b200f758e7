/*
 * Empty Dagger module: lists no bindings for OfflineScreenComponent.
 */
package biz.melvetia.aui.central.offline;

@dagger.Module
public class OfflineScreenModule {
}
