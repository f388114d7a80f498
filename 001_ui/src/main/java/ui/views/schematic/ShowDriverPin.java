package ui.views.schematic;

public class ShowDriverPin {
}
