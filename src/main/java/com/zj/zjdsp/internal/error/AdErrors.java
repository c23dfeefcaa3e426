/*
 * Shared error values that the providers pass to their listeners' failure callbacks. Each one
 * pairs a numeric code with a message.
 */
package com.zj.zjdsp.internal.error;

import com.zj.zjdsp.ad.assist.ZjDspAdError;

/**
 * Fields of an interface are implicitly public static final, so each error is a single shared
 * instance that every provider reuses.
 */
public interface AdErrors {
    ZjDspAdError unknownError = new ZjDspAdError(10000, "未知错误");
    ZjDspAdError networkError = new ZjDspAdError(10002, "网络错误");
    ZjDspAdError noAd = new ZjDspAdError(10003, "没有广告");
    ZjDspAdError materialLoadError = new ZjDspAdError(10004, "素材加载错误");
    ZjDspAdError internalError = new ZjDspAdError(10005,"内部错误" );
    ZjDspAdError containerEmpty = new ZjDspAdError(10006,"容器为空" );
    ZjDspAdError contextEmpty = new ZjDspAdError(10007,"Context为空" );
    ZjDspAdError adExpired = new ZjDspAdError(10008,"广告过期，需要重新请求" );
    ZjDspAdError renderFailed = new ZjDspAdError(10009,"渲染失败" );
    ZjDspAdError initParamError = new ZjDspAdError(10010,"初始化参数异常" );

}
