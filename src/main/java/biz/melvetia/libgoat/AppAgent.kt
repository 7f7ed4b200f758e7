package biz.melvetia.libgoat

interface AppAgent<I> {
    fun resolve(uid: Int): I
}
