// Stand-in for MVVMHabit's BindingAction (obfuscated name a): a command without a value.
package me.goldze.mvvmhabit.binding.a;

public interface a {
    void call();
}
