package ui.views.schematic;

public class QuickAddPopup {
}
