/*
 * Table model that stores name and protocol cells normally but reads and writes clock and category
 * cells through the editor and model, keyed by the row's name in the panel's m_names.
 */
package ui.data.coregen.axinoc.qos;

import javax.swing.table.DefaultTableModel;

import ui.data.coregen.NocComponent;
import ui.data.coregen.config.ParamTreeNode;

class NocTableModel extends DefaultTableModel {
   final NocParamPanel owner;

   NocTableModel(NocParamPanel owner) {
      super();
      this.owner = owner;
   }

   @Override
   public Object getValueAt(int rowIndex, int columnIndex) {
      Object fvo;
      // A clock not among the current NOC_CLOCKS names is shown as empty.
      if(columnIndex == 2) {
         String comp1 = this.owner.editor.getInterfaceClocks().get(this.owner.m_names.get(rowIndex));
         if(this.owner.clockNames.contains(comp1)) {
            fvo = comp1;
         } else {
            fvo = "";
         }
      } else if(columnIndex == 3) {
         NocComponent comp = this.owner.model.getCoreData().getComponentTable().findComponent(this.owner.m_names.get(rowIndex));
         if(comp != null) {
            // The component's CATEGORY value is mapped to its tree node; an id not in categories
            // yields null.
            fvo = this.owner.categories.get(comp.getProperty("CATEGORY").getValue());
         } else {
            fvo = "";
         }
      } else {
         fvo = super.getValueAt(rowIndex, columnIndex);
      }

      return fvo;
   }

   @Override
   public void setValueAt(Object value, int rowIndex, int columnIndex) {
      if(columnIndex == 2) {
         this.owner.editor.getInterfaceClocks().put(this.owner.m_names.get(rowIndex), (String)value);
      } else if(columnIndex == 3) {
         // Only a tree node chosen from the category combo is stored; any other value is ignored.
         if(value instanceof ParamTreeNode) {
            String treeNode = ((ParamTreeNode)value).getParam().getId();
            this.owner.editor.setInterfaceProperty(this.owner.m_names.get(rowIndex), "CATEGORY", treeNode);
         }
      } else {
         super.setValueAt(value, rowIndex, columnIndex);
      }

   }
}
