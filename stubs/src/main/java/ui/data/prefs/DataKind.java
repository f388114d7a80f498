package ui.data.prefs;

/**
 * Stand-in for the native design database: the kind of an object of the database, as the views
 * that list objects by kind name it (see BlockKind).
 */
public interface DataKind extends BlockKind {
}
