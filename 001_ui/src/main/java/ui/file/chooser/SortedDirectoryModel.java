/*
 * Directory model for a JFileChooser that replaces the base sort with FileComparator, reordering
 * each loaded file vector in place.
 */
package ui.file.chooser;

import java.io.File;
import java.util.Collections;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.plaf.basic.BasicDirectoryModel;

import ui.utils.comparators.FileComparator;

public class SortedDirectoryModel extends BasicDirectoryModel {
   public SortedDirectoryModel(JFileChooser chooser) {
      super(chooser);
   }

   @Override
   protected void sort(Vector<? extends File> data) {
      Collections.sort(data, new FileComparator());
   }
}
