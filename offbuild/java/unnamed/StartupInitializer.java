/*
 * Keeps one process-wide instance that creates components on demand and caches each result by its
 * initializer class. initializeComponent builds the initializer through its no-argument
 * constructor, first initializes, depth first, any listed dependency not yet cached, then calls
 * create with the application context. The caller-supplied initializing set holds the classes in
 * progress along the current chain and is how cycles are found. All of this work runs under LOCK.
 */
package unnamed;

import android.content.Context;
import android.os.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Initializes components in an application.
 */
public final class StartupInitializer {
    public static final Object LOCK = new Object();

    /**
     * volatile so the double-checked read in getInstance sees a fully built instance.
     */
    public static volatile StartupInitializer instance;

    public final HashMap initializedComponents;
    public final Context appContext;
    public final HashSet pendingSet;

    public static StartupInitializer getInstance(Context context) {
        // Checked again under LOCK so two racing threads build only one instance; the context from
        // the first call wins.
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new StartupInitializer(context);
                }
            }
        }
        return instance;
    }

    public StartupInitializer(Context context) {
        // The application context is kept rather than the given one, so the long-lived instance
        // holds no shorter-lived context.
        this.appContext = context.getApplicationContext();
        this.pendingSet = new HashSet();
        this.initializedComponents = new HashMap();
    }

    public final Object initializeComponent(Class cls, HashSet initializing) {
        // Recursive calls for dependencies re-enter LOCK on the same thread, which Java monitors
        // allow.
        synchronized (LOCK) {
            boolean tracingEnabled = Tracing.isEnabled();
            try {
                if (tracingEnabled) {
                    Trace.beginSection(cls.getSimpleName());
                }
                // Example: A depends on B and B on A; while A is in progress, B asks for A, finds
                // it in the set and throws.
                if (initializing.contains(cls)) {
                    throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", cls.getName()));
                }
                if (!this.initializedComponents.containsKey(cls)) {
                    initializing.add(cls);
                    try {
                        // Any failure from here on, including a cycle found in a nested call, is
                        // wrapped in StartupException.
                        ComponentInitializer initializer = (ComponentInitializer) cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                        List dependencies = initializer.dependencies();
                        if (!dependencies.isEmpty()) {
                            Iterator it = dependencies.iterator();
                            while (it.hasNext()) {
                                Class dependency = (Class) it.next();
                                if (!this.initializedComponents.containsKey(dependency)) {
                                    initializeComponent(dependency, initializing);
                                }
                            }
                        }
                        // Runs only after every listed dependency is cached, so create can rely on
                        // them.
                        Object component = initializer.create(this.appContext);
                        initializing.remove(cls);
                        this.initializedComponents.put(cls, component);
                        return component;
                    } catch (Throwable e) {
                        throw new StartupException(e);
                    }
                }
                return this.initializedComponents.get(cls);
            } finally {
                Trace.endSection();
            }
        }
    }
}
