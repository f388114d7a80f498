package ui.tree.nodes;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.ImageIcon;

import app.waveform.ReportBase;
import ui.data.prefs.DataObject;
import ui.utils.AppEnvironment;
import ui.utils.swing.tree.ClickInfo;
import ui.utils.swing.tree.model.SettingsTreeNode;

/**
 * A base for common tree nodes.
 */
public abstract class NavigatorNode extends SettingsTreeNode {

   public NavigatorNode(DataObject theItem) {
      super(theItem);
   }
   
   public abstract ReportBase getItem();

   /** The report that the node describes, as the navigator's renderer asks for it (getItem). */
   public ReportBase getDescriptor() {
      return getItem();
   }
   
   public abstract ReportBase open();

   /**
    * Opening is skipped entirely while a background task runs. The event and view are not read
    * here, so callers may pass null.
    */
   public void execute(ActionEvent e, ClickInfo theView){
      if (AppEnvironment.isBackgroundTaskActive()) {
         return;
      }
      open();
   }
   
   public abstract void showPopup(MouseEvent me, ClickInfo theView);

   /**
    * @return Navigator tree node name.
    */
   public String getCaption() {
      return getDataObject().getName();
   }

   public String getCaptionFor(boolean theFullPath) {
      return getDataObject().getLabel(theFullPath);
   }

   public File getFile() {
      return null;
   }

   /** The text of the node's tooltip (see getCaptionFor). */
   public String getLabel(boolean theFullPath) {
      return getCaptionFor(theFullPath);
   }

   /** Whether a click selects the node in the tree (every node, unless a subclass says not). */
   public boolean isSelectOnClick() {
      return true;
   }

   /** Whether a click opens or closes the node (it has children) rather than opening its item. */
   public boolean isExpandable() {
      return !isTerminal() && getChildCount() > 0;
   }

   public ImageIcon getIcon(){
      return null;
   }

   /**
    * True only when a file is set and exists on disk. getFile is called twice, so overrides should
    * return the same file cheaply.
    */
   public boolean hasFile() {
      return getFile() != null && getFile().exists();
   }

   /**
    * Defaults: nodes are non-terminal, removable and movable unless a subclass overrides them.
    */
   public boolean isTerminal() {
      return false;
   }

   public boolean isRemovable() {
      return true;
   }

   public boolean isMovable() {
      return true;
   }
}
