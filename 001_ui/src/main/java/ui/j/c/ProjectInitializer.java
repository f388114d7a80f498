/*
 * Starts the HDL language server for a project provider and brings it to a ready state.
 * startServer links an HdlTextDocumentService client and a ServerResponse wrapper to each other
 * and to the service provider. It then builds a Project from a temporary project file, metadata
 * pointing to that file, and VHDL and Verilog info. Next it sends initialize, waits for the
 * result, stores the capabilities and sends initialized. The returned future completes with the
 * wrapper only after all of these steps.
 */
package ui.j.c;

import com.sigasi.hdt.project.schema.Project;
import com.sigasi.hdt.project.schema.ValidationLevel;
import com.sigasi.hdt.project.schema.WhiteSpace;
import com.sigasi.sdk.client.ProjectAwareLanguageServerProxy;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneId;
import java.util.GregorianCalendar;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.eclipse.lsp4j.InitializeResult;
import org.eclipse.lsp4j.InitializedParams;

import ui.frmwork.CommandFailedException;
import ui.utils.AppEnvironment;
import ui.utils.files.FileUtils2;

/**
 * Starts the HDL language server and sets up its project
 */
class ProjectInitializer implements ServerStarter<LspProcessHost, ServerResponse> {

    private ProjectProvider config;

    ProjectInitializer(ProjectProvider config) {
        this.config = config;
    }
    
    @Override
    public CompletableFuture<ServerResponse> startServer(LspProcessHost host) {
        HdlTextDocumentService server = new HdlTextDocumentService(); 
        return host.getLanguageServiceProvider(server)
                .thenApply((s) -> {
                    ServerResponse languageServerWrapper = new ServerResponse();
                    languageServerWrapper.setContext(config);
                    languageServerWrapper.setServer(server);
                    // The wrapper is linked before initialize is sent, because the client's
                    // folding and highlighting handling reads projectManager.
                    server.setProjectManager(languageServerWrapper);
                    languageServerWrapper.setServiceProvider(s);
                    ProjectAwareLanguageServerProxy languageServer = s.getLanguageServer();
                    languageServerWrapper.setLanguageServer(languageServer);
                    Project configureProject = null;
                    try {
                        configureProject = configureProject(languageServerWrapper);
                    } catch (IOException | CommandFailedException | DatatypeConfigurationException e) {
                    	AppEnvironment.logError(e);
                    }
                    // The metadata is the ProjectMetadata built by createMetadata, so this cast
                    // recovers the project file path.
                    File projectFile = ((ProjectMetadata) configureProject.getMetadata()).getPath().toFile();
                    InitializeResult result = null;
                    try {
						// Blocks this continuation for up to 200 seconds; if no answer arrives in
						// time, a TimeoutException is thrown.
						result = languageServer.initialize(projectFile, configureProject, AppEnvironment.isAlwaysFalseC()).get(
						        INIT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
					} catch (InterruptedException | ExecutionException | TimeoutException | URISyntaxException | IOException e) {
				        // Restores the interrupt flag, then logs the exception and rethrows it
				        // unchecked, which completes the returned future exceptionally.
				        if (e instanceof InterruptedException) {
				        		Thread.currentThread().interrupt();
				        }
				        AppEnvironment.logError(e);
				        throw rethrow(e);
					}
                    assert result != null;
                    languageServerWrapper.setCapabilities(result.getCapabilities());
                    // Sends initialized only after initialize has answered and its capabilities
                    // are stored, which is the order the language server protocol requires.
                    languageServer.initialized(new InitializedParams());
                    return languageServerWrapper;
                });
    }

    private Project configureProject(ServerResponse server)
            throws IOException, CommandFailedException, DatatypeConfigurationException {
        // Takes the same lock2 that onInitialized takes, so building the project here never
        // interleaves with a rebuild and update there.
        synchronized (ServerResponse.lock2) {

            Project project = new Project();
            // The project must be attached first, because the two build methods write their info
            // into the wrapper's project.
            server.setProject(project);
            // the project needs its own project file
            Path file = createProjectFile();
            project.setMetadata(createMetadata(file.getParent().getFileName().toString(), file));

            // builds the Verilog project info
            server.buildVerilogProjectInfo();
            // builds the VHDL project info
            server.buildVhdlProjectInfo();
            
            return project;
        }
    }

    private ProjectMetadata createMetadata(String projectName, Path path) {

        ProjectMetadata metadata = new ProjectMetadata(path);
        metadata.setFileFormat(BigInteger.ONE);
        metadata.setDate(createTimestamp());
        metadata.setProjectName(projectName);
        metadata.setDefaultEncoding("UTF-8");
        metadata.setDefaultWhiteSpace(WhiteSpace.SPACES);
        metadata.setDefaultValidationLevel(ValidationLevel.VALIDATING);

        return metadata;
    }

    /**
     * Creates a new temporary directory from the application name and an empty project file inside
     * it. Files.createFile fails if that file already exists, and any failure is rethrown
     * unchecked.
     */
    private synchronized Path createProjectFile() {
        try {
            java.io.File tmpDirectory = FileUtils2.createNamedTempDirectory(AppEnvironment.getAppName(),
                    true);

            return Files.createFile(
                    Files.createDirectories(Paths.get(FileUtils2.canonicalPathOf(tmpDirectory))).resolve("sigasi.xml"));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private XMLGregorianCalendar createTimestamp() {
        try {
            ZoneId z = ZoneId.systemDefault();
            GregorianCalendar gc = GregorianCalendar.from(Instant.now().atZone(z));

            // Converts the current instant in the system time zone to the XML calendar type that
            // the metadata date uses.
            return DatatypeFactory.newInstance().newXMLGregorianCalendar(gc);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // rethrows any throwable unchecked, without wrapping
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static final int INIT_TIMEOUT_SECONDS = 200;
}
