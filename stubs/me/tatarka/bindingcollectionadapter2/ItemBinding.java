// Stand-in for bindingcollectionadapter2's ItemBinding: the layout of an item's row (the binding stand-in has one variable).
package me.tatarka.bindingcollectionadapter2;

public final class ItemBinding<T> {
    private final int layoutRes;

    private ItemBinding(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    /**
     * Takes no variable id, unlike the library's of(variableId, layoutRes).
     */
    public static <T> ItemBinding<T> of(int layoutRes) {
        return new ItemBinding<>(layoutRes);
    }

    public int layoutRes() {
        return layoutRes;
    }
}
