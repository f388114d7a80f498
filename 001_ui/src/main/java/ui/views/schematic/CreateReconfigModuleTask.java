package ui.views.schematic;

public class CreateReconfigModuleTask {
}
