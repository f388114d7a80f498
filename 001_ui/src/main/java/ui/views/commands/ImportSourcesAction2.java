/*
 * Imports the selected source files into the project in two background steps. A source qualifies
 * only if it has a parent fileset and is not local. For import it must also exist, on disk or,
 * when virtual, by its own exists check. importSources groups the qualifying files by parent
 * ConstraintSet, copies every path into one flat SourceSet, and hands both to a ConflictCheckTask,
 * which later starts ImportSourcesTask2 for the actual import.
 */
package ui.views.commands;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JOptionPane;

import ui.boards.widgets.TaskRunner;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;
import ui.data.design.SourceSet;
import ui.utils.files.FileUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

public class ImportSourcesAction2 extends ViewAction {
   public ImportSourcesAction2(ProjectView view) {
      super(view);
   }

   @Override
   public boolean isVisible() {
      return !isDiskless();
   }

   @Override
   public boolean isEnabled() {
      ArrayList<DataObject> srcFiles = projectView.getSelection().getObjectsOfType(DataType.SRC_FILE);
      // Starts true only for a non-empty selection. Any source with no parent fileset, that is
      // local, or that is unavailable turns it off, so one bad file disables the whole action.
      boolean enable = srcFiles.size() > 0;
      Iterator iterator = srcFiles.iterator();

      while(iterator.hasNext()) {
         DataObject df = (DataObject)iterator.next();
         BlockDesign src = (BlockDesign)df;
         if (src.getParentFileset() == null || src.isLocal() || !src.isAvailable()) {
            enable = false;
            break;
         }
      }

      return enable;
   }

   @Override
   protected void run() {
      this.getActionLogger().log("Importing Sources");
      this.importSources();
   }

   @Override
   public String getId() {
      return this.getClass().getSimpleName();
   }

   /**
    * Virtual sources use their own exists(true) check; others are looked up by path on disk. A
    * missing file shows a warning naming the path and returns false, so the caller leaves it out.
    */
   private boolean isSourceImportable(BlockDesign src) {
      String srcName = src.getFilePath();
      boolean ok;
      if (src.isVirtual()) {
         ok = src.exists(true);
      } else {
         ok = (new File(srcName)).exists();
      }

      if (!ok) {
         String msg = srcName + " cannot be imported because it was not found.";
         CustomOptionPane.showTextDialog(this.projectView.getMainFrame(), msg, "Cannot Import Source", JOptionPane.WARNING_MESSAGE);
      }

      return ok;
   }

   private void importSources() {
      if (this.projectView.checkReadOnlyProject()) {
         HashMap<ConstraintSet, ArrayList<File>> sourcesByNetlist = new HashMap();
         ArrayList<File> emptyList = new ArrayList();
         // The map always holds a null key with its own list. ImportSourcesTask2 skips every key
         // whose list is empty.
         sourcesByNetlist.put(null, emptyList);
         ArrayList<DataObject> selections = this.projectView.getSelection().getObjectsOfType(DataType.SRC_FILE);
         ArrayList<File> netlistSrcs = null;
         Iterator selectionIterator = selections.iterator();

         while(selectionIterator.hasNext()) {
            DataObject df = (DataObject)selectionIterator.next();
            if (df instanceof BlockDesign) {
               BlockDesign src = (BlockDesign)df;
               if (src.getParentFileset() != null && !src.isLocal() && this.isSourceImportable(src)) {
                  File file = new File(src.getFilePath());
                  ConstraintSet netlist = src.getParentFileset();
                  if (netlist != null) {
                     // The first file of a netlist creates its list and later files append to it.
                     // For example, three files from two filesets give two entries with lists of
                     // sizes 2 and 1.
                     netlistSrcs = (ArrayList)sourcesByNetlist.get(netlist);
                     if (netlistSrcs == null) {
                        netlistSrcs = new ArrayList();
                        sourcesByNetlist.put(netlist, netlistSrcs);
                     }

                     netlistSrcs.add(file);
                  } else {
                     emptyList.add(file);
                  }
               }
            }
         }

         // Every grouped file, including the null group, goes into one flat SourceSet. The
         // conflict check sees this set, while the import later uses the grouped map.
         SourceSet sourceSet = new SourceSet();
         Iterator entryIterator = sourcesByNetlist.entrySet().iterator();

         while(entryIterator.hasNext()) {
            Map.Entry<ConstraintSet, ArrayList<File>> entry = (Map.Entry)entryIterator.next();
            Iterator fileIterator = ((ArrayList)entry.getValue()).iterator();

            while(fileIterator.hasNext()) {
               File file = (File)fileIterator.next();
               String name = FileUtils2.toPath(file);
               sourceSet.addFile(name);
            }
         }

         // Only the conflict check is started here; it starts the import itself when it finishes.
         ConflictCheckTask task = new ConflictCheckTask(this, sourceSet, sourcesByNetlist);
         TaskRunner runner = new TaskRunner(this.projectView.getMainFrame(), task);
         runner.startTask();
      }
   }
}
