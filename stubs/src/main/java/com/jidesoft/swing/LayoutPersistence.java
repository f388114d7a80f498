/*
 * Replaces JIDE's com.jidesoft.swing.LayoutPersistence, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.swing;

import java.awt.Rectangle;

/**
 * Saves the layout of a set of windows and panes (which are shown, where, how big) to a file of a
 * layout directory, or to the user preferences, and puts it back.
 */
public interface LayoutPersistence {

    /** Whether the layout is kept in the user preferences rather than in a file. */
    boolean isUsePref();

    void setUsePref(boolean usePref);

    String getLayoutDirectory();

    void setLayoutDirectory(String layoutDirectory);

    /** The name of the layout, which names its file in the layout directory. */
    String getProfileKey();

    void setProfileKey(String profileKey);

    short getVersion();

    /** The version written with the layout; a layout of another version is not loaded. */
    void setVersion(short version);

    void setUseFrameBounds(boolean useFrameBounds);

    void setUseFrameState(boolean useFrameState);

    /** The bounds of the window when no saved layout gives them. */
    void setInitBounds(Rectangle initBounds);

    /** Makes ready to load a layout: what is shown is the initial layout until one is loaded. */
    void beginLoadLayoutData();

    void loadLayoutData();

    void loadLayoutDataFrom(String profileKey);

    boolean loadLayoutDataFromFile(String fileName);

    void saveLayoutData();

    void saveLayoutDataAs(String profileKey);

    void saveLayoutDataToFile(String fileName);

    /** Whether the last load found a layout and put it back. */
    boolean isLoadDataSuccessful();

    /** Shows the initial layout. */
    void resetToDefault();
}
