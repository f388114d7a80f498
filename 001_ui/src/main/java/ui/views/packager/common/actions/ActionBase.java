package ui.views.packager.common.actions;

import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;

import ui.data.prefs.BlockKind;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.data.coregen.IpComponent;
import ui.frmwork.resources.Resource;
import ui.resources.ResourceHelper;
import ui.views.ProjectView;
import ui.views.ReportView;
import ui.views.ViewType;
import ui.views.busdef.PackagerView2;

/**
 * The base of the actions of the packager's tables and of the app catalog: an action with a name,
 * an optional icon and a help text, that acts on the objects selected in its project view.
 */
public abstract class ActionBase extends AbstractAction {

  private static final long serialVersionUID = 1L;

  protected final ProjectView projectView;

  /** An action on the selection of the project view. */
  protected ActionBase(String name, ProjectView projectView, Resource help) {
    super(name);
    this.projectView = projectView;
    describe(name, help);
  }

  /** An action that shows the icon; it has no project view. */
  protected ActionBase(String name, Icon icon, Resource help) {
    super(name, icon);
    // Actions built this way have no project view, so getProject and getSelection give null and
    // collectSelected gives an empty list.
    this.projectView = null;
    describe(name, help);
  }

  private void describe(String name, Resource help) {
    putValue(Action.SHORT_DESCRIPTION, name);
    // Without help only the short description is set, and the long one stays unset.
    if (help != null) {
      putValue(Action.LONG_DESCRIPTION, ResourceHelper.getResourceDescription(help));
    }
  }

  /**
   * The IP that the packager of the project view edits (the component of its open packager view),
   * or null while the project view has no packager open.
   */
  protected IpComponent getProject() {
    // Null is also given when the packager slot holds a view of some other class.
    ReportView view = projectView != null ? projectView.getView(ViewType.IP_PACKAGER_VIEW) : null;
    return view instanceof PackagerView2 ? ((PackagerView2) view).getProject() : null;
  }

  /** The selection of the project view, or null for an action without one. */
  protected CellSelection getSelection() {
    return projectView != null ? projectView.getSelection() : null;
  }

  /** The selected objects of the kind, in the order selected; empty without a selection. */
  protected ArrayList<DataObject> collectSelected(BlockKind kind) {
    // A new list on each call, so callers may change it without touching the selection.
    ArrayList<DataObject> selected = new ArrayList<>();
    CellSelection selection = getSelection();
    if (selection != null) {
      // The selection is asked for the one kind only.
      selected.addAll(selection.getItemsOfKinds(new BlockKind[] {kind}));
    }
    return selected;
  }
}
