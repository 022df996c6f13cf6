/*
 * An open, empty BottomSheetDialogFragment subclass for other bottom sheets to extend.
 */
package unnamed

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BaseBottomSheet : BottomSheetDialogFragment()
