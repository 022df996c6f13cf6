package unnamed

import androidx.viewbinding.ViewBinding
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.c

abstract class BaseBindingActivity<B:ViewBinding>: c() {
    lateinit var binding: B


    /**
     * Each subclass gives the inflater of its own binding B (the file picker's is FilePickerInflater).
     */
    abstract val bindingInflater: UnitFunction4<LayoutInflater, B>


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
