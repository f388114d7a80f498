/*
 * Supplies one fixed color to the shared highlight flow, so each run uses the same color, unlike
 * the cycling variant.
 */
package ui.views.commands.view.highlight;

import java.awt.Color;

import ui.frmwork.Preferences;
import ui.views.ProjectView;

/**
 * Highlights the selected objects in the default highlight color.
 */
public class HighlightDefaultColorAction extends HighlightAction {

  public HighlightDefaultColorAction(ProjectView view) {
    super(view);
  }

  @Override
  protected Color nextColor() {
    // The color is read from the preferences on each run, and a null result makes the base run do
    // nothing.
    return Preferences.getInstance().getDefaultHighlightColor();
  }

  @Override
  protected String getCommandName() {
    return "HighlightDefaultColor";
  }
}
