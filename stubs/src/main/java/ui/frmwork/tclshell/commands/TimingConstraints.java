package ui.frmwork.tclshell.commands;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ui.data.containers.DbObject;
import ui.data.containers.JavaSide;
import ui.data.timing.constraints.model.CommandType;
import ui.frmwork.tclshell.TclException;
import ui.frmwork.tclshell.TclLists;
import ui.frmwork.tclshell.TclShell;

/**
 * Stand-in for the native design database: the timing constraints of a design. They are kept, in
 * the order they were made, by the design's constraint manager (its member "constraintManager",
 * list "constraints", which the program's timing constraints view reads), each a DbObject of kind
 * "Constraint": its command ("commandName", "commandType"), its XDC line ("cmdStr"), its place in
 * the list ("index"), what it constrains ("objectType"), whether it is enabled and valid, and the
 * values that the reports read (the clock it refers to, its delay, its objects...). The clocks that
 * create_clock and create_generated_clock make are the design's list "clocks" (kind "Clock"). The
 * program hears of a change of the constraints through the constr_refresh event about the design.
 *
 * When a design opens, the timing constraints and the I/O properties of the project's constraint
 * files are read into it (the lines that set a port's package pin are the design's own, see
 * Designs), after which the design is "loaded"; save_constraints writes
 * them back as their XDC lines.
 */
public final class TimingConstraints {

  /** The event that tells the program that the constraints of a design changed (ConfigEventType's code). */
  static final int CONSTR_REFRESH = 1188;

  /** The properties of ports that the constraint files set and a design keeps (besides the package pin). */
  private static final List<String> PORT_PROPERTIES = List.of("IOSTANDARD", "DRIVE", "SLEW", "PULLTYPE", "PULLUP",
      "PULLDOWN", "IN_TERM", "DIFF_TERM", "IOB", "IBUF_LOW_PWR");

  private TimingConstraints() {
  }

  //======================================================================
  // The constraints and clocks of a design
  //======================================================================
  /** The constraint manager of the design, which holds its timing constraints. */
  static DbObject manager(DbObject design) {
    return design.member("constraintManager");
  }

  /** The timing constraints of the design, in order. */
  static List<DbObject> constraints(DbObject design) {
    return manager(design).objects("constraints");
  }

  /** The enabled timing constraints of the design whose command is of the type. */
  static List<DbObject> constraints(DbObject design, CommandType type) {
    List<DbObject> found = new ArrayList<>();
    for (DbObject constraint : constraints(design)) {
      if (constraint.get("commandType") == type && isEnabled(constraint)) {
        found.add(constraint);
      }
    }
    return found;
  }

  static boolean isEnabled(DbObject constraint) {
    return !constraint.has("enabled") || constraint.getBoolean("enabled");
  }

  /** The clocks of the design, in the order they were made. */
  static List<DbObject> clocks(DbObject design) {
    return design.objects("clocks");
  }

  /** The clock of the name in the design, or null. */
  static DbObject clock(DbObject design, String name) {
    return design.find("clocks", name);
  }

  /** Adds a constraint of the command to the design; the program hears of it. */
  static DbObject add(DbObject design, CommandType type, String cmdStr, String objectType) {
    DbObject constraint = DbObject.create("Constraint", design);
    constraint.set("commandName", type.getName());
    constraint.set("commandType", type);
    constraint.set("typeName", type.getName());
    constraint.set("name", type.getName());
    constraint.set("cmdStr", cmdStr);
    constraint.set("objectType", objectType);
    constraint.set("enabled", true);
    constraint.set("valid", true);
    constraint.set("editable", true);
    constraint.set("delete", true);
    constraint.set("index", manager(design).list("constraints").size());
    manager(design).addObject("constraints", constraint);
    manager(design).set("uncommittedChanges", true);
    changed(design);
    return constraint;
  }

  /** Removes a constraint (and the clock it made) from the design. */
  static void remove(DbObject design, DbObject constraint) {
    manager(design).list("constraints").remove((Object) constraint.handle());
    for (DbObject clock : clocks(design)) {
      if (clock.getLong("constraint") == constraint.handle()) {
        design.list("clocks").remove((Object) clock.handle());
      }
    }
    int index = 0;
    for (DbObject left : constraints(design)) {
      left.set("index", index++);
    }
  }

  /** Tells the program that the timing constraints of the design changed. */
  static void changed(DbObject design) {
    design.set("needsSave", true);
    JavaSide.fire(CONSTR_REFRESH, design.handle(), true);
  }

  //======================================================================
  // Reading and writing the constraint files
  //======================================================================
  /** Whether a line of a constraint file is a timing constraint (its command is one). */
  public static boolean isTimingConstraint(String line) {
    String command = line.trim();
    if (command.isEmpty() || command.startsWith("#")) {
      return false;
    }
    CommandType type = CommandType.forName(command.split("\\s+", 2)[0]);
    return type != null && type != CommandType.UNSUPPORTED && type != CommandType.RENAME_AUTO_DERIVED_CLOCK;
  }

  /** Whether a line of a constraint file sets a property of ports that a design keeps (I/O standard, drive...). */
  private static boolean isPortProperty(String line) {
    String[] words = line.trim().split("\\s+");
    return words.length > 2 && words[0].equals("set_property") && PORT_PROPERTIES.contains(words[1].toUpperCase(Locale.ROOT))
        && line.contains("get_ports");
  }

  /**
   * Reads the timing constraints and the port properties of the constraint files into the design,
   * as the commands of their lines; a line that fails is told as a warning of its file and line, and
   * the others are read on.
   */
  public static void read(TclShell shell, DbObject design, List<File> files) {
    for (File file : files) {
      List<String> lines;
      try {
        lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
      } catch (IOException e) {
        shell.warning("Cannot read the constraints file " + file + ": " + e.getMessage());
        continue;
      }
      for (int i = 0; i < lines.size(); i++) {
        String line = lines.get(i);
        if (isTimingConstraint(line) || isPortProperty(line)) {
          try {
            shell.eval(line);
          } catch (TclException e) {
            shell.warning("[" + file.getName() + ":" + (i + 1) + "] " + e.getMessage());
          }
        }
      }
    }
    // what was read is the committed state of the constraints, not a change to save
    DbObject manager = manager(design);
    manager.list("committed").clear();
    manager.list("committed").addAll(manager.list("constraints"));
    manager.set("committedOnce", true);
    manager.set("uncommittedChanges", false);
    design.set("needsSave", false);
    // the design is loaded once its constraints are read
    design.set("loaded", true);
  }

  /** The XDC lines of the design's enabled timing constraints, in order. */
  public static List<String> xdcLines(DbObject design) {
    List<String> lines = new ArrayList<>();
    for (DbObject constraint : constraints(design)) {
      if (isEnabled(constraint) && !constraint.getString("cmdStr").isEmpty()) {
        lines.add(constraint.getString("cmdStr"));
      }
    }
    return lines;
  }

  //======================================================================
  // Objects in XDC lines
  //======================================================================
  /** The objects as the XDC writes them: [get_ports {a b}], [get_clocks c], ... one query for each class. */
  static String objectsText(TclShell shell, List<DbObject> objects) {
    List<String> queries = new ArrayList<>();
    List<String> classes = new ArrayList<>();
    for (DbObject object : objects) {
      String name = className(shell, object);
      if (!classes.contains(name)) {
        classes.add(name);
      }
    }
    for (String name : classes) {
      List<String> names = new ArrayList<>();
      for (DbObject object : objects) {
        if (className(shell, object).equals(name)) {
          names.add(shell.objects().classOf(object).nameOf(object));
        }
      }
      String list = (names.size() == 1) ? TclLists.quote(names.get(0)) : "{" + String.join(" ", names) + "}";
      queries.add("[get_" + name + "s " + list + "]");
    }
    return String.join(" ", queries);
  }

  private static String className(TclShell shell, DbObject object) {
    return (shell.objects().classOf(object) == null) ? "object" : shell.objects().classOf(object).name();
  }

  /** The names of the objects. */
  static List<String> names(TclShell shell, List<DbObject> objects) {
    List<String> names = new ArrayList<>();
    for (DbObject object : objects) {
      names.add((shell.objects().classOf(object) == null) ? object.getString("name") : shell.objects().classOf(object).nameOf(object));
    }
    return names;
  }
}
