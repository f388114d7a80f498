package com.sigasi.sdk.client;

import java.io.Closeable;
import java.io.IOException;
import java.io.PrintWriter;
import java.time.Duration;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.eclipse.lsp4j.jsonrpc.Launcher;
import org.eclipse.lsp4j.services.LanguageServer;

/**
 * Stand-in for the client side of the HDL language service (Sigasi, not served): one connection of
 * a language client to the language server.
 */
public class LanguageServiceProvider implements Closeable {

    private final Launcher<LanguageServer> launcher;
    private final Future<Void> listening;
    private final PrintWriter trace;
    private final ExecutorService executor;
    private final Duration shutdownInterval;
    private final ProjectAwareLanguageServerProxy languageServer;

    LanguageServiceProvider(Launcher<LanguageServer> launcher, Future<Void> listening, PrintWriter trace,
            ExecutorService executor, Duration shutdownInterval) {
        this.launcher = launcher;
        this.listening = listening;
        this.trace = trace;
        this.executor = executor;
        this.shutdownInterval = shutdownInterval;
        this.languageServer = new ProjectAwareLanguageServerProxy(launcher.getRemoteProxy(), launcher.getRemoteEndpoint());
    }

    public ProjectAwareLanguageServerProxy getLanguageServer() {
        return languageServer;
    }

    /**
     * Asks the server to shut down, waiting up to the shutdown interval for its answer, tells it to
     * exit and stops listening.
     */
    @Override
    public void close() throws IOException {
        LanguageServer server = launcher.getRemoteProxy();
        try {
            server.shutdown().get(shutdownInterval.toMillis(), TimeUnit.MILLISECONDS);
            server.exit();
        } catch (ExecutionException | TimeoutException e) {
            throw new IOException("the language server did not shut down", e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            listening.cancel(true);
            executor.shutdown();
            if (trace != null) {
                trace.close();
            }
        }
    }
}
