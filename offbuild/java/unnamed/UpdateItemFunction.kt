/*
 * Adapts ModelSelectionViewModel.updateItem into a three-argument function bound to one view
 * model.
 */
package unnamed

class UpdateItemFunction(viewModel: ModelSelectionViewModel) :
    BoundMemberReference(3, viewModel, ModelSelectionViewModel::class.java
        , "updateItem", "updateItem(ILcom/draranor/feature_filter/models/FilterRecyclerModel;Z)V"),
    UiMessageQueue

{
    // Casts each argument to updateItem's parameter type; index takes any Number, truncated to
    // Int, and a wrong type throws.
    override fun invoke(index: Any?, item: Any?, isSelected: Any?) {
        (this.receiver as ModelSelectionViewModel).updateItem((index as Number).toInt(),item as FilterRecyclerModel,isSelected as Boolean)
    }
}
