/*
 * Hosts an activity whose behaviour lives in ExtActivityDelegate. onCreate builds the delegate
 * around this activity and starts it before the superclass onCreate. Each later callback goes to
 * the delegate when it exists, then to the superclass. If building or starting the delegate
 * throws, the error is logged, super.onCreate still runs, and the activity finishes.
 */
package com.zj.zjsdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.zj.zjsdk.ZjSdk;
import com.zj.zjsdk.internal.core.ExtActivityDelegate;

public class ZjExtActivity extends AppCompatActivity {
    /**
     * Stays null only when the constructor throws. If delegate.onCreate throws, the field is
     * already set, so later callbacks still reach the delegate.
     */
    private ExtActivityDelegate delegate;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (delegate != null)
            delegate.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both paths call super.onCreate because Android throws if an activity's onCreate returns
        // without it, even when the activity finishes right away.
        try {
            delegate = new ExtActivityDelegate(this);
            delegate.onCreate();
        } catch (Throwable t) {
            Log.e(ZjSdk.TAG, Log.getStackTraceString(t));
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (delegate != null)
            delegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Without a delegate the key is reported as unhandled. The KeyEvent itself is never passed
        // to the delegate, only the key code.
        if (delegate != null)
            return delegate.onKeyDown(keyCode);
        else
            return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (delegate != null)
            return delegate.onOptionsItemSelected(item);
        else
            return false;
    }

    @Override
    public void onPause() {
        if (delegate != null)
            delegate.onPause();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Unlike the other callbacks, here the superclass handles permission results only when
        // there is no delegate.
        if (delegate != null)
            delegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
        else
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onRestart() {
        if (delegate != null)
            delegate.onRestart();
        super.onRestart();
    }

    @Override
    public void onResume() {
        if (delegate != null)
            delegate.onResume();
        super.onResume();
    }

    @Override
    public void onStart() {
        if (delegate != null)
            delegate.onStart();
        super.onStart();
    }

    @Override
    public void onStop() {
        if (delegate != null)
            delegate.onStop();
        super.onStop();
    }

}
