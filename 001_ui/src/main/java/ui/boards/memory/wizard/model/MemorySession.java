package ui.boards.memory.wizard.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The memory configuration that the memory interface wizard edits: its options, the memory type
 * they are for, and the texts the pages show by key.
 */
public class MemorySession {

	/** The option that names the memory type. */
	public static final String MEMORY_TYPE = "MEMORY_TYPE";

	private final OptionSet optionSet = new OptionSet();
	private final Map<String, String> texts = new HashMap<String, String>();
	/**
	 * This is never null, since setDciPrefix stores null as empty.
	 */
	private String dciPrefix = "";

	public OptionSet getOptionSet() {
		return optionSet;
	}

	/** The memory type (e.g. DDR3_SDRAM), as its option holds it; empty when there is none. */
	public String getMemoryType() {
		OptionItem type = optionSet.getOption(MEMORY_TYPE);
		// getValue never returns null, since OptionItem stores a null value as empty.
		return type != null ? type.getValue() : "";
	}

	/** The prefix of the keys of the DCI texts of the memory family. */
	public String getDciPrefix() {
		return dciPrefix;
	}

	public void setDciPrefix(String prefix) {
		this.dciPrefix = prefix != null ? prefix : "";
	}

	public void setText(Object key, String text) {
		// Keys are kept as text, so setText(5, t) is found by both lookupText(5) and
		// lookupText("5").
		texts.put(String.valueOf(key), text);
	}

	/** The text of the key, or null. */
	public String lookupText(String key) {
		return texts.get(key);
	}

	public String lookupText(int key) {
		return texts.get(String.valueOf(key));
	}

	/** The summary of the configuration: each option shown, with its value, a line each. */
	public String getNotes() {
		StringBuilder notes = new StringBuilder();
		String group = null;
		for (OptionItem option : optionSet.getVisibleOptions()) {
			// A heading is written each time the label differs from the last one, so a group shows
			// under one heading only if its options are adjacent (groups A, B, A give three
			// headings). A null label stays under the last heading.
			if (option.getGroupLabel() != null && !option.getGroupLabel().equals(group)) {
				group = option.getGroupLabel();
				// Each heading after the first gets a blank line before it.
				notes.append(notes.length() > 0 ? "\n" : "").append(group).append('\n');
			}
			notes.append("  ").append(option.getDisplayName()).append(": ").append(option.getValue());
			if (option.getUnit() != null && !option.getUnit().isEmpty()) {
				notes.append(' ').append(option.getUnit());
			}
			notes.append('\n');
		}
		return notes.toString();
	}
}
