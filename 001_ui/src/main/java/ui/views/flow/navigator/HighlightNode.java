package ui.views.flow.navigator;

/**
 * A row of the flow navigator's tree whose background is filled with the highlight gradient
 * while it stands for the stage in front of the window.
 */
public interface HighlightNode {

    /**
     * This is asked while painting, so the answer follows the current stage without the model
     * being rebuilt.
     */
    boolean isHighlighted();
}
