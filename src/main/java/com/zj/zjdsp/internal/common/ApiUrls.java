package com.zj.zjdsp.internal.common;

public interface ApiUrls {
     /**
      * All API paths are built from this base, so changing it moves both endpoints.
      */
     String BASE_URL = "http://ads.example";
     /**
      * 获取广告的api
      */
     String ADVERTS_URL = BASE_URL+"/api/v2/android/adverts";

     /**
      * 上报事件的api
      */
     String EVENTS_URL = BASE_URL+"/api/v2/android/events";
}
