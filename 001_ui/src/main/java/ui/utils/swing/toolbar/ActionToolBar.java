package ui.utils.swing.toolbar;

import javax.swing.JComponent;

/**
 * The toolbar of a table or tree panel: the panel's commands (added by key), its search field and
 * grouping controls, found again by their keys once added.
 */
public class ActionToolBar extends Toolbar {

	private static final long serialVersionUID = 1L;

	/**
	 * @param key the name of the toolbar (the prefix of its items' keys)
	 * @param listener gets the clicks of items added without their own listener; may be null
	 * @param host what the commands of the toolbar run against
	 */
	public ActionToolBar(String key, Object listener, Object host) {
		super(key, listener, host);
		// This sets the name to the key as given, even where the base turned a null key into an
		// empty name.
		setName(key);
	}

	/** The item added under that key, or null. */
	public JComponent findComponent(String key) {
		// Only buttons are found: an item of the key that is not a button gives null, as getItem
		// does.
		return getItem(key);
	}
}
