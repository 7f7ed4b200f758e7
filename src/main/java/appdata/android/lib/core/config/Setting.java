/*
 * Typed setting keys, each carrying a default value: Int, String and ImmuList implement Any for
 * their value type. None overrides equals, so a key matches only itself in the config maps. Inside
 * this class the nested String shadows java.lang.String, which is why the fully qualified name is
 * used.
 */
package appdata.android.lib.core.config;

import com.google.common.collect.ImmutableList;

public class Setting {

    public interface Any<T> {
        T getDefault();
    }

    public static class Int implements Any<Integer> {
        private final int def;

        public Int(int def) {
            this.def = def;
        }

        @Override
        public Integer getDefault() {
            return def;
        }
    }

    public static class String implements Any<java.lang.String> {
        private final java.lang.String def;

        public String(java.lang.String def) {
            this.def = def;
        }

        @Override
        public java.lang.String getDefault() {
            return def;
        }
    }

    public static class ImmuList<E> implements Any<ImmutableList<E>> {
        private final ImmutableList<E> def;

        public ImmuList(ImmutableList<E> def) {
            this.def = def;
        }

        /**
         * The varargs form copies the given elements into a new immutable list, e.g. new
         * ImmuList<>("a", "b") gives a two-element default.
         */
        public ImmuList(E... def) {
            this.def = new ImmutableList.Builder<E>().add(def).build();
        }

        @Override
        public ImmutableList<E> getDefault() {
            return def;
        }
    }
}
