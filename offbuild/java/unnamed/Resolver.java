/*
 * Abstract string resolver that takes a context and a prefix, with three shared instances: FIRST,
 * SECOND and THIRD.
 */
package unnamed;

public abstract class Resolver {
    public static final FirstResolver FIRST = new FirstResolver();

    public static final SecondResolver SECOND = new SecondResolver();

    public static final ThirdResolver THIRD = new ThirdResolver();

    public abstract String resolve(String context, String prefix);
}
