/*
 * Gathers device, app, network and hardware attributes into one keyed map that callers read as
 * request parameters. A holder-class singleton is filled by init, which stores the privacy
 * controller and then runs the private getters once, caching their results in infoMap.
 * getDeviceInfo copies that cache and adds the advertising id and network type fresh on each call;
 * it returns an empty map until init has run. When a controller is set and denies a capability,
 * the gated getters return empty or default values, or values supplied by the controller, instead
 * of querying the system. Most getters catch their own failures and fall back to "", 0 or a fixed
 * default.
 */
package com.zj.zjdsp.internal.activitytracker;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.system.Os;
import android.system.StructStat;
import android.system.StructTimespec;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zj.zjdsp.ZjDspCustomController;
import com.zj.zjdsp.ZjDspSdk;
import com.zj.zjdsp.internal.config.AdConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class DeviceInfo {

    /**
     * Cache rebuilt by init and copied by getDeviceInfo. Values mix strings, ints and one long
     * (the build time), so readers must not assume a single value type.
     */
    private final HashMap<String, Object> infoMap = new HashMap<>();
    /**
     * Null means no restrictions: every gate is written as "controller != null && !canX()", so
     * without a controller the system is queried directly.
     */
    private ZjDspCustomController customController = null;

    private DeviceInfo() {
    }

    /**
     * Builds a "seconds.fraction" mark from the access time of /data/data, for example
     * "12345.678901234" on newer systems.
     */
    private String getUpdateMark() {

        try {
            StructStat stat = Os.stat("/data/data");
            // The nanosecond timespec field is only read from API 27; older systems get whole
            // seconds followed by three random digits and "000000", e.g. "12345.472000000", so the
            // fraction has the same nine-digit shape.
            if (Build.VERSION.SDK_INT >= 27) {
                StructTimespec time = stat.st_atim;
                return time.tv_sec + "." + time.tv_nsec;
            } else {
                return stat.st_atime + "." + new Random().nextInt(10) + new Random().nextInt(10)
                        + new Random().nextInt(10) + "000000";
            }

        } catch (Throwable e) {
            Logger.error("DDH", "StructStat error", e);
            // Any stat failure, such as a denied path, gives "" rather than a partial mark.
            return "";
        }
    }


    // 1: no WeChat SDK, 2: WeChat not installed, 3: installed, 4: installed and an id is configured
    private int getWxOpenSdkState() {

        Context context;
        try {
            // Probing the class by name first means a missing WeChat SDK throws here and returns 1
            // before WXAPIFactory is ever touched.
            Class.forName("com.tencent.mm.opensdk.openapi.IWXAPI");

            context = AdConfig.getInstance().getContext();
        } catch (Throwable e) {
            return 1;
        }
        try {
            // The empty app id is only used to ask whether the app is installed; a null context or
            // any failure from the SDK falls through to 2.
            if (context != null && WXAPIFactory.createWXAPI(context, "").isWXAppInstalled()) {
                if (!TextUtils.isEmpty(AdConfig.getInstance().getWxAppId())) {
                    return 4;
                } else {
                    return 3;
                }
            }
        } catch (Throwable e) {
            // treated as not installed
        }
        return 2;
    }

    private int getRootState() {
        // Returns 1 as soon as a file named "su" exists in any of these directories, otherwise 0;
        // only existence is checked, not whether the file runs.
        String[] strs = {
                "/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/",
                "/system/bin/failsafe/", "/data/local/xbin/", "/data/local/bin/", "/data/local/", "/system/sbin/", "/usr/bin/", "/vendor/bin/"
        };
        for (String str : strs) {
            // Each entry ends with a slash, so the concatenation gives paths such as
            // "/system/xbin/su".
            if ((new File(str + "su")).exists()) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Initialization-on-demand holder: the JVM creates the single instance when this class is
     * first initialised, which makes creation thread-safe without locking.
     */
    public static class DeviceInfoHolder {
        private static final DeviceInfo instance = new DeviceInfo();

        private DeviceInfoHolder() {
        }

        public static DeviceInfo getInstance() {
            return instance;
        }
    }

    public static DeviceInfo getInstance() {
        return DeviceInfoHolder.getInstance();
    }

    private String formatIpAddress(int ipAddress) {
        return (ipAddress & 0xFF) + "." +
                ((ipAddress >> 8) & 0xFF) + "." +
                ((ipAddress >> 16) & 0xFF) + "." +
                (ipAddress >> 24 & 0xFF);
    }

    private String getAndroidId() {
        // A controller that forbids the system id supplies its own value instead, with null turned
        // into "".
        if (customController != null && !customController.canUseAndroidId()) {
            String androidId = customController.getAndroidId();
            return androidId == null ? "" : androidId;
        }
        Context context = AdConfig.getInstance().getContext();
        if (context == null) return "";
        try {
            @SuppressLint("HardwareIds")
            String androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return androidId;
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }
        return "";
    }

    /**
     * Returns the app's own label, replacing an empty label with "def" and URL-encoding it as
     * UTF-8, so "My App" becomes "My+App"; any failure gives "".
     */
    private String getAppName() {
        Context context = AdConfig.getInstance().getContext();
        if (context == null) return "";
        String appName = "";
        try {
            String packageName = context.getPackageName();
            PackageManager packageManager = context.getPackageManager();
            PackageInfo info = packageManager.getPackageInfo(packageName, 0);
            appName = info.applicationInfo.loadLabel(packageManager).toString();
            appName = TextUtils.isEmpty(appName) ? "def" : appName;
            appName = URLEncoder.encode(appName, "utf-8");
            return appName;
        } catch (Throwable e) {
            ErrorReporter.report(e);
            return "";
        }
    }

    /**
     * Returns the app's own versionName and versionCode as a pair, or ("", 0) when there is no
     * context or the lookup fails.
     */
    private Pair<String, Integer> getAppVersion() {
        Context context = AdConfig.getInstance().getContext();
        if (context != null) {
            try {
                PackageManager manager = context.getPackageManager();
                PackageInfo packageInfo = manager.getPackageInfo(context.getPackageName(), 0);
                return new Pair<>(packageInfo.versionName, packageInfo.versionCode);
            } catch (Throwable e) {
                ErrorReporter.report(e);
            }
        }
        return new Pair<>("", 0);
    }

    /**
     * Reads the kernel boot id from its first line, trimmed and cut to 36 characters; a missing
     * file or read failure leaves "".
     */
    private String getBootId() {
        FileInputStream fis = null;
        String bootId = "";
        try {
            File file = new File("/proc/sys/kernel/random/boot_id");

            if (!file.exists()) {
                return bootId;
            }

            fis = new FileInputStream(file);

            BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
            // An empty file makes readLine return null; the trim then throws, which the Throwable
            // branch logs while bootId keeps its "" value.
            bootId = reader.readLine().trim();
            try {
                // substring throws when the id is shorter than 36 characters, and the catch below
                // keeps the whole string in that case.
                bootId = bootId.substring(0, 36);
            } catch (Throwable e) {
                // shorter ids are kept as they are
            }
        } catch (IOException e) {
            // read failures leave the id empty
        } catch (Throwable e) {
            Logger.error("DDH", "boot error", e);
        } finally {
            // The reader wraps fis, so closing fis alone releases the file whichever way the try
            // block left.
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                Logger.error("DDH", "boot error", e);
            }
        }

        return bootId;

    }

    /**
     * Reads the "bluetooth_name" secure setting; no context or any failure gives "".
     */
    private String getBluetoothName() {
        try {
            Context context = AdConfig.getInstance().getContext();
            if (context == null) return "";
            return Settings.Secure.getString(context.getContentResolver(), "bluetooth_name");
        } catch (Throwable e) {
        }

        return "";
    }

    /**
     * Returns total RAM in bytes as a string, hidden like the other phone-state values when the
     * controller denies phone state.
     */
    private String getTotalMemory() {

        Context context = AdConfig.getInstance().getContext();
        if (context == null) return "";

        if (customController != null && !customController.canUsePhoneState()) return "";

        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();

            activityManager.getMemoryInfo(outInfo);

            return String.valueOf(outInfo.totalMem);
        } catch (Throwable e) {
            Logger.error("DDH", "totalMem error", e);
            return "";
        }
    }

    /**
     * Total size of the data partition is block count times block size, done in long arithmetic;
     * e.g. 1,000,000 blocks of 4096 bytes give "4096000000".
     */
    private String getDiskSize() {
        Context context = AdConfig.getInstance().getContext();
        if (context == null) return "";

        if (customController != null && !customController.canUsePhoneState()) return "";

        try {
            File file = Environment.getDataDirectory();
            String path = file.getPath();
            StatFs statfs = new StatFs(path);
            return String.valueOf(statfs.getBlockCountLong() * statfs.getBlockSizeLong());
        } catch (Throwable e) {
            Logger.error("DDH", "StatFs error", e);
            return "";
        }
    }

    // 1: phone, 2: tablet (large screen layout)
    private int getDeviceType() {
        Context context = AdConfig.getInstance().getContext();
        // Without a context the device is reported as a phone.
        if (context == null) return 1;
        try {
            int ls = context.getResources().getConfiguration().screenLayout;
            // Large and xlarge screens count as a tablet. Any failure defaults to phone.
            ls = ls & Configuration.SCREENLAYOUT_SIZE_MASK;
            return ls >= Configuration.SCREENLAYOUT_SIZE_LARGE ? 2 : 1;
        } catch (Throwable e) {
            return 1;
        }
    }

    /**
     * Creates the id once and stores it under "uuid" in "HZ_ZJ_CONF", so later calls and later
     * runs return the same value until the app's data is cleared.
     */
    private String getUuid() {
        Context context = AdConfig.getInstance().getContext();
        if (context == null) return "";
        SharedPreferences sp = context.getSharedPreferences("HZ_ZJ_CONF", Context.MODE_PRIVATE);
        String uuid = sp.getString("uuid", "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            // Dropping the four dashes of the 36-character random UUID leaves 32 lowercase hex
            // characters.
            uuid = uuid.replace("-", "").toLowerCase();
            sp.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    /**
     * Pairs densityDpi with the density scale factor as strings, e.g. "440" and "2.75" since 440 /
     * 160 = 2.75; init stores them as "dpi" and "ppi". Failures give ("", "").
     */
    private Pair<String, String> getScreenDensity() {
        Context context = AdConfig.getInstance().getContext();
        if (context != null) {
            try {
                DisplayMetrics metrics = new DisplayMetrics();
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                windowManager.getDefaultDisplay().getMetrics(metrics);
                return new Pair<>(String.valueOf(metrics.densityDpi), String.valueOf(metrics.density));
            } catch (Throwable e) {
                Logger.error("DDH", "density error", e);
            }
        }
        return new Pair<>("", "");
    }

    private String getHmsCoreVersion() {
        Context context = AdConfig.getInstance().getContext();
        if (context == null) return "";

        // Reading another package's version counts as reading installed packages, so a denying
        // controller makes the result "".
        if (customController != null && !customController.canReadInstalledPackages()) return "";
        try {
            // A missing package throws, is logged, and gives "".
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.huawei.hwid", PackageManager.GET_CONFIGURATIONS);
            return String.valueOf(packageInfo.versionCode);
        } catch (Throwable e) {
            Logger.error("DDH", "getHMSCode error", e);
        }
        return "";
    }

    /**
     * Which source is used follows getNetworkType, including its controller and permission gates:
     * 1 reads the Wi-Fi address, 2 takes the first non-loopback IPv4 address found on any
     * interface, and 0 gives "".
     */
    private String getIpAddress() {
        String ipAddress = "";

        Context context = AdConfig.getInstance().getContext();
        if (context == null) return ipAddress;
        int type = getNetworkType();
        try {
            if (type == 1) {

                // The Wi-Fi service is fetched from the application context rather than the stored
                // context.
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                if (wifiManager != null) {
                    ipAddress = formatIpAddress(wifiManager.getConnectionInfo().getIpAddress());
                }
            } else if (type == 2) {

                Enumeration<NetworkInterface> enumeration = NetworkInterface.getNetworkInterfaces();
                while (enumeration.hasMoreElements()) {
                    Enumeration<InetAddress> addresses = enumeration.nextElement().getInetAddresses();
                    while (addresses.hasMoreElements()) {
                        InetAddress address = addresses.nextElement();
                        // The first match in interface enumeration order wins, so with several
                        // interfaces up the result depends on that order.
                        if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                            ipAddress = address.getHostAddress();
                            return ipAddress;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            Logger.error("DDH", "get wifi addr error", e);
        }
        return ipAddress;
    }

    @SuppressLint("HardwareIds")
    private String getImei() {
        // With phone state denied, the controller's single IMEI is used; if that is empty, the
        // first non-empty entry of its list is returned, and a null list gives "".
        if (customController != null && !customController.canUsePhoneState()) {
            String imei = customController.getImei();
            if (TextUtils.isEmpty(imei)) {
                String[] imeis = customController.getImeis();
                if (imeis == null) return "";
                for (String s : imeis) {
                    if (!TextUtils.isEmpty(s)) return s;
                }
            }
            return imei;
        }
        // Below API 29, the device id is read only when READ_PHONE_STATE is granted; from API 29
        // the system path always yields "".
        if (Build.VERSION.SDK_INT < 29) {
            Context context = AdConfig.getInstance().getContext();
            if (context != null && ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                try {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    String deviceId = tm.getDeviceId();
                    if (!TextUtils.isEmpty(deviceId)) return deviceId;
                } catch (Throwable e) {
                }
            }
        }
        return "";
    }

    @SuppressLint("HardwareIds")
    private String getImsi() {
        // Same gating as getImei, but a denying controller yields "" with no substitute value.
        if (customController != null && !customController.canUsePhoneState()) return "";
        if (Build.VERSION.SDK_INT < 29) {
            Context context = AdConfig.getInstance().getContext();
            if (context != null && ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                try {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    String imsi = tm.getSubscriberId();
                    if (!TextUtils.isEmpty(imsi)) return imsi;
                } catch (Throwable e) {
                }
            }
        }
        return "";
    }

    /**
     * Returns "longitude,latitude", longitude first, e.g. "10.5,45.25"; "0.0000,0.0000" is the
     * fallback for no context, no permission, no cached fix or any error.
     */
    private String getLocation() {
        Context context = AdConfig.getInstance().getContext();
        if (context == null) return "0.0000,0.0000";
        // A controller that forbids location supplies the location itself, and a null one gives
        // the fallback.
        if (customController != null && !customController.canReadLocation()) {
            Location location = customController.getLocation();
            if (location == null) return "0.0000,0.0000";
            try {
                return location.getLongitude() + "," + location.getLatitude();
            } catch (Throwable e) {
                ErrorReporter.report(e);
            }
        } else {
            try {
                boolean fineLocationAllowed = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                boolean coarseLocationAllowed = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                if (!(fineLocationAllowed || coarseLocationAllowed)) {
                    return "0.0000,0.0000";
                } else {
                    LocationManager lm = (LocationManager)
                            context.getSystemService(Context.LOCATION_SERVICE);
                    // Only enabled providers are asked, and only for their last cached fix; no new
                    // location request is made, and the first provider holding a fix wins.
                    List<String> providers = lm.getProviders(true);
                    for (String provider : providers) {
                        Location location = lm.getLastKnownLocation(provider);
                        if (location != null) {
                            return location.getLongitude() + "," + location.getLatitude();
                        }
                    }
                }
            } catch (Throwable e) {
                ErrorReporter.report(e);
            }
        }
        return "0.0000,0.0000";
    }

    private String getMacAddress() {
        Context context = AdConfig.getInstance().getContext();

        // The controller path runs before the context check, so its value is used even when no
        // context is available.
        if (customController != null && !customController.canUseMacAddress()) {
            String mac = customController.getMacAddress();
            return mac == null ? "" : mac;
        }
        if (context == null) return "";

        // Without ACCESS_WIFI_STATE the interfaces are not read at all.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED)
            return "";

        byte[] mac;
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only the interface named "wlan0" is considered; others are skipped.
                if (!"wlan0".equalsIgnoreCase(nif.getName())) continue;

                mac = nif.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder buf = new StringBuilder();
                for (byte b : mac) {
                    // With a Byte argument, %02X prints two uppercase hex digits even for negative
                    // bytes, so {0x0A, 0x1B, 0x2C, 0x3D, 0x4E, 0xAB} becomes "0A:1B:2C:3D:4E:AB"
                    // once the trailing colon is removed below.
                    buf.append(String.format("%02X:", b));
                }
                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }
                return buf.toString();
            }
        } catch (Throwable e) {
            Logger.error("DDH", "mac error", e);
        }
        return "";
    }

    // 0: unknown/none, 1: wifi, 2: other network
    private int getNetworkType() {
        // Returns 0 unless a context, controller permission, ACCESS_NETWORK_STATE and an available
        // active network are all present.
        Context context = AdConfig.getInstance().getContext();
        if (context == null) return 0;

        if (customController != null && !customController.canUseNetworkState())
            return 0;

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
            return 0;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) return 0;
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null || !info.isAvailable()) {
                return 0;
            }
            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Once an active network exists, Wi-Fi that is connected or connecting gives 1, and
            // every other case, including missing Wi-Fi info or a null state, gives 2.
            if (wifi != null) {
                NetworkInfo.State state = wifi.getState();
                if (state == null) return 2;
                if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                    return 1;
                } else {
                    return 2;
                }
            } else {
                return 2;
            }
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }
        return 0;
    }

    /**
     * Only reads a value already stored under "oaid" in "HZ_ZJ_SHARED", a different file from the
     * uuid store; nothing here computes or saves it, so a missing value gives "".
     */
    private String getOaid() {
        Context context = AdConfig.getInstance().getContext();
        if (context == null) return "";
        SharedPreferences sp = context.getSharedPreferences("HZ_ZJ_SHARED", Context.MODE_PRIVATE);
        String oaid = sp.getString("oaid", "");
        if (!TextUtils.isEmpty(oaid)) {
            return oaid;
        }
        return "";
    }

    /**
     * Looks the own package up through PackageManager and returns its name, or "" if the lookup
     * fails.
     */
    private String getPackageName() {
        String packageName = "";
        Context context = AdConfig.getInstance().getContext();
        if (context == null) return "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            packageName = pi.packageName;
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }
        return packageName;
    }

    /**
     * Screen height in pixels from the resources' display metrics; 0 when unavailable.
     */
    private int getHeight() {
        Context context = AdConfig.getInstance().getContext();
        if (context == null) return 0;
        try {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            if (displayMetrics == null) return 0;
            return displayMetrics.heightPixels;
        } catch (Throwable e) {
        }
        return 0;
    }

    /**
     * 2 for landscape; portrait, undefined or unreadable orientation all give 1.
     */
    private int getOrientation() {
        int type = 1;
        Context context = AdConfig.getInstance().getContext();
        if (context == null) return type;
        try {
            Configuration configuration = context.getResources().getConfiguration();
            if (configuration == null) return type;
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                type = 2;
            }
        } catch (Throwable e) {
        }
        return type;
    }

    /**
     * Screen width in pixels from the resources' display metrics; 0 when unavailable.
     */
    private int getWidth() {
        Context context = AdConfig.getInstance().getContext();
        if (context == null) return 0;
        try {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            if (displayMetrics == null) return 0;
            return displayMetrics.widthPixels;
        } catch (Throwable e) {
        }
        return 0;
    }


    private String getSerial() {
        Context context = AdConfig.getInstance().getContext();
        if (context == null) return "";

        // Hidden like the other phone-state values when the controller denies phone state.
        if (customController != null && !customController.canUsePhoneState()) return "";

        try {
            return Build.SERIAL;
        } catch (Throwable e) {
            Logger.error("DDH", "serial error", e);
            return "";
        }
    }

    // maps the SIM operator code to an operator group "1".."4"
    private String getOperatorType() {

        Context context = AdConfig.getInstance().getContext();
        if (context == null) return "";

        if (customController != null && !customController.canUsePhoneState()) return "";

        // From API 29 this always returns "" before any permission check.
        if (Build.VERSION.SDK_INT >= 29) return "";

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED)
            return "";
        try {
            TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String simOperator = telManager.getSimOperator();

            // A null operator string makes the switch throw, which the catch reports before
            // returning ""; any code not listed gives "4".
            switch (simOperator) {
                case "46000":
                case "46002":
                case "46004":
                case "46007":
                case "46008":
                    return "1";

                case "46003":
                case "46005":
                case "46011":
                    return "2";

                case "46001":
                case "46006":
                case "46009":
                    return "3";

                default:
                    return "4";
            }
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }
        return "";
    }

    public void init(ZjDspCustomController customController) {
        // The controller must be stored before the getters run because they read this field;
        // calling init again with another controller clears and rebuilds the cache under the new
        // rules.
        this.customController = customController;
        infoMap.clear();
        // A single try covers all puts, so an exception escaping one getter, such as the unguarded
        // preference access in getUuid, leaves every later key missing.
        try {
            infoMap.put("wx_open_sdk", getWxOpenSdkState());
            infoMap.put("sdk_ver", ZjDspSdk.getVer());
            infoMap.put("imei", getImei());
            infoMap.put("uuid", getUuid());
            infoMap.put("brand", Build.BRAND);
            infoMap.put("model", Build.MODEL);
            infoMap.put("package_name", getPackageName());
            infoMap.put("osv", Build.VERSION.RELEASE);
            infoMap.put("osl", Build.VERSION.SDK_INT);
            infoMap.put("android_id", getAndroidId());
            infoMap.put("device_type", getDeviceType());
            infoMap.put("orientation", getOrientation());
            infoMap.put("width", getWidth());
            infoMap.put("height", getHeight());
            infoMap.put("operator", getOperatorType());
            infoMap.put("app_name", getAppName());
            infoMap.put("location", getLocation());
            Pair<String, Integer> appVersion = getAppVersion();
            infoMap.put("app_ver_name", appVersion.first);
            infoMap.put("app_ver_code", appVersion.second);
            // "channel" and "foreground_background" are fixed constants here, not measured values.
            infoMap.put("channel", 2);
            infoMap.put("ip_address", getIpAddress());
            infoMap.put("physical_memory_byte", getTotalMemory());
            infoMap.put("hard_disk_size_byte", getDiskSize());
            // Time since boot, including deep sleep, truncated to whole seconds; e.g. 90,500 ms
            // gives "90".
            infoMap.put("device_start_sec", String.valueOf(TimeUnit.MILLISECONDS.toSeconds(SystemClock.elapsedRealtime())));
            Pair<String, String> dpi = getScreenDensity();
            infoMap.put("dpi", dpi.first);
            infoMap.put("ppi", dpi.second);
            // Build time in milliseconds, stored as a long rather than a string.
            infoMap.put("sys_compiling_ms", Build.TIME);
            infoMap.put("boot_mark", getBootId());
            infoMap.put("update_mark", getUpdateMark());
            infoMap.put("foreground_background", 1);
            infoMap.put("hms_core", getHmsCoreVersion());
            infoMap.put("mac", getMacAddress());
            infoMap.put("serial", getSerial());
            infoMap.put("imsi", getImsi());
            infoMap.put("device_is_root", getRootState());
            infoMap.put("device_name", getBluetoothName());

        } catch (Throwable e) {
            ErrorReporter.report(e);
        }

    }

    /**
     * From API 26 this asks PackageManager whether the app may request package installs; earlier
     * systems always return true. The context must be non-null.
     */
    public boolean canInstallPackages(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            return context.getPackageManager().canRequestPackageInstalls();
        } else {
            return true;
        }
    }

    public boolean isAppInstalled(String pName) {
        // With package reading denied, the answer comes only from the controller's list, and a
        // null list means not installed.
        if (customController != null && !customController.canReadInstalledPackages()) {
            List<String> installedPackageList = customController.getInstalledPackages();
            if (installedPackageList == null) {
                return false;
            } else {
                return installedPackageList.contains(pName);
            }
        } else {
            Context context = AdConfig.getInstance().getContext();
            if (context == null) return false;
            try {
                // MATCH_UNINSTALLED_PACKAGES also matches packages that were removed but kept
                // their data. An unknown name throws, which is reported and gives false.
                ApplicationInfo applicationInfo = context.getPackageManager()
                        .getApplicationInfo(pName, PackageManager.MATCH_UNINSTALLED_PACKAGES);
                return applicationInfo != null;
            } catch (Throwable e) {
                ErrorReporter.report(e);
                return false;
            }
        }
    }

    public Map<String, Object> getDeviceInfo() {
        // A fresh map on each call, so callers can change it without touching the cache; it stays
        // empty until init has stored something.
        Map<String, Object> map = new HashMap<>();
        if (!infoMap.isEmpty()) {
            map.putAll(infoMap);
            // These two keys are read at call time rather than cached, so a stored oaid or a
            // network change after init still shows up.
            map.put("oaid", getOaid());
            map.put("network_type", getNetworkType());
        }
        return map;
    }

}
