package com.zj.zjdsp.internal.common;

public interface ApiUrls {
     /**
      * All API paths are built from this base, so changing it moves both endpoints. It is set by
      * the system property zjdsp.base.url.
      */
     String BASE_URL = System.getProperty("zjdsp.base.url", "http://ads.example");
     /**
      * 获取广告的api
      */
     String ADVERTS_URL = BASE_URL+"/api/v2/android/adverts";

     /**
      * 上报事件的api
      */
     String EVENTS_URL = BASE_URL+"/api/v2/android/events";
}
