package unnamed

import androidx.viewbinding.ViewBinding
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.c
import com.brarazo.mediapicker.presentation.activity.MediaFilePickerActivity

abstract class BaseBindingActivity<B:ViewBinding>: c() {
    lateinit var binding: B


    /**
     * Unchecked: every subclass gets FilePickerInflater, whatever B it declares.
     */
    @Suppress("UNCHECKED_CAST")
    val bindingInflater: UnitFunction4<LayoutInflater, B> = MediaFilePickerActivity.FilePickerInflater as UnitFunction4<LayoutInflater, B>


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding must be set here, before setContentView reads its root and before initViews
        // runs.
        binding = bindingInflater.invoke(layoutInflater)

        setContentView(binding.root)

        initViews(savedInstanceState)
    }

    abstract fun initViews(savedInstanceState: Bundle?)
}
