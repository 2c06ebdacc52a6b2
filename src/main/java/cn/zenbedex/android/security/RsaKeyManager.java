/*
 * Static facade that forwards key loading, key-pair generation and shared-secret derivation to one
 * replaceable RsaKeyUtil. Each untyped result is cast to the expected key type.
 */
package cn.zenbedex.android.security;

import cn.zenbedex.android.crypto.RsaKeyUtil;
import cn.zenbedex.android.probe.RsaKeyImpl;

import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;

public class RsaKeyManager {

    /**
     * RsaKeyImpl, unless setKeyUtil sets another.
     */
    private static RsaKeyUtil rsaKeyUtil = new RsaKeyImpl();

    /**
     * Replaces the delegate for every caller. Passing null makes each later call throw
     * NullPointerException.
     */
    public static void setKeyUtil(RsaKeyUtil rsaKeyUtil) {
        RsaKeyManager.rsaKeyUtil = rsaKeyUtil;
    }

    public static PrivateKey loadPrivateKey(byte[] keyData) {
        // If the delegate returns anything other than a PrivateKey, this cast throws
        // ClassCastException.
        return (PrivateKey) rsaKeyUtil.decrypt(keyData);
    }

    public static KeyPair generateKeyPair() {
        return (KeyPair) rsaKeyUtil.generate();
    }

    public static PublicKey loadPublicKey(byte[] keyData) {
        return (PublicKey) rsaKeyUtil.encrypt(keyData);
    }

    public static byte[] deriveSharedSecret(PrivateKey privateKey, PublicKey peerPublicKey) {
        return (byte[]) rsaKeyUtil.exchange(privateKey, peerPublicKey);
    }

}
