package com.zj.zjdsp.internal.view;

/**
 * Has a single method, so any implementer can be handed the app id without knowing its type.
 */
public interface AppIdAware {

    /**
     * Receives the app id the ad requests carry; an empty one leaves the configured id in use.
     */
    void setAppId(String appId);

}
