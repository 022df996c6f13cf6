/*
 * Dialog styled with processing_dialog_style that shows the processing layout, set once in
 * onCreate; onStop adds nothing beyond the base behaviour.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import com.welvaria.photoeditor.R

class ProcessingDialog(
    context: Context,
) : Dialog(
    context,
    R.style.processing_dialog_style
) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.processing_dialog)
    }

    override fun onStop() {
        super.onStop()

    }

}
