/*
 * Languages a server can serve, each mapped to its source file extensions; UNKNOWN has none, and
 * parse needs an exact constant name.
 */
package ui.j.c;

import ui.utils.files.ProjectFileView;

public enum Language {

    C, HDL, UNKNOWN;

    public static Language parse(String language) {
        return Language.valueOf(Language.class, language);
    }

    public static String[] getFileExtensions(Language l) {
        switch (l) {
            case C:
                return ProjectFileView.defaultSourceExts();
            case HDL:
                return ProjectFileView.hdlSourceExts();
            default:
                return new String[] {};
        }
    }

}
