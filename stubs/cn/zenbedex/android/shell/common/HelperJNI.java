/*
 * Stand-in for the probe's native helper library (cn.zenbedex.android.shell.common.HelperJNI), which
 * cannot be had. Only the selectors the code calls, done in Java: 12 the key data as UTF-8 bytes of
 * its text, 13 a new key pair (EC P-256, so that 16 can agree on a secret), 14 a public key from its
 * X.509 bytes, 15 a private key from its PKCS#8 bytes, 16 the ECDH shared secret of a private and a
 * peer public key; 35 and 36 do nothing.
 */
package cn.zenbedex.android.shell.common;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.KeyAgreement;

public class HelperJNI {
    public static Object exprot(int selector, Object[] args) {
        try {
            switch (selector) {
                case 12:
                    return String.valueOf(args[0]).getBytes(StandardCharsets.UTF_8);
                case 13:
                    KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
                    generator.initialize(new ECGenParameterSpec("secp256r1"));
                    return generator.generateKeyPair();
                case 14:
                    return KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec((byte[]) args[0]));
                case 15:
                    return KeyFactory.getInstance("EC").generatePrivate(new PKCS8EncodedKeySpec((byte[]) args[0]));
                case 16:
                    KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
                    agreement.init((PrivateKey) args[0]);
                    agreement.doPhase((PublicKey) args[1], true);
                    return agreement.generateSecret();
                default:
                    return null;
            }
        } catch (Exception e) {
            return null;
        }
    }
}
