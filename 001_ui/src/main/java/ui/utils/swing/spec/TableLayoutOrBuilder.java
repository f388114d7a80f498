/*
 * Read-only accessors for an optional header and a list of RowData rows; TableLayoutBuilder
 * implements it, so its current state can be read without building.
 */
package ui.utils.swing.spec;

public interface TableLayoutOrBuilder extends
        com.google.protobuf.MessageOrBuilder {

    boolean hasHeader();

    ColumnModel getHeader();

    TableOptionsOrBuilder getHeaderOrBuilder();

    java.util.List<RowData>
    getRowList();

    RowData getRow(int index);

    int getRowCount();

    java.util.List<? extends SectionOrBuilder>
    getRowOrBuilderList();

    SectionOrBuilder getRowOrBuilder(
            int index);
}
