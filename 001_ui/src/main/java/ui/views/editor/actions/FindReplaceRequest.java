package ui.views.editor.actions;

public class FindReplaceRequest {
}
