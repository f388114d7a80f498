/*
 * Subclass of LanguageServiceProviderProvider that passes every launch setting to its constructor
 * unchanged and keeps a back-reference to the owning LspProcessHost.
 */
package ui.j.c;

import java.io.IOException;

import com.google.common.collect.ImmutableList;
import com.sigasi.lcm.IProcessManagerListener;
import com.sigasi.sdk.client.LanguageServiceProviderProvider;

import java.time.Duration;
import java.util.Optional;

import org.apache.log4j.Level;

class ServiceProvider extends LanguageServiceProviderProvider {
    /**
     * Assigned only after super returns, so it is still null while the superclass constructor
     * runs.
     */
    final LspProcessHost owner;

    ServiceProvider(LspProcessHost owner, String jvmPath, String cp, ImmutableList jvmArgs, Duration warnInterval, Duration resetInterval, Duration shutdownInterval, IProcessManagerListener managerListener, Optional traceFile, Level level) throws IOException {
        super(jvmPath, cp, jvmArgs, warnInterval, resetInterval, shutdownInterval, managerListener, traceFile,
                level);
        this.owner = owner;
    }
}
