package com.sigasi.sdk.client;

import com.sigasi.lcm.IProcessManagerListener;
import com.sigasi.lcm.LspServerJavaProcessManager;

import java.io.Closeable;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.eclipse.lsp4j.jsonrpc.Launcher;
import org.eclipse.lsp4j.launch.LSPLauncher;
import org.eclipse.lsp4j.services.LanguageClient;
import org.eclipse.lsp4j.services.LanguageServer;

/**
 * Stand-in for the client side of the HDL language service (Sigasi, not served). Starts the
 * language server's Java process and connects a language client to it over the process's standard
 * streams with the language server protocol (lsp4j). With a trace file, every message is traced
 * into it. The server itself is not part of this stand-in: it is the installation's own.
 */
public class LanguageServiceProviderProvider implements Closeable {

    private final LspServerJavaProcessManager manager;
    private final Optional<File> traceFile;
    private LanguageServiceProvider provider;

    public LanguageServiceProviderProvider(String jvmPath, String classpath, List<String> jvmArgs,
            Duration warnInterval, Duration resetInterval, Duration shutdownInterval,
            IProcessManagerListener managerListener, Optional<File> traceFile, Level level) throws IOException {
        Logger.getLogger("com.sigasi").setLevel(level);
        this.traceFile = traceFile;
        this.manager = new LspServerJavaProcessManager(jvmPath, classpath, jvmArgs, managerListener, warnInterval,
                resetInterval, shutdownInterval);
        manager.start();
    }

    /**
     * Connects the client to the server. The process's streams carry one connection, so a second
     * call fails.
     */
    public synchronized CompletableFuture<LanguageServiceProvider> getLanguageServiceProvider(LanguageClient client) {
        if (provider != null) {
            return CompletableFuture.failedFuture(new IllegalStateException("the language server is already connected"));
        }
        return CompletableFuture.supplyAsync(() -> connect(client));
    }

    private synchronized LanguageServiceProvider connect(LanguageClient client) {
        try {
            PrintWriter trace = traceFile.isPresent() ? new PrintWriter(new FileWriter(traceFile.get(), true), true) : null;
            // daemon threads, so that an open connection does not keep the program alive
            ExecutorService executor = Executors.newCachedThreadPool(task -> {
                Thread thread = new Thread(task, "language server connection");
                thread.setDaemon(true);
                return thread;
            });
            Launcher<LanguageServer> launcher = new LSPLauncher.Builder<LanguageServer>().setLocalService(client)
                    .setRemoteInterface(LanguageServer.class).setInput(manager.getInputStream())
                    .setOutput(manager.getOutputStream()).setExecutorService(executor).traceMessages(trace).create();
            Future<Void> listening = launcher.startListening();
            provider = new LanguageServiceProvider(launcher, listening, trace, executor, manager.getShutdownInterval());
            return provider;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Ends the connection, if there is one, and then the server's process.
     */
    @Override
    public synchronized void close() throws IOException {
        try {
            if (provider != null) {
                provider.close();
            }
        } finally {
            manager.close();
        }
    }
}
