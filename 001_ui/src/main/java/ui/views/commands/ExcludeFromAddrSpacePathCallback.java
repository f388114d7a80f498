/*
 * Task run by the path-based branch of the exclude command. execute applies the change through
 * BlockDesignCommands and setProgress closes the undo group that execute opened. Paths are
 * excluded or included as segments; when excluding, the collected address blocks are also excluded
 * along with their address spaces, while including ignores those two lists.
 */
package ui.views.commands;

import java.util.ArrayList;

import ui.TclConsole;
import ui.actions.BlockDesignCommands;
import ui.data.prefs.DataObject;
import ui.data.addr.AddrBlock;
import ui.data.addr.RsbDesign;
import ui.frmwork.Task;
import ui.project.Project2;

class ExcludeFromAddrSpacePathCallback implements Task {
  final ArrayList<DataObject> paths;
  final ArrayList<AddrBlock> addrSpaces;
  final ArrayList<DataObject> addrSpaceItems;
  final ExcludeFromAddrSpaceCommand owner;

  ExcludeFromAddrSpacePathCallback(ExcludeFromAddrSpaceCommand owner_, ArrayList<DataObject> paths_,
                                   ArrayList<AddrBlock> addrSpaces_, ArrayList<DataObject> addrSpaceItems_) {
    owner = owner_;
    paths = paths_;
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
    // An undo group is opened only when there is at least one path, so an exclude that holds only
    // address blocks runs without a group.
    if (paths.size() > 0) TclConsole.getInstance().beginUndoGroup();
    if (owner.exclude) {
      BlockDesignCommands.excludeAddrSegments(owner.context.getProject(), (RsbDesign) owner.context.getRsbDesign(), (ArrayList) paths);
      if (addrSpaces.size() > 0) {
        // Runs only for exclusion; addrSpaceItems and addrSpaces are index-aligned, each space
        // matching the block at the same position.
        BlockDesignCommands.excludeAddrBlocks(owner.context.getProject(), owner.context.getRsbDesign(), (ArrayList) addrSpaceItems, addrSpaces);
      }
    } else {
      BlockDesignCommands.includeAddrSegments(owner.context.getProject(), owner.context.getRsbDesign(), (ArrayList) paths);
    }
  }

  @Override
  public void setProgress(int value) {
    // Ends the undo group under the same test as execute, so begin and end stay paired; the
    // progress value is ignored.
    if (paths.size() > 0) TclConsole.getInstance().endUndoGroup();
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
