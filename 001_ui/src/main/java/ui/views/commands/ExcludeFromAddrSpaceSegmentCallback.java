/*
 * Task run by the segment-based branch of the exclude command. execute excludes or includes the
 * chosen segments, and when excluding it also excludes the chosen address blocks together with
 * their spaces. setProgress then closes the undo group and rebuilds the selection, so the items
 * just changed stay selected. The undo-group test is written out twice and must stay identical in
 * both places.
 */
package ui.views.commands;

import java.util.ArrayList;

import ui.TclConsole;
import ui.actions.BlockDesignCommands;
import ui.data.prefs.DataObject;
import ui.data.addr.AddrBlock;
import ui.data.addr.AddrSegment;
import ui.data.design.AddrSpace;
import ui.data.addr.RsbDesign;
import ui.frmwork.Task;
import ui.project.Project2;

class ExcludeFromAddrSpaceSegmentCallback implements Task {
  final ArrayList<AddrSegment> segments;
  final ArrayList<AddrBlock> addrSpaces;
  final ArrayList<AddrSpace> addrSpaceItems;
  final ExcludeFromAddrSpaceCommand owner;

  ExcludeFromAddrSpaceSegmentCallback(ExcludeFromAddrSpaceCommand owner_, ArrayList<AddrSegment> segments_, ArrayList<AddrBlock> addrSpaces_, ArrayList<AddrSpace> addrSpaceItems_) {
    owner = owner_;
    segments = segments_;
    addrSpaces = addrSpaces_;
    addrSpaceItems = addrSpaceItems_;
  }

  @Override
  public String getTitle() {
    return owner.exclude ? "Exclude" : "Include";
  }

  @Override
  public String getMessage() {
    return owner.exclude ? "Excluding from address space" : "Including in address space";
  }

  @Override
  public boolean isAvailable() {
    return false;
  }

  @Override
  public void execute() {
    // Groups undo only when more than one change is made: one segment and no blocks opens no
    // group, while two segments, or one segment plus one block, do.
    if ((segments.size() > 1) || (addrSpaces.size() > 1) || ((segments.size() > 0) && (addrSpaces.size() > 0))) TclConsole.getInstance().beginUndoGroup();
    if (owner.exclude) {
      BlockDesignCommands.excludeAddrSegments(owner.context.getProject(), (RsbDesign) owner.context.getRsbDesign(), segments);
      if (addrSpaces.size() > 0) {
        BlockDesignCommands.excludeAddrBlocks(owner.context.getProject(), owner.context.getRsbDesign(), addrSpaceItems, addrSpaces);
      }
    } else {
      BlockDesignCommands.includeAddrSegments(owner.context.getProject(), owner.context.getRsbDesign(), segments);
    }
  }

  @Override
  public void setProgress(int value) {
    // Same test as in execute, so every opened group is closed and no group is closed that was
    // never opened.
    if ((segments.size() > 1) || (addrSpaces.size() > 1) || ((segments.size() > 0) && (addrSpaces.size() > 0))) TclConsole.getInstance().endUndoGroup();
    ArrayList<DataObject> items = new ArrayList<DataObject>();
    items.addAll(segments);
    // For each affected address space, adds the segments whose address block was among those
    // processed, after the segments handled directly.
    for (AddrSpace as: addrSpaceItems) {
      for (AddrSegment seg: as.getSegments()) {
        if (addrSpaces.contains(seg.getAddrBlock())) items.add(seg);
      }
    }
    // Passing this task as the source of the new selection; the list may repeat a segment if it
    // was both selected and part of a processed block.
    owner.host.getSelection().select(items.iterator(), this);
  }

  @Override
  public boolean isIndeterminate() {
    return true;
  }

  @Override
  public boolean isFinished() {
    return false;
  }
}
