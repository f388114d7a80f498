package ui.data.prefs;

/**
 * Stand-in for the native design database: the kind of an element of a design (see BlockKind);
 * the element types of acceleration designs are element kinds too. An element is an object of
 * the database, so its kind is an object type too (ObjectType, DataObjectType).
 */
public interface ElementKind extends ObjectType, DataObjectType {
}
