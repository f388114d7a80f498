package ui.frmwork.tclshell.commands;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Stream;

import ui.data.containers.DbObject;
import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;
import ui.data.design.FileMgr;
import ui.frmwork.tclshell.CommandFamily;
import ui.frmwork.tclshell.Options;
import ui.frmwork.tclshell.TclException;
import ui.frmwork.tclshell.TclLists;
import ui.frmwork.tclshell.TclShell;
import ui.views.simulator.executive.Simulator;
import ui.views.simulator.executive.Simulator.Scope;
import ui.views.simulator.executive.Simulator.SimObject;
import ui.views.waveform.WaveConfiguration;

/**
 * Stand-in for the native design database: the simulation commands of the host's Tcl shell, over
 * the simulator stand-in (Simulator) and the waveform viewer stand-in (WaveConfiguration).
 * launch_simulation starts a simulation of the simulation set's top (with the design sources),
 * relaunch_sim, reset_simulation and close_sim; the run commands run, restart, step and stop; the
 * queries current_sim, current_time, current_scope, get_scopes, get_objects and get_value; the
 * breakpoints add_bp, remove_bp and remove_bps; the waveform configurations create_wave_config,
 * open_wave_config, save_wave_config, close_wave_config, current_wave_config, get_wave_configs and
 * add_wave; open_wave_database, which shows the waveform database that a simulation wrote as a
 * static simulation; export_simulation, which writes the scripts that simulate the set with
 * another simulator, and export_ip_user_files; and compile_simlib, which needs the simulator that
 * it compiles for.
 */
public class SimulationCommands implements CommandFamily {

  /** The simulators that export_simulation and compile_simlib know, and the compilers they run. */
  private static final String[][] SIMULATORS = {
    {"xsim", "xsim -compile"}, {"modelsim", "vlog"}, {"questa", "vlog"}, {"ies", "irun"}, {"xcelium", "xrun"},
    {"vcs", "vcs"}, {"riviera", "vlog"}, {"activehdl", "vlog"}
  };

  @Override
  public void register(TclShell shell) {
    shell.register("launch_simulation", SimulationCommands::launchSimulation);
    shell.register("relaunch_sim", SimulationCommands::relaunchSim);
    shell.register("reset_simulation", SimulationCommands::resetSimulation);
    shell.register("close_sim", SimulationCommands::closeSim);
    shell.register("current_sim", SimulationCommands::currentSim);
    shell.register("run", SimulationCommands::run);
    shell.register("restart", (s, w) -> {
      Options.parse(w, "restart [-quiet]", "-quiet");
      return running(() -> simulation().restart());
    });
    shell.register("step", (s, w) -> {
      Options.parse(w, "step [-quiet]", "-quiet");
      return running(() -> simulation().step());
    });
    shell.register("open_wave_database", SimulationCommands::openWaveDatabase);
    shell.register("stop", (s, w) -> {
      Options.parse(w, "stop [-quiet]", "-quiet");
      simulation().stop();
      return "";
    });
    shell.register("current_time", (s, w) -> {
      Options.parse(w, "current_time [-s] [-quiet]", "-s", "-quiet");
      return Simulator.formatTime(simulation().getTime());
    });
    shell.register("current_scope", SimulationCommands::currentScope);
    shell.register("get_scopes", SimulationCommands::getScopes);
    shell.register("get_objects", SimulationCommands::getObjects);
    shell.register("get_value", SimulationCommands::getValue);
    shell.register("add_bp", SimulationCommands::addBp);
    shell.register("remove_bp", SimulationCommands::removeBp);
    shell.register("remove_bps", SimulationCommands::removeBps);
    shell.register("create_wave_config", SimulationCommands::createWaveConfig);
    shell.register("open_wave_config", SimulationCommands::openWaveConfig);
    shell.register("save_wave_config", SimulationCommands::saveWaveConfig);
    shell.register("close_wave_config", SimulationCommands::closeWaveConfig);
    shell.register("current_wave_config", SimulationCommands::currentWaveConfig);
    shell.register("get_wave_configs", (s, w) -> {
      Options options = Options.parse(w, "get_wave_configs [-quiet] [patterns]", "-quiet");
      List<String> names = new ArrayList<>();
      for (WaveConfiguration configuration : WaveConfiguration.all()) {
        if (options.arguments().isEmpty() || options.arguments().stream().anyMatch(p -> glob(p, configuration.getTitle()))) {
          names.add(configuration.getTitle());
        }
      }
      return TclLists.format(names);
    });
    shell.register("add_wave", SimulationCommands::addWave);
    shell.register("export_simulation", SimulationCommands::exportSimulation);
    shell.register("compile_simlib", SimulationCommands::compileSimlib);
    shell.register("export_ip_user_files", SimulationCommands::exportIpUserFiles);
  }

  //======================================================================
  // Simulations
  //======================================================================
  /** The current simulation, or the error of a command that needs one. */
  static Simulator simulation() throws TclException {
    Simulator simulator = Simulator.current();
    if (simulator == null) {
      throw new TclException("No simulation is open. Use launch_simulation to start one.");
    }
    return simulator;
  }

  /** The simulation set of the option (a file set of the project), else the project's active one. */
  private static ConstraintSet simulationSet(TclShell shell, Options options) throws TclException {
    FileMgr manager = ProjectCommands.fileMgr(ProjectCommands.project());
    if (options.has("-simset")) {
      DbObject set = shell.objects().resolve(options.value("-simset"), "fileset").get(0);
      if (!set.getString("setKind").equals(FileMgr.SIMULATION)) {
        throw new TclException("'" + set.getString("name") + "' is no simulation fileset");
      }
      return new ConstraintSet(set.handle());
    }
    ConstraintSet set = manager.getActiveSimSet();
    if (set == null) {
      throw new TclException("The project has no simulation fileset.");
    }
    return set;
  }

  /** The files of the simulation set: the design sources first, then the set's own (its test bench). */
  private static List<File> sourcesOf(ConstraintSet simulationSet) throws TclException {
    List<File> files = new ArrayList<>();
    ConstraintSet design = ProjectCommands.fileMgr(ProjectCommands.project()).getDesignFileset();
    for (ConstraintSet set : design != null ? List.of(design, simulationSet) : List.of(simulationSet)) {
      for (BlockDesign file : set.getBlockDesigns()) {
        File path = file.getFile();
        if (path != null && !files.contains(path)) {
          files.add(path);
        }
      }
    }
    return files;
  }

  /** The folder of the simulation files of the set and mode: PROJECT.sim/SET/MODE/xsim. */
  private static File simulationFolder(ConstraintSet set, String mode, String type) throws TclException {
    DbObject project = ProjectCommands.project();
    File base = new File(project.getString("directory"), project.getString("name") + ".sim");
    String kind = mode.equals("behavioral") ? "behav" : mode.equals("post-synthesis") ? "synth" : "impl";
    File folder = new File(new File(base, set.getName()), kind);
    return mode.equals("behavioral") ? new File(folder, "xsim") : new File(new File(folder, type.equals("timing") ? "timing" : "func"), "xsim");
  }

  private static String modeCaption(String mode, String type) {
    String caption = mode.equals("behavioral") ? "Behavioral Simulation" : mode.equals("post-synthesis")
        ? "Post-Synthesis Simulation" : "Post-Implementation Simulation";
    return caption + " - " + (type.equals("timing") ? "Timing" : "Functional");
  }

  /** launch_simulation [-simset set] [-mode mode] [-type type] [-scripts_only]: starts a simulation of the set. */
  private static String launchSimulation(TclShell shell, List<String> words) throws TclException {
    String usage = "launch_simulation [-simset fileset] [-mode behavioral|post-synthesis|post-implementation]"
        + " [-type functional|timing] [-scripts_only] [-noclean_dir] [-quiet]";
    // -step, -install_path, -absolute_path and -noclean_dir are parsed but never read. Each launch
    // therefore writes the scripts and then loads the whole simulation unless -scripts_only is
    // given. In the host's shell, -step stops after the named step: compile, elaborate or
    // simulate.
    Options options = Options.parse(words, usage, "-simset=", "-mode=", "-type=", "-scripts_only", "-noclean_dir", "-quiet", "-step=",
        "-install_path=", "-absolute_path");
    String mode = options.value("-mode", "behavioral").toLowerCase(Locale.ROOT);
    String type = options.value("-type", "functional").toLowerCase(Locale.ROOT);
    if (!List.of("behavioral", "post-synthesis", "post-implementation").contains(mode)) {
      throw new TclException("'" + mode + "' is no simulation mode; usage: " + usage);
    }
    if (!List.of("functional", "timing").contains(type)) {
      throw new TclException("'" + type + "' is no simulation type; usage: " + usage);
    }
    ConstraintSet set = simulationSet(shell, options);
    if (!mode.equals("behavioral")) {
      checkRunComplete(mode.equals("post-synthesis") ? "synth" : "impl", mode);
    }
    List<File> sources = sourcesOf(set);
    if (sources.isEmpty()) {
      throw new TclException("The simulation fileset '" + set.getName() + "' and the design sources hold no files.");
    }
    String top = set.getTopModuleName();
    if (top == null || top.isEmpty()) {
      top = Simulator.findTop(sources);
    }
    if (top.isEmpty()) {
      throw new TclException("No top module was found in the simulation sources of '" + set.getName() + "'.");
    }
    File folder = simulationFolder(set, mode, type);
    writeScripts(folder, "xsim", top, sources);
    shell.print("INFO: The simulation files of '" + set.getName() + "' are in '" + folder.getAbsolutePath().replace('\\', '/') + "'\n", false);
    if (options.has("-scripts_only")) {
      return "";
    }
    // a simulation of the same set and mode is closed first, as a relaunch does
    String name = modeCaption(mode, type) + " - " + set.getName() + " - " + top;
    for (Simulator open : Simulator.all()) {
      if (open.getDisplayName().equals(name)) {
        closeSimulation(open);
      }
    }
    Simulator simulator;
    try {
      simulator = Simulator.launch(name, top, sources, set.getHandle(), folder);
    } catch (IllegalArgumentException e) {
      throw new TclException(e.getMessage());
    }
    shell.print("INFO: The simulation of '" + top + "' (" + modeCaption(mode, type) + ") is loaded at time 0.\n", false);
    WaveConfiguration.create("");
    return "";
  }

  /**
   * A post-synthesis or post-implementation simulation needs the run of its netlist to have
   * completed; the stand-in's netlist keeps the declarations of the sources, which it then
   * simulates.
   */
  private static void checkRunComplete(String runKind, String mode) throws TclException {
    for (DbObject run : ProjectCommands.project().member("runMgr").objects("runs")) {
      if (run.getString("name").startsWith(runKind) && run.getBoolean("completed")) {
        return;
      }
    }
    throw new TclException("A " + mode + " simulation needs the netlist of a completed " + (runKind.equals("synth") ? "synthesis" : "implementation")
        + " run; run " + (runKind.equals("synth") ? "synthesis" : "implementation") + " first.");
  }

  private static String relaunchSim(TclShell shell, List<String> words) throws TclException {
    // -skip_compile is parsed and then dropped, because nothing passes it to relaunch(). In the
    // host's relaunch_sim, this option reuses the compiled design instead of compiling it again.
    Options.parse(words, "relaunch_sim [-quiet]", "-quiet", "-skip_compile");
    return running(() -> simulation().relaunch());
  }

  /** A command of the simulation that the simulator may refuse (a closed or static one): its refusal is the error. */
  private interface SimulatorCall {
    void call() throws TclException;
  }

  private static String running(SimulatorCall call) throws TclException {
    try {
      call.call();
      return "";
    } catch (IllegalStateException e) {
      throw new TclException(e.getMessage());
    }
  }

  /**
   * open_wave_database file: opens the waveform database that a simulation wrote, as a static
   * simulation; with no project open (the waveform viewer), in a diskless project that it makes.
   */
  private static String openWaveDatabase(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "open_wave_database [-quiet] file", "-quiet");
    File file = new File(options.single("open_wave_database file"));
    try {
      ui.project.projecti.ProjUtils_getDisklessProjIfNoCurrProj();
      Simulator simulator = Simulator.openDatabase(file);
      WaveConfiguration.create("");
      return simulator.getDisplayName();
    } catch (IOException e) {
      throw new TclException("Can't open the waveform database '" + file.getPath() + "': " + e.getMessage());
    }
  }

  private static String closeSim(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "close_sim [-force] [-quiet]", "-force", "-quiet");
    Simulator simulator = Simulator.current();
    if (simulator == null) {
      if (options.has("-quiet")) {
        return "";
      }
      throw new TclException("No simulation is open.");
    }
    closeSimulation(simulator);
    return "";
  }

  /** Closes the simulation with its waveform configurations. */
  private static void closeSimulation(Simulator simulator) {
    for (WaveConfiguration configuration : WaveConfiguration.all()) {
      if (configuration.simulator() == simulator) {
        configuration.close();
      }
    }
    simulator.close();
  }

  private static String currentSim(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "current_sim [-quiet] [simulation]", "-quiet");
    if (!options.arguments().isEmpty()) {
      for (Simulator simulator : Simulator.all()) {
        if (simulator.getDisplayName().equals(options.arguments().get(0))) {
          Simulator.setCurrent(simulator);
        }
      }
    }
    Simulator simulator = Simulator.current();
    return simulator != null ? simulator.getDisplayName() : "";
  }

  /** reset_simulation [-simset set] [-mode mode] [-type type]: deletes the files that the set's simulations wrote. */
  private static String resetSimulation(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "reset_simulation [-simset fileset] [-mode mode] [-type type] [-quiet]",
        "-simset=", "-mode=", "-type=", "-quiet");
    ConstraintSet set = simulationSet(shell, options);
    List<File> folders = new ArrayList<>();
    if (options.has("-mode")) {
      folders.add(simulationFolder(set, options.value("-mode").toLowerCase(Locale.ROOT), options.value("-type", "functional")).getParentFile());
    } else {
      DbObject project = ProjectCommands.project();
      folders.add(new File(new File(project.getString("directory"), project.getString("name") + ".sim"), set.getName()));
    }
    for (Simulator open : Simulator.all()) {
      for (File folder : folders) {
        if (open.getDirectory() != null && open.getDirectory().getAbsolutePath().startsWith(folder.getAbsolutePath())) {
          throw new TclException("The simulation '" + open.getDisplayName() + "' is open; close it before resetting its files.");
        }
      }
    }
    for (File folder : folders) {
      delete(folder);
    }
    return "";
  }

  private static void delete(File folder) throws TclException {
    if (!folder.exists()) {
      return;
    }
    try (Stream<java.nio.file.Path> paths = Files.walk(folder.toPath())) {
      for (java.nio.file.Path path : (Iterable<java.nio.file.Path>) paths.sorted(Comparator.reverseOrder())::iterator) {
        Files.delete(path);
      }
    } catch (IOException e) {
      throw new TclException("Can't delete '" + folder + "': " + e.getMessage());
    }
  }

  //======================================================================
  // Running
  //======================================================================
  /** run -all | run all | run time [unit]: runs the simulation. */
  private static String run(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "run [-all] [time [unit]]", "-all", "-quiet");
    Simulator simulator = simulation();
    List<String> arguments = options.arguments();
    String message;
    if (options.has("-all") || arguments.size() == 1 && arguments.get(0).equalsIgnoreCase("all")) {
      message = runAll(simulator);
    } else {
      if (arguments.isEmpty() || arguments.size() > 2) {
        throw TclException.wrongArgs("run [-all] [time [unit]]");
      }
      long span = Simulator.parseTime(String.join("", arguments), "ns");
      if (span < 0) {
        throw new TclException("'" + String.join(" ", arguments) + "' is not a time.");
      }
      message = runFor(simulator, span);
    }
    if (!message.isEmpty()) {
      shell.print(message + "\n", false);
    }
    return "";
  }

  private static String runAll(Simulator simulator) throws TclException {
    try {
      return simulator.runAll();
    } catch (IllegalStateException e) {
      throw new TclException(e.getMessage());
    }
  }

  private static String runFor(Simulator simulator, long span) throws TclException {
    try {
      return simulator.runFor(span);
    } catch (IllegalStateException e) {
      throw new TclException(e.getMessage());
    }
  }

  //======================================================================
  // Scopes, objects and values
  //======================================================================
  private static String currentScope(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "current_scope [-quiet] [scope]", "-quiet");
    Simulator simulator = simulation();
    if (!options.arguments().isEmpty()) {
      String path = options.arguments().get(0);
      Scope scope = simulator.findScope(path);
      if (scope == null) {
        throw new TclException("'" + path + "' is no scope of the simulation.");
      }
      simulator.setCurrentScope(scope);
    }
    return simulator.getCurrentScope().path;
  }

  private static String getScopes(TclShell shell, List<String> words) throws TclException {
    // -filter is parsed but never read, so no property expression narrows the scopes found. In the
    // host's get_scopes, -filter keeps only the objects whose properties satisfy the expression.
    Options options = Options.parse(words, "get_scopes [-r] [-quiet] [patterns]", "-r", "-recursive", "-quiet", "-filter=");
    Simulator simulator = simulation();
    Scope current = simulator.getCurrentScope();
    List<String> patterns = patterns(options);
    List<String> found = new ArrayList<>();
    for (Scope scope : simulator.getScopes()) {
      boolean below = options.has("-r") || options.has("-recursive") ? scope.path.startsWith(current.path + "/") : scope.parent == current;
      if (below && (patterns.isEmpty() || patterns.stream().anyMatch(p -> glob(p, scope.name) || glob(p, scope.path)))) {
        found.add(scope.path);
      }
    }
    return TclLists.format(found);
  }

  private static String getObjects(TclShell shell, List<String> words) throws TclException {
    // -filter is ignored here as it is in get_scopes: every object that matches the patterns is
    // returned. In the host's shell, the result keeps only the objects whose properties satisfy
    // the filter expression.
    Options options = Options.parse(words, "get_objects [-r] [-quiet] [patterns]", "-r", "-recursive", "-quiet", "-filter=");
    Simulator simulator = simulation();
    List<String> patterns = patterns(options);
    List<String> found = new ArrayList<>();
    boolean recursive = options.has("-r") || options.has("-recursive");
    for (Scope scope : simulator.getScopes()) {
      if (scope != simulator.getCurrentScope() && !(recursive && scope.path.startsWith(simulator.getCurrentScope().path + "/"))) {
        continue;
      }
      for (SimObject object : scope.objects) {
        if (patterns.isEmpty() || patterns.stream().anyMatch(p -> glob(p, object.getName()) || glob(p, object.path))) {
          found.add(object.path);
        }
      }
    }
    // full paths of other scopes
    for (String pattern : patterns) {
      if (pattern.startsWith("/")) {
        for (SimObject object : simulator.findObjects(pattern)) {
          if (!found.contains(object.path)) {
            found.add(object.path);
          }
        }
      }
    }
    if (found.isEmpty() && !patterns.isEmpty() && !options.has("-quiet")) {
      shell.warning("No objects matched '" + String.join(" ", patterns) + "'.");
    }
    return TclLists.format(found);
  }

  private static List<String> patterns(Options options) throws TclException {
    List<String> patterns = new ArrayList<>();
    for (String argument : options.arguments()) {
      patterns.addAll(TclLists.parse(argument));
    }
    return patterns;
  }

  private static boolean glob(String pattern, String name) {
    String regex = pattern.replace("\\", "\\\\").replace(".", "\\.").replace("[", "\\[").replace("]", "\\]")
        .replace("*", ".*").replace("?", ".");
    return name.matches(regex);
  }

  private static String getValue(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "get_value [-radix radix] [-quiet] object", "-radix=", "-quiet");
    Simulator simulator = simulation();
    String name = TclLists.parse(options.single("get_value [-radix radix] object")).get(0);
    SimObject object = simulator.findObject(name);
    if (object == null) {
      throw new TclException("'" + name + "' is no object of the simulation.");
    }
    String bits = simulator.valueOf(object);
    String radix = options.value("-radix", "");
    if (radix.equals("bin")) {
      return bits.toUpperCase(Locale.ROOT);
    }
    if (radix.equals("unsigned") && bits.matches("[01]+")) {
      return new java.math.BigInteger(bits, 2).toString();
    }
    // Any other radix falls back to the object's default format, including hex, oct, dec and
    // ascii. So does unsigned when the bits hold X or Z. In the host's get_value, the value is
    // shown in the radix that was asked for.
    return Simulator.format(object, bits);
  }

  //======================================================================
  // Breakpoints: the lines are kept with the simulation (the stand-in does not stop at them)
  //======================================================================
  private static List<Object> breakpoints(String file) throws TclException {
    return DbObject.of(simulation().getHandle()).list(DbObject.key("breakpoints", new File(file).getAbsolutePath()));
  }

  private static String addBp(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "add_bp file line", "-quiet");
    if (options.arguments().size() != 2) {
      throw TclException.wrongArgs("add_bp file line");
    }
    List<Object> lines = breakpoints(options.arguments().get(0));
    int line = parseLine(options.arguments().get(1));
    if (!lines.contains(line)) {
      lines.add(line);
    }
    return "";
  }

  private static String removeBp(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "remove_bp -file file -line line", "-file=", "-line=", "-quiet");
    if (!options.has("-file") || !options.has("-line")) {
      throw TclException.wrongArgs("remove_bp -file file -line line");
    }
    Integer line = parseLine(options.value("-line"));
    breakpoints(options.value("-file")).removeIf(item -> DbObject.asInt(item) == line);
    return "";
  }

  private static String removeBps(TclShell shell, List<String> words) throws TclException {
    Options.parse(words, "remove_bps -all", "-all", "-quiet");
    DbObject executive = DbObject.of(simulation().getHandle());
    for (String name : executive.listNames()) {
      if (name.startsWith("breakpoints(")) {
        executive.list(name).clear();
      }
    }
    return "";
  }

  private static int parseLine(String text) throws TclException {
    try {
      return Integer.parseInt(text.trim());
    } catch (NumberFormatException e) {
      throw new TclException("'" + text + "' is no line number.");
    }
  }

  //======================================================================
  // Waveform configurations
  //======================================================================
  private static WaveConfiguration configuration(Options options) throws TclException {
    String name = options.value("-object", options.value("-into"));
    if (name != null) {
      for (WaveConfiguration configuration : WaveConfiguration.all()) {
        if (configuration.getTitle().equals(name) || configuration.getFileName().equals(new File(name).getAbsolutePath())) {
          return configuration;
        }
      }
      throw new TclException("'" + name + "' is no open waveform configuration.");
    }
    WaveConfiguration configuration = WaveConfiguration.current();
    if (configuration == null) {
      throw new TclException("No waveform configuration is open.");
    }
    return configuration;
  }

  private static String createWaveConfig(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "create_wave_config [-quiet] [name]", "-quiet");
    return WaveConfiguration.create(options.arguments().isEmpty() ? "" : options.arguments().get(0)).getTitle();
  }

  private static String openWaveConfig(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "open_wave_config [-quiet] file", "-quiet");
    File file = new File(options.single("open_wave_config file"));
    try {
      return WaveConfiguration.open(file).getTitle();
    } catch (IOException e) {
      throw new TclException("Can't open the waveform configuration '" + file.getPath() + "': " + e.getMessage());
    }
  }

  private static String saveWaveConfig(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "save_wave_config [-object config] [-quiet] [file]", "-object=", "-quiet");
    WaveConfiguration configuration = configuration(options);
    String name = options.arguments().isEmpty() ? configuration.getFileName() : options.arguments().get(0);
    if (name.isEmpty()) {
      throw new TclException("The waveform configuration '" + configuration.getTitle() + "' has no file; name one.");
    }
    if (!name.endsWith(".wcfg")) {
      name += ".wcfg";
    }
    try {
      configuration.save(new File(name));
    } catch (IOException e) {
      throw new TclException("Can't write the waveform configuration '" + name + "': " + e.getMessage());
    }
    return "";
  }

  private static String closeWaveConfig(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "close_wave_config [-force] [-quiet] [config]", "-force", "-quiet");
    WaveConfiguration configuration = options.arguments().isEmpty() ? configuration(options)
        : configuration(Options.parse(List.of("close_wave_config", "-object", options.arguments().get(0)), "", "-object="));
    if (configuration.isModified() && !options.has("-force")) {
      throw new TclException("The waveform configuration '" + configuration.getTitle() + "' has changes that are not saved; use -force to close it.");
    }
    configuration.close();
    return "";
  }

  private static String currentWaveConfig(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "current_wave_config [-quiet] [config]", "-quiet");
    WaveConfiguration configuration = options.arguments().isEmpty() ? WaveConfiguration.current()
        : configuration(Options.parse(List.of("current_wave_config", "-object", options.arguments().get(0)), "", "-object="));
    return configuration != null ? configuration.getTitle() : "";
  }

  /** add_wave [-into config] [-radix radix] [-r] objects...: adds the objects (or the objects of scopes) as rows. */
  private static String addWave(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "add_wave [-into config] [-radix radix] [-r] [-quiet] objects", "-into=", "-radix=", "-r",
        "-recursive", "-quiet");
    Simulator simulator = simulation();
    if (WaveConfiguration.current() == null && !options.has("-into")) {
      WaveConfiguration.create("");
    }
    WaveConfiguration configuration = configuration(options);
    List<String> paths = new ArrayList<>();
    for (String name : patterns(options)) {
      SimObject object = simulator.findObject(name);
      if (object != null) {
        paths.add(object.path);
        continue;
      }
      Scope scope = simulator.findScope(name);
      if (scope != null) {
        addScope(scope, options.has("-r") || options.has("-recursive"), paths);
        continue;
      }
      List<SimObject> matching = simulator.findObjects(name);
      if (matching.isEmpty()) {
        throw new TclException("No objects or scopes matched '" + name + "'.");
      }
      for (SimObject match : matching) {
        paths.add(match.path);
      }
    }
    if (paths.isEmpty()) {
      throw TclException.wrongArgs("add_wave [-into config] [-radix radix] [-r] objects");
    }
    configuration.add(paths, options.value("-radix", "hex"));
    return TclLists.format(paths);
  }

  private static void addScope(Scope scope, boolean recursive, List<String> paths) {
    for (SimObject object : scope.objects) {
      paths.add(object.path);
    }
    if (recursive) {
      for (Scope child : scope.children) {
        addScope(child, true, paths);
      }
    }
  }

  //======================================================================
  // Scripts
  //======================================================================
  /**
   * export_simulation -simulator name [-directory dir] [-of_objects objects] [-force] ...: writes,
   * for the simulator (or each of them, for all), the script that compiles, elaborates and
   * simulates the active simulation set's sources with their top, and the file list it reads.
   */
  private static String exportSimulation(TclShell shell, List<String> words) throws TclException {
    String usage = "export_simulation -simulator name [-directory dir] [-of_objects objects] [-force] [-lib_map_path paths]"
        + " [-export_source_files] [-absolute_path] [-quiet]";
    // Only -simulator, -directory, -force, -export_source_files and -simset are read from these
    // options. -define, -generic, -include, -of_objects, -lib_map_path and the rest are accepted
    // and dropped, so the written scripts carry no defines, generics, include folders or library
    // mappings. In the host's export_simulation, these options go into the compile and elaborate
    // commands.
    Options options = Options.parse(words, usage, "-simulator=", "-directory=", "-of_objects=", "-force", "-lib_map_path=",
        "-export_source_files", "-absolute_path", "-quiet", "-simset=", "-ip_user_files_dir=", "-ipstatic_source_dir=",
        "-use_ip_compiled_libs", "-single_step", "-script_name=", "-define=", "-generic=", "-include=", "-more_options=");
    ConstraintSet set = simulationSet(shell, options);
    List<File> sources = sourcesOf(set);
    String top = set.getTopModuleName();
    if (top == null || top.isEmpty()) {
      top = Simulator.findTop(sources);
    }
    if (top.isEmpty()) {
      throw new TclException("No top module was found in the simulation sources of '" + set.getName() + "'.");
    }
    String simulator = options.value("-simulator", "all").toLowerCase(Locale.ROOT);
    File directory = new File(options.value("-directory", "export_sim"));
    List<String> written = new ArrayList<>();
    for (String[] known : SIMULATORS) {
      if (!simulator.equals("all") && !simulator.equals(known[0])) {
        continue;
      }
      File folder = new File(directory, known[0]);
      if (folder.exists() && !options.has("-force")) {
        throw new TclException("'" + folder.getPath() + "' exists; use -force to write over it.");
      }
      if (options.has("-export_source_files")) {
        File copies = new File(folder, "srcs");
        copies.mkdirs();
        List<File> copied = new ArrayList<>();
        for (File source : sources) {
          File copy = new File(copies, source.getName());
          try {
            Files.copy(source.toPath(), copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
          } catch (IOException e) {
            throw new TclException("Can't copy '" + source + "': " + e.getMessage());
          }
          copied.add(copy);
        }
        written.add(writeScripts(folder, known[0], top, copied).getPath());
      } else {
        written.add(writeScripts(folder, known[0], top, sources).getPath());
      }
    }
    if (written.isEmpty()) {
      throw new TclException("'" + simulator + "' is no simulator that export_simulation knows.");
    }
    for (String script : written) {
      shell.print("INFO: Script written: '" + script.replace('\\', '/') + "'\n", false);
    }
    return "";
  }

  /**
   * export_ip_user_files [-of_objects files] [-ip_user_files_dir dir] [-force] ...: copies the IP
   * files of the project (or those given) into the folder of the IP user files
   * (PROJECT.ip_user_files/ip/NAME), where export_simulation's scripts of IP designs find them.
   */
  private static String exportIpUserFiles(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "export_ip_user_files [-of_objects files] [-ip_user_files_dir dir] [-no_script] [-sync]"
        + " [-force] [-quiet]", "-of_objects=", "-ip_user_files_dir=", "-ipstatic_source_dir=", "-lib_map_path=", "-no_script", "-sync",
        "-force", "-quiet", "-reset", "-use_ip_compiled_libs");
    DbObject project = ProjectCommands.project();
    File folder = new File(options.value("-ip_user_files_dir",
        new File(project.getString("directory"), project.getString("name") + ".ip_user_files").getPath()));
    List<File> ipFiles = new ArrayList<>();
    if (options.has("-of_objects")) {
      for (DbObject entry : shell.objects().resolve(options.value("-of_objects"), "file")) {
        Object file = entry.get("file");
        if (file instanceof File) {
          ipFiles.add((File) file);
        }
      }
    } else {
      for (ConstraintSet set : ProjectCommands.fileMgr(project).getFileSets()) {
        for (BlockDesign entry : set.getBlockDesigns()) {
          if (entry.getFile() != null) {
            ipFiles.add(entry.getFile());
          }
        }
      }
    }
    for (File file : ipFiles) {
      String name = file.getName().toLowerCase(Locale.ROOT);
      if (!name.endsWith(".xci") && !name.endsWith(".xcix")) {
        continue;
      }
      File target = new File(new File(folder, "ip"), file.getName().replaceAll("\\.[^.]*$", ""));
      target.mkdirs();
      try {
        Files.copy(file.toPath(), new File(target, file.getName()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
      } catch (IOException e) {
        throw new TclException("Can't copy '" + file + "' into '" + target + "': " + e.getMessage());
      }
    }
    folder.mkdirs();
    return "";
  }

  /**
   * Writes the folder's file list (one source a line, with its language and library) and the
   * script TOP.sh that runs the simulator's compile, elaborate and simulate steps on it; answers
   * the script.
   */
  private static File writeScripts(File folder, String simulator, String top, List<File> sources) throws TclException {
    folder.mkdirs();
    StringBuilder fileList = new StringBuilder();
    for (File source : sources) {
      String name = source.getName().toLowerCase(Locale.ROOT);
      String language = name.endsWith(".vhd") || name.endsWith(".vhdl") ? "vhdl" : name.endsWith(".sv") ? "sv" : "verilog";
      fileList.append(language).append(" work \"").append(source.getAbsolutePath().replace('\\', '/')).append("\"\n");
    }
    String compiler = compilerOf(simulator);
    StringBuilder script = new StringBuilder("#!/bin/bash -f\n");
    script.append("# Simulates '").append(top).append("' with ").append(simulator).append(": compile, elaborate, simulate.\n");
    script.append("cd \"$(dirname \"$0\")\"\n");
    script.append("set -e\n");
    script.append("compile() {\n  while read -r language library file; do\n");
    script.append("    ").append(compiler).append(" -work \"$library\" \"${file//\\\"/}\"\n");
    script.append("  done < ").append(top).append(".prj\n}\n");
    script.append("elaborate() {\n  ").append(elaborator(simulator, top)).append("\n}\n");
    script.append("simulate() {\n  ").append(simulation(simulator, top)).append("\n}\n");
    script.append("compile\nelaborate\nsimulate\n");
    try {
      Files.write(new File(folder, top + ".prj").toPath(), fileList.toString().getBytes(StandardCharsets.UTF_8));
      File file = new File(folder, top + ".sh");
      Files.write(file.toPath(), script.toString().getBytes(StandardCharsets.UTF_8));
      file.setExecutable(true);
      return file;
    } catch (IOException e) {
      throw new TclException("Can't write the simulation scripts in '" + folder + "': " + e.getMessage());
    }
  }

  private static String compilerOf(String simulator) {
    for (String[] known : SIMULATORS) {
      if (known[0].equals(simulator)) {
        return known[1];
      }
    }
    return "xsim -compile";
  }

  private static String elaborator(String simulator, String top) {
    switch (simulator) {
      case "xsim":
        return "xsim -elaborate work." + top;
      case "modelsim":
      case "questa":
      case "riviera":
      case "activehdl":
        return "vopt +acc -o " + top + "_opt work." + top;
      case "vcs":
        return "vcs work." + top + " -o " + top + "_simv";
      default:
        return compilerOf(simulator) + " -elaborate -top work." + top;
    }
  }

  private static String simulation(String simulator, String top) {
    switch (simulator) {
      case "xsim":
        return "xsim -simulate work." + top;
      case "modelsim":
      case "questa":
      case "riviera":
      case "activehdl":
        return "vsim -c -do \"run -all; quit\" " + top + "_opt";
      case "vcs":
        return "./" + top + "_simv";
      default:
        return compilerOf(simulator) + " -R -top work." + top;
    }
  }

  /**
   * compile_simlib -simulator name [-family f] [-language l] [-library l] [-directory dir]
   * [-simulator_exec_path path] ...: compiles the simulation libraries for the simulator. The
   * libraries are compiled by the simulator's own compiler, which must be found (in the path that
   * is given, else on the PATH); the stand-in holds no library sources, so with the compiler found
   * it writes the library mapping of the folder and reports that no library was compiled.
   */
  private static String compileSimlib(TclShell shell, List<String> words) throws TclException {
    String usage = "compile_simlib -simulator name [-family family] [-language lang] [-library lib] [-directory dir]"
        + " [-simulator_exec_path path] [-force] [-verbose] [-32bit] [-no_ip_compile] [-quiet]";
    Options options = Options.parse(words, usage, "-simulator=", "-family=", "-language=", "-library=", "-directory=", "-dir=",
        "-simulator_exec_path=", "-force", "-verbose", "-32bit", "-no_ip_compile", "-quiet", "-gcc_exec_path=", "-no_systemc_compile",
        "-print_library_info=");
    String simulator = options.value("-simulator");
    if (simulator == null) {
      throw TclException.wrongArgs(usage);
    }
    if (simulator.equalsIgnoreCase("xsim")) {
      shell.print("INFO: The host's own simulator comes with its libraries compiled; compile_simlib has nothing to compile for it.\n", false);
      return "";
    }
    String compiler = null;
    for (String[] known : SIMULATORS) {
      if (known[0].equalsIgnoreCase(simulator)) {
        compiler = known[1];
      }
    }
    if (compiler == null) {
      throw new TclException("'" + simulator + "' is no simulator that compile_simlib compiles for.");
    }
    File found = findExecutable(compiler, options.value("-simulator_exec_path"));
    if (found == null) {
      throw new TclException("The " + simulator + " compiler '" + compiler + "' was not found"
          + (options.has("-simulator_exec_path") ? " in '" + options.value("-simulator_exec_path") + "'" : " on the PATH")
          + "; install the simulator or give its folder with -simulator_exec_path.");
    }
    File directory = new File(options.value("-directory", options.value("-dir", ".")));
    directory.mkdirs();
    try {
      Files.write(new File(directory, "compile_simlib.log").toPath(),
          ("compile_simlib for " + simulator + " with " + found.getAbsolutePath() + "\nNo library sources to compile.\n")
              .getBytes(StandardCharsets.UTF_8));
    } catch (IOException e) {
      throw new TclException("Can't write to '" + directory + "': " + e.getMessage());
    }
    shell.print("INFO: compile_simlib found '" + found.getAbsolutePath() + "'; no library sources to compile.\n", false);
    return "";
  }

  private static File findExecutable(String name, String folder) {
    List<String> folders = new ArrayList<>();
    if (folder != null && !folder.isEmpty()) {
      folders.add(folder);
    } else {
      String path = System.getenv("PATH");
      if (path != null) {
        folders.addAll(List.of(path.split(File.pathSeparator)));
      }
    }
    for (String candidate : folders) {
      File file = new File(candidate, name);
      if (file.isFile() && file.canExecute()) {
        return file;
      }
    }
    return null;
  }
}
