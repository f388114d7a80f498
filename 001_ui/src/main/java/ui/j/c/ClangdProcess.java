/*
 * Starts clangd from the application's install directory as a child process and destroys it on
 * terminate. The executable path picks the Windows or Linux folder and suffix, e.g. on Linux it
 * resolves to installDir/tps/lnx64/clangd-8.0.0/bin/clangd.
 */
package ui.j.c;

import java.io.IOException;
import java.util.concurrent.CompletableFuture;

import ui.data.prefs.AppContext2;
import ui.data.common.AppMode;
import ui.utils.AppEnvironment;
import ui.utils.StreamLogger;

public class ClangdProcess extends ServerProcess {

    private static final String CLANGD_VERSION = "8.0.0";

    private static final String CLANGD_PATH = String.format("%s/tps/%s/clangd-%s/bin/clangd%s",
            AppContext2.getInstance().getInstallDir(), AppEnvironment.isWindows() ? "win64" : "lnx64",
            CLANGD_VERSION, AppEnvironment.isWindows() ? ".exe" : "");

    /**
     * Debug mode adds verbose logging, whose standard error output logStderr forwards.
     */
    private static final String[] CLANGD_COMMAND = AppMode.isDebugMode()
            ? new String[] { CLANGD_PATH, "-input-style=standard", "-j=1", "-log=verbose" }
            : new String[] { CLANGD_PATH, "-input-style=standard", "-j=1" };

    /**
     * On IOException the error is logged and the field's current value, possibly null, is
     * returned, which startProcess then stores back.
     */
    private Process startProcess2() {
        try {
            ProcessBuilder builder = new ProcessBuilder(CLANGD_COMMAND);
            // Outside debug mode standard error is discarded, so its pipe never fills.
            if (!AppMode.isDebugMode()) {
                builder.redirectError(ProcessBuilder.Redirect.DISCARD);
            }
            process = builder.start();
            // Only in debug mode is standard error piped, so a reader thread drains it under the
            // CLANGD tag.
            if (AppMode.isDebugMode()) {
                logStderr();
            }
        } catch (IOException e) {
            AppEnvironment.logError(e);
        }
        return process;
    }
    
    @Override
    protected <T extends ServerProcess, R extends LanguageServerWrapper> CompletableFuture<R> startServer(ServerStarter<T, R> starter) {
        // not implemented
        return null;
    }

    @Override
    public void startProcess() {
        process = startProcess2();
    }

    @Override
    public void terminate() {
        if (process != null) {
            process.destroy();
        }
    }

    private void logStderr() {
        if (process == null)
            return;
        new Thread(new StreamLogger(process.getErrorStream(), "CLANGD")).start();
    }

}
