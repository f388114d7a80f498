package ui.views.schematic;

public class SaveRsbDesignAsDialog {
}
