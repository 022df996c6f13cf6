/*
 * Turns a mediation response into a banner ad in two steps that must run in order. loadAd picks a
 * size and asks the holder's adapter delegate to load. createAdView later fetches the loaded view
 * from that same delegate. Both steps take the interscroller calls only when the
 * INTERSCROLLER_ENABLED flag is on and the response is marked interscroller, and the plain banner
 * calls otherwise. createAdView then builds a BannerComponent from the factory, binds the view,
 * hooks up adapter events and the listener's callback, and returns the component's ad.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;
import android.view.View;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class AdRendererAdapter implements AdRenderer {
    public final Context context;
    /**
     * Builds the BannerComponent in createAdView from the load params and the fetched view.
     */
    public final BannerComponentFactory factory;
    /**
     * Runs the AdapterEventListener that createAdView registers on each component's event
     * dispatcher.
     */
    public final Executor executor;

    public AdRendererAdapter(Context context, BannerComponentFactory factory, Executor executor) {
        this.context = context;
        this.factory = factory;
        this.executor = executor;
    }

    /**
     * Settles on a BannerSizeSpec first and then makes exactly one load call on the delegate,
     * passing along the holder's listener.
     */
    @Override
    public final void loadAd(AdLoadRequest request, AdResponse response, AdapterHolder holder) throws AdapterException {
        // The request's options must be an OptionsProvider, or this cast throws
        // ClassCastException.
        BannerSizeSpec requestedSize = ((OptionsProvider) request.state.options).adSize;
        BannerSizeSpec sizeSpec;
        // Auto-height requests keep their own width and height and cap the height at the requested
        // value: a 320x50 request gives BannerSize(320, 50) with maxHeight 50.
        if (requestedSize.autoHeight) {
            int width = requestedSize.width;
            int height = requestedSize.height;
            BannerSize bannerSize = new BannerSize(width, height);
            bannerSize.autoHeight = true;
            bannerSize.maxHeight = height;
            sizeSpec = new BannerSizeSpec(this.context, bannerSize);
        } else {
            Flag flag = Flags.INTERSCROLLER_ENABLED;
            // Interscroller sizing applies only when the flag is on and the response is marked
            // interscroller; the requested height becomes interscrollerHeight.
            if (((Boolean) ComponentHolder.INSTANCE.flagRegistry.getValue(flag)).booleanValue() && response.isInterscroller) {
                int width = requestedSize.width;
                int height = requestedSize.height;
                BannerSize bannerSize2 = new BannerSize(width, height);
                bannerSize2.interscroller = true;
                bannerSize2.interscrollerHeight = height;
                sizeSpec = new BannerSizeSpec(this.context, bannerSize2);
            } else {
                // When neither case applies, the size comes from the response's ad size list, not
                // from the request.
                sizeSpec = ResultChecks.createAdSize(this.context, response.adSizes);
            }
        }
        Flag flag2 = Flags.INTERSCROLLER_ENABLED;
        Boolean bool = (Boolean) ComponentHolder.INSTANCE.flagRegistry.getValue(flag2);
        RequestState state = request.state;
        // The same test as above picks the load call, and the interscroller branch returns early,
        // so only one of the two loads runs.
        if (bool.booleanValue() && response.isInterscroller) {
            AdapterWrapper adapter = (AdapterWrapper) holder.adapter;
            Context context = this.context;
            AdRequestParams requestParams = ((OptionsProvider) state.options).requestParams;
            // adapterData is sent in its toString form and adapterPayload through
            // StringConverters.stringify.
            String o = response.adapterData.toString();
            String j = StringConverters.stringify(response.adapterPayload);
            MediationAdapterListener mediationAdapterListener = (MediationAdapterListener) holder.listener;
            // getClass() works as a null check on the adapter; it sits outside the try, so a
            // missing adapter throws NullPointerException rather than AdapterException.
            adapter.getClass();
            // Any Throwable from the delegate, errors included, is wrapped in AdapterException.
            try {
                adapter.delegate.loadInterscrollerAd(new RemoteObjectWrapper<>(context), sizeSpec, requestParams, o, j, mediationAdapterListener);
                return;
            } catch (Throwable e) {
                throw new AdapterException(e);
            }
        }
        AdapterWrapper adapter2 = (AdapterWrapper) holder.adapter;
        Context context2 = this.context;
        AdRequestParams requestParams2 = ((OptionsProvider) state.options).requestParams;
        String o2 = response.adapterData.toString();
        String j2 = StringConverters.stringify(response.adapterPayload);
        MediationAdapterListener mediationAdapterListener2 = (MediationAdapterListener) holder.listener;
        adapter2.getClass();
        try {
            adapter2.delegate.loadBannerAd(new RemoteObjectWrapper<>(context2), sizeSpec, requestParams2, o2, j2, mediationAdapterListener2);
        } catch (Throwable e2) {
            throw new AdapterException(e2);
        }
    }

    /**
     * Must follow a successful loadAd on the same holder, because it reads the ad the delegate
     * loaded; it returns the component's ad object, not the view.
     */
    @Override
    public final Object createAdView(AdLoadRequest request, AdResponse response, AdapterHolder holder) throws AdapterException, RenderException {
        View view;
        Flag flag = Flags.INTERSCROLLER_ENABLED;
        if (((Boolean) ComponentHolder.INSTANCE.flagRegistry.getValue(flag)).booleanValue() && response.isInterscroller) {
            AdapterWrapper adapter = (AdapterWrapper) holder.adapter;
            adapter.getClass();
            InterscrollerAd interscrollerAd;
            try {
                interscrollerAd = adapter.delegate.getInterscrollerAd();
            } catch (Throwable e) {
                throw new AdapterException(e);
            }
            // A null interscroller ad after loading is logged and then reported as an
            // AdapterException.
            if (interscrollerAd == null) {
                AdsLogger.logError("getInterscrollerAd should not be null after loadInterscrollerAd loaded ad.");
                throw new AdapterException(new Exception("getInterscrollerAd should not be null after loadInterscrollerAd loaded ad."));
            }
            boolean delegated;
            try {
                // The view comes back wrapped by the delegate and is unwrapped here; a
                // RemoteException from getView or isDelegated becomes AdapterException.
                view = (View) RemoteObjectWrapper.unwrap(interscrollerAd.getView());
                delegated = interscrollerAd.isDelegated();
            } catch (RemoteException e) {
                throw new AdapterException(e);
            }
            if (view == null) {
                throw new AdapterException(new Exception("BannerAdapterWrapper interscrollerView should not be null"));
            }
            // For a delegated ad, the view goes through AdViewFunction on
            // AdExecutors.TASK_EXECUTOR and is replaced by whatever that produces; get() blocks
            // this thread until it finishes, and interruption or failure becomes AdapterException.
            if (delegated) {
                AsyncResult result = FutureUtils.transform(FutureUtils.immediate(null), new AdViewFunction(0, this, view, response), AdExecutors.TASK_EXECUTOR);
                try {
                    view = (View) result.get();
                } catch (InterruptedException | ExecutionException e2) {
                    throw new AdapterException(e2);
                }
            }
        } else {
            AdapterWrapper adapter2 = (AdapterWrapper) holder.adapter;
            adapter2.getClass();
            try {
                // On the plain banner path the delegate's view is unwrapped the same way, and any
                // Throwable is wrapped.
                view = (View) RemoteObjectWrapper.unwrap(adapter2.delegate.getView());
            } catch (Throwable e4) {
                throw new AdapterException(e4);
            }
        }
        // Everything from here on runs for both paths, using the view chosen above.
        AdLoadParams loadParams = new AdLoadParams(request, response, holder.adapterName);
        AdapterWrapper adapter3 = (AdapterWrapper) holder.adapter;
        AdapterSupplier supplier = new AdapterSupplier(2, adapter3);
        // Takes the first entry of response.adSizes, so that list must not be empty.
        ResponseSize responseSize = (ResponseSize) response.adSizes.get(0);
        BannerComponent component = this.factory.create(loadParams, new BannerViewParams(view, null, supplier, responseSize));
        // The view is bound before listeners are attached. Adapter events reach
        // AdapterEventListener on this.executor. The following line casts holder.listener to
        // MediationListenerBridge (loadAd passed it as a MediationAdapterListener) and hands it
        // the component's adapter callback.
        component.getViewBinder().bindView(view);
        component.getEventDispatcher().addListener(new AdapterEventListener(adapter3), this.executor);
        ((MediationListenerBridge) holder.listener).setAdapterCallback(component.getAdapterCallback());
        return component.getAd();
    }
}
