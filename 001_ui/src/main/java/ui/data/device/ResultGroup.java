/*
 * Holds a settings message of six flags, three integer sizes, a title, eleven repeated lists of
 * sub-messages and five optional MetricValue style values, and converts it to and from the
 * protobuf wire format. PARSER drives the private stream constructor, which fills the fields tag
 * by tag, merges repeated occurrences of a single message field and freezes the lists it built.
 * writeTo and getSerializedSize walk the same fields in number order and must stay in step. equals
 * and hashCode both compare the title in String form and skip unset message fields. Builders come
 * from toBuilder and newBuilder as SettingsBuilder instances.
 */
package ui.data.device;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

/**
 * The settings of a result group of a device report: its switches and size, its title, its parts
 * (sections, rules, tabs, widgets, filters, events, menus, groups, banners, badges, items) and its
 * style values. Its builder is SettingsBuilder.
 */
public final class ResultGroup extends DeviceMessage implements SettingsOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Scalar fields have no presence: false or 0 counts as unset, so such a value is never written
     * and cannot be told apart from a value never given.
     */
    boolean enabled;
    boolean visible;
    boolean locked;
    boolean muted;
    boolean pinned;
    boolean hidden;
    int width;
    int height;
    int depth;
    /** A String, or its UTF-8 bytes until it is first read. */
    Object title;
    /**
     * Each list is either the shared immutable empty list or, once parsed, an unmodifiable wrapper
     * around the list the parser filled; the list getters return it directly.
     */
    java.util.List<ProfileEntry> sections;
    java.util.List<Rule> rules;
    java.util.List<Tab> tabs;
    java.util.List<Widget> widgets;
    java.util.List<Filter2> filters;
    java.util.List<Event> events;
    java.util.List<Menu> menus;
    java.util.List<Group> groups;
    java.util.List<Banner> banners;
    java.util.List<Badge> badges;
    java.util.List<Item> items;
    /** Null while the field is not set. */
    MetricValue header;
    /** Null while the field is not set. */
    MetricValue footer;
    /** Null while the field is not set. */
    MetricValue icon;
    /** Null while the field is not set. */
    MetricValue background;
    /** Null while the field is not set. */
    MetricValue border;
    /** No field of the message has explicit presence, so no bit is ever set. */
    int bitField0_;
    /**
     * The fields of unknown numbers, as the inherited field holds them: its builder reads them here,
     * since it is not a subclass of the protobuf runtime's message.
     */
    UnknownFieldSet unknownFields;

    /**
     * Whatever the superclass constructor stored as unknown fields is copied into the mirror
     * field, which would otherwise stay null.
     */
    ResultGroup(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.unknownFields = super.unknownFields;
    }

    /**
     * Called for DEFAULT_INSTANCE and as the first step of parsing; scalars stay false or 0 and
     * the message fields stay null.
     */
    private ResultGroup() {
        title = "";
        // The lists start as the shared immutable empty list, which is why parsing replaces a list
        // with a fresh one before its first add.
        sections = java.util.Collections.emptyList();
        rules = java.util.Collections.emptyList();
        tabs = java.util.Collections.emptyList();
        widgets = java.util.Collections.emptyList();
        filters = java.util.Collections.emptyList();
        events = java.util.Collections.emptyList();
        menus = java.util.Collections.emptyList();
        groups = java.util.Collections.emptyList();
        banners = java.util.Collections.emptyList();
        badges = java.util.Collections.emptyList();
        items = java.util.Collections.emptyList();
        this.unknownFields = super.unknownFields;
    }

    /**
     * Reads a message from the wire. Fields of unknown numbers are kept as unknown fields.
     */
    private ResultGroup(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Every field is set to its default first, so a field absent from the input keeps that
        // default.
        this();
        // This local builder collects unknown fields while reading and shadows the field of the
        // same name until the finally block stores the built set.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        // Holds one bit per list, from 0x400 for sections to 0x100000 for items. A bit is set once
        // its list has been replaced by a fresh ArrayList, and it tells both the allocation steps
        // and the finally block which lists are the parser's own.
        int mutable_bitField0_ = 0;
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number shifted left by three, with the wire type in the low
                // bits. So 8 is field 1 as a varint (1·8+0) and 82 is field 10 length-delimited
                // (10·8+2); readTag gives 0 at the end of input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // A scalar that occurs more than once is overwritten each time, so the last
                    // value in the stream wins.
                    case 8: {
                        enabled = input.readBool();
                        break;
                    }
                    case 16: {
                        visible = input.readBool();
                        break;
                    }
                    case 24: {
                        locked = input.readBool();
                        break;
                    }
                    case 32: {
                        muted = input.readBool();
                        break;
                    }
                    case 40: {
                        pinned = input.readBool();
                        break;
                    }
                    case 48: {
                        hidden = input.readBool();
                        break;
                    }
                    case 56: {
                        width = input.readInt32();
                        break;
                    }
                    case 64: {
                        height = input.readInt32();
                        break;
                    }
                    case 72: {
                        depth = input.readInt32();
                        break;
                    }
                    case 82: {
                        // readStringRequireUtf8 decodes at once, so a parsed title is held as a
                        // String and invalid UTF-8 fails the parse here.
                        title = input.readStringRequireUtf8();
                        break;
                    }
                    case 90: {
                        // The first element allocates a fresh ArrayList and sets the bit; later
                        // elements append. For example, three field-11 records give a
                        // three-element sections list in the order read.
                        if ((mutable_bitField0_ & 0x00000400) == 0) {
                            sections = new java.util.ArrayList<ProfileEntry>();
                            mutable_bitField0_ |= 0x00000400;
                        }
                        sections.add(input.readMessage(ProfileEntry.parser(), extensionRegistry));
                        break;
                    }
                    case 98: {
                        if ((mutable_bitField0_ & 0x00000800) == 0) {
                            rules = new java.util.ArrayList<Rule>();
                            mutable_bitField0_ |= 0x00000800;
                        }
                        rules.add(input.readMessage(Rule.parser(), extensionRegistry));
                        break;
                    }
                    case 106: {
                        if ((mutable_bitField0_ & 0x00001000) == 0) {
                            tabs = new java.util.ArrayList<Tab>();
                            mutable_bitField0_ |= 0x00001000;
                        }
                        tabs.add(input.readMessage(Tab.parser(), extensionRegistry));
                        break;
                    }
                    case 114: {
                        if ((mutable_bitField0_ & 0x00002000) == 0) {
                            widgets = new java.util.ArrayList<Widget>();
                            mutable_bitField0_ |= 0x00002000;
                        }
                        widgets.add(input.readMessage(Widget.parser(), extensionRegistry));
                        break;
                    }
                    case 122: {
                        if ((mutable_bitField0_ & 0x00004000) == 0) {
                            filters = new java.util.ArrayList<Filter2>();
                            mutable_bitField0_ |= 0x00004000;
                        }
                        filters.add(input.readMessage(Filter2.parser(), extensionRegistry));
                        break;
                    }
                    case 130: {
                        if ((mutable_bitField0_ & 0x00008000) == 0) {
                            events = new java.util.ArrayList<Event>();
                            mutable_bitField0_ |= 0x00008000;
                        }
                        events.add(input.readMessage(Event.parser(), extensionRegistry));
                        break;
                    }
                    case 138: {
                        if ((mutable_bitField0_ & 0x00010000) == 0) {
                            menus = new java.util.ArrayList<Menu>();
                            mutable_bitField0_ |= 0x00010000;
                        }
                        menus.add(input.readMessage(Menu.parser(), extensionRegistry));
                        break;
                    }
                    case 146: {
                        if ((mutable_bitField0_ & 0x00020000) == 0) {
                            groups = new java.util.ArrayList<Group>();
                            mutable_bitField0_ |= 0x00020000;
                        }
                        groups.add(input.readMessage(Group.parser(), extensionRegistry));
                        break;
                    }
                    case 154: {
                        if ((mutable_bitField0_ & 0x00040000) == 0) {
                            banners = new java.util.ArrayList<Banner>();
                            mutable_bitField0_ |= 0x00040000;
                        }
                        banners.add(input.readMessage(Banner.parser(), extensionRegistry));
                        break;
                    }
                    case 162: {
                        if ((mutable_bitField0_ & 0x00080000) == 0) {
                            badges = new java.util.ArrayList<Badge>();
                            mutable_bitField0_ |= 0x00080000;
                        }
                        badges.add(input.readMessage(Badge.parser(), extensionRegistry));
                        break;
                    }
                    case 170: {
                        if ((mutable_bitField0_ & 0x00100000) == 0) {
                            items = new java.util.ArrayList<Item>();
                            mutable_bitField0_ |= 0x00100000;
                        }
                        items.add(input.readMessage(Item.parser(), extensionRegistry));
                        break;
                    }
                    // Tag 178 is field 22 length-delimited (22·8+2). A second occurrence is merged
                    // into the first through a MetricValue builder instead of replacing it, so
                    // subfields set only in the earlier record survive.
                    case 178: {
                        MetricValue value = input.readMessage(MetricValue.parser(), extensionRegistry);
                        header = (header == null) ? value : MetricValue.newBuilder(header).mergeFrom(value).buildPartial();
                        break;
                    }
                    case 186: {
                        MetricValue value = input.readMessage(MetricValue.parser(), extensionRegistry);
                        footer = (footer == null) ? value : MetricValue.newBuilder(footer).mergeFrom(value).buildPartial();
                        break;
                    }
                    case 194: {
                        MetricValue value = input.readMessage(MetricValue.parser(), extensionRegistry);
                        icon = (icon == null) ? value : MetricValue.newBuilder(icon).mergeFrom(value).buildPartial();
                        break;
                    }
                    case 202: {
                        MetricValue value = input.readMessage(MetricValue.parser(), extensionRegistry);
                        background = (background == null) ? value : MetricValue.newBuilder(background).mergeFrom(value).buildPartial();
                        break;
                    }
                    case 210: {
                        MetricValue value = input.readMessage(MetricValue.parser(), extensionRegistry);
                        border = (border == null) ? value : MetricValue.newBuilder(border).mergeFrom(value).buildPartial();
                        break;
                    }
                    // Any other tag goes to parseUnknownField, including a known number with an
                    // unexpected wire type, such as 10 for field 1 length-delimited. When that
                    // call returns false the loop stops as if the input had ended.
                    default: {
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled object is attached to the exception so that a caller can recover
            // what was read; other I/O errors are wrapped into the same exception type.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // This block runs on success and on failure alike, so even the unfinished message
            // attached to an exception has its lists frozen and its unknown fields stored.
            if ((mutable_bitField0_ & 0x00000400) != 0) {
                sections = java.util.Collections.unmodifiableList(sections);
            }
            if ((mutable_bitField0_ & 0x00000800) != 0) {
                rules = java.util.Collections.unmodifiableList(rules);
            }
            if ((mutable_bitField0_ & 0x00001000) != 0) {
                tabs = java.util.Collections.unmodifiableList(tabs);
            }
            if ((mutable_bitField0_ & 0x00002000) != 0) {
                widgets = java.util.Collections.unmodifiableList(widgets);
            }
            if ((mutable_bitField0_ & 0x00004000) != 0) {
                filters = java.util.Collections.unmodifiableList(filters);
            }
            if ((mutable_bitField0_ & 0x00008000) != 0) {
                events = java.util.Collections.unmodifiableList(events);
            }
            if ((mutable_bitField0_ & 0x00010000) != 0) {
                menus = java.util.Collections.unmodifiableList(menus);
            }
            if ((mutable_bitField0_ & 0x00020000) != 0) {
                groups = java.util.Collections.unmodifiableList(groups);
            }
            if ((mutable_bitField0_ & 0x00040000) != 0) {
                banners = java.util.Collections.unmodifiableList(banners);
            }
            if ((mutable_bitField0_ & 0x00080000) != 0) {
                badges = java.util.Collections.unmodifiableList(badges);
            }
            if ((mutable_bitField0_ & 0x00100000) != 0) {
                items = java.util.Collections.unmodifiableList(items);
            }
            // The inherited field is set first and then mirrored, so both refer to the same set.
            super.unknownFields = unknownFields.build();
            this.unknownFields = super.unknownFields;
        }
    }

    public static final Descriptor getDescriptor() {
        return DeviceProto.descriptor;
    }

    @Override
    public Descriptor getDescriptorForType() {
        return getDescriptor();
    }

    @Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Reflective field access pairs this class with SettingsBuilder, the same builder type
        // that newBuilderForType returns.
        return DeviceProto.fieldAccessorTable.ensureFieldAccessorsInitialized(ResultGroup.class, SettingsBuilder.class);
    }

    @Override
    public boolean getEnabled() {
        return enabled;
    }

    @Override
    public boolean getVisible() {
        return visible;
    }

    @Override
    public boolean getLocked() {
        return locked;
    }

    @Override
    public boolean getMuted() {
        return muted;
    }

    @Override
    public boolean getPinned() {
        return pinned;
    }

    @Override
    public boolean getHidden() {
        return hidden;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getDepth() {
        return depth;
    }

    /**
     * A cached String is returned at once; otherwise the bytes are decoded on this call.
     */
    @Override
    public String getTitle() {
        Object ref = title;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bytes = (ByteString) ref;
        String text = bytes.toStringUtf8();
        // The decoded String replaces the bytes only when they are valid UTF-8, so invalid bytes
        // stay in the field and getTitleBytes still returns them unchanged.
        if (bytes.isValidUtf8()) {
            title = text;
        }
        return text;
    }

    @Override
    public ByteString getTitleBytes() {
        Object ref = title;
        if (ref instanceof String) {
            // Encoding replaces the String with its bytes, so the next getTitle decodes again.
            // writeTo and getSerializedSize call this method, which leaves a serialized message's
            // title in byte form.
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            title = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    @Override
    public java.util.List<ProfileEntry> getSectionsList() {
        return sections;
    }

    /**
     * The return type shows that each ProfileEntry is also a SectionOrBuilder, so one list serves
     * as both views.
     */
    @Override
    public java.util.List<? extends SectionOrBuilder> getSectionsOrBuilderList() {
        return sections;
    }

    @Override
    public int getSectionsCount() {
        return sections.size();
    }

    @Override
    public ProfileEntry getSections(int index) {
        // An index outside 0 to count minus 1 fails in the list's get.
        return sections.get(index);
    }

    @Override
    public SectionOrBuilder getSectionsOrBuilder(int index) {
        return sections.get(index);
    }

    @Override
    public java.util.List<Rule> getRulesList() {
        return rules;
    }

    @Override
    public java.util.List<? extends RuleOrBuilder> getRulesOrBuilderList() {
        return rules;
    }

    @Override
    public int getRulesCount() {
        return rules.size();
    }

    @Override
    public Rule getRules(int index) {
        return rules.get(index);
    }

    @Override
    public RuleOrBuilder getRulesOrBuilder(int index) {
        return rules.get(index);
    }

    @Override
    public java.util.List<Tab> getTabsList() {
        return tabs;
    }

    @Override
    public java.util.List<? extends TabOrBuilder> getTabsOrBuilderList() {
        return tabs;
    }

    @Override
    public int getTabsCount() {
        return tabs.size();
    }

    @Override
    public Tab getTabs(int index) {
        return tabs.get(index);
    }

    @Override
    public TabOrBuilder getTabsOrBuilder(int index) {
        return tabs.get(index);
    }

    @Override
    public java.util.List<Widget> getWidgetsList() {
        return widgets;
    }

    @Override
    public java.util.List<? extends WidgetOrBuilder> getWidgetsOrBuilderList() {
        return widgets;
    }

    @Override
    public int getWidgetsCount() {
        return widgets.size();
    }

    @Override
    public Widget getWidgets(int index) {
        return widgets.get(index);
    }

    @Override
    public WidgetOrBuilder getWidgetsOrBuilder(int index) {
        return widgets.get(index);
    }

    @Override
    public java.util.List<Filter2> getFiltersList() {
        return filters;
    }

    @Override
    public java.util.List<? extends FilterOrBuilder> getFiltersOrBuilderList() {
        return filters;
    }

    @Override
    public int getFiltersCount() {
        return filters.size();
    }

    @Override
    public Filter2 getFilters(int index) {
        return filters.get(index);
    }

    @Override
    public FilterOrBuilder getFiltersOrBuilder(int index) {
        return filters.get(index);
    }

    @Override
    public java.util.List<Event> getEventsList() {
        return events;
    }

    @Override
    public java.util.List<? extends EventOrBuilder> getEventsOrBuilderList() {
        return events;
    }

    @Override
    public int getEventsCount() {
        return events.size();
    }

    @Override
    public Event getEvents(int index) {
        return events.get(index);
    }

    @Override
    public EventOrBuilder getEventsOrBuilder(int index) {
        return events.get(index);
    }

    @Override
    public java.util.List<Menu> getMenusList() {
        return menus;
    }

    @Override
    public java.util.List<? extends MenuOrBuilder> getMenusOrBuilderList() {
        return menus;
    }

    @Override
    public int getMenusCount() {
        return menus.size();
    }

    @Override
    public Menu getMenus(int index) {
        return menus.get(index);
    }

    @Override
    public MenuOrBuilder getMenusOrBuilder(int index) {
        return menus.get(index);
    }

    @Override
    public java.util.List<Group> getGroupsList() {
        return groups;
    }

    @Override
    public java.util.List<? extends GroupOrBuilder> getGroupsOrBuilderList() {
        return groups;
    }

    @Override
    public int getGroupsCount() {
        return groups.size();
    }

    @Override
    public Group getGroups(int index) {
        return groups.get(index);
    }

    @Override
    public GroupOrBuilder getGroupsOrBuilder(int index) {
        return groups.get(index);
    }

    @Override
    public java.util.List<Banner> getBannersList() {
        return banners;
    }

    @Override
    public java.util.List<? extends BannerOrBuilder> getBannersOrBuilderList() {
        return banners;
    }

    @Override
    public int getBannersCount() {
        return banners.size();
    }

    @Override
    public Banner getBanners(int index) {
        return banners.get(index);
    }

    @Override
    public BannerOrBuilder getBannersOrBuilder(int index) {
        return banners.get(index);
    }

    @Override
    public java.util.List<Badge> getBadgesList() {
        return badges;
    }

    @Override
    public java.util.List<? extends BadgeOrBuilder> getBadgesOrBuilderList() {
        return badges;
    }

    @Override
    public int getBadgesCount() {
        return badges.size();
    }

    @Override
    public Badge getBadges(int index) {
        return badges.get(index);
    }

    @Override
    public BadgeOrBuilder getBadgesOrBuilder(int index) {
        return badges.get(index);
    }

    /**
     * Items follow the same pattern as every other list: the stored list is returned as it is.
     */
    @Override
    public java.util.List<Item> getItemsList() {
        return items;
    }

    @Override
    public java.util.List<? extends ItemOrBuilder> getItemsOrBuilderList() {
        return items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public Item getItems(int index) {
        return items.get(index);
    }

    @Override
    public ItemOrBuilder getItemsOrBuilder(int index) {
        return items.get(index);
    }

    /**
     * Presence means non-null, so hasHeader is false for a field never set even though getHeader
     * still returns a usable value.
     */
    @Override
    public boolean hasHeader() {
        return header != null;
    }

    @Override
    public MetricValue getHeader() {
        // Never returns null. On DEFAULT_INSTANCE, getHeader() gives
        // MetricValue.getDefaultInstance() while hasHeader() is false.
        return header == null ? MetricValue.getDefaultInstance() : header;
    }

    @Override
    public StyleOrBuilder getHeaderOrBuilder() {
        // The OrBuilder view is the message itself; the return type shows MetricValue is a
        // StyleOrBuilder.
        return getHeader();
    }

    @Override
    public boolean hasFooter() {
        return footer != null;
    }

    @Override
    public MetricValue getFooter() {
        return footer == null ? MetricValue.getDefaultInstance() : footer;
    }

    @Override
    public StyleOrBuilder getFooterOrBuilder() {
        return getFooter();
    }

    @Override
    public boolean hasIcon() {
        return icon != null;
    }

    @Override
    public MetricValue getIcon() {
        return icon == null ? MetricValue.getDefaultInstance() : icon;
    }

    @Override
    public StyleOrBuilder getIconOrBuilder() {
        return getIcon();
    }

    @Override
    public boolean hasBackground() {
        return background != null;
    }

    @Override
    public MetricValue getBackground() {
        // As with header, an unset background reads as MetricValue's default instance rather than
        // null.
        return background == null ? MetricValue.getDefaultInstance() : background;
    }

    @Override
    public StyleOrBuilder getBackgroundOrBuilder() {
        return getBackground();
    }

    @Override
    public boolean hasBorder() {
        return border != null;
    }

    @Override
    public MetricValue getBorder() {
        return border == null ? MetricValue.getDefaultInstance() : border;
    }

    @Override
    public StyleOrBuilder getBorderOrBuilder() {
        return getBorder();
    }

    /**
     * No field is required, so every message is initialized.
     */
    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields are written in field-number order, each only when it differs from its default. A
        // message whose only non-default field is width 5 writes a single record: tag 56 followed
        // by 5.
        if (enabled != false) {
            output.writeBool(1, enabled);
        }
        if (visible != false) {
            output.writeBool(2, visible);
        }
        if (locked != false) {
            output.writeBool(3, locked);
        }
        if (muted != false) {
            output.writeBool(4, muted);
        }
        if (pinned != false) {
            output.writeBool(5, pinned);
        }
        if (hidden != false) {
            output.writeBool(6, hidden);
        }
        if (width != 0) {
            output.writeInt32(7, width);
        }
        if (height != 0) {
            output.writeInt32(8, height);
        }
        if (depth != 0) {
            output.writeInt32(9, depth);
        }
        // The first getTitleBytes call caches the encoded form, so the second call returns the
        // same ByteString without encoding again.
        if (!getTitleBytes().isEmpty()) {
            output.writeBytes(10, getTitleBytes());
        }
        // Each list element gets its own record with the same field number, in list order; an
        // empty list writes nothing.
        for (ProfileEntry element : sections) {
            output.writeMessage(11, element);
        }
        for (Rule element : rules) {
            output.writeMessage(12, element);
        }
        for (Tab element : tabs) {
            output.writeMessage(13, element);
        }
        for (Widget element : widgets) {
            output.writeMessage(14, element);
        }
        for (Filter2 element : filters) {
            output.writeMessage(15, element);
        }
        for (Event element : events) {
            output.writeMessage(16, element);
        }
        for (Menu element : menus) {
            output.writeMessage(17, element);
        }
        for (Group element : groups) {
            output.writeMessage(18, element);
        }
        for (Banner element : banners) {
            output.writeMessage(19, element);
        }
        for (Badge element : badges) {
            output.writeMessage(20, element);
        }
        for (Item element : items) {
            output.writeMessage(21, element);
        }
        // An unset message field is omitted, but a set one is written even when it equals
        // MetricValue's default. Presence therefore survives a round trip, because the record is
        // read back and the field comes out non-null.
        if (header != null) {
            output.writeMessage(22, header);
        }
        if (footer != null) {
            output.writeMessage(23, footer);
        }
        if (icon != null) {
            output.writeMessage(24, icon);
        }
        if (background != null) {
            output.writeMessage(25, background);
        }
        if (border != null) {
            output.writeMessage(26, border);
        }
        // Unknown fields kept from parsing are written back last, after all known fields.
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize holds -1 until the size is first computed; later calls return the stored
        // value without recomputing.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        // Each term mirrors one write in writeTo, so a field added to or removed from one method
        // must change in the other as well.
        size = 0;
        if (enabled != false) {
            size += CodedOutputStream.computeBoolSize(1, enabled);
        }
        if (visible != false) {
            size += CodedOutputStream.computeBoolSize(2, visible);
        }
        if (locked != false) {
            size += CodedOutputStream.computeBoolSize(3, locked);
        }
        if (muted != false) {
            size += CodedOutputStream.computeBoolSize(4, muted);
        }
        if (pinned != false) {
            size += CodedOutputStream.computeBoolSize(5, pinned);
        }
        if (hidden != false) {
            size += CodedOutputStream.computeBoolSize(6, hidden);
        }
        if (width != 0) {
            size += CodedOutputStream.computeInt32Size(7, width);
        }
        if (height != 0) {
            size += CodedOutputStream.computeInt32Size(8, height);
        }
        if (depth != 0) {
            size += CodedOutputStream.computeInt32Size(9, depth);
        }
        if (!getTitleBytes().isEmpty()) {
            size += CodedOutputStream.computeBytesSize(10, getTitleBytes());
        }
        // Each list element is measured separately, with its own tag and length prefix, matching
        // the separate records that writeTo emits.
        for (ProfileEntry element : sections) {
            size += CodedOutputStream.computeMessageSize(11, element);
        }
        for (Rule element : rules) {
            size += CodedOutputStream.computeMessageSize(12, element);
        }
        for (Tab element : tabs) {
            size += CodedOutputStream.computeMessageSize(13, element);
        }
        for (Widget element : widgets) {
            size += CodedOutputStream.computeMessageSize(14, element);
        }
        for (Filter2 element : filters) {
            size += CodedOutputStream.computeMessageSize(15, element);
        }
        for (Event element : events) {
            size += CodedOutputStream.computeMessageSize(16, element);
        }
        for (Menu element : menus) {
            size += CodedOutputStream.computeMessageSize(17, element);
        }
        for (Group element : groups) {
            size += CodedOutputStream.computeMessageSize(18, element);
        }
        for (Banner element : banners) {
            size += CodedOutputStream.computeMessageSize(19, element);
        }
        for (Badge element : badges) {
            size += CodedOutputStream.computeMessageSize(20, element);
        }
        for (Item element : items) {
            size += CodedOutputStream.computeMessageSize(21, element);
        }
        if (header != null) {
            size += CodedOutputStream.computeMessageSize(22, header);
        }
        if (footer != null) {
            size += CodedOutputStream.computeMessageSize(23, footer);
        }
        if (icon != null) {
            size += CodedOutputStream.computeMessageSize(24, icon);
        }
        if (background != null) {
            size += CodedOutputStream.computeMessageSize(25, background);
        }
        if (border != null) {
            size += CodedOutputStream.computeMessageSize(26, border);
        }
        // The size of the unknown fields is counted, since writeTo emits them after the known
        // fields.
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ResultGroup)) {
            // An object of any other class is left to the superclass comparison.
            return super.equals(obj);
        }
        ResultGroup other = (ResultGroup) obj;
        // Scalars compare directly; because unset and default are the same value, a field never
        // set equals one set to false or 0.
        if (enabled != other.enabled) {
            return false;
        }
        if (visible != other.visible) {
            return false;
        }
        if (locked != other.locked) {
            return false;
        }
        if (muted != other.muted) {
            return false;
        }
        if (pinned != other.pinned) {
            return false;
        }
        if (hidden != other.hidden) {
            return false;
        }
        if (width != other.width) {
            return false;
        }
        if (height != other.height) {
            return false;
        }
        if (depth != other.depth) {
            return false;
        }
        // The title is compared in String form, so a title held as bytes equals the same text held
        // as a String.
        if (!getTitle().equals(other.getTitle())) {
            return false;
        }
        // Lists compare element by element in order; two empty lists are equal whichever empty
        // list object each holds.
        if (!sections.equals(other.sections)) {
            return false;
        }
        if (!rules.equals(other.rules)) {
            return false;
        }
        if (!tabs.equals(other.tabs)) {
            return false;
        }
        if (!widgets.equals(other.widgets)) {
            return false;
        }
        if (!filters.equals(other.filters)) {
            return false;
        }
        if (!events.equals(other.events)) {
            return false;
        }
        if (!menus.equals(other.menus)) {
            return false;
        }
        if (!groups.equals(other.groups)) {
            return false;
        }
        if (!banners.equals(other.banners)) {
            return false;
        }
        if (!badges.equals(other.badges)) {
            return false;
        }
        if (!items.equals(other.items)) {
            return false;
        }
        // Presence must match before contents are compared. A null header differs from one holding
        // MetricValue's default instance, although getHeader returns equal values for both.
        if (hasHeader() != other.hasHeader() || (hasHeader() && !getHeader().equals(other.getHeader()))) {
            return false;
        }
        if (hasFooter() != other.hasFooter() || (hasFooter() && !getFooter().equals(other.getFooter()))) {
            return false;
        }
        if (hasIcon() != other.hasIcon() || (hasIcon() && !getIcon().equals(other.getIcon()))) {
            return false;
        }
        if (hasBackground() != other.hasBackground() || (hasBackground() && !getBackground().equals(other.getBackground()))) {
            return false;
        }
        if (hasBorder() != other.hasBorder() || (hasBorder() && !getBorder().equals(other.getBorder()))) {
            return false;
        }
        // Unknown fields also count, so two messages that differ only in fields of unknown numbers
        // are unequal.
        return getUnknownFields().equals(other.getUnknownFields());
    }

    @Override
    public int hashCode() {
        // memoizedHashCode is 0 until computed, so a hash that works out to 0 is recomputed on
        // every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Each field mixes in its number and then its value; starting from h, a width of 5 gives
        // 53·(37·h + 7) + 5.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + 1;
        hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(enabled);
        hash = (37 * hash) + 2;
        hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(visible);
        hash = (37 * hash) + 3;
        hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(locked);
        hash = (37 * hash) + 4;
        hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(muted);
        hash = (37 * hash) + 5;
        hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(pinned);
        hash = (37 * hash) + 6;
        hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(hidden);
        hash = (37 * hash) + 7;
        hash = (53 * hash) + width;
        hash = (37 * hash) + 8;
        hash = (53 * hash) + height;
        hash = (37 * hash) + 9;
        hash = (53 * hash) + depth;
        hash = (37 * hash) + 10;
        hash = (53 * hash) + getTitle().hashCode();
        // Empty lists and unset message fields add nothing, while scalars and the title always
        // contribute. Equal messages still hash alike, because equals treats these same cases as
        // equal.
        if (!sections.isEmpty()) {
            hash = (37 * hash) + 11;
            hash = (53 * hash) + sections.hashCode();
        }
        if (!rules.isEmpty()) {
            hash = (37 * hash) + 12;
            hash = (53 * hash) + rules.hashCode();
        }
        if (!tabs.isEmpty()) {
            hash = (37 * hash) + 13;
            hash = (53 * hash) + tabs.hashCode();
        }
        if (!widgets.isEmpty()) {
            hash = (37 * hash) + 14;
            hash = (53 * hash) + widgets.hashCode();
        }
        if (!filters.isEmpty()) {
            hash = (37 * hash) + 15;
            hash = (53 * hash) + filters.hashCode();
        }
        if (!events.isEmpty()) {
            hash = (37 * hash) + 16;
            hash = (53 * hash) + events.hashCode();
        }
        if (!menus.isEmpty()) {
            hash = (37 * hash) + 17;
            hash = (53 * hash) + menus.hashCode();
        }
        if (!groups.isEmpty()) {
            hash = (37 * hash) + 18;
            hash = (53 * hash) + groups.hashCode();
        }
        if (!banners.isEmpty()) {
            hash = (37 * hash) + 19;
            hash = (53 * hash) + banners.hashCode();
        }
        if (!badges.isEmpty()) {
            hash = (37 * hash) + 20;
            hash = (53 * hash) + badges.hashCode();
        }
        if (!items.isEmpty()) {
            hash = (37 * hash) + 21;
            hash = (53 * hash) + items.hashCode();
        }
        if (hasHeader()) {
            hash = (37 * hash) + 22;
            hash = (53 * hash) + getHeader().hashCode();
        }
        if (hasFooter()) {
            hash = (37 * hash) + 23;
            hash = (53 * hash) + getFooter().hashCode();
        }
        if (hasIcon()) {
            hash = (37 * hash) + 24;
            hash = (53 * hash) + getIcon().hashCode();
        }
        if (hasBackground()) {
            hash = (37 * hash) + 25;
            hash = (53 * hash) + getBackground().hashCode();
        }
        if (hasBorder()) {
            hash = (37 * hash) + 26;
            hash = (53 * hash) + getBorder().hashCode();
        }
        // Unknown fields are mixed in last, with the factor 29.
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static ResultGroup parseFrom(ByteString data) throws InvalidProtocolBufferException {
        // Every parseFrom overload delegates to PARSER, which builds the message through the
        // stream constructor.
        return PARSER.parseFrom(data);
    }

    public static ResultGroup parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ResultGroup parseFrom(InputStream input) throws IOException {
        // The stream is read as one whole message, with no length prefix before it.
        return PARSER.parseFrom(input);
    }

    @Override
    public SettingsBuilder newBuilderForType() {
        return newBuilder();
    }

    public static SettingsBuilder newBuilder() {
        // Goes through toBuilder on the default instance, which returns an empty SettingsBuilder
        // without any merging.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static SettingsBuilder newBuilder(ResultGroup prototype) {
        // The prototype is merged into a fresh builder and is not itself changed.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public SettingsBuilder toBuilder() {
        // The default instance skips the merge, since it holds only defaults and the merge would
        // add nothing.
        return this == DEFAULT_INSTANCE ? new SettingsBuilder() : new SettingsBuilder().mergeFrom(this);
    }

    /**
     * A builder for a field of an enclosing builder: the enclosing builder hears of every change.
     */
    @Override
    protected SettingsBuilder newBuilderForType(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
        return new SettingsBuilder(parent::markDirty);
    }

    /**
     * Built with the private constructor, so every field holds its default; toBuilder checks for
     * it by identity.
     */
    private static final ResultGroup DEFAULT_INSTANCE = new ResultGroup();

    public static ResultGroup getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Parser<ResultGroup> PARSER = new AbstractParser<ResultGroup>() {
        @Override
        public ResultGroup parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Every parse constructs a new ResultGroup; the partial result needs no further check
            // because isInitialized is always true here.
            return new ResultGroup(input, extensionRegistry);
        }
    };

    public static Parser<ResultGroup> parser() {
        return PARSER;
    }

    @Override
    public Parser<ResultGroup> getParserForType() {
        // Returns the same PARSER object as parser(), so static and reflective parsing share one
        // instance.
        return PARSER;
    }

    @Override
    public ResultGroup getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
