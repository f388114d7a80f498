package ui.views;

import ui.frmwork.resources.Resource;

/**
 * The tool windows that every project view has, whatever its design: each carries its title,
 * which is also the name of its dockable frame.
 */
public enum ToolViewType implements ViewSource {
    /**
     * The title is also the name, caption and tab title; changing it renames the dockable frame.
     */
    PROPERTIES("Properties");

    private final String title;

    private ToolViewType(String title) {
        this.title = title;
    }

    @Override
    public String getName() {
        return title;
    }

    @Override
    public String getCaption() {
        return getName();
    }

    /** Tool windows carry no resource of their own; their help is found by their name. */
    @Override
    public Resource getResource() {
        return null;
    }

    @Override
    public String getTabTitle() {
        return getName();
    }
}
