package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.draranor.feature_sticker.view.StickerView;
import com.draranor.feature_sticker.view.textView.TextStickerView;
import com.draranor.feature_template.views.TemplateView;

/**
 * Holds the sticker editor's views and its view model. A subclass provides the layout wiring.
 */
public abstract class StickerEditorBinding extends ViewDataBinding {

    public final ImageButton closeButton;

    public final ImageButton deleteButton;

    public final FrameLayout frameBottom;

    public final FrameLayout frameEnd;

    public final FrameLayout frameStart;

    public final FrameLayout frameTop;

    public final ConstraintLayout rootLayout;

    public TemplateEditViewModel mViewModel;

    public final FrameLayout overlayFrame;

    public final ImageButton redoButton;

    public final FrameLayout stickerContainer;

    public final StickerView stickerView;

    public final TemplateView templateView;

    public final TextStickerView textStickerView;

    public final ImageButton undoButton;

    /**
     * Parameter order differs from field order. ImageButtons map to undo, redo, delete and close.
     * FrameLayouts map to stickerContainer, frameStart, overlayFrame, frameTop, frameBottom and
     * frameEnd. Callers must pass views in exactly this order.
     */
    public StickerEditorBinding(Object obj, View view, ImageButton imageButton, FrameLayout frameLayout, FrameLayout frameLayout2, ImageButton imageButton2, ConstraintLayout constraintLayout, ImageButton imageButton3, FrameLayout frameLayout3, StickerView stickerView, FrameLayout frameLayout4, TemplateView templateView, FrameLayout frameLayout5, TextStickerView textStickerView, FrameLayout frameLayout6, ImageButton imageButton4) {
        super(4, view, obj);
        this.undoButton = imageButton;
        this.stickerContainer = frameLayout;
        this.frameStart = frameLayout2;
        this.redoButton = imageButton2;
        this.rootLayout = constraintLayout;
        this.deleteButton = imageButton3;
        this.overlayFrame = frameLayout3;
        this.stickerView = stickerView;
        this.frameTop = frameLayout4;
        this.templateView = templateView;
        this.frameBottom = frameLayout5;
        this.textStickerView = textStickerView;
        this.frameEnd = frameLayout6;
        this.closeButton = imageButton4;
    }
}
