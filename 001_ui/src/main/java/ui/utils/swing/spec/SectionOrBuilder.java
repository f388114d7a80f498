package ui.utils.swing.spec;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by RowData and SectionBuilder. For each optional field, the has method tells whether it was
 * set; the getter returns the field's default when it was not.
 */
public interface SectionOrBuilder extends MessageOrBuilder {

    boolean hasLabel();

    String getLabel();

    ByteString getLabelBytes();

    /**
     * Cells and child rows are repeated fields: an empty list means none, and each index getter
     * throws for an index outside 0 to count minus one.
     */
    java.util.List<Cell> getCellsList();

    Cell getCells(int index);

    int getCellsCount();

    java.util.List<? extends CellOrBuilder> getCellsOrBuilderList();

    CellOrBuilder getCellsOrBuilder(int index);

    java.util.List<RowData> getChildList();

    RowData getChild(int index);

    int getChildCount();

    /**
     * Children are read through this same interface, so rows nest to any depth and one walker can
     * handle both built rows and builders.
     */
    java.util.List<? extends SectionOrBuilder> getChildOrBuilderList();

    SectionOrBuilder getChildOrBuilder(int index);

    boolean hasLineNumber();

    int getLineNumber();

    java.util.List<String> getDisplayList();

    int getDisplayCount();

    String getDisplay(int index);

    ByteString getDisplayBytes(int index);

    boolean hasRowId();

    int getRowId();

    boolean hasBackgroundColor();

    int getBackgroundColor();

    boolean hasForegroundColor();

    int getForegroundColor();

    boolean hasRowName();

    String getRowName();

    ByteString getRowNameBytes();

    boolean hasExpanded();

    boolean getExpanded();

    boolean hasFrozen();

    boolean getFrozen();

    boolean hasBold();

    boolean getBold();

    boolean hasHidden();

    boolean getHidden();

}
