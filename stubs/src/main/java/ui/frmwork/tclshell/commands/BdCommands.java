package ui.frmwork.tclshell.commands;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import ui.data.blockdesign.BlockDesigns;
import ui.data.containers.DbObject;
import ui.data.containers.JavaSide;
import ui.data.containers.Projects;
import ui.data.design.ConstraintSet;
import ui.data.msgmgr.messagemanageri;
import ui.frmwork.commandi;
import ui.frmwork.tclshell.CommandFamily;
import ui.frmwork.tclshell.ObjectClass;
import ui.frmwork.tclshell.Options;
import ui.frmwork.tclshell.ReportOutput;
import ui.frmwork.tclshell.TclCommand;
import ui.frmwork.tclshell.TclException;
import ui.frmwork.tclshell.TclLists;
import ui.frmwork.tclshell.TclShell;

/**
 * Stand-in for the native design database: the block design (IP integrator) commands of the
 * host's Tcl shell, over the block designs of the database (BlockDesigns). create_bd_design,
 * open_bd_design, close_bd_design, save_bd_design, save_bd_design_as, current_bd_design; the
 * objects create_bd_cell, create_bd_port, connect_bd_net, connect_bd_intf_net, disconnect_bd_net,
 * make_bd_pins_external, delete_bd_objs, apply_board_connection (an interface of the project's
 * board to a cell) and the queries get_bd_designs, get_bd_cells, get_bd_pins, get_bd_intf_pins,
 * get_bd_ports, get_bd_nets, get_bd_intf_nets, get_bd_addr_spaces, get_bd_addr_segs; the
 * addresses assign_bd_address, exclude_bd_addr_seg; validate_bd_design; write_bd_tcl,
 * make_wrapper, the output products of a block design (generate_target of its file),
 * report_bd_diffs, which compares two designs' files, and undo / redo of the design's changes.
 */
public class BdCommands implements CommandFamily {

  /** The message kinds of the database (ui.frmwork.messages.MessageType's codes). */
  private static final int CRITICAL_WARNING = 3;
  private static final int ERROR = 4;

  private static final String[] QUERY = {"-quiet", "-regexp", "-nocase", "-filter=", "-of_objects=", "-hierarchical"};

  @Override
  public void register(TclShell shell) {
    shell.objects().addClass(new ObjectClass("bd_design", object -> object.kind().equals(BlockDesigns.DESIGN) && object.has("top"), BlockDesigns::openDesigns)
        .property("FILE_NAME", design -> design.getString("file"), null)
        .property("IS_MODIFIED", design -> String.valueOf(design.getBoolean("modified")), null)
        .property("IS_VALIDATED", design -> String.valueOf(design.getBoolean("validated")), null));
    shell.objects().addClass(pathClass("bd_cell", BlockDesigns.CELL, BlockDesigns::cells)
        .property("VLNV", cell -> cell.getString("VLNVasString"), null)
        .property("TYPE", cell -> "ip", null)
        .property("LOCATION", cell -> cell.getString("location"), BdCommands::setLocation));
    shell.objects().addClass(pathClass("bd_pin", BlockDesigns.PIN, BlockDesigns::pins)
        .property("DIR", BdCommands::directionText, null)
        .property("TYPE", pin -> pin.getString("type").toLowerCase(Locale.ROOT), null));
    shell.objects().addClass(pathClass("bd_intf_pin", BlockDesigns.INTERFACE_PIN, BlockDesigns::interfacePins)
        .property("MODE", bundle -> capitalized(bundle.getString("modeName")), null)
        .property("VLNV", bundle -> bundle.getString("vlnv"), null));
    shell.objects().addClass(pathClass("bd_port", BlockDesigns.PORT, BlockDesigns::ports)
        .property("DIR", BdCommands::directionText, null)
        .property("TYPE", port -> port.getString("type").toLowerCase(Locale.ROOT), null)
        .property("BOARD_INTERFACE", port -> port.getString("boardInterface"), null)
        .property("LOCATION", port -> port.getString("location"), BdCommands::setLocation));
    shell.objects().addClass(pathClass("bd_net", BlockDesigns.NET, BlockDesigns::nets));
    shell.objects().addClass(pathClass("bd_intf_net", BlockDesigns.INTERFACE_NET, BlockDesigns::interfaceNets));
    shell.objects().addClass(pathClass("bd_addr_space", BlockDesigns.ADDRESS_SPACE, BlockDesigns::addressSpaces)
        .property("RANGE", space -> BlockDesigns.sizeText((BigInteger) space.get("range")), null));
    shell.objects().addClass(new ObjectClass("bd_addr_seg", object -> object.kind().equals(BlockDesigns.ADDRESS_BLOCK)
        || object.kind().equals(BlockDesigns.ADDRESS_SEGMENT), () -> inCurrent(BdCommands::addressObjects))
        .naming(object -> object.getString("fullName"))
        .property("OFFSET", segment -> segment.has("offset") ? BlockDesigns.hex((BigInteger) segment.get("offset")).replace("_", "") : "", null)
        .property("RANGE", segment -> BlockDesigns.sizeText((BigInteger) segment.get("range")), null)
        .property("EXCLUDED", segment -> String.valueOf(segment.getBoolean("isExcluded")), null));
    shell.register("create_bd_design", BdCommands::createBdDesign);
    shell.register("open_bd_design", BdCommands::openBdDesign);
    shell.register("close_bd_design", BdCommands::closeBdDesign);
    shell.register("save_bd_design", BdCommands::saveBdDesign);
    shell.register("save_bd_design_as", BdCommands::saveBdDesignAs);
    shell.register("current_bd_design", BdCommands::currentBdDesign);
    shell.register("current_bd_instance", (s, w) -> {
      // The instance argument is parsed but ignored, and the answer is always "/". The host's
      // current_bd_instance moves the current cell of the design's hierarchy.
      Options.parse(w, "current_bd_instance [-quiet] [instance]", "-quiet");
      current();
      return "/";
    });
    shell.register("get_bd_designs", (s, w) -> s.objects().answer(s.objects().select(s, BlockDesigns.openDesigns(),
        Options.parse(w, "get_bd_designs [patterns]", QUERY), "block designs", d -> List.of(d.getString("name")))));
    shell.register("get_bd_cells", (s, w) -> query(s, w, "get_bd_cells", "cells", BlockDesigns::cells));
    shell.register("get_bd_pins", (s, w) -> query(s, w, "get_bd_pins", "pins", BlockDesigns::pins));
    shell.register("get_bd_intf_pins", (s, w) -> query(s, w, "get_bd_intf_pins", "interface pins", BlockDesigns::interfacePins));
    shell.register("get_bd_ports", (s, w) -> query(s, w, "get_bd_ports", "ports", BlockDesigns::ports));
    shell.register("get_bd_nets", (s, w) -> query(s, w, "get_bd_nets", "nets", BlockDesigns::nets));
    shell.register("get_bd_intf_nets", (s, w) -> query(s, w, "get_bd_intf_nets", "interface nets", BlockDesigns::interfaceNets));
    shell.register("get_bd_addr_spaces", (s, w) -> query(s, w, "get_bd_addr_spaces", "address spaces", BlockDesigns::addressSpaces));
    shell.register("get_bd_addr_segs", (s, w) -> query(s, w, "get_bd_addr_segs", "address segments", BdCommands::addressObjects));
    shell.register("create_bd_cell", undoable(BdCommands::createBdCell));
    shell.register("create_bd_port", undoable(BdCommands::createBdPort));
    shell.register("connect_bd_net", undoable(BdCommands::connectBdNet));
    shell.register("connect_bd_intf_net", undoable(BdCommands::connectBdIntfNet));
    shell.register("disconnect_bd_net", undoable(BdCommands::disconnectBdNet));
    shell.register("make_bd_pins_external", undoable(BdCommands::makeBdPinsExternal));
    shell.register("delete_bd_objs", undoable(BdCommands::deleteBdObjs));
    shell.register("apply_bd_automation", undoable(BdCommands::applyBdAutomation));
    shell.register("apply_board_connection", BdCommands::applyBoardConnection);
    shell.register("assign_bd_address", undoable(BdCommands::assignBdAddress));
    shell.register("exclude_bd_addr_seg", undoable(BdCommands::excludeBdAddrSeg));
    shell.register("validate_bd_design", BdCommands::validateBdDesign);
    shell.register("regenerate_bd_layout", (s, w) -> {
      // This only checks that a design is open. Nothing is laid out, and -routing and -layout_file
      // are accepted but ignored, while the host redraws the canvas.
      Options.parse(w, "regenerate_bd_layout [-quiet]", "-quiet", "-routing", "-layout_file=");
      current();
      return "";
    });
    shell.register("write_bd_tcl", BdCommands::writeBdTcl);
    shell.register("make_wrapper", BdCommands::makeWrapper);
    shell.register("report_bd_diffs", BdCommands::reportBdDiffs);
    shell.register("undo", (s, w) -> undo(s, w, UNDO, REDO, "undo"));
    shell.register("redo", (s, w) -> undo(s, w, REDO, UNDO, "redo"));
  }

  /** The place of the cell or port on the canvas (its LOCATION), which undo takes back. */
  private static void setLocation(DbObject object, String location) {
    DbObject design = BlockDesigns.designOf(object);
    String before = BlockDesigns.text(design);
    object.set("location", location);
    remember(design, before);
    BlockDesigns.changed(design);
    BlockDesigns.fire(design, BlockDesigns.RSB_PROPERTY_CHANGE, object);
  }

  //======================================================================
  // Undo and redo
  //======================================================================
  /** A step that undo (or redo) takes back: the design and the text of its file before the step. */
  private record Step(DbObject design, String text, long group) {
  }

  private static final Deque<Step> UNDO = new ArrayDeque<>();
  private static final Deque<Step> REDO = new ArrayDeque<>();

  /**
   * The command as a step that undo takes back: the current design's text before it is kept,
   * once for all the commands of a group (commandi's, as the dialogs open one around several
   * commands); a new step clears what redo could take back.
   */
  private static TclCommand undoable(TclCommand command) {
    return (shell, words) -> {
      DbObject design = BlockDesigns.current();
      String before = design == null ? null : BlockDesigns.text(design);
      String result = command.call(shell, words);
      if (design != null) {
        remember(design, before);
      }
      return result;
    };
  }

  /** The design's text before a change, kept as a step that undo takes back when the change made another text. */
  private static void remember(DbObject design, String before) {
    if (before.equals(BlockDesigns.text(design))) {
      return;
    }
    long group = commandi.openGroup();
    Step last = UNDO.peek();
    if (group == 0 || last == null || last.group() != group || last.design() != design) {
      UNDO.push(new Step(design, before, group));
    }
    REDO.clear();
  }

  /** undo (redo): the design of the last step goes back to its text before the step, which redo (undo) can take back. */
  private static String undo(TclShell shell, List<String> words, Deque<Step> from, Deque<Step> to, String name) throws TclException {
    // -list is accepted but ignored here, while the host lists the steps that undo or redo would
    // take back.
    Options.parse(words, name + " [-quiet]", "-quiet", "-list");
    from.removeIf(step -> !BlockDesigns.openDesigns().contains(step.design()));
    Step step = from.poll();
    if (step == null) {
      throw new TclException("nothing to " + name);
    }
    String now = BlockDesigns.text(step.design());
    to.push(new Step(step.design(), now, 0));
    try {
      BlockDesigns.restore(step.design(), step.text());
    } catch (IOException e) {
      throw new TclException(e.getMessage());
    }
    if (now.contains("\"board_interface\"") || step.text().contains("\"board_interface\"")) {
      // the board connections may change back: the Board window hears of it as of apply_board_connection
      JavaSide.fire(RSB_BITABEN_BOARDDATA_REFRESH, step.design().handle(), true, step.design().handle(), step.design().handle());
    }
    return "";
  }

  //======================================================================
  // Object classes and queries
  //======================================================================
  /** A class of the objects of the current block design, named by their paths. */
  private static ObjectClass pathClass(String name, String kind, Function<DbObject, List<DbObject>> objects) {
    return new ObjectClass(name, kind, () -> inCurrent(objects)).naming(object -> object.getString("fullName"));
  }

  private static List<DbObject> inCurrent(Function<DbObject, List<DbObject>> objects) {
    DbObject design = BlockDesigns.current();
    return (design == null) ? new ArrayList<>() : objects.apply(design);
  }

  /** The address blocks of the slaves and the address segments of the spaces (get_bd_addr_segs). */
  private static List<DbObject> addressObjects(DbObject design) {
    List<DbObject> objects = new ArrayList<>(BlockDesigns.addressBlocks(design));
    objects.addAll(BlockDesigns.segments(design));
    for (DbObject space : BlockDesigns.addressSpaces(design)) {
      objects.addAll(space.objects("excludedSegments"));
    }
    return objects;
  }

  private static String directionText(DbObject object) {
    switch (object.getString("direction")) {
      case "OUTPUT":
        return "O";
      case "INOUT":
        return "IO";
      default:
        return "I";
    }
  }

  private static String capitalized(String text) {
    return text.isEmpty() ? text : Character.toUpperCase(text.charAt(0)) + text.substring(1);
  }

  /** The current block design, or the error of a command that needs one. */
  private static DbObject current() throws TclException {
    DbObject design = BlockDesigns.current();
    if (design == null) {
      throw new TclException("No open block design. Please create or open a block design before executing this command.");
    }
    return design;
  }

  /**
   * A get_bd_* command: the objects of the current design that the patterns name (their paths, or
   * their names), or of the objects of -of_objects (the pins of cells, the cells of pins, the
   * objects that nets connect, the nets of pins and ports, the segments of address spaces).
   */
  private static String query(TclShell shell, List<String> words, String name, String things,
      Function<DbObject, List<DbObject>> objects) throws TclException {
    Options options = Options.parse(words, name + " [-of_objects objects] [-filter expression] [-quiet] [patterns]", QUERY);
    DbObject design = current();
    List<DbObject> candidates = objects.apply(design);
    if (options.has("-of_objects")) {
      List<DbObject> related = new ArrayList<>();
      for (DbObject of : shell.objects().resolve(options.value("-of_objects"))) {
        for (DbObject candidate : candidates) {
          if (isRelated(candidate, of) && !related.contains(candidate)) {
            related.add(candidate);
          }
        }
      }
      candidates = related;
    }
    return shell.objects().answer(shell.objects().select(shell, candidates, options, things,
        object -> List.of(object.getString("fullName"), object.getString("fullName").substring(1), object.getString("name"))));
  }

  /** Whether the candidate belongs to the object or the object to it (its owner, its net, its ends). */
  private static boolean isRelated(DbObject candidate, DbObject of) {
    if (candidate.getLong("parent") == of.handle() || of.getLong("parent") == candidate.handle()
        || candidate.getLong("addrSpace") == of.handle() || candidate.getLong("owner") == of.handle()) {
      return true;
    }
    if (candidate.getLong("net") == of.handle() || of.getLong("net") == candidate.handle()) {
      return true;
    }
    if (candidate.getLong("bus") == of.handle() || of.getLong("bus") == candidate.handle()) {
      return true;
    }
    return candidate.getLong("interface") == of.handle() || of.getLong("interface") == candidate.handle();
  }

  /** Reports a message of the kind (CRITICAL_WARNING, ERROR) to the messages of the database. */
  private static void report(int kind, String text) {
    messagemanageri.MsgSource_report(messagemanageri.getRootMsgSrcHandle(), kind, "", text);
  }

  /** Runs a change of the design; the database's refusal is the command's error. */
  private static <T> T change(Supplier<T> change) throws TclException {
    try {
      return change.get();
    } catch (IllegalArgumentException e) {
      throw new TclException(e.getMessage());
    }
  }

  //======================================================================
  // Designs
  //======================================================================
  /** The folder of the block designs of the project's source set: PROJECT.srcs/SET/bd. */
  private static File designsFolder(DbObject project, String set) {
    return new File(new File(new File(project.getString("directory"), project.getString("name") + ".srcs"), set), "bd");
  }

  /** The file set of the option (a set of the project), else the project's design sources. */
  private static DbObject sourceSet(TclShell shell, String given) throws TclException {
    if (given != null && !given.isEmpty()) {
      return shell.objects().resolve(given, "fileset").get(0);
    }
    ConstraintSet sources = ProjectCommands.fileMgr(ProjectCommands.project()).getDesignFileset();
    if (sources == null) {
      throw new TclException("the project has no design sources fileset");
    }
    return DbObject.of(sources.getHandle());
  }

  /**
   * create_bd_design ?-dir dir? ?-srcset set? name: a new, empty block design NAME whose file
   * (NAME.bd, in dir/NAME or in the project's bd folder of the set) joins the set; it opens.
   */
  private static String createBdDesign(TclShell shell, List<String> words) throws TclException {
    String usage = "create_bd_design [-dir dir] [-srcset set] [-bdsource source] [-quiet] name";
    Options options = Options.parse(words, usage, "-dir=", "-srcset=", "-bdsource=", "-quiet", "-verbose");
    String name = options.single(usage);
    try {
      BlockDesigns.checkName(name);
    } catch (IllegalArgumentException e) {
      throw new TclException(e.getMessage());
    }
    DbObject project = ProjectCommands.project();
    DbObject set = sourceSet(shell, options.value("-srcset"));
    for (DbObject file : ProjectCommands.filesOf(set)) {
      if (new File(file.getString("name")).getName().equals(name + ".bd") || String.valueOf(file.get("file")).endsWith(File.separator + name + ".bd")) {
        throw new TclException("The project has a block design named '" + name + "' already.");
      }
    }
    String dir = options.value("-dir", "");
    File folder = dir.isEmpty() ? new File(designsFolder(project, set.getString("name")), name) : new File(dir, name);
    File file = new File(folder, name + ".bd");
    if (file.exists()) {
      throw new TclException("The file '" + file.getAbsolutePath().replace('\\', '/') + "' exists already.");
    }
    try {
      BlockDesigns.writeEmpty(file, name);
    } catch (IOException e) {
      throw new TclException("cannot write '" + file + "': " + e.getMessage());
    }
    shell.print("Wrote  : <" + file.getAbsolutePath().replace('\\', '/') + ">\n", false);
    shell.eval("add_files -norecurse -fileset {" + set.getString("name") + "} {" + file.getAbsolutePath() + "}");
    outputsStale(file, true);
    DbObject design = BlockDesigns.newDesign(name, file, set);
    VsiCommands.designCreated(design, options.value("-bdsource", ""));
    BlockDesigns.opened(design);
    return shell.objects().answer(design);
  }

  /** The file that the argument names: a file of the project (an object or a path), or a path. */
  private static File fileOf(TclShell shell, String argument) throws TclException {
    try {
      DbObject entry = shell.objects().resolve(argument, "file").get(0);
      Object file = entry.get("file");
      return (file instanceof File) ? (File) file : new File(entry.getString("name"));
    } catch (TclException notAFile) {
      return new File(TclLists.parse(argument).isEmpty() ? argument : TclLists.parse(argument).get(0)).getAbsoluteFile();
    }
  }

  /** The file set of the project that holds the file, or null. */
  private static DbObject setOf(File file) {
    for (DbObject set : ProjectCommands.fileSets()) {
      for (DbObject entry : ProjectCommands.filesOf(set)) {
        Object path = entry.get("file");
        File held = (path instanceof File) ? (File) path : new File(entry.getString("name"));
        if (held.getAbsoluteFile().equals(file.getAbsoluteFile())) {
          return set;
        }
      }
    }
    return null;
  }

  /**
   * The state of the output products of the block design file in its project: a block design has
   * output products (its HDL); they must be generated again (stale) after the design was written,
   * and are up to date once generated (Generate Block Design is enabled while they are stale).
   */
  private static void outputsStale(File file, boolean stale) {
    DbObject set = setOf(file);
    if (set == null) {
      return;
    }
    for (DbObject entry : ProjectCommands.filesOf(set)) {
      Object path = entry.get("file");
      File held = (path instanceof File) ? (File) path : new File(entry.getString("name"));
      if (held.getAbsoluteFile().equals(file.getAbsoluteFile())) {
        entry.set("outputProducts", true);
        entry.set("upToDate", !stale);
        if (Projects.current() != null) {
          Projects.current().set(DbObject.key("needsOutputGeneration", entry.handle()), stale);
        }
      }
    }
  }

  /** open_bd_design file: opens the block design of the file (a file of the project); one that is open becomes current. */
  private static String openBdDesign(TclShell shell, List<String> words) throws TclException {
    String usage = "open_bd_design [-quiet] file";
    Options options = Options.parse(words, usage, "-quiet", "-verbose");
    File file = fileOf(shell, options.single(usage));
    DbObject open = BlockDesigns.findOpen(file);
    if (open != null) {
      BlockDesigns.setCurrent(open);
      return shell.objects().answer(open);
    }
    if (!file.isFile()) {
      throw new TclException("The block design file '" + file.getPath().replace('\\', '/') + "' does not exist.");
    }
    DbObject set = setOf(file);
    DbObject design;
    try {
      design = BlockDesigns.load(file, set);
    } catch (IOException e) {
      throw new TclException(e.getMessage());
    }
    shell.print("INFO: Opening block design '" + design.getString("name") + "' from '" + file.getPath().replace('\\', '/') + "'\n", false);
    VsiCommands.designOpened(design);
    BlockDesigns.opened(design);
    return shell.objects().answer(design);
  }

  /** The design that the argument names (the current one without an argument). */
  private static DbObject designArgument(TclShell shell, Options options) throws TclException {
    if (options.arguments().isEmpty()) {
      return current();
    }
    return shell.objects().resolve(options.arguments().get(0), "bd_design").get(0);
  }

  /** close_bd_design ?design?: closes the design (the current one), unsaved changes lost. */
  private static String closeBdDesign(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "close_bd_design [-quiet] [design]", "-quiet", "-verbose");
    DbObject design = designArgument(shell, options);
    BlockDesigns.close(design);
    return "";
  }

  /** save_bd_design ?design?: writes the design (the current one) to its .bd file. */
  private static String saveBdDesign(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "save_bd_design [-quiet] [design]", "-quiet", "-verbose");
    DbObject design = designArgument(shell, options);
    try {
      BlockDesigns.save(design, null);
    } catch (IOException e) {
      throw new TclException("cannot write '" + design.getString("file") + "': " + e.getMessage());
    }
    shell.print("Wrote  : <" + design.getString("file").replace('\\', '/') + ">\n", false);
    outputsStale(new File(design.getString("file")), true);
    BlockDesigns.fire(design, BlockDesigns.RSB_PROPERTY_CHANGE, design);
    return "";
  }

  /**
   * save_bd_design_as ?-dir dir? ?-force? name: the current design is written as a new design NAME
   * (its file in dir/NAME or in the bd folder of its set), which joins the set and is opened in its
   * place; with -save_copy the copy is written and the design stays open as it is.
   */
  private static String saveBdDesignAs(TclShell shell, List<String> words) throws TclException {
    String usage = "save_bd_design_as [-dir dir] [-save_copy] [-force] [-quiet] name";
    Options options = Options.parse(words, usage, "-dir=", "-save_copy", "-force", "-quiet", "-verbose");
    String name = options.single(usage);
    DbObject design = current();
    try {
      BlockDesigns.checkName(name);
    } catch (IllegalArgumentException e) {
      throw new TclException(e.getMessage());
    }
    DbObject project = ProjectCommands.project();
    long setHandle = design.getLong("fileSet");
    DbObject set = DbObject.isObject(setHandle) ? DbObject.of(setHandle) : sourceSet(shell, null);
    String dir = options.value("-dir", "");
    File folder = dir.isEmpty() ? new File(designsFolder(project, set.getString("name")), name) : new File(dir, name);
    File file = new File(folder, name + ".bd");
    if (file.exists() && !options.has("-force")) {
      throw new TclException("The file '" + file.getAbsolutePath().replace('\\', '/') + "' exists already; use -force to overwrite it.");
    }
    String previousName = design.getString("name");
    try {
      design.set("name", name);
      BlockDesigns.save(design, file);
    } catch (IOException e) {
      throw new TclException("cannot write '" + file + "': " + e.getMessage());
    } finally {
      design.set("name", previousName);
    }
    shell.print("Wrote  : <" + file.getAbsolutePath().replace('\\', '/') + ">\n", false);
    shell.eval("add_files -norecurse -fileset {" + set.getString("name") + "} {" + file.getAbsolutePath() + "}");
    if (options.has("-save_copy")) {
      return "";
    }
    BlockDesigns.close(design);
    DbObject copy;
    try {
      copy = BlockDesigns.load(file, set);
    } catch (IOException e) {
      throw new TclException(e.getMessage());
    }
    BlockDesigns.opened(copy);
    return shell.objects().answer(copy);
  }

  /** current_bd_design ?design?: the current block design, or makes the design current. */
  private static String currentBdDesign(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "current_bd_design [-quiet] [design]", "-quiet", "-verbose");
    if (!options.arguments().isEmpty()) {
      DbObject design = shell.objects().resolve(options.arguments().get(0), "bd_design").get(0);
      BlockDesigns.setCurrent(design);
      return shell.objects().answer(design);
    }
    DbObject design = BlockDesigns.current();
    if (design == null && !options.has("-quiet")) {
      throw new TclException("No open block design.");
    }
    return (design == null) ? "" : shell.objects().answer(design);
  }

  //======================================================================
  // Cells, ports and connections
  //======================================================================
  /** create_bd_cell -type ip -vlnv vlnv name: a new cell of the catalog's core. */
  private static String createBdCell(TclShell shell, List<String> words) throws TclException {
    String usage = "create_bd_cell [-type ip] -vlnv vlnv [-quiet] name";
    Options options = Options.parse(words, usage, "-type=", "-vlnv=", "-reference=", "-quiet", "-verbose");
    String path = options.single(usage);
    // Only cells of catalog IP are made. -type hier or module and -reference fail or are ignored
    // here, while the host makes hierarchical and module-reference cells with them.
    if (!options.value("-type", "ip").equals("ip") || !options.has("-vlnv")) {
      throw new TclException("create_bd_cell makes cells of IP of the catalog: -type ip -vlnv vlnv; usage: " + usage);
    }
    DbObject design = current();
    String name = path.startsWith("/") ? path.substring(1) : path;
    DbObject cell = change(() -> BlockDesigns.addCell(design, options.value("-vlnv"), name));
    return shell.objects().answer(cell);
  }

  /** create_bd_port -dir I|O|IO ?-from n -to m? ?-type clk|rst|intr|ce|data|other? name: a new external port. */
  private static String createBdPort(TclShell shell, List<String> words) throws TclException {
    String usage = "create_bd_port -dir I|O|IO [-from msb -to lsb] [-type clk|rst|intr|ce|data|other] [-freq_hz frequency] [-quiet] name";
    // -freq_hz is accepted but ignored, while the host sets the port's FREQ_HZ configuration from
    // it.
    Options options = Options.parse(words, usage, "-dir=", "-from=", "-to=", "-type=", "-freq_hz=", "-quiet", "-verbose");
    String name = options.single(usage);
    String direction = options.value("-dir", "");
    String dir;
    switch (direction.toUpperCase(Locale.ROOT)) {
      case "I":
        dir = "in";
        break;
      case "O":
        dir = "out";
        break;
      case "IO":
        dir = "inout";
        break;
      default:
        throw new TclException("'" + direction + "' is no direction of a port: I, O or IO; usage: " + usage);
    }
    String type = options.value("-type", "other").toLowerCase(Locale.ROOT);
    Map<String, String> types = new LinkedHashMap<>();
    types.put("clk", "CLK");
    types.put("rst", "RESET");
    types.put("intr", "INTERRUPT");
    types.put("ce", "CE");
    types.put("data", "DATA");
    types.put("other", "UNDEF");
    if (!types.containsKey(type)) {
      throw new TclException("'" + type + "' is no type of a port: " + String.join(", ", types.keySet()));
    }
    int from = Integer.parseInt(options.value("-from", "-1"));
    int to = Integer.parseInt(options.value("-to", "-1"));
    DbObject design = current();
    DbObject port = change(() -> BlockDesigns.addPort(design, name.startsWith("/") ? name.substring(1) : name, dir, types.get(type), from, to));
    return shell.objects().answer(port);
  }

  /** connect_bd_net ?-net name? objects: connects the pins and ports on one net. */
  private static String connectBdNet(TclShell shell, List<String> words) throws TclException {
    String usage = "connect_bd_net [-net name] [-quiet] objects";
    Options options = Options.parse(words, usage, "-net=", "-quiet", "-verbose");
    List<DbObject> ends = new ArrayList<>();
    for (String argument : options.arguments()) {
      ends.addAll(shell.objects().resolve(argument, "bd_pin", "bd_port"));
    }
    DbObject design = current();
    DbObject net = change(() -> BlockDesigns.connect(design, options.value("-net", ""), ends));
    return shell.objects().answer(net);
  }

  /** connect_bd_intf_net ?-intf_net name? a b: connects a master interface to a slave interface. */
  private static String connectBdIntfNet(TclShell shell, List<String> words) throws TclException {
    String usage = "connect_bd_intf_net [-intf_net name] [-quiet] object1 object2";
    Options options = Options.parse(words, usage, "-intf_net=", "-quiet", "-verbose");
    List<DbObject> ends = new ArrayList<>();
    for (String argument : options.arguments()) {
      ends.addAll(shell.objects().resolve(argument, "bd_intf_pin"));
    }
    if (ends.size() != 2) {
      throw TclException.wrongArgs(usage);
    }
    DbObject design = current();
    DbObject connection = change(() -> BlockDesigns.connectInterfaces(design, options.value("-intf_net", ""), ends.get(0), ends.get(1)));
    return shell.objects().answer(connection);
  }

  /** disconnect_bd_net net objects: takes the pins and ports off the net. */
  private static String disconnectBdNet(TclShell shell, List<String> words) throws TclException {
    String usage = "disconnect_bd_net [-quiet] net objects";
    Options options = Options.parse(words, usage, "-quiet", "-verbose");
    if (options.arguments().size() != 2) {
      throw TclException.wrongArgs(usage);
    }
    DbObject net = shell.objects().resolve(options.arguments().get(0), "bd_net").get(0);
    DbObject design = current();
    for (DbObject end : shell.objects().resolve(options.arguments().get(1), "bd_pin", "bd_port")) {
      if (end.getLong("net") != net.handle()) {
        throw new TclException("'" + end.getString("fullName") + "' is not on the net '" + net.getString("fullName") + "'");
      }
      BlockDesigns.disconnect(design, end);
    }
    return "";
  }

  /** make_bd_pins_external ?-name name? pins: a new port of the design for each pin, on a net with it. */
  private static String makeBdPinsExternal(TclShell shell, List<String> words) throws TclException {
    String usage = "make_bd_pins_external [-name name] [-quiet] objects";
    Options options = Options.parse(words, usage, "-name=", "-quiet", "-verbose");
    DbObject design = current();
    List<DbObject> ports = new ArrayList<>();
    for (String argument : options.arguments()) {
      for (DbObject pin : shell.objects().resolve(argument, "bd_pin")) {
        ports.add(change(() -> BlockDesigns.makeExternal(design, pin, options.value("-name", ""))));
      }
    }
    return shell.objects().answer(ports);
  }

  /** apply_bd_automation -rule RULE objects: runs the connection automation rule on the pins and interfaces of cells, the block automation rule on cells. */
  private static String applyBdAutomation(TclShell shell, List<String> words) throws TclException {
    String usage = "apply_bd_automation -rule rule [-config config] [-quiet] objects";
    // -config and -opts are accepted but ignored, while the host passes the settings of -config to
    // the rule.
    Options options = Options.parse(words, usage, "-rule=", "-config=", "-opts=", "-quiet", "-verbose");
    DbObject design = current();
    for (String argument : options.arguments()) {
      for (DbObject pin : shell.objects().resolve(argument, "bd_pin", "bd_intf_pin", "bd_cell")) {
        change(() -> {
          BlockDesigns.applyAutomation(design, options.value("-rule", ""), pin);
          return null;
        });
      }
    }
    return "";
  }

  /** The event that tells the Board window (the board tree) that the board connections of a design changed. */
  private static final int RSB_BITABEN_BOARDDATA_REFRESH = 1109;

  /**
   * apply_board_connection -board_interface NAME -ip_intf OBJECT ?-diagram DESIGN?: connects the
   * interface NAME of the project's board to the cell (its pin that fits the interface) or pin
   * OBJECT of the design (the current one): on a new port named after the interface (see
   * BlockDesigns.connectBoard), as one step that undo takes back; the Board window hears of it.
   */
  private static String applyBoardConnection(TclShell shell, List<String> words) throws TclException {
    String usage = "apply_board_connection -board_interface name -ip_intf object [-diagram design] [-quiet]";
    Options options = Options.parse(words, usage, "-board_interface=", "-ip_intf=", "-diagram=", "-quiet", "-verbose");
    if (!options.has("-board_interface") || !options.has("-ip_intf")) {
      throw TclException.wrongArgs(usage);
    }
    DbObject named = options.has("-diagram") ? BlockDesigns.findOpen(options.value("-diagram")) : current();
    DbObject design = (named != null) ? named : shell.objects().resolve(options.value("-diagram"), "bd_design").get(0);
    DbObject project = ProjectCommands.project();
    DbObject board = DbObject.isObject(project.getLong("board")) ? DbObject.of(project.getLong("board")) : null;
    String name = options.value("-board_interface");
    DbObject boardInterface = (board == null) ? null : board.find("busInterfaces", name);
    if (boardInterface == null) {
      throw new TclException(board == null ? "The project has no board." : "The board '" + board.getString("name") + "' has no interface '" + name + "'.");
    }
    String path = options.value("-ip_intf");
    DbObject target = BlockDesigns.find(design, path.startsWith("/") ? path : "/" + path);
    if (target == null) {
      target = shell.objects().resolve(path, "bd_cell", "bd_pin").get(0);
    }
    String before = BlockDesigns.text(design);
    DbObject chosen = target;
    DbObject port = change(() -> BlockDesigns.connectBoard(design, boardInterface, chosen));
    remember(design, before);
    JavaSide.fire(RSB_BITABEN_BOARDDATA_REFRESH, design.handle(), true, design.handle(), design.handle());
    return shell.objects().answer(port);
  }

  /** delete_bd_objs objects: deletes cells, ports, nets, interface nets and address segments. */
  private static String deleteBdObjs(TclShell shell, List<String> words) throws TclException {
    String usage = "delete_bd_objs [-quiet] objects";
    Options options = Options.parse(words, usage, "-quiet", "-verbose");
    List<DbObject> objects = new ArrayList<>();
    for (String argument : options.arguments()) {
      objects.addAll(shell.objects().resolve(argument, "bd_cell", "bd_port", "bd_net", "bd_intf_net", "bd_addr_seg"));
    }
    DbObject design = current();
    change(() -> {
      BlockDesigns.delete(design, objects);
      return null;
    });
    return "";
  }

  //======================================================================
  // Addresses
  //======================================================================
  /**
   * assign_bd_address ?-offset offset? ?-range range? ?-target_address_space space? ?-force?
   * ?objects?: maps the address blocks (objects) into the space (each space that reaches them),
   * or, without objects, every block that a space reaches and no segment maps yet.
   */
  private static String assignBdAddress(TclShell shell, List<String> words) throws TclException {
    String usage = "assign_bd_address [-offset offset] [-range range] [-target_address_space space] [-force] [-quiet] [objects]";
    // -export_to_file and -import_from_file are accepted but ignored here, while the host writes
    // or reads the address map with them.
    Options options = Options.parse(words, usage, "-offset=", "-range=", "-target_address_space=", "-force", "-export_to_file=",
        "-import_from_file=", "-quiet", "-verbose");
    DbObject design = current();
    List<DbObject> made = new ArrayList<>();
    if (options.arguments().isEmpty()) {
      made.addAll(change(() -> BlockDesigns.assignAll(design)));
    } else {
      BigInteger offset = options.has("-offset") ? change(() -> BlockDesigns.parseSize(options.value("-offset"))) : null;
      BigInteger range = options.has("-range") ? change(() -> BlockDesigns.parseSize(options.value("-range"))) : null;
      List<DbObject> spaces = options.has("-target_address_space")
          ? shell.objects().resolve(options.value("-target_address_space"), "bd_addr_space") : BlockDesigns.addressSpaces(design);
      for (String argument : options.arguments()) {
        for (DbObject object : shell.objects().resolve(argument, "bd_addr_seg")) {
          DbObject block = object.kind().equals(BlockDesigns.ADDRESS_SEGMENT) ? DbObject.of(object.getLong("addrBlock")) : object;
          boolean mapped = false;
          for (DbObject space : spaces) {
            if (BlockDesigns.reachable(space).contains(block)) {
              DbObject held = BlockDesigns.segmentOf(space, block);
              if (held != null && !options.has("-force") && !held.getBoolean("isExcluded") && offset == null) {
                continue;
              }
              made.add(change(() -> BlockDesigns.assign(design, space, block, offset, range)));
              mapped = true;
            }
          }
          if (!mapped && BlockDesigns.segments(design).stream().noneMatch(s -> s.getLong("addrBlock") == block.handle())) {
            throw new TclException("No address space reaches the address block '" + block.getString("fullName") + "'.");
          }
        }
      }
    }
    for (DbObject segment : made) {
      shell.print("Slave segment '" + DbObject.of(segment.getLong("addrBlock")).getString("fullName") + "' is being assigned into address space '"
          + DbObject.of(segment.getLong("addrSpace")).getString("fullName") + "' at <" + BlockDesigns.hex((BigInteger) segment.get("offset"))
          + " [ " + BlockDesigns.sizeText((BigInteger) segment.get("range")) + " ]>.\n", false);
    }
    return shell.objects().answer(made);
  }

  /** exclude_bd_addr_seg segments: the segments' blocks are kept out of their spaces. */
  private static String excludeBdAddrSeg(TclShell shell, List<String> words) throws TclException {
    // -target_address_space is accepted but ignored. Each segment is excluded from the space that
    // holds it.
    Options options = Options.parse(words, "exclude_bd_addr_seg [-quiet] objects", "-quiet", "-verbose", "-target_address_space=");
    DbObject design = current();
    for (String argument : options.arguments()) {
      for (DbObject segment : shell.objects().resolve(argument, "bd_addr_seg")) {
        if (!segment.kind().equals(BlockDesigns.ADDRESS_SEGMENT)) {
          throw new TclException("'" + segment.getString("fullName") + "' is an address block, not a segment of an address space");
        }
        BlockDesigns.exclude(design, segment);
      }
    }
    return "";
  }

  //======================================================================
  // Validation
  //======================================================================
  /** validate_bd_design ?-force?: checks the current design; its errors and critical warnings are reported. */
  private static String validateBdDesign(TclShell shell, List<String> words) throws TclException {
    // -force changes nothing here, since every call validates the design again.
    Options options = Options.parse(words, "validate_bd_design [-force] [-quiet] [design]", "-force", "-quiet", "-verbose", "-design=");
    DbObject design = designArgument(shell, options);
    List<String[]> findings = BlockDesigns.validate(design);
    int errors = 0;
    for (String[] finding : findings) {
      boolean error = finding[0].equals("ERROR");
      errors += error ? 1 : 0;
      report(error ? ERROR : CRITICAL_WARNING, finding[1]);
    }
    BlockDesigns.fire(design, BlockDesigns.RSB_PROPERTY_CHANGE, design);
    if (errors > 0) {
      throw new TclException("[BD 41-1031] Design validation failed: " + errors + " error" + (errors == 1 ? "" : "s") + ".");
    }
    shell.print("INFO: [BD 41-1029] Validation of block design '" + design.getString("name") + "' completed: "
        + (findings.isEmpty() ? "no errors or critical warnings." : findings.size() + " critical warning(s).") + "\n", false);
    return "";
  }

  //======================================================================
  // Files of a design
  //======================================================================
  /** write_bd_tcl ?-force? file: writes the Tcl script that makes the current design again. */
  private static String writeBdTcl(TclShell shell, List<String> words) throws TclException {
    String usage = "write_bd_tcl [-force] [-bd_name name] [-quiet] file";
    // Of these options only -force is used. -bd_name, -hier_blks, -include_layout and the rest are
    // accepted and ignored, while the host uses them to shape the script.
    Options options = Options.parse(words, usage, "-force", "-bd_name=", "-bd_folder=", "-no_ip_version", "-hier_blks=", "-include_layout",
        "-make_local", "-exclude_layout", "-ignore_comments", "-quiet", "-verbose");
    File file = new File(options.single(usage)).getAbsoluteFile();
    if (!file.getName().contains(".")) {
      file = new File(file.getPath() + ".tcl");
    }
    if (file.exists() && !options.has("-force")) {
      throw new TclException("The file '" + file.getPath().replace('\\', '/') + "' exists already; use -force to overwrite it.");
    }
    String script = BlockDesigns.tclScript(current());
    ReportOutput.write(file, script, false);
    shell.print("INFO: [BD 5-148] Tcl file written out <" + file.getPath().replace('\\', '/') + ">.\n", false);
    return file.getPath().replace('\\', '/');
  }

  /** The open design of the .bd file (opened for the command when it is not). */
  private static DbObject designOfFile(TclShell shell, File file) throws TclException {
    DbObject design = BlockDesigns.findOpen(file);
    if (design != null) {
      return design;
    }
    try {
      return BlockDesigns.load(file, setOf(file));
    } catch (IOException e) {
      throw new TclException(e.getMessage());
    }
  }

  /**
   * make_wrapper -files file -top ?-import?: writes the HDL wrapper of the block design of the file
   * (hdl/NAME_wrapper.v beside it) and gives its path.
   */
  private static String makeWrapper(TclShell shell, List<String> words) throws TclException {
    String usage = "make_wrapper -files files [-top] [-testbench] [-inst_template] [-fileset fileset] [-import] [-force] [-quiet]";
    // Only -files and -import take effect. The wrapper is always Verilog, and -top, -testbench,
    // -inst_template, -fileset and -force are ignored. The host writes the wrapper in the
    // project's target language.
    Options options = Options.parse(words, usage, "-files=", "-top", "-testbench", "-inst_template", "-fileset=", "-import", "-force",
        "-quiet", "-verbose");
    if (!options.has("-files")) {
      throw TclException.wrongArgs(usage);
    }
    File file = fileOf(shell, options.value("-files"));
    if (!file.getName().endsWith(".bd")) {
      throw new TclException("make_wrapper makes the wrapper of a block design (.bd file), not of '" + file.getName() + "'");
    }
    boolean opened = BlockDesigns.findOpen(file) == null;
    DbObject design = designOfFile(shell, file);
    File wrapper = new File(new File(file.getAbsoluteFile().getParentFile(), "hdl"), design.getString("name") + "_wrapper.v");
    try {
      ReportOutput.write(wrapper, BlockDesigns.wrapper(design), false);
    } finally {
      if (opened) {
        BlockDesigns.close(design);
      }
    }
    shell.print("INFO: [BD 41-1662] The design '" + file.getName() + "' wrapper is written to <" + wrapper.getPath().replace('\\', '/') + ">.\n", false);
    if (options.has("-import")) {
      DbObject set = setOf(file);
      shell.eval("import_files -force -norecurse" + (set == null ? "" : " -fileset {" + set.getString("name") + "}") + " {" + wrapper.getPath() + "}");
    }
    return wrapper.getPath().replace('\\', '/');
  }

  /**
   * The output products of the block design of the file (generate_target of a .bd file): its
   * Verilog (synth/NAME.v beside it); with generate false (reset_target) they are deleted.
   */
  public static void generateTarget(TclShell shell, File file, boolean generate) throws TclException {
    // A single Verilog file stands for all the output products here. The host generates the full
    // set of products of a block design.
    File hdl = new File(new File(file.getAbsoluteFile().getParentFile(), "synth"), file.getName().replaceFirst("\\.bd$", "") + ".v");
    if (!generate) {
      hdl.delete();
      return;
    }
    boolean opened = BlockDesigns.findOpen(file) == null;
    DbObject design = designOfFile(shell, file);
    try {
      ReportOutput.write(hdl, BlockDesigns.verilog(design), false);
      design.set("generated", true);
      outputsStale(file, false);
    } finally {
      if (opened) {
        BlockDesigns.close(design);
      }
    }
    shell.print("INFO: [BD 41-1662] The design '" + file.getName() + "' is generated: <" + hdl.getPath().replace('\\', '/') + ">.\n", false);
  }

  /**
   * report_bd_diffs ?-file file? ?-crossprobe? bd1 bd2: the differences of two block design files:
   * the cells, ports, connections and address segments that only one has, or that differ.
   */
  private static String reportBdDiffs(TclShell shell, List<String> words) throws TclException {
    // -depth, -brief and -crossprobe are accepted but ignored. The differences come from the JSON
    // form of the .bd file that this stub writes.
    List<String> spec = new ArrayList<>(List.of("-crossprobe", "-brief", "-quiet", "-verbose", "-depth="));
    spec.addAll(List.of(ReportOutput.OPTIONS));
    Options options = Options.parse(words, "report_bd_diffs [-file file] [-crossprobe] [-quiet] bd1 bd2", spec.toArray(new String[0]));
    if (options.arguments().size() != 2) {
      throw TclException.wrongArgs("report_bd_diffs [-file file] [-crossprobe] [-quiet] bd1 bd2");
    }
    File first = fileOf(shell, options.arguments().get(0));
    File second = fileOf(shell, options.arguments().get(1));
    Map<String, String> left = contents(first);
    Map<String, String> right = contents(second);
    StringBuilder text = new StringBuilder();
    text.append("Block design differences\n  first:  ").append(first.getPath().replace('\\', '/')).append("\n  second: ")
        .append(second.getPath().replace('\\', '/')).append("\n\n");
    int differences = 0;
    for (Map.Entry<String, String> entry : left.entrySet()) {
      String other = right.get(entry.getKey());
      if (other == null) {
        text.append("Only in first:  ").append(entry.getKey()).append(" ").append(entry.getValue()).append("\n");
        differences++;
      } else if (!other.equals(entry.getValue())) {
        text.append("Different:      ").append(entry.getKey()).append("\n    first:  ").append(entry.getValue()).append("\n    second: ")
            .append(other).append("\n");
        differences++;
      }
    }
    for (Map.Entry<String, String> entry : right.entrySet()) {
      if (!left.containsKey(entry.getKey())) {
        text.append("Only in second: ").append(entry.getKey()).append(" ").append(entry.getValue()).append("\n");
        differences++;
      }
    }
    text.append("\n").append(differences == 0 ? "The block designs are the same." : differences + " difference(s).").append("\n");
    return ReportOutput.deliver(shell, options, text.toString());
  }

  /** What a .bd file holds, by object (cell, port, net, interface net, segment): its description. */
  private static Map<String, String> contents(File file) throws TclException {
    Map<String, String> contents = new LinkedHashMap<>();
    try {
      com.fasterxml.jackson.databind.JsonNode body = new com.fasterxml.jackson.databind.ObjectMapper()
          .readTree(Files.readString(file.toPath(), StandardCharsets.UTF_8)).path("design");
      body.path("cells").fields().forEachRemaining(cell -> contents.put("cell /" + cell.getKey(),
          cell.getValue().path("vlnv").asText() + " " + cell.getValue().path("parameters").toString()));
      body.path("ports").fields().forEachRemaining(port -> contents.put("port /" + port.getKey(), port.getValue().toString()));
      body.path("nets").fields().forEachRemaining(net -> contents.put("net /" + net.getKey(), net.getValue().toString()));
      body.path("interface_nets").fields().forEachRemaining(net -> contents.put("interface net /" + net.getKey(), net.getValue().toString()));
      for (com.fasterxml.jackson.databind.JsonNode segment : body.path("addressing")) {
        contents.put("segment " + segment.path("space").asText() + " " + segment.path("block").asText(),
            segment.path("offset").asText() + " [" + segment.path("range").asText() + "]" + (segment.path("excluded").asBoolean() ? " excluded" : ""));
      }
    } catch (IOException e) {
      throw new TclException("cannot read the block design '" + file.getPath().replace('\\', '/') + "': " + e.getMessage());
    }
    return contents;
  }
}
