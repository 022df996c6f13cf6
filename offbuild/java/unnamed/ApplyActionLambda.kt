/*
 * Producer whose produce call draws action through viewModel's drawContent.
 */
package unnamed

class ApplyActionLambda(val viewModel: LayoutNodeWrapper, val action: PathDrawer) : LambdaBase(0),
    Producer {

    public override fun produce() {
        viewModel.drawContent(action)
    }
}
