/*
 * Forwards a checksum request for one installed package to PackageManager.requestChecksums, with
 * includeSplits false and a fixed required-types mask of 8. Results arrive asynchronously at the
 * supplied callback.
 */
package unnamed;

import android.content.pm.PackageManager;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

public final class PackageChecksums {
  public static void requestPackageChecksums(
          PackageManager packageManager,
          String packageName,
          ArrayList certificates,
          ChecksumCallback callback) throws PackageManager.NameNotFoundException, CertificateEncodingException {

    final int flags = 8;
    packageManager.requestChecksums(packageName, false, flags, certificates, callback);
  }
}
