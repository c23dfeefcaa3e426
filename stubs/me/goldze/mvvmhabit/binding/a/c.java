// Stand-in for MVVMHabit's BindingConsumer (obfuscated name c): a command that takes a value, such as the clicked view.
package me.goldze.mvvmhabit.binding.a;

public interface c<T> {
    void call(T t);
}
