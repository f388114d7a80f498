package ui.views.timing.paths;

/**
 * What a click on the delay hyperlink of a timing path does: show the menu of what can be done
 * with the path, or select the path at once. The preferences keep the choice by its text.
 */
public enum PathDelayAction {
    /**
     * The display text is what toString gives and what the preferences keep. Changing a text stops
     * stored choices from matching.
     */
    Display_menu("Display menu"),
    Select_path("Select path");

    private final String text;

    PathDelayAction(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }

    /** The texts of the choices, in their order, as the settings offer them. */
    public static String[] getStrings() {
        PathDelayAction[] actions = values();
        String[] strings = new String[actions.length];
        for (int i = 0; i < actions.length; i++) {
            strings[i] = actions[i].toString();
        }
        return strings;
    }
}
