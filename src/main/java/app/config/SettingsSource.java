package app.config;

import android.content.Context;

import java.io.InputStream;
import java.util.Scanner;

/**
 * The bundled default settings (assets/remote_settings.json) that RemoteSettings merges the
 * fetched ones into.
 */
public class SettingsSource {
    public static final String settingsJson = readAsset("remote_settings.json");

    private static String readAsset(String name) {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            try (InputStream in = app.getAssets().open(name)) {
                return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read assets/" + name, e);
        }
    }
}
