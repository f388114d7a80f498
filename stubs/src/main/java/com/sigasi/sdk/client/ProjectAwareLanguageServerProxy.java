package com.sigasi.sdk.client;

import com.sigasi.hdt.project.schema.Project;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.eclipse.lsp4j.ClientCapabilities;
import org.eclipse.lsp4j.DidChangeWatchedFilesParams;
import org.eclipse.lsp4j.FileChangeType;
import org.eclipse.lsp4j.FileEvent;
import org.eclipse.lsp4j.InitializeParams;
import org.eclipse.lsp4j.InitializeResult;
import org.eclipse.lsp4j.InitializedParams;
import org.eclipse.lsp4j.TextDocumentIdentifier;
import org.eclipse.lsp4j.jsonrpc.RemoteEndpoint;
import org.eclipse.lsp4j.services.LanguageServer;
import org.eclipse.lsp4j.services.TextDocumentService;

/**
 * Stand-in for the client side of the HDL language service (Sigasi, not served): the language
 * server as its client sees it, with the project that the server works on. The project is written
 * to the project file; the server is started on the folder of that file and told when the file
 * changes.
 */
public class ProjectAwareLanguageServerProxy {

    /** The request that asks the server for the state of one document. */
    static final String DOCUMENT_STATE = "sigasi/documentState";

    private final LanguageServer server;
    private final RemoteEndpoint endpoint;
    private File projectFile;

    ProjectAwareLanguageServerProxy(LanguageServer server, RemoteEndpoint endpoint) {
        this.server = server;
        this.endpoint = endpoint;
    }

    /**
     * Writes the project to the project file and sends the initialize request for its folder, with
     * message tracing when verbose is set.
     */
    public CompletableFuture<InitializeResult> initialize(File projectFile, Project project, boolean verbose)
            throws URISyntaxException, IOException {
        this.projectFile = projectFile;
        project.write(projectFile);
        String root = uri(projectFile.getAbsoluteFile().getParentFile()) + "/";

        InitializeParams params = new InitializeParams();
        params.setProcessId((int) ProcessHandle.current().pid());
        params.setRootUri(root);
        params.setCapabilities(new ClientCapabilities());
        params.setTrace(verbose ? "verbose" : "off");
        return server.initialize(params);
    }

    public void initialized(InitializedParams params) {
        server.initialized(params);
    }

    public TextDocumentService getTextDocumentService() {
        return server.getTextDocumentService();
    }

    /**
     * Asks the server for the state of the document of that file.
     */
    public CompletableFuture<String> getDocumentState(String file) {
        try {
            TextDocumentIdentifier document = new TextDocumentIdentifier(uri(new File(file).getAbsoluteFile()));
            return endpoint.request(DOCUMENT_STATE, document).thenApply(String::valueOf);
        } catch (URISyntaxException e) {
            return CompletableFuture.failedFuture(e);
        }
    }

    /** The file's URI in the form file:///path. */
    private static String uri(File file) throws URISyntaxException {
        return new URI("file", "", file.getPath().replace(File.separatorChar, '/'), null).toString();
    }

    /**
     * Writes the project to the project file again and tells the server that the file changed.
     */
    public void updateProject(Project project) throws IOException {
        if (projectFile == null) {
            throw new IOException("the project is updated before the server was initialized");
        }
        project.write(projectFile);
        FileEvent event;
        try {
            event = new FileEvent(uri(projectFile.getAbsoluteFile()), FileChangeType.Changed);
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
        server.getWorkspaceService().didChangeWatchedFiles(new DidChangeWatchedFilesParams(List.of(event)));
    }
}
