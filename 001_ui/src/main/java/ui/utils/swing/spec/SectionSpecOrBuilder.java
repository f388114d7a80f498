package ui.utils.swing.spec;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by SectionSpec and SectionSpecBuilder. For each optional field, the has method tells whether it was
 * set; the getter returns the field's default when it was not.
 */
public interface SectionSpecOrBuilder extends MessageOrBuilder {

    boolean hasTitle();

    String getTitle();

    ByteString getTitleBytes();

    /**
     * An unset table reads as an empty list, never null. Each index getter throws for an index
     * outside 0 to count minus one.
     */
    java.util.List<TableSpec> getTableList();

    TableSpec getTable(int index);

    int getTableCount();

    java.util.List<? extends TableSpecOrBuilder> getTableOrBuilderList();

    TableSpecOrBuilder getTableOrBuilder(int index);

}
