package ui.data.design;

/**
 * Stand-in for the native design database: the kinds of the designs that a hierarchy object can
 * stand for in a project with partial reconfiguration: a plain design (UNKNOWN when the object
 * says nothing), the definition of a reconfigurable partition, or a module of one.
 */
public enum DesignKind {
  UNKNOWN,
  DESIGN,
  PARTITION_DEFINITION,
  RECONFIGURABLE_MODULE;

  public boolean isPartitionDefinition() {
    return this == PARTITION_DEFINITION;
  }
}
