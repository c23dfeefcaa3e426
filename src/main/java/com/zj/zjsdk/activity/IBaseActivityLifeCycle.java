/*
 * Contract for a page whose lifecycle a host activity forwards to it. attach gives it the
 * AppCompatActivity to work through. It also receives the standard lifecycle, key, menu and
 * activity-result calls, and onError takes a failure as a code and a message.
 */
package com.zj.zjsdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A plug-in page run by ZjCompatExtActivity; PlugBaseActivity implements it.
 */
public interface IBaseActivityLifeCycle {
    void attach(AppCompatActivity proxyActivity);

    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onRestart();

    void onPause();

    void onStop();

    void onDestroy();

    boolean onKeyDown(int keyCode, KeyEvent event);

    boolean onOptionsItemSelected(MenuItem item);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onError(int code, String msg);
}
