/*
 * Renders an FAQ entry into a DetailKeeper's two text views. It picks the header and content for
 * the device's language and falls back to the "en" entries when that language is absent.
 */
package biz.melvetia.aui.central.faq.detail;

import biz.melvetia.aui.FaqDataStore;
import biz.melvetia.aui.ViewActor;

public class DetailActor implements ViewActor<FaqDataStore.Entry, DetailKeeper> {
    public DetailActor() {}

    @Override
    public void actOn(DetailKeeper k, FaqDataStore.Entry en) {
        final String sysLang = k.rootView.getContext().getResources().getConfiguration().locale.getLanguage();
        if (en.header.containsKey(sysLang)){
            k.tvHeader.setText(en.header.get(sysLang));
        }else{
            k.tvHeader.setText(en.header.get("en"));
        }
        // Each content line is followed by a newline, so the lines A and B become A, newline, B,
        // newline.
        String content = "";
        if (en.content.containsKey(sysLang)){
            for (int i = 0; i < en.content.get(sysLang).size(); i++){
                content+=en.content.get(sysLang).get(i)+"\n";
            }
        }else{
            for (int i = 0; i < en.content.get("en").size(); i++){
                content+=en.content.get("en").get(i)+"\n";
            }
        }
        k.tvContent.setText(content);
    }
    @Override
    public void actOff(DetailKeeper k) {}
}
