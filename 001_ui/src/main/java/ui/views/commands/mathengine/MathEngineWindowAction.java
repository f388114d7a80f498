/*
 * A ScratchPadBase command bound to the MATH_ENGINE view type; all of its behavior comes from the
 * base class.
 */
package ui.views.commands.mathengine;

import ui.views.ProjectView;
import ui.views.ViewType;
import ui.views.commands.window.ScratchPadBase;

/**
 * Shows the math engine window.
 */
public class MathEngineWindowAction extends ScratchPadBase {

  public MathEngineWindowAction(ProjectView view) {
    super(view, ViewType.MATH_ENGINE);
  }
}
