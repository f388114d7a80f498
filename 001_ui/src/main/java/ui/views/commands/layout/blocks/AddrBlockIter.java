package ui.views.commands.layout.blocks;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import ui.data.prefs.DataObject;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Base of the commands that mark the selected objects of a view with a color: the marks show in
 * the views of the design and are listed in the marks window. A command sets its color before it
 * runs (the default mark color, the next color of the palette, a color that the user chose).
 */
public class AddrBlockIter extends ViewAction {

  /** The color that the next run marks with. */
  private Color color;

  public AddrBlockIter(ProjectView view) {
    super(view);
  }

  public Color getColor() {
    return color;
  }

  /**
   * The color stays for later runs until set again; null makes a run do nothing.
   */
  public void setColor(Color color) {
    this.color = color;
  }

  /** The objects that the command marks: the selected ones. */
  protected List<DataObject> getTargets() {
    // A copy of the selection, so marking works on the objects picked when the run began.
    return new ArrayList<DataObject>(view.getSelection().getSelectedObjects());
  }

  @Override
  protected boolean canRun() {
    return view.hasSelectedObjects() && !isBusy();
  }

  @Override
  protected void run() {
    List<DataObject> objects = getTargets();
    // Without a color, or with nothing to mark, the run does nothing, so setColor must come before
    // the run.
    if (color != null && !objects.isEmpty()) {
      view.markObjects(objects, color);
    }
  }

  @Override
  protected String getCommandName() {
    return "Mark";
  }
}
