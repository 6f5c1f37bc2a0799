/*
 * Owns one shared NIO Selector and dispatches each ready key to the KeyHandler attached to it.
 * getSelector lazily opens the selector, starts a daemon thread built from ClearCacheRunner and
 * registers a shutdown hook built from ForceFlushRunner. shutdown stops the loop, runs the
 * shutdown tasks, clears the shared state, closes the selector and joins the thread. Three
 * two-slot task arrays let callers hook into select timeouts, every loop pass and shutdown.
 * once=true picks slot 0 and false picks slot 1; a new task replaces whatever was in its slot, and
 * a slot-0 task is not cleared after it runs.
 */
package io.openinstall.sdk;

import java.io.IOException;
import java.nio.channels.ClosedSelectorException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Iterator;

public abstract class SelectorManager {

    /**
     * volatile, so the loop thread sees the write made by shutdown without taking the lock.
     */
    private static volatile boolean running;
    private static volatile Selector selector;
    private static Thread selectorThread;
    private static Thread shutdownHookThread;
    /**
     * select超时时执行的任务，[0]与[1]两个槽位
     */
    private static final Runnable[] timeoutTasks = new Runnable[2];
    /**
     * 每轮select后执行的任务，[0]与[1]两个槽位
     */
    private static final Runnable[] selectTasks = new Runnable[2];
    /**
     * 关闭时执行的任务，[0]与[1]两个槽位
     */
    private static final Runnable[] shutdownTasks = new Runnable[2];

    static synchronized void addSelectTask(Runnable r, boolean once) {
        setTask(selectTasks, r, once);
    }

    /**
     * Double-checked locking on a volatile field: the unlocked read skips the lock once the
     * selector exists, and the second check inside the lock stops two threads from each opening a
     * selector and starting a thread.
     */
    static Selector getSelector() throws IOException {
        if (selector == null) {
            synchronized (SelectorManager.class) {
                if (selector == null) {
                    selector = Selector.open();
                    running = true;

                    selectorThread = new Thread(new ClearCacheRunner());
                    selectorThread.setDaemon(true);//选择器线程以守护方式运行
                    selectorThread.setName("dnsjava NIO selector");
                    selectorThread.start();

                    shutdownHookThread = new Thread(new ForceFlushRunner());
                    shutdownHookThread.setName("dnsjava NIO shutdown hook");
                    Runtime.getRuntime().addShutdownHook(shutdownHookThread);
                }
            }
        }
        return selector;
    }

    static synchronized void addTimeoutTask(Runnable r, boolean once) {
        setTask(timeoutTasks, r, once);
    }

    /**
     * Slot 0 runs before slot 1. The method shares the class lock with the add methods, so a slot
     * cannot be replaced while this method is reading the array.
     */
    private static synchronized void runTasks(Runnable[] tasks) {
        Runnable once = tasks[0];
        if (once != null) once.run();//任务执行后不予置空

        Runnable more = tasks[1];
        if (more != null) more.run();
    }

    private static void setTask(Runnable[] tasks, Runnable r, boolean once) {
        tasks[once ? 0 : 1] = r;//无论是否有值都执行覆盖
    }

    static void selectLoop() {
        while (running) {
            try {
                // select returns 0 when the one-second timeout passes with nothing ready or when
                // the selector is woken, so the timeout tasks run in both cases.
                if (selector.select(1000) == 0) {//1秒内无就绪通道时执行超时任务
                    runTasks(timeoutTasks);
                }

                // shutdown may have cleared running while select was blocked, so tasks and keys
                // are skipped once it is false.
                if (running) {//select返回后需要再次检查，关闭后不再处理任务
                    runTasks(selectTasks);
                    processSelectedKeys();
                }
            } catch (IOException | ClosedSelectorException ignored) {
                //close后select触发的异常
            }
        }
    }

    static void shutdown(boolean withHook) {
        running = false;//首先将状态置为false，使selectLoop即使运行也立即退出

        // When shutdown runs from the hook itself, the JVM is already shutting down and
        // removeShutdownHook would throw IllegalStateException, so it is skipped.
        if (!withHook) {//非由关闭钩子调用时，移除关闭钩子
            try {
                Runtime.getRuntime().removeShutdownHook(shutdownHookThread);
            } catch (Exception ignored) {
                // Runtime 在 shutdownHooks 被调用时关闭
            }
        }

        try {
            runTasks(shutdownTasks);//执行关闭任务
        } catch (Exception ignored) {
            // 关闭任务运行异常时，不能阻止关闭
        }

        // Local copies let the selector be closed and the thread joined after the shared fields
        // are nulled, so a later getSelector call starts fresh.
        Selector testSelector = selector;
        Thread testThread = selectorThread;
        synchronized (SelectorManager.class) {//重置状态
            selector = null;
            selectorThread = null;
            shutdownHookThread = null;
        }

        if (testSelector != null) {
            testSelector.wakeup();//解除select阻塞
            try {
                testSelector.close();
            } catch (IOException e) {
                //忽略
            }
        }

        // Blocks until the selector thread ends. An interrupt cuts the wait short, and the
        // interrupt flag is restored for the caller.
        if (testThread != null) {
            try {
                //等待选择器线程结束
                testThread.join();
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();//还原中断状态以让上层处理
            }
        }
    }

    private static void processSelectedKeys() {
        Iterator<SelectionKey> it = selector.selectedKeys().iterator();
        while (it.hasNext()) {
            SelectionKey key = it.next();
            // Each key is removed from the selected set before it is handled; otherwise the
            // selector would report it again on the next pass.
            it.remove();

            // Every registered key must carry a KeyHandler attachment. A missing one gives a
            // NullPointerException here and another type a ClassCastException, and neither is
            // caught by selectLoop.
            KeyHandler handler = (KeyHandler) key.attachment();
            handler.handle(key);
        }
    }

    static synchronized void addShutdownTask(Runnable r, boolean once) {
        setTask(shutdownTasks, r, once);
    }

    interface KeyHandler {
        void handle(SelectionKey key);
    }
}
