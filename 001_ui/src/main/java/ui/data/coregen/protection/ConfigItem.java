package ui.data.coregen.protection;

/**
 * An item of the segment tree whose values are kept by column: a segment of a slave, or a master.
 */
public interface ConfigItem {

    /** The name of the item as it is shown for the data (the data may be null). */
    String getDisplayName(Object data);

    /** The path of the item; with shouldBeAbsolutePath, its full path. */
    String getPath(boolean shouldBeAbsolutePath);

    /** Whether the item may be edited. */
    boolean isEnabled();

    /** The value of the item in the column; null when the column has none. */
    String getValue(int column);

    /** Why the item is not valid; null while it is. */
    String getToolTip();

    /** Whether the values of the item are valid. */
    boolean isValid();
}
