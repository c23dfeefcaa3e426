package com.zj.zjdsp;

import android.location.Location;

import java.util.List;

/**
 * Lets the host decide which device data the SDK may read. When a can* method returns false the
 * SDK does not read that data itself and uses the value the host supplies here instead.
 */
public abstract class ZjDspCustomController {

    /**
     * Every default allows access. A host that overrides a can* method to false should also
     * override its getter, or the SDK is given null.
     */
    public boolean canUseAndroidId() {
        return true;
    }

    /**
     * Null here because, with canUseAndroidId true, the SDK reads the id itself.
     */
    public String getAndroidId() {
        return null;
    }

    public boolean canUsePhoneState() {
        return true;
    }

    public String getImei() {
        return null;
    }

    public String[] getImeis() {
        return null;
    }

    public boolean canUseMacAddress() {
        return true;
    }

    public String getMacAddress() {
        return null;
    }

    public boolean canUseNetworkState() {
        return true;
    }

    public boolean canReadInstalledPackages() {
        return true;
    }

    public List<String> getInstalledPackages() {
        return null;
    }

    public boolean canReadLocation() {
        return true;
    }

    public Location getLocation() {
        return null;
    }
}
