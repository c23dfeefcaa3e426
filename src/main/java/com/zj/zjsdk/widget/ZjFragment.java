/*
 * Fragment shell that forwards each lifecycle step it overrides to one FragmentDelegate. Entry
 * steps other than view creation call super first and the delegate after. Exit steps (pause, stop,
 * destroy view, destroy, detach) call the delegate first, so it tears down while the fragment is
 * still in its earlier state.
 */
package com.zj.zjsdk.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zj.zjsdk.internal.core.FragmentDelegate;

/**
 * Hosts the plug-in fragment named by the "FTA" argument and forwards its lifecycle to it.
 */
public class ZjFragment extends Fragment {
    /**
     * Created along with the fragment, so it already exists when setArguments is called.
     */
    private final FragmentDelegate delegate = new FragmentDelegate();

    @Override
    public void setArguments(Bundle args) {
        // Runs before super stores the bundle. It is also the only call that hands the delegate
        // this fragment.
        delegate.setArguments(this, args);
        super.setArguments(args);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        delegate.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super is skipped, so whatever the delegate returns, null included, becomes the
        // fragment's view.
        return delegate.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        delegate.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        delegate.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        delegate.onResume();
    }

    @Override
    public void onPause() {
        delegate.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        delegate.onStop();
        super.onStop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        delegate.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        delegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        delegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        delegate.onDetach();
        super.onDetach();
    }
}
