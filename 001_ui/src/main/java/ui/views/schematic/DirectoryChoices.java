package ui.views.schematic;

public class DirectoryChoices {
}
