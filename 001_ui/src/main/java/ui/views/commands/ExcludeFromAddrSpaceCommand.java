/*
 * Toggles the excluded state of address segments or address paths picked in a design context,
 * taking one of two paths depending on whether the newer address editor is active. The enable
 * check and the run step read the same selection and apply the same rule: excluding acts only on
 * items not yet excluded, and including acts only on excluded ones. Running gathers the matching
 * items into lists and hands them to a callback task started by a TaskRunner on the owner window.
 * The callbacks read the context and exclude flag back from this command, so both fields must stay
 * package-visible.
 */
package ui.views.commands;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.boards.widgets.TaskRunner;
import ui.data.prefs.BlockKinds;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.data.common.Folder;
import ui.data.addr.AddrBlock;
import ui.data.addr.AddrSegment;
import ui.data.design.AddrSpace;
import ui.data.addr.Connection2;
import ui.utils.AppEnvironment;
import ui.views.schematic.DesignContext;
import ui.views.commands.base.ViewAction;

public class ExcludeFromAddrSpaceCommand extends ViewAction {
  DesignContext context;
  /**
   * True when the command excludes, false when it includes back; the callbacks use it to pick
   * their title, message and action.
   */
  boolean exclude;

  public ExcludeFromAddrSpaceCommand(DesignContext context_, boolean exclude_) {
    super(context_);
    context = context_;
    exclude = exclude_;
  }

  @Override public boolean isVisibleCheck() { return true; }

  @Override protected boolean isEnabledCheck() {
    CellSelection as = context.getSelection();
    if (AppEnvironment.isAddressEditorNew()) {
      Collection<DataObject> aitems = as.getObjects(BlockKinds.RSB_ADDR_PATH);
      if (exclude) {
        // In the newer editor only valid connections count, so a selection made only of invalid
        // paths leaves the command disabled.
        for (DataObject obj: aitems) if (((Connection2) obj).isValid() && !((Connection2) obj).isExcluded()) return true;
      } else {
        for (DataObject obj: aitems) if (((Connection2) obj).isValid() && ((Connection2) obj).isExcluded()) return true;
      }
    } else {
      Collection<DataObject> items = as.getObjects(BlockKinds.RSB_ADDR_SEGMENT);
      // The older editor needs an active design; without one the command is disabled before any
      // segment is checked.
      if (as.getActiveDesign() == null) return false;
      if (exclude) {
        // When excluding, any selected address-block entry enables the command even if every
        // selected segment is already excluded; including has no such rule.
        if (as.getFirst(BlockKinds.RSB_ADDR_BLOCK_ADDR_SPACE) != null) return true;
        for (DataObject obj: items) {
          if (!(((AddrSegment) obj).isExcluded())) return true;
        }
      } else {
        for (DataObject obj: items) {
          if (((AddrSegment) obj).isExcluded()) return true;
        }
      }
    }
    return false;
  }

  @Override public String getCommandName() {
    return "ExcludeFromAddrSpace";
  }

  @Override protected void run() {
    // Returns silently when the context cannot be modified, so no task is started and no message
    // is shown.
    if (!context.canModify()) return;
    if (AppEnvironment.isAddressEditorNew())
      runPathBased();
    else
      runSegmentBased();
  }

  private void runSegmentBased() {
    Collection<DataObject> items = context.getSelection().getObjects(BlockKinds.RSB_ADDR_SEGMENT);
    ArrayList<AddrSegment> segments = new ArrayList<AddrSegment>();
    for (DataObject obj: items) {
      // Keeps only segments whose state differs from the target: for example, excluding with three
      // segments selected, one already excluded, collects two.
      if ((exclude && (!(((AddrSegment) obj).isExcluded()))) || (!exclude && ((AddrSegment) obj).isExcluded())) segments.add((AddrSegment) obj);
    }
    items = context.getSelection().getObjects(BlockKinds.RSB_ADDR_BLOCK_ADDR_SPACE);
    ArrayList<AddrBlock> addrSpaces = new ArrayList<AddrBlock>();
    ArrayList<AddrSpace> addrSpaceItems = new ArrayList<AddrSpace>();
    for (DataObject obj: items) {
      // each selected entry holds the address block followed by its address space
      Folder container = (Folder) obj;
      Iterator<?> it = container.getChildren().iterator();
      // Each selected entry must hold at least two children in this order, or next throws
      // NoSuchElementException; the two lists stay index-aligned because both are filled here.
      addrSpaces.add((AddrBlock) it.next());
      addrSpaceItems.add((AddrSpace) it.next());
    }
    ExcludeFromAddrSpaceSegmentCallback task = new ExcludeFromAddrSpaceSegmentCallback(this, segments, addrSpaces, addrSpaceItems);
    new TaskRunner(host.getOwnerWindow(), task).startTask();
  }

  private void runPathBased() {
    Collection<DataObject> pathItems = context.getSelection().getObjects(BlockKinds.RSB_ADDR_PATH);
    ArrayList<DataObject> paths = new ArrayList<DataObject>();
    ArrayList<AddrBlock> addrSpaces = new ArrayList<AddrBlock>();
    ArrayList<DataObject> addrSpaceItems = new ArrayList<DataObject>();
    for (DataObject obj: pathItems) {
      Connection2 conn = (Connection2) obj;
      // The segment is queued only when its state differs from the target and the connection has
      // one; a null segment is skipped.
      if ((exclude && (!(conn.isExcluded()))) || (!exclude && conn.isExcluded())) {
        if (conn.getSegment() != null)
          paths.add(conn.getSegment());
      }
      // The block and space pair is collected for every connection that is not segment-only,
      // whatever its excluded state, and both lists grow together so their indexes match.
      if (!conn.isSegmentOnly()) {
        addrSpaces.add(conn.getAddrBlock());
        addrSpaceItems.add(conn.getAddrSpace());
      }
    }
    ExcludeFromAddrSpacePathCallback task = new ExcludeFromAddrSpacePathCallback(this, paths, addrSpaces, addrSpaceItems);
    new TaskRunner(host.getOwnerWindow(), task).startTask();
  }}
