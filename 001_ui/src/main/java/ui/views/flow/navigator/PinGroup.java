package ui.views.flow.navigator;

/**
 * A row of the flow navigator's tree as the status line sees it: the text that describes the
 * row's command, which the status line shows while the mouse is over the row.
 */
public interface PinGroup {

    String getDescription();
}
