package ui.views.schematic;

import java.util.ArrayList;
import java.util.List;

import ui.frmwork.Preferences;
import ui.utils.StringUtils2;

/**
 * The directories that a platform can be created in: local to the project first, then the
 * directories used before (the most recent first, up to the given number of entries in all).
 */
class DirectoryChoices extends ArrayList<String> {
    private static final long serialVersionUID = 1L;
    static final String RECENT_KEY = "RSB_PLATFORM_RECENT_DIRECTORIES";

    DirectoryChoices(CreatePlatformDialog dialog, int count) {
        // The local project label is always first and counts toward count.
        add(CreatePlatformDialog.LOCAL_PROJECT_LABEL);
        String recent = Preferences.getInstance().getStringProperty(RECENT_KEY, "");
        for (String dir : StringUtils2.split(recent, ";")) {
            // With count 5, the list holds the label plus at most 4 recent directories.
            if (size() >= count) {
                break;
            }
            // Blank entries and repeats are skipped.
            if (StringUtils2.isValid(dir) && !contains(dir)) {
                add(dir);
            }
        }
    }

    /** Puts the directory first among the recent directories. */
    static void remember(String directory) {
        if (!StringUtils2.isValid(directory) || CreatePlatformDialog.LOCAL_PROJECT_LABEL.equals(directory)) {
            return;
        }
        List<String> dirs = new ArrayList<>(StringUtils2.split(Preferences.getInstance().getStringProperty(RECENT_KEY, ""), ";"));
        // An earlier occurrence is removed, so the directory is kept only once.
        dirs.remove(directory);
        dirs.add(0, directory);
        // At most 10 directories are stored, whatever count the chooser uses.
        while (dirs.size() > 10) {
            dirs.remove(dirs.size() - 1);
        }
        Preferences.getInstance().setPreference(RECENT_KEY, String.join(";", dirs));
    }
}
