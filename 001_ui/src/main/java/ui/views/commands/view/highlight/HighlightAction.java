package ui.views.commands.view.highlight;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import ui.data.prefs.DataObject;
import ui.data.prefs.HighlightManager;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Base of the commands that highlight the selected objects in a color: the highlight is asked of
 * the design database, which shows it in all views of the design; where the database does not
 * take it, the objects are colored in the views themselves.
 */
public abstract class HighlightAction extends ViewAction {

  protected HighlightAction(ProjectView view) {
    super(view);
  }

  /** The color of the next highlight. */
  protected abstract Color nextColor();

  @Override
  protected boolean canRun() {
    return view.hasSelectedObjects() && !isBusy();
  }

  /** The color as the database names it: its red, green and blue values, e.g. "255 0 0". */
  public static String toColorText(Color color) {
    // Alpha is dropped: Color(255, 128, 0, 40) gives "255 128 0".
    return color.getRed() + " " + color.getGreen() + " " + color.getBlue();
  }

  @Override
  protected void run() {
    HighlightManager highlights = view.getHighlightManager();
    Color color = nextColor();
    // The selection is copied, so later changes to it do not alter the list that is passed on.
    List<DataObject> objects = new ArrayList<DataObject>(view.getSelection().getSelectedObjects());
    // Nothing is done without a manager, a color (an empty palette gives null) or selected
    // objects.
    if (highlights == null || color == null || objects.isEmpty()) {
      return;
    }
    // When the database declines (false), the color is set in the views instead. They get their
    // own copy of the list.
    if (!highlights.highlightObjects(view.getProjectHolder(), objects, toColorText(color))) {
      highlights.setColorAll(new ArrayList<DataObject>(objects), color);
    }
  }
}
