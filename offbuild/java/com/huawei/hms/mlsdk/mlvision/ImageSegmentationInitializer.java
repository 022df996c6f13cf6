package com.huawei.hms.mlsdk.mlvision;

import android.os.IBinder;
import android.os.IInterface;

import com.huawei.hms.ml.common.imgseg.IRemoteImageSegmentationCreator;
import com.huawei.hms.mlsdk.dynamic.AbstractInitializer;

public class ImageSegmentationInitializer extends AbstractInitializer {

    /**
     * Holder idiom: the instance is created on the first getInstance call, and JVM class
     * initialization makes that creation thread-safe.
     */
    public static final class SingletonHolder {
        static ImageSegmentationInitializer instance =
                new ImageSegmentationInitializer();
    }

    /**
     *  Creator class name of image segmentation.
     *
     * @return {@link String}, a name of creator class.
     */
    @Override
    public String getCreatorClass() {
        return "com.huawei.hms.mlkit.imgseg.Creator";
    }

    /**
     * Creates the image segmentation delegate from the remote creator binder.
     *
     * @return the remote image segmentation decoder delegate.
     */
    @Override
    public IInterface generateDynamicDelegateBridge(IBinder iBinder) throws Exception {
        // A null binder gives a null creator, so the next call throws NullPointerException, which
        // leaves through the declared Exception.
        IRemoteImageSegmentationCreator creator = IRemoteImageSegmentationCreator.Stub.asInterface(iBinder);
        return creator.newRemoteImageSegmentationDecoderDelegate();
    }

    /**
     * Obtains the image segmentation delegate.
     *
     * @return a function delegate contains the capability of image segmentation
     */
    @Override
    public synchronized IInterface getDynamicDelegate() {
        return super.getDynamicDelegate();
    }

    /**
     * Get the minimum APK version that supports image segmentation.
     * @return minimum HMS APK version which supports image segmentation.
     */
    @Override
    public int getMinApkVersion() {
        // Same minimum as the label, object and text initializers; change them together.
        return 10000300;
    }

    /**
     * Get the module name of image segmentation.
     * @return {@link String} module name of image segmentation.
     */
    @Override
    public String getModuleName() {
        return "huawei_module_mlkit_imgseg";
    }

    /**
     * Nothing to release for image segmentation.
     */
    @Override
    public void release() {

    }

    /**
     * Obtain a single instance of {@link ImageSegmentationInitializer}.
     *
     * @return the shared {@link ImageSegmentationInitializer} instance.
     */
    public static ImageSegmentationInitializer getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Private so that the holder's instance stays the only one.
     */
    private ImageSegmentationInitializer() {

    }
}
