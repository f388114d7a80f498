package ui.data.blockdesign;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import ui.data.containers.DbObject;
import ui.data.containers.JavaSide;
import ui.data.coregen.ipmgri;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the block designs of the IP integrator. A block design
 * is a database object (kind "Design", the diagram that the program opens) whose root block
 * ("RSBHierBlock") holds the design of the top ("RSBDesign"): its cells ("RSBBlock", an IP of the
 * catalog with the ports ("RSBBlockPort") and bus interfaces ("RSBBlockInterface") that the core's
 * data file gives it), its external ports ("RSBExtPort"), its nets ("RSBNet", each end an
 * "RSBPortVec" at a port) and its interface connections ("RSBInterfaceConnection"). The address
 * spaces of the masters ("AddrSpace") map the address blocks of the slaves ("RSBAddrBlock") that
 * they reach through interface connections, each by an address segment ("RSBAddrSegment"). The
 * objects hold the values that the program's wrappers read (see ui.data.prefs.rsbi and the
 * wrappers of ui.data.addr): "name", "fullName" (the path of the object in the design), "parent".
 * <p>
 * What the user does is kept here and written to the design's .bd file (JSON) when it is saved; a
 * design that is opened again is made anew from that file. Validation checks what the design
 * lacks (clock pins without a clock, address blocks that no segment maps); the Tcl script and the
 * HDL of a design are written from what it holds.
 */
public final class BlockDesigns {

  public static final String DESIGN = "Design";
  public static final String ROOT = "RSBHierBlock";
  public static final String CONTAINER = "RSBDesign";
  public static final String CELL = "RSBBlock";
  public static final String PIN = "RSBBlockPort";
  public static final String PORT = "RSBExtPort";
  public static final String INTERFACE_PIN = "RSBBlockInterface";
  public static final String INTERFACE_PORT = "RSBExtInterface";
  public static final String NET = "RSBNet";
  public static final String INTERFACE_NET = "RSBInterfaceConnection";
  public static final String PORT_END = "RSBPortVec";
  public static final String ADDRESS_SPACE = "AddrSpace";
  public static final String ADDRESS_BLOCK = "RSBAddrBlock";
  public static final String ADDRESS_SEGMENT = "RSBAddrSegment";

  /** The events of the database (ConfigEventType's codes). */
  public static final int RSB_ADD_OBJECT = 1108;
  public static final int RSB_CLOSE_DIAGRAM = 1111;
  public static final int RSB_CONNECTION_CHANGE = 1112;
  public static final int RSB_INSERT_ADDRNETWORK = 1114;
  public static final int RSB_OPEN_DIAGRAM = 1115;
  public static final int RSB_PROPERTY_CHANGE = 1117;
  public static final int RSB_REMOVE_ADDRNETWORK = 1118;
  public static final int RSB_REMOVE_OBJECT = 1119;

  /** Where the address segments of the peripherals are placed first in an address space. */
  private static final BigInteger PERIPHERAL_BASE = BigInteger.valueOf(0x40000000L);

  private static final List<DbObject> open = new CopyOnWriteArrayList<>();
  private static DbObject current;

  private BlockDesigns() {
  }

  //======================================================================
  // The open designs
  //======================================================================
  /** The block designs that are open, in the order they were opened. */
  public static List<DbObject> openDesigns() {
    return new ArrayList<>(open);
  }

  /** The current block design (the one that the block design commands work on), or null. */
  public static DbObject current() {
    return (current != null && open.contains(current)) ? current : null;
  }

  public static void setCurrent(DbObject design) {
    current = design;
  }

  /** The open design of the file, or null. */
  public static DbObject findOpen(File file) {
    for (DbObject design : open) {
      if (file.getAbsoluteFile().equals(new File(design.getString("file")).getAbsoluteFile())) {
        return design;
      }
    }
    return null;
  }

  /** The open design of the name, or null. */
  public static DbObject findOpen(String name) {
    for (DbObject design : open) {
      if (design.getString("name").equals(name)) {
        return design;
      }
    }
    return null;
  }

  //======================================================================
  // Designs
  //======================================================================
  /**
   * A new, empty block design NAME kept in FILE, a design of the file set (whose engine manager
   * lists it); it is open and current. The program hears of it when opened() is called.
   */
  public static DbObject newDesign(String name, File file, DbObject fileSet) {
    DbObject design = DbObject.create(DESIGN);
    design.set("name", name);
    design.set("contextName", name);
    design.set("file", file.getAbsolutePath());
    design.set("fileSet", fileSet == null ? 0L : fileSet.handle());
    DbObject root = DbObject.create(ROOT, design);
    root.set("name", name);
    root.set("fullName", "/");
    root.set("blockDesignItem", true);
    DbObject top = DbObject.create(CONTAINER, root);
    top.set("name", name);
    top.set("fullName", "/");
    top.set("parent", root.handle());
    top.set("diagram", design.handle());
    root.set("design", top.handle());
    root.set("diagram", design.handle());
    design.set("rootContainer", root.handle());
    design.set("rootCell", root.handle());
    design.set("top", top.handle());
    open.add(design);
    current = design;
    if (fileSet != null) {
      DbObject manager = engineManager(fileSet);
      manager.list("diagrams").add(design.handle());
      manager.set("currentDesign", design.handle());
    }
    return design;
  }

  /**
   * The engine manager of the block designs of the file set's project: the member "IEngineMgr" of
   * the manager of the project's sources (see rsbenginei.HRSBMgr_getMgrForFileMgr).
   */
  public static DbObject engineManager(DbObject fileSet) {
    DbObject fileManager = fileSet.owner();
    DbObject sources = DbObject.of(fileManager == null ? 0 : fileManager.memberHandle("rsbEngineMgr"));
    return DbObject.of(sources.memberHandle("IEngineMgr"));
  }

  /** Tells the program that the design opened: RSB_OPEN_DIAGRAM about the design, with its file set. */
  public static void opened(DbObject design) {
    JavaSide.fire(RSB_OPEN_DIAGRAM, design.handle(), true, design.handle(), design.getLong("fileSet"));
  }

  /**
   * Closes the design: the program hears of it (RSB_CLOSE_DIAGRAM before and after), then its
   * objects are gone and it is no longer open.
   */
  public static void close(DbObject design) {
    JavaSide.fire(RSB_CLOSE_DIAGRAM, design.handle(), false, design.handle(), design.handle());
    design.set("closed", true);
    open.remove(design);
    if (current == design) {
      current = open.isEmpty() ? null : open.get(open.size() - 1);
    }
    long fileSet = design.getLong("fileSet");
    if (DbObject.isObject(fileSet)) {
      DbObject manager = engineManager(DbObject.of(fileSet));
      manager.list("diagrams").remove((Object) design.handle());
      manager.set("currentDesign", current == null ? 0L : current.handle());
    }
    JavaSide.fire(RSB_CLOSE_DIAGRAM, design.handle(), true, design.handle(), design.handle());
  }

  /** The design of the top of the block design: what its cells, ports and nets are held in. */
  public static DbObject top(DbObject design) {
    return DbObject.of(design.getLong("top"));
  }

  /** The block design that an object of it belongs to. */
  public static DbObject designOf(DbObject object) {
    DbObject at = object;
    while (at != null && !at.kind().equals(DESIGN)) {
      at = at.owner();
    }
    return at;
  }

  /** The design was changed: it is no longer saved nor validated. */
  public static void changed(DbObject design) {
    design.set("modified", true);
    design.set("validated", false);
  }

  //======================================================================
  // Cells
  //======================================================================
  /**
   * A new cell NAME of the catalog's core VLNV in the design: its ports, bus interfaces, address
   * blocks and address spaces as the core's data file lists them ("ports", "interfaces"), its
   * parameters (CONFIG.name) at their defaults.
   */
  public static DbObject addCell(DbObject design, String vlnv, String name) {
    DbObject core = ipmgri.findCore(vlnv);
    if (core == null) {
      throw new IllegalArgumentException("the IP catalog has no IP '" + vlnv + "'");
    }
    checkName(name);
    DbObject top = top(design);
    if (find(design, "/" + name) != null) {
      throw new IllegalArgumentException("the block design has an object named '/" + name + "' already");
    }
    DbObject cell = DbObject.create(CELL, top);
    cell.set("name", name);
    cell.set("fullName", "/" + name);
    cell.set("parent", top.handle());
    cell.set("VLNVasString", core.getString("vlnvText"));
    cell.set("componentName", core.getString("displayName"));
    cell.set("configGui", true);
    cell.set("blockDesignItem", true);
    JsonNode spec = readSpec(core);
    Map<String, String> parameters = new LinkedHashMap<>();
    for (JsonNode parameter : spec.path("params")) {
      parameters.put(parameter.path("name").asText(), parameter.path("default").asText());
    }
    parameters.put(spec.path("instanceNameParam").asText("Component_Name"), name);
    for (Map.Entry<String, String> parameter : parameters.entrySet()) {
      cell.member("properties").set("CONFIG." + parameter.getKey(), parameter.getValue());
    }
    for (JsonNode definition : spec.path("interfaces")) {
      addInterface(cell, definition);
    }
    for (JsonNode definition : spec.path("ports")) {
      String enablement = definition.path("properties").path("ENABLEMENT").asText("");
      if (!enablement.isEmpty() && !Boolean.parseBoolean(parameters.getOrDefault(enablement, "true"))) {
        continue;
      }
      DbObject pin = DbObject.create(PIN, cell);
      pin.set("name", definition.path("name").asText());
      pin.set("fullName", cell.getString("fullName") + "/" + pin.getString("name"));
      pin.set("parent", cell.handle());
      pin.set("direction", direction(definition.path("direction").asText("in")));
      pin.set("type", portType(definition.path("type").asText("")));
      pin.set("blockDesignItem", true);
      int width = width(definition.path("properties").path("WIDTH").asText(""), parameters);
      if (width > 1) {
        pin.set("fromIndex", String.valueOf(width - 1));
        pin.set("toIndex", "0");
      }
      String interfaceName = definition.path("interface").asText("");
      DbObject bundle = interfaceName.isEmpty() ? null : cell.find("blkBif", interfaceName);
      if (bundle != null) {
        pin.set("interface", bundle.handle());
        bundle.list("ports").add(pin.handle());
      }
      cell.addObject("blkPort", pin);
    }
    top.addObject("blk", cell);
    changed(design);
    refreshAddressing(design);
    fire(design, RSB_ADD_OBJECT, cell);
    return cell;
  }

  private static void addInterface(DbObject cell, JsonNode definition) {
    DbObject bundle = DbObject.create(INTERFACE_PIN, cell);
    bundle.set("name", definition.path("name").asText());
    bundle.set("fullName", cell.getString("fullName") + "/" + bundle.getString("name"));
    bundle.set("parent", cell.handle());
    String mode = definition.path("mode").asText("slave").toLowerCase(Locale.ROOT);
    bundle.set("modeName", mode);
    bundle.set("mode", (long) DbObject.constant("RSBCoTypes_" + mode.toUpperCase(Locale.ROOT)));
    bundle.set("vlnv", definition.path("vlnv").asText(""));
    bundle.set("blockDesignItem", true);
    JsonNode map = definition.path("memoryMap");
    if (!map.isMissingNode()) {
      DbObject block = DbObject.create(ADDRESS_BLOCK, bundle);
      block.set("name", map.path("block").asText("Reg"));
      block.set("fullName", bundle.getString("fullName") + "/" + block.getString("name"));
      block.set("range", parseSize(map.path("range").asText("64K")));
      block.set("bif", bundle.handle());
      block.set("owner", cell.handle());
      bundle.set("addrBlock", block.handle());
    }
    JsonNode space = definition.path("addressSpace");
    if (!space.isMissingNode()) {
      DbObject addressSpace = DbObject.create(ADDRESS_SPACE, cell);
      addressSpace.set("name", space.path("name").asText("Data"));
      addressSpace.set("fullName", cell.getString("fullName") + "/" + addressSpace.getString("name"));
      BigInteger range = parseSize(space.path("range").asText("4G"));
      addressSpace.set("range", range);
      addressSpace.set("rangeText", sizeText(range));
      addressSpace.set("defaultRangeText", sizeText(range));
      addressSpace.set("addressBits", (long) range.subtract(BigInteger.ONE).bitLength());
      addressSpace.set("owner", cell.handle());
      addressSpace.set("bif", bundle.handle());
      addressSpace.set("enabled", true);
      bundle.set("addrSpace", addressSpace.handle());
      cell.addObject("addrSpace", addressSpace);
    }
    cell.addObject("blkBif", bundle);
  }

  /** The data file of the core's customizer (its ports and interfaces), read as JSON; empty when it has none. */
  static JsonNode readSpec(DbObject core) {
    String path = core.getString("customizer");
    File file = path.isEmpty() ? null : new File(path);
    if (file != null && !file.isAbsolute() && DeviceData.dataFile(path) != null) {
      file = DeviceData.dataFile(path);
    }
    if (file == null || !file.isFile()) {
      return new ObjectMapper().createObjectNode();
    }
    try {
      return new ObjectMapper().readTree(file);
    } catch (IOException e) {
      throw new IllegalArgumentException("the data file of IP '" + core.getString("vlnvText") + "' cannot be read: " + e.getMessage());
    }
  }

  private static String direction(String text) {
    switch (text.toLowerCase(Locale.ROOT)) {
      case "out":
      case "o":
      case "output":
        return "OUTPUT";
      case "inout":
      case "io":
        return "INOUT";
      default:
        return "INPUT";
    }
  }

  private static String portType(String text) {
    switch (text.toLowerCase(Locale.ROOT)) {
      case "clock":
      case "clk":
        return "CLK";
      case "reset":
      case "rst":
        return "RESET";
      case "interrupt":
      case "intr":
        return "INTERRUPT";
      case "ce":
        return "CE";
      case "data":
        return "DATA";
      default:
        return "UNDEF";
    }
  }

  /** The width of a port: the number, or the value of the parameter that it names; 1 when unknown. */
  private static int width(String text, Map<String, String> parameters) {
    String value = parameters.getOrDefault(text, text);
    try {
      return Integer.parseInt(value.trim());
    } catch (NumberFormatException e) {
      return 1;
    }
  }

  /** A name of an object of a block design: a letter, then letters, digits and '_'. */
  public static void checkName(String name) {
    if (name == null || !name.matches("[A-Za-z][A-Za-z0-9_]*")) {
      throw new IllegalArgumentException("'" + name + "' is not a valid name: a letter, then letters, digits and '_'");
    }
  }

  /** The first name of the base and a number ("axi_gpio_0", "axi_gpio_1", ...) that the design does not use. */
  public static String uniqueName(DbObject design, String base) {
    for (int i = 0;; i++) {
      String name = base + "_" + i;
      if (find(design, "/" + name) == null) {
        return name;
      }
    }
  }

  //======================================================================
  // Ports
  //======================================================================
  /** A new external port NAME of the design (DIRECTION INPUT, OUTPUT or INOUT, TYPE a PortType's name). */
  public static DbObject addPort(DbObject design, String name, String direction, String type, int from, int to) {
    checkName(name);
    if (find(design, "/" + name) != null) {
      throw new IllegalArgumentException("the block design has an object named '/" + name + "' already");
    }
    DbObject top = top(design);
    DbObject port = DbObject.create(PORT, top);
    port.set("name", name);
    port.set("fullName", "/" + name);
    port.set("parent", top.handle());
    port.set("direction", direction(direction));
    port.set("type", type == null ? "UNDEF" : type.toUpperCase(Locale.ROOT));
    port.set("blockDesignItem", true);
    if (from >= 0 && to >= 0 && from != to) {
      port.set("fromIndex", String.valueOf(from));
      port.set("toIndex", String.valueOf(to));
    }
    top.addObject("extPort", port);
    changed(design);
    fire(design, RSB_ADD_OBJECT, port);
    return port;
  }

  /**
   * Makes the pin external: a new port of the design of the pin's direction, type and width (named
   * after the pin, with "_0", "_1", ... until the name is free), on a new net with the pin.
   */
  public static DbObject makeExternal(DbObject design, DbObject pin, String portName) {
    if (!pin.kind().equals(PIN)) {
      throw new IllegalArgumentException("'" + pin.getString("fullName") + "' is not a pin of a cell");
    }
    if (DbObject.isObject(pin.getLong("net"))) {
      throw new IllegalArgumentException("the pin '" + pin.getString("fullName") + "' is connected already");
    }
    String name = (portName == null || portName.isEmpty()) ? uniqueName(design, pin.getString("name")) : portName;
    int from = pin.getString("fromIndex").isEmpty() ? -1 : Integer.parseInt(pin.getString("fromIndex"));
    int to = pin.getString("toIndex").isEmpty() ? -1 : Integer.parseInt(pin.getString("toIndex"));
    DbObject port = addPort(design, name, pin.getString("direction"), pin.getString("type"), from, to);
    connect(design, name + "_1", List.of(port, pin));
    return port;
  }

  //======================================================================
  // Board connections
  //======================================================================
  /**
   * Connects the interface of the project's board (a bus interface of boardi's board, with its
   * "name", "direction" and "type") to a pin of a cell, or to the cell's first pin that fits it: a
   * pin outside the cell's bus interfaces, not connected yet, of the interface's direction and type
   * where it gives them. The pin is made external on a new port named after the board interface,
   * which records it ("boardInterface").
   */
  public static DbObject connectBoard(DbObject design, DbObject boardInterface, DbObject target) {
    String name = boardInterface.getString("name");
    if (boardPort(design, name) != null) {
      throw new IllegalArgumentException("the board interface '" + name + "' is connected already");
    }
    DbObject pin = target.kind().equals(CELL) ? boardPin(target, boardInterface) : target;
    if (pin == null) {
      throw new IllegalArgumentException("the cell '" + target.getString("fullName") + "' has no free pin for the board interface '" + name + "'");
    }
    DbObject port = makeExternal(design, pin, name);
    port.set("boardInterface", name);
    return port;
  }

  /** The port of the design that connects the board interface of the name, or null. */
  public static DbObject boardPort(DbObject design, String name) {
    for (DbObject port : ports(design)) {
      if (port.getString("boardInterface").equals(name)) {
        return port;
      }
    }
    return null;
  }

  /** The cell's first free pin outside its bus interfaces of the board interface's direction and type, or null. */
  private static DbObject boardPin(DbObject cell, DbObject boardInterface) {
    String wantedDirection = boardInterface.getString("direction");
    String wantedType = boardInterface.getString("type");
    for (DbObject pin : cell.objects("blkPort")) {
      if (DbObject.isObject(pin.getLong("interface")) || DbObject.isObject(pin.getLong("net"))) {
        continue;
      }
      boolean direction = wantedDirection.isEmpty() || direction(wantedDirection).equals(pin.getString("direction"));
      String type = wantedType.isEmpty() ? "" : portType(wantedType);
      boolean typed = type.isEmpty() || type.equals(pin.getString("type")) || (type.equals("DATA") && pin.getString("type").equals("UNDEF"));
      if (direction && typed) {
        return pin;
      }
    }
    return null;
  }

  //======================================================================
  // Connection automation
  //======================================================================
  /** The connection automation rules: a clock or reset input to the design's source, an interface to a free partner. */
  public static final String CLOCK_RULE = "example.org:bd_rule:clock";
  public static final String RESET_RULE = "example.org:bd_rule:reset";
  public static final String INTERFACE_RULE = "example.org:bd_rule:interface";

  /**
   * The connection automation rule that applies to the pin or interface of a cell now, or null: an
   * unconnected clock or reset input goes to the design's input port of its type (a new one made
   * external from the pin when there is none); an unconnected interface goes to a free interface of
   * the other mode on the same bus of another cell. For a cell, the block rule of its core that
   * applies (see blockRule). The object's list "automationRules" holds the rule (kind "connection"
   * or "block", id, title, description), as the automation engine reads it.
   */
  public static DbObject automationRule(DbObject pin) {
    String id = null;
    String description = null;
    String kind = "connection";
    String type = pin.getString("type");
    JsonNode blockRule = pin.kind().equals(CELL) ? blockRule(pin) : null;
    if (blockRule != null) {
      id = blockRule.path("id").asText();
      description = blockRule.path("description").asText();
      kind = "block";
    } else if (pin.kind().equals(PIN) && pin.getString("direction").equals("INPUT") && !DbObject.isObject(pin.getLong("net"))
        && (type.equals("CLK") || type.equals("RESET"))) {
      id = type.equals("CLK") ? CLOCK_RULE : RESET_RULE;
      DbObject source = sourceOf(pin);
      description = "Connects " + pin.getString("fullName") + " to " + (source == null ? "a new port of the design" : source.getString("fullName"));
    } else if (pin.kind().equals(INTERFACE_PIN) && !DbObject.isObject(pin.getLong("bus")) && partnerOf(pin) != null) {
      id = INTERFACE_RULE;
      description = "Connects " + pin.getString("fullName") + " to " + partnerOf(pin).getString("fullName");
    }
    List<Object> rules = pin.list("automationRules");
    rules.clear();
    if (id == null) {
      return null;
    }
    DbObject rule = DbObject.create("AutomationRule", pin);
    rule.set("kind", kind);
    rule.set("id", id);
    rule.set("title", id);
    rule.set("description", description);
    rules.add(rule.handle());
    return rule;
  }

  /**
   * The block automation rule of the cell's core that applies to the cell now, or null: the first
   * of its spec's "blockRules" (each an "id", a "description" and "external", the names of the
   * cell's pins that it makes external ports of the design) that names a pin not connected yet.
   */
  private static JsonNode blockRule(DbObject cell) {
    DbObject core = ipmgri.findCore(cell.getString("VLNVasString"));
    if (core != null) {
      for (JsonNode rule : readSpec(core).path("blockRules")) {
        if (!freePins(cell, rule).isEmpty()) {
          return rule;
        }
      }
    }
    return null;
  }

  /** The pins of the cell that the block rule makes external and that are not connected yet. */
  private static List<DbObject> freePins(DbObject cell, JsonNode rule) {
    List<DbObject> pins = new ArrayList<>();
    for (JsonNode name : rule.path("external")) {
      DbObject pin = cell.find("blkPort", name.asText());
      if (pin != null && !DbObject.isObject(pin.getLong("net"))) {
        pins.add(pin);
      }
    }
    return pins;
  }

  /** The design's input port of the pin's type (clock, reset), or null. */
  private static DbObject sourceOf(DbObject pin) {
    for (DbObject port : ports(designOf(pin))) {
      if (port.getString("type").equals(pin.getString("type")) && port.getString("direction").equals("INPUT")) {
        return port;
      }
    }
    return null;
  }

  /** A free interface of the other mode on the same bus, of another cell, or null. */
  private static DbObject partnerOf(DbObject bundle) {
    for (DbObject other : interfacePins(designOf(bundle))) {
      if (other.getLong("parent") != bundle.getLong("parent") && !DbObject.isObject(other.getLong("bus"))
          && !other.getString("modeName").equals(bundle.getString("modeName")) && other.getString("vlnv").equals(bundle.getString("vlnv"))) {
        return other;
      }
    }
    return null;
  }

  /** Runs the rule of the id on the pin, interface or cell (see automationRule); refuses a rule that does not apply. */
  public static void applyAutomation(DbObject design, String id, DbObject pin) {
    DbObject rule = automationRule(pin);
    if (rule == null || !rule.getString("id").equals(id)) {
      throw new IllegalArgumentException("the rule '" + id + "' does not apply to '" + pin.getString("fullName") + "'");
    }
    if (rule.getString("kind").equals("block")) {
      for (DbObject free : freePins(pin, blockRule(pin))) {
        makeExternal(design, free, null);
      }
    } else if (id.equals(INTERFACE_RULE)) {
      connectInterfaces(design, "", pin, partnerOf(pin));
    } else if (sourceOf(pin) == null) {
      makeExternal(design, pin, null);
    } else {
      connect(design, "", List.of(sourceOf(pin), pin));
    }
    pin.list("automationRules").clear();
  }

  //======================================================================
  // Nets
  //======================================================================
  /**
   * Connects the ports and pins on one net: the net that one of them is on already (the others
   * join it), else a new net NAME (made from the first end's name when empty). An end drives the
   * net when it is an output of a cell or an input port of the design; a net has one driver.
   */
  public static DbObject connect(DbObject design, String name, List<DbObject> ends) {
    if (ends.size() < 2 && ends.stream().noneMatch(end -> DbObject.isObject(end.getLong("net")))) {
      throw new IllegalArgumentException("a net connects two objects at least");
    }
    DbObject net = null;
    for (DbObject end : ends) {
      if (!end.kind().equals(PIN) && !end.kind().equals(PORT)) {
        throw new IllegalArgumentException("'" + end.getString("fullName") + "' is no pin or port");
      }
      if (DbObject.isObject(end.getLong("net"))) {
        DbObject on = DbObject.of(end.getLong("net"));
        if (net != null && net != on) {
          throw new IllegalArgumentException("'" + end.getString("fullName") + "' is on the net '" + on.getString("fullName")
              + "' already, another than '" + net.getString("fullName") + "'");
        }
        net = on;
      }
    }
    int drivers = (net != null && DbObject.isObject(net.getLong("srcPortVec"))) ? 1 : 0;
    for (DbObject end : ends) {
      if (!DbObject.isObject(end.getLong("net")) && drives(end)) {
        drivers++;
      }
    }
    if (drivers > 1) {
      throw new IllegalArgumentException("the net would have " + drivers + " drivers: an output pin or an input port drives a net, one at most");
    }
    DbObject top = top(design);
    if (net == null) {
      String netName = (name == null || name.isEmpty()) ? netName(design, ends.get(0)) : name;
      checkName(netName);
      net = DbObject.create(NET, top);
      net.set("name", netName);
      net.set("fullName", "/" + netName);
      net.set("parent", top.handle());
      net.set("blockDesignItem", true);
      top.addObject("net", net);
    }
    for (DbObject end : ends) {
      if (end.getLong("net") == net.handle()) {
        continue;
      }
      DbObject portEnd = DbObject.create(PORT_END, net);
      portEnd.set("port", end.handle());
      portEnd.set("fromIndex", end.getString("fromIndex"));
      portEnd.set("toIndex", end.getString("toIndex"));
      if (drives(end)) {
        net.set("srcPortVec", portEnd.handle());
      } else {
        net.addObject("dstPortVec", portEnd);
      }
      end.set("net", net.handle());
    }
    changed(design);
    fire(design, RSB_CONNECTION_CHANGE, net);
    return net;
  }

  /** The name of a new net at the end: the port's name, or the cell's and the pin's ("axi_gpio_0_gpio_io_o"), made unique. */
  private static String netName(DbObject design, DbObject end) {
    String base = end.kind().equals(PORT) ? end.getString("name")
        : DbObject.of(end.getLong("parent")).getString("name") + "_" + end.getString("name");
    String name = base;
    for (int i = 1; find(design, "/" + name) != null; i++) {
      name = base + "_" + i;
    }
    return name;
  }

  /** Whether the end drives its net: an output of a cell, or an input port of the design. */
  static boolean drives(DbObject end) {
    String direction = end.getString("direction");
    return end.kind().equals(PIN) ? direction.equals("OUTPUT") : direction.equals("INPUT");
  }

  /** The ports and pins that the net connects: its driver first. */
  public static List<DbObject> endsOf(DbObject net) {
    List<DbObject> ends = new ArrayList<>();
    long source = net.getLong("srcPortVec");
    if (DbObject.isObject(source)) {
      ends.add(DbObject.of(DbObject.of(source).getLong("port")));
    }
    for (DbObject portEnd : net.objects("dstPortVec")) {
      ends.add(DbObject.of(portEnd.getLong("port")));
    }
    return ends;
  }

  /** Takes the pin or port off its net; a net left with fewer than two ends goes. */
  public static void disconnect(DbObject design, DbObject end) {
    long handle = end.getLong("net");
    if (!DbObject.isObject(handle)) {
      return;
    }
    DbObject net = DbObject.of(handle);
    long source = net.getLong("srcPortVec");
    if (DbObject.isObject(source) && DbObject.of(source).getLong("port") == end.handle()) {
      net.set("srcPortVec", 0L);
    }
    for (DbObject portEnd : net.objects("dstPortVec")) {
      if (portEnd.getLong("port") == end.handle()) {
        net.list("dstPortVec").remove((Object) portEnd.handle());
      }
    }
    end.set("net", 0L);
    if (endsOf(net).size() < 2) {
      removeNet(design, net);
    }
    changed(design);
    fire(design, RSB_CONNECTION_CHANGE, end);
  }

  private static void removeNet(DbObject design, DbObject net) {
    for (DbObject end : endsOf(net)) {
      end.set("net", 0L);
    }
    top(design).list("net").remove((Object) net.handle());
  }

  //======================================================================
  // Interface connections
  //======================================================================
  /**
   * Connects two bus interfaces of cells: a master and a slave of the same bus definition. A new
   * connection NAME (the master's cell and interface names when empty).
   */
  public static DbObject connectInterfaces(DbObject design, String name, DbObject first, DbObject second) {
    for (DbObject bundle : List.of(first, second)) {
      if (!bundle.kind().equals(INTERFACE_PIN)) {
        throw new IllegalArgumentException("'" + bundle.getString("fullName") + "' is no interface pin of a cell");
      }
      if (DbObject.isObject(bundle.getLong("bus"))) {
        throw new IllegalArgumentException("the interface '" + bundle.getString("fullName") + "' is connected already");
      }
    }
    if (first.getString("modeName").equals(second.getString("modeName"))) {
      throw new IllegalArgumentException("'" + first.getString("fullName") + "' and '" + second.getString("fullName")
          + "' are both " + first.getString("modeName") + " interfaces: a master connects to a slave");
    }
    if (!first.getString("vlnv").equals(second.getString("vlnv"))) {
      throw new IllegalArgumentException("'" + first.getString("fullName") + "' (" + first.getString("vlnv") + ") and '"
          + second.getString("fullName") + "' (" + second.getString("vlnv") + ") are interfaces of different buses");
    }
    DbObject master = first.getString("modeName").equals("master") ? first : second;
    DbObject slave = (master == first) ? second : first;
    String connectionName = (name == null || name.isEmpty())
        ? DbObject.of(master.getLong("parent")).getString("name") + "_" + master.getString("name") : name;
    checkName(connectionName);
    if (find(design, "/" + connectionName) != null) {
      throw new IllegalArgumentException("the block design has an object named '/" + connectionName + "' already");
    }
    DbObject top = top(design);
    DbObject connection = DbObject.create(INTERFACE_NET, top);
    connection.set("name", connectionName);
    connection.set("fullName", "/" + connectionName);
    connection.set("parent", top.handle());
    connection.set("bifA", master.handle());
    connection.set("bifB", slave.handle());
    connection.set("blockDesignItem", true);
    master.set("bus", connection.handle());
    slave.set("bus", connection.handle());
    top.addObject("bifConn", connection);
    changed(design);
    refreshAddressing(design);
    fire(design, RSB_CONNECTION_CHANGE, connection);
    // the master reaches the slave's address block now: the address paths changed
    fire(design, RSB_INSERT_ADDRNETWORK, connection);
    return connection;
  }

  private static void removeInterfaceNet(DbObject design, DbObject connection) {
    for (String end : List.of("bifA", "bifB")) {
      long bundle = connection.getLong(end);
      if (DbObject.isObject(bundle)) {
        DbObject.of(bundle).set("bus", 0L);
      }
    }
    top(design).list("bifConn").remove((Object) connection.handle());
  }

  //======================================================================
  // Deleting
  //======================================================================
  /** Deletes the objects: cells (their connections with them), ports, nets, interface connections, address segments. */
  public static void delete(DbObject design, List<DbObject> objects) {
    DbObject top = top(design);
    for (DbObject object : objects) {
      switch (object.kind()) {
        case CELL:
          for (DbObject pin : object.objects("blkPort")) {
            disconnect(design, pin);
          }
          for (DbObject bundle : object.objects("blkBif")) {
            if (DbObject.isObject(bundle.getLong("bus"))) {
              removeInterfaceNet(design, DbObject.of(bundle.getLong("bus")));
            }
          }
          for (DbObject segment : segments(design)) {
            if (segment.getLong("owner") == object.handle() || DbObject.of(segment.getLong("addrBlock")).getLong("owner") == object.handle()) {
              removeSegment(segment);
            }
          }
          top.list("blk").remove((Object) object.handle());
          break;
        case PORT:
          disconnect(design, object);
          top.list("extPort").remove((Object) object.handle());
          break;
        case NET:
          removeNet(design, object);
          break;
        case INTERFACE_NET:
          removeInterfaceNet(design, object);
          refreshAddressing(design);
          fire(design, RSB_REMOVE_ADDRNETWORK, object);
          break;
        case ADDRESS_SEGMENT:
          removeSegment(object);
          break;
        default:
          throw new IllegalArgumentException("'" + object.getString("fullName") + "' cannot be deleted");
      }
      fire(design, RSB_REMOVE_OBJECT, object);
    }
    changed(design);
    refreshAddressing(design);
  }

  //======================================================================
  // Finding objects
  //======================================================================
  /** The cells of the design. */
  public static List<DbObject> cells(DbObject design) {
    return top(design).objects("blk");
  }

  public static List<DbObject> ports(DbObject design) {
    return top(design).objects("extPort");
  }

  public static List<DbObject> nets(DbObject design) {
    return top(design).objects("net");
  }

  public static List<DbObject> interfaceNets(DbObject design) {
    return top(design).objects("bifConn");
  }

  /** The pins of the cells of the design. */
  public static List<DbObject> pins(DbObject design) {
    List<DbObject> pins = new ArrayList<>();
    for (DbObject cell : cells(design)) {
      pins.addAll(cell.objects("blkPort"));
    }
    return pins;
  }

  /** The bus interfaces of the cells of the design. */
  public static List<DbObject> interfacePins(DbObject design) {
    List<DbObject> pins = new ArrayList<>();
    for (DbObject cell : cells(design)) {
      pins.addAll(cell.objects("blkBif"));
    }
    return pins;
  }

  public static List<DbObject> addressSpaces(DbObject design) {
    List<DbObject> spaces = new ArrayList<>();
    for (DbObject cell : cells(design)) {
      spaces.addAll(cell.objects("addrSpace"));
    }
    return spaces;
  }

  /** The address blocks of the slaves of the design. */
  public static List<DbObject> addressBlocks(DbObject design) {
    List<DbObject> blocks = new ArrayList<>();
    for (DbObject bundle : interfacePins(design)) {
      if (DbObject.isObject(bundle.getLong("addrBlock"))) {
        blocks.add(DbObject.of(bundle.getLong("addrBlock")));
      }
    }
    return blocks;
  }

  /** The address segments of the design's address spaces. */
  public static List<DbObject> segments(DbObject design) {
    List<DbObject> segments = new ArrayList<>();
    for (DbObject space : addressSpaces(design)) {
      segments.addAll(space.objects("segments"));
    }
    return segments;
  }

  /** Every object of the design that has a path: cells, pins, ports, nets, interfaces, spaces, blocks, segments. */
  public static List<DbObject> objects(DbObject design) {
    List<DbObject> all = new ArrayList<>();
    all.addAll(cells(design));
    all.addAll(pins(design));
    all.addAll(interfacePins(design));
    all.addAll(ports(design));
    all.addAll(nets(design));
    all.addAll(interfaceNets(design));
    all.addAll(addressSpaces(design));
    all.addAll(addressBlocks(design));
    all.addAll(segments(design));
    return all;
  }

  /** The object of the design at the path ("/axi_gpio_0", "/axi_gpio_0/s_axi_aclk", "/aclk"), or null. */
  public static DbObject find(DbObject design, String path) {
    if (path.equals("/")) {
      return DbObject.of(design.getLong("rootCell"));
    }
    for (DbObject object : objects(design)) {
      if (object.getString("fullName").equals(path)) {
        return object;
      }
    }
    return null;
  }

  //======================================================================
  // Addresses
  //======================================================================
  /** The address blocks that the space reaches: those of the slaves connected to its master interface. */
  public static List<DbObject> reachable(DbObject space) {
    List<DbObject> blocks = new ArrayList<>();
    long master = space.getLong("bif");
    long connection = DbObject.isObject(master) ? DbObject.of(master).getLong("bus") : 0;
    if (DbObject.isObject(connection)) {
      long slave = DbObject.of(connection).getLong("bifB");
      if (DbObject.isObject(slave) && DbObject.isObject(DbObject.of(slave).getLong("addrBlock"))) {
        blocks.add(DbObject.of(DbObject.of(slave).getLong("addrBlock")));
      }
    }
    return blocks;
  }

  /** The segment of the space that maps the block, or null. */
  public static DbObject segmentOf(DbObject space, DbObject block) {
    for (DbObject segment : space.objects("segments")) {
      if (segment.getLong("addrBlock") == block.handle()) {
        return segment;
      }
    }
    for (DbObject segment : space.objects("excludedSegments")) {
      if (segment.getLong("addrBlock") == block.handle()) {
        return segment;
      }
    }
    return null;
  }

  /**
   * Maps the block into the space: a new segment SEG_cell_block at the offset (the first free
   * place from 0x4000_0000 aligned to its range when null) of the block's range (its own when null).
   */
  public static DbObject assign(DbObject design, DbObject space, DbObject block, BigInteger offset, BigInteger range) {
    if (!reachable(space).contains(block)) {
      throw new IllegalArgumentException("the address block '" + block.getString("fullName") + "' cannot be reached from the address space '"
          + space.getString("fullName") + "'");
    }
    DbObject segment = segmentOf(space, block);
    if (segment != null && segment.getBoolean("isExcluded")) {
      removeSegment(segment);
      segment = null;
    }
    BigInteger size = (range != null) ? range : (BigInteger) block.get("range");
    BigInteger base = (offset != null) ? offset : freePlace(space, size, segment);
    BigInteger spaceRange = (BigInteger) space.get("range");
    if (base.add(size).compareTo(spaceRange) > 0) {
      throw new IllegalArgumentException("the segment at " + hex(base) + " [" + sizeText(size) + "] does not fit in the address space '"
          + space.getString("fullName") + "' [" + sizeText(spaceRange) + "]");
    }
    for (DbObject other : space.objects("segments")) {
      BigInteger otherBase = (BigInteger) other.get("offset");
      BigInteger otherEnd = otherBase.add((BigInteger) other.get("range"));
      if (other != segment && base.compareTo(otherEnd) < 0 && otherBase.compareTo(base.add(size)) < 0) {
        throw new IllegalArgumentException("the segment at " + hex(base) + " overlaps '" + other.getString("fullName") + "'");
      }
    }
    if (segment == null) {
      DbObject cell = DbObject.of(block.getLong("owner"));
      segment = DbObject.create(ADDRESS_SEGMENT, space);
      segment.set("name", "SEG_" + cell.getString("name") + "_" + block.getString("name"));
      segment.set("fullName", space.getString("fullName") + "/" + segment.getString("name"));
      segment.set("addrSpace", space.handle());
      segment.set("addrBlock", block.handle());
      segment.set("slaveSegment", block.handle());
      segment.set("bif", block.getLong("bif"));
      segment.set("owner", space.getLong("owner"));
      segment.set("blockDesignItem", true);
      space.addObject("segments", segment);
    }
    place(segment, base, size);
    block.set("addrSpace", space.handle());
    changed(design);
    refreshAddressing(design);
    fire(design, RSB_ADD_OBJECT, segment);
    return segment;
  }

  /** Keeps the block out of the space: an excluded segment maps it. */
  public static DbObject exclude(DbObject design, DbObject segment) {
    DbObject space = DbObject.of(segment.getLong("addrSpace"));
    space.list("segments").remove((Object) segment.handle());
    space.addObject("excludedSegments", segment);
    segment.set("isExcluded", true);
    changed(design);
    refreshAddressing(design);
    fire(design, RSB_PROPERTY_CHANGE, segment);
    return segment;
  }

  /** Maps every block that a space reaches and no segment maps yet; the segments made. */
  public static List<DbObject> assignAll(DbObject design) {
    List<DbObject> made = new ArrayList<>();
    for (DbObject space : addressSpaces(design)) {
      for (DbObject block : reachable(space)) {
        if (segmentOf(space, block) == null) {
          made.add(assign(design, space, block, null, null));
        }
      }
    }
    return made;
  }

  private static void removeSegment(DbObject segment) {
    DbObject space = DbObject.of(segment.getLong("addrSpace"));
    space.list("segments").remove((Object) segment.handle());
    space.list("excludedSegments").remove((Object) segment.handle());
    long block = segment.getLong("addrBlock");
    if (DbObject.isObject(block)) {
      DbObject.of(block).set("addrSpace", 0L);
    }
  }

  /** The first place of the size (aligned to it) from 0x4000_0000 that no other segment of the space takes. */
  private static BigInteger freePlace(DbObject space, BigInteger size, DbObject self) {
    BigInteger base = PERIPHERAL_BASE;
    boolean moved = true;
    while (moved) {
      moved = false;
      for (DbObject other : space.objects("segments")) {
        if (other == self) {
          continue;
        }
        BigInteger otherBase = (BigInteger) other.get("offset");
        BigInteger otherEnd = otherBase.add((BigInteger) other.get("range"));
        if (base.compareTo(otherEnd) < 0 && otherBase.compareTo(base.add(size)) < 0) {
          BigInteger[] parts = otherEnd.add(size).subtract(BigInteger.ONE).divideAndRemainder(size);
          base = parts[0].multiply(size);
          moved = true;
        }
      }
    }
    return base;
  }

  /** Sets the segment's offset and range, and the texts that the address editor shows. */
  private static void place(DbObject segment, BigInteger base, BigInteger size) {
    segment.set("offset", base);
    segment.set("range", size);
    BigInteger high = base.add(size).subtract(BigInteger.ONE);
    for (String prefix : List.of("", "log", "phy")) {
      String baseKey = prefix.isEmpty() ? "baseAddrString" : prefix + "BaseAddrString";
      String highKey = prefix.isEmpty() ? "highAddrString" : prefix + "HighAddrString";
      segment.set(baseKey, hex(base));
      segment.set(highKey, hex(high));
    }
    segment.set("rangeString", sizeText(size));
    segment.set("numAddressingBits", (long) size.subtract(BigInteger.ONE).bitLength());
    segment.set("isValid", "true");
    DbObject range = segment.member("logOffsetRange");
    range.set("baseAddr", base);
    range.set("range", size);
  }

  /**
   * Brings the address map of the design (its member "addressMap") and the address relations of
   * its top (member "addrRelations") up to date with its spaces, blocks and segments.
   */
  public static void refreshAddressing(DbObject design) {
    DbObject map = DbObject.of(design.memberHandle("addressMap"));
    map.list("addressSpaces").clear();
    map.list("slaves").clear();
    map.list("masterBlocks").clear();
    map.list("networks").clear();
    for (DbObject space : addressSpaces(design)) {
      map.list("addressSpaces").add(space.handle());
      if (!map.list("masterBlocks").contains(space.getLong("owner"))) {
        map.list("masterBlocks").add(space.getLong("owner"));
      }
      map.list(DbObject.key("addressableSlaves", space.handle())).clear();
      DbObject network = space.member("network");
      network.set("name", "Network " + map.list("networks").size());
      network.set("addressSpace", space.handle());
      network.list("connections").clear();
      for (DbObject block : reachable(space)) {
        map.list(DbObject.key("addressableSlaves", space.handle())).add(block.handle());
        network.list("connections").add(path(space, block).handle());
      }
      map.list("networks").add(network.handle());
    }
    DbObject relations = DbObject.of(top(design).memberHandle("addrRelations"));
    relations.list("addrBlocks").clear();
    relations.list("addrSegments").clear();
    relations.list("addrSpaces").clear();
    for (DbObject block : addressBlocks(design)) {
      map.list("slaves").add(block.handle());
      relations.list("addrBlocks").add(block.handle());
      relations.list(DbObject.key("addrBlocks", block.getLong("bif"))).clear();
      relations.list(DbObject.key("addrBlocks", block.getLong("bif"))).add(block.handle());
    }
    for (DbObject space : addressSpaces(design)) {
      relations.list("addrSpaces").add(space.handle());
    }
    for (DbObject segment : segments(design)) {
      relations.list("addrSegments").add(segment.handle());
    }
  }

  /**
   * The address path from the space's master interface to the block's slave interface (one for
   * each pair, kept by the space), brought up to date with the segment that maps the block: its
   * values are those that the address editor's rows read (see ui.data.addr.Connection2).
   */
  private static DbObject path(DbObject space, DbObject block) {
    String key = DbObject.key("path", block.handle());
    long handle = space.getLong(key);
    DbObject path;
    if (DbObject.isObject(handle)) {
      path = DbObject.of(handle);
    } else {
      path = DbObject.create("RSBAddrPath", space);
      space.set(key, path.handle());
    }
    DbObject segment = segmentOf(space, block);
    boolean excluded = segment != null && segment.getBoolean("isExcluded");
    path.set("name", block.getString("fullName"));
    path.set("tailDisplayName", block.getString("fullName"));
    path.set("valid", true);
    path.set("isValid", "true");
    path.set("active", true);
    path.set("addressable", true);
    path.set("isAddressable", "true");
    path.set("assigned", segment != null && !excluded);
    path.set("excluded", excluded);
    path.set("masterAddressSpace", space.handle());
    path.set("masterBif", space.getLong("bif"));
    path.set("masterSegment", segment == null ? 0L : segment.handle());
    path.set("slaveSegment", block.handle());
    path.set("slaveBif", block.getLong("bif"));
    return path;
  }

  /** A size as the address editor writes it: "4K", "64K", "1M", "4G". */
  public static String sizeText(BigInteger size) {
    String[] units = {"", "K", "M", "G", "T", "P", "E"};
    BigInteger value = size;
    int unit = 0;
    while (unit < units.length - 1 && value.signum() > 0 && value.mod(BigInteger.valueOf(1024)).signum() == 0) {
      value = value.divide(BigInteger.valueOf(1024));
      unit++;
    }
    return value + units[unit];
  }

  /** A size given as a number (decimal or 0x hexadecimal) or with a unit ("64K", "4G"). */
  public static BigInteger parseSize(String text) {
    String value = text.trim().toUpperCase(Locale.ROOT);
    if (value.startsWith("0X")) {
      return new BigInteger(value.substring(2).replace("_", ""), 16);
    }
    int shift = 0;
    if (value.endsWith("K")) {
      shift = 10;
    } else if (value.endsWith("M")) {
      shift = 20;
    } else if (value.endsWith("G")) {
      shift = 30;
    } else if (value.endsWith("T")) {
      shift = 40;
    }
    if (shift > 0) {
      value = value.substring(0, value.length() - 1);
    }
    try {
      return new BigInteger(value.replace("_", "")).shiftLeft(shift);
    } catch (NumberFormatException e) {
      throw new IllegalArgumentException("'" + text + "' is not a size (a number, or one with K, M, G or T)");
    }
  }

  /** An address as the address editor writes it: 0x4000_0000. */
  public static String hex(BigInteger value) {
    String digits = value.toString(16).toUpperCase(Locale.ROOT);
    while (digits.length() < 8 || digits.length() % 4 != 0) {
      digits = "0" + digits;
    }
    StringBuilder text = new StringBuilder("0x");
    for (int i = 0; i < digits.length(); i += 4) {
      text.append(i == 0 ? "" : "_").append(digits, i, i + 4);
    }
    return text.toString();
  }

  //======================================================================
  // Validation
  //======================================================================
  /**
   * Checks the design: a clock input pin of a cell on no net ("ERROR"), a net that no pin or port
   * drives ("ERROR"), an address block that a space reaches and no segment maps ("CRITICAL
   * WARNING"). The findings, each its severity and text; the design is validated when none is an
   * error.
   */
  public static List<String[]> validate(DbObject design) {
    List<String[]> findings = new ArrayList<>();
    List<String> unclocked = new ArrayList<>();
    for (DbObject pin : pins(design)) {
      if (pin.getString("type").equals("CLK") && pin.getString("direction").equals("INPUT") && !DbObject.isObject(pin.getLong("net"))) {
        unclocked.add(pin.getString("fullName"));
      }
    }
    if (!unclocked.isEmpty()) {
      findings.add(new String[] {"ERROR", "[BD 41-758] The following clock pins are not connected to a valid clock source: "
          + String.join(" ", unclocked)});
    }
    for (DbObject net : nets(design)) {
      if (!DbObject.isObject(net.getLong("srcPortVec"))) {
        List<String> loads = new ArrayList<>();
        for (DbObject end : endsOf(net)) {
          loads.add(end.getString("fullName"));
        }
        findings.add(new String[] {"ERROR", "[BD 41-759] The input pins (listed below) are either not connected or do not have a source port, "
            + "and they don't have a tie-off specified. These pins are tied-off to all 0's to avoid error in Implementation flow.\n"
            + "Please check your design and connect them as needed: " + String.join(" ", loads)});
      }
    }
    for (DbObject space : addressSpaces(design)) {
      for (DbObject block : reachable(space)) {
        if (segmentOf(space, block) == null) {
          findings.add(new String[] {"CRITICAL WARNING", "[BD 41-1356] Address block <" + block.getString("fullName")
              + "> is not mapped into <" + space.getString("fullName") + ">. Please use Address Editor to either map or exclude it."});
        }
      }
    }
    boolean errors = findings.stream().anyMatch(finding -> finding[0].equals("ERROR"));
    design.set("validated", !errors);
    design.set("validationErrors", errors);
    return findings;
  }

  //======================================================================
  // The design's file
  //======================================================================
  /** Writes the design to its .bd file (or to FILE when given) as JSON; the design is then saved. */
  public static void save(DbObject design, File file) throws IOException {
    File target = (file != null) ? file : new File(design.getString("file"));
    target.getAbsoluteFile().getParentFile().mkdirs();
    Files.writeString(target.toPath(), text(design), StandardCharsets.UTF_8);
    if (file == null || file.getAbsoluteFile().equals(new File(design.getString("file")).getAbsoluteFile())) {
      design.set("modified", false);
    }
  }

  /** The text of the design's .bd file (JSON): its cells, ports, nets, interface connections and addressing. */
  public static String text(DbObject design) {
    ObjectMapper mapper = new ObjectMapper();
    ObjectNode root = mapper.createObjectNode();
    ObjectNode body = root.putObject("design");
    body.put("name", design.getString("name"));
    body.put("validated", design.getBoolean("validated"));
    ObjectNode cells = body.putObject("cells");
    for (DbObject cell : cells(design)) {
      ObjectNode entry = cells.putObject(cell.getString("name"));
      entry.put("vlnv", cell.getString("VLNVasString"));
      ObjectNode parameters = entry.putObject("parameters");
      DbObject properties = cell.member("properties");
      for (String key : properties.keys()) {
        parameters.put(key, properties.getString(key));
      }
      if (cell.has("location")) {
        entry.put("location", cell.getString("location"));
      }
    }
    ObjectNode ports = body.putObject("ports");
    for (DbObject port : ports(design)) {
      ObjectNode entry = ports.putObject(port.getString("name"));
      entry.put("direction", port.getString("direction"));
      entry.put("type", port.getString("type"));
      if (!port.getString("fromIndex").isEmpty()) {
        entry.put("left", port.getString("fromIndex"));
        entry.put("right", port.getString("toIndex"));
      }
      if (port.has("boardInterface")) {
        entry.put("board_interface", port.getString("boardInterface"));
      }
      if (port.has("location")) {
        entry.put("location", port.getString("location"));
      }
    }
    ObjectNode nets = body.putObject("nets");
    for (DbObject net : nets(design)) {
      ArrayNode ends = nets.putArray(net.getString("name"));
      for (DbObject end : endsOf(net)) {
        ends.add(end.getString("fullName"));
      }
    }
    ObjectNode interfaceNets = body.putObject("interface_nets");
    for (DbObject connection : interfaceNets(design)) {
      ArrayNode ends = interfaceNets.putArray(connection.getString("name"));
      ends.add(DbObject.of(connection.getLong("bifA")).getString("fullName"));
      ends.add(DbObject.of(connection.getLong("bifB")).getString("fullName"));
    }
    ArrayNode addressing = body.putArray("addressing");
    for (DbObject space : addressSpaces(design)) {
      for (String list : List.of("segments", "excludedSegments")) {
        for (DbObject segment : space.objects(list)) {
          ObjectNode entry = addressing.addObject();
          entry.put("space", space.getString("fullName"));
          entry.put("block", DbObject.of(segment.getLong("addrBlock")).getString("fullName"));
          entry.put("offset", hex((BigInteger) segment.get("offset")));
          entry.put("range", sizeText((BigInteger) segment.get("range")));
          entry.put("excluded", list.equals("excludedSegments"));
        }
      }
    }
    try {
      return mapper.writerWithDefaultPrettyPrinter().writeValueAsString(root) + "\n";
    } catch (com.fasterxml.jackson.core.JsonProcessingException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Writes a new, empty design NAME to the file. */
  public static void writeEmpty(File file, String name) throws IOException {
    ObjectMapper mapper = new ObjectMapper();
    ObjectNode root = mapper.createObjectNode();
    root.putObject("design").put("name", name);
    file.getAbsoluteFile().getParentFile().mkdirs();
    Files.writeString(file.toPath(), mapper.writerWithDefaultPrettyPrinter().writeValueAsString(root) + "\n", StandardCharsets.UTF_8);
  }

  /**
   * Opens the design of the .bd file, a design of the file set: made anew from the file (its
   * cells from the catalog, then its ports, nets, interface connections and address segments).
   */
  public static DbObject load(File file, DbObject fileSet) throws IOException {
    JsonNode body = new ObjectMapper().readTree(file).path("design");
    String name = body.path("name").asText(file.getName().replaceFirst("\\.bd$", ""));
    DbObject design = newDesign(name, file, fileSet);
    try {
      build(design, body);
    } catch (IllegalArgumentException e) {
      close(design);
      throw new IOException("the block design '" + file + "' cannot be read: " + e.getMessage(), e);
    }
    design.set("modified", false);
    design.set("validated", body.path("validated").asBoolean(false));
    return design;
  }

  /**
   * Makes the design hold again what the text of its .bd file (see text) holds: its objects are
   * deleted, then made anew from the text (undo and redo take a design back to a text so).
   */
  public static void restore(DbObject design, String text) throws IOException {
    List<DbObject> objects = new ArrayList<>(cells(design));
    objects.addAll(ports(design));
    delete(design, objects);
    build(design, new ObjectMapper().readTree(text).path("design"));
    changed(design);
  }

  /** Makes the objects of the design's file body (cells, ports, nets, interface connections, addressing) in the design. */
  private static void build(DbObject design, JsonNode body) {
    for (Map.Entry<String, JsonNode> entry : iterable(body.path("cells"))) {
      DbObject cell = addCell(design, entry.getValue().path("vlnv").asText(), entry.getKey());
      for (Map.Entry<String, JsonNode> parameter : iterable(entry.getValue().path("parameters"))) {
        cell.member("properties").set(parameter.getKey(), parameter.getValue().asText());
      }
      if (entry.getValue().has("location")) {
        cell.set("location", entry.getValue().path("location").asText());
      }
    }
    for (Map.Entry<String, JsonNode> entry : iterable(body.path("ports"))) {
      JsonNode port = entry.getValue();
      DbObject made = addPort(design, entry.getKey(), port.path("direction").asText("INPUT"), port.path("type").asText("UNDEF"),
          port.path("left").asInt(-1), port.path("right").asInt(-1));
      if (port.has("board_interface")) {
        made.set("boardInterface", port.path("board_interface").asText());
      }
      if (port.has("location")) {
        made.set("location", port.path("location").asText());
      }
    }
    for (Map.Entry<String, JsonNode> entry : iterable(body.path("nets"))) {
      List<DbObject> ends = new ArrayList<>();
      for (JsonNode end : entry.getValue()) {
        ends.add(existing(design, end.asText()));
      }
      connect(design, entry.getKey(), ends);
    }
    for (Map.Entry<String, JsonNode> entry : iterable(body.path("interface_nets"))) {
      connectInterfaces(design, entry.getKey(), existing(design, entry.getValue().path(0).asText()),
          existing(design, entry.getValue().path(1).asText()));
    }
    for (JsonNode entry : body.path("addressing")) {
      DbObject segment = assign(design, existing(design, entry.path("space").asText()), existing(design, entry.path("block").asText()),
          parseSize(entry.path("offset").asText()), parseSize(entry.path("range").asText()));
      if (entry.path("excluded").asBoolean(false)) {
        exclude(design, segment);
      }
    }
  }

  private static DbObject existing(DbObject design, String path) {
    DbObject object = find(design, path);
    if (object == null) {
      throw new IllegalArgumentException("no object '" + path + "'");
    }
    return object;
  }

  private static Iterable<Map.Entry<String, JsonNode>> iterable(JsonNode node) {
    List<Map.Entry<String, JsonNode>> entries = new ArrayList<>();
    node.fields().forEachRemaining(entries::add);
    return entries;
  }

  //======================================================================
  // Tcl and HDL
  //======================================================================
  /** The Tcl script that makes the design again: its cells, ports, connections and addresses. */
  public static String tclScript(DbObject design) {
    StringBuilder script = new StringBuilder();
    String name = design.getString("name");
    script.append("# The block design ").append(name).append(", as write_bd_tcl writes it: sourced in a project, it makes the design again.\n\n");
    script.append("create_bd_design \"").append(name).append("\"\n");
    script.append("current_bd_design \"").append(name).append("\"\n\n");
    script.append("# Ports\n");
    for (DbObject port : ports(design)) {
      script.append("create_bd_port -dir ").append(port.getString("direction").substring(0, port.getString("direction").equals("INOUT") ? 2 : 1));
      if (!port.getString("fromIndex").isEmpty()) {
        script.append(" -from ").append(port.getString("fromIndex")).append(" -to ").append(port.getString("toIndex"));
      }
      String type = tclType(port.getString("type"));
      if (!type.isEmpty()) {
        script.append(" -type ").append(type);
      }
      script.append(" ").append(port.getString("name")).append("\n");
    }
    script.append("\n# Cells\n");
    for (DbObject cell : cells(design)) {
      String cellName = cell.getString("name");
      script.append("set ").append(cellName).append(" [ create_bd_cell -type ip -vlnv ").append(cell.getString("VLNVasString"))
          .append(" ").append(cellName).append(" ]\n");
      List<String> settings = new ArrayList<>();
      DbObject properties = cell.member("properties");
      for (String key : properties.keys()) {
        if (key.startsWith("CONFIG.") && !key.equals("CONFIG.Component_Name")) {
          settings.add(key + " {" + properties.getString(key) + "}");
        }
      }
      if (!settings.isEmpty()) {
        script.append("set_property -dict [ list ").append(String.join(" ", settings)).append(" ] $").append(cellName).append("\n");
      }
    }
    script.append("\n# Interface connections\n");
    for (DbObject connection : interfaceNets(design)) {
      script.append("connect_bd_intf_net -intf_net ").append(connection.getString("name")).append(" [get_bd_intf_pins ")
          .append(DbObject.of(connection.getLong("bifA")).getString("fullName")).append("] [get_bd_intf_pins ")
          .append(DbObject.of(connection.getLong("bifB")).getString("fullName")).append("]\n");
    }
    script.append("\n# Port connections\n");
    for (DbObject net : nets(design)) {
      script.append("connect_bd_net -net ").append(net.getString("name"));
      for (DbObject end : endsOf(net)) {
        script.append(end.kind().equals(PORT) ? " [get_bd_ports " : " [get_bd_pins ").append(end.getString("fullName")).append("]");
      }
      script.append("\n");
    }
    script.append("\n# Address segments\n");
    for (DbObject space : addressSpaces(design)) {
      for (DbObject segment : space.objects("segments")) {
        script.append("assign_bd_address -offset ").append(hex((BigInteger) segment.get("offset")).replace("_", "")).append(" -range ")
            .append(sizeText((BigInteger) segment.get("range"))).append(" -target_address_space [get_bd_addr_spaces ")
            .append(space.getString("fullName")).append("] [get_bd_addr_segs ")
            .append(DbObject.of(segment.getLong("addrBlock")).getString("fullName")).append("] -force\n");
      }
      for (DbObject segment : space.objects("excludedSegments")) {
        script.append("exclude_bd_addr_seg [get_bd_addr_segs ").append(segment.getString("fullName")).append("]\n");
      }
    }
    script.append("\nvalidate_bd_design\nsave_bd_design\n");
    return script.toString();
  }

  private static String tclType(String type) {
    switch (type) {
      case "CLK":
        return "clk";
      case "RESET":
        return "rst";
      case "INTERRUPT":
        return "intr";
      case "CE":
        return "ce";
      case "DATA":
        return "data";
      default:
        return "";
    }
  }

  private static String range(DbObject port) {
    return port.getString("fromIndex").isEmpty() ? "" : "[" + port.getString("fromIndex") + ":" + port.getString("toIndex") + "] ";
  }

  private static String verilogDirection(DbObject port) {
    switch (port.getString("direction")) {
      case "OUTPUT":
        return "output";
      case "INOUT":
        return "inout";
      default:
        return "input";
    }
  }

  /**
   * The Verilog of the design: a module of the design's name whose ports are the design's, an
   * instance of each cell's core whose pins are on the design's wires (a net is a wire of its
   * name, an interface connection a wire for each port of the master's interface).
   */
  public static String verilog(DbObject design) {
    String name = design.getString("name");
    StringBuilder text = new StringBuilder();
    text.append("// The block design ").append(name).append(", generated from ").append(new File(design.getString("file")).getName()).append("\n");
    text.append("`timescale 1 ps / 1 ps\n\nmodule ").append(name).append("\n   (");
    List<String> declarations = new ArrayList<>();
    for (DbObject port : ports(design)) {
      declarations.add(port.getString("name"));
    }
    text.append(String.join(",\n    ", declarations)).append(");\n");
    for (DbObject port : ports(design)) {
      text.append("  ").append(verilogDirection(port)).append(" ").append(range(port)).append(port.getString("name")).append(";\n");
    }
    text.append("\n");
    for (DbObject net : nets(design)) {
      DbObject first = endsOf(net).get(0);
      text.append("  wire ").append(range(first)).append(net.getString("name")).append(";\n");
    }
    for (DbObject connection : interfaceNets(design)) {
      DbObject master = DbObject.of(connection.getLong("bifA"));
      for (DbObject pin : master.objects("ports")) {
        String signal = pin.getString("name").replaceFirst("^[A-Za-z]_axi_", "");
        text.append("  wire ").append(range(pin)).append(connection.getString("name")).append("_").append(signal.toUpperCase(Locale.ROOT)).append(";\n");
      }
    }
    for (DbObject port : ports(design)) {
      long net = port.getLong("net");
      if (DbObject.isObject(net)) {
        DbObject wire = DbObject.of(net);
        text.append(port.getString("direction").equals("OUTPUT") ? "  assign " + port.getString("name") + " = " + wire.getString("name")
            : "  assign " + wire.getString("name") + " = " + port.getString("name")).append(";\n");
      }
    }
    for (DbObject cell : cells(design)) {
      String module = name + "_" + cell.getString("name");
      text.append("\n  ").append(module).append(" ").append(cell.getString("name"));
      List<String> connections = new ArrayList<>();
      for (DbObject pin : cell.objects("blkPort")) {
        String wire = "";
        if (DbObject.isObject(pin.getLong("net"))) {
          wire = DbObject.of(pin.getLong("net")).getString("name");
        } else if (DbObject.isObject(pin.getLong("interface"))) {
          DbObject bundle = DbObject.of(pin.getLong("interface"));
          if (DbObject.isObject(bundle.getLong("bus"))) {
            String signal = pin.getString("name").replaceFirst("^[A-Za-z]_axi_", "");
            wire = DbObject.of(bundle.getLong("bus")).getString("name") + "_" + signal.toUpperCase(Locale.ROOT);
          }
        }
        connections.add("." + pin.getString("name") + "(" + wire + ")");
      }
      text.append("\n       (").append(String.join(",\n        ", connections)).append(");\n");
    }
    text.append("endmodule\n");
    return text.toString();
  }

  /** The Verilog wrapper of the design: a module NAME_wrapper with the design's ports, which instantiates the design. */
  public static String wrapper(DbObject design) {
    String name = design.getString("name");
    StringBuilder text = new StringBuilder();
    text.append("// The HDL wrapper of the block design ").append(name).append(": the top of the project's design.\n");
    text.append("`timescale 1 ps / 1 ps\n\nmodule ").append(name).append("_wrapper\n   (");
    List<String> names = new ArrayList<>();
    for (DbObject port : ports(design)) {
      names.add(port.getString("name"));
    }
    text.append(String.join(",\n    ", names)).append(");\n");
    for (DbObject port : ports(design)) {
      text.append("  ").append(verilogDirection(port)).append(" ").append(range(port)).append(port.getString("name")).append(";\n");
    }
    text.append("\n  ").append(name).append(" ").append(name).append("_i");
    List<String> connections = new ArrayList<>();
    for (String port : names) {
      connections.add("." + port + "(" + port + ")");
    }
    text.append("\n       (").append(String.join(",\n        ", connections)).append(");\n");
    text.append("endmodule\n");
    return text.toString();
  }

  //======================================================================
  // Events
  //======================================================================
  /**
   * Keeps with each pin, port and interface of the design what the program's connection tool
   * asks of it: the ends that it may be connected to ("targets") and those on its net
   * ("connections"). A pin or port may join another's net unless both would drive it or they
   * are of the same cell; an interface may connect to a free interface of another cell of the
   * same bus in the other mode.
   */
  public static void refreshConnectivity(DbObject design) {
    List<DbObject> ends = new ArrayList<>();
    for (DbObject pin : pins(design)) {
      if (!DbObject.isObject(pin.getLong("interface"))) {
        ends.add(pin);
      }
    }
    ends.addAll(ports(design));
    for (DbObject end : ends) {
      end.list("targets").clear();
      end.list("connections").clear();
      long net = end.getLong("net");
      for (DbObject other : ends) {
        if (other == end) {
          continue;
        }
        boolean sameNet = DbObject.isObject(net) && other.getLong("net") == net;
        if (sameNet) {
          end.list("connections").add(other.handle());
        }
        boolean sameCell = end.kind().equals(PIN) && other.kind().equals(PIN) && end.getLong("parent") == other.getLong("parent");
        if (!sameNet && !sameCell && !(drives(end) && drives(other))) {
          end.list("targets").add(other.handle());
        }
      }
    }
    List<DbObject> bundles = interfacePins(design);
    for (DbObject bundle : bundles) {
      bundle.list("targets").clear();
      for (DbObject other : bundles) {
        if (other != bundle && other.getLong("parent") != bundle.getLong("parent") && !DbObject.isObject(bundle.getLong("bus"))
            && !DbObject.isObject(other.getLong("bus")) && other.getString("vlnv").equals(bundle.getString("vlnv"))
            && !other.getString("modeName").equals(bundle.getString("modeName"))) {
          bundle.list("targets").add(other.handle());
        }
      }
    }
  }

  /** Tells the program that the object of the design changed (the event's data: the object, the design). */
  public static void fire(DbObject design, int type, DbObject object) {
    refreshConnectivity(design);
    // the vector of the objects stays: listeners that run later, on the event thread, read it then
    DbObject items = DbObject.create("RSBBaseVector", design);
    items.list("items").add(object.handle());
    JavaSide.fire(type, design.handle(), false, items.handle(), design.handle());
    JavaSide.fire(type, design.handle(), true, items.handle(), design.handle());
  }
}
