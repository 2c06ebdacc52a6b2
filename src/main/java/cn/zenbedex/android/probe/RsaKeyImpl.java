package cn.zenbedex.android.probe;

import cn.zenbedex.android.shell.common.HelperJNI;
import cn.zenbedex.android.crypto.RsaKeyUtil;

import java.security.PrivateKey;
import java.security.PublicKey;

/**
 * Every operation forwards to HelperJNI.exprot with a fixed selector and the arguments packed into
 * an Object array; results come back untyped.
 */
public final class RsaKeyImpl implements RsaKeyUtil {
    @Override
    public Object generate() {
        return HelperJNI.exprot(13, new Object[0]);
    }

    @Override
    public Object decrypt(byte[] bytes) {
        return HelperJNI.exprot(15, new Object[]{bytes});
    }

    @Override
    public Object encrypt(byte[] bytes) {
        return HelperJNI.exprot(14, new Object[]{bytes});
    }

    @Override
    public Object exchange(PrivateKey privateKey, PublicKey publicKey) {
        return HelperJNI.exprot(16, new Object[]{privateKey, publicKey});
    }
}
