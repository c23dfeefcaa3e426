package com.zj.zjsdk.ad;

public interface ZjNativeExpressAdListListener extends ZjNativeExpressAdListener {
}
