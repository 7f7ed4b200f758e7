/*
 * Supplies TLS certificate material from two sources: a CA certificate read from a configured file
 * path or, failing that, from a bundled raw resource, and a client certificate read only from a
 * configured file path. Both paths come from the global config through the two settings declared
 * at the bottom, whose default is "/dev/null". The password is fixed at construction and handed
 * back unchanged. A missing configured file is turned into an unchecked exception instead of a
 * fallback.
 */
package appdata.android.lib.ssl;

import android.content.res.Resources;

import appdata.android.lib.core.Ablib;
import appdata.android.lib.core.config.Setting;
import appdata.android.lib.core.journal.JournalChannel;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.javatuples.Pair;

public class InsecureCertManager implements CertManager
{
  private final JournalChannel Lg = Ablib.journal().lgChannel("security");
  private final int caCertRid;
  private final String clientCertPassword;

  public InsecureCertManager(int caCertRid, String clientCertPassword)
  {
    super();
    this.caCertRid = caCertRid;
    this.clientCertPassword = clientCertPassword;
  }

  public InputStream getCaCert(Resources res)
  {
    final String path = Ablib.config().get(CA_CERT_PATH);
    // "/dev/null" means no path is configured, so the bundled resource is used
    if (!path.equals("/dev/null"))
    {
      Lg.i("cert.ca.from.config", Pair.with("path", path));
      try
      {
        return new FileInputStream(path);
      }
      catch (FileNotFoundException e)
      {
        // A configured but absent CA file is fatal; the code does not fall back to the resource in
        // this case.
        throw new RuntimeException("cert.ca.get.file.not.found", e);
      }
    }

    Lg.i("cert.ca.from.resource");
    // Reached only when the setting still holds its default; the resource id comes from the
    // constructor.
    return openResource(res, caCertRid);
  }

  public InputStream getClientCert(Resources res)
  {
    try
    {
      // Unlike the CA path, the default here is not checked for, so whatever path the setting
      // holds is opened directly.
      final String filename = Ablib.config().get(CLIENT_CERT_PATH);
      return new FileInputStream(filename);
    }
    catch (FileNotFoundException e)
    {
      throw new RuntimeException("cert.client.get.file.not.found", e);
    }
  }

  public String getClientCertPasswd()
  {
    return clientCertPassword;
  }

  private InputStream openResource(Resources res, int rid)
  {
    return res.openRawResource(rid);
  }

  /**
   * "/dev/null" is the value that getCaCert tests for to choose the bundled resource.
   */
  public static final Setting.String CA_CERT_PATH = new Setting.String("/dev/null");
  public static final Setting.String CLIENT_CERT_PATH = new Setting.String("/dev/null");

}
