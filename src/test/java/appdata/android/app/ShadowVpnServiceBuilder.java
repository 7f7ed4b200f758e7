package appdata.android.app;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * The host's VPN: the system takes the tunnel's addresses and routes and hands back the tunnel's
 * descriptor. Android's builder parses the addresses with a libcore method that the
 * JVM lacks.
 */
@Implements(VpnService.Builder.class)
public class ShadowVpnServiceBuilder {

    @RealObject
    private VpnService.Builder builder;

    @Implementation
    protected VpnService.Builder addAddress(String address, int prefixLength) {
        return builder;
    }

    @Implementation
    protected VpnService.Builder addRoute(String address, int prefixLength) {
        return builder;
    }

    @Implementation
    protected VpnService.Builder addDnsServer(String address) {
        return builder;
    }

    /** The tunnel's end; its number is made up, as the JVM keeps real descriptors closed. */
    @Implementation
    protected ParcelFileDescriptor establish() throws IOException {
        return new ParcelFileDescriptor(ParcelFileDescriptor.open(new File("/dev/null"), ParcelFileDescriptor.MODE_READ_WRITE)) {
            @Override
            public int getFd() {
                return 1000;
            }
        };
    }
}
