// Stand-in for the data binding runtime's DataBindingUtil: binds a view tree, or inflates a layout and binds it.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    public static ViewDataBinding bind(View root) {
        return new ViewDataBinding(root);
    }

    public static ViewDataBinding inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(layoutId, parent, attachToParent));
    }
}
