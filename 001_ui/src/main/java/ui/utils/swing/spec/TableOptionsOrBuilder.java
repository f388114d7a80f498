/*
 * Read-only accessors for a Column list and the resizeMode, scrollable and visible options, each
 * with a has-check; TableOptionsBuilder implements it, so its current state can be read.
 */
package ui.utils.swing.spec;

public interface TableOptionsOrBuilder extends
        com.google.protobuf.MessageOrBuilder {

    java.util.List<Column>
    getRowList();

    Column getRow(int index);

    int getRowCount();

    java.util.List<? extends ColumnOrBuilder>
    getRowOrBuilderList();

    ColumnOrBuilder getRowOrBuilder(
            int index);

    boolean hasResizeMode();

    ColumnSet getResizeMode();

    boolean hasScrollable();

    boolean getScrollable();

    boolean hasVisible();

    boolean getVisible();
}
