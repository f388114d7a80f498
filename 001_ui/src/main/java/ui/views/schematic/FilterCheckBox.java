package ui.views.schematic;

public class FilterCheckBox {
}
