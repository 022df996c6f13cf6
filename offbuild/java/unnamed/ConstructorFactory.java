/*
 * Wraps a reflective Constructor as an InstanceFactory whose b() creates a new instance with no
 * arguments and turns reflection failures into unchecked throwables.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class ConstructorFactory implements InstanceFactory<Object> {

    public final Constructor constructor;

    public ConstructorFactory(Constructor constructor) {
        this.constructor = constructor;
    }

    @Override
    public final Object b() {
        try {
            Object result = constructor.newInstance();
            return result;
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Failed to invoke " + constructor + " with no args",
                    e.getTargetException());
        } catch (IllegalAccessException e) {
            // Access failures are reported as an AssertionError rather than as a RuntimeException.
            throw new AssertionError(e);
        }
    }

}
