/*
 * Builds the schema of the table layout messages when the class loads, without parsing any proto
 * text. The static initializer assembles a FileDescriptorProto through the helpers enumType,
 * field, message and enumField, turns it into a FileDescriptor, and then takes one Descriptor per
 * message, each paired with a FieldAccessorTable that maps fields to CamelCase accessor names. The
 * helpers only produce descriptor protos; checks such as resolving type names and rejecting
 * duplicate field numbers all happen in the single buildFrom call. All state is static and final,
 * fixed once the initializer finishes and shared by every caller.
 */
package ui.utils.swing.spec;

import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.EnumDescriptorProto;
import com.google.protobuf.DescriptorProtos.EnumValueDescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileOptions;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.DescriptorValidationException;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.GeneratedMessageV3;

/**
 * Descriptors of the table layout messages (the tree table reports): the schema is built here from
 * descriptor protos, and each message and enum of this package finds its descriptor here by index.
 * Enum and message order must not change.
 */
public final class LayoutProto {
    /**
     * Holds only static schema state, so it is never instantiated; the private constructor also
     * stops the compiler from adding a public one.
     */
    private LayoutProto() {
    }

    /**
     * Returns the descriptor built by the static initializer. A caller can only reach this method
     * after initialization has succeeded, so the value is never null.
     */
    public static FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Assigned exactly once, in the static block. Every Descriptor below is taken from its message
     * list.
     */
    private static final FileDescriptor descriptor;

    /**
     * Each pair below holds a message's descriptor and its accessor table. They are
     * package-private, so only code in ui.utils.swing.spec can read them. A table built from a
     * descriptor and a name array holds no accessors yet; the protobuf runtime fills them in by
     * reflection when ensureFieldAccessorsInitialized is first called with the message and builder
     * classes.
     */
    static final Descriptor designDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable designFieldAccessorTable;
    static final Descriptor sectionSpecDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable sectionSpecFieldAccessorTable;
    static final Descriptor buttonSpecDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable buttonSpecFieldAccessorTable;
    /**
     * Three fields resolve to this one descriptor: Design.table, Design.tree_table and
     * SectionSpec.table.
     */
    static final Descriptor tableSpecDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable tableSpecFieldAccessorTable;
    static final Descriptor tableDefinitionDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable tableDefinitionFieldAccessorTable;
    static final Descriptor columnModelDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable columnModelFieldAccessorTable;
    static final Descriptor columnDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable columnFieldAccessorTable;
    /**
     * RowData refers to itself through its child field, so one descriptor serves rows at every
     * depth of a tree.
     */
    static final Descriptor rowDataDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable rowDataFieldAccessorTable;
    static final Descriptor cellDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable cellFieldAccessorTable;
    static final Descriptor cellValueDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable cellValueFieldAccessorTable;
    static final Descriptor cellBeanSpecDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable cellBeanSpecFieldAccessorTable;
    static final Descriptor typedColumnDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable typedColumnFieldAccessorTable;

    static {
        // Proto2 syntax gives singular scalar fields has methods and allows a custom default such
        // as ColumnModel.visible. The package set here is the scope that the dotted type names
        // from message and enumField must match. java_multiple_files declares each message as a
        // top-level class rather than a class nested in LayoutProto.
        FileDescriptorProto.Builder file = FileDescriptorProto.newBuilder()
                .setName("ui/utils/swing/spec/layout.proto")
                .setPackage("ui.utils.swing.spec")
                .setSyntax("proto2")
                .setOptions(FileOptions.newBuilder()
                        .setJavaPackage("ui.utils.swing.spec")
                        .setJavaOuterClassname("LayoutProto")
                        .setJavaMultipleFiles(true));
        // Enum numbers start at 100 and step by 100, and none of these enums has a zero value.
        // Under proto2, an optional enum field with no explicit default reads as its first listed
        // value, so an unset resize_mode reads as AUTO_RESIZE_OFF (100). A number on the wire that
        // is not listed is kept as an unknown field instead of being set.
        file.addEnumType(enumType("ColumnSet",
                "AUTO_RESIZE_OFF", 100,
                "AUTO_RESIZE_NEXT_COLUMN", 200,
                "AUTO_RESIZE_SUBSEQUENT_COLUMNS", 300,
                "AUTO_RESIZE_LAST_COLUMN", 400,
                "AUTO_RESIZE_ALL_COLUMNS", 500));
        // Value order and value number differ: getValues().get(2) is INTEGER_CLASS_TYPE, whose
        // number is 300. Code must look values up by number, not by position.
        file.addEnumType(enumType("ColumnClassType",
                "STRING_CLASS_TYPE", 100,
                "BOOLEAN_CLASS_TYPE", 200,
                "INTEGER_CLASS_TYPE", 300,
                "LONG_CLASS_TYPE", 400,
                "FLOAT_CLASS_TYPE", 500,
                "DOUBLE_CLASS_TYPE", 600,
                "HEXADECIMAL_CLASS_TYPE", 700,
                "ICON_CLASS_TYPE", 800,
                "INTEGER_PERCENTAGE_CLASS_TYPE", 900));
        // Cell.severity takes this type, so a cell with no severity set reads as NO_TYPE.
        file.addEnumType(enumType("Severity",
                "NO_TYPE", 100,
                "INFO_TYPE", 200,
                "WARNING_TYPE", 300,
                "ERROR_TYPE", 400));
        // TableSpec.expand_mode takes this type; when unset it reads as COLLAPSE_ALL.
        file.addEnumType(enumType("ExpandMode",
                "COLLAPSE_ALL", 100,
                "EXPAND_FIRST_LEVEL", 200,
                "EXPAND_ALL", 300));
        // Column.format takes this type, so despite its name that field holds an alignment; when
        // unset it reads as LEFT_ALIGNMENT_TYPE.
        file.addEnumType(enumType("ColumnAlignment",
                "LEFT_ALIGNMENT_TYPE", 100,
                "CENTER_ALIGNMENT_TYPE", 200,
                "RIGHT_ALIGNMENT_TYPE", 300));
        // ButtonSpec.type is a repeated field of this enum. It has no default and reads as an
        // empty list when no button was added.
        file.addEnumType(enumType("ButtonType",
                "SEARCH_BUTTON_TYPE", 100,
                "COLLAPSE_ALL_BUTTON_TYPE", 200,
                "EXPAND_ALL_BUTTON_TYPE", 300,
                "PREVIOUS_BUTTON_TYPE", 400,
                "NEXT_BUTTON_TYPE", 500,
                "COPY_BUTTON_TYPE", 600,
                "SHOW_PERCENTAGE_BUTTON_TYPE", 700,
                "EXPORT_TO_SPREADSHEET_BUTTON_TYPE", 800));
        // TableSpec.type takes this type, so a table spec that never sets it reads as
        // FLAT_TABLE_TYPE.
        file.addEnumType(enumType("TreeType",
                "FLAT_TABLE_TYPE", 100,
                "TREE_TABLE_TYPE", 200));
        // Column.sizing takes this type; when unset it reads as PREFERRED_SIZING.
        file.addEnumType(enumType("ColumnSizing",
                "PREFERRED_SIZING", 100,
                "FIXED_SIZING", 200,
                "FIT_CONTENT_SIZING", 300));
        // Enum descriptors are indexed in the order of these calls, so SortMode is
        // getEnumTypes().get(8).
        file.addEnumType(enumType("SortMode",
                "UNSORTED", 100,
                "ASCENDING", 200,
                "DESCENDING", 300));
        file.addEnumType(enumType("NodeType",
                "TABLE_NODE_TYPE", 100,
                "TREE_NODE_TYPE", 200));
        file.addEnumType(enumType("SelectionModel",
                "SINGLE_SELECTION", 100,
                "SINGLE_INTERVAL_SELECTION", 200,
                "MULTIPLE_INTERVAL_SELECTION", 300));
        // NodeRenderer is the last enum, at index 11. An enum appended after it leaves every
        // earlier index unchanged.
        file.addEnumType(enumType("NodeRenderer",
                "LABEL_RENDERER", 100,
                "LINK_RENDERER", 200,
                "CHECK_BOX_RENDERER", 300));
        // section and table are repeated, so a design holds any number of either. tree_table and
        // buttons are single optional messages that have has methods. The title and description
        // strings read as the empty string when unset.
        file.addMessageType(DescriptorProto.newBuilder().setName("Design")
                .addField(field("title", 1, FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(field("description", 2, FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(message("section", 3, "SectionSpec", true))
                .addField(message("table", 4, "TableSpec", true))
                .addField(message("tree_table", 5, "TableSpec", false))
                .addField(message("buttons", 6, "ButtonSpec", false)));
        // Adds a level of grouping: Design holds sections, and each section holds its own titled
        // list of TableSpec messages.
        file.addMessageType(DescriptorProto.newBuilder().setName("SectionSpec")
                .addField(field("title", 1, FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(message("table", 2, "TableSpec", true)));
        // Its single repeated enum field lets one spec list several buttons in order.
        file.addMessageType(DescriptorProto.newBuilder().setName("ButtonSpec")
                .addField(enumField("type", 1, "ButtonType", true)));
        // Fields are numbered 1 to 31 with no gaps, and the accessor table for this message lists
        // 31 names in the same order. Unset int32 fields read as 0 and unset bools read as false.
        // For example, is_expandable becomes the accessor name IsExpandable, which gives the
        // getter getIsExpandable.
        file.addMessageType(DescriptorProto.newBuilder().setName("TableSpec")
                .addField(field("title", 1, FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(field("icon", 2, FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(field("data_type_name", 3, FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(enumField("type", 4, "TreeType", false))
                .addField(field("html", 5, FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(message("layout", 6, "TableDefinition", false))
                .addField(field("visible_row_count", 7, FieldDescriptorProto.Type.TYPE_INT32, false))
                .addField(field("is_expandable", 8, FieldDescriptorProto.Type.TYPE_BOOL, false))
                .addField(field("compact", 9, FieldDescriptorProto.Type.TYPE_BOOL, false))
                .addField(field("double_click_enabled", 10, FieldDescriptorProto.Type.TYPE_BOOL, false))
                .addField(field("expand_all_allowed", 11, FieldDescriptorProto.Type.TYPE_BOOL, false))
                .addField(field("export_collapsed_rows_to_excel", 12, FieldDescriptorProto.Type.TYPE_BOOL, false))
                .addField(field("selectable", 13, FieldDescriptorProto.Type.TYPE_BOOL, false))
                .addField(field("refresh_on_show", 14, FieldDescriptorProto.Type.TYPE_BOOL, false))
                .addField(field("hide_horizontal_scroll_bar", 15, FieldDescriptorProto.Type.TYPE_BOOL, false))
                .addField(field("hide_vertical_scroll_bar", 16, FieldDescriptorProto.Type.TYPE_BOOL, false))
                .addField(field("multi_select", 17, FieldDescriptorProto.Type.TYPE_BOOL, false))
                .addField(field("show_row_headers", 18, FieldDescriptorProto.Type.TYPE_BOOL, false))
                .addField(field("select_parent_row_when_collapsing", 19, FieldDescriptorProto.Type.TYPE_BOOL, false))
                .addField(field("show_leaf_node_tree_lines", 20, FieldDescriptorProto.Type.TYPE_BOOL, false))
                .addField(field("show_root_handles", 21, FieldDescriptorProto.Type.TYPE_BOOL, false))
                .addField(field("show_tree_lines", 22, FieldDescriptorProto.Type.TYPE_BOOL, false))
                .addField(field("sortable", 23, FieldDescriptorProto.Type.TYPE_BOOL, false))
                .addField(enumField("expand_mode", 24, "ExpandMode", false))
                .addField(field("always_calculate_cell_rect", 25, FieldDescriptorProto.Type.TYPE_BOOL, false))
                .addField(field("compare_current_selection", 26, FieldDescriptorProto.Type.TYPE_BOOL, false))
                .addField(field("drag_expand_delay", 27, FieldDescriptorProto.Type.TYPE_INT32, false))
                .addField(field("indent", 28, FieldDescriptorProto.Type.TYPE_INT32, false))
                .addField(field("left_margin", 29, FieldDescriptorProto.Type.TYPE_INT32, false))
                .addField(field("respect_render_preferred_height", 30, FieldDescriptorProto.Type.TYPE_BOOL, false))
                .addField(field("tooltip_max_length", 31, FieldDescriptorProto.Type.TYPE_INT32, false)));
        // header is a single ColumnModel, and row is a repeated RowData that holds the table's
        // top-level rows.
        file.addMessageType(DescriptorProto.newBuilder().setName("TableDefinition")
                .addField(message("header", 1, "ColumnModel", false))
                .addField(message("row", 2, "RowData", true)));
        // The repeated field named row holds Column messages, not RowData. visible is the only
        // field in the file with an explicit default: the string "true", so getVisible returns
        // true while the field is unset, while every other bool here reads as false.
        file.addMessageType(DescriptorProto.newBuilder().setName("ColumnModel")
                .addField(message("row", 1, "Column", true))
                .addField(enumField("resize_mode", 2, "ColumnSet", false))
                .addField(field("scrollable", 3, FieldDescriptorProto.Type.TYPE_BOOL, false))
                .addField(field("visible", 4, FieldDescriptorProto.Type.TYPE_BOOL, false).toBuilder().setDefaultValue("true").build()));
        // Holds 33 fields. column_type holds a CellBeanSpec, labels is a repeated string, and id
        // is int64, so it reads as a Java long.
        file.addMessageType(DescriptorProto.newBuilder().setName("Column")
                .addField(field("name", 1, FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(field("tooltip", 2, FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(field("icon", 3, FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(enumField("class_type", 4, "ColumnClassType", false))
                .addField(enumField("format", 5, "ColumnAlignment", false))
                .addField(field("count", 6, FieldDescriptorProto.Type.TYPE_INT32, false))
                .addField(field("default_indent", 7, FieldDescriptorProto.Type.TYPE_INT32, false))
                .addField(field("column_index", 8, FieldDescriptorProto.Type.TYPE_INT32, false))
                .addField(field("editable", 9, FieldDescriptorProto.Type.TYPE_BOOL, false))
                .addField(message("column_type", 10, "CellBeanSpec", false))
                .addField(enumField("sizing", 11, "ColumnSizing", false))
                .addField(field("resizable", 12, FieldDescriptorProto.Type.TYPE_BOOL, false))
                .addField(field("width", 13, FieldDescriptorProto.Type.TYPE_INT32, false))
                .addField(field("min_width", 14, FieldDescriptorProto.Type.TYPE_INT32, false))
                .addField(field("max_width", 15, FieldDescriptorProto.Type.TYPE_INT32, false))
                .addField(field("hidden", 16, FieldDescriptorProto.Type.TYPE_BOOL, false))
                .addField(field("frozen", 17, FieldDescriptorProto.Type.TYPE_BOOL, false))
                .addField(field("visible", 18, FieldDescriptorProto.Type.TYPE_BOOL, false))
                .addField(field("searchable", 19, FieldDescriptorProto.Type.TYPE_BOOL, false))
                .addField(field("renderer", 20, FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(field("grouped", 21, FieldDescriptorProto.Type.TYPE_BOOL, false))
                .addField(field("collapsible", 22, FieldDescriptorProto.Type.TYPE_BOOL, false))
                .addField(field("id", 23, FieldDescriptorProto.Type.TYPE_INT64, false))
                .addField(field("key", 24, FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(field("priority", 25, FieldDescriptorProto.Type.TYPE_INT32, false))
                .addField(field("locked", 26, FieldDescriptorProto.Type.TYPE_BOOL, false))
                .addField(field("movable", 27, FieldDescriptorProto.Type.TYPE_BOOL, false))
                .addField(field("required", 28, FieldDescriptorProto.Type.TYPE_BOOL, false))
                .addField(field("display_order", 29, FieldDescriptorProto.Type.TYPE_INT32, false))
                .addField(field("labels", 30, FieldDescriptorProto.Type.TYPE_STRING, true))
                .addField(field("sortable", 31, FieldDescriptorProto.Type.TYPE_BOOL, false))
                .addField(field("draggable", 32, FieldDescriptorProto.Type.TYPE_BOOL, false))
                .addField(field("filtered", 33, FieldDescriptorProto.Type.TYPE_BOOL, false)));
        // child is a repeated RowData, so each row carries its own sub-rows and the schema sets no
        // limit on depth. display is a repeated string and reads as an empty list when unset.
        file.addMessageType(DescriptorProto.newBuilder().setName("RowData")
                .addField(field("label", 1, FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(message("cells", 2, "Cell", true))
                .addField(message("child", 3, "RowData", true))
                .addField(field("line_number", 4, FieldDescriptorProto.Type.TYPE_INT32, false))
                .addField(field("display", 5, FieldDescriptorProto.Type.TYPE_STRING, true))
                .addField(field("row_id", 6, FieldDescriptorProto.Type.TYPE_INT32, false))
                .addField(field("background_color", 7, FieldDescriptorProto.Type.TYPE_INT32, false))
                .addField(field("foreground_color", 8, FieldDescriptorProto.Type.TYPE_INT32, false))
                .addField(field("row_name", 9, FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(field("expanded", 10, FieldDescriptorProto.Type.TYPE_BOOL, false))
                .addField(field("frozen", 11, FieldDescriptorProto.Type.TYPE_BOOL, false))
                .addField(field("bold", 12, FieldDescriptorProto.Type.TYPE_BOOL, false))
                .addField(field("hidden", 13, FieldDescriptorProto.Type.TYPE_BOOL, false)));
        // The display text and the typed value are separate: text is a plain string, while value
        // holds a CellValue message.
        file.addMessageType(DescriptorProto.newBuilder().setName("Cell")
                .addField(field("text", 1, FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(field("tooltip", 2, FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(message("value", 3, "CellValue", false))
                .addField(field("id", 4, FieldDescriptorProto.Type.TYPE_INT32, false))
                .addField(field("indent", 5, FieldDescriptorProto.Type.TYPE_INT32, false))
                .addField(enumField("severity", 6, "Severity", false))
                .addField(field("background_color", 7, FieldDescriptorProto.Type.TYPE_INT32, false))
                .addField(field("foreground_color", 8, FieldDescriptorProto.Type.TYPE_INT32, false))
                .addField(field("icon", 9, FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(field("bold", 10, FieldDescriptorProto.Type.TYPE_BOOL, false))
                .addField(field("editable", 11, FieldDescriptorProto.Type.TYPE_BOOL, false))
                .addField(field("selectable", 12, FieldDescriptorProto.Type.TYPE_BOOL, false)));
        // The integer fields use different wire encodings. int32 writes -1 as ten bytes, while the
        // zigzag encoding of sint32 maps -1 to 1, which takes one byte. uint64 still reads as a
        // Java long, so values above Long.MAX_VALUE come back negative.
        file.addMessageType(DescriptorProto.newBuilder().setName("CellValue")
                .addField(field("string_value", 1, FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(field("boolean_value", 2, FieldDescriptorProto.Type.TYPE_BOOL, false))
                .addField(field("float_value", 3, FieldDescriptorProto.Type.TYPE_FLOAT, false))
                .addField(field("double_val", 4, FieldDescriptorProto.Type.TYPE_DOUBLE, false))
                .addField(field("long_value", 5, FieldDescriptorProto.Type.TYPE_INT64, false))
                .addField(field("int_value", 6, FieldDescriptorProto.Type.TYPE_INT32, false))
                .addField(field("integer_value", 7, FieldDescriptorProto.Type.TYPE_SINT32, false))
                .addField(field("big_value", 8, FieldDescriptorProto.Type.TYPE_UINT64, false))
                .addField(field("wide_value", 9, FieldDescriptorProto.Type.TYPE_SINT64, false))
                .addField(field("count", 10, FieldDescriptorProto.Type.TYPE_INT32, false))
                .addField(message("bean_spec", 11, "CellBeanSpec", false)));
        // Reached from two places, Column.column_type and CellValue.bean_spec, so both resolve to
        // this one descriptor.
        file.addMessageType(DescriptorProto.newBuilder().setName("CellBeanSpec")
                .addField(message("typed_column", 1, "TypedColumn", false))
                .addField(field("value_name", 2, FieldDescriptorProto.Type.TYPE_STRING, false)));
        // A leaf message that holds only scalars, so the chain of message references ends here.
        file.addMessageType(DescriptorProto.newBuilder().setName("TypedColumn")
                .addField(field("type_name", 1, FieldDescriptorProto.Type.TYPE_STRING, false))
                .addField(field("type_id", 2, FieldDescriptorProto.Type.TYPE_INT32, false)));
        try {
            // The dependency array is empty, so every type name in the file must resolve within
            // this file. A misspelled type name passed to message or enumField, or a reused field
            // number, makes this call throw.
            descriptor = FileDescriptor.buildFrom(file.build(), new FileDescriptor[0]);
        } catch (DescriptorValidationException e) {
            // A static initializer cannot throw a checked exception, so the error is wrapped. The
            // class then fails to initialize, and later uses of LayoutProto throw
            // NoClassDefFoundError. Because this branch throws, the compiler accepts that the
            // final fields below are assigned only on the normal path.
            throw new ExceptionInInitializerError(e);
        }
        // Index 0 is the first addMessageType call, Design.
        designDescriptor = descriptor.getMessageTypes().get(0);
        // Names must follow the field order of the descriptor, because the i-th name serves the
        // i-th field. Each name is the CamelCase form of the field name, so tree_table becomes
        // TreeTable. The runtime adds prefixes such as get, has, set and clear to find the
        // methods.
        designFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(designDescriptor,
                new String[] {"Title", "Description", "Section", "Table", "TreeTable", "Buttons"});
        sectionSpecDescriptor = descriptor.getMessageTypes().get(1);
        sectionSpecFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(sectionSpecDescriptor,
                new String[] {"Title", "Table"});
        buttonSpecDescriptor = descriptor.getMessageTypes().get(2);
        buttonSpecFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(buttonSpecDescriptor,
                new String[] {"Type"});
        tableSpecDescriptor = descriptor.getMessageTypes().get(3);
        // Must stay at 31 names, one per TableSpec field. data_type_name becomes DataTypeName.
        tableSpecFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(tableSpecDescriptor,
                new String[] {"Title", "Icon", "DataTypeName", "Type", "Html", "Layout", "VisibleRowCount", "IsExpandable", "Compact", "DoubleClickEnabled", "ExpandAllAllowed", "ExportCollapsedRowsToExcel", "Selectable", "RefreshOnShow", "HideHorizontalScrollBar", "HideVerticalScrollBar", "MultiSelect", "ShowRowHeaders", "SelectParentRowWhenCollapsing", "ShowLeafNodeTreeLines", "ShowRootHandles", "ShowTreeLines", "Sortable", "ExpandMode", "AlwaysCalculateCellRect", "CompareCurrentSelection", "DragExpandDelay", "Indent", "LeftMargin", "RespectRenderPreferredHeight", "TooltipMaxLength"});
        tableDefinitionDescriptor = descriptor.getMessageTypes().get(4);
        tableDefinitionFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(tableDefinitionDescriptor,
                new String[] {"Header", "Row"});
        columnModelDescriptor = descriptor.getMessageTypes().get(5);
        // For the repeated field, the name Row leads the runtime to methods such as getRowList,
        // getRowCount and addRow, not to getRow alone.
        columnModelFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(columnModelDescriptor,
                new String[] {"Row", "ResizeMode", "Scrollable", "Visible"});
        columnDescriptor = descriptor.getMessageTypes().get(6);
        // Holds 33 names matching the 33 Column fields. Labels serves the repeated string field,
        // and ColumnType serves the CellBeanSpec message field.
        columnFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(columnDescriptor,
                new String[] {"Name", "Tooltip", "Icon", "ClassType", "Format", "Count", "DefaultIndent", "ColumnIndex", "Editable", "ColumnType", "Sizing", "Resizable", "Width", "MinWidth", "MaxWidth", "Hidden", "Frozen", "Visible", "Searchable", "Renderer", "Grouped", "Collapsible", "Id", "Key", "Priority", "Locked", "Movable", "Required", "DisplayOrder", "Labels", "Sortable", "Draggable", "Filtered"});
        rowDataDescriptor = descriptor.getMessageTypes().get(7);
        // Child and Cells serve repeated message fields, and Display serves a repeated string.
        rowDataFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(rowDataDescriptor,
                new String[] {"Label", "Cells", "Child", "LineNumber", "Display", "RowId", "BackgroundColor", "ForegroundColor", "RowName", "Expanded", "Frozen", "Bold", "Hidden"});
        cellDescriptor = descriptor.getMessageTypes().get(8);
        cellFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(cellDescriptor,
                new String[] {"Text", "Tooltip", "Value", "Id", "Indent", "Severity", "BackgroundColor", "ForegroundColor", "Icon", "Bold", "Editable", "Selectable"});
        cellValueDescriptor = descriptor.getMessageTypes().get(9);
        // DoubleVal follows the field name double_val, not DoubleValue. Each entry must match the
        // accessor that the field name gives.
        cellValueFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(cellValueDescriptor,
                new String[] {"StringValue", "BooleanValue", "FloatValue", "DoubleVal", "LongValue", "IntValue", "IntegerValue", "BigValue", "WideValue", "Count", "BeanSpec"});
        cellBeanSpecDescriptor = descriptor.getMessageTypes().get(10);
        cellBeanSpecFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(cellBeanSpecDescriptor,
                new String[] {"TypedColumn", "ValueName"});
        typedColumnDescriptor = descriptor.getMessageTypes().get(11);
        // TypedColumn is the last message, at index 11.
        typedColumnFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(typedColumnDescriptor,
                new String[] {"TypeName", "TypeId"});
    }

    /**
     * Takes a flat argument list that alternates a value name with its number. For example,
     * enumType("TreeType", "FLAT_TABLE_TYPE", 100, "TREE_TABLE_TYPE", 200) runs the loop for i = 0
     * and i = 2 and yields two values.
     */
    private static EnumDescriptorProto enumType(String name, Object... namesAndNumbers) {
        EnumDescriptorProto.Builder type = EnumDescriptorProto.newBuilder().setName(name);
        // Pairs are read two at a time. An odd argument count throws
        // ArrayIndexOutOfBoundsException, and a swapped pair throws ClassCastException at the
        // casts.
        for (int i = 0; i < namesAndNumbers.length; i += 2) {
            type.addValue(EnumValueDescriptorProto.newBuilder()
                    .setName((String) namesAndNumbers[i])
                    .setNumber((Integer) namesAndNumbers[i + 1]));
        }
        // Values keep the order of the arguments, which is the order they have in the enum
        // descriptor.
        return type.build();
    }

    /**
     * Produces a proto2 field labelled optional, or repeated when the flag is set. No field built
     * here is required.
     */
    private static FieldDescriptorProto field(String name, int number, FieldDescriptorProto.Type type, boolean repeated) {
        return FieldDescriptorProto.newBuilder()
                .setName(name)
                .setNumber(number)
                .setType(type)
                .setLabel(repeated ? FieldDescriptorProto.Label.LABEL_REPEATED : FieldDescriptorProto.Label.LABEL_OPTIONAL)
                .build();
    }

    /**
     * Starts from the scalar field shape and adds a type name. The leading dot makes the name
     * fully qualified, so buildFrom resolves it from the root of the package namespace.
     */
    private static FieldDescriptorProto message(String name, int number, String typeName, boolean repeated) {
        return field(name, number, FieldDescriptorProto.Type.TYPE_MESSAGE, repeated).toBuilder()
                .setTypeName("." + "ui.utils.swing.spec." + typeName)
                .build();
    }

    /**
     * Same as message, but typed TYPE_ENUM. If typeName names a message instead of an enum,
     * buildFrom rejects the file.
     */
    private static FieldDescriptorProto enumField(String name, int number, String typeName, boolean repeated) {
        return field(name, number, FieldDescriptorProto.Type.TYPE_ENUM, repeated).toBuilder()
                .setTypeName("." + "ui.utils.swing.spec." + typeName)
                .build();
    }
}
