/*
 * Displays a sale offer read from the "details.extra" argument: struck-through original price,
 * sale price, duration and percent off. Close and buy buttons report to a SaleOfferListener, then
 * dismiss. setCancelable(false) stops back presses and outside taps from closing it.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.welvaria.photoeditor.R
import java.text.DecimalFormat
import java.text.Format

class SaleOfferDetailsDialog : DialogFragment() {
    lateinit var saleOfferDetailsDialogView: View
    var saleOffer: Payload? = null


    // vars required for UI elements
    lateinit var ivBgRoundedCorner: ImageView
    lateinit var ivBgDesign: ImageView
    lateinit var closeBtn: ImageView
    lateinit var tvOriginalPrice: TextView
    lateinit var tvDiscountPrice: TextView
    lateinit var tvDiscountAmount: TextView
    lateinit var tvProductDuration: TextView
    lateinit var tvBuyBtn: TextView


    var listener: SaleOfferListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A listener set before attach is kept. Otherwise the parent fragment is preferred over
        // the activity, and if neither implements the interface the buttons only dismiss.
        listener = if (listener == null) {
            if (parentFragment is SaleOfferListener) {
                parentFragment as SaleOfferListener
            } else if (activity is SaleOfferListener) {
                activity as SaleOfferListener
            } else {
                null
            }

        } else listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        saleOfferDetailsDialogView = inflater.inflate(R.layout.layout_sale_offer_details_dialog, container, false)
        val offerDetails = arguments?.getSerializable("details.extra")
        // A missing or wrongly typed argument leaves saleOffer null, so the text views keep their
        // layout values.
        saleOffer = offerDetails as? Payload
        ivBgRoundedCorner = saleOfferDetailsDialogView.findViewById(R.id.ivBgRoundedCorner)
        ivBgDesign = saleOfferDetailsDialogView.findViewById(R.id.ivBgDesign)
        closeBtn = saleOfferDetailsDialogView.findViewById(R.id.ivCloseBtn)
        tvOriginalPrice = saleOfferDetailsDialogView.findViewById(R.id.tvOriginalPrice)
        tvBuyBtn = saleOfferDetailsDialogView.findViewById(R.id.tvBuyBtn)
        tvProductDuration = saleOfferDetailsDialogView.findViewById(R.id.tvProductDuration)
        tvDiscountAmount = saleOfferDetailsDialogView.findViewById(R.id.tvDiscountAmount)
        tvDiscountPrice = saleOfferDetailsDialogView.findViewById(R.id.tvDiscountPrice)
        ivBgRoundedCorner.clipToOutline = true
        ivBgDesign.clipToOutline = true
        tvOriginalPrice.paintFlags = tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        saleOffer?.let {
            // Shows at most one decimal place, for example 9.99 becomes "10" and 4.49 becomes
            // "4.5".
            val decimalFormat = DecimalFormat("###.#")
            tvProductDuration.text = it.productDuration.toString()
            tvOriginalPrice.text = "${it.currency} ${decimalFormat.format(it.originalPrice)}"
            tvDiscountPrice.text = "${it.currency} ${decimalFormat.format(it.salePrice)}"
            val format = DecimalFormat("###") as Format
            // The ratio is truncated, not rounded: with decimal prices, 3.99 against 9.99 gives
            // 39.94, truncated to 39, so the discount shown is 61.
            val discountPercentage = 100 - (it.salePrice / it.originalPrice * 100).toInt()
            // Without a context the chain yields null and the discount text is cleared.
            tvDiscountAmount.text = context?.resources?.getString(R.string.discount_amount, format.format(discountPercentage).toString())
        }
        closeBtn.setOnClickListener {
            listener?.onCloseRequested()
            dismiss()
        }
        tvBuyBtn.setOnClickListener {
            // The offer is forwarded only if it was parsed, but the dialog dismisses either way.
            saleOffer?.let { listener?.onOfferSelected(it) }
            dismiss()
        }
        // A transparent window background lets the clipped rounded views set above define the
        // visible shape.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(false)

        return saleOfferDetailsDialogView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // noop
    }

    override fun getTheme(): Int = R.style.LargeWidthDialog

    interface SaleOfferListener {
        fun onOfferSelected(payload: Payload)
        fun onCloseRequested()
    }
}
