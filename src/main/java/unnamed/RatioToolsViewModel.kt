package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.welvaria.photoeditor.R

/**
 * The canvas ratios the collage offers; the first, square, starts selected.
 */
class RatioToolsViewModel : ViewModel() {
    val ratioInfoList = MutableLiveData<List<RatioInfoModel>>(
        listOf(
            RatioInfoModel("1:1", R.drawable.ic_ratio, 1f, 1f, true),
            RatioInfoModel("4:5", R.drawable.ic_ratio, 4f, 5f),
            RatioInfoModel("3:4", R.drawable.ic_ratio, 3f, 4f),
            RatioInfoModel("2:3", R.drawable.ic_ratio, 2f, 3f),
            RatioInfoModel("9:16", R.drawable.ic_ratio, 9f, 16f),
            RatioInfoModel("4:3", R.drawable.ic_ratio, 4f, 3f),
            RatioInfoModel("3:2", R.drawable.ic_ratio, 3f, 2f),
            RatioInfoModel("16:9", R.drawable.ic_ratio, 16f, 9f)
        )
    )

    /** Marks the entry at position as the only selected one. */
    fun select(position: Int) {
        ratioInfoList.value = ratioInfoList.value?.mapIndexed { index, ratio -> ratio.withSelected(index == position) }
    }
}
