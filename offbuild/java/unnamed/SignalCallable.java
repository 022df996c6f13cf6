/*
 * Async step that records a signal request and copies the configured provider's payload into the
 * incoming SignalData. Depending on whether the state is deferred, it then either processes a new
 * signal at once or returns the data for later.
 */
package unnamed;

public final class SignalCallable implements AsyncTransform {
   public final SignalState state;
   public final ProviderHolder config;
   public final SignalClient client;
   public final SignalFactory factory;

   public SignalCallable(SignalState state, ProviderHolder config, SignalClient client, SignalFactory factory) {
      this.state = state;
      this.config = config;
      this.client = client;
      this.factory = factory;
   }

   @Override
   public final ResultFuture call(Object input) {
      SignalState state = this.state;
      ProviderHolder config = this.config;
      SignalClient client = this.client;
      SignalFactory factory = this.factory;
      SignalData data = (SignalData)input;
      // Holding the lock on state makes setting signalRequested, writing the payload and reading
      // deferred one step for any other code that also synchronizes on state.
      synchronized(state) {
         state.signalRequested = true;
         data.payload = ((SignalProviderImpl)(SignalProvider)config.provider).payload;
         CompletedFuture result;
         if (!state.deferred) {
            // process the signal right away
            Signal signal = factory.createSignal();
            ((SignalClientImpl)client).process(signal, data);
            // The future is already complete and holds null, because processing has finished by
            // this point.
            result = FutureUtils.immediate(null);
         } else {
            // hand the data back for later processing
            result = FutureUtils.immediate(new DeferredSignal(data, factory));
         }
         // Both branches return a completed future, so callers never wait on this step.
         return result;
      }
   }
}
