// Stand-in for gomobile's go.Seq runtime class (not served by any registry): only what go.libgoatapi.Libgoatapi uses.
package go;

public class Seq {
    private Seq() {}

    /** Forces the class to load; the engine stand-in needs no native set-up. */
    public static void touch() {}

    /** A reference to an object on the engine's side. */
    public static final class Ref {
        public final int refnum;
        public final Object obj;

        public Ref(int refnum, Object obj) {
            this.refnum = refnum;
            this.obj = obj;
        }
    }

    /** Base of the Java classes that stand for engine objects. */
    public static class Proxy {
        public final Ref ref;

        public Proxy(Ref ref) { this.ref = ref; }
    }
}
