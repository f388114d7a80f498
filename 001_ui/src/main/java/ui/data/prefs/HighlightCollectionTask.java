/*
 * Background task that highlights a collection of objects for HighlightManager.confirmAndHighlight
 * on a TaskRunner. Outside interactive mode the objects are only added to the owner's model.
 * Otherwise they go through highlightWithColor in the default color, batch by batch.
 */
package ui.data.prefs;

import java.util.Collection;

import ui.data.common.AppMode;
import ui.project.Project;
import ui.frmwork.BackgroundTask;

class HighlightCollectionTask extends BackgroundTask {

  final HighlightManager owner;

  final Collection objects;
  final Project target;

  HighlightCollectionTask(HighlightManager owner, Collection objects, Project target) {
    super();

    this.owner = owner;
    this.objects = objects;
    this.target = target;
  }

  @Override
  public String getTitle() {
    return "Highlight Objects";
  }

  @Override
  public String getDescription() {
    return "Highlighting Objects...";
  }

  @Override
  public void runTask() {

    super.runTask();

    if (!AppMode.isInteractive()){
      owner.add(objects);
      return;
    }
    
    owner.highlightWithColor(objects, target);
  }
}
