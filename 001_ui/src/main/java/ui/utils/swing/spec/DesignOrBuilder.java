package ui.utils.swing.spec;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by Design and DesignBuilder. For each optional field, the has method tells whether it was
 * set; the getter returns the field's default when it was not.
 */
public interface DesignOrBuilder extends MessageOrBuilder {

    /**
     * Index must lie in 0 to getSectionCount() - 1; the table getters take the same range of
     * getTableCount().
     */
    boolean hasTitle();

    String getTitle();

    ByteString getTitleBytes();

    boolean hasDescription();

    String getDescription();

    ByteString getDescriptionBytes();

    java.util.List<SectionSpec> getSectionList();

    SectionSpec getSection(int index);

    int getSectionCount();

    java.util.List<? extends SectionSpecOrBuilder> getSectionOrBuilderList();

    SectionSpecOrBuilder getSectionOrBuilder(int index);

    java.util.List<TableSpec> getTableList();

    TableSpec getTable(int index);

    int getTableCount();

    java.util.List<? extends TableSpecOrBuilder> getTableOrBuilderList();

    TableSpecOrBuilder getTableOrBuilder(int index);

    boolean hasTreeTable();

    /**
     * tree_table is one optional TableSpec, apart from the repeated table list; unset, this
     * returns the default TableSpec.
     */
    TableSpec getTreeTable();

    TableSpecOrBuilder getTreeTableOrBuilder();

    boolean hasButtons();

    ButtonSpec getButtons();

    ButtonSpecOrBuilder getButtonsOrBuilder();

}
