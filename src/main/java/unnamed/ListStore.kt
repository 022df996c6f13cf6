/*
 * Holds a mutable list of items and a separate list of selected items.
 */
package unnamed

interface ListStore<T> {

    var items: ArrayList<T>

    var selectedItems: ArrayList<T>
}
