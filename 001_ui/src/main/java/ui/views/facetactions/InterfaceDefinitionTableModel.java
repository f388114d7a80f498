/*
 * Serves as the read-only model for the interface definition table: every cell refuses editing.
 * Renderers come from the shared facet factory, and those that are StyledLabels get line wrapping,
 * so long facet text wraps instead of being cut off.
 */
package ui.views.facetactions;


import com.jidesoft.swing.StyledLabel;

import java.util.List;

import javax.swing.table.TableCellRenderer;

import ui.data.coregen.FacetColumn;
import ui.views.packager.facetactions.tree.FacetRendererFactory;
import ui.views.packager.facetactions.tree.FacetTableModel;

class InterfaceDefinitionTableModel extends FacetTableModel {

   final InterfaceDefinitionFacetTable owner;

   InterfaceDefinitionTableModel(final InterfaceDefinitionFacetTable table, final List rows, final List columns) {
      super(rows, columns);
      this.owner = table;
   }

   @Override
   public boolean isCellEditable(final int rx, final int cx) {
      return false;
   }


   @Override
   public TableCellRenderer createRenderer(final FacetColumn fc, final RowFilter table) {

      TableCellRenderer tr = FacetRendererFactory.create(fc, table);
      // Renderers of any other type are returned unchanged.
      if (tr instanceof StyledLabel) {
         StyledLabel cb = (StyledLabel) tr;
         cb.setLineWrap(true);
      }
      return tr;
   }

}
