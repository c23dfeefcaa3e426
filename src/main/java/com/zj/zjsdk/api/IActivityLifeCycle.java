/*
 * Contract that ExtActivityDelegate drives. Its methods have one-letter names and are told apart
 * only by their parameters. Those parameters range from the delegate and an extras bundle to key
 * codes, menu items, and activity and permission results.
 */
package com.zj.zjsdk.api;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.zj.zjsdk.internal.core.ExtActivityDelegate;

/**
 * A plug-in page run by ZjExtActivity through ExtActivityDelegate.
 */
public interface IActivityLifeCycle {
    void a(ExtActivityDelegate delegate);

    void a(Bundle extras);

    void a();

    void b();

    void c();

    void d();

    void e();

    void f();

    boolean a(int keyCode);

    boolean b(MenuItem item);

    void a(int requestCode, int resultCode, Intent intent);

    void a(int requestCode, String[] permissions, int[] grantResults);
}
