package ui.views.buspath;

/**
 * What a click on the delay type of a path report row does: show the row's menu, select the cell
 * pin, the cell or the site of the row in the design, or show the description of the delay.
 */
public enum PathReportClickAction {
    Display_menu,
    Select_cell_pin,
    Select_cell,
    Select_site,
    Show_description_for_delay;

    /** The name as the settings show it: the words of the constant. */
    @Override
    public String toString() {
        // For example, "Select_cell_pin" shows as "Select cell pin". The setting stores name(), so
        // renaming a constant drops stored choices back to the default.
        return name().replace('_', ' ');
    }
}
