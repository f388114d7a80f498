package ui.views.commands;

import java.util.ArrayList;
import java.util.List;

import ui.data.design.DesignElement;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Sets the selected modules of the design hierarchy as out-of-context modules: each gets a block
 * file set of its own, defined from the module, so that it is synthesized on its own.
 */
public class CreateOutOfContextFilesetAction extends ViewAction {

  public CreateOutOfContextFilesetAction(ProjectView view) {
    super(view);
  }

  /** The selected modules that have no block file set yet. */
  private List<DesignElement> getModules() {
    List<DesignElement> modules = new ArrayList<DesignElement>();
    for (DataObject object : getSelectedOfKind(DataType.DESIGN_GRAPH_NODE)) {
      // Modules that already have a file set are left out, so running the action again does not
      // make a second block set for them.
      if (object instanceof DesignElement && ((DesignElement) object).getFileset() == null) {
        modules.add((DesignElement) object);
      }
    }
    return modules;
  }

  @Override
  protected boolean canRun() {
    // Enabled only while some selected module still has no file set.
    return !isBusy() && !getModules().isEmpty();
  }

  @Override
  protected void run() {
    List<String> commands = new ArrayList<String>();
    for (DesignElement module : getModules()) {
      String name = module.getName();
      commands.add("create_fileset -blockset -define_from {" + name + "} {" + name + "}");
    }
    // The read-only check comes after the filtering, so it is not made when no module needs a set;
    // all commands then run as one batch.
    if (!commands.isEmpty() && view.checkReadOnlyProject()) {
      runTclCommands(commands);
    }
  }

  @Override
  public String getId() {
    return "CreateOutOfContextFileset";
  }
}
