package ui.views;

import ui.frmwork.resources.Resource;

/**
 * Describes a kind of view: the name under which its frame is docked and found, the caption and
 * the tab title that it shows, and the resource that carries its help text.
 */
public interface ViewSource {

    /** The name of the view, also the key of its dockable frame. */
    String getName();

    /** The caption shown in the view's title bar. */
    String getCaption();

    /** The resource of the view, or null when it has none. */
    Resource getResource();

    /** The title shown on the view's tab. */
    String getTabTitle();
}
