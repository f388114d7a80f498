package ui.frmwork.tclshell.commands;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ui.data.ahier.PortDirection;
import ui.data.containers.DbObject;
import ui.frmwork.tclshell.CommandFamily;
import ui.frmwork.tclshell.Options;
import ui.frmwork.tclshell.ReportOutput;
import ui.frmwork.tclshell.TclException;
import ui.frmwork.tclshell.TclShell;

/**
 * Stand-in for the native design database: the commands of the host's Tcl shell that write the
 * current design to files: its constraints (write_xdc: the package pins of its fixed ports and its
 * pblocks, and its timing constraints; -type io the pins alone), its ports and their package pins
 * (write_csv), and its netlist (write_verilog, write_vhdl, write_edif: the modules of its cells and
 * the top module with its ports, nets and cells, their pins joined to their nets). A file that
 * exists is replaced only with -force.
 * open_checkpoint opens a checkpoint that write_checkpoint wrote as the design it holds, named
 * after the checkpoint: its ports and cells, with the constraints the checkpoint holds. It opens in
 * the open project, else in a new project without a file on the checkpoint's part.
 * write_schematic and read_schematic hand a schematic file to the design's window, which writes
 * or shows it.
 */
public class ExportCommands implements CommandFamily {

  @Override
  public void register(TclShell shell) {
    shell.register("write_xdc", ExportCommands::writeXdc);
    shell.register("write_csv", ExportCommands::writeCsv);
    shell.register("write_verilog", (s, words) -> writeNetlist(words, "verilog"));
    shell.register("write_vhdl", (s, words) -> writeNetlist(words, "vhdl"));
    shell.register("write_edif", (s, words) -> writeNetlist(words, "edif"));
    shell.register("open_checkpoint", ExportCommands::openCheckpoint);
    shell.register("write_schematic", ExportCommands::writeSchematic);
    shell.register("read_schematic", ExportCommands::readSchematic);
  }

  /** The event that asks the design's window to write a schematic (ConfigEventType.WRITE_SCHEMATIC). */
  static final int WRITE_SCHEMATIC = 1180;
  /** The event that asks the design's window to show a schematic file (ConfigEventType.READ_SCHEMATIC). */
  static final int READ_SCHEMATIC = 1100;

  /**
   * write_schematic ?-format native|pdf|svg? ?-orientation portrait|landscape? ?-scope
   * all|current_page|visible? ?-name schematic? ?-force? file: the window of the current design writes
   * its schematic (its arguments: file, format, schematic, orientation, scope); the window's
   * message ends the command as its error.
   */
  private static String writeSchematic(TclShell shell, List<String> words) throws TclException {
    String usage = "write_schematic [-format format] [-orientation orientation] [-scope scope] [-name name] [-force] [-quiet] file";
    // -quiet and -verbose are accepted but ignored by every command in this stub, so a failure
    // still throws. The host's shell, under -quiet, returns without an error.
    Options options = Options.parse(words, usage, "-format=", "-orientation=", "-scope=", "-name=", "-force", "-quiet", "-verbose");
    File file = target(options, usage);
    DbObject design = design();
    List<String> sent = List.of(file.getAbsolutePath(), options.value("-format", "native"), options.value("-name", ""),
        options.value("-orientation", "portrait"), options.value("-scope", "all"));
    ui.data.common.collections.StringList arguments = new ui.data.common.collections.StringList(sent);
    ui.data.containers.JavaSide.fire(WRITE_SCHEMATIC, design.handle(), true, arguments.getHandle());
    if (arguments.toArrayList().equals(sent)) {
      throw new TclException("No window shows the design " + design.getString("name") + ".");
    }
    if (arguments.size() > 0) {
      throw new TclException(String.join("\n", arguments.toArrayList()));
    }
    return "";
  }

  /** read_schematic ?-name title? file: the window of the current design shows the schematic of the file. */
  private static String readSchematic(TclShell shell, List<String> words) throws TclException {
    String usage = "read_schematic [-name title] [-quiet] file";
    Options options = Options.parse(words, usage, "-name=", "-quiet", "-verbose");
    File file = new File(options.single(usage));
    if (!file.isFile()) {
      throw new TclException("Cannot read the schematic file '" + file.getPath() + "'.");
    }
    DbObject design = design();
    ui.data.common.collections.StringList arguments = new ui.data.common.collections.StringList(List.of(file.getAbsolutePath(),
        options.value("-name", "")));
    ui.data.containers.JavaSide.fire(READ_SCHEMATIC, design.handle(), true, arguments.getHandle());
    return "";
  }

  /**
   * open_checkpoint ?-part part? file: the checkpoint's design opens in the open project (with none
   * open, in a new project without a file on the part, else the checkpoint's) and becomes current.
   */
  private static String openCheckpoint(TclShell shell, List<String> words) throws TclException {
    String usage = "open_checkpoint [-part part] [-quiet] file";
    // -pr_config is accepted but ignored here. The host applies the named configuration while it
    // opens the checkpoint.
    Options options = Options.parse(words, usage, "-part=", "-pr_config=", "-quiet", "-verbose");
    File file = new File(options.single(usage));
    List<String> lines;
    try {
      lines = java.nio.file.Files.readAllLines(file.toPath(), java.nio.charset.StandardCharsets.UTF_8);
    } catch (java.io.IOException e) {
      throw new TclException("Cannot read the checkpoint '" + file.getPath() + "'.");
    }
    if (lines.isEmpty() || !lines.get(0).startsWith("# design ")) {
      throw new TclException("'" + file.getPath() + "' is not a design checkpoint.");
    }
    DbObject project = ui.data.containers.Projects.current();
    if (project == null) {
      String partName = options.value("-part", lines.size() > 1 && lines.get(1).startsWith("# part ") ? lines.get(1).substring(7).trim() : "");
      DbObject part = ui.data.device.parts.part.findPart(partName);
      project = ui.data.containers.Projects.createDiskless((part == null) ? ui.project.projecti.ProjUtils_getGlobalDefaultPart() : part.handle());
      // the program hears of the new project (project_new, its flag set) as of any project without a file
      ui.data.containers.JavaSide.fire(1087, project.handle(), true, 1L);
    }
    String name = file.getName().endsWith(".dcp") ? file.getName().substring(0, file.getName().length() - 4) : file.getName();
    ui.data.netlist.DesignReader netlist = ui.data.netlist.DesignReader.checkpoint(lines);
    DbObject design = (ui.data.design.Designs.find(project, name) != null)
        ? (DbObject) ui.data.design.Designs.open(project, ui.data.design.Designs.Kind.NETLIST, name, null)
        : ui.data.design.Designs.open(project, ui.data.design.Designs.Kind.NETLIST, name, null, netlist,
            netlist.modules().get(0).name, new ArrayList<>());
    for (String line : lines) {
      if (!line.startsWith("#") && !line.startsWith("cell ") && !line.startsWith("port ") && !line.isBlank()) {
        shell.evalTop(line);
      }
    }
    return shell.objects().answer(design);
  }

  /** The current design, or the error of a command that needs one. */
  private static DbObject design() throws TclException {
    DbObject design = DesignCommands.design();
    if (design == null) {
      throw new TclException("No open design. Please open an elaborated, synthesized or implemented design before executing this command.");
    }
    return design;
  }

  /** The file that the command names, after checking that it may be written. */
  private static File target(Options options, String usage) throws TclException {
    File file = new File(options.single(usage));
    if (file.exists() && !options.has("-force")) {
      throw new TclException("The file '" + file.getPath() + "' exists already: use -force to overwrite it.");
    }
    return file;
  }

  /** write_xdc ?-force? ?-type io|physical|timing? ?-exclude_timing? ?-exclude_physical? file. */
  private static String writeXdc(TclShell shell, List<String> words) throws TclException {
    String usage = "write_xdc [-force] [-type type] [-exclude_timing] [-exclude_physical] [-quiet] file";
    // -constraints, -no_fixed_only and -sort are accepted but change nothing in this stub. The
    // host's write_xdc uses -constraints to choose valid, invalid or all constraints, and -sort to
    // order them.
    Options options = Options.parse(words, usage, "-force", "-type=", "-exclude_timing", "-exclude_physical", "-constraints=",
        "-no_fixed_only", "-sort", "-quiet", "-verbose");
    File file = target(options, usage);
    DbObject design = design();
    String type = options.value("-type", "");
    boolean physical = !options.has("-exclude_physical") && !type.equals("timing");
    boolean timing = !options.has("-exclude_timing") && (type.isEmpty() || type.equals("timing"));
    StringBuilder text = new StringBuilder("# Constraints of the design " + design.getString("name") + "\n");
    if (physical) {
      for (String line : DesignCommands.constraintLines(design)) {
        if (!type.equals("io") || line.startsWith("set_property PACKAGE_PIN")) {
          text.append(line).append('\n');
        }
      }
    }
    if (timing) {
      for (String line : TimingConstraints.xdcLines(design)) {
        text.append(line).append('\n');
      }
    }
    ReportOutput.write(file, text.toString(), false);
    return "";
  }

  /** write_csv ?-force? file: the ports of the design, their directions and package pins. */
  private static String writeCsv(TclShell shell, List<String> words) throws TclException {
    String usage = "write_csv [-force] [-quiet] file";
    Options options = Options.parse(words, usage, "-force", "-quiet", "-verbose");
    File file = target(options, usage);
    design();
    StringBuilder text = new StringBuilder("Signal Name,Direction,Pin Number,Fixed\n");
    for (DbObject port : DesignCommands.ports()) {
      long pin = port.getLong("packagePin");
      text.append(port.getString("name")).append(',').append(direction(port)).append(',')
          .append(DbObject.isObject(pin) ? DbObject.of(pin).getString("name") : "").append(',')
          .append(port.getBoolean("fixed") ? "TRUE" : "FALSE").append('\n');
    }
    ReportOutput.write(file, text.toString(), false);
    return "";
  }

  private static String direction(DbObject port) {
    Object direction = port.get("direction");
    return (direction instanceof PortDirection) ? ((PortDirection) direction).name() : "UNKNOWN";
  }

  /**
   * write_verilog|write_vhdl|write_edif ?-force? file: the netlist of the design as the database
   * holds it: the module of each cell's master that is not a black box (its ports from the cell's
   * pins, its instances from the cell's own cells), then the top module with its ports (a bus once,
   * with its width), its other nets and its cells, each pin joined to the net the database gives it.
   */
  private static String writeNetlist(List<String> words, String format) throws TclException {
    String usage = "write_" + format + " [-force] [-mode mode] [-quiet] file";
    // -mode and -cell are accepted but ignored, so this stub always writes the whole design's
    // netlist. In the host, -cell writes only the named cell's netlist, and -mode port writes only
    // the ports.
    Options options = Options.parse(words, usage, "-force", "-mode=", "-cell=", "-include_xilinx_libs", "-quiet", "-verbose");
    File file = target(options, usage);
    DbObject design = design();
    DbObject netlist = design.member("netlist");
    NetlistModule top = new NetlistModule(netlist.getString("name"));
    for (DbObject port : DesignCommands.ports()) {
      String name = port.getString("portName").isEmpty() ? port.getString("name") : port.getString("portName");
      top.directions.put(name, direction(port));
      top.widths.merge(name, 1, Integer::sum);
    }
    for (DbObject net : netlist.objects("nets")) {
      if (!top.directions.containsKey(net.getString("name"))) {
        top.wires.put(net.getString("name"), Math.max(1, net.getInt("width")));
      }
    }
    List<NetlistModule> modules = new ArrayList<>();
    if (DbObject.isObject(netlist.getLong("topCell"))) {
      top.instances.addAll(DbObject.of(netlist.getLong("topCell")).objects("instances"));
      addMasters(top.instances, new LinkedHashMap<>(), modules);
    }
    modules.add(top);
    StringBuilder text = new StringBuilder();
    if (format.equals("verilog")) {
      text.append("// Netlist of the design ").append(design.getString("name")).append('\n');
      for (NetlistModule module : modules) {
        writeVerilog(module, text);
      }
    } else if (format.equals("vhdl")) {
      text.append("-- Netlist of the design ").append(design.getString("name")).append('\n');
      for (NetlistModule module : modules) {
        writeVhdl(module, text);
      }
    } else {
      text.append("(edif ").append(top.name).append("\n  (edifVersion 2 0 0)\n  (edifLevel 0)\n  (keywordMap (keywordLevel 0))\n");
      text.append("  (library work (edifLevel 0) (technology (numberDefinition))\n");
      for (NetlistModule module : modules) {
        writeEdif(module, text);
      }
      text.append("  )\n  (design ").append(top.name).append(" (cellRef ").append(top.name).append(" (libraryRef work))))\n");
    }
    ReportOutput.write(file, text.toString(), false);
    return "";
  }

  /** A module of the netlist: its ports (direction and width by name), its nets other than its ports and its cells. */
  private static final class NetlistModule {
    final String name;
    final Map<String, String> directions = new LinkedHashMap<>();
    final Map<String, Integer> widths = new LinkedHashMap<>();
    final Map<String, Integer> wires = new LinkedHashMap<>();
    final List<DbObject> instances = new ArrayList<>();

    NetlistModule(String name) {
      this.name = name;
    }
  }

  /**
   * Adds the module of each cell's master that has none yet and is not a black box, after the
   * modules of the cells under it: its ports are the cell's pins (a pin joined to a net has the
   * net's width), its instances the cell's own cells.
   */
  private static void addMasters(List<DbObject> cells, Map<String, NetlistModule> known, List<NetlistModule> modules) {
    for (DbObject cell : cells) {
      String master = master(cell);
      if (cell.getBoolean("blackBox") || known.containsKey(master)) {
        continue;
      }
      NetlistModule module = new NetlistModule(master);
      known.put(master, module);
      for (DbObject pin : cell.objects("instTerms")) {
        Object direction = pin.get("direction");
        module.directions.put(pin.getString("name"), (direction instanceof ui.data.ahier.PinDirection) ? direction.toString() : "IN");
        DbObject net = net(pin);
        module.widths.put(pin.getString("name"), (net == null) ? 1 : Math.max(1, net.getInt("width")));
      }
      module.instances.addAll(cell.objects("instances"));
      addMasters(module.instances, known, modules);
      modules.add(module);
    }
  }

  /** The name of the module of the cell. */
  private static String master(DbObject cell) {
    return DbObject.of(cell.memberHandle("masterViewLH")).member("cell").getString("name");
  }

  /** The net that the pin of a cell is joined to, or null. */
  private static DbObject net(DbObject pin) {
    return DbObject.isObject(pin.getLong("net")) ? DbObject.of(pin.getLong("net")) : null;
  }

  private static void writeVerilog(NetlistModule module, StringBuilder text) {
    text.append("module ").append(module.name).append(" (").append(String.join(", ", module.directions.keySet())).append(");\n");
    for (Map.Entry<String, String> port : module.directions.entrySet()) {
      String direction = port.getValue().equals("OUT") ? "output" : port.getValue().equals("INOUT") ? "inout" : "input";
      text.append("  ").append(direction).append(range(module.widths.get(port.getKey()))).append(' ').append(port.getKey()).append(";\n");
    }
    for (Map.Entry<String, Integer> wire : module.wires.entrySet()) {
      text.append("  wire").append(range(wire.getValue())).append(' ').append(wire.getKey()).append(";\n");
    }
    for (DbObject cell : module.instances) {
      List<String> pins = new ArrayList<>();
      for (DbObject pin : cell.objects("instTerms")) {
        DbObject net = net(pin);
        pins.add("." + pin.getString("name") + "(" + (net == null ? "" : net.getString("name")) + ")");
      }
      text.append("  ").append(master(cell)).append(' ').append(cell.getString("name")).append(" (").append(String.join(", ", pins))
          .append(");\n");
    }
    text.append("endmodule\n");
  }

  private static String range(int width) {
    return (width > 1) ? " [" + (width - 1) + ":0]" : "";
  }

  private static void writeVhdl(NetlistModule module, StringBuilder text) {
    text.append("\nlibrary ieee;\nuse ieee.std_logic_1164.all;\n\nentity ").append(module.name).append(" is\n  port (\n");
    List<String> ports = new ArrayList<>();
    for (Map.Entry<String, String> port : module.directions.entrySet()) {
      String direction = port.getValue().equals("OUT") ? "out" : port.getValue().equals("INOUT") ? "inout" : "in";
      ports.add("    " + port.getKey() + " : " + direction + " " + vhdlType(module.widths.get(port.getKey())));
    }
    text.append(String.join(";\n", ports)).append("\n  );\nend entity ").append(module.name).append(";\n\narchitecture netlist of ")
        .append(module.name).append(" is\n");
    for (Map.Entry<String, Integer> wire : module.wires.entrySet()) {
      text.append("  signal ").append(wire.getKey()).append(" : ").append(vhdlType(wire.getValue())).append(";\n");
    }
    text.append("begin\n");
    for (DbObject cell : module.instances) {
      List<String> pins = new ArrayList<>();
      for (DbObject pin : cell.objects("instTerms")) {
        DbObject net = net(pin);
        pins.add(pin.getString("name") + " => " + (net == null ? "open" : net.getString("name")));
      }
      text.append("  ").append(cell.getString("name")).append(" : entity work.").append(master(cell))
          .append(pins.isEmpty() ? "" : " port map (" + String.join(", ", pins) + ")").append(";\n");
    }
    text.append("end architecture netlist;\n");
  }

  private static String vhdlType(int width) {
    return (width > 1) ? "std_logic_vector(" + (width - 1) + " downto 0)" : "std_logic";
  }

  private static void writeEdif(NetlistModule module, StringBuilder text) {
    text.append("    (cell ").append(module.name).append(" (cellType GENERIC)\n      (view netlist (viewType NETLIST)\n        (interface\n");
    for (Map.Entry<String, String> port : module.directions.entrySet()) {
      int width = module.widths.get(port.getKey());
      String name = (width > 1) ? "(array " + port.getKey() + " " + width + ")" : port.getKey();
      text.append("          (port ").append(name).append(" (direction ").append(port.getValue().equals("OUT") ? "OUTPUT"
          : port.getValue().equals("INOUT") ? "INOUT" : "INPUT").append("))\n");
    }
    text.append("        )\n        (contents\n");
    Map<String, List<String>> joined = new LinkedHashMap<>();
    for (String port : module.directions.keySet()) {
      joined.computeIfAbsent(port, net -> new ArrayList<>()).add("(portRef " + port + ")");
    }
    for (DbObject cell : module.instances) {
      text.append("          (instance ").append(cell.getString("name")).append(" (viewRef netlist (cellRef ").append(master(cell))
          .append(")))\n");
      for (DbObject pin : cell.objects("instTerms")) {
        DbObject net = net(pin);
        if (net != null) {
          joined.computeIfAbsent(net.getString("name"), name -> new ArrayList<>())
              .add("(portRef " + pin.getString("name") + " (instanceRef " + cell.getString("name") + "))");
        }
      }
    }
    for (Map.Entry<String, List<String>> net : joined.entrySet()) {
      text.append("          (net ").append(net.getKey()).append(" (joined ").append(String.join(" ", net.getValue())).append("))\n");
    }
    text.append("        )))\n");
  }
}
