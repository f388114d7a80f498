package ui.utils.setup;

import com.jidesoft.converter.EnumConverter;

/**
 * The converter between the ids of the choices of an option and their texts, under the option's
 * name; a value that is none of the ids is shown as the default.
 */
public class EnumValueConverter extends EnumConverter {

	/**
	 * @param name
	 *            the name of the converter (the option's)
	 * @param type
	 *            the type of the ids
	 * @param ids
	 *            the ids of the choices
	 * @param texts
	 *            the text of each choice, in the order of the ids
	 * @param defaultId
	 *            the id shown for a value that is none of the ids
	 */
	public EnumValueConverter(String name, Class<?> type, Object[] ids, String[] texts, Object defaultId) {
		// texts must be as long as ids and in the same order; a text is paired with the id at its
		// position.
		super(name, type, ids, texts, defaultId);
	}
}
