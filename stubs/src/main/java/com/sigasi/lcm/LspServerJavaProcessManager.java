package com.sigasi.lcm;

import java.time.Duration;
import java.util.List;

/**
 * Stand-in for the HDL language service's process manager (Sigasi, not served): the process of the
 * HDL language server, which speaks the language server protocol on its standard streams.
 */
public class LspServerJavaProcessManager extends JavaProcessManager {

    /** The language server's main class, the one that stale processes are recognised by. */
    public static final String MAIN_CLASS = "com.sigasi.lsp.server.BootstrappedLspServer";

    public LspServerJavaProcessManager(String jvmPath, String classpath, List<String> jvmArgs,
            IProcessManagerListener listener, Duration warnInterval, Duration resetInterval,
            Duration shutdownInterval) {
        super(jvmPath, classpath, jvmArgs, MAIN_CLASS, listener, warnInterval, resetInterval, shutdownInterval);
    }
}
