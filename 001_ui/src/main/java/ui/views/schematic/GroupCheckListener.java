package ui.views.schematic;

public class GroupCheckListener {
}
