package ui.frmwork;

/**
 * Where the widgets of a customization GUI read their data from and write the values the user
 * enters to: a project template or an IP being customized.
 */
public interface ParamContext {

    /** The data of the GUI: its pages, groups and parameters. */
    HCEDGuiData getGuiData();

    /** Sets the value of the parameter of that id, as the user entered it. */
    void setValue(String id, String value);

    /** Whether the text is a valid value of the parameter's item, before it is set. */
    boolean isValidValue(ParamItem item, String value);

    /** Whether a value is being set, while the widgets follow the values it changes. */
    boolean isUpdating();
}
