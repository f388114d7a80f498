package ui.views;

/**
 * Runs on the event thread once a hardware target has been opened: the views that show the
 * target bring it to the front and refresh.
 */
public interface OpenCallback extends Runnable {
}
