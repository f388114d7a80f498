/*
 * Adapts the generic language server wrapper to the HDL server. It decides which project files are
 * opened and tracked, and turns the provider's project configs into the Project model sent to the
 * server. Files qualify by being readable and smaller than MAX_FILE_SIZE bytes; results are cached
 * per URI until the file is opened, closed or removed, or the server reinitializes.
 * buildVhdlProjectInfo and buildVerilogProjectInfo write into the project set by setProject, so
 * that must be set first. onInitialized runs both builds and updateProject under lock2.
 */
package ui.j.c;

import com.sigasi.hdt.project.schema.Define;
import com.sigasi.hdt.project.schema.PreprocessorSetting;
import com.sigasi.hdt.project.schema.Project;
import com.sigasi.hdt.project.schema.ValidationLevel;
import com.sigasi.hdt.project.schema.VerilogFile;
import com.sigasi.hdt.project.schema.VerilogLanguageLevel;
import com.sigasi.hdt.project.schema.VerilogProjectInfo;
import com.sigasi.hdt.project.schema.VerilogSequence;
import com.sigasi.hdt.project.schema.VhdlFile;
import com.sigasi.hdt.project.schema.VhdlLanguageLevel;
import com.sigasi.hdt.project.schema.VhdlProjectInfo;
import com.sigasi.hdt.project.schema.VhdlSequence;
import com.sigasi.hdt.project.schema.WhiteSpace;
import com.sigasi.sdk.client.LanguageServiceProvider;
import com.sigasi.sdk.client.ProjectAwareLanguageServerProxy;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.stream.Collectors;

import ui.data.prefs.AppContext2;
import ui.utils.AppEnvironment;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;

/**
 * LSP server interface based on LanguageServerWrapper
 *
 */
public class ServerResponse extends LanguageServerWrapper {

    protected HdlTextDocumentService getHdlServer() {
        return (HdlTextDocumentService) super.getServer();
    }

    /**
     * ProjectInitializer.configureProject and onInitialized both take this lock, so project
     * building and updateProject happen one at a time.
     */
    static final Object lock2 = new Object();
    
    private static final int INIT_TIMEOUT_SECONDS = 200;
	/**
	 * Files of this many bytes or more are neither opened nor tracked; 4,000,000 bytes is about
	 * 3.8 MiB.
	 */
	private static final int MAX_FILE_SIZE = 4_000_000;

	/**
	 * Starts the HDL language server for the given project provider
	 */
    public static CompletableFuture<ServerResponse> create(ProjectProvider provider) {
        // The server is started through the HDL client, with a ProjectInitializer doing the setup;
        // the future completes with the ready wrapper.
        return ServerRegistry.clientFor(Language.HDL).startServer(new ProjectInitializer(provider));
    }
	private Project project;
    private ProjectAwareLanguageServerProxy languageServer2;
    private LanguageServiceProvider serviceProvider;
    /**
     * Caches checkFileValid results per URI, so the file system is checked once until the entry is
     * evicted or the cache is cleared.
     */
    private ConcurrentHashMap<URI, Boolean> validFileCache = new ConcurrentHashMap<>();
    private boolean terminated = false;

	@Override
	public boolean shouldOpen(URI uri) {
		// A file is opened only if it passes both the format check and the cached tracking check.
		return shouldFormat(uri) && shouldTrack(uri);
	}

	@Override
	public boolean shouldTrack(URI uri) {
		// computeIfAbsent runs checkFileValid only on the first query for a URI; later calls
		// return the cached answer even if the file has changed, until evict or clearCache removes
		// it.
		return validFileCache.computeIfAbsent(uri, this::checkFileValid);
	}

	@Override
	public boolean shouldFormat(URI uri) {
		File file = DocumentUtils.toFile(uri);
		// The comparison is strict, so a file of exactly 4,000,000 bytes fails.
		return file.canRead() && file.length() < MAX_FILE_SIZE;
	}

	@Override
	public void onFileRemoved(URI uri) {
		evict(uri);
	}

	@Override
	public List<URI> getFiles() {
		return getContext().getProjects().stream()
				.flatMap(cfg -> cfg.files.stream())
				.map(cfg -> cfg.uri)
				.collect(Collectors.toList());
	}

	@Override
	public void terminate() {
		super.terminate();
		try {
			// close runs after the base terminate; an IOException from it is logged only when
			// isAlwaysFalseC returns true.
			getServiceProvider().close();
		} catch (IOException e) {
		      if (AppEnvironment.isAlwaysFalseC()) {
					AppEnvironment.logError(e);
		      }
		}
		// This is set even when close failed, so a later onInitialized still skips updateProject.
		terminated = true;
	}

	void setLanguageServer(ProjectAwareLanguageServerProxy languageServer2) {
		this.languageServer2 = languageServer2;
		// Also stores the server's text document service in the inherited field, so document calls
		// go to this server.
		this.textDocumentService = languageServer2.getTextDocumentService();
	}

    private ProjectAwareLanguageServerProxy getLanguageServer() {
        return languageServer2;
    }
    
    private boolean hasDocumentState(String file, String stateToCheck) {
        String docState = "";
        try {
            docState = getLanguageServer().getDocumentState(file).get();
        } catch (InterruptedException e) {
            AppEnvironment.logError(e);
        } catch (ExecutionException e) {
            AppEnvironment.logError(e);
        }
        
      return docState.equals(stateToCheck);
    }

    void setProject(Project project) {
        this.project = project;
    }
    
    private Project getProject() {
        return project;
    }
    
    void setServiceProvider(LanguageServiceProvider serviceProvider) {
        this.serviceProvider = serviceProvider;
    }
    
    private LanguageServiceProvider getServiceProvider() {
        return serviceProvider;
    }
    
	@Override
	public void onInitialized() {
		// serialize all project updates to the server
		synchronized (lock2) {
			// Clears the validity cache so files are checked again during the rebuild, then
			// rebuilds both infos before sending the project.
			clearCache();
			buildVhdlProjectInfo();
			buildVerilogProjectInfo();
			try {
				// After terminate, the project is still rebuilt locally but is not sent.
				if (terminated) {
					return;
				}
				getLanguageServer().updateProject(getProject());
			} catch (IOException e) {
			    AppEnvironment.logError(e);
			}
		}
	}

	/**
	 * Builds the VHDL project info from the project configs
	 */
	final void buildVhdlProjectInfo() {
		// A config's kind comes from rootDirectory: a value containing VHDL marks a VHDL config,
		// and the same value later serves as a language-level enum name.
		List<ProjectConfig> vhdlProjects = getContext().getProjects().stream()
				.filter(cfg -> cfg.rootDirectory != null && cfg.rootDirectory.contains("VHDL"))
				.collect(Collectors.toList());

		List<VhdlSequence> vhdlSequences = vhdlProjects.stream()
				.map(cfg -> {
					VhdlSequence vhdlSequence = new VhdlSequence();
					// Only files passing shouldOpen are listed, so unreadable or oversized files
					// never reach the server.
					vhdlSequence.setVhdlFiles(cfg.files.stream()
							.filter(file -> shouldOpen(file.uri))
							.map(file -> createVhdlFile(file.uri, file.library, file.languageLevel))
							.collect(Collectors.toList()));

					return vhdlSequence;
				})
				.collect(Collectors.toList());

		// The bundled standard library sequence is added only when at least one VHDL config
		// exists. Its level is the rootDirectory of any such config, and the sequence is skipped
		// if it finds no files.
		if (!vhdlSequences.isEmpty()) {
			String vhdlLanguageLevel = vhdlProjects.stream()
					.map(cfg -> cfg.rootDirectory)
					.findAny()
					.orElse("VHDL_2008");
			VhdlSequence vhdlSequence = createStandardVhdlSequence(vhdlLanguageLevel);
			if (!vhdlSequence.getVhdlFiles().isEmpty()) {
				vhdlSequences.add(vhdlSequence);
			}
		}

		VhdlProjectInfo vhdlProjectInfo = new VhdlProjectInfo();
		vhdlProjectInfo.setVhdlSequences(vhdlSequences);

		// With VHDL configs, the default level is the first config's rootDirectory; it must
		// exactly match a VhdlLanguageLevel constant name, or valueOf throws
		// IllegalArgumentException. With no configs, the default is VHDL_2008.
		String defaultLanguageLevel = vhdlSequences.isEmpty()
				? "VHDL_2008" 
				: vhdlProjects.stream().findFirst().get().rootDirectory;
		vhdlProjectInfo.setDefaultLanguageLevel(VhdlLanguageLevel.valueOf(defaultLanguageLevel));
		
		getProject().setVhdlProjectInfo(vhdlProjectInfo);
	}

	private VhdlFile createVhdlFile(URI file, String library, String languageLevel) {
		VhdlFile vhdlFile = new VhdlFile();
		vhdlFile.setUri(file.toString());
		vhdlFile.setLibrary(library);
		vhdlFile.setLanguageLevel(VhdlLanguageLevel.valueOf(languageLevel));
		vhdlFile.setWhiteSpace(WhiteSpace.SPACES);
		vhdlFile.setEncoding("UTF-8");
		vhdlFile.setValidationLevel(ValidationLevel.VALIDATING);

		return vhdlFile;
	}
	
	private VerilogFile createVerilogFile(URI file, String library, String languageLevel) {
		VerilogFile verilogFile = new VerilogFile();
		verilogFile.setUri(file.toString());
		verilogFile.setLibrary(library);
		verilogFile.setLanguageLevel(VerilogLanguageLevel.valueOf(languageLevel));
		verilogFile.setWhiteSpace(WhiteSpace.SPACES);
		verilogFile.setEncoding("UTF-8");
		verilogFile.setValidationLevel(ValidationLevel.VALIDATING);

		return verilogFile;
	}

	private VhdlSequence createStandardVhdlSequence(String languageLevel) {
		VhdlSequence vhdlSequence = new VhdlSequence();

		// Only VHDL_93 selects the 93 library directory; every other level, including VHDL_2008,
		// selects 2008.
		String vhdlVersion = (languageLevel.equals("VHDL_93") ? "93" : "2008");
		URI vhdlStandardDir = DocumentUtils.toUri2(AppContext2.getInstance().getResourcePath("vhdl") + File.separator + "vhdl" + File.separator + vhdlVersion);
		
		if (DocumentUtils.toFile(vhdlStandardDir).exists()) {
			vhdlSequence.setVhdlFiles(
				DocumentUtils.findFiles(vhdlStandardDir, List.of("vhd", "vhdl")).stream()
					.filter(this::shouldOpen)
					.map(file -> {
						File asFile = DocumentUtils.toFile(file);
						// Library and level are read from each file's location. A parent directory
						// ending in STD gives std, anything else gives ieee; a grandparent ending
						// in 2008 gives VHDL_2008, anything else VHDL_93. For
						// .../vhdl/2008/STD/x.vhd this yields std and VHDL_2008.
						String libName = asFile.getParent().endsWith("STD")
								? "std"
								: "ieee";
						String langLevel = asFile.getParentFile().getParent().endsWith("2008")
								? "VHDL_2008" 
								: "VHDL_93";
						return createVhdlFile(file, libName, langLevel);
					})
					.collect(Collectors.toList())
			);
		}

		return vhdlSequence;
	}

	/**
	 * Builds the Verilog project info from the project configs
	 */
	final void buildVerilogProjectInfo() {
		// Each config whose rootDirectory contains VERILOG becomes one sequence with its own
		// preprocessor settings.
		List<ProjectConfig> vhdlProjects = getContext().getProjects().stream()
				.filter(cfg -> cfg.rootDirectory != null && cfg.rootDirectory.contains("VERILOG"))
				.collect(Collectors.toList());

		List<VerilogSequence> verilogSequences = vhdlProjects.stream()
				.map(cfg -> {
					VerilogSequence verilogSequence = new VerilogSequence();
					verilogSequence.setVerilogFiles(cfg.files.stream()
							.filter(file -> shouldOpen(file.uri))
							.map(file -> createVerilogFile(file.uri, file.library, file.languageLevel))
							.collect(Collectors.toList()));

					// the SystemVerilog include directories are added when any SystemVerilog file is present
					boolean includeSystemVerilogPaths = 
							verilogSequence.getVerilogFiles().stream()
								.anyMatch(file -> file.getUri().endsWith(".sv")) ||
							verilogSequence.getVerilogFiles().stream()
								.anyMatch(file -> file.getUri().endsWith(".svp"));

				    verilogSequence.setPreprocessorSettings(
				            createPreprocessorSetting(cfg.compileSettings, includeSystemVerilogPaths));
					return verilogSequence;
				})
				.collect(Collectors.toList());

		VerilogProjectInfo verilogProjectInfo = new VerilogProjectInfo();
		verilogProjectInfo.setVerilogSequences(verilogSequences);

		// The default level is the first Verilog config's rootDirectory, used as an exact
		// VerilogLanguageLevel name; with no configs it is VERILOG_2005.
		String defaultLanguageLevel = verilogSequences.isEmpty()
				? "VERILOG_2005" 
				: vhdlProjects.stream().findFirst().get().rootDirectory;
		verilogProjectInfo.setDefaultLanguageLevel(VerilogLanguageLevel.valueOf(defaultLanguageLevel));
		
		getProject().setVerilogProjectInfo(verilogProjectInfo);
	}

	/**
	 * Creates the {@linkplain PreprocessorSetting} from the compile settings
	 * 
	 * @param cfg build settings
	 * @param includeSystemVerilogPaths include the SystemVerilog directories in the include path
	 * @return the preprocessor setting
	 */
    private PreprocessorSetting createPreprocessorSetting(CompileSettings cfg, boolean includeSystemVerilogPaths) {
        // A null config or a null include list yields no paths; each remaining entry is written
        // out as a URI string.
        List<String> paths = (cfg != null && cfg.includePaths != null ? cfg.includePaths : List.<String>of())
            .stream()
            .filter(uri -> DocumentUtils.toFile(DocumentUtils.toUri2(uri)).isDirectory()) // only include existing directories
            .map(uri -> DocumentUtils.toUri2(uri).toString()) // output
            .collect(Collectors.toList());
 
        List<Define> defines = cfg != null && cfg.defines != null 
                ? cfg.defines.stream()
                    .map(def -> {
                        Define define = new Define();
                        define.setSignature(def.getFirst());
                        // Each define pair supplies the signature from its first value and the
                        // body from its second; a null body is stored as an empty body.
                        define.setBody(Optional.ofNullable(def.getSecond()).orElse(""));
                        return define;
                    })
                    .collect(Collectors.toList())
                : List.<Define>of();

        if (includeSystemVerilogPaths) {
            addSystemVerilogIncludes(paths);
        }
        
        PreprocessorSetting setting = new PreprocessorSetting();
        setting.setIncludePaths(paths);
        setting.setDefines(defines);
        return setting;
    }

    /**
     * Adds the bundled SystemVerilog include directories; skipped on Windows.
     * 
     * @param paths populate this
     */
    private void addSystemVerilogIncludes(List<String> paths) {
        if (AppEnvironment.isWindows()) {
            return;
        }
        String systemVerilog = "system_verilog";
        String vDirectory = AppContext2.getInstance().getResourcePath(systemVerilog ) + "/" + systemVerilog;
        File f = new File(vDirectory);
        if (f.exists() && f.isDirectory()) {
            // Each immediate subdirectory of the bundled system_verilog resource directory becomes
            // one normalized include path; plain files are ignored.
            for (File dir : f.listFiles()) {
                if (dir.isDirectory()) {
                    paths.add(FileUtils2.normalizePath(vDirectory + "/" + dir.getName()));
                }
            }
        }
    }
    

	@Override
	public void openDocument(File file, String languageId) {
		// Dropping the cached validity before opening makes the next shouldTrack check the file
		// again.
		evict(DocumentUtils.toUri2(file));
		super.openDocument(file, languageId);
	}

	@Override
	void closeDocument(File file) {
		evict(DocumentUtils.toUri2(file));
		super.closeDocument(file);
	}

	private void evict(URI uri) {
		validFileCache.remove(uri);
	}

	private void clearCache() {
		validFileCache.clear();
	}

	private boolean checkFileValid(URI uri) {
		File file = DocumentUtils.toFile(uri);
        // On Windows, files that ProjectFileView reports as SystemVerilog or svp are also
        // rejected, so they are neither tracked nor opened there.
        if (AppEnvironment.isWindows()) {
            return file.canRead()
                    && !(ProjectFileView.isSystemVerilogOrSvpFile(file, true))
                    && file.length() < MAX_FILE_SIZE;
        }

        return file.canRead()
                && file.length() < MAX_FILE_SIZE;
	}

    ServerResponse() {
    }

    public List<List<String>> getScopes2() {
        // Each inner list holds the scope names for one scope index; LineTokens indexes this list
        // with a span's scope.
        return getCapabilities2().getSemanticHighlighting().getScopes();
    }
    
    @Override
    protected AbstractLanguageClient getServer() {
        // Returns the HDL client, cast from the base server, so callers using the base type get
        // the HdlTextDocumentService that ProjectInitializer set.
        return getHdlServer();
    }
}
