package ui.frmwork.tclshell;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the objects of the host's Tcl commands. A command that
 * answers objects (current_project, get_files, ...) answers the list of their names, and the shell
 * remembers which objects that text stood for; a command that takes objects takes such a text
 * (or names typed by the user) and finds the objects again: those that the text stood for when a
 * command answered it, else by name among the objects of the classes it takes. The classes are
 * registered by the families of commands; a later class of the same name replaces the earlier one.
 */
public final class TclObjects {

  /** How many answers are remembered. */
  private static final int REMEMBERED = 2000;

  private final List<ObjectClass> classes = new ArrayList<>();
  private final Map<String, List<Long>> remembered = new LinkedHashMap<String, List<Long>>(64, 0.75f, true) {
    private static final long serialVersionUID = 1L;

    @Override
    protected boolean removeEldestEntry(Map.Entry<String, List<Long>> eldest) {
      return size() > REMEMBERED;
    }
  };

  public synchronized void addClass(ObjectClass objectClass) {
    classes.removeIf(known -> known.name().equals(objectClass.name()));
    classes.add(objectClass);
  }

  /** The class of the name, or null. */
  public synchronized ObjectClass classNamed(String name) {
    for (ObjectClass objectClass : classes) {
      if (objectClass.name().equals(name)) {
        return objectClass;
      }
    }
    return null;
  }

  /** The class of an object, or null when no family knows its kind. */
  public synchronized ObjectClass classOf(DbObject object) {
    for (int i = classes.size() - 1; i >= 0; i--) {
      if (classes.get(i).isInstance(object)) {
        return classes.get(i);
      }
    }
    return null;
  }

  /** The class of an object, or the error of an object that no command can take. */
  public ObjectClass classOrError(DbObject object) throws TclException {
    ObjectClass objectClass = classOf(object);
    if (objectClass == null) {
      throw new TclException("'" + object + "' is no object of the Tcl commands");
    }
    return objectClass;
  }

  //======================================================================
  // Answers
  //======================================================================
  /** The answer of a command that gives the objects: the list of their names, remembered. */
  public synchronized String answer(List<DbObject> objects) {
    List<String> names = new ArrayList<>();
    List<Long> handles = new ArrayList<>();
    for (DbObject object : objects) {
      ObjectClass objectClass = classOf(object);
      String name = (objectClass == null) ? object.getString("name") : objectClass.nameOf(object);
      names.add(name);
      handles.add(object.handle());
      remembered.put(name, List.of(object.handle()));
    }
    String text = TclLists.format(names);
    remembered.put(text, handles);
    return text;
  }

  public String answer(DbObject object) {
    return (object == null) ? "" : answer(List.of(object));
  }

  //======================================================================
  // Finding the objects of a text
  //======================================================================
  /**
   * The objects that the text names, of the classes named (of any class when none is named): an
   * answer of a command, or a list of object names. A name that names no such object fails.
   */
  public List<DbObject> resolve(String text, String... classNames) throws TclException {
    List<DbObject> found = new ArrayList<>();
    List<DbObject> whole = remembered(text, classNames);
    if (whole != null) {
      return whole;
    }
    for (String name : TclLists.parse(text)) {
      List<DbObject> one = remembered(name, classNames);
      if (one == null) {
        one = byName(name, classNames);
      }
      if (one.isEmpty()) {
        throw new TclException("'" + name + "' is not " + (classNames.length == 0 ? "an object" : "a " + String.join(" or ", classNames) + " object")
            + " of the Tcl commands");
      }
      found.addAll(one);
    }
    return found;
  }

  /** The objects that the text stood for when a command answered it (still of the classes), or null. */
  private synchronized List<DbObject> remembered(String text, String... classNames) {
    List<Long> handles = remembered.get(text);
    if (handles == null) {
      return null;
    }
    List<DbObject> objects = new ArrayList<>();
    for (long handle : handles) {
      if (!DbObject.isObject(handle) || !ofClasses(DbObject.of(handle), classNames)) {
        return null;
      }
      objects.add(DbObject.of(handle));
    }
    return objects;
  }

  private List<DbObject> byName(String name, String... classNames) {
    List<ObjectClass> searched;
    synchronized (this) {
      searched = new ArrayList<>(classes);
    }
    for (ObjectClass objectClass : searched) {
      if (classNames.length > 0 && !List.of(classNames).contains(objectClass.name())) {
        continue;
      }
      for (DbObject object : objectClass.all()) {
        if (objectClass.nameOf(object).equals(name)) {
          return List.of(object);
        }
      }
    }
    return List.of();
  }

  private boolean ofClasses(DbObject object, String... classNames) {
    if (classNames.length == 0) {
      return classOf(object) != null;
    }
    ObjectClass objectClass = classOf(object);
    return objectClass != null && List.of(classNames).contains(objectClass.name());
  }

  //======================================================================
  // Selecting objects (the get_* commands)
  //======================================================================
  /**
   * The candidates that the patterns name (all of them when there is no pattern: glob patterns, or
   * regular expressions with regexp; case aside with nocase), matched against each one's names,
   * and that pass the filter (see TclFilter). A pattern that matches nothing is warned of, unless
   * quiet; what it names is "the things" (files, filesets) in the warning.
   */
  public List<DbObject> select(TclShell shell, List<DbObject> candidates, Options options, String things, NameSource names)
      throws TclException {
    List<String> patterns = new ArrayList<>();
    for (String argument : options.arguments()) {
      patterns.addAll(TclLists.parse(argument));
    }
    boolean nocase = options.has("-nocase");
    boolean regexp = options.has("-regexp");
    List<DbObject> selected = new ArrayList<>();
    if (patterns.isEmpty()) {
      selected.addAll(candidates);
    }
    for (String pattern : patterns) {
      List<DbObject> remembered = remembered(pattern);
      // an answer that stood for objects of another class (a clock named as its port) is taken as names
      if (remembered != null && java.util.Collections.disjoint(remembered, candidates)) {
        remembered = null;
      }
      boolean matched = false;
      for (DbObject candidate : candidates) {
        boolean matches = (remembered != null) ? remembered.contains(candidate) : matches(pattern, names.namesOf(candidate), regexp, nocase);
        if (matches) {
          matched = true;
          if (!selected.contains(candidate)) {
            selected.add(candidate);
          }
        }
      }
      if (!matched && !options.has("-quiet")) {
        shell.warning("No " + things + " matched '" + pattern + "'.");
      }
    }
    String filter = options.value("-filter");
    if (filter != null && !filter.trim().isEmpty()) {
      List<DbObject> passed = new ArrayList<>();
      for (DbObject object : selected) {
        if (TclFilter.passes(filter, classOrError(object), object)) {
          passed.add(object);
        }
      }
      selected = passed;
    }
    return selected;
  }

  /** The names that a pattern of a get_* command is matched against, for a candidate. */
  @FunctionalInterface
  public interface NameSource {
    List<String> namesOf(DbObject object);
  }

  private static boolean matches(String pattern, List<String> names, boolean regexp, boolean nocase) throws TclException {
    for (String name : names) {
      if (regexp) {
        try {
          if (Pattern.compile(pattern, nocase ? Pattern.CASE_INSENSITIVE : 0).matcher(name).matches()) {
            return true;
          }
        } catch (PatternSyntaxException e) {
          throw new TclException("bad regular expression '" + pattern + "': " + e.getDescription());
        }
      } else if ((nocase ? name.equalsIgnoreCase(pattern) : name.equals(pattern))
          || TclGlob.matches(pattern.replaceAll("(?<!\\\\)([\\[\\]])", "\\\\$1"), name, nocase)) {
        // (a name matches itself; the brackets of a bus bit, as in dout[0] or dout[*], are the name's, not a set of characters)
        return true;
      }
    }
    return false;
  }
}
