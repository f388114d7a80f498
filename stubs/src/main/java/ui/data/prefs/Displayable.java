package ui.data.prefs;

/**
 * Stand-in for the native design database: an object of the database that has a name to show in
 * a context (a view, a hierarchy).
 */
public interface Displayable {

  String getDisplayName(Object context);
}
