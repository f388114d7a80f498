package ui.boards;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import ui.utils.setup.properties.PropertyTableModelBase;
import ui.utils.setup.props.Property2;

/**
 * The model of a PropertyTableView's table: PropertyTableModelBase over the view's properties,
 * marking the view changed whenever a value is edited.
 */
public class PropertyTableModel extends PropertyTableModelBase {

    private static final long serialVersionUID = 1L;

    final PropertyTableView owner;

    public PropertyTableModel(PropertyTableView owner, List<Property2> properties) {
        super(properties);
        this.owner = owner;
        // The marker holds the view and is never removed, so it lives as long as the model.
        addPropertyChangeListener(new ChangeMarker(owner));
    }

    /** Marks the view changed on each edit. */
    static class ChangeMarker implements PropertyChangeListener {
        final PropertyTableView owner;

        ChangeMarker(PropertyTableView owner) {
            this.owner = owner;
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // Any event the model fires sets the flag, whatever the property or value. Nothing
            // here clears it.
            owner.changed = true;
        }
    }
}
