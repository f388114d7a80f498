package ui.data.prefs;

/**
 * Stand-in for the native design database: the kind of an element of a design (see BlockKind);
 * the element types of acceleration designs are element kinds too.
 */
public interface ElementKind extends BlockKind {
}
