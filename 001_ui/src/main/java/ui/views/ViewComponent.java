package ui.views;

/**
 * A view that the dockable frames of a window show: searches for the views of a window look
 * through its dockable frames too.
 */
public interface ViewComponent {
}
