package cn.zenbedex.android.probe.model;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The device report DeviceInfo.collectAll fills: one named entry per setter, kept in the order set.
 * A null value removes the entry.
 */
public class Store {
    private final Map<String, Object> values = Collections.synchronizedMap(new LinkedHashMap<>());

    private void put(String name, Object value) {
        if (value == null) {
            values.remove(name);
        } else {
            values.put(name, value);
        }
    }

    public void setRefresh(Object value) {
        put("refresh", value);
    }

    public void setSource(Object value) {
        put("source", value);
    }

    public void setDeviceModel(Object value) {
        put("deviceModel", value);
    }

    public void setBrand(Object value) {
        put("brand", value);
    }

    public void setOs(Object value) {
        put("os", value);
    }

    public void setSerial(Object value) {
        put("serial", value);
    }

    public void setImei(Object value) {
        put("imei", value);
    }

    public void setSdk(Object value) {
        put("sdk", value);
    }

    public void setCpu(Object value) {
        put("cpu", value);
    }

    public void setHost(Object value) {
        put("host", value);
    }

    public void setPlatform(Object value) {
        put("platform", value);
    }

    public void setLocale(Object value) {
        put("locale", value);
    }

    public void setDisplay(Object value) {
        put("display", value);
    }

    public void setMemory(Object value) {
        put("memory", value);
    }

    public void setStorage(Object value) {
        put("storage", value);
    }

    public void setNetwork(Object value) {
        put("network", value);
    }

    public void setWifi(Object value) {
        put("wifi", value);
    }

    public void setBluetooth(Object value) {
        put("bluetooth", value);
    }

    public void setSensor(Object value) {
        put("sensor", value);
    }

    public void setLocation(Object value) {
        put("location", value);
    }

    public void setTelephony(Object value) {
        put("telephony", value);
    }

    public void setAudio(Object value) {
        put("audio", value);
    }

    public void setCamera(Object value) {
        put("camera", value);
    }

    public void setBattery(Object value) {
        put("battery", value);
    }

    public void setRuntime(Object value) {
        put("runtime", value);
    }

    public void setFeature(Object value) {
        put("feature", value);
    }

    public void setTouch(Object value) {
        put("touch", value);
    }

    public void setTime(Object value) {
        put("time", value);
    }

    public void setBoot(Object value) {
        put("boot", value);
    }

    public void setUptime(Object value) {
        put("uptime", value);
    }

    public void setFs(Object value) {
        put("fs", value);
    }

    public void setProc(Object value) {
        put("proc", value);
    }

    public void setProp(Object value) {
        put("prop", value);
    }

    public void setAccount(Object value) {
        put("account", value);
    }

    public void setApp(Object value) {
        put("app", value);
    }

    public void setPackage(Object value) {
        put("package", value);
    }

    public void setProcess(Object value) {
        put("process", value);
    }

    public void setSignature(Object value) {
        put("signature", value);
    }

    public void setRoot(Object value) {
        put("root", value);
    }

    public void setVpn(Object value) {
        put("vpn", value);
    }

    public void setProxy(Object value) {
        put("proxy", value);
    }

    public void setGps(Object value) {
        put("gps", value);
    }

    public void setNfc(Object value) {
        put("nfc", value);
    }

    public void setInput(Object value) {
        put("input", value);
    }

    public void setMedia(Object value) {
        put("media", value);
    }

    public void setEnv(Object value) {
        put("env", value);
    }

    public void setState(Object value) {
        put("state", value);
    }

    public void setSnapshot(Object value) {
        put("snapshot", value);
    }

    public void setRadio(Object value) {
        put("radio", value);
    }

    public void setAbi(Object value) {
        put("abi", value);
    }

    public void setKernel(Object value) {
        put("kernel", value);
    }

    public void setHardware(Object value) {
        put("hardware", value);
    }

    public void setVersion(Object value) {
        put("version", value);
    }

    public void setBuildType(Object value) {
        put("buildType", value);
    }

    public void setUser(Object value) {
        put("user", value);
    }

    public void setCountry(Object value) {
        put("country", value);
    }

    public void setLanguage(Object value) {
        put("language", value);
    }

    public void setTimeZone(Object value) {
        put("timeZone", value);
    }

    public void setAndroidId(Object value) {
        put("androidId", value);
    }

    public void setSimSerial(Object value) {
        put("simSerial", value);
    }

    public void setSubscriber(Object value) {
        put("subscriber", value);
    }

    public void setLine1(Object value) {
        put("line1", value);
    }

    public void setGroupId(Object value) {
        put("groupId", value);
    }

    public void setOperator(Object value) {
        put("operator", value);
    }

    public void setPhoneType(Object value) {
        put("phoneType", value);
    }

    public void setSimOperator(Object value) {
        put("simOperator", value);
    }

    public void setNetworkType(Object value) {
        put("networkType", value);
    }

    public void setRoaming(Object value) {
        put("roaming", value);
    }

    public void setSignal(Object value) {
        put("signal", value);
    }

    public void setCellId(Object value) {
        put("cellId", value);
    }

    public void setLac(Object value) {
        put("lac", value);
    }

    public void setMcc(Object value) {
        put("mcc", value);
    }

    public void setMnc(Object value) {
        put("mnc", value);
    }

    public void setRssi(Object value) {
        put("rssi", value);
    }

    public void setSpeed(Object value) {
        put("speed", value);
    }

    public void setBearing(Object value) {
        put("bearing", value);
    }

    public void setAltitude(Object value) {
        put("altitude", value);
    }

    public void setAccuracy(Object value) {
        put("accuracy", value);
    }

    public JSONObject toJson() {
        synchronized (values) {
            return new JSONObject(values);
        }
    }

    public byte[] toBytes() {
        return toJson().toString().getBytes(StandardCharsets.UTF_8);
    }
}
