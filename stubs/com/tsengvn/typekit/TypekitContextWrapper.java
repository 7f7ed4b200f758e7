// Stand-in for Typekit (not served by any registry): a context whose inflater gives inflated TextViews the Typekit typeface of their style.
package com.tsengvn.typekit;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class TypekitContextWrapper extends ContextWrapper {
    private LayoutInflater inflater;

    private TypekitContextWrapper(Context base) { super(base); }

    public static ContextWrapper wrap(Context base) { return new TypekitContextWrapper(base); }

    @Override public Object getSystemService(String name) {
        if (!LAYOUT_INFLATER_SERVICE.equals(name)) return super.getSystemService(name);
        if (inflater == null) inflater = new Inflater(LayoutInflater.from(getBaseContext()), this);
        return inflater;
    }

    static void apply(View view) {
        if (!(view instanceof TextView)) return;
        TextView tv = (TextView) view;
        Typeface current = tv.getTypeface();
        int style = current == null ? Typeface.NORMAL : current.getStyle();
        Typeface t = Typekit.getInstance().get(style == Typeface.BOLD ? Typekit.Style.Bold
                : style == Typeface.ITALIC ? Typekit.Style.Italic
                : style == Typeface.BOLD_ITALIC ? Typekit.Style.BoldItalic : Typekit.Style.Normal);
        if (t != null) tv.setTypeface(t);
    }

    /**
     * Installs no factory of its own (so AppCompat still installs its factory), but wraps any
     * factory given to it: the factory's view, or else the one made by the default path, is styled.
     */
    private static class Inflater extends LayoutInflater {
        private static final String[] PREFIXES = {"android.widget.", "android.webkit.", "android.app."};

        Inflater(LayoutInflater original, Context context) { super(original, context); }

        @Override public LayoutInflater cloneInContext(Context context) { return new Inflater(this, context); }

        @Override public View onCreateView(Context context, View parent, String name, AttributeSet attrs)
                throws ClassNotFoundException {
            for (String prefix : PREFIXES) {
                try {
                    return createView(context, name, prefix, attrs);
                } catch (ClassNotFoundException e) {
                    // next prefix
                }
            }
            return createView(context, name, "android.view.", attrs);
        }

        @Override public void setFactory2(final Factory2 factory) {
            super.setFactory2(new Factory2() {
                @Override public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                    View view = factory.onCreateView(parent, name, context, attrs);
                    try {
                        if (view == null) view = name.indexOf('.') < 0
                                ? Inflater.this.onCreateView(context, parent, name, attrs)
                                : createView(context, name, null, attrs);
                    } catch (ClassNotFoundException e) {
                        return null;
                    }
                    apply(view);
                    return view;
                }

                @Override public View onCreateView(String name, Context context, AttributeSet attrs) {
                    return onCreateView(null, name, context, attrs);
                }
            });
        }
    }
}
