package ui.utils.setup.properties;

import ui.data.common.AttrSpec;
import ui.utils.setup.props.Property2;

/**
 * A property whose value is one of the numbers that an option allows; the table shows and edits
 * it through the converter of the option's choices.
 */
public class DoubleEnumProperty extends Property2 {

	private final AttrSpec setting;
	/**
	 * The option and its key go unchanged into every copy.
	 */
	private final String itemKey;

	/**
	 * @param setting
	 *            the option whose numbers the value is one of
	 * @param value
	 *            the chosen number
	 * @param itemKey
	 *            the key of the option ("step.option")
	 */
	public DoubleEnumProperty(AttrSpec setting, String name, String description, String category, double value,
			String itemKey) {
		super(name, description, category, Double.class, Double.valueOf(value));
		this.setting = setting;
		this.itemKey = itemKey;
	}

	@Override
	protected Property2 newCopy() {
		// The 0 is a placeholder that copy() overwrites with the real value.
		return new DoubleEnumProperty(setting, getName(), getDescription(), getCategory(), 0, itemKey);
	}
}
