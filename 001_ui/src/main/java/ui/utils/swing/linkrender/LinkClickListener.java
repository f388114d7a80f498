/*
 * Handles a click on a link cell by opening a popup that shows the cell's text near the mouse
 * pointer. The click is ignored when the button's text is empty, when the model cell is not
 * selectable, or when the model's cell text is empty. Otherwise it builds a LinkPopupContent and a
 * LinkPopup attached to the tree table, then shows the popup.
 */
package ui.utils.swing.linkrender;

import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.panel.selection.CellRenderContext;
import ui.utils.alertpopup.AttachedPopup;
import ui.utils.alertpopup.PopupOwner;

/**
 * This class handles the event of a click on the link in a cell, and its corresponding popup content.
 */
class LinkClickListener implements ActionListener {

    final LinkCellEditorRenderer renderer;

    LinkClickListener(LinkCellEditorRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void actionPerformed(final ActionEvent evt) {

        final Object source = evt.getSource();
        if ( source instanceof LinkCellComponent) {
            // Events from any other source are ignored.
            LinkCellComponent dactivebutton = (LinkCellComponent) source;
            String title = dactivebutton.getText();
            if (title.isEmpty()) {
                return;
            }
            final PopupOwner ownerContent;
            // The button stores view indexes, so they are converted through the table before the
            // model is asked about selectability or text.
            int eff_row = CellRenderContext.getRowIndex(renderer.table.getTable(), dactivebutton.row);
            int eff_col = CellRenderContext.getColumnIndex(renderer.table.getTable(), dactivebutton.column);
            if (!renderer.dataModel.isCellSelectable(eff_row, eff_col)) {
                return;
            }
            String text = renderer.dataModel.getCellText(eff_row, eff_col);
            if (text.isEmpty()) {
                return;
            }
            // The button's text becomes the popup title and the model's cell text becomes its
            // body.
            ownerContent = new LinkPopupContent(this, text, title);
            final AttachedPopup popup = new LinkPopup(this, ownerContent, renderer.table);
            popup.setFocusable(true);
            // Makes the content receive focus when the focusable popup opens.
            popup.setDefaultFocusComponent(popup.getContent());
            final Point mouseLocation = MouseInfo.getPointerInfo().getLocation();
            // Width is at least 400, or wider when the content needs it; for example a minimum
            // width of 520 gives 520, while 300 gives 400.
            popup.setPreferredWidth(Integer.max(400,
                                                popup.getContent().getMinimumSize().width));
            popup.setAutoSize(true);
            // Offset by 5 pixels right and down from the pointer's screen location.
            popup.showAtPoint(mouseLocation.x +5,mouseLocation.y+5);
        }
    }

}
