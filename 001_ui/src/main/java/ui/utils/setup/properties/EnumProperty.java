package ui.utils.setup.properties;

import java.util.Iterator;

import ui.data.common.AttrSpec;
import ui.data.common.EnumItem;
import ui.utils.setup.props.Property2;

/**
 * A property whose value is one of the choices of an option, kept as the choice's id; the table
 * shows and edits it through the converter of the option's choices.
 */
public class EnumProperty extends Property2 {

	private final AttrSpec setting;
	private final String itemKey;

	/**
	 * @param setting
	 *            the option whose choices the value is one of
	 * @param id
	 *            the id of the chosen item
	 * @param itemKey
	 *            the key of the option ("step.option")
	 */
	public EnumProperty(AttrSpec setting, String name, String description, String category, int id, String itemKey) {
		// The id of the chosen item is stored, not its text.
		super(name, description, category, Integer.class, Integer.valueOf(id));
		this.setting = setting;
		this.itemKey = itemKey;
	}

	/** The text of the choice with this id, as the option writes it; null when it has no such choice. */
	public String getValueAsString(int id) {
		Iterator<EnumItem> items = setting.getEnumItems();
		// A null iterator is taken as an option with no choices.
		while (items != null && items.hasNext()) {
			EnumItem item = items.next();
			// The first item with this id wins.
			if (item.getId() == id) {
				return item.getVal();
			}
		}
		return null;
	}

	@Override
	protected Property2 newCopy() {
		// The -1 is a placeholder that copy() overwrites with the real id.
		return new EnumProperty(setting, getName(), getDescription(), getCategory(), -1, itemKey);
	}
}
