/*
 * Hyperlink cell editor and renderer for a tree table. The constructor registers a single
 * LinkClickListener that handles clicks from all link cells. Each call to
 * createTableCellEditorRendererComponent builds a new LinkCellComponent for the given row and
 * column, with a click delay of 2 and the generic click-link help resource.
 */
package ui.utils.swing.linkrender;

import com.jidesoft.grid.HyperlinkTableCellEditorRenderer;

import java.awt.Component;

import javax.swing.JTable;

import ui.help.HelpStrings;
import ui.utils.swing.actions.TreeTableView;
import ui.utils.swing.actions.table.ViewTableModel;

public class LinkCellEditorRenderer  extends HyperlinkTableCellEditorRenderer {
    TreeTableView table;
    ViewTableModel dataModel;

    public LinkCellEditorRenderer(TreeTableView table, ViewTableModel dataModel) {
        this.table = table;
        this.dataModel = dataModel;
        setActionListener(new LinkClickListener(this));
    }

    @Override
    public Component createTableCellEditorRendererComponent(JTable table, int row, int column) {
      LinkCellComponent component= new LinkCellComponent(this, row, column, 2);
      String linkText = "Click link";

      component.setResource(HelpStrings.HGenericLinkCellEditorRenderer_CLICK_LINK);
      return component;
    }

}
