package ui.utils.collections.entries;

/**
 * An entry that stands for one value: a tuple whose first value is the one it is about (a site
 * with its direction and channel, a menu item's value with its label, ...).
 *
 * @param <V> the value
 */
public interface Entry<V> {

	/**
	 * PreferenceEntry answers with its second value, the one between key and flag.
	 */
	V getValue();
}
