/*
 * Hosts a dynamically loaded activity object. onCreate reads a class name from the launch intent
 * and loads it through the SDK's DexClassLoader, or Class.forName when there is none, then
 * instantiates it. If the object implements IBaseActivityLifeCycle, it becomes the delegate and is
 * bound with attach followed by onCreate. Later lifecycle and result callbacks go to the delegate
 * first and then to the host's superclass, while key and menu handling is decided by the delegate
 * alone. Any failure to load or bind sends a negative code to reportError and finishes the
 * activity.
 */
package com.zj.zjsdk.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.zj.zjsdk.internal.core.SdkManager;
import com.zj.zjsdk.internal.util.SdkLogger;

import dalvik.system.DexClassLoader;

public class ZjCompatExtActivity extends AppCompatActivity {
    private static final String TAG = "ExtActivity";
    /**
     * Assigned only when the loaded class implements IBaseActivityLifeCycle.
     */
    private IBaseActivityLifeCycle delegate;

    public void reportError(int code, String message) {
        if (delegate != null) {
            delegate.onError(code, message);
        } else {
            SdkLogger.log(TAG, "error " + code + ": " + message);
        }
    }

    @Override
    public ClassLoader getClassLoader() {
        // Code that resolves classes through this activity's getClassLoader gets the SDK's loader
        // when one exists, and the app's own loader otherwise.
        ClassLoader loader = SdkManager.getInstance().getClassLoader();
        if (loader == null) {
            return super.getClassLoader();
        }
        return loader;
    }

    @Override
    public Resources getResources() {
        return super.getResources();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        delegate.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so it applies when the window is built. The
        // name is looked up as a style in this app's package; a missing name gives id 0, and that
        // or any error keeps the manifest theme.
        Intent intent = getIntent();
        Bundle bundle = intent != null ? intent.getExtras() : null;
        if (bundle != null) {
            try {
                String themeName = bundle.getString("themeName", null);
                if (themeName != null) {
                    int id = getResources().getIdentifier(themeName, "style", getPackageName());
                    if (id > 0) {
                        setTheme(id);
                    }
                }
            } catch (Throwable ignored) {
            }
        }
        super.onCreate(savedInstanceState);
        int code = 0;
        String msg = "";
        try {
            String className = getIntent().getStringExtra("className");
            DexClassLoader loader = SdkManager.getInstance().getClassLoader();
            Class<?> act = loader != null ? loader.loadClass(className) : Class.forName(className);
            Object instance = act.newInstance();
            if (instance instanceof IBaseActivityLifeCycle) {
                delegate = (IBaseActivityLifeCycle) instance;
                // The "from" key is put into the intent extras, which are the bundle handed to the
                // delegate, not savedInstanceState. PlugBaseActivity reads this key to choose
                // hosted mode. With no extras the delegate receives null.
                if (bundle != null) {
                    bundle.putInt("from", 1);
                }
                // attach runs before onCreate so the delegate can forward calls to this host from
                // its very first callback.
                delegate.attach(this);
                delegate.onCreate(bundle);
                return;
            }
            // The codes are: -1 when the class loaded but is not an IBaseActivityLifeCycle, -2
            // when the class was not found, -3 when reflective instantiation failed, and -4 for
            // any other Throwable.
            code = -1;
            msg = "InstanceOfError";
            SdkLogger.log(TAG, "(newInstance instanceof) error.");
        } catch (ClassNotFoundException e) {
            code = -2;
            msg = ClassNotFoundException.class.getSimpleName();
            SdkLogger.log(TAG, "load class error.");
        } catch (IllegalAccessException | InstantiationException e) {
            msg = e.getClass().getSimpleName();
            SdkLogger.log(TAG, "act.newInstance error.");
            code = -3;
        } catch (Throwable e) {
            msg = e.getClass().getSimpleName();
            code = -4;
        }
        // delegate is still null here, so reportError only logs the code and message.
        reportError(code, msg);
        // The return inside the try is the only path that skips this, so the host finishes
        // whenever no delegate was bound.
        finish();
    }

    @Override
    public void onDestroy() {
        // onDestroy is the only callback in this class that checks for a missing delegate before
        // forwarding.
        if (delegate != null) {
            delegate.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key and menu handling is decided by the delegate alone; the host's superclass handlers
        // are not called.
        return delegate.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return delegate.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // The delegate is called before the host's own superclass callback, and the same order
        // holds for the callbacks below.
        delegate.onPause();
        super.onPause();
    }

    @Override
    public void onRestart() {
        delegate.onRestart();
        super.onRestart();
    }

    @Override
    public void onResume() {
        delegate.onResume();
        super.onResume();
    }

    @Override
    public void onStart() {
        delegate.onStart();
        super.onStart();
    }

    @Override
    public void onStop() {
        delegate.onStop();
        super.onStop();
    }

}
