/*
 * Removes sub-core references from file groups. The keys to remove come from the selection: each
 * selected core adds its reference key, a component named "Sub-Core References" adds the keys of
 * every child of the owner's sub-core node, and any other component adds its own name. If the
 * sub-core node sits under a group node, only that node's file group is edited; otherwise every
 * file group of the project is. Finally, the node that held the references is removed from the
 * table when it has no children left.
 */
package ui.views.facetactions;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.common.Folder;
import ui.data.common.collections.StringList;
import ui.data.coregen.FileGroupItem;
import ui.data.coregen.IpCoreRef;
import ui.help.HelpKeys;
import ui.tools.packager.ops.FileOps;
import ui.views.packager.common.actions.ActionBase;
import ui.views.packager.facetactions.tree.FacetGroupNode;
import ui.views.packager.facetactions.tree.FacetNode;
import ui.views.ProjectView;

class RemoveSubCoreReferenceAction extends ActionBase {

   final Design owner;

   /**
    * Create the action, and associate it with the 'source' project.
    *
    * @param p the 'owning' project
    */
   RemoveSubCoreReferenceAction(final Design owner, final ProjectView p) {
      super("Remove Sub-Core Reference", p, HelpKeys.FileGroupFacetTable_REMOVE_SUB_CORE_REFERENCE);
      this.owner = owner;
   }

   @Override
   public void actionPerformed(final ActionEvent event) {

      // A list is used, so duplicate keys are harmless; members are matched with contains.
      final ArrayList<String> invalidCores = new ArrayList();
      final BlockKind[] k = new BlockKind[]{
            DataType.CORE,
            DataType.IP_COMPONENT
      };
      for (final DataObject bp : getSelection().getByKinds(k)) {
         if (bp.getDataType() == DataType.CORE) {
            invalidCores.add(((IpCoreRef) bp).getRef().getKey());
         } else if (bp.getDataType() == DataType.IP_COMPONENT) {
            if (bp.getName().equals("Sub-Core References")) {
               for (final FacetNode fn : (List<FacetNode>) owner.getSubCoreNode().getChildren()) {
                  invalidCores.add(((IpCoreRef) fn.getSourceRow()).getRef().getKey());
               }
            } else {
               invalidCores.add(bp.getName());
            }
         }
      }
      FacetNode subCoreNode = owner.getSubCoreNode();
      // oldNode is the node checked for emptiness at the end. It becomes the folder group node
      // when the parent node wraps a Folder.
      FacetNode oldNode = subCoreNode;
      if (subCoreNode.getParent() != null
            && subCoreNode.getParent() instanceof FacetGroupNode) {
         FacetGroupNode group = (FacetGroupNode) subCoreNode.getParent();
         FileGroupItem fileGroupItem;
         // For a file group holding a folder that holds the sub-core node, the parent is the
         // folder node, so the file group item is taken from the grandparent.
         if (group.getSourceRow() instanceof Folder) {
            oldNode = group;
            fileGroupItem = (FileGroupItem) ((FacetGroupNode) group.getParent()).getSourceRow();
         } else {
            fileGroupItem = (FileGroupItem) group.getSourceRow();
         }
         StringList all = new StringList();
         fileGroupItem.copyNamesInto(all);
         StringList remaining = new StringList();
         StringList toRemove = new StringList();
         // Example: members [a, b, c] with keys [b] give remaining [a, c] and toRemove [b], so
         // only b is passed to removeFromGroup.
         for (final String sub : all) {
            if (!invalidCores.contains(sub)) {
               remaining.pushBack(sub);
            } else {
               toRemove.pushBack(sub);
            }
         }
         for (final String sub : toRemove) {
            FileOps.removeFromGroup(fileGroupItem, sub);
         }
      } else {
         // Without a group parent, the same keys are removed from every file group in the project.
         for (FileGroupItem fileGroup : this.getProject().getFileGroups()) {
            StringList all = new StringList();
            fileGroup.copyNamesInto(all);
            StringList remaining = new StringList();
            StringList toRemove = new StringList();
            for (final String sub : all) {
               if (!invalidCores.contains(sub)) {
                  remaining.pushBack(sub);
               } else {
                  toRemove.pushBack(sub);
               }
            }
            for (final String sub : toRemove) {
               FileOps.removeFromGroup(fileGroup, sub);
            }
         }
      }

      // The node is removed only if it has no children when checked here; a node that still lists
      // children stays in the table.
      if (oldNode != null && oldNode.getChildren().size() == 0) {
         owner.table.removeNode(oldNode);
      }
   }
}
