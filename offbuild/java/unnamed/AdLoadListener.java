/*
 * Reports a mediation ad load failure to a listener. It logs the adapter's class name with the
 * error's code, message and domain, then notifies the listener three ways: with the error details,
 * with the code and message, and with the code alone.
 */
package unnamed;

import android.os.RemoteException;

public final class AdLoadListener implements AdLoadCallback {
   public final MediationAdapterListener arealistener;
   public final MediationAdapterWrapper adapterWrapper;

   public AdLoadListener(MediationAdapterWrapper adapterWrapper, MediationAdapterListener listener) {
      this.adapterWrapper = adapterWrapper;
      this.arealistener = listener;
   }

   @Override
   public final void onAdFailedToLoad(MediationError error) {
      MediationAdapterListener listener = this.arealistener;
      // The listener calls can throw RemoteException. If one does, the exception is logged and the
      // later calls are skipped. For example, if onAdFailedWithError throws, the message and code
      // callbacks never run.
      try {
         String canonicalName = this.adapterWrapper.adapter.getClass().getCanonicalName();
         int code = error.code;
         String message = error.message;
         AdsLogger.logDebug(canonicalName + "failed to load mediation ad: ErrorCode = " + code + ". ErrorMessage = " + message + ". ErrorDomain = " + error.domain);
         listener.onAdFailedWithError(error.toDetails());
         listener.onAdFailedWithMessage(code, message);
         listener.onAdFailedWithCode(code);
      } catch (RemoteException e) {
         AdsLogger.logErrorThrowable("", e);
      }

   }
}
