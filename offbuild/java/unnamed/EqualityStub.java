/*
 * Options type whose equals and hashCode both throw NullPointerException through throw null.
 */
package unnamed;

public final class EqualityStub implements ServiceApi.Options {
   @Override
   public final boolean equals(Object obj) {
      throw null;
   }

   @Override
   public final int hashCode() {
      throw null;
   }
}
