package ui.boards.memory.wizard.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The options of a memory configuration, by name, in the order they were added.
 */
public class OptionSet {

	private final Map<String, OptionItem> options = new LinkedHashMap<>();

	public void addOption(OptionItem option) {
		// Options are keyed by name. Adding another option of the same name replaces the first one
		// but keeps its place in the order.
		options.put(option.getName(), option);
	}

	/** The option of that name, or null. */
	public OptionItem getOption(String name) {
		return options.get(name);
	}

	/** The options that are shown, in order. */
	public List<OptionItem> getVisibleOptions() {
		// A new list is built on each call, so hiding or showing an option later does not change a
		// list already taken.
		List<OptionItem> visible = new ArrayList<>();
		for (OptionItem option : options.values()) {
			if (option.isVisible())
				visible.add(option);
		}
		return visible;
	}

	/**
	 * Gives the option of that name its new value.
	 * @throws IllegalArgumentException when there is no option of that name
	 */
	public void setValue(String name, String value) {
		OptionItem option = options.get(name);
		if (option == null)
			throw new IllegalArgumentException("No option " + name);
		option.setValue(value);
	}
}
