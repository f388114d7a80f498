package ui.views.schematic;

public class SingleRootTree {
}
