package ui.views.workspace;

public class ExitPrompt {
}
