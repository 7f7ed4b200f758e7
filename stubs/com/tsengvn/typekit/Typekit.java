// Stand-in for Typekit (not served by any registry): the registry of typefaces per style.
package com.tsengvn.typekit;

import android.content.Context;
import android.graphics.Typeface;

import java.util.EnumMap;
import java.util.Map;

public class Typekit {
    public enum Style { Normal, Bold, Italic, BoldItalic, Custom1 }

    private static final Typekit instance = new Typekit();
    private final Map<Style, Typeface> typefaces = new EnumMap<>(Style.class);

    public static Typekit getInstance() { return instance; }

    public static Typeface createFromAsset(Context context, String path) {
        return Typeface.createFromAsset(context.getAssets(), path);
    }

    public Typekit addNormal(Typeface t) { return add(Style.Normal, t); }

    public Typekit addBold(Typeface t) { return add(Style.Bold, t); }

    public Typekit addItalic(Typeface t) { return add(Style.Italic, t); }

    public Typekit addBoldItalic(Typeface t) { return add(Style.BoldItalic, t); }

    public Typekit addCustom1(Typeface t) { return add(Style.Custom1, t); }

    private synchronized Typekit add(Style style, Typeface t) {
        typefaces.put(style, t);
        return this;
    }

    /** The typeface given for style, or null. */
    public synchronized Typeface get(Style style) { return typefaces.get(style); }
}
