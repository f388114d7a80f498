package ui.data.chipscope;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the debug cores of a design as constraints and as a
 * debug probes file. A design keeps its debug cores in its list "debugCores" ("DebugCore": "name",
 * "type", "depth", the list "ports" of "DebugPort" with "name", "type" (clk or probe), "width"
 * and the list "nets" of the design's nets). Saved, they are the XDC lines that made them
 * (create_debug_core, create_debug_port, set_property C_DATA_DEPTH and port_width,
 * connect_debug_port, and MARK_DEBUG on the nets); an implementation run reads them back from its
 * constraints and writes the debug probes file beside its bitstream. The probes file is the
 * stand-in's own plain form: the line "core NAME TYPE DEPTH" for each debug core (ILA or VIO) and
 * the line "probe CORE PORT WIDTH NET" for each of its probe ports, after comment lines starting
 * with '#'. An ILA's probe ports are probe0, probe1, ...; a VIO's are its inputs probe_in0,
 * probe_in1, ... and its outputs probe_out0, probe_out1, ...
 */
public final class DebugProbesFile {

  /** The sample depth of a core that was given none. */
  public static final int DEFAULT_DEPTH = 1024;

  private static final Pattern CREATE_CORE = Pattern.compile("^\\s*create_debug_core\\s+(\\S+)\\s+(\\S+)");
  private static final Pattern CREATE_PORT = Pattern.compile("^\\s*create_debug_port\\s+(\\S+)\\s+(\\S+)");
  private static final Pattern DEPTH = Pattern.compile("(?i)^\\s*set_property\\s+C_DATA_DEPTH\\s+(\\d+)\\s+\\[get_debug_cores\\s+\\{?([^\\s\\]}]+)\\}?\\]");
  private static final Pattern WIDTH = Pattern.compile("(?i)^\\s*set_property\\s+port_width\\s+(\\d+)\\s+\\[get_debug_ports\\s+\\{?([^\\s\\]}]+)\\}?\\]");
  private static final Pattern CONNECT = Pattern.compile("^\\s*connect_debug_port\\s+(\\S+)\\s+\\[get_nets\\s+\\[list\\s+(.*)\\]\\]\\s*$");
  private static final Pattern MARK = Pattern.compile("(?i)^\\s*set_property\\s+MARK_DEBUG\\s+");

  /** A debug core as the probes file names it: its type, depth and probe ports in their order. */
  static final class Core {
    final String name;
    final String type;
    int depth = DEFAULT_DEPTH;
    final Map<String, Integer> widths = new LinkedHashMap<>();
    final Map<String, List<String>> nets = new LinkedHashMap<>();

    Core(String name, String type) {
      this.name = name;
      this.type = type;
    }
  }

  private DebugProbesFile() {
  }

  /** The type of the first probe port that a new core of the type has: probe_in for a VIO, else probe. */
  public static String firstProbe(String coreType) {
    return coreType.equalsIgnoreCase("vio") ? "probe_in" : "probe";
  }

  /** The name of a probe port of the type without its number: probe_in and probe_out as such, else probe. */
  public static String portPrefix(String portType) {
    return portType.equals("probe_in") || portType.equals("probe_out") ? portType : "probe";
  }

  /** Whether the constraint line is one of those that make debug cores or mark nets for debug. */
  public static boolean isDebugConstraint(String line) {
    return CREATE_CORE.matcher(line).find() || CREATE_PORT.matcher(line).find() || DEPTH.matcher(line).find()
        || WIDTH.matcher(line).find() || line.trim().startsWith("connect_debug_port") || MARK.matcher(line).find();
  }

  /** The name of a net in a constraint: braced when it has brackets. */
  private static String quoted(String name) {
    return name.matches("[A-Za-z0-9_/.]+") ? name : "{" + name + "}";
  }

  /** The XDC lines that make the design's debug cores and mark their nets for debug. */
  public static List<String> xdcLines(DbObject design) {
    List<String> lines = new ArrayList<>();
    for (DbObject net : markedNets(design)) {
      lines.add("set_property MARK_DEBUG true [get_nets " + quoted(net.getString("name")) + "]");
    }
    for (DbObject core : design.objects("debugCores")) {
      String name = core.getString("name");
      lines.add("create_debug_core " + name + " " + core.getString("type"));
      lines.add("set_property C_DATA_DEPTH " + depthOf(core) + " [get_debug_cores " + name + "]");
      List<DbObject> ports = core.objects("ports");
      for (DbObject port : ports) {
        // create_debug_core makes the first two ports (clk and the first probe)
        if (ports.indexOf(port) > 1) {
          lines.add("create_debug_port " + name + " " + port.getString("type"));
        }
        String portName = name + "/" + port.getString("name");
        lines.add("set_property port_width " + Math.max(1, port.getInt("width")) + " [get_debug_ports " + portName + "]");
        List<String> names = new ArrayList<>();
        for (DbObject net : port.objects("nets")) {
          names.add(quoted(net.getString("name")));
        }
        if (!names.isEmpty()) {
          lines.add("connect_debug_port " + portName + " [get_nets [list " + String.join(" ", names) + "]]");
        }
      }
    }
    return lines;
  }

  /** The nets of the design that are marked for debug (their MARK_DEBUG is true). */
  public static List<DbObject> markedNets(DbObject design) {
    List<DbObject> marked = new ArrayList<>();
    for (DbObject net : design.member("netlist").objects("nets")) {
      String value = net.getString(DbObject.key("property", "MARK_DEBUG")).trim().toLowerCase();
      if (value.equals("1") || value.equals("true")) {
        marked.add(net);
      }
    }
    return marked;
  }

  /** The sample depth of a debug core: its C_DATA_DEPTH, else the default. */
  public static int depthOf(DbObject core) {
    String depth = core.getString(DbObject.key("property", "C_DATA_DEPTH"));
    try {
      return depth.isEmpty() ? DEFAULT_DEPTH : Integer.parseInt(depth.trim());
    } catch (NumberFormatException e) {
      return DEFAULT_DEPTH;
    }
  }

  /**
   * Writes the probes file of the design's debug cores (of their probe ports that have nets).
   * Answers false, writing nothing, when the design has no such core.
   */
  public static boolean write(DbObject design, File file) throws IOException {
    Map<String, Core> cores = new LinkedHashMap<>();
    for (DbObject debugCore : design.objects("debugCores")) {
      Core core = new Core(debugCore.getString("name"), debugCore.getString("type"));
      core.depth = depthOf(debugCore);
      for (DbObject port : debugCore.objects("ports")) {
        List<String> names = new ArrayList<>();
        for (DbObject net : port.objects("nets")) {
          names.add(net.getString("name"));
        }
        core.widths.put(port.getString("name"), Math.max(1, port.getInt("width")));
        core.nets.put(port.getString("name"), names);
      }
      cores.put(core.name, core);
    }
    return write(cores, design.member("netlist").getString("name"), file);
  }

  /**
   * Writes the probes file of the debug cores that the constraint files make (see xdcLines).
   * Answers false, writing nothing, when they make no debug core with a connected probe.
   */
  public static boolean write(List<File> constraints, File file) throws IOException {
    Map<String, Core> cores = new LinkedHashMap<>();
    for (File constraint : constraints) {
      if (!constraint.isFile()) {
        continue;
      }
      for (String line : Files.readAllLines(constraint.toPath(), StandardCharsets.UTF_8)) {
        read(line, cores);
      }
    }
    return write(cores, file.getName().replaceFirst("\\.[^.]*$", ""), file);
  }

  /** Takes in what one constraint line says of the debug cores. */
  static void read(String line, Map<String, Core> cores) {
    Matcher m = CREATE_CORE.matcher(line);
    if (m.find()) {
      Core core = new Core(m.group(1), m.group(2));
      core.widths.put("clk", 1);
      core.widths.put(firstProbe(core.type) + "0", 1);
      cores.put(core.name, core);
      return;
    }
    m = CREATE_PORT.matcher(line);
    if (m.find() && cores.containsKey(m.group(1))) {
      Core core = cores.get(m.group(1));
      String prefix = portPrefix(m.group(2));
      int index = 0;
      while (core.widths.containsKey(prefix + index)) {
        index++;
      }
      core.widths.put(prefix + index, 1);
      return;
    }
    m = DEPTH.matcher(line);
    if (m.find() && cores.containsKey(m.group(2))) {
      cores.get(m.group(2)).depth = Integer.parseInt(m.group(1));
      return;
    }
    m = WIDTH.matcher(line);
    if (m.find()) {
      String[] port = m.group(2).split("/", 2);
      if (port.length == 2 && cores.containsKey(port[0])) {
        cores.get(port[0]).widths.put(port[1], Integer.parseInt(m.group(1)));
      }
      return;
    }
    m = CONNECT.matcher(line);
    if (m.find()) {
      String[] port = m.group(1).split("/", 2);
      if (port.length == 2 && cores.containsKey(port[0])) {
        List<String> names = new ArrayList<>();
        Matcher net = Pattern.compile("\\{([^}]*)\\}|(\\S+)").matcher(m.group(2));
        while (net.find()) {
          names.add(net.group(1) != null ? net.group(1) : net.group(2));
        }
        cores.get(port[0]).nets.put(port[1], names);
      }
    }
  }

  private static boolean write(Map<String, Core> cores, String design, File file) throws IOException {
    List<String> lines = new ArrayList<>();
    lines.add("# Debug probes of the design " + design + ": the debug cores and the probes on their ports, one a line.");
    boolean any = false;
    for (Core core : cores.values()) {
      List<String> probes = new ArrayList<>();
      for (Map.Entry<String, List<String>> port : core.nets.entrySet()) {
        if (port.getKey().startsWith("probe") && !port.getValue().isEmpty()) {
          probes.add("probe " + core.name + " " + port.getKey() + " " + core.widths.getOrDefault(port.getKey(), 1) + " "
              + String.join(",", port.getValue()));
        }
      }
      if (!probes.isEmpty()) {
        lines.add("core " + core.name + " " + core.type.toLowerCase() + " " + core.depth);
        lines.addAll(probes);
        any = true;
      }
    }
    if (!any) {
      return false;
    }
    File parent = file.getAbsoluteFile().getParentFile();
    if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
      throw new IOException("Cannot make the folder " + parent);
    }
    Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
    return true;
  }
}
