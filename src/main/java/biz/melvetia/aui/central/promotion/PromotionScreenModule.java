/*
 * Empty Dagger module for the promotion screen component; it contributes no bindings.
 */
package biz.melvetia.aui.central.promotion;

@dagger.Module()
public class PromotionScreenModule {
}
