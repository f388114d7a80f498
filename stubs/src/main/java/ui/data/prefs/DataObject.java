package ui.data.prefs;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: an object of the database as the views show it (a
 * cell, a net, a port, a run, a report, ...): its name, its kind and the texts that describe it.
 * An implementation names itself and its kind; what it does not give is answered from the
 * database object that it stands for (its "name" and "kind" values).
 */
public interface DataObject {

  /** The name of the object. */
  default String getName() {
    return DbObject.forObject(this).getString("name");
  }

  /** The kind of the object; NONE when none was given. */
  default BlockKind getKind() {
    BlockKind kind = DbObject.forObject(this).getAs("kind", BlockKind.class);
    return (kind == null) ? DataType.NONE : kind;
  }

  /** The kind of the object (see getKind). */
  default BlockKind getBlockKind() {
    return getKind();
  }

  /** The kind of the object (see getKind). */
  default BlockKind getDataType() {
    return getBlockKind();
  }

  /** The kind that describes the object (see getKind). */
  default BlockKind getTypeDescriptor() {
    return getKind();
  }

  /** The display name of the object's kind. */
  default String getTypeName() {
    return getDataType().getName();
  }

  /** The label of the object in a list or tree: its name. */
  default String getLabel(Object context) {
    return getName();
  }

  /** The label of the object's kind: the name of its kind. */
  default String getTypeLabel(boolean uppercase) {
    return getTypeName();
  }

  /** The path of the object: its name. */
  default String getPath() {
    return getName();
  }

  /** The kind and name of the object. */
  default String getDescription(boolean detailed) {
    return detailed ? getTypeName() + " " + getName() : getName();
  }

  /** The label of the object in html views. */
  default String getHtmlLabel(boolean detailed) {
    return getDescription(detailed);
  }

  /** The text of the status line for the object. */
  default String getStatusText(boolean detailed) {
    return getDescription(detailed);
  }

  /** Whether the other object is of the same kind and name. */
  default boolean matches(DataObject other) {
    return other != null && other.getDataType() == getDataType() && other.getName().equals(getName());
  }
}
