/*
 * A network exception whose message states the HTTP response code, keeping the response headers
 * for callers.
 */
package unnamed;

import java.util.Map;

public final class HttpResponseException extends NetworkException {
    public final Map headers;

    public HttpResponseException(int responseCode, Map headers) {
        super(StringHelper.concat("Response code: ", responseCode));
        this.headers = headers;
    }
}
