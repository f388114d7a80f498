package ui.icons;

/**
 * The icons of the report navigator, under the names its window uses; see IconSet.
 */
public final class Icons {

    /**
     * Each constant is the IconSet entry of the same name, so both names give the same icon.
     */
    public static final IconSet SEARCH = IconSet.SEARCH;
    public static final IconSet COLLAPSE = IconSet.COLLAPSE;
    public static final IconSet EXPAND = IconSet.EXPAND;
    public static final IconSet GROUP_BY_TYPE = IconSet.GROUP_BY_TYPE;
    public static final IconSet FRANK_MINIMIZE_WINDOW_BLUE = IconSet.FRANK_MINIMIZE_WINDOW_BLUE;

    private Icons() {
    }
}
