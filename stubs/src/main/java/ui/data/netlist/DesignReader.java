package ui.data.netlist;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the native design database: its reader of the design sources, as far as the stand-in
 * builds a netlist from them. Of Verilog it reads each module's header (its ports with their
 * directions and widths, in the ANSI or the older form), its wires and the modules it instantiates
 * with their named or ordered connections; of VHDL each entity's ports and each architecture's
 * signals and component or entity instances. Of the constraints (XDC) it reads the package pins that
 * set_property PACKAGE_PIN gives the ports. What a module does inside is not read.
 */
public final class DesignReader {

  /** A port of a module: its name, direction ("IN", "OUT", "INOUT") and width in bits. */
  public static final class PortDecl {
    public final String name;
    public final String direction;
    public final int width;

    PortDecl(String name, String direction, int width) {
      this.name = name;
      this.direction = direction;
      this.width = width;
    }
  }

  /**
   * An instance in a module: its name, the module it instantiates, its pins' nets by pin name, and
   * the line of its file where it is instantiated.
   */
  public static final class InstanceDecl {
    public final String name;
    public final String module;
    public final Map<String, String> connections = new LinkedHashMap<>();
    public int line;

    InstanceDecl(String name, String module) {
      this.name = name;
      this.module = module;
    }
  }

  /** A module (or entity) of the sources, with the line of its file where it is defined. */
  public static final class ModuleDecl {
    public final String name;
    public final File file;
    public int line;
    public final List<PortDecl> ports = new ArrayList<>();
    public final List<String> wires = new ArrayList<>();
    /** The width in bits of each wire (signal), as its declaration gives it. */
    public final Map<String, Integer> wireWidths = new LinkedHashMap<>();
    public final List<InstanceDecl> instances = new ArrayList<>();

    ModuleDecl(String name, File file) {
      this.name = name;
      this.file = file;
    }

    public PortDecl port(String name) {
      for (PortDecl port : ports) {
        if (port.name.equals(name)) {
          return port;
        }
      }
      return null;
    }
  }

  private static final Pattern VERILOG_MODULE = Pattern.compile(
      "\\bmodule\\s+(\\w+)\\s*(#\\s*\\((?:[^()]|\\([^()]*\\))*\\)\\s*)?(\\((.*?)\\))?\\s*;(.*?)\\bendmodule\\b",
      Pattern.DOTALL);
  private static final Pattern DIRECTION = Pattern.compile("\\b(input|output|inout)\\b");
  private static final Pattern RANGE = Pattern.compile("\\[\\s*([^:\\]]+?)\\s*:\\s*([^\\]]+?)\\s*\\]");
  private static final Pattern PARAMETER = Pattern.compile("\\b(?:parameter|localparam)\\b([^;]*)");
  private static final Pattern ASSIGNMENT = Pattern.compile("(\\w+)\\s*=\\s*([^,;()]+)");
  private static final Pattern DECLARATION = Pattern.compile(
      "\\b(input|output|inout|wire|reg|logic)\\b([^;]*);");
  private static final Pattern VERILOG_INSTANCE = Pattern.compile(
      "\\b(\\w+)\\s*(#\\s*\\((?:[^()]|\\([^()]*\\))*\\)\\s*)?(\\w+)\\s*\\(((?:[^()]|\\([^()]*\\))*)\\)\\s*;");
  private static final Pattern NAMED_CONNECTION = Pattern.compile("\\.(\\w+)\\s*\\(\\s*([^()]*?)\\s*\\)");
  private static final List<String> KEYWORDS = List.of("module", "input", "output", "inout", "wire", "reg", "logic",
      "assign", "always", "initial", "if", "else", "case", "for", "begin", "end", "function", "task", "parameter",
      "localparam", "generate", "genvar", "integer", "posedge", "negedge", "or", "and", "not", "return");

  private static final Pattern VHDL_ENTITY = Pattern.compile(
      "\\bentity\\s+(\\w+)\\s+is\\b(.*?)\\bend\\b", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
  private static final Pattern VHDL_PORTS = Pattern.compile("\\bport\\s*\\((.*)\\)\\s*;", Pattern.DOTALL
      | Pattern.CASE_INSENSITIVE);
  private static final Pattern VHDL_PORT = Pattern.compile(
      "([\\w\\s,]+):\\s*(in|out|inout|buffer)\\s+([^;]+)", Pattern.CASE_INSENSITIVE);
  private static final Pattern VHDL_VECTOR = Pattern.compile("\\(\\s*(\\d+)\\s+(downto|to)\\s+(\\d+)\\s*\\)",
      Pattern.CASE_INSENSITIVE);
  private static final Pattern VHDL_ARCHITECTURE = Pattern.compile(
      "\\barchitecture\\s+\\w+\\s+of\\s+(\\w+)\\s+is\\b(.*?)\\bbegin\\b(.*?)\\bend\\s+(architecture\\b|\\w+\\s*;)",
      Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
  private static final Pattern VHDL_SIGNAL = Pattern.compile("\\bsignal\\s+([\\w\\s,]+):", Pattern.CASE_INSENSITIVE);
  private static final Pattern VHDL_INSTANCE = Pattern.compile(
      "(\\w+)\\s*:\\s*(?:entity\\s+(?:\\w+\\.)?(\\w+)|component\\s+(\\w+)|(\\w+))\\s*(?:generic\\s+map\\s*\\((?:[^()]|\\([^()]*\\))*\\)\\s*)?port\\s+map\\s*\\(((?:[^()]|\\([^()]*\\))*)\\)",
      Pattern.CASE_INSENSITIVE);

  private static final Pattern PACKAGE_PIN = Pattern.compile(
      "set_property\\s+(?:-dict\\s+\\{[^}]*PACKAGE_PIN\\s+(\\w+)[^}]*\\}|PACKAGE_PIN\\s+(\\w+))\\s+\\[\\s*get_ports\\s+\\{?\\s*([\\w\\[\\]]+)\\s*\\}?\\s*\\]");

  private final Map<String, ModuleDecl> modules = new LinkedHashMap<>();

  private DesignReader() {
  }

  /** Reads the sources; a file that cannot be read is left out. */
  public static DesignReader read(List<File> sources) {
    DesignReader reader = new DesignReader();
    for (File file : sources) {
      String text;
      try {
        text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
      } catch (IOException e) {
        continue;
      }
      String name = file.getName().toLowerCase(Locale.ROOT);
      if (name.endsWith(".vhd") || name.endsWith(".vhdl")) {
        reader.readVhdl(file, stripVhdlComments(text));
      } else if (name.endsWith(".v") || name.endsWith(".sv") || name.endsWith(".vh")) {
        reader.readVerilog(file, stripVerilogComments(text));
      }
    }
    return reader;
  }

  /**
   * Reads the netlist that a checkpoint holds (see write_checkpoint): the top module of its first
   * line ("# design NAME of TOP") with its "port NAME DIRECTION WIDTH" lines, and a module of each
   * of its "cell PATH MODULE" lines holding the instance of the path's last name, in the module of
   * the cell above it (the top for a name without "/"). The modules have no file.
   */
  public static DesignReader checkpoint(List<String> lines) {
    DesignReader reader = new DesignReader();
    ModuleDecl top = new ModuleDecl(lines.get(0).replaceFirst(".* of\\s+", "").trim(), null);
    reader.modules.put(top.name, top);
    Map<String, String> moduleOf = new LinkedHashMap<>();
    for (String line : lines) {
      String[] words = line.trim().split("\\s+");
      if (words[0].equals("port") && words.length == 4 && words[3].matches("\\d+")) {
        top.ports.add(new PortDecl(words[1], words[2], Integer.parseInt(words[3])));
      } else if (words[0].equals("cell") && words.length == 3) {
        int slash = words[1].lastIndexOf('/');
        String parent = (slash < 0) ? top.name : moduleOf.getOrDefault(words[1].substring(0, slash), top.name);
        moduleOf.put(words[1], words[2]);
        reader.modules.computeIfAbsent(words[2], name -> new ModuleDecl(name, null));
        ModuleDecl holder = reader.modules.get(parent);
        String name = words[1].substring(slash + 1);
        if (holder.instances.stream().noneMatch(instance -> instance.name.equals(name))) {
          holder.instances.add(new InstanceDecl(name, words[2]));
        }
      }
    }
    return reader;
  }

  /** The module of the name, or null. */
  public ModuleDecl module(String name) {
    return modules.get(name);
  }

  public List<ModuleDecl> modules() {
    return new ArrayList<>(modules.values());
  }

  /** What synthesis says of the design under the top: its modules, instances and ports. */
  public List<String> report(String top) {
    List<String> lines = new ArrayList<>();
    ModuleDecl module = module(top);
    lines.add("Top module " + top + " (" + module.file.getName() + "): " + module.ports.size() + " ports, "
        + module.instances.size() + " instances.");
    for (InstanceDecl instance : module.instances) {
      lines.add("Instance " + instance.name + " of " + instance.module
          + ((module(instance.module) == null) ? " (black box)" : "") + ".");
    }
    return lines;
  }

  //======================================================================
  // Verilog
  //======================================================================
  private void readVerilog(File file, String text) {
    Matcher matcher = VERILOG_MODULE.matcher(text);
    while (matcher.find()) {
      ModuleDecl module = new ModuleDecl(matcher.group(1), file);
      module.line = lineAt(text, matcher.start());
      String header = matcher.group(4) == null ? "" : matcher.group(4);
      String body = matcher.group(5);
      Map<String, String> parameters = parametersOf((matcher.group(2) == null ? "" : matcher.group(2)) + ";" + body);
      if (DIRECTION.matcher(header).find()) {
        readAnsiPorts(module, header, parameters);
      }
      Matcher declaration = DECLARATION.matcher(body);
      while (declaration.find()) {
        String kind = declaration.group(1);
        int width = widthOf(declaration.group(2), parameters);
        for (String name : namesOf(declaration.group(2))) {
          if (kind.equals("input") || kind.equals("output") || kind.equals("inout")) {
            if (module.port(name) == null) {
              module.ports.add(new PortDecl(name, kind.toUpperCase(Locale.ROOT).replace("PUT", ""), width));
            }
          } else if (module.port(name) == null && !module.wires.contains(name)) {
            module.wires.add(name);
            module.wireWidths.put(name, width);
          }
        }
      }
      // The older form names the ports in the header and declares them in the body: keep the header's order.
      List<String> order = new ArrayList<>();
      for (String name : header.split(",")) {
        order.add(name.trim());
      }
      module.ports.sort((a, b) -> Integer.compare(indexIn(order, a.name), indexIn(order, b.name)));
      Matcher instance = VERILOG_INSTANCE.matcher(body);
      while (instance.find()) {
        String type = instance.group(1);
        if (KEYWORDS.contains(type) || KEYWORDS.contains(instance.group(3))) {
          continue;
        }
        InstanceDecl declared = new InstanceDecl(instance.group(3), type);
        declared.line = lineAt(text, matcher.start(5) + instance.start());
        String connections = instance.group(4);
        Matcher named = NAMED_CONNECTION.matcher(connections);
        boolean anyNamed = false;
        while (named.find()) {
          anyNamed = true;
          declared.connections.put(named.group(1), named.group(2).trim());
        }
        if (!anyNamed && !connections.isBlank()) {
          int position = 0;
          for (String net : connections.split(",")) {
            declared.connections.put("#" + (position++), net.trim());
          }
        }
        module.instances.add(declared);
      }
      modules.put(module.name, module);
    }
    // Ordered connections take the names of the ports of the instantiated module, once all are read.
    for (ModuleDecl module : modules.values()) {
      for (InstanceDecl instance : module.instances) {
        ModuleDecl master = modules.get(instance.module);
        if (master == null || !instance.connections.containsKey("#0")) {
          continue;
        }
        Map<String, String> byName = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : instance.connections.entrySet()) {
          int position = Integer.parseInt(entry.getKey().substring(1));
          byName.put(position < master.ports.size() ? master.ports.get(position).name : entry.getKey(), entry.getValue());
        }
        instance.connections.clear();
        instance.connections.putAll(byName);
      }
    }
  }

  /** The line (from 1) of the text at the offset. */
  private static int lineAt(String text, int offset) {
    int line = 1;
    for (int i = 0; i < offset; i++) {
      if (text.charAt(i) == '\n') {
        line++;
      }
    }
    return line;
  }

  private static int indexIn(List<String> order, String name) {
    int index = order.indexOf(name);
    return (index < 0) ? Integer.MAX_VALUE : index;
  }

  private static void readAnsiPorts(ModuleDecl module, String header, Map<String, String> parameters) {
    String direction = "IN";
    int width = 1;
    for (String part : header.split(",")) {
      Matcher dir = DIRECTION.matcher(part);
      if (dir.find()) {
        direction = dir.group(1).toUpperCase(Locale.ROOT).replace("PUT", "");
        width = widthOf(part, parameters);
      }
      List<String> names = namesOf(part);
      if (!names.isEmpty()) {
        module.ports.add(new PortDecl(names.get(names.size() - 1), direction, width));
      }
    }
  }

  /** The width of a declaration's range [msb:lsb]; 1 without one, or when a bound is no number or known parameter. */
  private static int widthOf(String declaration, Map<String, String> parameters) {
    Matcher range = RANGE.matcher(declaration);
    try {
      return range.find() ? Math.abs(bound(range.group(1), parameters) - bound(range.group(2), parameters)) + 1 : 1;
    } catch (NumberFormatException e) {
      return 1;
    }
  }

  /** The parameters (and local parameters) that a module's header and body declare, by name, with their values. */
  private static Map<String, String> parametersOf(String text) {
    Map<String, String> parameters = new LinkedHashMap<>();
    Matcher declaration = PARAMETER.matcher(text);
    while (declaration.find()) {
      Matcher assignment = ASSIGNMENT.matcher(declaration.group(1));
      while (assignment.find()) {
        parameters.put(assignment.group(1), assignment.group(2).trim());
      }
    }
    return parameters;
  }

  /** A bound of a range: a number, a parameter, or a sum of them (WIDTH-1). */
  private static int bound(String text, Map<String, String> parameters) {
    String expression = text.replace(" ", "");
    for (Map.Entry<String, String> parameter : parameters.entrySet()) {
      expression = expression.replaceAll("\\b" + Pattern.quote(parameter.getKey()) + "\\b", parameter.getValue().replace(" ", ""));
    }
    int total = 0;
    for (String term : expression.replace("-", "+-").split("\\+")) {
      if (!term.isEmpty()) {
        total += Integer.parseInt(term);
      }
    }
    return total;
  }

  /** The names that a declaration lists, without its kind, type and range. */
  private static List<String> namesOf(String declaration) {
    List<String> names = new ArrayList<>();
    String plain = RANGE.matcher(declaration.replaceAll("=.*", "")).replaceAll(" ");
    for (String part : plain.split(",")) {
      String[] words = part.trim().split("\\s+");
      String last = words[words.length - 1];
      if (last.matches("[A-Za-z_]\\w*") && !KEYWORDS.contains(last) && !last.equals("signed")) {
        names.add(last);
      }
    }
    return names;
  }

  /** The text without its comments; a comment over several lines leaves its line breaks, so lines keep their numbers. */
  public static String stripVerilogComments(String text) {
    return Pattern.compile("(?s)/\\*.*?\\*/").matcher(text).replaceAll(comment -> comment.group().replaceAll("[^\n]", " "))
        .replaceAll("//[^\n]*", "");
  }

  //======================================================================
  // VHDL
  //======================================================================
  private void readVhdl(File file, String text) {
    Matcher entity = VHDL_ENTITY.matcher(text);
    while (entity.find()) {
      ModuleDecl module = new ModuleDecl(entity.group(1), file);
      module.line = lineAt(text, entity.start());
      Matcher ports = VHDL_PORTS.matcher(entity.group(2));
      if (ports.find()) {
        for (String declaration : ports.group(1).split(";")) {
          Matcher port = VHDL_PORT.matcher(declaration);
          if (port.find()) {
            Matcher vector = VHDL_VECTOR.matcher(port.group(3));
            int width = vector.find()
                ? Math.abs(Integer.parseInt(vector.group(1)) - Integer.parseInt(vector.group(3))) + 1 : 1;
            String direction = port.group(2).toUpperCase(Locale.ROOT).replace("BUFFER", "OUT");
            for (String name : port.group(1).split(",")) {
              module.ports.add(new PortDecl(name.trim(), direction, width));
            }
          }
        }
      }
      modules.put(module.name, module);
    }
    Matcher architecture = VHDL_ARCHITECTURE.matcher(text);
    while (architecture.find()) {
      ModuleDecl module = modules.get(architecture.group(1));
      if (module == null) {
        continue;
      }
      Matcher signal = VHDL_SIGNAL.matcher(architecture.group(2));
      while (signal.find()) {
        int end = architecture.group(2).indexOf(';', signal.end());
        Matcher vector = VHDL_VECTOR.matcher(architecture.group(2).substring(signal.end(), end < 0 ? architecture.group(2).length() : end));
        int width = vector.find() ? Math.abs(Integer.parseInt(vector.group(1)) - Integer.parseInt(vector.group(3))) + 1 : 1;
        for (String name : signal.group(1).split(",")) {
          module.wires.add(name.trim());
          module.wireWidths.put(name.trim(), width);
        }
      }
      Matcher instance = VHDL_INSTANCE.matcher(architecture.group(3));
      while (instance.find()) {
        String type = instance.group(2) != null ? instance.group(2)
            : instance.group(3) != null ? instance.group(3) : instance.group(4);
        InstanceDecl declared = new InstanceDecl(instance.group(1), type);
        declared.line = lineAt(text, architecture.start(3) + instance.start());
        for (String association : instance.group(5).split(",")) {
          String[] sides = association.split("=>");
          if (sides.length == 2) {
            declared.connections.put(sides[0].trim(), sides[1].trim());
          }
        }
        module.instances.add(declared);
      }
    }
  }

  public static String stripVhdlComments(String text) {
    return text.replaceAll("--[^\n]*", "");
  }

  //======================================================================
  // Constraints
  //======================================================================
  /** The package pins of the ports that the constraint files place: pairs of port and pin. */
  public static List<String[]> packagePins(List<File> constraints) {
    Map<String, String> pins = new LinkedHashMap<>();
    for (File file : constraints) {
      try {
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
          String command = line.replaceAll("#.*", "").trim();
          Matcher matcher = PACKAGE_PIN.matcher(command);
          if (matcher.find()) {
            pins.put(matcher.group(3), matcher.group(1) != null ? matcher.group(1) : matcher.group(2));
          }
        }
      } catch (IOException e) {
        // a constraint file that cannot be read places nothing
      }
    }
    List<String[]> placed = new ArrayList<>();
    for (Map.Entry<String, String> entry : pins.entrySet()) {
      placed.add(new String[] {entry.getKey(), entry.getValue()});
    }
    return placed;
  }
}
