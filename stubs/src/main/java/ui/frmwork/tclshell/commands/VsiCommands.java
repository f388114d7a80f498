package ui.frmwork.tclshell.commands;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import ui.data.blockdesign.BlockDesigns;
import ui.data.containers.DbObject;
import ui.data.containers.Projects;
import ui.frmwork.tclshell.CommandFamily;
import ui.frmwork.tclshell.Options;
import ui.frmwork.tclshell.TclException;
import ui.frmwork.tclshell.TclShell;

/**
 * Stand-in for the native design database: the system view's (VSI) commands of the host's Tcl
 * shell. A platform and a system are block designs of the project made with create_bd_design
 * -bdsource vsi_platform or vsi_system (see designCreated); the project keeps them, and the
 * platform that a system is made on, as its properties "vsi.platform.NAME" (the design's file)
 * and "vsi.system.NAME" (the design's file and, after a tab, its platform's file), which its
 * project file holds. The commands: vsi_import_platform (the current system is made on a
 * platform: a platform design of the project or a platform file, .xpfm), vsi_compile_platform
 * (writes the platform file NAME.xpfm of a platform design, for the project's part),
 * vsi_compile_generate_system (writes the system's description NAME.system.json: its platform
 * and contexts), vsi_build_hardware (writes NAME.hw.json from a generated system) and
 * vsi_create_context (adds a hardware or software context to the current system); vsi::project_summary
 * prints the counts of the current project's platforms and systems and its contexts, as
 * "{Platforms} N {Systems} N Contexts { {{NAME} TYPE} ... }".
 */
public class VsiCommands implements CommandFamily {

  static final String PLATFORM_SOURCE = "vsi_platform";
  static final String SYSTEM_SOURCE = "vsi_system";
  public static final String PLATFORM_KEY = "vsi.platform.";
  public static final String SYSTEM_KEY = "vsi.system.";
  static final String CONTEXT_KEY = "vsi.context.";

  @Override
  public void register(TclShell shell) {
    shell.register("vsi_import_platform", VsiCommands::importPlatform);
    shell.register("vsi_compile_platform", VsiCommands::compilePlatform);
    shell.register("vsi_compile_generate_system", VsiCommands::generateSystem);
    shell.register("vsi_build_hardware", VsiCommands::buildHardware);
    shell.register("vsi_create_context", VsiCommands::createContext);
    shell.register("vsi::project_summary", VsiCommands::projectSummary);
  }

  /**
   * create_bd_design made the block design from the source (-bdsource): a platform or a system of
   * the current project is kept as such (others are plain block designs).
   */
  public static void designCreated(DbObject design, String source) {
    DbObject project = Projects.current();
    if (project == null || !(PLATFORM_SOURCE.equals(source) || SYSTEM_SOURCE.equals(source))) {
      return;
    }
    design.set("vsiProject", true);
    project.set((PLATFORM_SOURCE.equals(source) ? PLATFORM_KEY : SYSTEM_KEY) + design.getString("name"), design.getString("file"));
    Projects.write(project);
  }

  /** open_bd_design opened the block design: a platform or a system that the current project keeps is one again. */
  public static void designOpened(DbObject design) {
    DbObject project = Projects.current();
    String name = design.getString("name");
    if (project != null && (project.has(PLATFORM_KEY + name) || project.has(SYSTEM_KEY + name))) {
      design.set("vsiProject", true);
    }
  }

  /** The files of the project's platform designs (kind PLATFORM_KEY) or system designs (SYSTEM_KEY), in name order. */
  public static List<String> designFiles(DbObject project, String kind) {
    List<String> files = new ArrayList<String>();
    for (String key : project.keys()) {
      if (key.startsWith(kind)) {
        files.add(project.getString(key).split("\t")[0]);
      }
    }
    return files;
  }

  /** vsi_import_platform file: the current system (an open system design) is made on the platform of the file. */
  private static String importPlatform(TclShell shell, List<String> words) throws TclException {
    String usage = "vsi_import_platform platform_file";
    File platform = new File(Options.parse(words, usage, "-quiet").single(usage)).getAbsoluteFile();
    DbObject project = ProjectCommands.project();
    String key = SYSTEM_KEY + currentSystem(project);
    if (!platform.isFile()) {
      throw new TclException("ERROR: [VSI] The platform file '" + platform.getPath() + "' does not exist.");
    }
    project.set(key, project.getString(key).split("\t")[0] + "\t" + platform.getPath());
    Projects.write(project);
    shell.print("INFO: [VSI] System '" + currentSystem(project) + "' is made on the platform '" + platform.getPath() + "'.\n", false);
    return platform.getPath();
  }

  /** vsi_compile_platform file: writes the platform file (NAME.xpfm, beside the design) of a platform design. */
  private static String compilePlatform(TclShell shell, List<String> words) throws TclException {
    String usage = "vsi_compile_platform platform_design_file";
    File design = designOf(words, usage, PLATFORM_KEY);
    DbObject project = ProjectCommands.project();
    String name = baseName(design);
    ObjectNode platform = new ObjectMapper().createObjectNode();
    platform.put("name", name);
    platform.put("description", "Platform " + name + " of the project " + project.getString("name"));
    ObjectNode hardware = platform.putObject("hardwarePlatform");
    long part = project.getLong("part");
    hardware.put("fpgaPart", DbObject.isObject(part) ? DbObject.of(part).getString("name") : "");
    hardware.put("platformDesign", design.getPath());
    return write(shell, new File(design.getParentFile(), name + ".xpfm"), platform);
  }

  /** vsi_compile_generate_system file: writes the description of a system (NAME.system.json: its platform and contexts). */
  private static String generateSystem(TclShell shell, List<String> words) throws TclException {
    String usage = "vsi_compile_generate_system system_design_file";
    File design = designOf(words, usage, SYSTEM_KEY);
    DbObject project = ProjectCommands.project();
    String name = baseName(design);
    String[] record = project.getString(SYSTEM_KEY + name).split("\t");
    if (record.length < 2) {
      throw new TclException("ERROR: [VSI] System '" + name + "' is not made on a platform; import one first (vsi_import_platform).");
    }
    ObjectNode system = new ObjectMapper().createObjectNode();
    system.put("name", name);
    system.put("platform", record[1]);
    ObjectNode contexts = system.putObject("contexts");
    for (String key : project.keys()) {
      if (key.startsWith(CONTEXT_KEY + name + ".")) {
        contexts.put(key.substring((CONTEXT_KEY + name + ".").length()), project.getString(key));
      }
    }
    return write(shell, new File(design.getParentFile(), name + ".system.json"), system);
  }

  /** vsi_build_hardware file: writes the hardware of a generated system (NAME.hw.json: its platform's part and hardware contexts). */
  private static String buildHardware(TclShell shell, List<String> words) throws TclException {
    String usage = "vsi_build_hardware system_design_file";
    File design = designOf(words, usage, SYSTEM_KEY);
    String name = baseName(design);
    File generated = new File(design.getParentFile(), name + ".system.json");
    if (!generated.isFile()) {
      throw new TclException("ERROR: [VSI] System '" + name + "' is not generated; generate it first (vsi_compile_generate_system).");
    }
    try {
      ObjectNode system = (ObjectNode) new ObjectMapper().readTree(generated);
      ObjectNode hardware = new ObjectMapper().createObjectNode();
      hardware.put("system", name);
      hardware.put("platform", system.path("platform").asText());
      ObjectNode contexts = hardware.putObject("contexts");
      system.path("contexts").fields().forEachRemaining(context -> {
        if ("Hardware".equals(context.getValue().asText())) {
          contexts.put(context.getKey(), "built");
        }
      });
      return write(shell, new File(design.getParentFile(), name + ".hw.json"), hardware);
    } catch (IOException e) {
      throw new TclException("ERROR: [VSI] Can't read '" + generated.getPath() + "': " + e.getMessage());
    }
  }

  /** vsi_create_context type name: adds a context (Hardware or Software) of that name to the current system. */
  private static String createContext(TclShell shell, List<String> words) throws TclException {
    String usage = "vsi_create_context type name";
    List<String> arguments = Options.parse(words, usage, "-quiet").arguments();
    if (arguments.size() != 2 || !(arguments.get(0).equals("Hardware") || arguments.get(0).equals("Software"))) {
      throw new TclException("ERROR: [VSI] usage: " + usage + " (type Hardware or Software)");
    }
    DbObject project = ProjectCommands.project();
    String system = currentSystem(project);
    project.set(CONTEXT_KEY + system + "." + arguments.get(1), arguments.get(0));
    Projects.write(project);
    shell.print("INFO: [VSI] " + arguments.get(0) + " context '" + arguments.get(1) + "' added to system '" + system + "'.\n", false);
    return arguments.get(1);
  }

  /** vsi::project_summary: prints the current project's platform and system counts and its contexts. */
  private static String projectSummary(TclShell shell, List<String> words) throws TclException {
    Options.parse(words, "vsi::project_summary", "-quiet");
    DbObject project = ProjectCommands.project();
    StringBuilder summary = new StringBuilder("{Platforms} " + designFiles(project, PLATFORM_KEY).size() + " {Systems} "
        + designFiles(project, SYSTEM_KEY).size() + " Contexts {");
    for (String key : project.keys()) {
      if (key.startsWith(CONTEXT_KEY)) {
        summary.append(" {{").append(key.substring(CONTEXT_KEY.length())).append("} ").append(project.getString(key)).append('}');
      }
    }
    shell.print(summary.append(" }\n").toString(), false);
    return "";
  }

  /** The name of the current block design, which must be a system of the project. */
  private static String currentSystem(DbObject project) throws TclException {
    DbObject design = BlockDesigns.current();
    if (design == null || !project.has(SYSTEM_KEY + design.getString("name"))) {
      throw new TclException("ERROR: [VSI] The current block design is not a system; open a system first.");
    }
    return design.getString("name");
  }

  /** The design file of the single argument, a design of the project of that kind. */
  private static File designOf(List<String> words, String usage, String kind) throws TclException {
    File file = new File(Options.parse(words, usage, "-quiet").single(usage)).getAbsoluteFile();
    if (!designFiles(ProjectCommands.project(), kind).contains(file.getPath())) {
      throw new TclException("ERROR: [VSI] '" + file.getPath() + "' is not a " + (kind.equals(PLATFORM_KEY) ? "platform" : "system")
          + " of the project.");
    }
    return file;
  }

  private static String baseName(File design) {
    return design.getName().replaceFirst("\\.bd$", "");
  }

  private static String write(TclShell shell, File file, ObjectNode contents) throws TclException {
    try {
      Files.writeString(file.toPath(), new ObjectMapper().writerWithDefaultPrettyPrinter().writeValueAsString(contents) + "\n",
          StandardCharsets.UTF_8);
    } catch (IOException e) {
      throw new TclException("ERROR: [VSI] Can't write '" + file.getPath() + "': " + e.getMessage());
    }
    shell.print("Wrote  : <" + file.getPath() + ">\n", false);
    return file.getPath();
  }
}
