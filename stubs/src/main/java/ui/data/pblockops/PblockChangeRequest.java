package ui.data.pblockops;

import ui.data.containers.DbObject;
import ui.data.prefs.DesignData;
import ui.data.prefs.Pblock;

/**
 * Stand-in for the native design database: the pblock change request objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable. A request is the set of the rectangles that the pblock is to have
 * (a RectSet, as the pblock commands take it).
 */
public class PblockChangeRequest extends RectSet {

  /**
   * What a move does with the location constraints of the pblock's cells, in the order that the
   * move dialog offers the choices: move them with the pblock, move the unfixed ones, leave them
   * where they are. With no constraints affected, they are left.
   */
  public static final int LOC_MOVE = 0;
  public static final int LOC_MOVE_UNFIXED = 1;
  public static final int LOC_LEAVE = 2;
  public static final int DEFAULT_LOC_ACTION = LOC_LEAVE;

  public PblockChangeRequest(long handle) {
    super(handle);
  }

  public PblockChangeRequest(Object d, Pblock p) {
    this(DbObject.create("PblockChangeRequest").handle());
    record().set("d", d);
    record().set("p", (p == null) ? 0L : p.getHandle());
  }

  public PblockChangeRequest(DesignData design, Pblock p) {
    this(DbObject.create("PblockChangeRequest").handle());
    record().set("design", (design == null) ? 0L : design.getHandle());
    record().set("p", (p == null) ? 0L : p.getHandle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PblockChangeRequest");
  }

  /** The pblock that the request is for, or null when it was made without one. */
  public Pblock getPblock() {
    long p = record().getLong("p");
    return (p == 0) ? null : new Pblock(p);
  }

  public void findOtherOverlaps() {
    record().set("findOtherOverlaps", true);
  }

  public void findTargetOverlaps() {
    record().set("findTargetOverlaps", true);
  }

  public int getAdditionCount() {
    return record().hasList("addition") ? record().list("addition").size() : record().getInt("additionCount");
  }

  public int getAffectedLocCount() {
    return record().hasList("affectedLoc") ? record().list("affectedLoc").size() : record().getInt("affectedLocCount");
  }

  public int getFailureCount() {
    return record().hasList("failure") ? record().list("failure").size() : record().getInt("failureCount");
  }

  public int getMoveCount() {
    return record().hasList("move") ? record().list("move").size() : record().getInt("moveCount");
  }

  public int getRemovalCount() {
    return record().hasList("removal") ? record().list("removal").size() : record().getInt("removalCount");
  }

  public long getRequiredGridMask() {
    return record().getLong("requiredGridMask");
  }

  public int getResizeCount() {
    return record().hasList("resize") ? record().list("resize").size() : record().getInt("resizeCount");
  }

  public void setAllowedGridMask(long handle) {
    record().set("allowedGridMask", handle);
  }

  public void setComputeOverlaps(boolean flag) {
    record().set("computeOverlaps", flag);
  }

  /** What the move does with the location constraints (a choice above). */
  public void setLocAction(int action) {
    record().set("locAction", action);
  }

  public int getLocAction() {
    return record().has("locAction") ? record().getInt("locAction") : DEFAULT_LOC_ACTION;
  }
}
