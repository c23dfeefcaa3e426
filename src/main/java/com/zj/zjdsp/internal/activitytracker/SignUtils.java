/*
 * Produces lowercase hex digests of text and sorted, encoded query strings. md5 and sha256 hash
 * the text's UTF-8 bytes, and each returns "" for empty input or any failure; sign is the SHA-256
 * digest. buildQuery sorts map entries by key and joins them as key=value pairs separated by '&',
 * percent-encoding string values.
 */
package com.zj.zjdsp.internal.activitytracker;

import android.text.TextUtils;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class SignUtils
{

    public static String md5(String content)
    {
        // Null or empty input skips hashing and returns "", so callers cannot tell empty input
        // apart from a failed digest.
        if (!TextUtils.isEmpty(content))
        {
            try
            {
                MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
                digest.update(content.getBytes(StandardCharsets.UTF_8));
                byte[] messageDigest = digest.digest();
                // MD5 yields 16 bytes, so the hex string is 32 characters long.
                return toHex(messageDigest);
            }
            catch (Throwable e)
            {
                ErrorReporter.report(e);
            }
        }
        return "";
    }

    public static String sha256(String content)
    {
        if (!TextUtils.isEmpty(content))
        {
            try
            {
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                digest.update(content.getBytes(StandardCharsets.UTF_8));
                byte[] messageDigest = digest.digest();
                // SHA-256 yields 32 bytes, so the hex string is 64 characters long.
                return toHex(messageDigest);
            }
            catch (Throwable e)
            {
                ErrorReporter.report(e);
            }
        }
        return "";
    }

    public static String buildQuery(Map<String, Object> params)
    {
        final StringBuilder paramsStrBuilder = new StringBuilder();
        try
        {
            //步骤一：先排序
            List<Map.Entry<String, Object>> entrySetList = new ArrayList<>(
                    params.entrySet());
            // Sorting by key gives the same output whatever the map's iteration order. A null key
            // throws in compareTo before anything is appended, so the catch below returns an empty
            // string.
            Collections.sort(entrySetList,
                    new Comparator<Map.Entry<String, Object>>()
                    {
                        @Override
                        public int compare(Map.Entry<String, Object> o1, Map.Entry<String, Object> o2)
                        {
                            return o1.getKey().compareTo(o2.getKey());
                        }
                    });

            //步骤二：组装成字符串POST中的参数形式
            for (Map.Entry<String, Object> entry : entrySetList)
            {
                String key = entry.getKey();
                String value;
                Object valueObject = entry.getValue();
                // Entries with an empty key are dropped entirely. Null or empty values keep their
                // key with an empty value, as in "a=".
                if (!TextUtils.isEmpty(key))
                {
                    if (valueObject == null || TextUtils.isEmpty("" + valueObject))
                    {
                        value = "";
                    }
                    else
                    {
                        if (valueObject instanceof String)
                        {
                            value = (String) valueObject;
                            value = URLEncoder.encode(value, "utf-8");
                            // URLEncoder uses form encoding, which turns spaces into '+'.
                            // Replacing '+' with %20 gives percent-encoding, so "a b" becomes
                            // "a%20b". A literal '+' in the input was already encoded as %2B, so
                            // this replacement does not touch it.
                            value = value.replaceAll("\\+", "%20");
                        }
                        else
                        {
                            // Non-string values, such as numbers, are written in their string form
                            // without URL-encoding.
                            value = valueObject + "";
                        }
                    }

                    String param = key + "=" + value;
                    paramsStrBuilder.append(param).append("&");
                }
            }

            //去掉末尾的&
            if (paramsStrBuilder.length() > 0)
            {
                // Removes only the trailing separator: {b=2, a="x y"} yields "a=x%20y&b=2".
                paramsStrBuilder.deleteCharAt(paramsStrBuilder.lastIndexOf("&"));
            }
        }
        catch (Throwable e)
        {
            Logger.warn(SignUtils.class.getSimpleName(), "on error", e);
        }
        return paramsStrBuilder.toString();
    }

    public static String sign(String content)
    {
        return sha256(content);
    }

    /**
     * URL-encodes the text as UTF-8; "" when that fails.
     */
    public static String encode(String content)
    {
        try
        {
            return URLEncoder.encode(content, "utf-8");
        }
        catch (Throwable e)
        {
            ErrorReporter.report(e);
        }
        return "";
    }

    private static String toHex(byte[] messageDigest)
    {
        StringBuilder builder = new StringBuilder();
        for (byte b : messageDigest)
        {
            // %02x prints each byte as two lowercase hex digits in unsigned form, so -1 becomes
            // "ff" and 10 becomes "0a".
            builder.append(String.format("%02x", b));
        }
        return builder.toString();
    }
}
