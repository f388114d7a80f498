package ui.boards.packager.properties;

import ui.data.coregen.CoreGenBlock;
import ui.data.coregen.Design;
import ui.data.coregen.DesignCollection;
import ui.data.coregen.DesignIterator;
import ui.data.coregen.PropertyAccessor;

/**
 * Prepares the properties of a packaged block for its editors: a property without a value gets the
 * value its editor starts from (false for a flag, the first option for a choice).
 */
public final class PropertyUtils {

	private PropertyUtils() {
	}

	/**
	 * Only properties without a value are filled, and values already set are kept. Kinds other
	 * than a flag or a choice are left alone, and a null block does nothing.
	 */
	public static void initialize(CoreGenBlock block) {
		if (block == null) {
			return;
		}
		DesignCollection properties = new DesignCollection();
		PropertyAccessor.collect(block, properties);
		for (DesignIterator it = properties.iterator(); it.hasNext();) {
			Design property = it.next();
			PropertyType type = PropertyType.fromType(property.getType());
			if (type == PropertyType.BOOL) {
				String value = PropertyAccessor.getBoolean(block, property);
				if (value == null || value.isEmpty()) {
					// A flag with no value, or an empty one, becomes false.
					PropertyAccessor.setBoolean(block, property, Boolean.FALSE);
				}
			} else if (type == PropertyType.STRING && property.hasOptions() && !property.getOptions().isEmpty()) {
				String value = PropertyAccessor.getString(block, property);
				if (value == null || value.isEmpty()) {
					PropertyAccessor.setString(block, property, property.getOptions().get(0));
				}
			}
		}
	}
}
