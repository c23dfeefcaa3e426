/*
 * Gives the DSP tests one lazily started ad server for the whole run, plus helpers that read what
 * the server recorded: the last ad request and counts of tracking events per advert item. await
 * pumps the Robolectric main looper until a condition holds, recorder turns a listener interface
 * into a proxy that logs calls into a map, and findText searches a view tree. server() must have
 * run before lastRequest, hasEvent or events, which read the static server field.
 */
package com.zj.zjdsp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zj.zjdsp.ad.assist.ZjDspAdError;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.DspAdServer;

/** Shared by the DSP tests: the stand-in ad server, waiting on the main looper, recording listeners. */
final class Dsp {
    static DspAdServer server;
    static File adverts;

    /** One server for the run; the SDK's base URL setting points at it before the SDK first reads it. */
    static DspAdServer server() throws IOException {
        // Only the first call copies fixtures and sets the property; later calls return the same
        // server.
        if (server == null) {
            adverts = new File(Files.createTempDirectory("zjdsp").toFile(), "adverts.json");
            Files.copy(Dsp.class.getResourceAsStream("/zjdsp/adverts.json"), adverts.toPath());
            // The apk sits beside adverts.json, where the action tests also read it and write
            // big.bin.
            Files.copy(Dsp.class.getResourceAsStream("/zjdsp/app.apk"), new File(adverts.getParent(), "app.apk").toPath());
            // Port 0 lets the system pick a free port, so the base URL is read back from the
            // server.
            server = new DspAdServer(adverts, 0);
            System.setProperty("zjdsp.base.url", server.getBaseUrl());
        }
        return server;
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // Ten-second cap; each pass runs pending main-looper tasks and sleeps 10 ms so work on
        // other threads can post its results.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** A listener that records each call's arguments under the method name. */
    @SuppressWarnings("unchecked")
    static <T> T recorder(Class<T> type, final Map<String, Object[]> calls) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // A later call to the same method overwrites the earlier one, so only the last
            // arguments stay; the ConcurrentHashMap the tests pass rejects null values, hence the
            // empty array for no-argument calls.
            calls.put(method.getName(), args == null ? new Object[0] : args);
            return null;
        });
    }

    static int errorCode(Map<String, Object[]> calls, String method) {
        // The method's first argument must be a ZjDspAdError; a missing entry or another type
        // throws.
        return ((ZjDspAdError) calls.get(method)[0]).getErrorCode();
    }

    static Map<String, String> lastRequest() {
        List<Map<String, String>> requests = server.adRequests;
        // Throws if the server has recorded no request yet.
        return requests.get(requests.size() - 1);
    }

    static boolean hasEvent(String adItemId, String event) {
        return events(adItemId, event) > 0;
    }

    static int events(String adItemId, String event) {
        int count = 0;
        for (Map<String, String> e : server.events) {
            // Both item id and event name must match, e.g. events("r-1", "EVENT_CLOSE") counts
            // only close events of item r-1.
            if (adItemId.equals(e.get("ad_item_id")) && event.equals(e.get("event"))) {
                count++;
            }
        }
        return count;
    }

    static View findText(View view, String text) {
        // Depth-first: the view itself is checked before its children, and the first match in
        // child order wins; null when nothing matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
