package ui.views.schematic;

public class ExportTclScriptDialog {
}
