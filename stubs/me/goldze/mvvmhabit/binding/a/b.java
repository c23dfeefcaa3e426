// Stand-in for MVVMHabit's BindingCommand (obfuscated name b): runs an action, or hands a value to a consumer.
package me.goldze.mvvmhabit.binding.a;

public class b<T> {
    private a execute;
    private c<T> consumer;

    public b(a execute) {
        this.execute = execute;
    }

    public b(c<T> consumer) {
        this.consumer = consumer;
    }

    /**
     * No can-execute check here, unlike MVVMHabit's command, which can be blocked by one.
     */
    public void execute() {
        if (execute != null) {
            execute.call();
        }
    }

    public void execute(T parameter) {
        if (consumer != null) {
            consumer.call(parameter);
        }
    }
}
