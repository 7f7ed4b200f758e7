/*
 * Contract for supplying the CA certificate, client certificate and client certificate password as
 * streams and a string.
 */
package appdata.android.lib.ssl;

import android.content.res.Resources;

import java.io.InputStream;

public interface CertManager
{
  public InputStream getCaCert(Resources res);
  public InputStream getClientCert(Resources res);
  public String getClientCertPasswd();
}
