/*
 * Declares a Binder-style remote interface: it extends IInterface, and every method may throw
 * RemoteException when the cross-process call fails. Two load methods each take an AdRequestInfo
 * plus an AdLoadCallback that receives the outcome. Several setters register callback and listener
 * objects. The getters return a Bundle of extras, a VideoController, a class-name string, an
 * AdRequestParcel and a test-device flag.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface
AdManager extends IInterface

{
    
    void initialize(RemoteDrawableHandle requesterPackageName) throws RemoteException;

    
    void loadAd(AdRequestInfo adRequestParcel, AdLoadCallback callback) throws RemoteException;

    
    void setManualImpressions(RemoteDrawableHandle mutedState, boolean isAppMuted) throws RemoteException;

    
    void setFullScreenContentCallback(FullScreenContentCallback onFullScreenContentCallback) throws RemoteException;

    
    Bundle getExtras() throws RemoteException;

    
    void setResponseInfoListener(ResponseInfoListener listener) throws RemoteException;

    
    void loadRewardedAd(AdRequestInfo adRequestParcel, AdLoadCallback callback) throws RemoteException;

    
    VideoController getVideoController() throws RemoteException;

    
    String getMediationAdapterClassName() throws RemoteException;

    
    AdRequestParcel getAdMetadataListener() throws RemoteException;

    
    void setMuted(boolean muted) throws RemoteException;

    
    void setVideoOptions(RemoteCallback remoteCallback) throws RemoteException;

    
    boolean isTestDevice() throws RemoteException;

    
    void setAdListener(AdListener baseAdListener) throws RemoteException;

    
    void setOnCustomClickListener(CustomClickListener baseAdListener) throws RemoteException;
}
