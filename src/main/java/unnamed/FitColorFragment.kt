/*
 * Shows one recycler list, either eight preset gradients or the default colour palette, and
 * reports a tap to listener. A tap marks only the tapped entry active by id, resubmits the list,
 * then sends a gradient's colours, stops and id, or a colour's id and parsed value. isPrimary and
 * listener must be set before setupViews runs, because the list is chosen once there and a null
 * listener drops taps.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.view.View
import androidx.fragment.app.createViewModelLazy
import com.welvaria.photoeditor.R

/**
 * The colour panel of a background (the fit screen, the collage): plain colours, or with
 * isPrimary the gradients. A colour goes to listener.onSizeChanged(id, colour), a gradient to
 * listener.onListsLoaded(colours, stops, id); close removes the panel.
 */
class FitColorFragment : BaseBindingFragment3<ColorFitFragmentBinding, DefaultViewModel>() {

    /**
     * Scoped to this fragment's own store, so the view model lasts as long as the fragment.
     */
    private val viewModelLazy = createViewModelLazy(DefaultViewModel::class, { viewModelStore })

    var isPrimary = false
    var listener: EditorListener? = null

    override fun getLayoutId(): Int = R.layout.color_fit_fragment

    override fun getViewModel(): DefaultViewModel = viewModelLazy.value

    override fun setupViews() {
        binding.closeButton.setOnClickListener { removeFragmentByTag(null, "FitColorFragment") }
        if (isPrimary) {
            val gradients = gradientPresets()
            val adapter = ItemAdapter<GradientModel>(R.layout.gradient_item_layout)
            adapter.listener = object : ItemAdapter.ItemClickListener {
                override fun onItemClick(view: View, item: BaseRemoteModel) {
                    val gradient = item as GradientModel
                    // Flags change in place on the shared models; for example, tapping id 3 makes
                    // 3 active and clears every other entry.
                    gradients.forEach { it.isActive = it.id == gradient.id }
                    adapter.submitList(gradients)
                    listener?.onListsLoaded(gradient.colors, gradient.positions, gradient.id)
                }
            }
            adapter.submitList(gradients)
            binding.colorRecyclerView.adapter = adapter
        } else {
            val colors = ColorPaletteBuilder.createDefaultPalette()
            val adapter = ItemAdapter<ColorModel>(R.layout.color_item_layout)
            adapter.listener = object : ItemAdapter.ItemClickListener {
                override fun onItemClick(view: View, item: BaseRemoteModel) {
                    val color = item as ColorModel
                    colors.forEach { it.active = it.modelId == color.modelId }
                    adapter.submitList(colors)
                    // Color.parseColor throws IllegalArgumentException if colorCodeStr is not a
                    // valid colour code.
                    listener?.onSizeChanged(color.modelId, Color.parseColor(color.colorCodeStr))
                }
            }
            adapter.submitList(colors)
            binding.colorRecyclerView.adapter = adapter
        }
    }

    /**
     * The preset gradients, top to bottom, each with its 64x64 preview.
     */
    private fun gradientPresets(): List<GradientModel> {
        val presets = listOf(
            listOf("#ff9a9e", "#fad0c4"),
            listOf("#a18cd1", "#fbc2eb"),
            listOf("#f6d365", "#fda085"),
            listOf("#84fab0", "#8fd3f4"),
            listOf("#30cfd0", "#330867"),
            listOf("#43e97b", "#38f9d7"),
            listOf("#fa709a", "#fee140"),
            listOf("#000000", "#434343")
        )
        // Ids are index + 1, so the presets get ids 1 to 8 in list order.
        return presets.mapIndexed { index, hex ->
            val colors = hex.map { Color.parseColor(it) }
            val stops = listOf(0f, 1f)
            val preview = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)
            val paint = Paint()
            // The shader runs from y 0 to 64 with stops 0 and 1, so the first colour sits at the
            // top edge and the second at the bottom.
            paint.shader = LinearGradient(0f, 0f, 0f, 64f, colors.toIntArray(), stops.toFloatArray(), Shader.TileMode.CLAMP)
            Canvas(preview).drawRect(0f, 0f, 64f, 64f, paint)
            GradientModel(index + 1, colors, null, stops, false, preview)
        }
    }
}

/*
 * The colour panel under the names the hubs' colour-list observers use (ViewCallbackDispatcher 4,
 * DispatchingCallback 4); its list is colorRecyclerView.
 */
typealias ColorToolFragment = FitColorFragment
typealias ColorFragment = FitColorFragment
/**
 * Both properties return colorRecyclerView, so an adapter set through either replaces the one
 * setupViews installed.
 */
val ColorFitFragmentBinding.colorList: androidx.recyclerview.widget.RecyclerView
    get() = colorRecyclerView
val ColorFitFragmentBinding.recyclerView: androidx.recyclerview.widget.RecyclerView
    get() = colorRecyclerView
