package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.welvaria.photoeditor.R

/**
 * The feedback dialog the save screen opens after a rating below five stars: the reasons the
 * listener offers (ItemsCallback.getItems) as check boxes and a free text; Send hands the chosen
 * reasons and the text to listener.update. With isPlayStoreRating it also offers the store page.
 */
class RatingDialog(context: Context) : Dialog(context) {

    /** True shows the "rate on Play Store" button beside Send. */
    var isPlayStoreRating = false

    /** Gives the reasons and takes the feedback (MainActivity). */
    var listener: ItemsCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.rating_dialog_layout)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val reasons = listener?.getItems() ?: arrayListOf()
        val reasonList = findViewById<LinearLayout>(R.id.reasonList)
        val boxes = reasons.map { item ->
            CheckBox(context).apply {
                text = item.title
                setTextColor(0xFFFFFFFF.toInt())
                reasonList.addView(this)
            }
        }
        val feedbackText = findViewById<EditText>(R.id.feedbackText)

        findViewById<Button>(R.id.cancelFeedback).setOnClickListener { dismiss() }
        findViewById<Button>(R.id.rateOnStore).apply {
            visibility = if (isPlayStoreRating) TextView.VISIBLE else TextView.GONE
            setOnClickListener {
                val activity = ContextUtils.getActivity(context)
                if (activity is Activity) AppConfig.rateApp(activity)
                dismiss()
            }
        }
        findViewById<Button>(R.id.submitFeedback).setOnClickListener {
            val chosen = ArrayList<PurchaseFragmentItem>()
            boxes.forEachIndexed { index, box -> if (box.isChecked) chosen.add(reasons[index]) }
            val text = feedbackText.text.toString().trim()
            // Nothing chosen and nothing written: the dialog stays open and asks for something.
            if (chosen.isEmpty() && text.isEmpty()) {
                ToastCompat.showToast(context, context.getString(R.string.feedback_empty))
                return@setOnClickListener
            }
            // The feedback is about the image just saved (singleImage), unless this is the store
            // rating variant.
            listener?.update(chosen, text, !isPlayStoreRating)
            ToastCompat.showToast(context, context.getString(R.string.feedback_thanks))
            dismiss()
        }
    }
}
