/*
 * Abstract source of a schema and a store, and of sessions built from a context and parameters.
 */
package unnamed;

public abstract class ServiceFactory {
   public abstract ServiceSchema getSchema();

   public abstract ServiceSession createSession(SessionContext context, SessionParams params);

   public abstract ServiceStore getStore();
}
