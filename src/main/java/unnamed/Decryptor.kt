/*
 * Decrypts a Base64 string with AES in CBC mode, using a fixed key and a per-message IV. Null,
 * empty or undecryptable input comes back unchanged.
 */
package unnamed

import android.os.Build
import android.util.Log
import java.nio.charset.Charset
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object Decryptor {

    @JvmStatic
    fun decrypt(url: String?): String? {
        Log.d("ISSUE__", "decrypt: $url")
        return try {
            if (url.isNullOrEmpty()) {
                return url
            }
            // java.util.Base64 exists only from API 26, so older devices use the Android decoder.
            val decoded = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Base64.getDecoder().decode(url)
            } else {
                android.util.Base64.decode(url, android.util.Base64.DEFAULT)
            }
            // the first 16 bytes hold the IV, the rest is the cipher text
            val vectorA = decoded.copyOfRange(0, 16)
            // Input shorter than 16 bytes makes copyOfRange throw, and the catch then returns the
            // input.
            val vectorB = decoded.copyOfRange(16, decoded.size)

            val secretKey =
                SecretKeySpec(
                    "REPLACE_WITH_32_BYTE_SECRET_KEY!".toByteArray(Charset.forName("UTF-8")),
                    "AES"
                )

            val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
            cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(vectorA))
            // doFinal strips the padding, and the plaintext bytes are decoded as UTF-8.
            String(cipher.doFinal(vectorB))

        } catch (e: Exception) {
            // Any failure, such as a wrong key or bad padding, is reported with the raw input
            // before that input is returned.
            if (url != null) {
                BugReporter.report(url)
            } else {
                BugReporter.report("url is null")
            }
            return url
        }
    }
}
