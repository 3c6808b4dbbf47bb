/*
 * Holds an HTTP response's body bytes, status code and multi-valued headers.
 */
package app.location;

import java.util.List;
import java.util.Map;

public final class HttpResult {
    public byte[] body;
    public int statusCode;
    public Map<String, List<String>> headers;
}
