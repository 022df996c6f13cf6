/*
 * Base bottom sheet that inflates the data-binding layout from getLayoutId, binds the subclass's
 * view model to it and then calls setupViews. binding is assigned only in onCreateView, so it must
 * not be read before that runs.
 */
package unnamed

import androidx.lifecycle.ViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BindingBottomSheetFragment<Binding: ViewDataBinding, viewModelType: ViewModel>(): BottomSheetDialogFragment() {
    lateinit var binding: Binding
    abstract fun getViewModel(): viewModelType
    /**
     * Being final, this cannot be overridden, so binding is always assigned before onViewCreated.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the dialog fragment attaches the returned root itself.
        this.binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        binding.setLifecycleOwner(viewLifecycleOwner)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.setLifecycleOwner(viewLifecycleOwner)
        // Binding variable id 3 receives the view model.
        binding.setVariable(3, getViewModel())
        // Applies the bindings right away so the views hold their bound values before setupViews
        // reads them.
        binding.executePendingBindings()
        setupViews()
    }

    abstract fun setupViews()

    abstract fun getLayoutId(): Int
}
