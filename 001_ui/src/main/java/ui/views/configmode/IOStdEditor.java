/*
 * Table cell editor with a plain text field and a hint popup that lists the signals valid for the
 * edited pin row. Swing calls isCellEditable first, which writes either a marker string or the
 * typed character into the field. getTableCellEditorComponent reads that text back to choose the
 * starting text, loads the completion list from the design, and then clears the field, opens the
 * hints and restores the text in three chained event-queue passes. Accepting a hint stops editing
 * through StopEditingHints, and HierarchyFocusListener refocuses the field when it is shown.
 */
package ui.views.configmode;

import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.hints.ListDataIntelliHints;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Collection;
import java.util.Collections;
import java.util.EventObject;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import ui.data.prefs.DataObject;
import ui.data.Design;
import ui.data.device.pins.DeviceConstraint;
import ui.data.signal.SignalTree;
import ui.panel.selection.CellRenderContext;
import ui.views.FloorplanView;

public class IOStdEditor extends DefaultCellEditor {

    /**
     * Shared with HierarchyFocusListener and StopEditingHints, which reach the text component and
     * popup state through it.
     */
    ListDataIntelliHints hints;
    private FloorplanView floorplan;


    public IOStdEditor(FloorplanView floorplan) {
        super(new JTextField());
        // Fails at construction when the view has no design, because every edit reads its signals
        // from the design.
        if (floorplan.getDesign() == null) {
            throw new IllegalStateException("IOStdEditor needs a Floorplan");
        }
        this.floorplan = floorplan;
        hints = new StopEditingHints(this, (JTextField) editorComponent);
        editorComponent.addHierarchyListener(new HierarchyFocusListener(this));
    }

    @SuppressWarnings("unchecked")
    @Override
    public Component getTableCellEditorComponent(JTable table,
            Object value, boolean isSelected, int row, int column) {
        // Holds what isCellEditable left in the field: the marker for mouse clicks and
        // non-printable keys, or the single printable character that was typed.
        String placeholder = hints.getTextComponent().getText();
        // With the marker, editing starts from the cell's current value, or null for an empty
        // cell. Otherwise it starts from the typed character, so typing L starts the text as L.
        String initialText = "x_vivado_x".equals(placeholder) ? (value != null ? value.toString() : null)
                : placeholder;
        // Maps the view row to the model row, then asks the enclosing CellRenderContext for that
        // row's object, so the table must sit inside one.
        DataObject dataObject = ((CellRenderContext) SwingUtilities.getAncestorOfClass(CellRenderContext.class, table))
                .getObjectAt(TableModelWrapperUtils.getActualRowAt(table.getModel(), row));

        Design design = floorplan.getDesign();
        SignalTree tree = design.getNetlist().getSignalTree();
        List items = null;
        // Only pin rows get suggestions; on other rows items stays null and the completion list is
        // empty.
        if (dataObject instanceof DeviceConstraint) {
            items = tree.getValidSignalsForPin(design, (DeviceConstraint) dataObject);
        }
        // Allow unplacing if necessary
        if (dataObject instanceof DeviceConstraint) {
            // When a signal is already placed on this pin, an <Unplace> entry is put first in the
            // list.
            Collection<?> sig = design.getPlacedSignals(dataObject);
            if (!sig.isEmpty()) {
                items.add(0, "<Unplace>");
            }
        }

        hints.setCompletionList(items != null ? items : Collections.emptyList());

        // Each step runs only after the events of the previous step are processed: the field is
        // emptied, then the hint popup opens, then the starting text is restored. The restored
        // text is selected in full when it came from the cell value.
        SwingUtilities.invokeLater(() -> {
            ((JTextField) editorComponent).setText("");
            SwingUtilities.invokeLater(() -> {
                hints.showHints(true);
                SwingUtilities.invokeLater(() -> {
                    ((JTextField) editorComponent).setText(initialText);
                    if ("x_vivado_x".equals(placeholder)) {
                        ((JTextField) editorComponent).selectAll();
                    }
                });
            });
        });
        // Passes initialText instead of value, so the field holds the same starting text as the
        // deferred steps restore.
        return super.getTableCellEditorComponent(table,
                initialText, isSelected, row, column);
    }

    @Override
    public boolean isCellEditable(EventObject e) {
        // Resets the shared field to the marker on every edit attempt, so a character typed for an
        // earlier edit is not reused.
        hints.getTextComponent().setText("x_vivado_x");
        if (e instanceof KeyEvent) {
            KeyEvent keyEvent = (KeyEvent) e;
            char c = keyEvent.getKeyChar();
            // Only a defined, visible, non-whitespace character replaces the marker; Tab or a
            // space keeps it.
            if (Character.isDefined(c)  &&  !Character.isISOControl(c)  &&  !Character.isWhitespace(c)) {
                hints.getTextComponent().setText(Character.toString(c));
            }
        }
        // Mouse events need a click count above zero. Any other event, including null, allows
        // editing.
        return !(e instanceof MouseEvent) || ((MouseEvent) e).getClickCount() > 0;
    }
 
}
