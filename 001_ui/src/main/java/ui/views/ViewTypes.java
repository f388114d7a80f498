package ui.views;

import ui.frmwork.resources.Resource;

/**
 * Kinds of views that are opened as documents rather than docked, each with its title, which is
 * also the name that the view is found by.
 */
public enum ViewTypes implements ViewSource {
    /**
     * ViewType.fromTitle searches ViewType only, so it never returns this constant.
     */
    WAVEFORM("Waveform");

    private final String title;

    private ViewTypes(String title) {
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

    /** Document views carry no resource of their own; their help is found by their name. */
    @Override
    public Resource getResource() {
        return null;
    }

    @Override
    public String getTabTitle() {
        return getName();
    }
}
