// Stand-in for a plug-in page run by ZjExtActivity: it shows one line of text.
package com.zj.zjsdkplug;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import com.zj.zjsdk.api.IActivityLifeCycle;
import com.zj.zjsdk.internal.core.ExtActivityDelegate;

public class ExtPage implements IActivityLifeCycle {
    private ExtActivityDelegate delegate;

    public void a(ExtActivityDelegate delegate) {
        this.delegate = delegate;
    }

    public void a(Bundle extras) {
        TextView text = new TextView(delegate.getActivity());
        text.setText("plug-in page");
        delegate.getActivity().setContentView(text);
    }

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void f() {
    }

    public boolean a(int keyCode) {
        return false;
    }

    public boolean b(MenuItem item) {
        return false;
    }

    public void a(int requestCode, int resultCode, Intent intent) {
    }

    public void a(int requestCode, String[] permissions, int[] grantResults) {
    }
}
