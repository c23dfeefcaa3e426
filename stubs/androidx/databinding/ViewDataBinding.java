// Stand-in for the data binding runtime's ViewDataBinding. No binding compiler exists here, so it does what the
// generated bindings would: a view's tag lists "attr=path" pairs separated by ';' and the view is bound to that path
// of the variable (fields, or getters, joined by '.'), again whenever an ObservableField on the path changes.
// attrs: text, selected, activated, src (a Drawable), click (a command), clickView (a command given the view),
// items=listPath,itemBindingPath (a RecyclerView's rows).
package androidx.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.binding.a.b;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class ViewDataBinding {
    private final View root;
    private final List<Runnable> unbinds = new ArrayList<>();

    ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    /**
     * The variableId is ignored here and true is always returned, whereas a generated binding
     * returns false for a variable its layout does not declare. The views are also bound at once,
     * instead of on the next frame.
     */
    public boolean setVariable(int variableId, Object value) {
        for (Runnable unbind : unbinds) {
            unbind.run();
        }
        unbinds.clear();
        bindTree(root, value);
        return true;
    }

    private void bindTree(View view, Object variable) {
        if (view.getTag() instanceof String) {
            for (String entry : ((String) view.getTag()).split(";")) {
                String[] pair = entry.split("=");
                bind(view, pair[0].trim(), pair[1].trim().split(","), variable);
            }
        }
        if (view instanceof ViewGroup && !(view instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                bindTree(((ViewGroup) view).getChildAt(i), variable);
            }
        }
    }

    private void bind(final View view, final String attr, final String[] paths, final Object variable) {
        final List<ObservableField<?>> fields = new ArrayList<>();
        final Runnable apply = () -> apply(view, attr, resolve(variable, paths[0], null),
                paths.length > 1 ? resolve(variable, paths[1], null) : null);
        resolve(variable, paths[0], fields);
        for (final ObservableField<?> field : fields) {
            field.callbacks.add(apply);
            unbinds.add(() -> field.callbacks.remove(apply));
        }
        apply.run();
    }

    @SuppressWarnings("unchecked")
    private static void apply(View view, String attr, final Object value, Object second) {
        switch (attr) {
            case "text":
                ((TextView) view).setText(value == null || value instanceof CharSequence ? (CharSequence) value : String.valueOf(value));
                break;
            case "selected":
                view.setSelected(Boolean.TRUE.equals(value));
                break;
            case "activated":
                view.setActivated(Boolean.TRUE.equals(value));
                break;
            case "src":
                ((ImageView) view).setImageDrawable((Drawable) value);
                break;
            case "click":
                view.setOnClickListener(v -> ((b<?>) value).execute());
                break;
            case "clickView":
                view.setOnClickListener(v -> ((b<View>) value).execute(v));
                break;
            case "items":
                RecyclerView recyclerView = (RecyclerView) view;
                if (recyclerView.getLayoutManager() == null) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
                }
                BindingRecyclerViewAdapter<Object> adapter = recyclerView.getAdapter() instanceof BindingRecyclerViewAdapter
                        ? (BindingRecyclerViewAdapter<Object>) recyclerView.getAdapter() : new BindingRecyclerViewAdapter<>();
                adapter.setItemBinding((ItemBinding<Object>) second);
                adapter.setItems((List<Object>) value);
                if (recyclerView.getAdapter() != adapter) {
                    recyclerView.setAdapter(adapter);
                }
                break;
            default:
                throw new IllegalArgumentException("unknown binding " + attr);
        }
    }

    private static Object resolve(Object value, String path, List<ObservableField<?>> fields) {
        for (String name : path.split("\\.")) {
            if (value == null) {
                return null;
            }
            value = property(value, name);
            if (value instanceof ObservableField) {
                if (fields != null) {
                    fields.add((ObservableField<?>) value);
                }
                value = ((ObservableField<?>) value).get();
            }
        }
        return value;
    }

    private static Object property(Object owner, String name) {
        Class<?> type = owner.getClass();
        String getter = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        try {
            try {
                return type.getField(name).get(owner);
            } catch (NoSuchFieldException e) {
                return type.getMethod("get" + getter).invoke(owner);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no " + name + " in " + type.getName(), e);
        }
    }
}
