/*
 * Imports the grouped files as a background task started by ConflictCheckTask. execute walks every
 * ConstraintSet key of the map and calls DesignActions.importSources once per non-empty file list.
 * Each call gets the project, reached through the conflict task's import action, and the import
 * option of the flat source set. setProgress is empty, so nothing follows the import here.
 */
package ui.views.commands;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import ui.actions.DesignActions;
import ui.data.design.ConstraintSet;
import ui.data.design.SourceSet;
import ui.frmwork.Task;

class ImportSourcesTask2 implements Task {
   final HashMap sourcesByNetlist;
   final SourceSet sources;
   final ConflictCheckTask conflictTask;

   ImportSourcesTask2(ConflictCheckTask task, HashMap srcsByNetlist, SourceSet srcs) {
      conflictTask = task;
      sourcesByNetlist = srcsByNetlist;
      sources = srcs;
   }

   @Override
   public String getTitle() {
      return "Importing Sources";
   }

   @Override
   public String getMessage() {
      return "Importing sources...";
   }

   @Override
   public boolean isAvailable() {
      return false;
   }

   @Override
   public void execute() {
      Iterator iterator = sourcesByNetlist.keySet().iterator();

      while(iterator.hasNext()) {
         ConstraintSet netlist = (ConstraintSet)iterator.next();
         // Empty groups are skipped, so no import call is made for a netlist with no files.
         if (((ArrayList)sourcesByNetlist.get(netlist)).size() > 0) {
            DesignActions.importSources(conflictTask.importAction.projectView.getProject(), netlist, (Collection)sourcesByNetlist.get(netlist), true, sources.getImportOption());
         }
      }

   }

   @Override
   public boolean isIndeterminate() {
      return true;
   }

   @Override
   public void setProgress(int value) {
   }

   @Override
   public boolean isFinished() {
      return false;
   }
}
