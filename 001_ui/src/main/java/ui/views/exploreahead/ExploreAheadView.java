package ui.views.exploreahead;

/**
 * The explore-ahead view of a project window, as the run commands refresh it when runs change.
 */
public interface ExploreAheadView {

    /**
     * Called when runs change, so the view reads them again.
     */
    void refresh();
}
