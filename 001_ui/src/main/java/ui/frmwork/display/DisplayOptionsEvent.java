package ui.frmwork.display;

import java.util.EventObject;

/**
 * The display options of a holder changed.
 */
public class DisplayOptionsEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    private final DisplayOptions options;

    public DisplayOptionsEvent(DisplayOptionsHolder source, DisplayOptions options) {
        super(source);
        // Holds the options object it is given. No copy is made here.
        this.options = options;
    }

    /** The options as they are now. */
    public DisplayOptions getOptions() {
        return options;
    }
}
