/*
 * Gives AbstractInitializer what it needs for object detection: the creator class name, the module
 * name, a minimum APK version and a way to turn the creator binder into an object decoder
 * delegate.
 */
package com.huawei.hms.mlsdk.mlvision;

import android.os.IBinder;
import android.os.IInterface;

import com.huawei.hms.ml.common.object.IRemoteObjectCreator;
import com.huawei.hms.mlsdk.dynamic.AbstractInitializer;

public class ObjectInitializer extends AbstractInitializer {
    public static final class SingletonHolder {
        static final ObjectInitializer instance = new ObjectInitializer();
    }

    private ObjectInitializer() {

    }

    public static ObjectInitializer getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public String getCreatorClass() {
        return "com.huawei.hms.mlkit.object.Creator";
    }

    @Override
    public IInterface generateDynamicDelegateBridge(IBinder iBinder) throws Exception {
        // Stub.asInterface wraps the binder in the AIDL interface, and the creator then builds a
        // fresh decoder delegate. Any exception from either call propagates to the caller.
        IRemoteObjectCreator creator = IRemoteObjectCreator.Stub.asInterface(iBinder);
        return creator.newRemoteObjectDecoderDelegate();
    }

    @Override
    public synchronized IInterface getDynamicDelegate() {
        return super.getDynamicDelegate();
    }

    @Override
    public int getMinApkVersion() {
        return 10000300;
    }

    @Override
    public String getModuleName() {
        return "huawei_module_mlkit_object";
    }

    @Override
    public void release() {

    }
}
