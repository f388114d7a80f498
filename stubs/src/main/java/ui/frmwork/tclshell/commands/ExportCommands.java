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
 * (write_csv), and its netlist (write_verilog, write_vhdl, write_edif: the top module with its
 * ports and the instances of its cells). A file that exists is replaced only with -force.
 * open_checkpoint opens a checkpoint that write_checkpoint wrote as a design of the open project:
 * the design of its sources, named after the checkpoint, with the constraints the checkpoint holds.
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

  /** open_checkpoint file: the checkpoint's design opens in the open project and becomes current. */
  private static String openCheckpoint(TclShell shell, List<String> words) throws TclException {
    String usage = "open_checkpoint [-part part] [-quiet] file";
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
      throw new TclException("No open project: the checkpoint's design opens in the open project.");
    }
    String name = file.getName().endsWith(".dcp") ? file.getName().substring(0, file.getName().length() - 4) : file.getName();
    Object design = ui.data.design.Designs.open(project, ui.data.design.Designs.Kind.NETLIST, name, null);
    if (!(design instanceof DbObject)) {
      throw new TclException(String.valueOf(design));
    }
    for (String line : lines) {
      if (!line.startsWith("#") && !line.startsWith("cell ") && !line.isBlank()) {
        shell.evalTop(line);
      }
    }
    return shell.objects().answer((DbObject) design);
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
   * write_verilog|write_vhdl|write_edif ?-force? file: the top module of the design with its ports
   * (a bus once, with its width) and an instance of each of its cells.
   */
  private static String writeNetlist(List<String> words, String format) throws TclException {
    String usage = "write_" + format + " [-force] [-mode mode] [-quiet] file";
    Options options = Options.parse(words, usage, "-force", "-mode=", "-cell=", "-include_xilinx_libs", "-quiet", "-verbose");
    File file = target(options, usage);
    DbObject design = design();
    DbObject netlist = design.member("netlist");
    String top = netlist.getString("name");
    Map<String, String> directions = new LinkedHashMap<>();
    Map<String, Integer> widths = new LinkedHashMap<>();
    for (DbObject port : DesignCommands.ports()) {
      String name = port.getString("portName").isEmpty() ? port.getString("name") : port.getString("portName");
      directions.put(name, direction(port));
      widths.merge(name, 1, Integer::sum);
    }
    List<String[]> instances = new ArrayList<>();
    String key = DbObject.key("name", netlist.handle());
    for (DbObject cell : DesignCommands.cells()) {
      String master = DbObject.of(cell.memberHandle("masterViewLH")).member("cell").getString("name");
      instances.add(new String[] {cell.has(key) ? cell.getString(key) : cell.getString("name"), master});
    }
    StringBuilder text = new StringBuilder();
    if (format.equals("verilog")) {
      text.append("// Netlist of the design ").append(design.getString("name")).append('\n');
      text.append("module ").append(top).append(" (").append(String.join(", ", directions.keySet())).append(");\n");
      for (Map.Entry<String, String> port : directions.entrySet()) {
        int width = widths.get(port.getKey());
        text.append("  ").append(port.getValue().equals("OUT") ? "output" : port.getValue().equals("INOUT") ? "inout" : "input")
            .append(width > 1 ? " [" + (width - 1) + ":0]" : "").append(' ').append(port.getKey()).append(";\n");
      }
      for (String[] instance : instances) {
        text.append("  ").append(instance[1]).append(' ').append(instance[0].replace('/', '_')).append(" ();\n");
      }
      text.append("endmodule\n");
    } else if (format.equals("vhdl")) {
      text.append("-- Netlist of the design ").append(design.getString("name")).append('\n');
      text.append("library ieee;\nuse ieee.std_logic_1164.all;\n\nentity ").append(top).append(" is\n  port (\n");
      List<String> ports = new ArrayList<>();
      for (Map.Entry<String, String> port : directions.entrySet()) {
        int width = widths.get(port.getKey());
        ports.add("    " + port.getKey() + " : " + (port.getValue().equals("OUT") ? "out" : port.getValue().equals("INOUT") ? "inout" : "in")
            + (width > 1 ? " std_logic_vector(" + (width - 1) + " downto 0)" : " std_logic"));
      }
      text.append(String.join(";\n", ports)).append("\n  );\nend entity ").append(top).append(";\n\narchitecture netlist of ")
          .append(top).append(" is\nbegin\n");
      for (String[] instance : instances) {
        text.append("  ").append(instance[0].replace('/', '_')).append(" : entity work.").append(instance[1]).append(";\n");
      }
      text.append("end architecture netlist;\n");
    } else {
      text.append("(edif ").append(top).append("\n  (edifVersion 2 0 0)\n  (edifLevel 0)\n  (keywordMap (keywordLevel 0))\n");
      text.append("  (library work (edifLevel 0) (technology (numberDefinition))\n    (cell ").append(top)
          .append(" (cellType GENERIC)\n      (view netlist (viewType NETLIST)\n        (interface\n");
      for (Map.Entry<String, String> port : directions.entrySet()) {
        int width = widths.get(port.getKey());
        String name = (width > 1) ? "(array " + port.getKey() + " " + width + ")" : port.getKey();
        text.append("          (port ").append(name).append(" (direction ").append(port.getValue().equals("OUT") ? "OUTPUT"
            : port.getValue().equals("INOUT") ? "INOUT" : "INPUT").append("))\n");
      }
      text.append("        )\n        (contents\n");
      for (String[] instance : instances) {
        text.append("          (instance ").append(instance[0].replace('/', '_')).append(" (viewRef netlist (cellRef ")
            .append(instance[1]).append(")))\n");
      }
      text.append("        )))))\n  (design ").append(top).append(" (cellRef ").append(top).append(" (libraryRef work))))\n");
    }
    ReportOutput.write(file, text.toString(), false);
    return "";
  }
}
