/*
 * Posts a simulated progress percentage every 500 ms until processing is done or the tick count
 * reaches processingDelayMills.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlin.math.min

suspend fun SaveImageViewModel.startShowingProgress(processingDelayMills: Int) {

    if(processingDelayMills <= 0) return

    var cur = 0
    while (true){
        if(processingDone.value==true) break

        // With processingDelayMills 10, tick 0 posts 10 and tick 8 posts 90. Ticks 9 and 10 post
        // 99, then the loop ends, so 100 is never posted.
        progress.postValue(min(((cur+1)*100)/processingDelayMills, 99))
        delay(500)
        if(cur == processingDelayMills) break
        cur++
    }
}
