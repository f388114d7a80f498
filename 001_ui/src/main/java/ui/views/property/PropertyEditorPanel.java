/*
 * Shows the properties of one target object in a two-column table whose model asks the provider
 * for the visible names, the values, the editability and the tooltips. setTarget rebuilds the row
 * names and redraws the whole table, and each edit goes back through the provider. The model
 * reaches the context through the view field, so cells are only checked for editability once the
 * constructor has set that field.
 */
package ui.views.property;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import ui.data.prefs.DataSource;

/**
 * The property editor: a two-column table (name, value) of the visible properties of one object,
 * read and written through the data source. Edits are refused while the document is read-only or
 * a command runs; every edit marks the change tracker.
 */
public class PropertyEditorPanel extends JPanel
{
    final PropertyView view;
    private final PropertyInfoProvider provider;

    public PropertyEditorPanel(PropertyEditorContext context, DataSource dataSource)
    {
        super(new BorderLayout());
        // The provider must exist before the model is built, because the table may ask the model
        // for its rows as soon as it gets it.
        provider = new PropertyInfoProvider(this, dataSource);
        view = new PropertyView(context, new PropertyModel());
        add(new JScrollPane(view), BorderLayout.CENTER);
    }

    /** Shows the properties of the object (null clears the table). */
    public void setTarget(Object target)
    {
        ((PropertyModel) view.getModel()).setTarget(target);
    }

    public Object getTarget()
    {
        return ((PropertyModel) view.getModel()).target;
    }

    /** The table of the editor; it knows the context it edits in. */
    static class PropertyView extends JTable
    {
        final PropertyEditorContext context;

        PropertyView(PropertyEditorContext context, PropertyModel model)
        {
            super(model);
            this.context = context;
            setFillsViewportHeight(true);
        }

        @Override
        public String getToolTipText(MouseEvent event)
        {
            int row = rowAtPoint(event.getPoint());
            PropertyModel model = (PropertyModel) getModel();
            if (row < 0 || model.target == null)
                return null;
            // rowAtPoint only returns -1 or a shown row, so after the check the index is within
            // the names list.
            String tip = model.provider().getTooltip(model.target, model.names.get(row));
            // A multi-line tip becomes HTML so Swing shows its line breaks: "a\nb" is shown as
            // "<html>a<br>b</html>".
            return (tip == null || tip.isEmpty()) ? null : "<html>" + tip.replace("\n", "<br>") + "</html>";
        }
    }

    class PropertyModel extends AbstractTableModel
    {
        Object target;
        List<String> names = new ArrayList<String>();

        PropertyInfoProvider provider()
        {
            return provider;
        }

        void setTarget(Object target)
        {
            this.target = target;
            // The model keeps its own copy of the names, so the row count and the row order stay
            // fixed until the next setTarget.
            names = (target == null) ? new ArrayList<String>() : new ArrayList<String>(provider.getVisibleNames(target));
            fireTableDataChanged();
        }

        @Override
        public int getRowCount()
        {
            return names.size();
        }

        @Override
        public int getColumnCount()
        {
            return 2;
        }

        @Override
        public String getColumnName(int column)
        {
            return column == 0 ? "Name" : "Value";
        }

        @Override
        public Object getValueAt(int row, int column)
        {
            String name = names.get(row);
            return column == 0 ? name : provider.getValue(target, name);
        }

        @Override
        public boolean isCellEditable(int row, int column)
        {
            // Only the value column can be edited, and only while the document is writable, no
            // command runs and the provider allows that property.
            return column == 1 && !view.context.getDocument().isReadOnly() && !view.context.getChangeTracker().isBusy()
                && provider.isEditable(target, names.get(row));
        }

        @Override
        public void setValueAt(Object value, int row, int column)
        {
            if (column != 1)
                return;
            String name = names.get(row);
            // A null or empty entry, such as a cleared cell, resets the property rather than
            // storing an empty value.
            if (value == null || String.valueOf(value).isEmpty())
                provider.resetValue(target, name);
            else
                provider.setValue(target, name, value);
            // Only the edited row is redrawn, because the other rows keep their names and their
            // order.
            fireTableRowsUpdated(row, row);
        }
    }
}
