/*
 * Acts only while the motion fragment is attached, not being destroyed and usable. It reads the
 * motion view's positions, opacities and parent size and builds a MotionEffectProcessing helper
 * from them for the fragment. It then calls the view model's request with a DownloadBlock made
 * from the same view data and a BitmapResultHandler as the result handler. A PRE_SAVE analytics
 * event is logged right after that call.
 */
package unnamed

class MotionStateCapture(val fragment: MotionEffectFragment) : (Unit) -> Unit {
    override fun invoke(v: Unit) {
        val fragment = fragment


        if (!(!fragment.isDetached && !fragment.isDestroying && fragment.isUsable())) return

        val selectedItem = fragment.viewModel.currentStatus
        val positionList = fragment.binding!!.motionView.positionList
        val opacityList = fragment.binding!!.motionView.opacityList



        // The helper takes parentHeight before parentWidth by position, while DownloadBlock
        // receives both by name.
        fragment.effectHelper = MotionEffectProcessing(
            selectedItem,
            positionList,
            opacityList,
            fragment.binding!!.motionView.parentHeight,
            fragment.binding!!.motionView.parentWidth,

        )


        val viewModel = fragment.viewModel
        val positionList1 = fragment.binding!!.motionView.positionList
        val opacityList1 = fragment.binding!!.motionView.opacityList
        val parentHeight1 = fragment.binding!!.motionView.parentHeight
        val parentWidth1 = fragment.binding!!.motionView.parentWidth



        viewModel.request(
            block = DownloadBlock(
                viewModel = viewModel,
                positionList = positionList1,
                opacityList = opacityList1,
                parentWidth = parentWidth1,
                parentHeight = parentHeight1,
            ),
            onResult = BitmapResultHandler(viewModel)
        )
        AnalyticsEventLogger.addEvent(EventType.PRE_SAVE)
    }
}
