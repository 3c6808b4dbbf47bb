/*
 * Receives the set of long ids that an upload reported as successful.
 */
package app.location;

import java.util.Set;

public interface IdsCallback {
    void onResult(Set<Long> successList);
}
