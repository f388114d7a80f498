package ui.data.schematic;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: a block instance drawn on a schematic canvas (a module
 * or the block of a partition of a reconfigurable design). It keeps in Java what the program gives
 * it and answers from that; a native object is a DbObject behind a handle of NativeObjectTable.
 * Its values: "name", "type" (a Type or its name), "active" (whether the partition's block is the
 * one the design uses now), "partitionName" (the partition whose block it is).
 */
public class BlockInstance extends NativeObject implements DataObject {

  /** What the instance is the block of. */
  public enum Type {
    MODULE,
    PARTITION;

    public boolean isPartition() {
      return this == PARTITION;
    }
  }

  public BlockInstance(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BlockInstance");
  }

  public String getName() {
    return record().getString("name");
  }

  /** What the instance is the block of; a module when nothing else was given. */
  public Type getType() {
    Object type = record().get("type");
    if (type instanceof Type) {
      return (Type) type;
    }
    return (type != null && !type.toString().isEmpty()) ? Type.valueOf(type.toString()) : Type.MODULE;
  }

  /** Whether the partition's block is the one that the design uses now. */
  public boolean isActive() {
    return record().getBoolean("active");
  }

  /** The name of the partition whose block the instance is; empty for a module. */
  public String getPartitionName() {
    return record().getString("partitionName");
  }

}
