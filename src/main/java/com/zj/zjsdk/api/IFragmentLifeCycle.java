/*
 * Contract for a fragment page. Its methods share short names and are told apart only by their
 * parameters. These carry the hosting ZjFragment, argument and saved-state bundles, a context, an
 * inflater and container that yield a View, a hidden flag, a data object and event codes.
 */
package com.zj.zjsdk.api;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zj.zjsdk.widget.ZjFragment;

/**
 * A plug-in fragment run by ZjFragment through FragmentDelegate.
 */
public interface IFragmentLifeCycle {
    void a(ZjFragment fragment);

    void a(Bundle args);

    void aa(Context context);

    void aa(Bundle savedInstanceState);

    View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    void a(View view, Bundle savedInstanceState);

    void a();

    void aa();

    void aaa();

    void b();

    void bbb();

    void bb();

    void c();

    void aa(boolean hidden);

    void aaa(Object data);

    void ccc(int event, Object message);

    boolean cc(int event);
}
