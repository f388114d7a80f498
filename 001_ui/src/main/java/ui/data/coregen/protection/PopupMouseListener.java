/*
 * Builds and shows the tree table's right-click menu from the row under the pointer. After the
 * feature and popup-trigger checks it updates the panel's selection and, if there is a popup
 * target, maps the pressed row to its data object and tree row. Entries depend on the row type: a
 * config node without a master gets the subsystem menu, a config node with a master gets Add
 * Segment, and a FolderNode2 gets Add Master. Segment or master data also gets Delete, and a row
 * with no data object shows the root add menu.
 */
package ui.data.coregen.protection;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;

import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.data.prefs.DataObject;
import ui.strings.UiStrings;
import ui.icons.IconSet;
import ui.utils.swing.SwingUtils;
import ui.utils.table.ExpandableTableRow;

/*
 * Shows the context menus of the segment tree
 */
class PopupMouseListener extends MouseAdapter {

   final SegmentTreePanel owner;
    
    PopupMouseListener(SegmentTreePanel segmentTreePanel){
        this.owner = segmentTreePanel;
    }
    
    /**
     * 
     * @param e
     */
    @Override
    public void mousePressed(MouseEvent e) {
             
        // if no popups while feature is disabled
        if (!owner.isFeatureEnabled()) {
            // With the feature disabled no menu is shown at all, not even the root menu.
            return;
        }
        
        // Presses that are not the platform popup trigger return here before the selection is
        // touched.
        if (!SwingUtils.isPopupTrigger(e)) {
            return;
        }
       
        owner.updateSelection(e);
        
        if(owner.hasPopupTarget()){
            
            int row = owner.getTreeTable().rowAtPoint(e.getPoint());
          
            DataObject dataObject = owner.getDataAt(row);

            // tree row holding the data object
            ExpandableTableRow expandedRow = owner.getRowFor(dataObject);

            JPopupMenu popup = new PopupMenu();

            // A null data object leads to the root add menu in the else branch.
            if (dataObject != null) {
                Master masterItem = null;
                
                // masterItem stays null unless the row is a ConfigTreeNode, which changes the
                // delete entry's label below.
                if (expandedRow instanceof ConfigTreeNode) {
                    masterItem = ((ConfigTreeNode) expandedRow).getNodeInfo();

                    // no master: show the subsystem menu and return 
                    if (null == masterItem ) {
                        
                        // showMasterMenu matches this label against the model's subsystem names
                        // and shows nothing for an unknown name.
                        String subsystem_name = expandedRow.getLabel(true);
                        owner.showMasterMenu(subsystem_name , e);
                        // Returning early keeps the segment and delete entries off subsystem
                        // nodes.
                        return;
                    }

                    // only in this case add a segment
                    String msinSubsystem = masterItem.getSubsystemName();
                    String label = "Add Segment...";//$NON-NLS-1$
                    // The master's subsystem name serves as both the subsystem and the name given
                    // to selectAndShow, so it becomes the panel's pending selection.
                    AddSegmentAction addsegment = new AddSegmentAction(PopupMouseListener.this,
                            "Add", msinSubsystem, 0, //$NON-NLS-1$
                            owner.treeTable   , e, msinSubsystem);
                    
                    MenuItem item = new MenuItem(addsegment, UiStrings.PSSXMPUTreeTablePanel_ADD_SEGMENT);
                    item.setEnabled2(false);
                    item.setIcon(IconSet.ADD.getImageIcon());
                    popup.addSeparator();
                    popup.add(item);
                  } else if (expandedRow instanceof FolderNode2) {
                     String folder;
                     
                     // A real folder supplies its folder type, while a master item row supplies
                     // the explicit value of its MasterItem source row; both feed the same Add
                     // Master action.
                     if (((FolderNode2) expandedRow).isFolder()) {
                         folder = ((FolderNode2) expandedRow).getFolderType();
                        } else {
                            folder = ((MasterItem) ((FolderNode2) expandedRow)
                                    .getSourceRow()).getExplicitValue();
                        } 
                    
                        String label = "Add Master..."; //$NON-NLS-1$
                        ImageIcon icon = IconSet.ADD.getImageIcon();
                        AddMasterAction addMasterAction = new AddMasterAction(
                                PopupMouseListener.this, 
                                "Add Master", folder,owner.treeTable,  //$NON-NLS-1$
                                icon, e);                        
                        popup.addSeparator();
                        popup.add(addMasterAction);
                  }

                
                // Add delete menu option for segments and masters
                if(dataObject instanceof  ParameterItem 
                        || dataObject instanceof MasterItem){
                    String label =  "Delete Segment..."; //$NON-NLS-1$
                    // createDeleteAction disables the action when owner.table has no rows and
                    // picks its label from masterItem: null gives "Delete Master", otherwise
                    // "Delete Segment".
                    MenuItem deleteSegmentItem = new MenuItem(owner.createDeleteAction(owner.getPopupParent(),
                            owner.table, masterItem ),UiStrings.PSSXMPUTreeTablePanel_DELETE_SEGMENT);
                    deleteSegmentItem.setEnabled2(false);
                    popup.addSeparator();
                    popup.add(deleteSegmentItem);
                }

                // The menu is shown whenever a data object was found, even if no branch added
                // entries.
                SwingUtils.showPopup(popup, e);

            } else {

                owner.showRootMenu(e);
            }
        } 
    }
}
