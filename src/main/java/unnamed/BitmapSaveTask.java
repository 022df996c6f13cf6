/*
 * When run, opens the image save screen for a bitmap taken from a collage host fragment. The
 * screen is set to save to the gallery, with the given output format, the fragment's outputSize as
 * its maximum dimension, and the given prefix.
 */
package unnamed;

import android.graphics.Bitmap;

import com.welvaria.photoeditor.MainActivity;

public final class BitmapSaveTask implements Runnable {
    public final CollageHostFragment owner;
    public final Bitmap bitmap;
    public final String format;
    public final String prefix;


    /**
     * prefix is the file-name prefix passed on to the save screen.
     */
    public BitmapSaveTask(CollageHostFragment collageHostFragment, Bitmap bitmap, String format, String prefix) {
        this.owner = collageHostFragment;
        this.bitmap = bitmap;
        this.format = format;
        this.prefix = prefix;
    }

    @Override
    public final void run() {
		CollageHostFragment collageHostFragment = this.owner;
        Bitmap bitmap = this.bitmap;
        String string2 = this.format;
        String string3 = this.prefix;

        // requireActivity throws if the fragment is detached when the task runs, and the cast
        // requires the host to be MainActivity.
        MainActivity activity = (MainActivity) collageHostFragment.requireActivity();
        ImageSaveFragment imageSaveFragment = new ImageSaveFragment();
        imageSaveFragment.bitmap = bitmap;
        imageSaveFragment.saveToGallery = true;
        imageSaveFragment.outputFormat = string2;
        // outputSize is read when the task runs, not when it is created.
        imageSaveFragment.maxDimension = collageHostFragment.outputSize;
        imageSaveFragment.outputPrefix = string3;
        // The new fragment goes into fragmentContainer under the tag ImageSaveScreen; the two
        // booleans are passed through to loadFragment unchanged.
        MainActivity.loadFragment(activity, imageSaveFragment, true, false, "ImageSaveScreen", com.welvaria.photoeditor.R.id.fragmentContainer);
    }
}
