package ui.views.schematic;

/**
 * The pins tab of the net properties page: the pins of the net, listed as the interfaces tab lists
 * interfaces.
 */
public class TclConsoleView extends InterfacesPanel {
    private static final long serialVersionUID = 1L;

    public TclConsoleView(SchematicSession session) {
        // The panel is built wholly by InterfacesPanel for this session.
        super(session);
    }
}
