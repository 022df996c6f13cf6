/*
 * Holds blur items and starts BlurThumbnailLoader on the main dispatcher when created; itemsLive
 * republishes the items list each time progress emits.
 */
package unnamed

import androidx.lifecycle.AndroidViewModel
import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ListViewModel(application: Application) : AndroidViewModel(application) {
    var items = ArrayList<BlurInfoModel>()
    val progress = MutableValue<Int>()
    val itemsLive = MediatorLiveData<ArrayList<BlurInfoModel>>().apply {
        addSource(progress, Observer {
            // Reads items at emission time, so a list that was reassigned or filled in place is
            // seen on the next progress update.
            value = items
        })
    }

    init {
        viewModelScope.launch(Dispatchers.Main, CoroutineStart.DEFAULT) { BlurThumbnailLoader(this@ListViewModel).load() }
    }
}
