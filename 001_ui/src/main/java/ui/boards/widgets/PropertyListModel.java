/*
 * Shows the dialog's predefined names followed by the names of its added properties as one list,
 * reading both collections again on each call.
 */
package ui.boards.widgets;

import javax.swing.AbstractListModel;

class PropertyListModel extends AbstractListModel {

	final PropertyDefinitionDialog owner;

	PropertyListModel(PropertyDefinitionDialog owner) {
		super();
		this.owner = owner;
	}

	/*
         * (non-Javadoc)
         *
         * @see javax.swing.ListModel#getSize()
         */
	@Override
	public int getSize() {
		return (owner.predefinedNames.size() + owner.addedProperties.size());
	}

	/*
         * (non-Javadoc)
         *
         * @see javax.swing.ListModel#getElementAt(int)
         */
	@Override
	public Object getElementAt(int index) {
		if (index < owner.predefinedNames.size()) {
			return owner.predefinedNames.get(index);
		}
		// For example, with 3 predefined names, index 4 maps to added property 1.
		int addedIndex = (index - owner.predefinedNames.size());
		return owner.addedProperties.get(addedIndex).getName();
	}
}
