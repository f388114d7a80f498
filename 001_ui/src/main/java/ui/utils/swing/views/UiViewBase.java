package ui.utils.swing.views;

/**
 * A view whose title follows what it shows: the project view asks it to make its title again
 * when the titles change.
 */
public interface UiViewBase {

	/**
	 * Builds the title again from what the view shows now.
	 */
	void updateTitle();
}
