package cn.zenbedex.android.crypto;

import java.security.PrivateKey;
import java.security.PublicKey;

/**
 * Key operations RsaKeyManager hands on: a new key pair, a private key (decrypt) or public key
 * (encrypt) loaded from its encoded bytes, and the shared secret of a private and a peer public key.
 */
public interface RsaKeyUtil {
    Object generate();

    Object decrypt(byte[] bytes);

    Object encrypt(byte[] bytes);

    Object exchange(PrivateKey privateKey, PublicKey publicKey);
}
