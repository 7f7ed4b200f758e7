/*
 * Looks up an integer uid for a package name, returning an Optional that may be absent.
 */
package appdata.android.lib.service.go;

import com.google.common.base.Optional;

public interface UidFetcher {
    public Optional<Integer> fetchUid(String packageName);
}
