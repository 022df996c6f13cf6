package unnamed

class FilePickFunction(target: Any) : FunctionReferenceImpl(2, target, FitImageFragment::class.java, "onFilePick", "onFilePick(Ljava/lang/String;Ljava/lang/String;)V"), Function2<String, String, Unit> {

    override fun invoke(p0: String, p1: String) {
        val fragmentReceiver = this.receiver as FitImageFragment

        ActionTracker.record(ActionType.SINGLE_PHOTO_PICK)

        // While awaitingAd is set, the chosen file goes to the blur listener and no background is
        // loaded.
        if (fragmentReceiver.awaitingAd) {
            fragmentReceiver.customBlurBgListener.onSelected(p0)
        } else {
            // filterName is set before the save coroutine launches.
            fragmentReceiver.getViewModel().filterName = p0
            val vm = fragmentReceiver.getViewModel()
            val onFetch = SetCustomBgCoroutine(fragmentReceiver, p0, null)
            val successCb = BitmapApplier2(fragmentReceiver)
            BuildersKt.launch(
                ShapeMath.createDefaultScope(),
                null,
                0,
                MosaicSaveCoroutine(vm, successCb, onFetch, null),
                3
            )
        }

        // The interstitial is shown on both paths.
        InterstitialHolder.instance?.showInter()
    }

}
