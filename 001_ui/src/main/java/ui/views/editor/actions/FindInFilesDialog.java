package ui.views.editor.actions;

public class FindInFilesDialog {
}
