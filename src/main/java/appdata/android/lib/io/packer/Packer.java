/*
 * Converts objects to and from Android Bundles, reporting conversion failures as IOException.
 */
package appdata.android.lib.io.packer;

import android.os.Bundle;

import java.io.IOException;

public interface Packer {
	public <T> T unpack(Bundle bundle, Class<T> cls) throws IOException;

	public Bundle pack(Object value) throws IOException;
}
