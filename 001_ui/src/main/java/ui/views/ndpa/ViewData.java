package ui.views.ndpa;

/**
 * A gadget of a dashboard as it is saved with the project: its name, its kind and the summary of
 * its options, as the gadget configuration dialog wrote them.
 */
public class ViewData {

    private final String name;
    private final GadgetType type;
    private final String options;

    /**
     * Keeps the values as given without checking them, and they cannot change afterwards.
     */
    public ViewData(String name, GadgetType type, String options) {
        this.name = name;
        this.type = type;
        this.options = options;
    }

    public String getName() {
        return name;
    }

    public GadgetType getType() {
        return type;
    }

    public String getOptions() {
        return options;
    }
}
