/*
 * Holds one shared MainThreadExecutor and WriterFactory, created when the class loads.
 */
package unnamed;

public final class SharedInstances {
    public static final MainThreadExecutor READER_FACTORY = new MainThreadExecutor();
    public static final WriterFactory WRITER_FACTORY = new WriterFactory();
}
