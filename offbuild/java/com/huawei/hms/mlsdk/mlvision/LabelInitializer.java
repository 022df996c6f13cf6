/*
 * Supplies the label module's settings to AbstractInitializer: its creator class name, its module
 * name and a minimum APK version. It also turns the creator binder into an image labeler delegate.
 * getInstance hands out one shared instance, built by the holder class.
 */
package com.huawei.hms.mlsdk.mlvision;

import android.os.IBinder;
import android.os.IInterface;

import com.huawei.hms.ml.common.label.IRemoteLabelCreator;
import com.huawei.hms.mlsdk.dynamic.AbstractInitializer;

public class LabelInitializer extends AbstractInitializer {

    public static final class SingletonHolder {
        /**
         * Created once, when getInstance first touches SingletonHolder, because the JVM
         * initializes the holder class at that point.
         */
        static final LabelInitializer instance = new LabelInitializer();
    }

    private LabelInitializer() {
    }

    public static LabelInitializer getInstance() {
        return SingletonHolder.instance;
    }

    public String getCreatorClass() {
        return "com.huawei.hms.mlkit.label.LabelCreator";
    }

    public IInterface generateDynamicDelegateBridge(IBinder iBinder) throws Exception {
        IRemoteLabelCreator creator = IRemoteLabelCreator.Stub.asInterface(iBinder);
        return creator.newRemoteImageLabelerDelegate();
    }

    public synchronized IInterface getDynamicDelegate() {
        return super.getDynamicDelegate();
    }

    public int getMinApkVersion() {
        return 10000300;
    }

    public String getModuleName() {
        return "huawei_module_mlkit_label";
    }

    public void release() {
    }
}
