/*
 * Launches a language server in a child Java process and exposes it through a
 * LanguageServiceProviderProvider. The constructor calls startProcess at once, which gathers the
 * classpath, JVM path, heap limit, log level and timing settings and creates a ServiceProvider.
 * That provider then serves getLanguageServiceProvider and is closed by terminate. If creation
 * fails, the provider stays null, so later calls return null or do nothing. getProcess2 reaches
 * the underlying OS process through library-private fields by reflection.
 */
package ui.j.c;

import com.google.common.collect.ImmutableList;
import com.sigasi.lcm.JavaProcess;
import com.sigasi.lcm.JavaProcessManager;
import com.sigasi.lcm.LspServerJavaProcessManager;
import com.sigasi.sdk.client.LanguageServiceProvider;
import com.sigasi.sdk.client.LanguageServiceProviderProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.time.temporal.ChronoUnit;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.eclipse.lsp4j.services.LanguageClient;

import ui.data.prefs.AppContext2;
import ui.utils.AppEnvironment;

/**
 * Hosts the Sigasi language server in a separate Java process.
 */
public class LspProcessHost extends ServerProcess {
    /**
     * Null until startProcess succeeds, and stays null after an IOException there.
     */
    private LanguageServiceProviderProvider provider;

    public LspProcessHost() {
        this.startProcess();
    }

    @Override
    public void startProcess() {
        String cp = getClasspath();

        // In debug mode a trace file in the working directory is used and the log4j root level
        // becomes TRACE; otherwise the root logger is switched OFF for the whole application, not
        // just the server.
        File traceFile = AppEnvironment.isDebugMode() ? new File("sigasi-trace.log") : null;
        Level level = AppEnvironment.isDebugMode() ? Level.TRACE : Level.OFF;
        LogManager.getRootLogger().setLevel(level);

        String[] jvmArgs = new String[] {
                "-Xmx5G",
        };

        // The child uses the same Java installation as this JVM, and the -Xmx5G argument caps its
        // heap at 5 GB.
        String jvmPath = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";

        // Warn and shutdown intervals are 10 seconds and reset is 1 second, all passed unchanged
        // to the provider constructor.
        Duration warnInterval = Duration.of(10, ChronoUnit.SECONDS);
        Duration resetInterval = Duration.of(1L, ChronoUnit.SECONDS);
        Duration shutdownInterval = Duration.of(10, ChronoUnit.SECONDS);

        try {
            this.provider = new ServiceProvider(this, jvmPath, cp, ImmutableList.copyOf(jvmArgs),
                    warnInterval, resetInterval, shutdownInterval, new ServerProcessListener(), Optional.ofNullable(traceFile),
                    level);
        } catch (IOException e) {
            AppEnvironment.logError(e);
        }
    }

    /**
     * Reads the underlying server process through reflection on the provider's private fields.
     */
    public Process getProcess2() {
        // Each field lookup fails quietly and leaves its Field null. The chain provider.manager,
        // manager.process, javaProcess.process then yields the OS Process, and any break or
        // exception along it returns null.
        Field managerField = null;
        try {
            managerField = LanguageServiceProviderProvider.class.getDeclaredField("manager");
            managerField.setAccessible(true);
        } catch (Exception ignored) {
        }

        Field processField = null;
        try {
            processField = JavaProcessManager.class.getDeclaredField("process");
            processField.setAccessible(true);
        } catch (Exception ignored) {
        }

        Field processObjField = null;
        try {
            processObjField = JavaProcess.class.getDeclaredField("process");
            processObjField.setAccessible(true);
        } catch (Exception exx) {
        }

        try {
            LspServerJavaProcessManager manager = null;
            if (managerField != null) {
                manager = (LspServerJavaProcessManager) managerField.get(this.provider);
            }

            JavaProcess javaProcess = null;
            if (manager != null) {
                javaProcess = (JavaProcess) processField.get(manager);
                // Logs the process state as a side effect of every call that gets this far.
                AppEnvironment.logObject(javaProcess.getProcessState());
            }

            Process process = null;
            if (javaProcess != null) {
                process = (Process) processObjField.get(javaProcess);
            } else {
                return null;
            }

            return process;
        } catch (Exception ex) {
            return null;
        }
    }

    @Override
    public void terminate() {
        try {
            if (this.provider != null) {
                this.provider.close();
            }
        } catch (IOException e) {
            AppEnvironment.logError(e);
        }
    }

    @Override
    protected CompletableFuture<ServerResponse> startServer(ServerStarter starter) {
        return starter.startServer(this);
    }

    @Override
    public InputStream getInputStream() {
        // Both stream getters always throw, so callers must go through getLanguageServiceProvider
        // rather than raw streams.
        throw new UnsupportedOperationException();
    }

    @Override
    public OutputStream getOutputStream() {
        throw new UnsupportedOperationException();
    }

    private String getClasspath() {
        return AppContext2.getInstance().resolvePath("") + "/lib/sigasi/*";
    }

    CompletableFuture<LanguageServiceProvider> getLanguageServiceProvider(LanguageClient languageClient) {
        // Returns null, not a failed future, when the provider was never created.
        return this.provider != null ? this.provider.getLanguageServiceProvider(languageClient) : null;
    }
}
