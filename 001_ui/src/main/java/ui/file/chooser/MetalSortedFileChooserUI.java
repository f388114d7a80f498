/*
 * Metal file chooser UI whose directory model is a SortedDirectoryModel, so listings are ordered
 * by FileComparator. Each UI instance creates its own model when the base class calls createModel,
 * and getModel returns the base model until then.
 */
package ui.file.chooser;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicDirectoryModel;
import javax.swing.plaf.metal.MetalFileChooserUI;

public class MetalSortedFileChooserUI extends MetalFileChooserUI {
   /**
    * Per instance, so each chooser using this UI keeps its own model.
    */
   private SortedDirectoryModel directoryModel;

   public MetalSortedFileChooserUI(JFileChooser filechooser) {
      super(filechooser);
   }

   public static ComponentUI createUI(JComponent c) {
      return new MetalSortedFileChooserUI((JFileChooser)c);
   }

   @Override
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
