package ui.data.coregen.clockconfig.panel;

/**
 * The data of a folder row of the clock tree table: the name of a group of clocks.
 */
public class ParamTableModelImpl {

    private final String name;

    public ParamTableModelImpl(String name) {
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
