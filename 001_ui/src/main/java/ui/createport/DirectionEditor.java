/*
 * Provides a table cell editor for port direction. A combo offers the in, out and inout display
 * names, and when editing stops the chosen text is handed to a SignalEditor. That editor applies
 * it to the signals last passed in through accept.
 */
package ui.createport;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

import ui.views.SignalCellEditor;
import ui.views.ProjectView;
import ui.data.ahier.HierarchyNames;
import ui.data.ahier.PinDirection;
import ui.data.signal.PortSignal;

public class DirectionEditor extends DefaultCellEditor implements SignalCellEditor
{
    /**
     * Holds the signals and view set by accept, which are the targets for the value applied in
     * stopCellEditing.
     */
    private SignalEditor signalEditor = new SignalEditor();


    public DirectionEditor()
    {
        super(createDirectionCombo());
    }

    //================================================================================
    // SignalCellEditor
    //================================================================================

    @Override
    public void accept(List<PortSignal> signals, ProjectView view)
    {
        signalEditor.setSignals(signals, view);
    }

    /**
     * Only String values are applied. Any Throwable from applying is swallowed and editing still
     * ends, so the cell closes even when the value was not applied.
     */
    @Override
    public boolean stopCellEditing()
    {
        try
        {
            if (getCellEditorValue() instanceof String)
            {
                signalEditor.applyValue(getCellEditorValue().toString());
            }
        }
        catch (Throwable e)
        {
            // editing stops even when the value cannot be applied
            return super.stopCellEditing();
        }

        return super.stopCellEditing();
    }

    //================================================================================
    // Implementation
    //================================================================================

    private static JComboBox createDirectionCombo()
    {
        // The same IN, OUT, INOUT order as the create-port dialog's direction list.
        String[] directions = new String[] {
            HierarchyNames.getDisplayName(PinDirection.IN),
            HierarchyNames.getDisplayName(PinDirection.OUT),
            HierarchyNames.getDisplayName(PinDirection.INOUT)
        };

        JComboBox<String> comboBox = new JComboBox<>(directions);
        return comboBox;
    }
}
