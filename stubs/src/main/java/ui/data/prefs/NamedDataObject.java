package ui.data.prefs;

import java.util.Objects;

/**
 * Stand-in for the native design database: an object of the database that a report names by its
 * type and name (a cell of a report table, say). Two of the same type and name are the same
 * object.
 */
public final class NamedDataObject implements DataObject {

  private final String name;
  private final DataType type;
  private final boolean hierarchical;

  public NamedDataObject(String name, boolean hierarchical, DataType type) {
    this.name = name;
    this.hierarchical = hierarchical;
    this.type = type;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public BlockKind getKind() {
    return type;
  }

  /** Whether the name is a hierarchical path. */
  public boolean isHierarchical() {
    return hierarchical;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof NamedDataObject && ((NamedDataObject) other).type == type
        && Objects.equals(((NamedDataObject) other).name, name);
  }

  @Override
  public int hashCode() {
    return Objects.hash(type, name);
  }

  @Override
  public String toString() {
    return name;
  }
}
