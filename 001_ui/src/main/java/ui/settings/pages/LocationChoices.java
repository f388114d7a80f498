package ui.settings.pages;

import java.util.ArrayList;

/** The default location choices */
class LocationChoices extends ArrayList<String> {
    /* the associated settings page */
    final BasePage owner;

    /** LocationChoices constructor */
    LocationChoices(BasePage owner, int size) {
        // The size is only initial capacity; the list always starts with the two fixed choices.
        super(size);
        this.owner = owner;
        add("<Local to Project>");
        add("Choose Location...");
    }
}
