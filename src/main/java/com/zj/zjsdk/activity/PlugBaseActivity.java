/*
 * Lets an activity class run either as a normal activity or as an object hosted inside another
 * activity. The mode is kept in proxyState, which onCreate reads from the "from" key of the Bundle
 * it is given. When it is 0, the instance is the real activity and calls go to the superclass. Any
 * other value means a host passed in through attach owns the window, so view, intent, broadcast
 * and launch calls are forwarded to proxyActivity, and lifecycle callbacks skip the superclass. In
 * hosted mode attach has to be called before onCreate, because onCreate never sets proxyActivity
 * in that mode and forwarded calls dereference it.
 */
package com.zj.zjsdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.zj.zjsdk.internal.core.SdkManager;

public class PlugBaseActivity extends AppCompatActivity implements IBaseActivityLifeCycle {
    /**
     * Set only in onCreate. It stays 0 when the bundle is null or has no "from" key, because
     * Bundle.getInt returns 0 for a missing key.
     */
    private int proxyState = 0;//0=self

    /**
     * Holds the non-null bundle passed to onCreate so subclasses can read it. It stays null when
     * onCreate received null.
     */
    public Bundle savedState;
    /**
     * In self mode onCreate sets this to this, so getProxyActivity and showActionBar work the same
     * way in both modes.
     */
    public AppCompatActivity proxyActivity;//代理对象

    /**
     * Empty here. ZjCompatExtActivity.reportError calls it when a delegate has been bound.
     */
    @Override
    public void onError(int code, String msg) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A null bundle leaves proxyState at 0, so the instance runs as a normal activity.
        if (savedInstanceState != null) {
            proxyState = savedInstanceState.getInt("from");
            savedState = savedInstanceState;
        }
        // In hosted mode super.onCreate is skipped because this object was created with
        // newInstance by the host, and the host (ZjCompatExtActivity) has already called its own
        // super.onCreate.
        if (proxyState == 0) {
            super.onCreate(savedInstanceState);
            proxyActivity = this;
        }
    }

    @Override
    public void sendBroadcast(Intent intent) {
        if (proxyState == 0) {
            super.sendBroadcast(intent);
        } else {
            proxyActivity.sendBroadcast(intent);
        }
    }

    @Override
    public boolean isFinishing() {
        if (proxyState == 0) {
            return super.isFinishing();
        } else {
            return proxyActivity.isFinishing();
        }
    }

    /**
     * In hosted mode this and the following lifecycle callbacks only run subclass overrides. The
     * host calls its own superclass callbacks itself.
     */
    @Override
    public void onStart() {
        if (proxyState == 0) {
            super.onStart();
        }
    }

    @Override
    public void onResume() {
        if (proxyState == 0) {
            super.onResume();
        }
    }

    @Override
    public void onPause() {
        if (proxyState == 0) {
            super.onPause();
        }
    }

    @Override
    public void onRestart() {
        if (proxyState == 0) {
            super.onRestart();
        }
    }

    @Override
    public void onStop() {
        if (proxyState == 0) {
            super.onStop();
        }
    }

    @Override
    public void onDestroy() {
        if (proxyState == 0) {
            super.onDestroy();
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    /**
     * The host calls this before onCreate. In self mode onCreate later overwrites the field with
     * this.
     */
    @Override
    public void attach(AppCompatActivity proxyActivity) {
        this.proxyActivity = proxyActivity;
    }

    public Activity getProxyActivity() {
        return proxyActivity;
    }

    @Override
    public void setContentView(int layoutResID) {
        // In hosted mode the layout goes into the host's window, because this object was never
        // launched and has no window of its own.
        if (proxyState == 0) {
            super.setContentView(layoutResID);
        } else {
            proxyActivity.setContentView(layoutResID);
        }
    }

    @Override
    public void setContentView(View view) {
        if (proxyState == 0) {
            super.setContentView(view);
        } else {
            proxyActivity.setContentView(view);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (proxyState == 0) {
            super.setTitle(title);
        } else {
            proxyActivity.setTitle(title);
        }
    }

    @Override
    public Intent getIntent() {
        if (proxyState == 0) {
            return super.getIntent();
        } else {
            return proxyActivity.getIntent();
        }
    }

    /**
     * Not forwarded, unlike most overrides here: both modes go straight to the superclass.
     */
    @Override
    public Resources getResources() {
        return super.getResources();
    }

    @Override
    public <T extends View> T findViewById(int id) {
        // Hosted lookups search the host's content view, which is where setContentView placed the
        // views.
        if (proxyState == 0) {
            return super.findViewById(id);
        } else {
            return proxyActivity.findViewById(id);
        }
    }

    @Override
    public Context getApplicationContext() {
        if (proxyState == 0) {
            return super.getApplicationContext();
        } else {
            return proxyActivity.getApplicationContext();
        }
    }

    /**
     * Goes through proxyActivity, so it works in both modes. Any Throwable, including a null
     * proxyActivity before onCreate or attach, is swallowed, and a host with no support action bar
     * is left unchanged.
     */
    public void showActionBar() {
        try {
            ActionBar actionBar = proxyActivity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeButtonEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);// 左侧添加一个默认的返回图标
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false in hosted mode reports the key as unhandled. ZjCompatExtActivity returns
        // this value directly and does not call its own superclass.
        if (proxyState == 0) {
            return super.onKeyDown(keyCode, event);
        } else {
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (proxyState == 0) {
            return super.onOptionsItemSelected(item);
        } else {
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // In hosted mode results reach only subclass overrides. The host forwards them here and
        // then runs its own superclass handler.
        if (proxyState == 0) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (proxyState == 0) {
            super.startActivityForResult(intent, requestCode);
        } else {
            proxyActivity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        if (proxyState == 0) {
            super.startActivity(intent);
        } else {
            // Only the target's class name reaches SdkManager, which starts it from the host
            // activity, so the intent's extras, flags and action are not passed on. An intent with
            // no explicit component is dropped without notice.
            if (intent == null || intent.getComponent() == null) return;
            SdkManager.getInstance().startActivity(proxyActivity, intent.getComponent().getClassName());
        }
    }
}
