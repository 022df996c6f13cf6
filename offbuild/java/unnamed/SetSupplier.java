/*
 * On each get, takes a set from the wrapped SetProvider and returns it inside a new SetWrapper.
 * The cast holds because the constructor only accepts a SetProvider.
 */
package unnamed;

import java.util.Set;

public final class SetSupplier implements InstanceFactory {
   public final InstanceProvider provider;

   public SetSupplier(SetProvider setProvider) {
      this.provider = setProvider;
   }

   @Override
   public final Object get() {
      Set set = ((SetProvider)this.provider).get();
      return new SetWrapper(set);
   }
}
