/*
 * Connects to a clangd process over its standard streams and runs the protocol initialize
 * handshake when constructed. startServer launches the process, starts the message listener, then
 * waits up to five seconds for the initialize reply; terminate stops the listener and then the
 * process.
 */
package ui.j.c;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.eclipse.lsp4j.InitializeParams;
import org.eclipse.lsp4j.InitializeResult;
import org.eclipse.lsp4j.launch.LSPLauncher;
import org.eclipse.lsp4j.services.LanguageServer;

import ui.utils.AppEnvironment;

public class LspClient extends LanguageServerWrapper {
    
    /**
     * URIs opened through this client; getFiles returns a copy, so callers cannot change this set.
     */
    private Set<URI> openFiles = new HashSet<URI>();
    
    protected boolean initialized;
    
    Future<?> listenFuture;

    public LspClient(ProjectProvider projectsProvider) {
        super();
        setContext(projectsProvider);
        setServer(LanguageClientFactory.createLanguageClient(Language.C));
        startServer();
    }
    
    protected void startServer() {
        process = new ClangdProcess();
        process.startProcess();

        launcher = LSPLauncher.createClientLauncher(getServer(),
                process.getInputStream(), process.getOutputStream());
        // Listening must start before initialize is sent, or the reply would never be read and the
        // wait below would time out.
        listenFuture = launcher.startListening();
        LanguageServer server = launcher.getRemoteProxy();
        textDocumentService = server.getTextDocumentService();
        InitializeParams initParams = new InitializeParams();
        initParams.setRootUri(getContext().getRootUri());
        // Sends this application's own process id.
        initParams.setProcessId((int) ProcessHandle.current().pid());
        try {
            InitializeResult result = server.initialize(initParams).get(5,
                    TimeUnit.SECONDS);
            setCapabilities(result.getCapabilities());
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            AppEnvironment.logError(e);
        }
        // Set even when initialize failed or timed out, in which case setCapabilities is not
        // called.
        initialized = true;
    }
    
    @Override
    public void openDocument(File f, String languageId) {
        super.openDocument(f, languageId);
        openFiles.add(DocumentUtils.toUri2(f));
    }
    
    @Override
    public List<URI> getFiles() {
        return new ArrayList<URI>(openFiles);
    }

    @Override
    public void terminate() {
        super.terminate();
        if (listenFuture != null) {
            listenFuture.cancel(true);
        }
        if (process != null) {
            process.terminate();
        }
        initialized = false;
    }

}
