package ui.frmwork.tclshell.commands;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ui.data.containers.DbObject;
import ui.data.containers.JavaSide;
import ui.data.containers.Projects;
import ui.data.design.Designs;
import ui.data.experiment.Runs;
import ui.data.netlist.DesignReader;
import ui.frmwork.tclshell.CommandFamily;
import ui.frmwork.tclshell.ObjectClass;
import ui.frmwork.tclshell.Options;
import ui.frmwork.tclshell.TclException;
import ui.frmwork.tclshell.TclLists;
import ui.frmwork.tclshell.TclShell;

/**
 * Stand-in for the native design database: the netlist, placement and routing commands of the
 * host's Tcl shell that change the opened design (engineering change orders). They work on the
 * netlist as Designs keeps it: create_net, create_cell, create_pin and create_port add nets (of
 * the top; a bus is one net of its width), cells (under the top, or under the cell that the path
 * names; the pins of their module in the sources, of a few primitives, or none) and pins (a
 * cell's "instTerms"); connect_net and disconnect_net join pins and ports to nets; remove_cell,
 * remove_net and remove_pin take them away; get_pins, get_sites and get_bels query pins and the
 * device's sites and BELs (see part.deviceContents). Placement is the design's placer (see
 * loccmdi): place_cell (in DesignCommands) and place_design put cells on free sites,
 * unplace_cell takes them off. A net is routed once route_design routes it (its "routed"), and no
 * longer when its connections change. opt_design, phys_opt_design, place_design and route_design
 * print their summary lines as the steps of a run do. set_param and get_param keep the
 * parameters of the session.
 */
public class EcoCommands implements CommandFamily {

  /** The events of the database that tell the program of a change of the design (ConfigEventType's codes). */
  private static final int LOC_CONSTRAINT_ADD = 1060;
  private static final int LOC_CONSTRAINT_MODIFY = 1061;
  private static final int LOC_CONSTRAINT_REMOVE = 1062;
  private static final int NETLIST_UPDATE = 1065;

  private static final String[] QUERY = {"-quiet", "-regexp", "-nocase", "-filter=", "-of_objects=", "-hierarchical", "-leaf"};

  /** The pins of the primitives that the sources do not define: name, then its pins (a trailing ">" marks an output). */
  private static final String[][] PRIMITIVES = {{"VCC", "P>"}, {"GND", "G>"}, {"FDRE", "C", "CE", "D", "R", "Q>"},
      {"LUT1", "I0", "O>"}, {"LUT2", "I0", "I1", "O>"}, {"LUT3", "I0", "I1", "I2", "O>"}, {"LUT4", "I0", "I1", "I2", "I3", "O>"},
      {"LUT5", "I0", "I1", "I2", "I3", "I4", "O>"}, {"LUT6", "I0", "I1", "I2", "I3", "I4", "I5", "O>"}, {"BUFG", "I", "O>"},
      {"IBUF", "I", "O>"}, {"OBUF", "I", "O>"}};

  /** The parameters that set_param set in this session. */
  private static final Map<String, String> PARAMS = new LinkedHashMap<>();

  @Override
  public void register(TclShell shell) {
    shell.objects().addClass(new ObjectClass("pin", "InstTerm", EcoCommands::pins)
        .naming(EcoCommands::pinName)
        .property("DIRECTION", pin -> String.valueOf(pin.get("direction")), null)
        .property("REF_PIN_NAME", pin -> pin.getString("name"), null)
        .property("PARENT_CELL", pin -> cellName(DbObject.of(pin.getLong("cell"))), null)
        .property("IS_ROUTED", pin -> ObjectClass.text(DbObject.isObject(pin.getLong("net"))
            && DbObject.of(pin.getLong("net")).getBoolean("routed")), null));
    shell.objects().addClass(new ObjectClass("site", "Site", EcoCommands::sites)
        .property("SITE_TYPE", "siteType")
        .property("CLOCK_REGION", site -> DbObject.isObject(site.getLong("clockRegion"))
            ? DbObject.of(site.getLong("clockRegion")).getString("name") : "", null)
        .property("IS_USED", site -> ObjectClass.text(design() != null && placer(design()).getHandle(DbObject.key("cellAt", site.handle())) != 0), null));
    shell.objects().addClass(new ObjectClass("bel", "Bel", EcoCommands::bels)
        .property("TYPE", "type")
        .property("SITE", bel -> DbObject.of(bel.getLong("site")).getString("name"), null)
        .property("IS_USED", bel -> ObjectClass.text(cellOnBel(bel) != null), null));
    shell.objects().classNamed("cell")
        .property("LOC", cell -> siteName(cell), null)
        .property("BEL", cell -> belOf(cell), null)
        .property("IS_LOC_FIXED", cell -> ObjectClass.text(isFixed(cell)), (cell, value) -> setFixed(cell, value))
        .property("IS_BEL_FIXED", cell -> ObjectClass.text(isFixed(cell)), (cell, value) -> setFixed(cell, value));
    shell.objects().classNamed("net")
        .property("ROUTE_STATUS", net -> net.getBoolean("routed") ? "ROUTED" : terminals(net) < 2 ? "NOLOADS" : "UNROUTED", null);
    shell.register("create_net", EcoCommands::createNet);
    shell.register("create_cell", EcoCommands::createCell);
    shell.register("create_pin", EcoCommands::createPin);
    shell.register("create_port", EcoCommands::createPort);
    shell.register("connect_net", EcoCommands::connectNet);
    shell.register("disconnect_net", EcoCommands::disconnectNet);
    shell.register("remove_cell", EcoCommands::removeCell);
    shell.register("remove_net", EcoCommands::removeNet);
    shell.register("remove_pin", EcoCommands::removePin);
    shell.register("get_pins", EcoCommands::getPins);
    shell.register("get_sites", (s, words) -> query(s, words, "get_sites", "sites", sites()));
    shell.register("get_bels", (s, words) -> query(s, words, "get_bels", "bels", bels()));
    shell.register("unplace_cell", EcoCommands::unplaceCell);
    shell.register("place_design", EcoCommands::placeDesign);
    shell.register("opt_design", EcoCommands::optDesign);
    shell.register("phys_opt_design", EcoCommands::physOptDesign);
    shell.register("route_design", EcoCommands::routeDesign);
    shell.register("set_param", EcoCommands::setParam);
    shell.register("get_param", EcoCommands::getParam);
  }

  //======================================================================
  // The design and its netlist
  //======================================================================
  private static DbObject design() {
    return DesignCommands.design();
  }

  private static DbObject designOrError() throws TclException {
    DbObject design = design();
    if (design == null) {
      throw new TclException("No open design. Please open an elaborated, synthesized or implemented design before executing this command.");
    }
    return design;
  }

  private static DbObject netlist() {
    DbObject design = design();
    return (design == null) ? null : design.member("netlist");
  }

  private static List<DbObject> nets() {
    DbObject netlist = netlist();
    return (netlist == null) ? new ArrayList<>() : netlist.objects("nets");
  }

  /** The pins of the design's cells. */
  private static List<DbObject> pins() {
    List<DbObject> pins = new ArrayList<>();
    for (DbObject cell : DesignCommands.cells()) {
      pins.addAll(cell.objects("instTerms"));
    }
    return pins;
  }

  /** The sites of the design's device. */
  private static List<DbObject> sites() {
    DbObject design = design();
    DbObject device = (design == null) ? null : Designs.deviceOf(design);
    return (device == null) ? new ArrayList<>() : device.objects("sites");
  }

  private static List<DbObject> bels() {
    List<DbObject> bels = new ArrayList<>();
    for (DbObject site : sites()) {
      bels.addAll(site.objects("bels"));
    }
    return bels;
  }

  /** The name of a cell in Tcl: its path in the netlist. */
  private static String cellName(DbObject cell) {
    DbObject netlist = netlist();
    String key = (netlist == null) ? "name" : DbObject.key("name", netlist.handle());
    return (cell == null) ? "" : cell.has(key) ? cell.getString(key) : cell.getString("name");
  }

  /** The name of a pin in Tcl: its cell's path and its own name. */
  private static String pinName(DbObject pin) {
    return cellName(DbObject.of(pin.getLong("cell"))) + "/" + pin.getString("name");
  }

  private static DbObject findCell(String path) {
    for (DbObject cell : DesignCommands.cells()) {
      if (cellName(cell).equals(path)) {
        return cell;
      }
    }
    return null;
  }

  /** The number of pins and ports on the net. */
  private static int terminals(DbObject net) {
    int count = net.objects("instTerms").size();
    for (DbObject port : DesignCommands.ports()) {
      count += (port.getLong("net") == net.handle()) ? 1 : 0;
    }
    return count;
  }

  /** Tells the program that the design's netlist changed (the object added, changed or removed). */
  private static void changed(DbObject object) {
    DbObject design = design();
    if (design != null) {
      design.set("needsSave", true);
      JavaSide.fire(NETLIST_UPDATE, design.member("netlist").handle(), true, object.handle());
    }
  }

  /**
   * The objects of the classes that the text names, by their names in the current design (a name
   * that a command answered for a design closed since stands for the current design's object);
   * what the current design has no object for is resolved as the shell resolves it.
   */
  private static List<DbObject> resolve(TclShell shell, String text, String... classNames) throws TclException {
    List<DbObject> found = new ArrayList<>();
    for (String name : TclLists.parse(text)) {
      DbObject object = null;
      for (String className : classNames) {
        ObjectClass objectClass = shell.objects().classNamed(className);
        for (DbObject candidate : objectClass.all()) {
          object = (object == null && objectClass.nameOf(candidate).equals(name)) ? candidate : object;
        }
      }
      if (object == null) {
        return shell.objects().resolve(text, classNames);
      }
      found.add(object);
    }
    return found;
  }

  /** The names of a command's arguments (lists of names). */
  private static List<String> names(Options options, String usage) throws TclException {
    List<String> names = new ArrayList<>();
    for (String argument : options.arguments()) {
      names.addAll(TclLists.parse(argument));
    }
    if (names.isEmpty()) {
      throw TclException.wrongArgs(usage);
    }
    return names;
  }

  /** Refuses a name that is empty or holds a character that no netlist name takes. */
  private static void checkName(String what, String name) throws TclException {
    if (name.isEmpty() || !name.matches("[A-Za-z_<][\\w<>$/\\[\\]]*") || name.endsWith("/")) {
      throw new TclException("'" + name + "' is no valid " + what + " name.");
    }
  }

  //======================================================================
  // Creating nets, cells, pins and ports
  //======================================================================
  /** create_net ?-from msb -to lsb? names: new nets of the top (a bus of the range when given). */
  private static String createNet(TclShell shell, List<String> words) throws TclException {
    String usage = "create_net [-from msb -to lsb] [-quiet] names";
    Options options = Options.parse(words, usage, "-from=", "-to=", "-quiet", "-verbose");
    DbObject netlist = designOrError().member("netlist");
    int width = options.has("-from") ? Math.abs(number(options.value("-from")) - number(options.value("-to", options.value("-from")))) + 1 : 1;
    List<DbObject> created = new ArrayList<>();
    for (String name : names(options, usage)) {
      checkName("net", name);
      if (netlist.find("nets", name) != null) {
        throw new TclException("Net '" + name + "' exists already.");
      }
      DbObject net = DbObject.create("HierNet", netlist);
      net.set("name", name);
      net.set("width", width);
      net.set("kind", ui.data.prefs.DataType.NET);
      netlist.addObject("nets", net);
      netlist.member("topModule").list("net").add(net.handle());
      created.add(net);
      changed(net);
    }
    return shell.objects().answer(created);
  }

  /** The names of the bits of the object named: name[msb] .. name[lsb] with -from / -to, else the name alone. */
  private static List<String> bits(Options options, String name) throws TclException {
    List<String> bits = new ArrayList<>();
    if (options.has("-from")) {
      int from = number(options.value("-from"));
      int to = number(options.value("-to", options.value("-from")));
      for (int i = from; ; i += (from <= to) ? 1 : -1) {
        bits.add(name + "[" + i + "]");
        if (i == to) {
          break;
        }
      }
    } else {
      bits.add(name);
    }
    return bits;
  }

  private static int number(String text) throws TclException {
    try {
      return Integer.parseInt(text.trim());
    } catch (NumberFormatException e) {
      throw new TclException("'" + text + "' is no bit index.");
    }
  }

  /**
   * create_cell -reference ref ?-black_box? cells: new cells of the module or primitive ref (a
   * black box of a module of that name with -black_box), each under the cell that its path names.
   */
  private static String createCell(TclShell shell, List<String> words) throws TclException {
    String usage = "create_cell -reference ref [-black_box] [-quiet] cells";
    Options options = Options.parse(words, usage, "-reference=", "-black_box", "-quiet", "-verbose");
    DbObject design = designOrError();
    DbObject netlist = design.member("netlist");
    String reference = options.value("-reference", "").trim();
    if (reference.isEmpty()) {
      throw TclException.wrongArgs(usage);
    }
    DesignReader.ModuleDecl module = options.has("-black_box") ? null
        : DesignReader.read(Runs.sourcesOf(Projects.current())).module(reference);
    String[] primitive = null;
    for (String[] known : PRIMITIVES) {
      primitive = (known[0].equalsIgnoreCase(reference)) ? known : primitive;
    }
    if (module == null && primitive == null && !options.has("-black_box")) {
      throw new TclException("'" + reference + "' is no module of the design's sources nor a primitive of the part: use -black_box for a cell of a module to come.");
    }
    List<DbObject> created = new ArrayList<>();
    for (String path : names(options, usage)) {
      checkName("cell", path);
      if (findCell(path) != null) {
        throw new TclException("Cell '" + path + "' exists already.");
      }
      int slash = path.lastIndexOf('/');
      DbObject parent = (slash < 0) ? DbObject.of(netlist.getLong("topCell")) : findCell(path.substring(0, slash));
      if (parent == null) {
        throw new TclException("Cell '" + path.substring(0, slash) + "' not found: it cannot hold cell '" + path + "'.");
      }
      // owned as the netlist reader owns them: a cell of the top by the netlist, another by its parent
      DbObject cell = DbObject.create("Cell", (slash < 0) ? netlist : parent);
      cell.set("name", path.substring(slash + 1));
      cell.set("kind", ui.data.prefs.DataType.INSTANCE);
      cell.set(DbObject.key("name", netlist.handle()), path);
      DbObject master = cell.member("masterViewLH");
      master.member("cell").set("name", (primitive != null) ? primitive[0] : reference);
      master.list("instances").add(cell.handle());
      cell.set("blackBox", module == null && primitive == null);
      if (module != null) {
        cell.set("defFileName", (module.file == null) ? "" : module.file.getAbsolutePath());
        cell.set("defLineNumber", module.line);
        for (DesignReader.PortDecl port : module.ports) {
          addPin(cell, port.name, port.direction);
        }
      }
      for (int i = 1; primitive != null && i < primitive.length; i++) {
        addPin(cell, primitive[i].replace(">", ""), primitive[i].endsWith(">") ? "OUT" : "IN");
      }
      netlist.addObject("cells", cell);
      parent.addObject("instances", cell);
      created.add(cell);
      changed(cell);
    }
    return shell.objects().answer(created);
  }

  private static DbObject addPin(DbObject cell, String name, String direction) {
    DbObject term = DbObject.create("InstTerm", cell);
    term.set("name", name);
    term.set("kind", ui.data.prefs.DataType.INST_TERM);
    term.set("cell", cell.handle());
    term.set("instance", cell.handle());
    term.set("direction", ui.data.ahier.PinDirection.valueOf(direction.equals("OUT") || direction.equals("INOUT") ? direction : "IN"));
    cell.addObject("instTerms", term);
    return term;
  }

  /** create_pin -direction dir ?-from msb -to lsb? pins: new pins (CELL/PIN) of cells (the bits of a bus with a range). */
  private static String createPin(TclShell shell, List<String> words) throws TclException {
    String usage = "create_pin -direction IN|OUT|INOUT [-from msb -to lsb] [-quiet] pins";
    Options options = Options.parse(words, usage, "-direction=", "-from=", "-to=", "-quiet", "-verbose");
    designOrError();
    String direction = options.value("-direction", "").trim().toUpperCase(Locale.ROOT);
    if (!List.of("IN", "OUT", "INOUT").contains(direction)) {
      throw new TclException("create_pin: -direction is IN, OUT or INOUT, not '" + options.value("-direction", "") + "'.");
    }
    List<DbObject> created = new ArrayList<>();
    for (String path : names(options, usage)) {
      int slash = path.lastIndexOf('/');
      DbObject cell = (slash < 0) ? null : findCell(path.substring(0, slash));
      if (cell == null) {
        throw new TclException("Pin '" + path + "' names no cell of the design (CELL/PIN).");
      }
      String name = path.substring(slash + 1);
      checkName("pin", name);
      List<String> bits = bits(options, name);
      for (String bit : bits) {
        if (cell.find("instTerms", bit) != null) {
          throw new TclException("Pin '" + path.substring(0, slash) + "/" + bit + "' exists already.");
        }
      }
      for (String bit : bits) {
        created.add(addPin(cell, bit, direction));
      }
      changed(cell);
    }
    return shell.objects().answer(created);
  }

  /** create_port -direction dir ?-from msb -to lsb? ports: new ports of the top (the bits of a bus with a range). */
  private static String createPort(TclShell shell, List<String> words) throws TclException {
    String usage = "create_port -direction IN|OUT|INOUT [-from msb -to lsb] [-quiet] ports";
    Options options = Options.parse(words, usage, "-direction=", "-from=", "-to=", "-interface=", "-diff_pair", "-quiet", "-verbose");
    DbObject design = designOrError();
    String direction = options.value("-direction", "").trim().toUpperCase(Locale.ROOT);
    if (!List.of("IN", "OUT", "INOUT").contains(direction)) {
      throw new TclException("create_port: -direction is IN, OUT or INOUT, not '" + options.value("-direction", "") + "'.");
    }
    List<DbObject> created = new ArrayList<>();
    for (String name : names(options, usage)) {
      checkName("port", name);
      List<String> bits = bits(options, name);
      for (DbObject port : DesignCommands.ports()) {
        if (port.getString("portName").equals(name) || bits.contains(port.getString("name"))) {
          throw new TclException("Port '" + name + "' exists already.");
        }
      }
      for (String bit : bits) {
        created.add(DesignCommands.newPort(design, bit, direction));
        changed(created.get(created.size() - 1));
      }
    }
    return shell.objects().answer(created);
  }

  //======================================================================
  // Connecting
  //======================================================================
  /** connect_net ?-hierarchical? -net net -objects objects: connects the pins and ports to the net. */
  private static String connectNet(TclShell shell, List<String> words) throws TclException {
    String usage = "connect_net [-hierarchical] -net net -objects objects";
    Options options = Options.parse(words, usage, "-hierarchical", "-net=", "-objects=", "-basename=", "-quiet", "-verbose");
    designOrError();
    if (!options.has("-net") || !options.has("-objects")) {
      throw TclException.wrongArgs(usage);
    }
    DbObject net = resolve(shell, options.value("-net"), "net").get(0);
    List<DbObject> objects = resolve(shell, options.value("-objects"), "pin", "port");
    for (DbObject object : objects) {
      long on = object.getLong("net");
      if (DbObject.isObject(on) && on != net.handle()) {
        throw new TclException((object.kind().equals("InstTerm") ? "Pin '" + pinName(object) : "Port '" + object.getString("name"))
            + "' is connected to net '" + DbObject.of(on).getString("name") + "' already: disconnect it first.");
      }
    }
    for (DbObject object : objects) {
      object.set("net", net.handle());
      if (object.kind().equals("InstTerm")) {
        net.addObject("instTerms", object);
      } else {
        object.set("connected", true);
      }
    }
    net.set("routed", false);
    changed(net);
    return "";
  }

  /** disconnect_net -net net ?-objects objects?: disconnects the pins and ports (all of them without -objects) from the net. */
  private static String disconnectNet(TclShell shell, List<String> words) throws TclException {
    String usage = "disconnect_net -net net [-objects objects]";
    Options options = Options.parse(words, usage, "-net=", "-objects=", "-prune", "-pinlist=", "-quiet", "-verbose");
    designOrError();
    if (!options.has("-net")) {
      throw TclException.wrongArgs(usage);
    }
    DbObject net = resolve(shell, options.value("-net"), "net").get(0);
    List<DbObject> objects = new ArrayList<>();
    if (options.has("-objects")) {
      objects.addAll(resolve(shell, options.value("-objects"), "pin", "port"));
    } else {
      objects.addAll(net.objects("instTerms"));
      for (DbObject port : DesignCommands.ports()) {
        if (port.getLong("net") == net.handle()) {
          objects.add(port);
        }
      }
    }
    for (DbObject object : objects) {
      if (object.getLong("net") != net.handle()) {
        shell.warning((object.kind().equals("InstTerm") ? "Pin '" + pinName(object) : "Port '" + object.getString("name"))
            + "' is not connected to net '" + net.getString("name") + "'.");
        continue;
      }
      object.set("net", 0L);
      net.list("instTerms").remove((Object) object.handle());
      if (!object.kind().equals("InstTerm")) {
        object.set("connected", false);
      }
    }
    net.set("routed", false);
    changed(net);
    return "";
  }

  //======================================================================
  // Removing
  //======================================================================
  /** remove_cell cells: the cells (and the cells under them) leave the design, off their sites and nets. */
  private static String removeCell(TclShell shell, List<String> words) throws TclException {
    String usage = "remove_cell [-quiet] cells";
    Options options = Options.parse(words, usage, "-quiet", "-verbose");
    DbObject design = designOrError();
    DbObject netlist = design.member("netlist");
    for (String argument : options.arguments()) {
      for (DbObject cell : resolve(shell, argument, "cell")) {
        List<DbObject> gone = new ArrayList<>();
        gone.add(cell);
        for (int i = 0; i < gone.size(); i++) {
          gone.addAll(gone.get(i).objects("instances"));
        }
        for (DbObject removed : gone) {
          ui.frmwork.loccmdi.HTCLocPlaceHelper_unplaceInstance(design.handle(), removed.handle());
          for (DbObject pin : removed.objects("instTerms")) {
            if (DbObject.isObject(pin.getLong("net"))) {
              DbObject net = DbObject.of(pin.getLong("net"));
              net.list("instTerms").remove((Object) pin.handle());
              net.set("routed", false);
            }
          }
          netlist.list("cells").remove((Object) removed.handle());
        }
        for (DbObject parent : DesignCommands.cells()) {
          parent.list("instances").remove((Object) cell.handle());
        }
        DbObject.of(netlist.getLong("topCell")).list("instances").remove((Object) cell.handle());
        JavaSide.fire(LOC_CONSTRAINT_REMOVE, design.handle(), true, cell.handle());
        changed(cell);
      }
    }
    return "";
  }

  /** remove_net nets: the nets leave the design, their pins and ports unconnected. */
  private static String removeNet(TclShell shell, List<String> words) throws TclException {
    String usage = "remove_net [-quiet] nets";
    Options options = Options.parse(words, usage, "-quiet", "-verbose");
    DbObject netlist = designOrError().member("netlist");
    for (String argument : options.arguments()) {
      for (DbObject net : resolve(shell, argument, "net")) {
        for (DbObject pin : net.objects("instTerms")) {
          pin.set("net", 0L);
        }
        for (DbObject port : DesignCommands.ports()) {
          if (port.getLong("net") == net.handle()) {
            port.set("net", 0L);
            port.set("connected", false);
          }
        }
        netlist.list("nets").remove((Object) net.handle());
        netlist.member("topModule").list("net").remove((Object) net.handle());
        changed(net);
      }
    }
    return "";
  }

  /** remove_pin pins: the pins leave their cells and nets. */
  private static String removePin(TclShell shell, List<String> words) throws TclException {
    String usage = "remove_pin [-quiet] pins";
    Options options = Options.parse(words, usage, "-quiet", "-verbose");
    designOrError();
    for (String argument : options.arguments()) {
      for (DbObject pin : resolve(shell, argument, "pin")) {
        if (DbObject.isObject(pin.getLong("net"))) {
          DbObject.of(pin.getLong("net")).list("instTerms").remove((Object) pin.handle());
        }
        DbObject.of(pin.getLong("cell")).list("instTerms").remove((Object) pin.handle());
        changed(pin);
      }
    }
    return "";
  }

  //======================================================================
  // Queries
  //======================================================================
  /** get_pins ?-of_objects cells|nets? ?patterns?: pins of the design's cells, named CELL/PIN. */
  private static String getPins(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "get_pins [-quiet] [-regexp] [-nocase] [-filter expr] [-of_objects objects] [patterns]", QUERY);
    designOrError();
    List<DbObject> candidates = pins();
    if (options.has("-of_objects")) {
      List<DbObject> related = new ArrayList<>();
      for (DbObject object : shell.objects().resolve(options.value("-of_objects"))) {
        for (DbObject pin : candidates) {
          boolean of = object.kind().equals("Cell") ? pin.getLong("cell") == object.handle() : pin.getLong("net") == object.handle();
          if (of && !related.contains(pin)) {
            related.add(pin);
          }
        }
      }
      candidates = related;
    }
    return shell.objects().answer(shell.objects().select(shell, candidates, options, "pins", pin -> List.of(pinName(pin))));
  }

  /** get_sites / get_bels ?-of_objects objects? ?patterns?: the device's sites and BELs (of cells, sites or BELs). */
  private static String query(TclShell shell, List<String> words, String command, String things, List<DbObject> candidates)
      throws TclException {
    Options options = Options.parse(words, command + " [-quiet] [-regexp] [-nocase] [-filter expr] [-of_objects objects] [patterns]", QUERY);
    DbObject design = designOrError();
    if (options.has("-of_objects")) {
      List<DbObject> related = new ArrayList<>();
      for (DbObject object : shell.objects().resolve(options.value("-of_objects"))) {
        for (DbObject candidate : candidates) {
          boolean of;
          if (object.kind().equals("Cell")) {
            DbObject placed = placedOf(design, object);
            of = placed != null && (candidate.handle() == placed.getHandle("site")
                || candidate.getString("name").equals(DbObject.of(placed.getHandle("site")).getString("name") + "/" + placed.getString("belName")));
          } else {
            of = candidate.getLong("site") == object.handle() || object.getLong("site") == candidate.handle();
          }
          if (of && !related.contains(candidate)) {
            related.add(candidate);
          }
        }
      }
      candidates = related;
    }
    return shell.objects().answer(shell.objects().select(shell, candidates, options, things, object -> List.of(object.getString("name"))));
  }

  //======================================================================
  // Placement
  //======================================================================
  /** The placer of the design (see loccmdi): the member "placeApi" of its floorplan. */
  private static DbObject placer(DbObject design) {
    long floorplan = ui.data.floorplan.floorplani.Floorplan_getConstraintsHandler(design.handle());
    return DbObject.at(DbObject.at(floorplan, "Floorplan").memberHandle("placeApi"), "PlaceApi");
  }

  /** The placement of the cell (its "site" and "belName"), or null when it is not placed. */
  private static DbObject placedOf(DbObject design, DbObject cell) {
    DbObject placer = placer(design);
    if (placer.getHandle(DbObject.key("site", cell.handle())) == 0) {
      return null;
    }
    return placer.member(DbObject.key("deviceCell", cell.handle()));
  }

  private static String siteName(DbObject cell) {
    DbObject placed = (design() == null) ? null : placedOf(design(), cell);
    return (placed == null) ? "" : DbObject.of(placed.getHandle("site")).getString("name");
  }

  private static String belOf(DbObject cell) {
    DbObject placed = (design() == null) ? null : placedOf(design(), cell);
    return (placed == null || placed.getString("belName").isEmpty()) ? "" : siteName(cell) + "/" + placed.getString("belName");
  }

  private static boolean isFixed(DbObject cell) {
    DbObject placed = (design() == null) ? null : placedOf(design(), cell);
    return placed != null && DbObject.of(placed.getHandle("site")).getBoolean("fixed");
  }

  private static void setFixed(DbObject cell, String value) throws TclException {
    DbObject placed = placedOf(designOrError(), cell);
    boolean fixed = value.trim().equals("1") || value.trim().equalsIgnoreCase("true");
    if (placed == null && fixed) {
      throw new TclException("Cell '" + cellName(cell) + "' is not placed; only a placed cell can be fixed.");
    }
    if (placed != null) {
      DbObject.of(placed.getHandle("site")).set("fixed", fixed);
    }
  }

  /** The cell placed on the BEL, or null. */
  private static DbObject cellOnBel(DbObject bel) {
    DbObject design = design();
    long cell = (design == null) ? 0 : placer(design).getHandle(DbObject.key("cellAt", bel.getLong("site")));
    DbObject placed = (cell == 0) ? null : placedOf(design, DbObject.of(cell));
    return (placed != null && bel.getString("name").endsWith("/" + placed.getString("belName"))) ? DbObject.of(cell) : null;
  }

  /**
   * place_cell cell site_or_bel ...: places each cell on the site (SITE) or BEL (SITE/BEL) that
   * follows it, fixed; a site that another cell takes is refused.
   */
  static String placeCells(TclShell shell, List<String> arguments) throws TclException {
    DbObject design = designOrError();
    List<String> words = new ArrayList<>();
    for (String argument : arguments) {
      words.addAll(TclLists.parse(argument));
    }
    if (words.isEmpty() || words.size() % 2 != 0) {
      throw TclException.wrongArgs("place_cell cell site_or_bel [cell site_or_bel ...]");
    }
    DbObject placer = placer(design);
    for (int i = 0; i < words.size(); i += 2) {
      DbObject cell = resolve(shell, words.get(i), "cell").get(0);
      String location = words.get(i + 1);
      int slash = location.indexOf('/');
      String siteName = (slash < 0) ? location : location.substring(0, slash);
      DbObject site = null;
      for (DbObject candidate : sites()) {
        site = candidate.getString("name").equals(siteName) ? candidate : site;
      }
      if (site == null) {
        throw new TclException("'" + siteName + "' is no site of the device.");
      }
      String bel = (slash < 0) ? "" : location.substring(slash + 1);
      if (!bel.isEmpty() && site.find("bels", location) == null) {
        throw new TclException("'" + bel + "' is no BEL of site '" + siteName + "'.");
      }
      long other = placer.getHandle(DbObject.key("cellAt", site.handle()));
      if (other != 0 && other != cell.handle()) {
        throw new TclException("Site '" + siteName + "' is taken by cell '" + cellName(DbObject.of(other)) + "'.");
      }
      ui.frmwork.loccmdi.HTCLocPlaceHelper_placeInstance(design.handle(), cell.handle(), site.handle(), bel, false);
      site.set("fixed", true);
      unroute(cell);
      JavaSide.fire(LOC_CONSTRAINT_ADD, design.handle(), true, cell.handle());
    }
    design.set("needsSave", true);
    return "";
  }

  /** The nets of the cell's pins are no longer routed. */
  private static void unroute(DbObject cell) {
    for (DbObject pin : cell.objects("instTerms")) {
      if (DbObject.isObject(pin.getLong("net"))) {
        DbObject.of(pin.getLong("net")).set("routed", false);
      }
    }
  }

  /** unplace_cell cells: takes the cells off their sites. */
  private static String unplaceCell(TclShell shell, List<String> words) throws TclException {
    String usage = "unplace_cell [-quiet] cells";
    Options options = Options.parse(words, usage, "-quiet", "-verbose");
    DbObject design = designOrError();
    for (String argument : options.arguments()) {
      for (DbObject cell : resolve(shell, argument, "cell")) {
        ui.frmwork.loccmdi.HTCLocPlaceHelper_unplaceInstance(design.handle(), cell.handle());
        unroute(cell);
        JavaSide.fire(LOC_CONSTRAINT_REMOVE, design.handle(), true, cell.handle());
      }
    }
    design.set("needsSave", true);
    return "";
  }

  /**
   * place_design: places the design's leaf cells that are not placed on the free logic sites of
   * the device (with -unplace, takes the cells that are not fixed off their sites), then says,
   * as the step of a run does, where its ports and cells are.
   */
  private static String placeDesign(TclShell shell, List<String> words) throws TclException {
    // Of these options only -unplace changes what happens. -directive and the timing and
    // optimization switches are accepted and ignored, whereas in the host they steer the placer.
    Options options = Options.parse(words, "place_design [-directive directive] [-unplace] [-quiet]", "-directive=",
        "-no_timing_driven", "-timing_summary", "-unplace", "-post_place_opt", "-no_fanout_opt", "-no_bufg_opt", "-no_psip",
        "-ultrathreads", "-quiet", "-verbose");
    DbObject design = designOrError();
    List<String> lines = new ArrayList<>();
    for (DbObject port : DesignCommands.ports()) {
      if (DbObject.isObject(port.getLong("packagePin"))) {
        lines.add("INFO: [Place] Port " + port.getString("name") + " fixed at package pin " + DbObject.of(port.getLong("packagePin")).getString("name") + ".");
      }
    }
    lines.addAll(place(design, options.has("-unplace")));
    design.set("placed", !options.has("-unplace"));
    return finish(shell, design, "place_design", lines);
  }

  /**
   * Places the design's leaf cells that are not placed on the free logic sites of its device (with
   * unplace, takes those that are not fixed off their sites): the lines that say so. The
   * implementation run's place_design and the implemented design that opens place so too.
   */
  public static List<String> place(DbObject design, boolean unplace) {
    DbObject placer = placer(design);
    DbObject netlist = design.member("netlist");
    DbObject device = Designs.deviceOf(design);
    List<String> lines = new ArrayList<>();
    List<DbObject> free = new ArrayList<>();
    for (DbObject site : (device == null) ? new ArrayList<DbObject>() : device.objects("sites")) {
      if (!site.objects("bels").isEmpty() && placer.getHandle(DbObject.key("cellAt", site.handle())) == 0) {
        free.add(site);
      }
    }
    for (DbObject cell : netlist.objects("cells")) {
      if (!cell.objects("instances").isEmpty()) {
        continue;
      }
      String name = cell.getString(DbObject.key("name", netlist.handle()));
      DbObject placed = placedOf(design, cell);
      if (unplace) {
        if (placed != null && !isFixed(cell)) {
          ui.frmwork.loccmdi.HTCLocPlaceHelper_unplaceInstance(design.handle(), cell.handle());
          unroute(cell);
          lines.add("INFO: [Place] Cell " + name + " unplaced.");
        }
      } else if (placed == null) {
        if (free.isEmpty()) {
          lines.add("ERROR: [Place] No free site is left for cell " + name + ".");
          continue;
        }
        // Each unplaced leaf cell takes the next free site that has any BELs, in the device's
        // order, on no BEL. Cell type, site type, timing and connectivity play no part, unlike the
        // host's placer.
        DbObject site = free.remove(0);
        ui.frmwork.loccmdi.HTCLocPlaceHelper_placeInstance(design.handle(), cell.handle(), site.handle(), "", false);
        lines.add("INFO: [Place] Cell " + name + " placed at site " + site.getString("name") + ".");
      }
    }
    return lines;
  }

  /** Prints the step's lines and its end as a run's log does; the program hears that the placement changed. */
  private static String finish(TclShell shell, DbObject design, String step, List<String> lines) {
    boolean failed = false;
    for (String line : lines) {
      shell.print(line + "\n", false);
      failed |= line.startsWith("ERROR:");
    }
    shell.print(step + (failed ? " failed" : " completed successfully") + "\n", false);
    design.set("needsSave", true);
    JavaSide.fire(step.equals("place_design") ? LOC_CONSTRAINT_ADD : LOC_CONSTRAINT_MODIFY, design.handle(), true, design.handle());
    return "";
  }

  /** opt_design: checks the netlist as the run's step does and says what it holds and what is left unconnected. */
  private static String optDesign(TclShell shell, List<String> words) throws TclException {
    Options.parse(words, "opt_design [-directive directive] [-quiet]", "-directive=", "-retarget", "-propconst", "-sweep", "-remap",
        "-aggressive_remap", "-resynth_area", "-resynth_seq_area", "-muxf_remap", "-hier_fanout_limit=", "-bufg_opt", "-mbufg_opt",
        "-shift_register_opt", "-dsp_register_opt", "-control_set_merge", "-merge_equivalent_drivers", "-carry_remap",
        "-bram_power_opt", "-srl_remap_modes=", "-insert_negative_edge_ffs", "-debug_log", "-quiet", "-verbose");
    DbObject design = designOrError();
    List<String> lines = new ArrayList<>();
    lines.add("INFO: [Opt] Netlist of " + design.member("netlist").getString("name") + ": " + DesignCommands.cells().size() + " cells, "
        + nets().size() + " nets.");
    for (DbObject net : nets()) {
      if (terminals(net) < 2 && !isPortNet(net)) {
        lines.add("WARNING: [Opt] Net " + net.getString("name") + " has " + (terminals(net) == 0 ? "no pins" : "one pin") + ": nothing drives or loads it.");
      }
    }
    // The netlist is only reported on, never changed. Nets without a driver or load are warned
    // about but kept, whereas the host's opt_design removes such logic by default.
    design.set("optimized", true);
    return finish(shell, design, "opt_design", lines);
  }

  /** Whether the net is the net of a port of the top (its name). */
  private static boolean isPortNet(DbObject net) {
    for (DbObject port : DesignCommands.ports()) {
      if (port.getString("portName").equals(net.getString("name"))) {
        return true;
      }
    }
    return false;
  }

  /** phys_opt_design: needs a placed design; says how many placed cells it went over. */
  private static String physOptDesign(TclShell shell, List<String> words) throws TclException {
    Options.parse(words, "phys_opt_design [-directive directive] [-quiet]", "-directive=", "-fanout_opt", "-placement_opt",
        "-routing_opt", "-rewire", "-critical_cell_opt", "-dsp_register_opt", "-bram_register_opt", "-uram_register_opt",
        "-shift_register_opt", "-hold_fix", "-aggressive_hold_fix", "-retime", "-force_replication_on_nets=", "-critical_pin_opt",
        "-clock_opt", "-restruct_opt", "-lut_opt", "-casc_opt", "-cell_group_opt", "-slr_crossing_opt", "-insert_negative_edge_ffs",
        "-tns_cleanup", "-interactive", "-quiet", "-verbose");
    DbObject design = designOrError();
    // Nothing is moved or rewired; the count of placed cells is all that is checked. The host's
    // phys_opt_design changes placement and netlist to meet timing.
    int placed = placer(design).list("placedCells").size();
    if (placed == 0) {
      throw new TclException("phys_opt_design optimizes a placed design: no cell is placed, run place_design first.");
    }
    List<String> lines = new ArrayList<>();
    lines.add("INFO: [Physopt] " + placed + " placed cells of " + design.member("netlist").getString("name") + " checked; no change needed.");
    return finish(shell, design, "phys_opt_design", lines);
  }

  /**
   * route_design ?-nets nets? ?-pin pin? ?-unroute?: routes the nets (all of the design's, those
   * given, or the net of the pin) that connect at least two pins or ports; with -unroute, unroutes them.
   */
  private static String routeDesign(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "route_design [-nets nets] [-pin pin] [-physical_nets] [-unroute] [-quiet]", "-nets=",
        "-pin=", "-physical_nets", "-unroute", "-directive=", "-no_timing_driven", "-preserve", "-delay", "-auto_delay", "-max_delay=",
        "-min_delay=", "-tns_cleanup", "-release_memory", "-ultrathreads", "-eco", "-finalize", "-timing_summary", "-quiet", "-verbose");
    DbObject design = designOrError();
    String top = design.member("netlist").getString("name");
    List<DbObject> routing = new ArrayList<>();
    List<String> lines = new ArrayList<>();
    if (options.has("-pin")) {
      for (DbObject pin : resolve(shell, options.value("-pin"), "pin")) {
        if (!DbObject.isObject(pin.getLong("net"))) {
          throw new TclException("Pin '" + pinName(pin) + "' is connected to no net: there is nothing to route.");
        }
        routing.add(DbObject.of(pin.getLong("net")));
        lines.add("INFO: [Route] Pin " + pinName(pin) + " is on net " + DbObject.of(pin.getLong("net")).getString("name") + ".");
      }
    } else if (options.has("-nets")) {
      routing.addAll(resolve(shell, options.value("-nets"), "net"));
    } else if (!options.has("-physical_nets")) {
      routing.addAll(nets());
    }
    int routed = 0;
    for (DbObject net : routing) {
      if (options.has("-unroute")) {
        net.set("routed", false);
        lines.add("INFO: [Route] Net " + net.getString("name") + " unrouted.");
      } else if (terminals(net) < 2) {
        lines.add("WARNING: [Route] Net " + net.getString("name") + " has fewer than two pins: not routed.");
      } else {
        // Routing here only sets the net's "routed" flag once the net has two or more pins or
        // ports. No wires are chosen and no routing resources are used, whereas the host's
        // route_design finds a physical route for each net.
        net.set("routed", true);
        routed++;
        if (routing.size() < nets().size()) {
          lines.add("INFO: [Route] Net " + net.getString("name") + " routed.");
        }
      }
    }
    if (!options.has("-unroute") && routing.size() == nets().size()) {
      lines.add("INFO: [Route] Design " + top + " routed: " + routed + " of " + routing.size() + " nets.");
      design.set("routed", true);
    }
    return finish(shell, design, "route_design", lines);
  }

  //======================================================================
  // Parameters
  //======================================================================
  private static String setParam(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "set_param [-quiet] name value", "-quiet", "-verbose");
    if (options.arguments().size() != 2) {
      throw TclException.wrongArgs("set_param name value");
    }
    PARAMS.put(options.arguments().get(0).toLowerCase(Locale.ROOT), options.arguments().get(1));
    return options.arguments().get(1);
  }

  private static String getParam(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "get_param [-quiet] name", "-quiet", "-verbose");
    String name = options.single("get_param name").toLowerCase(Locale.ROOT);
    if (!PARAMS.containsKey(name)) {
      throw new TclException("Parameter '" + name + "' is not set.");
    }
    return PARAMS.get(name);
  }

  //======================================================================
  // Writing the design
  //======================================================================
  /**
   * The checkpoint's lines of the design's netlist beyond its ports and cells, as the Tcl commands
   * that make it again when the checkpoint opens (see write_checkpoint and open_checkpoint): the
   * nets that are no port's, the pins of the cells, the pins' connections, the placed cells and the
   * I/O standards of the ports.
   */
  static List<String> checkpointLines(DbObject design) {
    List<String> lines = new ArrayList<>();
    for (DbObject net : nets()) {
      if (!isPortNet(net)) {
        int width = Math.max(1, net.getInt("width"));
        lines.add("create_net " + (width > 1 ? "-from " + (width - 1) + " -to 0 " : "") + "{" + net.getString("name") + "}");
      }
    }
    for (DbObject pin : pins()) {
      lines.add("create_pin -direction " + pin.get("direction") + " {" + pinName(pin) + "}");
    }
    for (DbObject net : nets()) {
      StringBuilder objects = new StringBuilder();
      for (DbObject pin : net.objects("instTerms")) {
        objects.append(" {").append(pinName(pin)).append('}');
      }
      if (objects.length() > 0) {
        lines.add("connect_net -net {" + net.getString("name") + "} -objects [list" + objects + "]");
      }
    }
    for (DbObject cell : DesignCommands.cells()) {
      if (placedOf(design, cell) != null) {
        lines.add("place_cell {" + cellName(cell) + "} {" + (belOf(cell).isEmpty() ? siteName(cell) : belOf(cell)) + "}");
      }
    }
    for (DbObject port : DesignCommands.ports()) {
      if (!port.getString("ioStandard").isEmpty()) {
        lines.add("set_property IOSTANDARD " + port.getString("ioStandard") + " [get_ports {" + port.getString("name") + "}]");
      }
    }
    return lines;
  }

  /**
   * Writes the bitstream of the design as it is now: the header of a run's bitstream (design,
   * part, date), the placed ports ("PACKAGE_PIN PIN PORT"), the placed cells ("SITE SITE CELL
   * REF") and the routed nets ("ROUTE NET PIN ...").
   */
  static void writeBitstream(File file, DbObject project, DbObject design) throws IOException {
    List<String> lines = new ArrayList<>();
    lines.add("design=" + design.member("netlist").getString("name"));
    lines.add("part=" + Runs.partNameOf(project));
    lines.add("date=" + new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()));
    for (DbObject port : DesignCommands.ports()) {
      if (DbObject.isObject(port.getLong("packagePin"))) {
        lines.add("PACKAGE_PIN " + DbObject.of(port.getLong("packagePin")).getString("name") + " " + port.getString("name"));
      }
    }
    for (DbObject cell : DesignCommands.cells()) {
      if (placedOf(design, cell) != null) {
        lines.add("SITE " + siteName(cell) + " " + cellName(cell) + " "
            + DbObject.of(cell.memberHandle("masterViewLH")).member("cell").getString("name"));
      }
    }
    for (DbObject net : nets()) {
      if (net.getBoolean("routed")) {
        StringBuilder line = new StringBuilder("ROUTE " + net.getString("name"));
        for (DbObject pin : net.objects("instTerms")) {
          line.append(' ').append(pinName(pin));
        }
        for (DbObject port : DesignCommands.ports()) {
          if (port.getLong("net") == net.handle()) {
            line.append(' ').append(port.getString("name"));
          }
        }
        lines.add(line.toString());
      }
    }
    File parent = file.getAbsoluteFile().getParentFile();
    if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
      throw new IOException("Cannot make the folder " + parent);
    }
    // The file is UTF-8 text lines listing pins, sites and routes, not the binary configuration
    // data that a device bitstream holds.
    Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
  }
}
