/*
 * Base for grouping nodes that have no report. Each wraps a Folder with the given name, returns
 * null from getItem and open, is terminal, and cannot be removed or moved.
 */
package ui.tree.nodes;

import app.waveform.ReportBase;
import ui.data.prefs.DataType;
import ui.data.common.Folder;

/**
 * Designates a generic tree node.
 */
public abstract class TreeNodeBase extends NavigatorNode {

   protected TreeNodeBase(String theName) {
      super(new Folder(DataType.NONE, theName));
   }
   
   /**
    * Inserted into CloseTabsAction's label, as in "Close all <description> tabs".
    */
   public abstract String getDescription();

   @Override
   public ReportBase getItem() {
      return null;
   }
   
   @Override
   public ReportBase open() {
      // do nothing
      return null;
   }

   @Override
   public boolean isTerminal() {
      return true;
   }

   @Override
   public boolean isRemovable() {
      return false;
   }

   @Override
   public boolean isMovable() {
      return false;
   }
}
