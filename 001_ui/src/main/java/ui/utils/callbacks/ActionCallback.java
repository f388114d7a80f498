package ui.utils.callbacks;

/**
 * The callback of an action that runs in the background, such as the opening of reports: it is
 * told of the progress and the end of the action (see {@link CallbackHandler}).
 */
public interface ActionCallback extends CallbackHandler {
}
