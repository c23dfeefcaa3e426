package com.zj.zjdsp.internal.download2;

//
//  文件信息校验错误
//
public enum DownloadCheckError {
    /**
     * 数据被修改
     */
    INFO_DIRTY,
    /**
     * 文件不存在
     */
    FILE_NOT_EXIST,
    /**
     * 输出流不支持
     */
    OUTPUT_STREAM_NOT_SUPPORT,

    /**
     * ETAG改变
     */
    RESPONSE_ETAG_CHANGED,
    /**
     * 响应前置条件失败
     */
    RESPONSE_PRECONDITION_FAILED,
    /**
     * 创建响应的范围不是从0开始
     */
    RESPONSE_CREATED_RANGE_NOT_FROM_0,
    /**
     * 重置响应的范围不是从0开始
     */
    RESPONSE_RESET_RANGE_NOT_FROM_0,
    /**
     * 响应Content-Length改变
     */
    CONTENT_LENGTH_CHANGED

}
