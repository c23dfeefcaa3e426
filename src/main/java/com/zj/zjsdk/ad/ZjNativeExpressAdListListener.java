package com.zj.zjsdk.ad;

import java.util.List;

/**
 * Implementers get both load callbacks: the inherited one without arguments and this list form.
 */
public interface ZjNativeExpressAdListListener extends ZjNativeExpressAdListener {
    /**
     * The ads of loadListAd(count); each shows once it is rendered into a container.
     */
    void onZjAdLoaded(List<ZjNativeAd> ads);
}
