// Stand-in for the data binding runtime's ObservableField: a value that rebinds the views bound to it when it changes.
package androidx.databinding;

import java.util.ArrayList;
import java.util.List;

public class ObservableField<T> {
    final List<Runnable> callbacks = new ArrayList<>();
    private T value;

    public ObservableField() {
    }

    public ObservableField(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        if (value != this.value) {
            this.value = value;
            for (Runnable callback : new ArrayList<>(callbacks)) {
                callback.run();
            }
        }
    }
}
