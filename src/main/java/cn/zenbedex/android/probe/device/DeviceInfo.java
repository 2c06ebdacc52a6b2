package cn.zenbedex.android.probe.device;

import android.app.ActivityManager;
import android.content.Context;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.WindowManager;

import cn.zenbedex.android.collector.DataCollector;
import cn.zenbedex.android.config.CollectConfig;
import cn.zenbedex.android.probe.device.ValueSupplier;
import cn.zenbedex.android.probe.DeviceInfoTimer;
import cn.zenbedex.android.probe.core.ActivityReader;
import cn.zenbedex.android.probe.core.ReportForm;
import cn.zenbedex.android.probe.device.ProviderHolder;
import cn.zenbedex.android.probe.model.Store;
import cn.zenbedex.android.probe.settings.Encoding;
import cn.zenbedex.android.probe.PermissionConfig;
import cn.zenbedex.android.shell.common.ErrorReporter;
import cn.zenbedex.android.shell.common.HelperJNI;
import cn.zenbedex.android.shell.common.ProbeConstants;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Single shared holder for the system service handles and the Store that collectAll fills and
 * encodeInfo serializes.
 */
public class DeviceInfo {

    private volatile static DeviceInfo instance;
    private Store store = null;
    private Context context = null;
    private TelephonyManager telephonyManager = null;
    private WifiManager wifiManager = null;
    private ActivityManager activityManager = null;
    private WindowManager windowManager = null;
    private ConnectivityManager connectivityManager = null;
    private SensorManager sensorManager = null;
    private LocationManager locationManager = null;
    private ValueReader valueReader = null;
    private ValueSupplier valueSupplier;

    /**
     * Keeps the first Context it is given for the life of the process. If any getSystemService
     * call throws, the managers after it stay null and construction still finishes. Later probes
     * must therefore accept null managers.
     */
    private DeviceInfo(Context context) {
        this.context = context;
        this.store = new Store();
        this.valueReader = new ValueReader();
        DeviceHelper.context = context;
        try {
            this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            this.wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // sensorManager is looked up only when the sensor flag is set at construction time.
            // Otherwise it stays null and is passed as null to ProcessProbe.
            if (PermissionConfig.isSensorEnabled) {
                this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            }
        } catch (Exception e) {
            ErrorReporter.report(ProbeConstants.ERROR_GETSERVICE_NULL, DeviceInfo.decode("745d760925032f043e0c735f654861576b512e1439142409", 35));
        }
    }

    static String readSerialNumber() throws Throwable {
        return DeviceHelper.getSerialNumber();
    }

    static String readMacAddress() {
        return DeviceHelper.getMacAddress();
    }

    static String readBluetoothAddress() {
        return DeviceHelper.getBluetoothAddress();
    }

    static String readBuildProperty() {
        return ValueReader.getBuildProperty();
    }

    /**
     * Double-checked locking. This is correct only because instance is volatile. The context
     * argument is used only on the first call; later callers get the instance built with the first
     * context.
     */
    public static DeviceInfo getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceInfo.class) {
                if (instance == null) {
                    instance = new DeviceInfo(context);
                }
            }
        }
        return instance;
    }

    static String readPackageName(Context context) {
        return ProviderHolder.readPackageName(context);
    }

    static String readBuildSerial() {
        return DeviceHelper.getBuildSerial();
    }

    static String readNetworkType(Context context) {
        return DeviceHelper.getNetworkType(context);
    }

    static String readDeviceId() {
        return DeviceHelper.getDeviceId();
    }

    static String readHardwareId() {
        return DeviceHelper.getHardwareId();
    }

    /**
     * Elapsed milliseconds since DeviceInfoTimer.startTime. If the wall clock moved backwards, for
     * example startTime 5000 and now 4000, the result is clamped to 1 rather than going negative
     * or zero.
     */
    static Long readUptime() {
        long elapsed = System.currentTimeMillis() - DeviceInfoTimer.startTime;
        return elapsed < 0L ? 1L : elapsed;
    }

    static long readInstallTime(Context context) {
        return DeviceHelper.getInstallTime(context);
    }

    static String readCpuInfo() {
        return DeviceHelper.getCpuInfo();
    }

    static String readKernelVersion() {
        return DeviceHelper.getKernelVersion();
    }

    static String readAndroidId() {
        return DeviceHelper.getAndroidId();
    }

    static String readSimSerial() {
        return DeviceHelper.getSimSerial();
    }

    static boolean isRooted() {
        return DeviceHelper.isRooted();
    }

    static String readBuildModel() {
        return DeviceHelper.getBuildModel();
    }

    static String readBuildBrand() {
        return DeviceHelper.getBuildBrand();
    }

    static int readSdkVersion(Context context) {
        return DeviceHelper.getSdkVersion(context);
    }

    static Integer readSensorCount() {
        return DeviceHelper.getSensorCount();
    }

    static String readSensorList() {
        return DeviceHelper.getSensorList();
    }

    static String readLocale() {
        return DeviceHelper.getLocale();
    }

    static String readTimeZone() {
        return DeviceHelper.getTimeZone();
    }

    static String readBootTime() {
        return ValueReader.getBootTime();
    }

    static String readFileSystem() {
        return ValueReader.getFileSystem();
    }

    static String readBatteryInfo() {
        return DeviceHelper.getBatteryInfo();
    }

    static String readCountry() {
        return DeviceHelper.getCountry();
    }

    static String readLanguage() {
        return DeviceHelper.getLanguage();
    }

    static String readDisplayMetrics() {
        return DeviceHelper.getDisplayMetrics();
    }

    static String readMemoryInfo() {
        return DeviceHelper.getMemoryInfo();
    }

    static String readStorageInfo() {
        return DeviceHelper.getStorageInfo();
    }

    static String readProcessInfo(Context context) {
        return DeviceHelper.getProcessInfo(context);
    }

    static String readRunningApps() {
        return ValueReader.getRunningApps();
    }

    /**
     * Returns the Base64 text form of the store, or null if encoding produced nothing or threw.
     * Failures are reported, not rethrown.
     */
    public String readValueSupplierString() {
        try {
            byte[] encoded = encodeInfo(store, ReportForm.KEY_ENCODED);
            if (encoded != null) {
                return new String(encoded, Encoding.CHARSET);
            }
        } catch (Throwable e) {
            ErrorReporter.report(ProbeConstants.ERROR_TRANSFORM, ErrorReporter.toJson(e));
        }

        return null;
    }

    /**
     * Returns the unencoded bytes, or null after reporting any failure.
     */
    public byte[] readEncodedInfo() {
        try {
            return encodeInfo(store, ReportForm.KEY_RAW);
        } catch (Throwable e) {
            ErrorReporter.report(ProbeConstants.ERROR_TRANSFORM, ErrorReporter.toJson(e));
            return null;
        }
    }

    public void refresh() {
        // Reads the field once into a local so the null check and the call see the same Store.
        Store current = store;
        if (current != null) {
            current.setRefresh(RefreshProbe.collect());
        }
    }

    static String readWifiInfo(Context context) {
        return DeviceHelper.getWifiInfo(context);
    }

    static String readNetworkOperator(Context context) {
        return DeviceHelper.getNetworkOperator(context);
    }

    static String readSimOperator(Context context) {
        return DeviceHelper.getSimOperator(context);
    }

    static Integer readPhoneType(Context context) {
        return DeviceHelper.getPhoneType(context);
    }

    static String readSubscriberId() {
        return DeviceHelper.getSubscriberId();
    }

    static String readVoiceMailNumber(Context context) {
        return DeviceHelper.getVoiceMailNumber(context);
    }

    static String readLine1Number() {
        return DeviceHelper.getLine1Number();
    }

    static boolean isSensorAvailable(Context context) {
        return DeviceHelper.isSensorAvailable(context);
    }

    static String readPlayServicesId() {
        return DeviceHelper.getPlayServicesId();
    }

    static String readVersionName(Context context) {
        return DeviceHelper.getVersionName(context);
    }

    static String readVersionCode(Context context) {
        return DeviceHelper.getVersionCode(context);
    }

    static String readSignature(Context context) {
        return DeviceHelper.getSignature(context);
    }

    static String readStatusBar(Context context) {
        return DeviceHelper.getStatusBar(context);
    }

    static String readCpuAbi(Context context) {
        return DeviceHelper.getCpuAbi(context);
    }

    static String readRadioInfo() {
        return DeviceHelper.getRadioInfo();
    }

    static String readDeviceKey(Context context) {
        return DeviceHelper.getDeviceKey(context);
    }

    static String readWifiMac(Context context) {
        return DeviceHelper.getWifiMac(context);
    }

    static String readWifiSsid(Context context) {
        return DeviceHelper.getWifiSsid(context);
    }

    static String readBuildType(Context context) {
        return DeviceHelper.getBuildType(context);
    }

    static String readOsName(Context context) {
        return DeviceHelper.getOsName(context);
    }

    static String readHostName(Context context) {
        return DeviceHelper.getHostName(context);
    }

    static String readUserAgent(Context context) {
        return DeviceHelper.getUserAgent(context);
    }

    static String readSensorInfo(Context context) {
        return DeviceHelper.getSensorInfo(context);
    }

    static String readLocationInfo(Context context) {
        return DeviceHelper.getLocationInfo(context);
    }

    static String readSensorMap() {
        return DeviceHelper.getSensorMap();
    }

    static String readBluetoothName(Context context) {
        return DeviceHelper.getBluetoothName(context);
    }

    static String readAccountList(Context context) {
        return DeviceHelper.getAccountList(context);
    }

    static boolean checkNetworkState(Context context) {
        return DeviceHelper.checkNetworkState(context);
    }

    static String readTelephonyState(Context context) {
        return DeviceHelper.getTelephonyState(context);
    }

    static String readWifiBssid(Context context, WifiManager manager) {
        return DeviceHelper.getWifiBssid(context, manager);
    }

    static String readDisplayInfo(Context context) {
        return DeviceHelper.getDisplayInfo(context);
    }

    static Integer readWifiState(Context context, WifiManager manager) {
        return DeviceHelper.getWifiState(context, manager);
    }

    static String readMemoryClass(Context context, ActivityManager manager) {
        return DeviceHelper.getMemoryClass(context, manager);
    }

    static String readSimOperatorName(Context context, TelephonyManager manager) {
        return DeviceHelper.getSimOperatorName(context, manager);
    }

    static String readNetworkCountryIso(Context context, TelephonyManager manager) {
        return DeviceHelper.getNetworkCountryIso(context, manager);
    }

    static int readEnabledProviderCount(Context context, LocationManager manager) {
        return DeviceHelper.getEnabledProviderCount(context, manager);
    }

    public ValueSupplier getValueSupplier() {
        return valueSupplier;
    }

    /**
     * Does nothing if the store is missing. getValueSupplier must be set here before encodeInfo
     * runs, because encodeInfo reads its list.
     */
    public void collectAll(CollectConfig config) {
        if (store == null) {
            return;
        }
        valueSupplier = config.getValueSupplier();
        store.setSource(SourceProbe.collect(context));
        store.setDeviceModel(DeviceModelProbe.collect());
        store.setBrand(BrandProbe.collect(context));
        store.setOs(OsProbe.collect(context));
        store.setSerial(SerialProbe.collect(context));
        store.setImei(ImeiProbe.collect(context));
        store.setSdk(SdkProbe.collect());
        store.setCpu(CpuProbe.collect(context));
        // Native step placed between the CPU and host probes. Keep it in this position in the
        // sequence.
        HelperJNI.exprot(35, new Object[]{context});
        store.setHost(HostProbe.collect());
        DataCollector collector = DataCollector.getInstance();
        // The collector must be initialised before BearingProbe, which receives it below.
        collector.init(context);
        store.setPlatform(PlatformProbe.collect());
        store.setLocale(LocaleProbe.collect(context));
        store.setDisplay(DisplayProbe.collect());
        store.setMemory(MemoryProbe.collect(context));
        store.setStorage(StorageProbe.collect(context, wifiManager));
        store.setNetwork(NetworkProbe.collect());
        store.setWifi(WifiProbe.collect());
        store.setBluetooth(BluetoothProbe.collect(context, telephonyManager));
        store.setSensor(SensorProbe.collect(context));
        store.setLocation(LocationProbe.collect(context, connectivityManager, wifiManager));
        store.setTelephony(TelephonyProbe.collect(context, wifiManager));
        store.setAudio(AudioProbe.collect(context));
        store.setCamera(CameraProbe.collect(context));
        store.setBattery(BatteryProbe.collect(context, connectivityManager));
        store.setRuntime(RuntimeProbe.collect());
        store.setFeature(FeatureProbe.collect());
        store.setTouch(TouchProbe.collect(context));
        store.setTime(TimeProbe.collect());
        store.setBoot(BootProbe.collect(context));
        store.setUptime(UptimeProbe.collect(context, wifiManager, connectivityManager, telephonyManager));
        // The file-system entry is collected only when activity access is enabled. Otherwise the
        // field keeps whatever it held before.
        if (PermissionConfig.isActivityEnabled) {
            store.setFs(FsProbe.collect(context, activityManager));
        }
        store.setProc(ProcProbe.collect(context));
        store.setProp(PropProbe.collect());
        store.setAccount(AccountProbe.collect());
        store.setApp(AppProbe.collect(context));
        store.setPackage(PackageProbe.collect(context));
        store.setProcess(ProcessProbe.collect(context, sensorManager, windowManager));
        store.setSignature(SignatureProbe.collect());
        store.setRoot(RootProbe.collect(context, activityManager));
        store.setVpn(VpnProbe.collect());
        store.setProxy(ProxyProbe.collect());
        store.setGps(GpsProbe.collect(context));
        store.setNfc(NfcProbe.collect());
        store.setInput(InputProbe.collect(context));
        store.setMedia(MediaProbe.collect());
        store.setEnv(EnvProbe.collect(context));
        store.setState(StateProbe.collect());
        store.setSnapshot(SnapshotProbe.collect());
        store.setRadio(RadioProbe.collect());
        store.setAbi(AbiProbe.collect(context, locationManager));
        store.setKernel(KernelProbe.collect());
        store.setHardware(HardwareProbe.collect());
        store.setVersion(VersionProbe.collect(context));
        store.setBuildType(BuildTypeProbe.collect());
        store.setUser(UserProbe.collect(context, wifiManager));
        store.setCountry(CountryProbe.collect(context));
        store.setLanguage(LanguageProbe.collect(context));
        // These five entries are all gated on the same sensor flag, so they are set or skipped
        // together.
        if (PermissionConfig.isSensorEnabled) {
            store.setTimeZone(TimeZoneProbe.collect());
            store.setAndroidId(AndroidIdProbe.collect());
            store.setSimSerial(SimSerialProbe.collect());
            store.setSubscriber(SubscriberProbe.collect());
            store.setLine1(Line1Probe.collect());
        }
        // The group id from the probe is collected unless the group id is disabled.
        if (!PermissionConfig.groupIdDisabled) {
            store.setGroupId(GroupIdProbe.collect(context));
        }
        // Exactly one of operator or phone type is collected on each run, chosen by the operator
        // mode flag.
        if (PermissionConfig.isOperatorMode) {
            store.setOperator(OperatorProbe.collect(context, telephonyManager));
        } else {
            store.setPhoneType(PhoneTypeProbe.collect(context, telephonyManager));
        }
        store.setSimOperator(SimOperatorProbe.collect());
        store.setNetworkType(NetworkTypeProbe.collect(context));
        store.setRoaming(RoamingProbe.collect(context));
        store.setSignal(SignalProbe.collect(context));
        store.setCellId(CellIdProbe.collect(context));
        store.setLac(LacProbe.collect(context, locationManager));
        store.setMcc(MccProbe.collect(context));
        store.setMnc(MncProbe.collect());
        store.setRssi(RssiProbe.collect(context));
        store.setSpeed(SpeedProbe.collect());
        // Second native step, placed before the bearing probe and after the speed probe.
        HelperJNI.exprot(36, new Object[]{context});
        store.setBearing(BearingProbe.collect(collector));
        // Must stay after the earlier group id assignment. A non-empty custom value overwrites the
        // probed one, even when probing was disabled.
        if (!TextUtils.isEmpty(PermissionConfig.customGroupId)) {
            store.setGroupId(GroupIdProbe.parse(PermissionConfig.customGroupId));
        }
        store.setAltitude(AltitudeProbe.collect(context));
        store.setAccuracy(AccuracyProbe.collect());
    }

    // Returns the raw bytes for KEY_RAW, URL-safe unpadded Base64 otherwise.
    private synchronized byte[] encodeInfo(Store source, String key) throws Throwable {
        List list = this.getValueSupplier().getList();
        byte[] data = (byte[]) HelperJNI.exprot(12, new Object[]{ReportForm.buildData(source, key, list == null ? new CopyOnWriteArrayList() : list)});
        if (data != null) {
            if (ReportForm.KEY_RAW.equals(key)) {
                return data;
            } else {
                // Flag 11 is URL_SAFE (8) | NO_WRAP (2) | NO_PADDING (1). The text has no line
                // breaks and no trailing '=', and it uses '-' and '_'.
                return Base64.encode(data, 11);
            }
        } else {
            return null;
        }
    }

    static String readNetworkOperatorName(Context context, TelephonyManager manager) {
        return DeviceHelper.getNetworkOperatorName(context, manager);
    }

    static String readWifiIpAddress(Context context, WifiManager manager) {
        return DeviceHelper.getWifiIpAddress(context, manager);
    }

    static String readNetworkTypeAndWifiEnabled(Context context, ConnectivityManager manager, WifiManager wifi) {
        return DeviceHelper.getNetworkTypeAndWifiEnabled(context, manager, wifi);
    }

    static String readActiveNetworkType(Context context, ConnectivityManager manager) {
        return DeviceHelper.getActiveNetworkType(context, manager);
    }

    /**
     * Copies the reader's result through a builder. A null result would throw here instead of
     * returning null.
     */
    static String readRunningApps(Context context, ActivityManager manager) {
        StringBuilder builder = new StringBuilder(ActivityReader.read(context, manager));
        return builder.toString();
    }

    static String readSensorCountAndRotation(Context context, SensorManager manager, WindowManager window) {
        return DeviceHelper.getSensorCountAndRotation(context, manager, window);
    }

    static String readAllProviders(Context context, LocationManager manager) {
        return DeviceHelper.getAllProviders(context, manager);
    }

    static String readWifiNetworkAndSimState(Context context, WifiManager manager, ConnectivityManager connectivity, TelephonyManager telephony) {
        return DeviceHelper.getWifiNetworkAndSimState(context, manager, connectivity, telephony);
    }

    static String readCollectorReport(DataCollector collector) {
        return DeviceHelper.getCollectorReport(collector);
    }

    // Decodes a hex string whose bytes were obfuscated with a chained XOR keyed by key.
    public static String decode(String value, int key) {
        char seed = '|';

        try {
            int length = value.length() / 2;
            char[] chars = value.toCharArray();
            byte[] bytes = new byte[length];

            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("0123456789abcdef".indexOf(chars[pos + 1]) | high);
            }

            // Only the low 8 bits of key ^ '|' form the mask. Keys that differ by 256 therefore
            // give the same output.
            byte mask = (byte) (key ^ seed);
            int count = bytes.length;
            // The first byte is unmasked by a fixed 0x13 only. For example, hex "7f" gives 0x7f ^
            // 0x13 = 0x6c.
            bytes[0] ^= 0x13;
            byte previous = bytes[0];
            int index = 1;
            // Each later byte is XORed with the previous encoded byte, not the decoded one, and
            // with the mask. That is why current is saved before it is overwritten.
            while (index < count) {
                byte current = bytes[index];
                bytes[index] = (byte) (previous ^ bytes[index] ^ mask);
                index++;
                previous = current;
            }

            return new String(bytes, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
