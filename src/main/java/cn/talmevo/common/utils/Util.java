/*
 * Static helpers for encoding bitmaps to JPEG bytes or cache files, hex formatting, recursive file
 * deletion, number and unit conversion, device and process queries, clipboard access, package
 * install intents and simple string checks. The helpers are mostly independent; the only shared
 * state is three static fields: a cached screen size, a cached device id and the time of the last
 * accepted click. Many methods catch exceptions and return a fallback such as null, "", 0, false
 * or a default instead of throwing.
 */
package cn.talmevo.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import cn.talmevo.common.base.BaseApplication;
import cn.talmevo.third.xlog.xLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 公共工具类
 */
public class Util {

    private static final String TAG = "CommonUtil";

    /**
     * getScreenSize returns this same instance to every caller, so all of them share one object.
     */
    private static Point ScreenPoint = new Point();
    /**
     * null means the id has not been read yet; "" means it was read but empty or rejected, and it
     * is not queried again.
     */
    private static String ANDROIDID = null;
    /**
     * Milliseconds of the last click that isFastDoubleClick accepted; 0 after reSetLastClickTime.
     */
    private static long lastClickTime;

    /**
     * maxSize is in bytes. After a first encode at quality 90, each oversized result is re-encoded
     * at 100, 90, 80 and so on down to 10, so there are at most eleven encodes. The last result is
     * returned even if it is still larger than maxSize.
     */
    public static byte[] bmpToByteArray(final Bitmap bit, int maxSize) {
        int options = 100;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.JPEG, 90, bos);
        byte[] bArr = bos.toByteArray();
        while (bArr.length > maxSize && options >= 10) {
            bos.reset();
            bit.compress(Bitmap.CompressFormat.JPEG, options, bos);
            bArr = bos.toByteArray();
            options -= 10;
        }
        return bArr;
    }

    /**
     * The bitmap is recycled only after compress has written its bytes into the stream, so the
     * result is still complete. Any failure is logged and null is returned.
     */
    public static byte[] bmpToByteArray(final Bitmap bit, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] result = null;
        try {
            bit.compress(Bitmap.CompressFormat.JPEG, 90, output);
            if (needRecycle) {
                bit.recycle();
            }

            result = output.toByteArray();
        } catch (Exception e) {
            xLog.e(TAG, "bmpToByteArray error:" + e.toString());
        } finally {
            try {
                output.close();
            } catch (IOException e) {
            }
        }
        return result;
    }

    /**
     * Masking with 0xFF turns negative bytes into 0–255, and single digits are zero-padded, so
     * byte -1 gives "FF" and byte 10 gives "0A". An empty array gives "".
     */
    public static String byte2HexStr(final byte[] b) {
        String stmp = "";
        StringBuilder sb = new StringBuilder("");
        for (int n = 0; n < b.length; n++) {
            stmp = Integer.toHexString(b[n] & 0xFF);
            sb.append((stmp.length() == 1) ? "0" + stmp : stmp);
        }
        return sb.toString().toUpperCase().trim();
    }

    public static byte[] compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 90;
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // The threshold is in KB, so re-encoding continues while the output is at least 2,048,000
        // bytes.
        int maxSize = 2000;
        // The size is compared in whole KB, so the loop stops once it is below 2000 KB. Each retry
        // lowers quality by 10, starting from 90; quality 0 is the last try.
        while (baos.toByteArray().length / 1024 >= maxSize && options >= 0) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        return baos.toByteArray();
    }

    /**
     * Deletes depth-first so that each directory is already empty when its own delete runs, and
     * counts every file and directory removed; a folder holding two files yields 3. If listFiles
     * returns null, the directory is left alone and 0 is counted. An exception stops the walk and
     * returns the count gathered in that call.
     */
    public static int deleteAllFiles(final File rootFile) {
        int num = 0;
        try {
            if (rootFile != null && rootFile.exists()) {
                if (rootFile.isDirectory()) {
                    final File files[] = rootFile.listFiles();
                    if (files != null) {
                        for (final File f : files) {
                            num += deleteAllFiles(f);
                        }
                    } else {
                        return num;
                    }
                    if (rootFile.delete()) {
                        num++;
                    }
                } else {
                    if (rootFile.delete()) {
                        num++;
                    }
                }

            }
        } catch (final Exception e) {
        }
        return num;
    }

    /**
     * 获取两个浮点数之间的商
     *
     * @param scale 小数点保留几位
     */
    public static float div(float v1, float v2, int scale) {
        // Any divisor of zero or below, not just zero, yields 0.
        if (v2 <= 0) {
            return 0f;
        }

        try {
            // Going through Float.toString keeps the decimal form of the float rather than its
            // binary expansion. For example, div(2f, 3f, 2) rounds half-up to 0.67.
            BigDecimal dv1 = new BigDecimal(Float.toString(v1));
            BigDecimal dv2 = new BigDecimal(Float.toString(v2));
            return dv1.divide(dv2, scale, BigDecimal.ROUND_HALF_UP).floatValue();
        } catch (Exception e) {
            return 0f;
        }
    }

    /**
     * dp转换成px
     */
    public static int dpToPx(Context context, float dipValue) {
        float fontScale = 0;
        try {
            fontScale = context.getApplicationContext().getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) dipValue;
        }
        return (int) (dipValue * fontScale + 0.5f);
    }

    public static int generateMaterialId() {
        // The result is a 32-bit hash of a random UUID string, flipped to positive when negative,
        // so distinct calls are not guaranteed distinct ids.
        int materialId = UUID.randomUUID().toString().hashCode();
        if (materialId < 0)
            materialId = -materialId;
        return materialId;
    }

    public static String getAndroidId(final Context context) {
        // "" is stored before the lookup, so an empty or rejected id is cached too and later calls
        // return "" without querying again. One fixed id value is treated the same as an empty
        // one.
        if (ANDROIDID == null) {
            ANDROIDID = "";
            final String id = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (!TextUtils.isEmpty(id) && !id.equals("9774d56d682e549c")) {
                ANDROIDID = id;
            }
        }
        return ANDROIDID;
    }

    public static String getAppVersionName(Context ctx) {
        // Returned when the package lookup throws; if the lookup succeeds, the stored versionName
        // is returned as is.
        String versionName = "1.0.0";
        try {
            PackageInfo pi = ctx.getPackageManager().getPackageInfo(
                    ctx.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            xLog.e(TAG, e.toString());
        }
        return versionName;
    }

    private static ClipboardManager getClipboardManager(final Context context) {
        return (ClipboardManager) context.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static long getCurrentTimeStamp() {
        return System.currentTimeMillis();
    }

    /**
     * 获取当前进程名称
     */
    private static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessList = mActivityManager
                .getRunningAppProcesses();
        if (appProcessList == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {
            if (appProcess.pid == pid && appProcess.processName != null) {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * 获得屏幕分辨率
     */
    public static Point getScreenSize() {
        // Only a positive width and height count as cached, so a zero reading is measured again on
        // the next call.
        if (ScreenPoint.x > 0 && ScreenPoint.y > 0) {
            return ScreenPoint;
        }
        WindowManager wm = (WindowManager) BaseApplication
                .getInstance().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        ScreenPoint.x = dm.widthPixels;
        ScreenPoint.y = dm.heightPixels;
        return ScreenPoint;
    }

    public static String getTextFromClipboard(final Context context) {
        try {
            // From API 11, returns the trimmed text of the first clip item, but only when the
            // primary clip is plain text and non-empty. Any other case, or any exception, returns
            // null; "" is returned only if converting the text throws.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                ClipboardManager clipboard = getClipboardManager(context);
                if (!clipboard.hasPrimaryClip() || !clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                    return null;
                }
                ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
                if (item != null && !TextUtils.isEmpty(item.getText())) {
                    try {
                        return item.getText().toString().trim();
                    } catch (Exception e) {
                        return "";
                    }
                }
            } else {
                android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context
                        .getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 下载安装
     */
    public static boolean install(Activity activity, final File file) {
        if (file != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {// 7.0 android
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    Uri contentUri = FileProvider.getUriForFile(activity,
                            "cn.garbevel.hqsapp.fileprovider", file); // 和 manifest 里面的authorities 一致

                    intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){// 8.0
                        boolean hasInstallPermission = activity.getPackageManager().canRequestPackageInstalls();
                        if(!hasInstallPermission){
                             Toast.makeText(activity,"请在设置界面设置本应用允许安装应用",Toast.LENGTH_LONG).show();
                        }
                    }
                } else {// 其他还是android
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // Starting only when some activity resolves the intent avoids the exception
                // startActivity would throw for an unhandled intent.
                List<ResolveInfo> list = activity.getPackageManager().queryIntentActivities(intent, 0);
                if (list.size() > 0) {
                    activity.startActivity(intent);
                }
            } catch (Throwable e) {
                xLog.v(TAG, "install error:" + e.toString());
                return false;
            }

        } else {
            return false;
        }
        return true;
    }

    /**
     * Opens the system screen where the user can let this app install packages; it needs API 26 or
     * later.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void startInstallPermissionSettingActivity(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);

    }

    public static boolean isAppInstalled(Context context, String appPkg) {

        try {
            // A missing package makes getApplicationInfo throw, which is turned into false.
            context.getApplicationContext().getPackageManager().getApplicationInfo(appPkg, 0);
        } catch (Exception e) {
            //没有安装
            return false;
        }

        return true;
    }

    /**
     * The local part is letters and digits, optionally separated by single '-', '|' or '.'
     * characters, and must end in a letter or digit. The domain is one or more labels ending in a
     * TLD of at least two letters, so "a.b@x-y.com" matches. The input must not be null.
     */
    public static boolean isEmail(final String str) {
        return Pattern
                .matches(
                        "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$",
                        str);
    }

    /**
     * 检查List是否为空
     *
     * @param list 待检查的list对象
     * @return true: 空 false: 非空
     */
    public static boolean isEmpty(final List list) {
        if (list == null || list.size() <= 0) {
            return true;
        }
        return false;
    }

    /**
     * 判断数组是否为空
     */
    public static boolean isEmptyArr(final Object[] array) {
        return array == null || array.length <= 0;
    }

    /**
     * 判断Map是否为空
     */
    public static boolean isEmptyMap(final Map map) {
        return map == null || map.isEmpty();
    }

    /**
     * 判断Set是否为空
     */
    public static boolean isEmptySet(final Set set) {
        return set == null || set.size() <= 0;
    }

    /**
     * 是否快速点击，避免因点击过快造成的多次打开activity的bug
     *
     * @return true表示无效点击
     */
    public static boolean isFastDoubleClick() {
        // A rejected click does not update lastClickTime, so a burst is timed from the first
        // accepted click. With an accepted click at 1000 ms, a click at 1500 returns true and one
        // at 1800 returns false, since 800 is not below 800. The timestamp is shared by every
        // caller in the process.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static boolean isFullScreen(Activity activity) {
        WindowManager.LayoutParams attr = activity.getWindow().getAttributes();
        return (attr.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    /**
     * 判断是否为主进程
     */
    public static boolean isMainProcess(Context context) {
        // Compares the package name with this process's name. Returns true when the application
        // context is null or an exception occurs, and false when no process name is found.
        try {
            context = context.getApplicationContext();
            if (context != null) {
                return context.getPackageName().equals(
                        getProcessName(context));
            }
        } catch (Exception e) {
            xLog.e(TAG, e.toString());
        }
        return true;
    }

    public static boolean isNumeric(final String str) {
        // The whole string must match: one or more digits, then at most one character of any kind,
        // then any number of digits. "12" and "3.14" match, while ".5" does not; str must not be
        // null.
        Pattern pattern = Pattern.compile("^[0-9]+.?[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    public static boolean isPad(final Context context) {
        // True for the LARGE and XLARGE screen-size buckets.
        return (context.getApplicationContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 判断屏幕方向是否是竖屏
     */
    public static boolean isScreenOriatationPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean putStrToClipBoard(final Context context, final String string) {
        if (TextUtils.isEmpty(string)) {
            return false;
        }
        try {
            // Uses the older text-only clipboard interface; returns false on empty input or any
            // exception.
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getApplicationContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(string);
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 重置上次点击事件时间
     */
    public static void reSetLastClickTime() {
        // Once the time is zeroed, the next isFastDoubleClick call is accepted.
        lastClickTime = 0;
    }

    public static String saveBitmapToCache(Context context, final Bitmap bitmap, String prefix, final String fileName) {
        return saveBitmapToCache(context, bitmap, prefix, fileName, 80);
    }

    /**
     * The file is created in the cache folder that PathUtil.mkCacheFile returns for prefix, and
     * any existing content is overwritten. The absolute path is returned even if writing failed;
     * "" comes back only for a null bitmap.
     */
    public static String saveBitmapToCache(Context context, final Bitmap bitmap, String prefix, final String fileName, int quality) {
        if (bitmap == null) {
            return "";
        }
        File filePath = PathUtil.mkCacheFile(context, prefix);
        File filePic = new File(filePath, fileName);
        try {
            if (!filePic.exists()) {
                if (filePic.createNewFile()) {
                    xLog.v(TAG, "createNewFile success");
                }
            }
            try (FileOutputStream fos = new FileOutputStream(filePic)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
                fos.flush();
            }
        } catch (Exception e) {
            xLog.e(TAG, "saveBitmapToCache:" + e.toString());
        }
        return filePic.getAbsolutePath();
    }

    public static void setBackground(View view, Drawable drawable) {
        if (view == null || drawable == null) {
            return;
        }
        // setBackground exists only from API 16, so API 15 and below use the deprecated call.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            view.setBackgroundDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }

    /**
     * 字符串转换成十六进制字符串
     */
    public static String str2HexStr(String str) {
        // Encodes the string's bytes in the platform default charset as uppercase hex pairs
        // separated by spaces, trimming the trailing space; "AB" gives "41 42".
        char[] chars = "0123456789ABCDEF".toCharArray();
        StringBuilder sb = new StringBuilder("");
        byte[] bs = str.getBytes();
        int bit;
        for (int i = 0; i < bs.length; i++) {
            bit = (bs[i] & 0x0f0) >> 4;
            sb.append(chars[bit]);
            bit = bs[i] & 0x0f;
            sb.append(chars[bit]);
            sb.append(' ');
        }
        return sb.toString().trim();
    }

    /**
     * 首字母大写
     */
    public static String upperCase(String str) {

        if (TextUtils.isEmpty(str)) {
            return "";
        }

        // Only an ASCII lowercase first letter changes: subtracting 32 maps 'a' (97) to 'A' (65).
        // Every other character is left alone, and null or empty input gives "".
        char[] ch = str.toCharArray();
        if (ch[0] >= 'a' && ch[0] <= 'z') {
            ch[0] = (char) (ch[0] - 32);
        }
        return new String(ch);
    }
}
