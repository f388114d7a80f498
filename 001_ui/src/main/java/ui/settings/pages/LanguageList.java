/*
 * The three tooltip language choices in display order; HelpSettingsPage matches these exact
 * strings by prefix.
 */
package ui.settings.pages;

import java.util.ArrayList;

class LanguageList extends ArrayList<String> {
	LanguageList() {
		super();
		add("English");
		add("Japanese");
		add("Chinese (Simplified)");
	}
}
