package ui.utils.widgets;

import javax.swing.text.JTextComponent;

import com.jidesoft.hints.FileIntelliHints;

/**
 * Watches the name field of a file chooser and, while the user types, offers the files and
 * folders whose names complete what was typed, in a list under the field. The chooser narrows the
 * offer to folders or to files of its filter.
 */
public class NameFieldWatcher extends FileIntelliHints {

	public NameFieldWatcher(JTextComponent nameField) {
		super(nameField);
		// The list shows names alone; the field holds the path typed so far.
		setShowFullPath(false);
	}
}
