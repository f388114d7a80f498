/*
 * Registers five property commands on a Tcl shell, and each parses its words with Options,
 * resolves the object text through the shell's object registry, then reads or writes through each
 * object's ObjectClass. get_property gives one value bare and several as a Tcl list, and
 * set_property turns its three argument forms into name/value pairs before writing.
 * report_property gathers rows that table pads into columns.
 */
package ui.frmwork.tclshell.commands;

import java.util.ArrayList;
import java.util.List;

import ui.data.containers.DbObject;
import ui.frmwork.tclshell.CommandFamily;
import ui.frmwork.tclshell.ObjectClass;
import ui.frmwork.tclshell.Options;
import ui.frmwork.tclshell.ReportOutput;
import ui.frmwork.tclshell.TclException;
import ui.frmwork.tclshell.TclLists;
import ui.frmwork.tclshell.TclShell;

/**
 * Stand-in for the native design database: the property commands of the host's Tcl shell, over
 * the objects of every class (see ObjectClass): get_property, set_property (also with -dict, and
 * as -name/-value/-objects), reset_property, list_property and report_property.
 */
public class PropertyCommands implements CommandFamily {

  @Override
  public void register(TclShell shell) {
    shell.register("get_property", PropertyCommands::getProperty);
    shell.register("set_property", PropertyCommands::setProperty);
    shell.register("reset_property", PropertyCommands::resetProperty);
    shell.register("list_property", PropertyCommands::listProperty);
    shell.register("report_property", PropertyCommands::reportProperty);
  }

  /** get_property [-quiet] NAME OBJECTS: the value, or the list of the values of several objects. */
  private static String getProperty(TclShell shell, List<String> words) throws TclException {
    String usage = "get_property [-quiet] name object";
    Options options = Options.parse(words, usage, "-quiet", "-min", "-max");
    if (options.arguments().size() != 2) {
      throw TclException.wrongArgs(usage);
    }
    String property = options.arguments().get(0);
    List<DbObject> objects = shell.objects().resolve(options.arguments().get(1));
    List<String> values = new ArrayList<>();
    for (DbObject object : objects) {
      ObjectClass objectClass = shell.objects().classOrError(object);
      String value = objectClass.get(object, property);
      if (value == null) {
        if (options.has("-quiet")) {
          value = "";
        } else {
          throw new TclException("'" + property + "' is not a property of " + objectClass.name() + " '" + objectClass.nameOf(object) + "'");
        }
      }
      values.add(value);
    }
    return (values.size() == 1) ? values.get(0) : TclLists.format(values);
  }

  /**
   * set_property [-quiet] NAME VALUE OBJECTS, set_property -dict {NAME VALUE ...} OBJECTS, or
   * set_property -name NAME -value VALUE -objects OBJECTS: writes the property of each object.
   */
  private static String setProperty(TclShell shell, List<String> words) throws TclException {
    String usage = "set_property [-dict list] [-quiet] name value objects";
    Options options = Options.parse(words, usage, "-dict=", "-quiet", "-name=", "-value=", "-objects=");
    List<String> arguments = options.arguments();
    List<String> pairs = new ArrayList<>();
    String objectsText;
    if (options.has("-dict")) {
      pairs.addAll(TclLists.parse(options.value("-dict")));
      if (pairs.size() % 2 != 0 || arguments.size() != 1) {
        throw TclException.wrongArgs(usage);
      }
      objectsText = arguments.get(0);
    } else if (options.has("-name")) {
      if (!options.has("-objects") || !arguments.isEmpty()) {
        throw TclException.wrongArgs(usage);
      }
      pairs.add(options.value("-name"));
      pairs.add(options.value("-value", ""));
      objectsText = options.value("-objects");
    } else {
      if (arguments.size() != 3) {
        throw TclException.wrongArgs(usage);
      }
      pairs.add(arguments.get(0));
      pairs.add(arguments.get(1));
      objectsText = arguments.get(2);
    }
    List<DbObject> objects = shell.objects().resolve(objectsText);
    if (objects.isEmpty() && !options.has("-quiet")) {
      throw new TclException("set_property: no objects were given");
    }
    for (DbObject object : objects) {
      ObjectClass objectClass = shell.objects().classOrError(object);
      for (int i = 0; i < pairs.size(); i += 2) {
        objectClass.set(object, pairs.get(i), pairs.get(i + 1));
      }
    }
    return "";
  }

  /** reset_property NAME OBJECTS: forgets a property that was set on the objects (not one of their class's own). */
  private static String resetProperty(TclShell shell, List<String> words) throws TclException {
    String usage = "reset_property [-quiet] property_name objects";
    Options options = Options.parse(words, usage, "-quiet");
    if (options.arguments().size() != 2) {
      throw TclException.wrongArgs(usage);
    }
    String key = DbObject.key("property", options.arguments().get(0).toUpperCase(java.util.Locale.ROOT));
    for (DbObject object : shell.objects().resolve(options.arguments().get(1))) {
      object.remove(key);
    }
    return "";
  }

  /** list_property OBJECT [PATTERN]: the names of its properties. */
  private static String listProperty(TclShell shell, List<String> words) throws TclException {
    String usage = "list_property [-quiet] object [pattern]";
    Options options = Options.parse(words, usage, "-quiet", "-class=");
    if (options.arguments().isEmpty() || options.arguments().size() > 2) {
      throw TclException.wrongArgs(usage);
    }
    List<DbObject> objects = shell.objects().resolve(options.arguments().get(0));
    if (objects.size() != 1) {
      throw new TclException("list_property takes one object, not " + objects.size());
    }
    String pattern = (options.arguments().size() == 2) ? options.arguments().get(1) : "*";
    List<String> names = new ArrayList<>();
    for (String name : shell.objects().classOrError(objects.get(0)).propertyNames(objects.get(0))) {
      if (ui.frmwork.tclshell.TclGlob.matches(pattern, name, true)) {
        names.add(name);
      }
    }
    return TclLists.format(names);
  }

  /** report_property OBJECT: a table of its properties (name, type, read-only, value). */
  private static String reportProperty(TclShell shell, List<String> words) throws TclException {
    String usage = "report_property [-all] [-file file] [-append] [-return_string] [-quiet] object [pattern]";
    List<String> spec = new ArrayList<>(List.of("-all", "-quiet", "-class="));
    spec.addAll(List.of(ReportOutput.OPTIONS));
    Options options = Options.parse(words, usage, spec.toArray(new String[0]));
    if (options.arguments().isEmpty() || options.arguments().size() > 2) {
      throw TclException.wrongArgs(usage);
    }
    List<DbObject> objects = shell.objects().resolve(options.arguments().get(0));
    if (objects.size() != 1) {
      throw new TclException("report_property takes one object, not " + objects.size());
    }
    DbObject object = objects.get(0);
    ObjectClass objectClass = shell.objects().classOrError(object);
    String pattern = (options.arguments().size() == 2) ? options.arguments().get(1) : "*";
    List<String[]> rows = new ArrayList<>();
    rows.add(new String[] {"Property", "Type", "Read-only", "Value"});
    for (String name : objectClass.propertyNames(object)) {
      if (ui.frmwork.tclshell.TclGlob.matches(pattern, name, true)) {
        String value = objectClass.get(object, name);
        // The Type column is always "string" in this stub, whereas the host tool reports each
        // property's own type, such as bool, int or double.
        rows.add(new String[] {name, "string", objectClass.isWritable(name) ? "false" : "true", (value == null) ? "" : value});
      }
    }
    return ReportOutput.deliver(shell, options, table(rows));
  }

  /** Rows of cells as a text table, each column as wide as its widest cell. */
  static String table(List<String[]> rows) {
    int[] widths = new int[rows.get(0).length];
    for (String[] row : rows) {
      for (int i = 0; i < row.length; i++) {
        widths[i] = Math.max(widths[i], row[i].length());
      }
    }
    StringBuilder text = new StringBuilder();
    for (String[] row : rows) {
      StringBuilder line = new StringBuilder();
      for (int i = 0; i < row.length; i++) {
        line.append(String.format("%-" + (widths[i] + 2) + "s", row[i]));
      }
      text.append(line.toString().stripTrailing()).append('\n');
    }
    return text.toString();
  }
}
