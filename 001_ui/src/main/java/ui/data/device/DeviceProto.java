/*
 * Assembles one FileDescriptorProto holding sixteen proto3 message types when the class first
 * loads, turns it into a FileDescriptor, and stores each message's Descriptor with a
 * FieldAccessorTable. The static block must finish before any message or builder reads a
 * descriptor field, and touching any of those static fields triggers it. The helpers field and
 * message make the field protos: scalars are singular, and message fields refer by full name to
 * types of this same file and may be repeated. Each accessor table lists camel-case field names in
 * the order of the descriptor's fields, so they line up with the getters and setters that the
 * protobuf runtime finds by reflection.
 */
package ui.data.device;

import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileOptions;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.DescriptorValidationException;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.GeneratedMessageV3;

/**
 * Descriptors of the device messages (the settings of a result group, a device report and their
 * parts, and the profile summary's entries and values): the schema is built here from descriptor
 * protos, the way protoc's outer class would hold it, and each message finds its descriptor here.
 * The message order must not change: a message's descriptor is taken by its index.
 */
public final class DeviceProto {
    /**
     * Holds only static state, so it is never instantiated.
     */
    private DeviceProto() {
    }

    /**
     * Gives the whole schema, for callers that need the file rather than one message type.
     */
    public static FileDescriptor getDescriptor() {
        return fileDescriptor;
    }

    /**
     * Final and set once in the static block; a validation error there stops the class from
     * loading.
     */
    private static final FileDescriptor fileDescriptor;

    /**
     * Each Descriptor is paired with its accessor table, and the table stays unresolved until a
     * message or builder calls ensureFieldAccessorsInitialized with its own classes.
     */
    public static final Descriptor metricValueDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable metricValueFieldAccessorTable;

    public static final Descriptor profileEntryDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable profileEntryFieldAccessorTable;

    public static final Descriptor ruleDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable ruleFieldAccessorTable;

    public static final Descriptor tabDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable tabFieldAccessorTable;

    public static final Descriptor widgetDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable widgetFieldAccessorTable;

    public static final Descriptor filter2Descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable filter2FieldAccessorTable;

    public static final Descriptor eventDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable eventFieldAccessorTable;

    public static final Descriptor menuDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable menuFieldAccessorTable;

    public static final Descriptor groupDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable groupFieldAccessorTable;

    public static final Descriptor bannerDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable bannerFieldAccessorTable;

    public static final Descriptor badgeDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable badgeFieldAccessorTable;

    public static final Descriptor itemDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable itemFieldAccessorTable;

    public static final Descriptor reportHeaderDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable reportHeaderFieldAccessorTable;

    public static final Descriptor deviceDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable deviceFieldAccessorTable;

    /**
     * The unprefixed pair belongs to ResultGroup, at index 14.
     */
    public static final Descriptor descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;

    /**
     * This pair belongs to the message type Report2, at index 15.
     */
    public static final Descriptor reportDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable reportFieldAccessorTable;

    static {
        // The file name and package set the full names, so every type here is known as
        // .ui.data.device plus its name, which is the prefix message() puts on type references.
        // The Java options record the package and outer class name, and java_multiple_files
        // matches each message living in its own class.
        FileDescriptorProto.Builder file = FileDescriptorProto.newBuilder()
                .setName("ui/data/device/device.proto")
                .setPackage("ui.data.device")
                .setSyntax("proto3")
                .setOptions(FileOptions.newBuilder()
                        .setJavaPackage("ui.data.device")
                        .setJavaOuterClassname("DeviceProto")
                        .setJavaMultipleFiles(true));
        // Types are added in the order of their indexes below, MetricValue at 0 through Report2 at
        // 15; inserting a type anywhere but the end shifts every later index.
        file.addMessageType(DescriptorProto.newBuilder().setName("MetricValue")
                .addField(field("value", 1, FieldDescriptorProto.Type.TYPE_FLOAT))
                .addField(field("unit", 2, FieldDescriptorProto.Type.TYPE_STRING)));
        // The time field names MetricValue as its type; references are resolved when the whole
        // file is built, so their order among types does not matter.
        file.addMessageType(DescriptorProto.newBuilder().setName("ProfileEntry")
                .addField(field("device_name", 1, FieldDescriptorProto.Type.TYPE_STRING))
                .addField(message("time", 2, "MetricValue", false)));
        // Field numbers are the wire identities, with tag = number times 8 plus wire type, so
        // renumbering a field breaks data already stored.
        file.addMessageType(DescriptorProto.newBuilder().setName("Rule")
                .addField(field("name", 1, FieldDescriptorProto.Type.TYPE_STRING))
                .addField(field("condition", 2, FieldDescriptorProto.Type.TYPE_STRING))
                .addField(field("enabled", 3, FieldDescriptorProto.Type.TYPE_BOOL)));
        file.addMessageType(DescriptorProto.newBuilder().setName("Tab")
                .addField(field("title", 1, FieldDescriptorProto.Type.TYPE_STRING))
                .addField(field("index", 2, FieldDescriptorProto.Type.TYPE_INT32)));
        file.addMessageType(DescriptorProto.newBuilder().setName("Widget")
                .addField(field("name", 1, FieldDescriptorProto.Type.TYPE_STRING))
                .addField(field("kind", 2, FieldDescriptorProto.Type.TYPE_STRING))
                .addField(field("value", 3, FieldDescriptorProto.Type.TYPE_STRING)));
        file.addMessageType(DescriptorProto.newBuilder().setName("Filter2")
                .addField(field("name", 1, FieldDescriptorProto.Type.TYPE_STRING))
                .addField(field("pattern", 2, FieldDescriptorProto.Type.TYPE_STRING))
                .addField(field("enabled", 3, FieldDescriptorProto.Type.TYPE_BOOL)));
        file.addMessageType(DescriptorProto.newBuilder().setName("Event")
                .addField(field("name", 1, FieldDescriptorProto.Type.TYPE_STRING))
                .addField(field("time", 2, FieldDescriptorProto.Type.TYPE_INT64)));
        file.addMessageType(DescriptorProto.newBuilder().setName("Menu")
                .addField(field("title", 1, FieldDescriptorProto.Type.TYPE_STRING))
                .addField(field("command", 2, FieldDescriptorProto.Type.TYPE_STRING)));
        file.addMessageType(DescriptorProto.newBuilder().setName("Group")
                .addField(field("name", 1, FieldDescriptorProto.Type.TYPE_STRING))
                .addField(field("expanded", 2, FieldDescriptorProto.Type.TYPE_BOOL)));
        file.addMessageType(DescriptorProto.newBuilder().setName("Banner")
                .addField(field("text", 1, FieldDescriptorProto.Type.TYPE_STRING))
                .addField(field("level", 2, FieldDescriptorProto.Type.TYPE_INT32)));
        file.addMessageType(DescriptorProto.newBuilder().setName("Badge")
                .addField(field("text", 1, FieldDescriptorProto.Type.TYPE_STRING))
                .addField(field("count", 2, FieldDescriptorProto.Type.TYPE_INT32)));
        file.addMessageType(DescriptorProto.newBuilder().setName("Item")
                .addField(field("name", 1, FieldDescriptorProto.Type.TYPE_STRING))
                .addField(field("value", 2, FieldDescriptorProto.Type.TYPE_STRING)));
        file.addMessageType(DescriptorProto.newBuilder().setName("ReportHeader")
                .addField(field("title", 1, FieldDescriptorProto.Type.TYPE_STRING))
                .addField(field("version", 2, FieldDescriptorProto.Type.TYPE_STRING))
                .addField(field("tool", 3, FieldDescriptorProto.Type.TYPE_STRING)));
        file.addMessageType(DescriptorProto.newBuilder().setName("Device")
                .addField(field("name", 1, FieldDescriptorProto.Type.TYPE_STRING))
                .addField(field("part", 2, FieldDescriptorProto.Type.TYPE_STRING))
                .addField(field("family", 3, FieldDescriptorProto.Type.TYPE_STRING)));
        // ResultGroup has 26 fields: ten scalars, eleven repeated message lists numbered 11 to 21,
        // and five single MetricValue fields numbered 22 to 26. Its accessor table below must list
        // 26 names in this order.
        file.addMessageType(DescriptorProto.newBuilder().setName("ResultGroup")
                .addField(field("enabled", 1, FieldDescriptorProto.Type.TYPE_BOOL))
                .addField(field("visible", 2, FieldDescriptorProto.Type.TYPE_BOOL))
                .addField(field("locked", 3, FieldDescriptorProto.Type.TYPE_BOOL))
                .addField(field("muted", 4, FieldDescriptorProto.Type.TYPE_BOOL))
                .addField(field("pinned", 5, FieldDescriptorProto.Type.TYPE_BOOL))
                .addField(field("hidden", 6, FieldDescriptorProto.Type.TYPE_BOOL))
                .addField(field("width", 7, FieldDescriptorProto.Type.TYPE_INT32))
                .addField(field("height", 8, FieldDescriptorProto.Type.TYPE_INT32))
                .addField(field("depth", 9, FieldDescriptorProto.Type.TYPE_INT32))
                .addField(field("title", 10, FieldDescriptorProto.Type.TYPE_STRING))
                .addField(message("sections", 11, "ProfileEntry", true))
                .addField(message("rules", 12, "Rule", true))
                .addField(message("tabs", 13, "Tab", true))
                .addField(message("widgets", 14, "Widget", true))
                .addField(message("filters", 15, "Filter2", true))
                .addField(message("events", 16, "Event", true))
                .addField(message("menus", 17, "Menu", true))
                .addField(message("groups", 18, "Group", true))
                .addField(message("banners", 19, "Banner", true))
                .addField(message("badges", 20, "Badge", true))
                .addField(message("items", 21, "Item", true))
                .addField(message("header", 22, "MetricValue", false))
                .addField(message("footer", 23, "MetricValue", false))
                .addField(message("icon", 24, "MetricValue", false))
                .addField(message("background", 25, "MetricValue", false))
                .addField(message("border", 26, "MetricValue", false)));
        // Report2 mixes scalar fields with single message fields for its header, its device and
        // the two times, none of them repeated.
        file.addMessageType(DescriptorProto.newBuilder().setName("Report2")
                .addField(field("title", 1, FieldDescriptorProto.Type.TYPE_STRING))
                .addField(message("header", 2, "ReportHeader", false))
                .addField(field("page_index", 3, FieldDescriptorProto.Type.TYPE_INT32))
                .addField(field("page_size", 4, FieldDescriptorProto.Type.TYPE_INT32))
                .addField(message("device", 5, "Device", false))
                .addField(message("start_time", 6, "MetricValue", false))
                .addField(message("end_time", 7, "MetricValue", false))
                .addField(field("user_agent", 8, FieldDescriptorProto.Type.TYPE_STRING))
                .addField(field("locale", 9, FieldDescriptorProto.Type.TYPE_STRING)));
        try {
            // No dependencies are passed because every type reference points into this file;
            // buildFrom checks names, numbers and references.
            fileDescriptor = FileDescriptor.buildFrom(file.build(), new FileDescriptor[0]);
        } catch (DescriptorValidationException e) {
            // Wrapping the checked exception lets the static block fail, and the JVM then reports
            // later uses of DeviceProto as NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
        }
        // getMessageTypes keeps the order of addMessageType, so index 0 is MetricValue.
        metricValueDescriptor = fileDescriptor.getMessageTypes().get(0);
        // The names are the field names in camel case, in field order: unit becomes Unit and
        // device_name becomes DeviceName. A misspelled name shows up only when the table is first
        // initialized against the classes.
        metricValueFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(metricValueDescriptor,
                new String[] {"Value", "Unit"});
        profileEntryDescriptor = fileDescriptor.getMessageTypes().get(1);
        profileEntryFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(profileEntryDescriptor,
                new String[] {"DeviceName", "Time"});
        ruleDescriptor = fileDescriptor.getMessageTypes().get(2);
        ruleFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(ruleDescriptor,
                new String[] {"Name", "Condition", "Enabled"});
        tabDescriptor = fileDescriptor.getMessageTypes().get(3);
        tabFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(tabDescriptor,
                new String[] {"Title", "Index"});
        widgetDescriptor = fileDescriptor.getMessageTypes().get(4);
        widgetFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(widgetDescriptor,
                new String[] {"Name", "Kind", "Value"});
        filter2Descriptor = fileDescriptor.getMessageTypes().get(5);
        filter2FieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(filter2Descriptor,
                new String[] {"Name", "Pattern", "Enabled"});
        eventDescriptor = fileDescriptor.getMessageTypes().get(6);
        eventFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(eventDescriptor,
                new String[] {"Name", "Time"});
        menuDescriptor = fileDescriptor.getMessageTypes().get(7);
        menuFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(menuDescriptor,
                new String[] {"Title", "Command"});
        groupDescriptor = fileDescriptor.getMessageTypes().get(8);
        groupFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(groupDescriptor,
                new String[] {"Name", "Expanded"});
        // Banner and Badge share one shape, a string text as field 1 and an int32 as field 2, so
        // their encodings differ only in the type they are parsed as.
        bannerDescriptor = fileDescriptor.getMessageTypes().get(9);
        bannerFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(bannerDescriptor,
                new String[] {"Text", "Level"});
        badgeDescriptor = fileDescriptor.getMessageTypes().get(10);
        badgeFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(badgeDescriptor,
                new String[] {"Text", "Count"});
        itemDescriptor = fileDescriptor.getMessageTypes().get(11);
        itemFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(itemDescriptor,
                new String[] {"Name", "Value"});
        reportHeaderDescriptor = fileDescriptor.getMessageTypes().get(12);
        reportHeaderFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(reportHeaderDescriptor,
                new String[] {"Title", "Version", "Tool"});
        deviceDescriptor = fileDescriptor.getMessageTypes().get(13);
        deviceFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(deviceDescriptor,
                new String[] {"Name", "Part", "Family"});
        // Index 14 is ResultGroup.
        descriptor = fileDescriptor.getMessageTypes().get(14);
        fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor,
                new String[] {"Enabled", "Visible", "Locked", "Muted", "Pinned", "Hidden", "Width", "Height", "Depth", "Title", "Sections", "Rules", "Tabs", "Widgets", "Filters", "Events", "Menus", "Groups", "Banners", "Badges", "Items", "Header", "Footer", "Icon", "Background", "Border"});
        // Snake-case names such as page_index and user_agent appear here as PageIndex and
        // UserAgent.
        reportDescriptor = fileDescriptor.getMessageTypes().get(15);
        reportFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(reportDescriptor,
                new String[] {"Title", "Header", "PageIndex", "PageSize", "Device", "StartTime", "EndTime", "UserAgent", "Locale"});
    }

    /**
     * Every field made here is LABEL_OPTIONAL; under proto3 syntax without the proto3_optional
     * flag, that means a plain singular field with no presence, which reads as its default when
     * absent.
     */
    private static FieldDescriptorProto field(String name, int number, FieldDescriptorProto.Type type) {
        return FieldDescriptorProto.newBuilder()
                .setName(name)
                .setNumber(number)
                .setType(type)
                .setLabel(FieldDescriptorProto.Label.LABEL_OPTIONAL)
                .build();
    }

    /**
     * Builds on field() with TYPE_MESSAGE, then adds the type reference and, when repeated is
     * true, the repeated label.
     */
    private static FieldDescriptorProto message(String name, int number, String typeName, boolean repeated) {
        // The leading dot makes the name fully qualified, so "Banner" resolves to
        // .ui.data.device.Banner without any scope search.
        return field(name, number, FieldDescriptorProto.Type.TYPE_MESSAGE).toBuilder()
                .setTypeName(".ui.data.device." + typeName)
                .setLabel(repeated ? FieldDescriptorProto.Label.LABEL_REPEATED : FieldDescriptorProto.Label.LABEL_OPTIONAL)
                .build();
    }
}
