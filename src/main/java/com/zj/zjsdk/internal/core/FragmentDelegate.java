/*
 * Bridges a ZjFragment to a fragment implementation created by class name. setArguments reads the
 * class name from the FTA key of the arguments, loads it through the plug-in loader when one
 * exists, and keeps the instance as the IFragmentLifeCycle target. Every other method relays a
 * fragment callback, an event or a data push to that target. Each does nothing while no target is
 * set, so setArguments must succeed before any of them takes effect.
 */
package com.zj.zjsdk.internal.core;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zj.zjsdk.api.IFragmentLifeCycle;
import com.zj.zjsdk.widget.ZjFragment;

public class FragmentDelegate {

    /**
     * Null until setArguments succeeds. Until then onCreateView returns null and handleEvent
     * returns false.
     */
    private IFragmentLifeCycle lifeCycle;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        if (lifeCycle != null) {
            view = lifeCycle.a(inflater, container, savedInstanceState);
        }

        return view;
    }

    public void onDestroy() {
        if (lifeCycle != null) {
            lifeCycle.bb();
        }
    }

    public void onMessage(int event, Object message) {
        if (lifeCycle != null) {
            lifeCycle.ccc(event, message);
        }
    }

    public void onAttach(Context context) {
        if (lifeCycle != null) {
            lifeCycle.aa(context);
        }
    }

    /**
     * onAttach and onCreate both call aa, and the right overload is chosen only by the argument
     * type, Context versus Bundle.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (lifeCycle != null) {
            lifeCycle.aa(savedInstanceState);
        }
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (lifeCycle != null) {
            lifeCycle.a(view, savedInstanceState);
        }
    }

    /**
     * A second successful call replaces the target with a fresh instance.
     */
    public void setArguments(ZjFragment fragment, Bundle args) {
        String message = "newInstance error";
        String className = null;
        try {
            // A null args bundle throws here, and the Throwable branch reports it, giving "set
            // args error: NullPointerException".
            className = args.getString("FTA");
            Class<?> clazz;
            ClassLoader loader = SdkManager.getInstance().getClassLoader();
            if (loader != null)
                clazz = loader.loadClass(className);
            else {
                assert className != null;
                clazz = Class.forName(className);
            }

            Object instance = clazz.newInstance();
            if (instance instanceof IFragmentLifeCycle) {
                lifeCycle = (IFragmentLifeCycle) instance;
                lifeCycle.a(fragment);
                // The fragment is handed over before the arguments, so the target already holds
                // its fragment when it first sees args.
                lifeCycle.a(args);
                return;
            } else {
                message = "instance of not matched";
            }
        } catch (ClassNotFoundException e) {
            message = "class not found";
        } catch (IllegalAccessException | InstantiationException ignore) {
        } catch (Throwable e) {
            message = e.getClass().getSimpleName();
        }

        // Reached whenever no target of the right type was created, so this method either sets
        // lifeCycle or throws.
        throw new RuntimeException("set args error: " + message);
    }

    public void onData(Object data) {
        if (lifeCycle != null) {
            lifeCycle.aaa(data);
        }
    }

    public void onHiddenChanged(boolean hidden) {
        if (lifeCycle != null) {
            lifeCycle.aa(hidden);
        }
    }

    public boolean handleEvent(int event) {
        if (lifeCycle != null) {
            return lifeCycle.cc(event);
        }

        return false;
    }

    public void onDestroyView() {
        if (lifeCycle != null) {
            lifeCycle.bbb();
        }
    }

    public void onDetach() {
        if (lifeCycle != null) {
            lifeCycle.c();
        }
    }

    public void onPause() {
        if (lifeCycle != null) {
            lifeCycle.aaa();
        }
    }

    public void onResume() {
        if (lifeCycle != null) {
            lifeCycle.aa();
        }
    }

    public void onStart() {
        if (lifeCycle != null) {
            lifeCycle.a();
        }
    }

    public void onStop() {
        if (lifeCycle != null) {
            lifeCycle.b();
        }
    }
}
