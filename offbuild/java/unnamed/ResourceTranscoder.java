/*
 * Converts a resource handle of one type into a handle of another, given load options.
 */
package unnamed;

public interface ResourceTranscoder<Z, R> {
	public ResourceHandle<R> transcode(ResourceHandle<Z> resource, LoadOptions1 options);
}
