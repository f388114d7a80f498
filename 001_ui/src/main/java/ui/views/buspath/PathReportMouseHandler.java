/*
 * Turns mouse activity on a path report table into cursor changes, context menus and click actions
 * on link cells. Moving the pointer over a link cell switches the factory's cursor component to
 * the link cursor. A link cell is one whose value is a LinkValue with no data object. A right
 * press first selects the row under the pointer and then shows the table's context menu if the
 * event is the popup trigger; a right release checks the trigger again. A left press on a link
 * cell in the Delay_Type column of a ColumnedTableModel runs the factory's configured click
 * action, and anything left unhandled falls through to the model's own popup menu.
 */
package ui.views.buspath;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.data.prefs.DataObject;
import ui.data.timing.TimingObject;
import ui.utils.swing.SwingUtils;
import ui.utils.alertpopup.AttachedPopup;
import ui.utils.alertpopup.PopupOwner;

/**
 * ReportTableBase registers one instance as both mouse listener and motion listener, bound to that
 * table and its factory.
 */
class PathReportMouseHandler extends MouseAdapter {

        final ReportTableFactory view;
        final ReportTableBase table;
        PathReportMouseHandler(ReportTableBase rt, final ReportTableFactory view) {
            table = rt;
            this.view = view;
        }

        @Override
        public void mouseMoved(
            final MouseEvent e) {
            final Point location = e.getPoint();
            if (location != null) {
                final int mouseRow = table.rowAtPoint(location);
                final int mouseColumn = table.columnAtPoint(location);

                final Object value = table.getValueAt(mouseRow, mouseColumn);
                // A value that maps to a data object is never a link cell, because isLinkCell
                // requires the data object to be null.
                final DataObject dataObject = ReportTableFactory.toDataObject(value);
                final boolean isLink =
                        table.isLinkCell(mouseRow, mouseColumn,
                        dataObject);
                final Cursor cursor = isLink ? SwingUtils.linkCursor : null;
                // The cursor is only set when the table's current cursor differs from the wanted
                // one, so ordinary moves inside the same kind of cell change nothing.
                if (table.getCursor() != cursor) {
                    SwingUtils.setCursor(this.view.cursorComponent, cursor);
                }
            }
        }

        // Mouse event to popup menu in table
        @Override
        public void mousePressed(
            final MouseEvent e) {
            if (SwingUtilities.isRightMouseButton(e)) {
                // The row is selected before the menu is built, so the selection read by
                // createContextMenu includes the row under the pointer.
                table.handleRightClick(e);
                if (e.isPopupTrigger()) {
                    SwingUtils.showPopup(table.createContextMenu(table.getTimingObjectAt(e)), e);
                }
            } else if (SwingUtilities.isLeftMouseButton(e)) {
                final Point p = e.getPoint();
                final int row = table.rowAtPoint(p);
                final int column = table.columnAtPoint(p);

                // Unwraps any models wrapping the table's model to reach the underlying
                // ReportTableModel; if there is none, left presses do nothing.
                final ReportTableModel model = (ReportTableModel) TableModelWrapperUtils.getActualTableModel(table.
                    getModel(), ReportTableModel.class);

                if (model != null) {
                    final Object value = table.getValueAt(row, column);
                    final DataObject dataObject = ReportTableFactory.toDataObject(value);
                    if (table.isLinkCell(row, column, dataObject)) {
                        // execute default action for a the delay cell located in the column "Delay Type" in Full
                        // Path Report table
                        if (model instanceof ColumnedTableModel) {
                            final ColumnedTableModel columnedTableModel = (ColumnedTableModel) model;
                            // View indices are converted to the table model's indices and then
                            // mapped through the wrappers to the columned model. This way the
                            // column kind and timing item match the clicked cell under any
                            // reordering.
                            final int unFilteredColumnIndex = TableModelWrapperUtils.getActualColumnAt(table.
                                getModel(),
                                table.convertColumnIndexToModel(table.columnAtPoint(e.getPoint())),
                                columnedTableModel);
                            final int unFilteredRowIndex = TableModelWrapperUtils.getActualRowAt(table.getModel(),
                                table.convertRowIndexToModel(table.rowAtPoint(e.getPoint())), columnedTableModel);
                            // The bounds check keeps a failed mapping (a negative index) from
                            // reaching getColumns before the column kind is compared.
                            if (unFilteredColumnIndex >= 0
                                && unFilteredColumnIndex < columnedTableModel.getColumnCount()
                                && columnedTableModel.getColumns().get(unFilteredColumnIndex)
                                == ColumnKind.Delay_Type) {
                                final PathReportClickAction action = this.view.getClickAction();
                                // Display_menu skips the direct actions and goes straight to the
                                // model's popup menu below.
                                if (action != PathReportClickAction.Display_menu) {
                                    boolean handled = false;
                                    final TimingObject timingObject =
                                            columnedTableModel.getTimingItem(unFilteredRowIndex);
                                    // Each action applies only when the timing item has the object
                                    // it selects. For example, Select_site on an item with no site
                                    // leaves handled false, so the popup menu opens instead.
                                    if (action == PathReportClickAction.Select_cell_pin
                                        && timingObject.hasCellPin()) {
                                        // The handler itself is passed to the selection manager as
                                        // the source of the selection.
                                        this.view.frameContext.getSelectionManager().select(
                                            timingObject.getCellPin(), this);
                                        handled = true;
                                    } else if (action == PathReportClickAction.Select_cell
                                               && (timingObject.hasCellPin()
                                                       || timingObject.hasCell())) {
                                        this.view.frameContext.getSelectionManager().select(
                                            timingObject.getCell(), this);
                                        handled = true;
                                    } else if (action == PathReportClickAction.Select_site
                                               && timingObject.getSite() != null) {
                                        this.view.frameContext.getSelectionManager().select(
                                            timingObject.getSite(), this);
                                        handled = true;
                                    } else if (action == PathReportClickAction.Show_description_for_delay) {
                                        // The description popup is built by the columned model for
                                        // the unfiltered row and column and anchored to this
                                        // table.
                                        final PopupOwner owner = columnedTableModel.createDescriptionPopup(
                                            unFilteredRowIndex, unFilteredColumnIndex, table);
                                        final AttachedPopup popup = new AttachedPopup(owner, table);
                                        // The popup is placed at the press's screen coordinates,
                                        // and cleanup is then called on it.
                                        popup.showAtPoint(e.getXOnScreen(), e.getYOnScreen());
                                        popup.cleanup();
                                        handled = true;
                                    }

                                    // if the action is successfully executed in the code above, then we can
                                    // return directly no need to call other routines;
                                    // otherwise, we continue to call the default routine to deliver the default
                                    // action and also for creating the popup menu
                                    if (handled) {
                                        return;
                                    }
                                }
                            }
                        }

                        // This path serves every ReportTableModel, so the indices are mapped
                        // through the wrappers without naming a target model.
                        final int unFilteredColumnIndex = TableModelWrapperUtils.getActualColumnAt(table.getModel(),
                            table.convertColumnIndexToModel(column));
                        final int unFilteredRowIndex = TableModelWrapperUtils.getActualRowAt(table.getModel(),
                            table.convertRowIndexToModel(row));
                        // The model builds the menu from the unfiltered indices, the table, the
                        // event and the frame context.
                        final JPopupMenu popup = model.createPopupMenu(
                            unFilteredRowIndex,
                            unFilteredColumnIndex,
                            table,
                            e,
                            this.view.frameContext);
                        // createPopupMenu may return null, in which case the press shows nothing.
                        if (popup != null) {
                            SwingUtils.showPopup(
                                popup, e);
                        }
                    }

                }
            }

        }

        @Override
        public void mouseReleased(
            final MouseEvent e) {
            if (SwingUtilities.isRightMouseButton(e)) {
                // The trigger is tested again on release because platforms differ in whether press
                // or release is the popup trigger. The row selection done on press is not repeated
                // here.
                if (e.isPopupTrigger()) {
                    SwingUtils.showPopup(table.createContextMenu(table.getTimingObjectAt(e)), e);
                }
            }
        }
    }
