package ui.views.stages;

import ui.views.workspace.DesignLoader;
import ui.views.workspace.DesignStage;
import ui.views.workspace.DialogOwner;

/**
 * Opens the design of a stage of the window (after a run finished, say): see DesignLoader, which
 * does the loading; the task (may be null) runs once the stage is open.
 */
public class DesignStageLoader extends DesignLoader {

  public DesignStageLoader(DialogOwner window, DesignStage stage, Runnable onLoaded) {
    // DesignLoader does all the loading. onLoaded may be null.
    super(window, stage, onLoaded);
  }
}
