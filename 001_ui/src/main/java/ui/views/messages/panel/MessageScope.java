package ui.views.messages.panel;

/**
 * Which messages a messages panel lists: all the messages of the project, or those of one run.
 */
public enum MessageScope {
    /**
     * PROJECT lists all the messages of the project; RUN lists those of one run.
     */
    PROJECT,
    RUN
}
