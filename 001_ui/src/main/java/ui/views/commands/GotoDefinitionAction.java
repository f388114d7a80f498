package ui.views.commands;

import ui.views.ProjectView;

/**
 * Opens the source file of the selected design object at its definition. A text editor that has
 * the focus sets its own action as the delegate, which goes to the definition of the word at the
 * caret instead.
 */
public class GotoDefinitionAction extends GotoSourceAction {

  public GotoDefinitionAction(ProjectView view) {
    // The flag is false because this variant is named by isDefinition rather than by the
    // instantiation flag.
    super(view, false);
  }

  @Override
  protected void run() {
    // A delegate set by a focused text editor takes over; without one, the selected design object
    // is used.
    if (delegate != null) {
      delegate.runWithHandling();
    } else {
      super.run();
    }
  }

  @Override
  protected boolean isDefinition() {
    return true;
  }

  @Override
  protected String getCommandName() {
    return "GotoDefinition";
  }
}
