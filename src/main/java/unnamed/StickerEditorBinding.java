/*
 * A data binding base for a sticker and template editor screen. It holds the back, undo, redo and
 * save buttons, six frame layouts, the root ConstraintLayout, the sticker, text sticker and
 * template views, and the bound TemplateEditViewModel. All views are fixed at construction.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.draranor.feature_sticker.view.StickerView;
import com.draranor.feature_sticker.view.textView.TextStickerView;
import com.draranor.feature_template.views.TemplateView;

public abstract class StickerEditorBinding extends ViewDataBinding {

    public final ImageButton undoButton;

    public final ImageButton saveButton;

    public final FrameLayout frameBottom;

    public final FrameLayout bottomPanel;

    public final FrameLayout frameStart;

    public final FrameLayout frameTop;

    public final ConstraintLayout rootLayout;

    /**
     * The constructor does not set the view model, so it stays null until assigned.
     */
    public TemplateEditViewModel mViewModel;

    public final FrameLayout stickerPanel;

    public final ImageButton redoButton;

    public final FrameLayout stickerContainer;

    public final StickerView stickerView;

    public final TemplateView templateView;

    public final TextStickerView textView;

    public final ImageButton backButton;

    /**
     * Parameter order differs from field order. ImageButtons map to back, redo, save and undo.
     * FrameLayouts map to stickerContainer, frameStart, stickerPanel, frameTop, frameBottom and
     * bottomPanel. Callers must pass views in exactly this order.
     */
    public StickerEditorBinding(Object obj, View view, ImageButton imageButton, FrameLayout frameLayout, FrameLayout frameLayout2, ImageButton imageButton2, ConstraintLayout constraintLayout, ImageButton imageButton3, FrameLayout frameLayout3, StickerView stickerView, FrameLayout frameLayout4, TemplateView templateView, FrameLayout frameLayout5, TextStickerView textStickerView, FrameLayout frameLayout6, ImageButton imageButton4) {
        super(4, view, obj);
        this.backButton = imageButton;
        this.stickerContainer = frameLayout;
        this.frameStart = frameLayout2;
        this.redoButton = imageButton2;
        // The ConstraintLayout parameter comes between the redo and save buttons and becomes the
        // root layout.
        this.rootLayout = constraintLayout;
        this.saveButton = imageButton3;
        this.stickerPanel = frameLayout3;
        // The custom views interleave with the frames: stickerView follows stickerPanel,
        // templateView follows frameTop, and textView follows frameBottom.
        this.stickerView = stickerView;
        this.frameTop = frameLayout4;
        this.templateView = templateView;
        this.frameBottom = frameLayout5;
        this.textView = textStickerView;
        this.bottomPanel = frameLayout6;
        this.undoButton = imageButton4;
    }
}
