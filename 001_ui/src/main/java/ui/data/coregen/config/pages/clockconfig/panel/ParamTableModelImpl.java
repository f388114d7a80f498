package ui.data.coregen.config.pages.clockconfig.panel;

/**
 * The data of a group row of the clock configuration table: the name of a group of clocks.
 */
public class ParamTableModelImpl {

    private final String name;

    public ParamTableModelImpl(String name) {
        // The name may be null, and toString then returns null.
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
