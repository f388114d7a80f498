package ui.views.schematic;

public class CreatePlatformTask {
}
