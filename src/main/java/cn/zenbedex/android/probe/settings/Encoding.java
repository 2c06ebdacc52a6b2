package cn.zenbedex.android.probe.settings;

/**
 * The character set of the probe's text forms.
 */
public class Encoding {
    public static final String CHARSET = "UTF-8";
}
