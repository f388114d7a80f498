/*
 * Initial entries for ConstraintsFilePanel's location combo: the local-to-project entry, then the
 * choose-location entry.
 */
package ui.constraints.dialog;

import java.util.ArrayList;

@SuppressWarnings("serial")
class LocationChoices extends ArrayList<String> {

    final ConstraintsFilePanel owner;

    LocationChoices(ConstraintsFilePanel owner, int size) {

        super(size);

        this.owner = owner;

        add("<Local to Project>");
        add("Choose Location...");
    }

}
