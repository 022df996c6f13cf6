/*
 * BaseFailure that, beyond the status and description sent to its parent constructor, keeps an
 * integer code, a timestamp, a message and a location.
 */
package unnamed;

public final class DetailedFailure
        extends BaseFailure {
    public final int code;
    public final long timestamp;
    public final String message;
    public final String location;

    public DetailedFailure(int status, String description, int code, long timestamp, String message, String location) {
        super(status, description);
        this.code = code;
        this.timestamp = timestamp;
        this.message = message;
        this.location = location;
    }
}
