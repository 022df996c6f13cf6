/*
 * Declares a headers supplier and a shared default HeaderSet.
 */
package unnamed;

import java.util.Map;

public interface HeadersSource
{
    /**
     * Built once when the interface initializes.
     */
    static final HeaderSet DEFAULT_CONFIG = createDefaultConfig();
    
    static HeaderSet createDefaultConfig() {
        final HeaderSet.Builder builder = new HeaderSet.Builder();
        // Uses whatever headers an untouched builder holds.
        return new HeaderSet(builder.headers);
    }
    
    Map<String, String> getHeaders();
}
