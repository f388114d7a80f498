/*
 * Registers two object classes and nine commands with the shell; each command parses its options,
 * resolves names through the shell's object table, and reads or changes DbObject records that live
 * under the current design's debugCores list, where every port also keeps its core's handle so
 * that names such as CORE/PORT can be built.
 */
package ui.frmwork.tclshell.commands;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ui.data.chipscope.DebugProbesFile;
import ui.data.containers.DbObject;
import ui.data.containers.Projects;
import ui.data.design.Designs;
import ui.data.prefs.DataType;
import ui.frmwork.tclshell.CommandFamily;
import ui.frmwork.tclshell.ObjectClass;
import ui.frmwork.tclshell.Options;
import ui.frmwork.tclshell.TclException;
import ui.frmwork.tclshell.TclShell;

/**
 * Stand-in for the native design database: the debug commands of the host's Tcl shell, over the
 * debug cores of the current design (see DebugProbesFile for how a design keeps them):
 * create_debug_core, create_debug_port, connect_debug_port, disconnect_debug_port,
 * delete_debug_core, get_debug_cores, get_debug_ports, implement_debug_core and
 * write_debug_probes. The classes of their objects are debug_core (with C_DATA_DEPTH) and
 * debug_port (named CORE/PORT, with PORT_WIDTH). A net is marked for debug by its MARK_DEBUG
 * property.
 */
public class DebugCommands implements CommandFamily {

  static final String CORE = "debug_core";
  static final String PORT = "debug_port";

  @Override
  public void register(TclShell shell) {
    shell.objects().addClass(new ObjectClass(CORE, "DebugCore", DebugCommands::cores)
        .property("CORE_TYPE", core -> core.getString("type"), null)
        .property("C_DATA_DEPTH", core -> String.valueOf(DebugProbesFile.depthOf(core)),
            (core, value) -> core.set(DbObject.key("property", "C_DATA_DEPTH"), number(value, "C_DATA_DEPTH"))));
    shell.objects().addClass(new ObjectClass(PORT, "DebugPort", DebugCommands::ports)
        .naming(DebugCommands::portName)
        .property("PORT_WIDTH", port -> String.valueOf(port.getInt("width")),
            (port, value) -> port.set("width", Integer.parseInt(number(value, "PORT_WIDTH"))))
        .property("PROBE_TYPE", "probeType", "DATA_AND_TRIGGER"));
    shell.register("create_debug_core", DebugCommands::createDebugCore);
    shell.register("create_debug_port", DebugCommands::createDebugPort);
    shell.register("connect_debug_port", DebugCommands::connectDebugPort);
    shell.register("disconnect_debug_port", DebugCommands::disconnectDebugPort);
    shell.register("delete_debug_core", DebugCommands::deleteDebugCore);
    shell.register("get_debug_cores", DebugCommands::getDebugCores);
    shell.register("get_debug_ports", DebugCommands::getDebugPorts);
    shell.register("implement_debug_core", DebugCommands::implementDebugCore);
    shell.register("write_debug_probes", DebugCommands::writeDebugProbes);
  }

  private static String number(String value, String property) throws TclException {
    String text = value.trim();
    if (!text.matches("\\d+") || Integer.parseInt(text) <= 0) {
      throw new TclException("The value '" + value + "' of " + property + " is not a positive number.");
    }
    return text;
  }

  /** The current design, or null. */
  private static DbObject design() {
    DbObject project = Projects.current();
    return (project == null) ? null : Designs.current(project);
  }

  private static DbObject designOrError() throws TclException {
    DbObject design = design();
    if (design == null) {
      throw new TclException("No open design. Please open a synthesized design before executing this command.");
    }
    return design;
  }

  private static List<DbObject> cores() {
    DbObject design = design();
    return (design == null) ? new ArrayList<>() : design.objects("debugCores");
  }

  private static List<DbObject> ports() {
    List<DbObject> ports = new ArrayList<>();
    for (DbObject core : cores()) {
      ports.addAll(core.objects("ports"));
    }
    return ports;
  }

  private static String portName(DbObject port) {
    return DbObject.of(port.getLong("core")).getString("name") + "/" + port.getString("name");
  }

  private static DbObject addPort(DbObject core, String name, String type) {
    DbObject port = DbObject.create("DebugPort", core);
    port.set("name", name);
    port.set("type", type);
    port.set("width", 1);
    port.set("core", core.handle());
    port.set("kind", DataType.DEBUG_PORT);
    core.addObject("ports", port);
    return port;
  }

  /**
   * create_debug_core NAME TYPE: a new debug core of the current design, with its clk and probe0
   * ports (a VIO's first probe is its input probe_in0).
   */
  private static String createDebugCore(TclShell shell, List<String> words) throws TclException {
    String usage = "create_debug_core [-quiet] name type";
    Options options = Options.parse(words, usage, "-quiet", "-verbose");
    if (options.arguments().size() != 2) {
      throw TclException.wrongArgs(usage);
    }
    DbObject design = designOrError();
    String name = options.arguments().get(0);
    if (design.find("debugCores", name) != null) {
      throw new TclException("A debug core named '" + name + "' exists already.");
    }
    DbObject core = DbObject.create("DebugCore", design);
    core.set("name", name);
    core.set("type", options.arguments().get(1));
    core.set("kind", DataType.DEBUG_CORE);
    addPort(core, "clk", "clk");
    String first = DebugProbesFile.firstProbe(core.getString("type"));
    addPort(core, first + "0", first);
    design.addObject("debugCores", core);
    return shell.objects().answer(core);
  }

  /**
   * create_debug_port CORE TYPE: the next probe port of the core (of a VIO, TYPE probe_in or
   * probe_out names its next input or output port).
   */
  private static String createDebugPort(TclShell shell, List<String> words) throws TclException {
    String usage = "create_debug_port [-quiet] core type";
    Options options = Options.parse(words, usage, "-quiet", "-verbose");
    if (options.arguments().size() != 2) {
      throw TclException.wrongArgs(usage);
    }
    DbObject core = shell.objects().resolve(options.arguments().get(0), CORE).get(0);
    String type = options.arguments().get(1);
    String prefix = DebugProbesFile.portPrefix(type);
    int index = 0;
    while (core.find("ports", prefix + index) != null) {
      index++;
    }
    return shell.objects().answer(addPort(core, prefix + index, type));
  }

  /**
   * connect_debug_port PORT NETS: connects the nets to the port, which is made wider when their
   * bits need it.
   */
  private static String connectDebugPort(TclShell shell, List<String> words) throws TclException {
    String usage = "connect_debug_port [-quiet] port nets";
    Options options = Options.parse(words, usage, "-quiet", "-verbose", "-channel_start_index=");
    if (options.arguments().size() != 2) {
      throw TclException.wrongArgs(usage);
    }
    DbObject port = shell.objects().resolve(options.arguments().get(0), PORT).get(0);
    List<DbObject> nets = shell.objects().resolve(options.arguments().get(1), "net");
    int bits = 0;
    for (DbObject net : nets) {
      bits += Math.max(1, net.getInt("width"));
    }
    if (bits > port.getInt("width")) {
      port.set("width", bits);
      shell.print("INFO: [Chipscope] Debug port " + portName(port) + " resized to " + bits + " bits.\n", false);
    }
    port.list("nets").clear();
    for (DbObject net : nets) {
      port.list("nets").add(net.handle());
    }
    return "";
  }

  private static String disconnectDebugPort(TclShell shell, List<String> words) throws TclException {
    String usage = "disconnect_debug_port [-quiet] port";
    Options options = Options.parse(words, usage, "-quiet", "-verbose", "-channel_index=");
    for (DbObject port : shell.objects().resolve(options.single(usage), PORT)) {
      port.list("nets").clear();
    }
    return "";
  }

  private static String deleteDebugCore(TclShell shell, List<String> words) throws TclException {
    String usage = "delete_debug_core [-quiet] cores";
    Options options = Options.parse(words, usage, "-quiet", "-verbose");
    DbObject design = designOrError();
    for (DbObject core : shell.objects().resolve(options.single(usage), CORE)) {
      design.list("debugCores").remove((Object) core.handle());
      DbObject.free(core.handle());
    }
    return "";
  }

  private static String getDebugCores(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "get_debug_cores [-quiet] [-filter expr] [-regexp] [-nocase] [patterns]",
        "-quiet", "-filter=", "-regexp", "-nocase", "-of_objects=");
    return shell.objects().answer(shell.objects().select(shell, cores(), options, "debug cores",
        core -> List.of(core.getString("name"))));
  }

  private static String getDebugPorts(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "get_debug_ports [-of_objects cores] [-quiet] [-filter expr] [-regexp] [-nocase] [patterns]",
        "-quiet", "-filter=", "-regexp", "-nocase", "-of_objects=");
    List<DbObject> ports = new ArrayList<>();
    if (options.has("-of_objects")) {
      for (DbObject core : shell.objects().resolve(options.value("-of_objects"), CORE)) {
        ports.addAll(core.objects("ports"));
      }
    } else {
      ports.addAll(ports());
    }
    return shell.objects().answer(shell.objects().select(shell, ports, options, "debug ports",
        port -> List.of(portName(port))));
  }

  /** implement_debug_core [cores]: the cores are checked (each ILA needs a clock and a connected probe). */
  private static String implementDebugCore(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "implement_debug_core [-quiet] [cores]", "-quiet", "-verbose");
    List<DbObject> cores = options.arguments().isEmpty() ? cores() : shell.objects().resolve(options.arguments().get(0), CORE);
    // This stub only checks that each core's clk port has a net and prints one info line per core;
    // unlike the real command, it generates no netlist for the core.
    for (DbObject core : cores) {
      DbObject clock = core.find("ports", "clk");
      if (clock == null || clock.list("nets").isEmpty()) {
        throw new TclException("The clock port of the debug core " + core.getString("name") + " is not connected.");
      }
      shell.print("INFO: [Chipscope] Debug core " + core.getString("name") + " implemented.\n", false);
    }
    return "";
  }

  /** write_debug_probes [-force] FILE: the probes file of the current design's debug cores. */
  private static String writeDebugProbes(TclShell shell, List<String> words) throws TclException {
    String usage = "write_debug_probes [-force] [-quiet] file";
    Options options = Options.parse(words, usage, "-force", "-quiet", "-verbose", "-no_partial_ltxfile");
    DbObject design = designOrError();
    String name = options.single(usage);
    File file = new File(name.endsWith(".ltx") ? name : name + ".ltx");
    if (!file.isAbsolute()) {
      file = new File(System.getProperty("user.dir"), file.getPath());
    }
    if (file.exists() && !options.has("-force")) {
      throw new TclException("The file '" + file + "' exists already: use -force to overwrite it.");
    }
    try {
      if (!DebugProbesFile.write(design, file)) {
        throw new TclException("The design has no debug core with connected probes: no debug probes file is written.");
      }
    } catch (IOException e) {
      throw new TclException("Cannot write the debug probes file " + file + ": " + e.getMessage());
    }
    shell.print("INFO: [Chipscope] Debug probes written to " + file.getPath() + "\n", false);
    return "";
  }
}
