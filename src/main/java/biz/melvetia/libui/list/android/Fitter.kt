/*
 * Drives a RecyclerView from a mixed list in which each item is paired with the Fit that builds
 * its view. Adapter keeps two parallel lists, items and metadata, whose entries at the same
 * position belong together, so every mutator changes both at the same index. The stored fit index
 * is the view type: onCreateViewHolder uses it to pick a Fit and create a Binder, and bind and
 * unbind then run on that holder's binder.
 */
package biz.melvetia.libui.list.android

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

class Fitter {
    // Contains the view.
    abstract class Binder<in T>(
            val view: View
    ) {
        abstract fun bind(item: T)

        abstract fun unbind()
    }

    abstract class Fit<T> {
        abstract fun create(parent: ViewGroup?): Binder<T>
    }

    class Holder<in T>(view: View, val binder: Binder<T>) : RecyclerView.ViewHolder(view)

    // Each Metadata holds the index of the fitter used for the item at the same position.
    private data class Metadata(val type: Int)

    // Used to allow for dynamic types in the data set
    class Adapter(private vararg val fitters: Fit<*>) : RecyclerView.Adapter<Holder<Any>>() {
        private val items: MutableList<Any> = arrayListOf()
        private val metadata: MutableList<Metadata> = arrayListOf()

        override fun onCreateViewHolder(parent: ViewGroup, type: Int): Holder<Any> {
            // The type is the index into fitters recorded by the add methods, and the cast to
            // Binder<Any> is unchecked.
            val binder = fitters[type].create(parent) as Binder<Any>
            return Holder(binder.view, binder)
        }

        override fun onBindViewHolder(holder: Holder<Any>, pos: Int) {
            holder.binder.bind(items[pos])
        }

        override fun onViewRecycled(holder: Holder<Any>) {
            holder.binder.unbind()
            super.onViewRecycled(holder)
        }

        /**
         * Counting metadata gives the same result as counting items because both lists are always
         * changed together.
         */
        override fun getItemCount() = metadata.size

        override fun getItemViewType(position: Int) = metadata[position].type

        fun <T> add(newItem: T, fit: Fit<T>) {
            checkFitter(fit)
            items.add(newItem as Any)
            metadata.add(Metadata(fitters.indexOf(fit)))
        }

        fun <T> add(newItem: T, fit: Fit<T>, pos: Int) {
            checkFitter(fit)
            items.add(pos, newItem as Any)
            metadata.add(pos, Metadata(fitters.indexOf(fit)))
        }

        fun <T> addAll(newItems: List<T>, fit: Fit<T>) {
            checkFitter(fit)
            items.addAll(newItems as List<Any>)
            newItems.forEach { _ -> metadata.add(Metadata(fitters.indexOf(fit))) }
        }

        fun <T> addAllAfter(afterFit: Fit<*>, newItems: List<T>, fit: Fit<T>) {
            checkFitter(fit)
            val fitType = fitters.indexOf(afterFit)
            // Throws NoSuchElementException when no item of afterFit is present; equal types make
            // Metadata instances equal, so lastIndexOf finds the last entry of that type.
            val lastItem = metadata.filter { it.type == fitType }.last()
            // Example: types [0,1,0,2] with afterFit at index 0 gives index 3, so the new items go
            // just before the type-2 entry.
            var index = metadata.lastIndexOf(lastItem) + 1
            items.addAll(index, newItems as List<Any>)
            newItems.forEach { _ -> metadata.add(index++, Metadata(fitters.indexOf(fit))) }
        }

        fun remove(pos: Int) {
            items.removeAt(pos)
            metadata.removeAt(pos)
        }

        fun <T> removeFor(fit: Fit<*>) {
            checkFitter(fit)
            val fitType = fitters.indexOf(fit)
            val matching = metadata.filter { it.type == fitType }
            matching.forEach {
                // Equal types compare equal, so this finds the first remaining match; with types
                // [1,0,1] and fitType 1, it removes index 0 and then index 1 of [0,1].
                val index = metadata.indexOf(it)
                items.removeAt(index)
                metadata.removeAt(index)
            }
        }

        fun <T> replace(newItem: T, fit: Fit<T>, pos: Int) {
            checkFitter(fit)
            // pos must be an existing index or removeAt throws; afterwards pos is at most the new
            // size, so the insert succeeds.
            remove(pos)
            add(newItem, fit, pos)
        }

        fun clear() {
            items.clear()
            metadata.clear()
        }

        /**
         * Rejects any Fit not passed to the constructor, which keeps indexOf from returning -1 as
         * a view type.
         */
        fun checkFitter(fit: Fit<*>) {
            if(fitters.contains(fit).not()) {
                throw RuntimeException("Unknown fitter")
            }
        }
    }
}
