/*
 * Encrypts a string with an embedded RSA public key and returns the ciphertext as Base64 text, or
 * an empty string when any step throws.
 */
package cn.talmevo.library.net.utils

import android.util.Base64

import cn.talmevo.third.xlog.xLog

import java.security.KeyFactory
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec

import javax.crypto.Cipher

object RsaEncrpty {
    fun rsaEncode(mBody: String): String? {
        return try {
            // The key is decoded and parsed again on every call.
            val x509KeySpec =
                X509EncodedKeySpec(
                    Base64.decode(
                        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjh0FfsnJzoueIgJFMZ/65FkMhvaMXNXmsnaJNzxM79lRomxIpi58b2Kh8jijD3UnEkcZpONTEt6+8NzxpBq8zrL/bXrdnyixiEcxJIkehPX1DcuaqvrBpuw4cOjAKdhpxLZeslC4x22HjrxsunQJqTjG05LaMAeDmeB2lsO1IBq3DDVXvq0wpQWvvmVeeh9TUlZ0GqW/k9z6VrQxA9pGJEgy5ln1EZD5Xl/PtMWFQ+E9Q2+a4MY0OEAWDRysH6kmQgsYvCKFWY70PcMioHJXhSYSOHrrUZ4ETFCAYxzmWG8fzFTYyVqpvUIP+E5ZMyftGpNsjrfwsWecLYDbDrs8ewIDAQAB",
                        Base64.DEFAULT
                    )
                )
            val rsaPublicKey: RSAPublicKey =
                KeyFactory.getInstance("RSA").generatePublic(x509KeySpec) as RSAPublicKey
            // PKCS#1 padding is randomized, so equal inputs encrypt differently; a single doFinal
            // needs the UTF-8 bytes to fit in one block, otherwise the catch returns an empty
            // string.
            val cipher: Cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey)
            // Base64.DEFAULT wraps lines at 76 characters and ends with a newline.
            Base64.encodeToString(
                cipher.doFinal(mBody.toByteArray(charset("UTF-8"))),
                Base64.DEFAULT
            )
        } catch (e: Exception) {
            e.printStackTrace()
            xLog.v("RsaEncrpty", "rsaEncode = $e")
            e.printStackTrace()
            ""
        }
    }
}
