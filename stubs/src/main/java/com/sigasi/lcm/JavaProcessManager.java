package com.sigasi.lcm;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

/**
 * Stand-in for the HDL language service's process manager (Sigasi, not served). Starts a Java
 * process with the given virtual machine, class path and arguments, watches it and stops it.
 * An exit sooner than the warn interval after the start is logged as a failed start; the watcher
 * looks at the process once every reset interval; closing waits up to the shutdown interval for
 * the process to end before it is killed.
 */
public class JavaProcessManager implements Closeable {

    private static final Logger LOGGER = Logger.getLogger(JavaProcessManager.class);

    private final List<String> command = new ArrayList<>();
    private final String classpath;
    private final IProcessManagerListener listener;
    private final Duration warnInterval;
    private final Duration resetInterval;
    private final Duration shutdownInterval;
    private JavaProcess process;
    private volatile boolean closed;

    public JavaProcessManager(String jvmPath, String classpath, List<String> jvmArgs, String mainClass,
            IProcessManagerListener listener, Duration warnInterval, Duration resetInterval,
            Duration shutdownInterval) {
        this.classpath = classpath;
        this.listener = listener;
        this.warnInterval = warnInterval;
        this.resetInterval = resetInterval;
        this.shutdownInterval = shutdownInterval;
        command.add(jvmPath);
        command.addAll(jvmArgs);
        command.add("-cp");
        command.add(classpath);
        command.add(mainClass);
    }

    /**
     * Starts the process. Fails when no entry of the class path exists, since the process could not
     * find its main class then.
     */
    public void start() throws IOException {
        if (!classpathExists()) {
            throw new IOException("the language server is not installed: nothing found on the class path " + classpath);
        }
        process = new JavaProcess(command);
        process.start();
        LOGGER.debug("started " + process);
        notifyListener();
        long started = System.nanoTime();
        Thread watcher = new Thread(() -> watch(started), "language server watcher");
        watcher.setDaemon(true);
        watcher.start();
    }

    private boolean classpathExists() {
        for (String entry : classpath.split(File.pathSeparator)) {
            if (entry.endsWith("*")) {
                // A class path wildcard stands for the jars of its folder.
                File[] jars = new File(entry.substring(0, entry.length() - 1)).listFiles(
                        (folder, name) -> name.endsWith(".jar"));
                if (jars != null && jars.length > 0) {
                    return true;
                }
            } else if (new File(entry).exists()) {
                return true;
            }
        }
        return false;
    }

    private void watch(long started) {
        Process running = process.getProcess();
        try {
            while (!running.waitFor(resetInterval.toMillis(), TimeUnit.MILLISECONDS)) {
                if (closed) {
                    return;
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
        }
        if (closed) {
            // closing tells the listener itself
            return;
        }
        if (Duration.ofNanos(System.nanoTime() - started).compareTo(warnInterval) < 0) {
            LOGGER.warn("the language server ended right after its start, with exit code " + running.exitValue());
        }
        notifyListener();
    }

    private void notifyListener() {
        if (listener != null) {
            listener.processStateChanged(process);
        }
    }

    public InputStream getInputStream() {
        return process.getInputStream();
    }

    public OutputStream getOutputStream() {
        return process.getOutputStream();
    }

    public Duration getShutdownInterval() {
        return shutdownInterval;
    }

    /**
     * Closes the process's input, which asks it to end, waits up to the shutdown interval and then
     * kills it.
     */
    @Override
    public void close() throws IOException {
        closed = true;
        if (process == null || process.getProcess() == null) {
            return;
        }
        Process running = process.getProcess();
        try {
            running.getOutputStream().close();
            if (!running.waitFor(shutdownInterval.toMillis(), TimeUnit.MILLISECONDS)) {
                running.destroyForcibly();
            }
        } catch (InterruptedException e) {
            running.destroyForcibly();
            Thread.currentThread().interrupt();
        }
        notifyListener();
    }
}
