/*
 * Background task that applies a color-to-objects map for HighlightManager.confirmAndHighlightMap.
 * Colors come from the owner's getColorKeys, and each color's list is looked up in the map; absent
 * or empty lists are skipped.
 */
package ui.data.prefs;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;

import ui.data.common.AppMode;
import ui.project.Project;
import ui.frmwork.BackgroundTask;

class HighlightMapTask extends BackgroundTask {

  final HighlightManager owner;
  final HashMap colorObjects;
  final Project target;

  HighlightMapTask( HighlightManager owner,HashMap colorObjects, Project target) {
    super();
    this.owner = owner;
    this.colorObjects = colorObjects;
    this.target = target;
  }

  @Override
  public String getTitle() {
    return "Highlight Objects";
  }

  @Override
  public String getDescription() {
    return  "Highlighting Objects..." ;
  }

  @Override
  public void runTask() {
    super.runTask();

    // Outside interactive mode the lists are colored in the owner's map directly. In interactive
    // mode each list goes through highlightInBatches, which falls back to the map for each
    // rejected batch.
    if( ! AppMode.isInteractive()){

      for (Color key : owner.getColorKeys()) {
         ArrayList<DataObject> objects = (ArrayList<DataObject>)colorObjects.get(key);
         if(objects!=null && objects.size()!=0 )
    	  owner.setColorAll(objects,key);
      }
      return;
    }

    for (Color key : owner.getColorKeys()) {
      ArrayList<DataObject> objects = (ArrayList<DataObject>)colorObjects.get(key);
      if(objects!=null && objects.size()!=0 )
          owner.highlightInBatches(objects, key, target);
    }

  }

}
