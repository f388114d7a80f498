package ui.views.schematic;

public class CopyToOtherMastersAction {
}
