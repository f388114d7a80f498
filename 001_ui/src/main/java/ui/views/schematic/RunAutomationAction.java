package ui.views.schematic;

public class RunAutomationAction {
}
