// Stand-in for a plug-in fragment run by ZjFragment: it shows one line of text.
package com.zj.zjsdkplug;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zj.zjsdk.api.IFragmentLifeCycle;
import com.zj.zjsdk.widget.ZjFragment;

public class FragmentPage implements IFragmentLifeCycle {

    public void a(ZjFragment fragment) {
    }

    public void a(Bundle args) {
    }

    public void aa(Context context) {
    }

    public void aa(Bundle savedInstanceState) {
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        text.setText("plug-in fragment");
        return text;
    }

    public void a(View view, Bundle savedInstanceState) {
    }

    public void a() {
    }

    public void aa() {
    }

    public void aaa() {
    }

    public void b() {
    }

    public void bbb() {
    }

    public void bb() {
    }

    public void c() {
    }

    public void aa(boolean hidden) {
    }

    public void aaa(Object data) {
    }

    public void ccc(int event, Object message) {
    }

    public boolean cc(int event) {
        return false;
    }
}
