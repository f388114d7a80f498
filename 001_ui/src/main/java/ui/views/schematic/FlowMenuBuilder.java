package ui.views.schematic;

public class FlowMenuBuilder {
}
