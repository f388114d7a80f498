package ui;

import java.util.function.Supplier;

/**
 * The title of the dialog that tells a command needs an open project; it names the layout of the
 * tab the command ran in, read when the dialog shows.
 */
class NoProjectCaption implements Supplier<String> {
    final PlanAheadBaseTab owner;

    NoProjectCaption(PlanAheadBaseTab owner) {
        this.owner = owner;
    }

    @Override
    public String get() {
        String name = owner.getLayoutName();
        // Read at each get, so a later layout change shows; a null or empty name gives the bare
        // title.
        return (name == null || name.isEmpty()) ? "No Project Open" : name + ": No Project Open";
    }
}
