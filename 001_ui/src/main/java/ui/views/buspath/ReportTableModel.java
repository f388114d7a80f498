package ui.views.buspath;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.JTable;
import com.jidesoft.grid.AbstractSpanTableModel;

import ui.utils.alertpopup.PopupOwner;
import ui.views.ContentView;

/**
 * Base of the table models of a path report's sections. A model whose cells name delays gives
 * their links, the menu of a cell and the popup that describes a delay; by default a section has
 * none of them. A section whose cells span columns turns cell spans on (see isCellSpanOn).
 */
abstract class ReportTableModel extends AbstractSpanTableModel {

    /** The link of the description of the delay in the cell, or null when it has none. */
    public String getDelayLink(int rowIndex, int columnIndex) {
        // Default for a section whose cells name no delays: no cell has a link.
        return null;
    }

    /** Whether the column holds the delay types of the rows. */
    public boolean isDelayTypeCell(int columnIndex) {
        // By default no column holds delay types.
        return false;
    }

    /** The menu of the cell, or null when it has none. */
    public JPopupMenu createPopupMenu(int rowIndex, int columnIndex, JTable table, MouseEvent mouseEvent,
        ContentView contentView) {
        // Default: no cell has a menu. The table, the mouse event and the content view are unused
        // here.
        return null;
    }

    /** The popup that describes the delay in the cell, or null when there is no description. */
    public PopupOwner createDescriptionPopup(int rowIndex, int columnIndex, Component parent) {
        // Default: no cell has a description popup.
        return null;
    }
}
