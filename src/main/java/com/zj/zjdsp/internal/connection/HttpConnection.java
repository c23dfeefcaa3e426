/*
 * Defines an HTTP connection without tying it to one implementation. A caller gets a connection
 * from HttpConnectionFactory.open for a URL, sets the method and request headers, and calls
 * execute to get an HttpResponse. That response gives the status code, headers, message and body
 * stream. The caller then calls disconnect.
 */
package com.zj.zjdsp.internal.connection;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.List;
import java.util.Map;

//
//  DSP内部的http链接接口
//
public interface HttpConnection {

    int DEFAULT_VALUE = 0;

    boolean setRequestMethod(String method) throws ProtocolException;

    Map<String, List<String>> getRequestProperties();

    void setRequestProperty(String key, String value);

    String getRequestProperty(String key);

    HttpResponse execute() throws IOException;

    void disconnect();

    interface HttpResponse {

        int getResponseCode() throws IOException;

        String getHeaderField(String name);

        Map<String, List<String>> getResponseHeaders();

        InputStream getInputStream() throws IOException;

        String getResponseMessage();
    }

    interface HttpConnectionFactory {

        HttpConnection open(String url) throws IOException;
    }
}
