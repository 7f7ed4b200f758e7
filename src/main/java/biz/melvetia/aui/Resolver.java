/*
 * Maps an input of type P to a result of type R.
 */
package biz.melvetia.aui;

public interface Resolver<P,R> {
    R resolve(P p);
}
