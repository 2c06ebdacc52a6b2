package cn.zenbedex.android.probe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.security.KeyPair;

import cn.talmevo.common.base.BaseApplication;
import cn.zenbedex.android.security.RsaKeyManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RsaKeyManagerTest {
    @Test
    public void keyPairsLoadBackAndAgreeOnOneSharedSecret() {
        KeyPair a = RsaKeyManager.generateKeyPair();
        KeyPair b = RsaKeyManager.generateKeyPair();
        assertEquals(a.getPublic(), RsaKeyManager.loadPublicKey(a.getPublic().getEncoded()));
        assertEquals(a.getPrivate(), RsaKeyManager.loadPrivateKey(a.getPrivate().getEncoded()));
        byte[] ab = RsaKeyManager.deriveSharedSecret(a.getPrivate(), b.getPublic());
        assertArrayEquals(ab, RsaKeyManager.deriveSharedSecret(b.getPrivate(), a.getPublic()));
        assertNull(RsaKeyManager.loadPublicKey(new byte[]{1, 2, 3}));
    }
}
