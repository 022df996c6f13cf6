/*
 * Declares reference store and compare-and-set operations keyed by a long, and keeps one shared
 * PlainAccess and one shared VolatileAccess instance.
 */
package unnamed;

public abstract class PlainAndVolatileAccess {
    public static final PlainAccess plainAccessor = new PlainAccess();
    public static final VolatileAccess volatileAccessor = new VolatileAccess();

    public abstract void compareAndSetReference(long j, Object obj, Object obj2);

    public abstract void putReference(long j, Object obj);
}
