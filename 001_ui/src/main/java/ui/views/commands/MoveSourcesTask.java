/*
 * Background task that moves one list of block design sources into each set of a list of
 * constraint sets, making one DesignActions.moveSources call per set in list order. It reports
 * indeterminate progress, ignores setProgress, and returns false from both isAvailable and
 * isFinished.
 */
package ui.views.commands;

import java.util.ArrayList;

import ui.actions.DesignActions;
import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;
import ui.project.Project2;
import ui.frmwork.BackgroundTask;

public class MoveSourcesTask extends BackgroundTask {
  private final Project2 project;
  private ArrayList<BlockDesign> sources;
  private ArrayList<ConstraintSet> sourceSets;

  public MoveSourcesTask(Project2 project, ArrayList<BlockDesign> sources, ArrayList<ConstraintSet> sourceSets) {
    this.project = project;
    this.sources = sources;
    this.sourceSets = sourceSets;
  }

  @Override
  public String getTitle() {
    return "Move Sources";
  }

  @Override
  public String getMessage() {
    return "Moving sources ...";
  }

  @Override
  public boolean isAvailable() {
    return false;
  }

  @Override
  public void setProgress(int value) {
  }

  @Override
  public boolean isIndeterminate() {
    return true;
  }

  @Override
  public boolean isFinished() {
    return false;
  }

  @Override
  public void execute() {
    // An empty set list moves nothing, and the same sources list is passed unchanged for every
    // set.
    for(ConstraintSet set : sourceSets) {
      DesignActions.moveSources(project, sources, set);
    }
  }
}
