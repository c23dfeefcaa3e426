package com.zj.zjdsp.internal.download2;

//
//  下载结果
//
public enum DownloadResult {
    /**
     * 任务完成
     */
    COMPLETED, //0
    /**
     * 任务出错
     */
    ERROR, //1
    /**
     * 已取消
     */
    CANCELED,   //2
    /**
     * 文件被其他任务占用
     */
    FILE_BUSY, //3
    /**
     * 相同的下载任务正在执行
     */
    SAME_TASK_BUSY,      //4
    /**
     * 预分配文件长度失败
     */
    PRE_ALLOCATE_FAILED   //5
    ;
}
