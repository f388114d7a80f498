package ui.views.schematic;

public class ShowOptionOwner {
}
