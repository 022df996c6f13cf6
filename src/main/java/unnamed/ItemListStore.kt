/*
 * Keeps a copy of the last loaded list as remote models and ignores selection changes.
 */
package unnamed

class ItemListStore : ListCallback {
  var items: List<RemoteModel> = ArrayList()

  override fun onSelectionChanged(selectedItems: List<EffectItem2?>?) {
  }

  override fun onItemsLoaded(loadedItems: ArrayList<*>) {
    items = ArrayList(loadedItems as List<RemoteModel>)
  }
}
