/*
 * Builds threads for the dispatcher pools, named from a prefix plus a running number. Each thread
 * is non-daemon, has normal priority and joins the security manager's thread group, or else the
 * group of the thread that built the factory. Each thread also gets its own handler that logs any
 * uncaught exception.
 */
package com.zj.zjdsp.internal.common;

import com.zj.zjdsp.internal.activitytracker.Logger;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {

    /**
     * The counter is per factory and atomic, so threads built at the same time get distinct
     * numbers: with prefix "DSP-rd" the first thread is "DSP-rd-t-1" and the next is "DSP-rd-t-2".
     */
    private final AtomicInteger counter = new AtomicInteger(1);
    private final ThreadGroup group;
    private final String prefix;

    public NamedThreadFactory(String prefix) {
        SecurityManager securityManager = System.getSecurityManager();
        // The group is fixed once, here, so every thread from this factory joins the same group.
        this.group = securityManager != null ? securityManager.getThreadGroup()
                : Thread.currentThread().getThreadGroup();
        this.prefix = prefix + "-t-";
    }

    @Override
    public Thread newThread(Runnable runnable) {

        // A stack size of 0 asks the VM for its default stack size.
        Thread thread = new Thread(group, runnable, prefix + counter.getAndIncrement(), 0);

        // A new thread takes its daemon flag and priority from the thread that creates it, so both
        // are reset to keep pool threads the same.
        if (thread.isDaemon()) {
            thread.setDaemon(false);
        }
        if (thread.getPriority() != Thread.NORM_PRIORITY) {
            thread.setPriority(Thread.NORM_PRIORITY);
        }

        // A handler set on the thread is used before any default handler, so a task that throws is
        // logged under the thread's name.
        thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                Logger.error("ZjDspThread", t.getName() + ".onUncaughtException", e);
            }
        });

        return thread;
    }
}
