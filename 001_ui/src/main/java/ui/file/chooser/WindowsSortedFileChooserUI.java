/*
 * Windows file chooser UI whose directory model is a SortedDirectoryModel, so listings are ordered
 * by FileComparator. Each UI instance creates its own model when the base class calls createModel,
 * and getModel returns the base model until then.
 */
package ui.file.chooser;

import com.sun.java.swing.plaf.windows.WindowsFileChooserUI;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicDirectoryModel;

public class WindowsSortedFileChooserUI extends WindowsFileChooserUI {
   /**
    * Per-instance, so each chooser using this UI keeps its own model.
    */
   private SortedDirectoryModel directoryModel;

   public WindowsSortedFileChooserUI(JFileChooser filechooser) {
      super(filechooser);
   }

   public static ComponentUI createUI(JComponent c) {
      return new WindowsSortedFileChooserUI((JFileChooser)c);
   }

   public void createModel() {
      directoryModel = new SortedDirectoryModel(this.getFileChooser());
   }

   @Override
   public BasicDirectoryModel getModel() {
      return directoryModel == null?super.getModel():directoryModel;
   }

   /**
    * Tells the list views that the directory contents changed; createModel must have run first.
    */
   public void fireContentsChanged() {
      directoryModel.fireContentsChanged();
   }
}
