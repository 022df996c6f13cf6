/*
 * Provides the text recognition module's creator class name, module name and minimum APK version
 * to AbstractInitializer, and turns the creator binder into a text recognizer delegate. The
 * private constructor and the holder class together mean callers get only the instance returned by
 * getInstance.
 */
package com.huawei.hms.mlsdk.mlvision;

import android.os.IBinder;
import android.os.IInterface;

import com.huawei.hms.ml.common.ocr.IRemoteTextCreator;
import com.huawei.hms.mlsdk.dynamic.AbstractInitializer;

public class TextInitializer extends AbstractInitializer {

    public static final class SingletonHolder {
        static TextInitializer instance =
                new TextInitializer();
    }

    @Override
    public String getCreatorClass() {
        return "com.huawei.hms.mlkit.ocr.Creator";
    }

    @Override
    public IInterface generateDynamicDelegateBridge(IBinder iBinder) throws Exception {
        // The binder is wrapped as the remote creator interface, and each call asks it for a new
        // text recognizer delegate.
        IRemoteTextCreator creator = IRemoteTextCreator.Stub.asInterface(iBinder);
        return creator.newRemoteTextRecognizerDelegate();
    }

    /**
     * Obtains the text recognition delegate.
     *
     * @return a function delegate contains the capability of text recognition
     */
    @Override
    public synchronized IInterface getDynamicDelegate() {
        // Marked synchronized, so concurrent callers take this instance's lock before reaching the
        // superclass lookup.
        return super.getDynamicDelegate();
    }

    @Override
    public int getMinApkVersion() {
        return 10000300;
    }

    @Override
    public String getModuleName() {
        return "huawei_module_mlkit_ocr";
    }

    @Override
    public void release() {

    }

    public static TextInitializer getInstance() {
        return SingletonHolder.instance;
    }

    private TextInitializer() {

    }
}
