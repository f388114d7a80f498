package ui.data.floorplan;

import java.util.ArrayList;
import java.util.List;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the functions of its partition module, behind
 * ui.data.floorplan.Partitioner. It keeps in Java what the program gives it and answers from
 * that; a Partitioner is a DbObject behind a handle of NativeObjectTable, and a pblock rectangle
 * is the PblockRect record whose list "inst" holds the instances assigned to it.
 */
public final class partition {

  private partition() {
  }

  private static DbObject partitioner(long self) {
    return DbObject.at(self, "Partitioner");
  }

  public static long new_Partitioner(long design) {
    DbObject object = DbObject.create("Partitioner");
    object.set("design", design);
    object.set("minInstanceCount", 1);
    object.set("maxBlockCount", Integer.MAX_VALUE);
    return object.handle();
  }

  public static void delete_Partitioner(long self) {
    DbObject.free(self);
  }

  public static int Partitioner_getMinInstanceCount(long self) {
    return partitioner(self).getInt("minInstanceCount");
  }

  public static void Partitioner_setMinInstanceCount(long self, int count) {
    partitioner(self).set("minInstanceCount", count);
  }

  public static int Partitioner_getMaxBlockCount(long self) {
    return partitioner(self).getInt("maxBlockCount");
  }

  public static void Partitioner_setMaxBlockCount(long self, int count) {
    partitioner(self).set("maxBlockCount", count);
  }

  /**
   * Collects the instances of the rectangle (its list "inst") as the ones to assign, when there
   * are at least the minimum instance count of them; otherwise nothing is collected.
   */
  public static void Partitioner_collectInstanceForPartition(long self, long block) {
    DbObject object = partitioner(self);
    List<Object> collected = object.list("instances");
    collected.clear();
    if (block == 0) {
      return;
    }
    List<Object> candidates = DbObject.at(block, "PblockRect").list("inst");
    if (candidates.size() >= Math.max(0, object.getInt("minInstanceCount"))) {
      collected.addAll(candidates);
    }
    object.set("collectedFrom", block);
  }

  /** An iterator over the collected instances (a snapshot). */
  public static long Partitioner_createPartitionInstIter(long self) {
    return DbObject.iteratorOver(new ArrayList<Object>(partitioner(self).list("instances")));
  }

  /**
   * Assigns the collected instances to the rectangle: they are added to its list "inst", and the
   * rectangle counts as one more block of the partitioner, up to the maximum block count.
   */
  public static void Partitioner_doPartition(long self, long block) {
    DbObject object = partitioner(self);
    if (block == 0) {
      return;
    }
    List<Object> blocks = object.list("blocks");
    if (!blocks.contains(block) && blocks.size() >= object.getInt("maxBlockCount")) {
      return;
    }
    if (!blocks.contains(block)) {
      blocks.add(block);
    }
    List<Object> assigned = DbObject.at(block, "PblockRect").list("inst");
    for (Object instance : object.list("instances")) {
      if (!assigned.contains(instance)) {
        assigned.add(instance);
      }
    }
    object.list("instances").clear();
  }
}
