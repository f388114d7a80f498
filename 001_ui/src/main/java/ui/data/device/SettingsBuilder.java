/*
 * Collects the fields of a ResultGroup message and turns them into one through build or
 * buildPartial. It can also mix in other ResultGroup instances through mergeSettings, and
 * wire-format input through mergeFrom. It holds six booleans, three ints, a title kept as either a
 * String or a UTF-8 ByteString, eleven repeated message lists and five singular MetricValue
 * sub-messages. Each repeated field starts as a plain list whose ownership is tracked by one bit
 * of bitField0_, and moves into a lazily created RepeatedFieldBuilderV3 once a nested builder is
 * asked for; singular fields do the same with a SingleFieldBuilderV3. Every accessor first checks
 * which of the two stores a field is using, so the plain reference and the field builder are not
 * written side by side.
 */
package ui.data.device;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Message;

import java.util.ArrayList;

/**
 * Passes itself as the type parameter of the protobuf builder base, so inherited fluent methods
 * return SettingsBuilder. Implements SettingsOrBuilder, so code written against that interface can
 * read the values while they are still being built.
 */
public final  class SettingsBuilder extends com.google.protobuf.GeneratedMessageV3.Builder<SettingsBuilder>
        implements SettingsOrBuilder {
    /**
     * Ownership bits for the plain repeated lists: 0x400 for sections, then one higher bit per
     * list in declaration order, up to 0x100000 for items. A set bit means the list is a private
     * ArrayList this builder may change in place. A clear bit means it may be
     * Collections.emptyList, a list adopted from another message, or a list already handed to a
     * built message, so it must be copied before any write. Example: 0xC00 marks sections and
     * rules as owned; clearing rules gives 0xC00 & ~0x800 = 0x400.
     */
    private int bitField0_;

    /**
     * The static lookup and getDescriptorForType further down return the same
     * DeviceProto.descriptor object. Class-level code and instance-level reflection therefore work
     * from one field layout.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return DeviceProto.descriptor;
    }

    /**
     * Supplies the table that the inherited reflective methods (setField, clearField,
     * addRepeatedField and the rest) use to reach fields by descriptor.
     * ensureFieldAccessorsInitialized binds ResultGroup and this builder class to the table on
     * first use.
     */
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return DeviceProto.fieldAccessorTable.ensureFieldAccessorsInitialized(ResultGroup.class, SettingsBuilder.class);
    }

    /**
     * Package-private, so instances are made by factory code in the same package. The forcing step
     * lets a new builder start with every repeated field already in field-builder mode.
     */
    SettingsBuilder() {
        maybeForceBuilderInitialization();
    }

    /**
     * Used when this builder is nested inside another message builder. The parent given to the
     * base class is notified through onChanged, so edits made here mark the enclosing builder as
     * changed too.
     */
    SettingsBuilder(DeviceMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    //! 确保最顶层采用 字段建造器 构建
    private void maybeForceBuilderInitialization() {
        // Only the eleven repeated fields are switched eagerly. Each call hands the empty plain
        // list to a RepeatedFieldBuilderV3 and nulls the list, so afterwards every repeated
        // accessor takes its builder branch. The five singular MetricValue fields stay lazy even
        // under this flag.
        if (DeviceMessage
                .alwaysUseFieldBuilders) {
            getSectionsFieldBuilder();
            getRulesFieldBuilder();
            getTabsFieldBuilder();
            getWidgetsFieldBuilder();
            getFiltersFieldBuilder();
            getEventsFieldBuilder();
            getMenusFieldBuilder();
            getGroupsFieldBuilder();
            getBannersFieldBuilder();
            getBadgesFieldBuilder();
            getItemsFieldBuilder();
        }
    }
    /**
     * Resets every field to its proto3 default and returns this builder for chaining. The base
     * class clear runs first, so inherited state such as unknown fields is reset before the local
     * fields.
     */
    @Override
    public SettingsBuilder clear() {
        super.clear();
        // Scalar defaults here match the values that mergeSettings treats as absent: false, 0 and
        // the empty string.
        enabled_ = false;
        visible_ = false;
        locked_ = false;
        muted_ = false;
        pinned_ = false;
        hidden_ = false;
        width_ = 0;
        height_ = 0;
        depth_ = 0;
        title_ = "";
        // In plain-list mode the field goes back to the shared empty list with its ownership bit
        // cleared, so the next add copies into a fresh ArrayList. In field-builder mode the
        // builder object is kept and only emptied, so the field stays in builder mode after clear.
        if (sectionsBuilder == null) {
            sections = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~ 0x00000400);
        } else {
            sectionsBuilder.clear();
        }
        if (rulesBuilder == null) {
            rules = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~ 0x00000800);
        } else {
            rulesBuilder.clear();
        }
        if (tabsBuilder == null) {
            tabs = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~ 0x00001000);
        } else {
            tabsBuilder.clear();
        }
        if (widgetsBuilder == null) {
            widgets = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~ 0x00002000);
        } else {
            widgetsBuilder.clear();
        }
        if (filtersBuilder == null) {
            filters = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~ 0x00004000);
        } else {
            filtersBuilder.clear();
        }
        if (eventsBuilder == null) {
            events = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~ 0x00008000);
        } else {
            eventsBuilder.clear();
        }
        if (menusBuilder == null) {
            menus = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~ 0x00010000);
        } else {
            menusBuilder.clear();
        }
        if (groupsBuilder == null) {
            groups = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~ 0x00020000);
        } else {
            groupsBuilder.clear();
        }
        if (bannersBuilder == null) {
            banners = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~ 0x00040000);
        } else {
            bannersBuilder.clear();
        }
        if (badgesBuilder == null) {
            badges = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~ 0x00080000);
        } else {
            badgesBuilder.clear();
        }
        if (itemsBuilder == null) {
            items = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~ 0x00100000);
        } else {
            itemsBuilder.clear();
        }
        // Singular sub-messages drop both the stored value and any field builder. hasHeader and
        // its siblings then report false, and a later getHeaderBuilder starts a new builder from
        // the default MetricValue.
        if (headerBuilder_ == null) {
            header_ = null;
        } else {
            header_ = null;
            headerBuilder_ = null;
        }
        if (footerBuilder_ == null) {
            footer_ = null;
        } else {
            footer_ = null;
            footerBuilder_ = null;
        }
        if (iconBuilder_ == null) {
            icon_ = null;
        } else {
            icon_ = null;
            iconBuilder_ = null;
        }
        if (backgroundBuilder_ == null) {
            background_ = null;
        } else {
            background_ = null;
            backgroundBuilder_ = null;
        }
        if (borderBuilder_ == null) {
            border_ = null;
        } else {
            border_ = null;
            borderBuilder_ = null;
        }
        return this;
    }

    public Descriptors.Descriptor getDescriptorForType() {
        return DeviceProto.descriptor;
    }

    @Override
    public ResultGroup getDefaultInstanceForType() {
        return ResultGroup.getDefaultInstance();
    }

    /**
     * Runs buildPartial, then rejects a result whose own isInitialized check fails, throwing the
     * exception made by newUninitializedMessageException. The check used is the one ResultGroup
     * defines, not the isInitialized of this builder.
     */
    @Override
    public ResultGroup build() {
        ResultGroup result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * Copies every field into a fresh ResultGroup without validation. The builder stays usable
     * afterwards: lists handed to the result are frozen and disowned, so later edits here copy
     * first and the returned message does not change under the caller.
     */
    @Override
    public ResultGroup buildPartial() {
        ResultGroup result = new ResultGroup(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        //1.首先复制 普通字段
        result.enabled = enabled_;
        result.visible = visible_;
        result.locked = locked_;
        result.muted = muted_;
        result.pinned = pinned_;
        result.hidden = hidden_;
        result.width = width_;
        result.height = height_;
        result.depth = depth_;
        // title_ goes across in whichever form it currently holds, String or ByteString, so the
        // message inherits the same dual representation.
        result.title = title_;
        //2.然后 处理构建 内置消息 [ 内置的 repeater 和内置的 oneMessage]
        if (sectionsBuilder == null) {
            if (((bitField0_ & 0x00000400) != 0)) {
                sections = java.util.Collections.unmodifiableList(sections);
                bitField0_ = (bitField0_ & ~ 0x00000400);
            }
            result.sections = sections;
        } else { result.sections = sectionsBuilder.build(); }
        // The remaining ten repeated fields repeat the same freeze-and-disown pattern, each with
        // its own mask: 0x800 for rules, stepping up one bit per field.
        if (rulesBuilder == null) {
            if (((bitField0_ & 0x00000800) != 0)) {
                rules = java.util.Collections.unmodifiableList(rules);
                bitField0_ = (bitField0_ & ~ 0x00000800);
            }
            result.rules = rules;
        } else { result.rules = rulesBuilder.build(); }
        if (tabsBuilder == null) {
            if (((bitField0_ & 0x00001000) != 0)) {
                tabs = java.util.Collections.unmodifiableList(tabs);
                bitField0_ = (bitField0_ & ~ 0x00001000);
            }
            result.tabs = tabs;
        } else { result.tabs = tabsBuilder.build(); }
        if (widgetsBuilder == null) {
            if (((bitField0_ & 0x00002000) != 0)) {
                widgets = java.util.Collections.unmodifiableList(widgets);
                bitField0_ = (bitField0_ & ~ 0x00002000);
            }
            result.widgets = widgets;
        } else { result.widgets = widgetsBuilder.build(); }
        if (filtersBuilder == null) {
            if (((bitField0_ & 0x00004000) != 0)) {
                filters = java.util.Collections.unmodifiableList(filters);
                bitField0_ = (bitField0_ & ~ 0x00004000);
            }
            result.filters = filters;
        } else { result.filters = filtersBuilder.build(); }
        if (eventsBuilder == null) {
            if (((bitField0_ & 0x00008000) != 0)) {
                events = java.util.Collections.unmodifiableList(events);
                bitField0_ = (bitField0_ & ~ 0x00008000);
            }
            result.events = events;
        } else { result.events = eventsBuilder.build(); }
        if (menusBuilder == null) {
            if (((bitField0_ & 0x00010000) != 0)) {
                menus = java.util.Collections.unmodifiableList(menus);
                bitField0_ = (bitField0_ & ~ 0x00010000);
            }
            result.menus = menus;
        } else { result.menus = menusBuilder.build(); }
        if (groupsBuilder == null) {
            if (((bitField0_ & 0x00020000) != 0)) {
                groups = java.util.Collections.unmodifiableList(groups);
                bitField0_ = (bitField0_ & ~ 0x00020000);
            }
            result.groups = groups;
        } else { result.groups = groupsBuilder.build(); }
        if (bannersBuilder == null) {
            if (((bitField0_ & 0x00040000) != 0)) {
                banners = java.util.Collections.unmodifiableList(banners);
                bitField0_ = (bitField0_ & ~ 0x00040000);
            }
            result.banners = banners;
        } else { result.banners = bannersBuilder.build(); }
        if (badgesBuilder == null) {
            if (((bitField0_ & 0x00080000) != 0)) {
                badges = java.util.Collections.unmodifiableList(badges);
                bitField0_ = (bitField0_ & ~ 0x00080000);
            }
            result.badges = badges;
        } else { result.badges = badgesBuilder.build(); }
        // items uses 0x100000, the highest ownership bit the shown code touches.
        if (itemsBuilder == null) {
            if (((bitField0_ & 0x00100000) != 0)) {
                items = java.util.Collections.unmodifiableList(items);
                bitField0_ = (bitField0_ & ~ 0x00100000);
            }
            result.items = items;
        } else { result.items = itemsBuilder.build(); }
        // A null singular field passes through as null, so an unset header stays unset in the
        // result. A field builder, when present, is built instead, which yields a message even if
        // nothing in it was edited.
        if (headerBuilder_ == null) {
            result.header = header_;
        } else { result.header = headerBuilder_.build(); }
        if (footerBuilder_ == null) {
            result.footer = footer_;
        } else { result.footer = footerBuilder_.build(); }
        if (iconBuilder_ == null) {
            result.icon = icon_;
        } else { result.icon = iconBuilder_.build(); }
        if (backgroundBuilder_ == null) {
            result.background = background_;
        } else { result.background = backgroundBuilder_.build(); }
        if (borderBuilder_ == null) {
            result.border = border_;
        } else { result.border = borderBuilder_.build(); }

        result.bitField0_ = to_bitField0_;
        // Called once per buildPartial, after all fields are moved. The base class uses it to mark
        // this builder clean, so the next edit notifies a parent builder again.
        onBuilt();
        return result;
    }

    /**
     * Narrows the inherited copy to this type. How much state the copy shares with the original is
     * decided by the base class.
     */
    @Override
    public SettingsBuilder clone() {
        return (SettingsBuilder) super.clone();
    }

    /**
     * This override and the four after it only narrow the return type to SettingsBuilder. The work
     * happens in the base class, which uses the accessor table from internalGetFieldAccessorTable
     * to drive the generated setters and adders of this builder.
     */
    @Override
    public SettingsBuilder setField(Descriptors.FieldDescriptor field, Object value) {
        return (SettingsBuilder) super.setField(field, value);
    }

    @Override
    public SettingsBuilder clearField( Descriptors.FieldDescriptor field) {
        return (SettingsBuilder) super.clearField(field);
    }

    @Override
    public SettingsBuilder clearOneof(Descriptors.OneofDescriptor oneof) {
        return (SettingsBuilder) super.clearOneof(oneof);
    }

    @Override
    public SettingsBuilder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
        return (SettingsBuilder) super.setRepeatedField(field, index, value);
    }

    @Override
    public SettingsBuilder addRepeatedField(Descriptors.FieldDescriptor field,Object value) {
        return (SettingsBuilder) super.addRepeatedField(field, value);
    }

    /**
     * A ResultGroup takes the field-by-field path in mergeSettings; any other Message goes to the
     * descriptor-driven merge of the base class.
     */
    @Override
    public SettingsBuilder mergeFrom( Message other) {
        if (other instanceof ResultGroup) {
            return mergeSettings((ResultGroup)other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Merges other into this builder under proto3 rules. Scalars and the title are copied only
     * when non-default, repeated lists are appended, singular sub-messages are merged recursively
     * and unknown fields are added. Returns this for chaining.
     */
    public SettingsBuilder mergeSettings( ResultGroup other) {
        // Reference equality with the default instance is a cheap exit, because merging an
        // all-default message would change nothing. An equal but distinct empty message still runs
        // the full pass and ends in onChanged.
        if (other == ResultGroup.getDefaultInstance()) return this;

        // A default value in other never overwrites a value here, so a merge cannot reset a flag
        // to false or a size to 0. Example: with width 5 here, other width 0 leaves 5, while other
        // width 7 gives 7. Each copy goes through the setter and so fires onChanged.
        if (other.getEnabled() != false) {
            setEnabled(other.getEnabled());
        }
        if (other.getVisible() != false) {
            setVisible(other.getVisible());
        }
        if (other.getLocked() != false) {
            setLocked(other.getLocked());
        }
        if (other.getMuted() != false) {
            setMuted(other.getMuted());
        }
        if (other.getPinned() != false) {
            setPinned(other.getPinned());
        }
        if (other.getHidden() != false) {
            setHidden(other.getHidden());
        }
        if (other.getWidth() != 0) {
            setWidth(other.getWidth());
        }
        if (other.getHeight() != 0) {
            setHeight(other.getHeight());
        }
        if (other.getDepth() != 0) {
            setDepth(other.getDepth());
        }
        // The emptiness test uses the String view of other, but the raw field other.title is what
        // gets copied. Its form, String or ByteString, is therefore kept as it was.
        if (!other.getTitle().isEmpty()) {
            title_ = other.title;
            onChanged();
        }
        // sections in plain-list mode, ownership bit 0x400.
        if (sectionsBuilder == null) {
            // An empty list in other changes nothing and fires no onChanged for this field.
            if (!other.sections.isEmpty()) {
                // When this side is empty, the list of other is adopted by reference and the
                // ownership bit cleared, which avoids a copy. Because the bit is clear, the next
                // local write copies first and so never changes the list of other.
                if (sections.isEmpty()) {
                    sections = other.sections;
                    bitField0_ = (bitField0_ & ~0x00000400);
                } else {
                    // Otherwise the local list is made owned, copying it if needed, and other's
                    // elements are appended. Example: [A] here and [B, C] in other gives [A, B, C]
                    // in that order.
                    ensureSectionsIsMutable();
                    sections.addAll(other.sections);
                }
                onChanged();
            }
        } else {
            // sections in field-builder mode.
            if (!other.sections.isEmpty()) {
                // An empty builder is disposed and replaced by the list of other, as in the plain
                // branch. A new builder is made at once only under alwaysUseFieldBuilders;
                // otherwise the field drops back to plain-list mode with sectionsBuilder null.
                if (sectionsBuilder.isEmpty()) {
                    sectionsBuilder.dispose();
                    sectionsBuilder = null;
                    sections = other.sections;
                    bitField0_ = (bitField0_ & ~0x00000400);
                    sectionsBuilder = DeviceMessage.alwaysUseFieldBuilders ? getSectionsFieldBuilder() : null;
                } else {
                    // A non-empty builder appends the messages of other through addAllMessages,
                    // which notifies the parent on its own.
                    sectionsBuilder.addAllMessages(other.sections);
                }
            }
        }
        // Same two-mode merge for rules with mask 0x800. The blocks that follow repeat it for tabs
        // 0x1000, widgets 0x2000, filters 0x4000, events 0x8000, menus 0x10000, groups 0x20000,
        // banners 0x40000, badges 0x80000 and items 0x100000.
        if (rulesBuilder == null) {
            if (!other.rules.isEmpty()) {
                if (rules.isEmpty()) {
                    rules = other.rules;
                    bitField0_ = (bitField0_ & ~0x00000800);
                } else {
                    ensureRulesIsMutable();
                    rules.addAll(other.rules);
                }
                onChanged();
            }
        } else {
            if (!other.rules.isEmpty()) {
                if (rulesBuilder.isEmpty()) {
                    rulesBuilder.dispose();
                    rulesBuilder = null;
                    rules = other.rules;
                    bitField0_ = (bitField0_ & ~0x00000800);
                    rulesBuilder =
                            DeviceMessage.alwaysUseFieldBuilders ? getRulesFieldBuilder() : null;
                } else {
                    rulesBuilder.addAllMessages(other.rules);
                }
            }
        }
        if (tabsBuilder == null) {
            if (!other.tabs.isEmpty()) {
                if (tabs.isEmpty()) {
                    tabs = other.tabs;
                    bitField0_ = (bitField0_ & ~0x00001000);
                } else {
                    ensureTabsIsMutable();
                    tabs.addAll(other.tabs);
                }
                onChanged();
            }
        } else {
            if (!other.tabs.isEmpty()) {
                if (tabsBuilder.isEmpty()) {
                    tabsBuilder.dispose();
                    tabsBuilder = null;
                    tabs = other.tabs;
                    bitField0_ = (bitField0_ & ~0x00001000);
                    tabsBuilder =
                            DeviceMessage.alwaysUseFieldBuilders ? getTabsFieldBuilder() : null;
                } else {
                    tabsBuilder.addAllMessages(other.tabs);
                }
            }
        }
        if (widgetsBuilder == null) {
            if (!other.widgets.isEmpty()) {
                if (widgets.isEmpty()) {
                    widgets = other.widgets;
                    bitField0_ = (bitField0_ & ~0x00002000);
                } else {
                    ensureWidgetsIsMutable();
                    widgets.addAll(other.widgets);
                }
                onChanged();
            }
        } else {
            if (!other.widgets.isEmpty()) {
                if (widgetsBuilder.isEmpty()) {
                    widgetsBuilder.dispose();
                    widgetsBuilder = null;
                    widgets = other.widgets;
                    bitField0_ = (bitField0_ & ~0x00002000);
                    widgetsBuilder =
                            DeviceMessage.alwaysUseFieldBuilders ? getWidgetsFieldBuilder() : null;
                } else {
                    widgetsBuilder.addAllMessages(other.widgets);
                }
            }
        }
        if (filtersBuilder == null) {
            if (!other.filters.isEmpty()) {
                if (filters.isEmpty()) {
                    filters = other.filters;
                    bitField0_ = (bitField0_ & ~0x00004000);
                } else {
                    ensureFiltersIsMutable();
                    filters.addAll(other.filters);
                }
                onChanged();
            }
        } else {
            if (!other.filters.isEmpty()) {
                if (filtersBuilder.isEmpty()) {
                    filtersBuilder.dispose();
                    filtersBuilder = null;
                    filters = other.filters;
                    bitField0_ = (bitField0_ & ~0x00004000);
                    filtersBuilder =
                            DeviceMessage.alwaysUseFieldBuilders ? getFiltersFieldBuilder() : null;
                } else {
                    filtersBuilder.addAllMessages(other.filters);
                }
            }
        }
        if (eventsBuilder == null) {
            if (!other.events.isEmpty()) {
                if (events.isEmpty()) {
                    events = other.events;
                    bitField0_ = (bitField0_ & ~0x00008000);
                } else {
                    ensureEventsIsMutable();
                    events.addAll(other.events);
                }
                onChanged();
            }
        } else {
            if (!other.events.isEmpty()) {
                if (eventsBuilder.isEmpty()) {
                    eventsBuilder.dispose();
                    eventsBuilder = null;
                    events = other.events;
                    bitField0_ = (bitField0_ & ~0x00008000);
                    eventsBuilder =
                            DeviceMessage.alwaysUseFieldBuilders ? getEventsFieldBuilder() : null;
                } else {
                    eventsBuilder.addAllMessages(other.events);
                }
            }
        }
        if (menusBuilder == null) {
            if (!other.menus.isEmpty()) {
                if (menus.isEmpty()) {
                    menus = other.menus;
                    bitField0_ = (bitField0_ & ~0x00010000);
                } else {
                    ensureMenusIsMutable();
                    menus.addAll(other.menus);
                }
                onChanged();
            }
        } else {
            if (!other.menus.isEmpty()) {
                if (menusBuilder.isEmpty()) {
                    menusBuilder.dispose();
                    menusBuilder = null;
                    menus = other.menus;
                    bitField0_ = (bitField0_ & ~0x00010000);
                    menusBuilder =
                            DeviceMessage.alwaysUseFieldBuilders ? getMenusFieldBuilder() : null;
                } else {
                    menusBuilder.addAllMessages(other.menus);
                }
            }
        }
        if (groupsBuilder == null) {
            if (!other.groups.isEmpty()) {
                if (groups.isEmpty()) {
                    groups = other.groups;
                    bitField0_ = (bitField0_ & ~0x00020000);
                } else {
                    ensureGroupsIsMutable();
                    groups.addAll(other.groups);
                }
                onChanged();
            }
        } else {
            if (!other.groups.isEmpty()) {
                if (groupsBuilder.isEmpty()) {
                    groupsBuilder.dispose();
                    groupsBuilder = null;
                    groups = other.groups;
                    bitField0_ = (bitField0_ & ~0x00020000);
                    groupsBuilder =
                            DeviceMessage.alwaysUseFieldBuilders ? getGroupsFieldBuilder() : null;
                } else {
                    groupsBuilder.addAllMessages(other.groups);
                }
            }
        }
        if (bannersBuilder == null) {
            if (!other.banners.isEmpty()) {
                if (banners.isEmpty()) {
                    banners = other.banners;
                    bitField0_ = (bitField0_ & ~0x00040000);
                } else {
                    ensureBannersIsMutable();
                    banners.addAll(other.banners);
                }
                onChanged();
            }
        } else {
            if (!other.banners.isEmpty()) {
                if (bannersBuilder.isEmpty()) {
                    bannersBuilder.dispose();
                    bannersBuilder = null;
                    banners = other.banners;
                    bitField0_ = (bitField0_ & ~0x00040000);
                    bannersBuilder =
                            DeviceMessage.alwaysUseFieldBuilders ? getBannersFieldBuilder() : null;
                } else {
                    bannersBuilder.addAllMessages(other.banners);
                }
            }
        }
        if (badgesBuilder == null) {
            if (!other.badges.isEmpty()) {
                if (badges.isEmpty()) {
                    badges = other.badges;
                    bitField0_ = (bitField0_ & ~0x00080000);
                } else {
                    ensureBadgesIsMutable();
                    badges.addAll(other.badges);
                }
                onChanged();
            }
        } else {
            if (!other.badges.isEmpty()) {
                if (badgesBuilder.isEmpty()) {
                    badgesBuilder.dispose();
                    badgesBuilder = null;
                    badges = other.badges;
                    bitField0_ = (bitField0_ & ~0x00080000);
                    badgesBuilder =
                            DeviceMessage.alwaysUseFieldBuilders ? getBadgesFieldBuilder() : null;
                } else {
                    badgesBuilder.addAllMessages(other.badges);
                }
            }
        }
        // Last repeated block, items with mask 0x100000. An adopted list again leaves the bit
        // clear, so an addItems after the merge copies before writing.
        if (itemsBuilder == null) {
            if (!other.items.isEmpty()) {
                if (items.isEmpty()) {
                    items = other.items;
                    bitField0_ = (bitField0_ & ~0x00100000);
                } else {
                    ensureItemsIsMutable();
                    items.addAll(other.items);
                }
                onChanged();
            }
        } else {
            if (!other.items.isEmpty()) {
                if (itemsBuilder.isEmpty()) {
                    itemsBuilder.dispose();
                    itemsBuilder = null;
                    items = other.items;
                    bitField0_ = (bitField0_ & ~0x00100000);
                    itemsBuilder =
                            DeviceMessage.alwaysUseFieldBuilders ? getItemsFieldBuilder() : null;
                } else {
                    itemsBuilder.addAllMessages(other.items);
                }
            }
        }
        // Singular MetricValue fields are merged only when other has them set. mergeHeader and its
        // siblings combine with a value already here instead of replacing it.
        if (other.hasHeader()) {
            mergeHeader(other.getHeader());
        }
        if (other.hasFooter()) {
            mergeFooter(other.getFooter());
        }
        if (other.hasIcon()) {
            mergeIcon(other.getIcon());
        }
        if (other.hasBackground()) {
            mergeBackground(other.getBackground());
        }
        if (other.hasBorder()) {
            mergeBorder(other.getBorder());
        }
        // Fields that other carried but this schema does not define are added to the unknown set
        // of this builder, so they are kept rather than dropped by the merge.
        this.mergeUnknownFields(other.unknownFields);
        // One onChanged at the end covers the branches above that swap lists or builders without
        // notifying, such as adopting the list of other into a field whose builder was empty.
        onChanged();
        return this;
    }

    /**
     * Returns true unconditionally: the builder adds no required-field checks of its own. A
     * failure can only come from the check on ResultGroup that build performs.
     */
    public final boolean isInitialized() {
        return true;
    }

    /**
     * Parses a ResultGroup from the stream and merges it in. Whatever was decoded is merged even
     * when parsing fails, so a truncated input leaves its leading fields in this builder while the
     * error still reaches the caller.
     */
    @Override
    public SettingsBuilder mergeFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) {

        try {
            ResultGroup parsedMessage = null;
            try {
                // parsePartialFrom skips the initialization check and leaves that to build.
                parsedMessage = (ResultGroup) ResultGroup.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // On a parse error the partly decoded message is kept for the finally block. The
                // error thrown onward is the underlying IOException when the parse error wraps
                // one, as unwrapIOException provides.
                parsedMessage = (ResultGroup) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                // Runs on success and on failure. The reference is null only when no message
                // object was produced at all, in which case nothing is merged.
                if (parsedMessage != null) {
                    mergeSettings(parsedMessage);
                }
            }
            return this;
        } catch (Throwable thrown) {
            // IOException is checked, but this override declares none. rethrow passes any caught
            // Throwable on unchanged without a throws clause.
            throw rethrow(thrown);
        }
    }

    /**
     * Booleans are stored as plain primitives. false is both the default and what clear restores,
     * so a false value cannot be told apart from an unset one, and mergeSettings never copies it.
     */
    private boolean enabled_;

    @Override
    public boolean getEnabled() {
        return enabled_;
    }

    /**
     * Each setter stores the value as given and calls onChanged, which informs a parent builder,
     * if any, that this builder changed.
     */
    public SettingsBuilder setEnabled(boolean value) {

        enabled_ = value;
        onChanged();
        return this;
    }

    /**
     * Resets to the proto3 default and notifies, just like the setter does.
     */
    public SettingsBuilder clearEnabled() {

        enabled_ = false;
        onChanged();
        return this;
    }

    private boolean visible_ ;

    @Override
    public boolean getVisible() {
        return visible_;
    }

    public SettingsBuilder setVisible(boolean value) {

        visible_ = value;
        onChanged();
        return this;
    }

    public SettingsBuilder clearVisible() {

        visible_ = false;
        onChanged();
        return this;
    }

    private boolean locked_ ;

    @Override
    public boolean getLocked() {
        return locked_;
    }

    public SettingsBuilder setLocked(boolean value) {

        locked_ = value;
        onChanged();
        return this;
    }

    public SettingsBuilder clearLocked() {

        locked_ = false;
        onChanged();
        return this;
    }

    private boolean muted_ ;

    @Override
    public boolean getMuted() {
        return muted_;
    }

    public SettingsBuilder setMuted(boolean value) {

        muted_ = value;
        onChanged();
        return this;
    }

    public SettingsBuilder clearMuted() {

        muted_ = false;
        onChanged();
        return this;
    }

    private boolean pinned_ ;

    @Override
    public boolean getPinned() {
        return pinned_;
    }

    public SettingsBuilder setPinned(boolean value) {

        pinned_ = value;
        onChanged();
        return this;
    }

    public SettingsBuilder clearPinned() {

        pinned_ = false;
        onChanged();
        return this;
    }

    private boolean hidden_ ;

    @Override
    public boolean getHidden() {
        return hidden_;
    }

    public SettingsBuilder setHidden(boolean value) {

        hidden_ = value;
        onChanged();
        return this;
    }

    public SettingsBuilder clearHidden() {

        hidden_ = false;
        onChanged();
        return this;
    }

    /**
     * The three int fields use 0 as default. mergeSettings skips a 0 from the other message, so a
     * merge cannot reset a size to 0; only setWidth(0) or clearWidth can.
     */
    private int width_ ;
    @Override
    public int getWidth() {
        return width_;
    }

    /**
     * No range check: any int, including a negative one, is stored as given.
     */
    public SettingsBuilder setWidth(int value) {

        width_ = value;
        onChanged();
        return this;
    }

    public SettingsBuilder clearWidth() {

        width_ = 0;
        onChanged();
        return this;
    }

    private int height_ ;
    @Override
    public int getHeight() {
        return height_;
    }

    public SettingsBuilder setHeight(int value) {

        height_ = value;
        onChanged();
        return this;
    }

    public SettingsBuilder clearHeight() {

        height_ = 0;
        onChanged();
        return this;
    }


    private int depth_ ;
    @Override
    public int getDepth() {
        return depth_;
    }

    public SettingsBuilder setDepth(int value) {

        depth_ = value;
        onChanged();
        return this;
    }

    public SettingsBuilder clearDepth() {

        depth_ = 0;
        onChanged();
        return this;
    }


    /**
     * Holds the title either as a String or as a UTF-8 ByteString. Each getter converts to the
     * form it returns and writes that form back, so the stored form depends on which getter ran
     * last.
     */
    private Object title_ = "";
    /**
     * Decodes a ByteString with toStringUtf8 and stores the String, so later calls skip decoding.
     * Example: a title merged in as bytes from a parsed message is decoded once, on the first
     * getTitle.
     */
    @Override
    public String getTitle() {
        java.lang.Object ref = title_;
        if (!(ref instanceof java.lang.String)) {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            java.lang.String s = bs.toStringUtf8();
            title_ = s;
            return s;
        } else {
            return (java.lang.String) ref;
        }
    }


    /**
     * The reverse of getTitle: a String is encoded with copyFromUtf8 and the bytes are cached, so
     * repeated byte reads do not re-encode.
     */
    @Override
    public ByteString getTitleBytes() {

        java.lang.Object ref = title_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8((java.lang.String) ref);
            title_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }


    /**
     * Null is refused with NullPointerException before anything changes. The empty string is
     * accepted, and mergeSettings treats it as no title.
     */
    public SettingsBuilder setTitle(String value) {
        if (value == null) { throw new NullPointerException();  }

        title_ = value; onChanged(); return this;
    }


    /**
     * Resets to the value the default ResultGroup reports, not a literal, so it follows whatever
     * that default holds.
     */
    public SettingsBuilder clearTitle() {

        title_ = ResultGroup.getDefaultInstance().getTitle();
        onChanged();
        return this;
    }


    /**
     * Null is refused first; then the bytes must pass the UTF-8 check before they are stored.
     * Invalid bytes throw there and leave the old title in place.
     */
    public SettingsBuilder setTitleBytes(ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        ResultGroup.checkByteStringIsUtf8(value);

        title_ = value;
        onChanged();
        return this;
    }

    /**
     * Plain-list store for sections. It starts as the shared immutable empty list with bit 0x400
     * clear, and is null while sectionsBuilder exists.
     */
    private java.util.List<ui.data.device.ProfileEntry> sections = java.util.Collections.emptyList();
    /**
     * Copy-on-write guard that runs before every in-place change: an unowned list is copied into a
     * new ArrayList and bit 0x400 set. Example: after buildPartial froze the list, addSections
     * first copies the old elements, so the built message keeps its own contents.
     */
    private void ensureSectionsIsMutable() {
        if (!((bitField0_ & 0x00000400) != 0)) {
            sections = new ArrayList<>(sections);
            bitField0_ |= 0x00000400;
        }
    }

    /**
     * Field-builder store for sections. It stays null until getSectionsFieldBuilder runs, which
     * happens on any nested-builder request or under alwaysUseFieldBuilders.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
            ui.data.device.ProfileEntry, SectionBuilder, SectionOrBuilder> sectionsBuilder;

    /**
     * In plain mode returns a read-only view of the list object held now. The view shows later
     * edits only until copy-on-write replaces that object.
     */
    @Override
    public java.util.List<ProfileEntry> getSectionsList() {
        if (sectionsBuilder == null) {
            return java.util.Collections.unmodifiableList(sections);
        } else {
            return sectionsBuilder.getMessageList();
        }
    }

    /**
     * Count and indexed reads go to whichever store is active. An index out of range throws from
     * the list or the builder, not from this class.
     */
    @Override
    public int getSectionsCount() {
        if (sectionsBuilder == null) {
            return sections.size();
        } else {
            return sectionsBuilder.getCount();
        }
    }

    @Override
    public ProfileEntry getSections(int index) {
        if (sectionsBuilder == null) {
            return sections.get(index);
        } else {
            return sectionsBuilder.getMessage(index);
        }
    }

    /**
     * Null is rejected here only in plain mode; in builder mode the check is left to setMessage.
     * The index must already exist, as List.set requires.
     */
    public SettingsBuilder setSections( int index, ProfileEntry value) {
        if (sectionsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureSectionsIsMutable();
            sections.set(index, value);
            onChanged();
        } else {
            sectionsBuilder.setMessage(index, value);
        }
        return this;
    }

    /**
     * Builds builderForValue immediately and stores the result, so later edits to that builder do
     * not reach this list.
     */
    public SettingsBuilder setSections(
             int index, SectionBuilder builderForValue) {
        if (sectionsBuilder == null) {
            ensureSectionsIsMutable();
            sections.set(index, builderForValue.build());
            onChanged();
        } else {
            sectionsBuilder.setMessage(index, builderForValue.build());
        }
        return this;
    }

    /**
     * Null is rejected before the list is made mutable, so a failed add leaves both ownership and
     * contents unchanged.
     */
    public SettingsBuilder addSections( ProfileEntry value) {
        if (sectionsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureSectionsIsMutable();
            sections.add(value);
            onChanged();
        } else {
            sectionsBuilder.addMessage(value);
        }
        return this;
    }

    /**
     * Inserts before index and shifts later elements. index may equal the current size, which
     * appends, as List.add allows.
     */
    public SettingsBuilder addSections( int index, ProfileEntry value) {
        if (sectionsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureSectionsIsMutable();
            sections.add(index, value);
            onChanged();
        } else {
            sectionsBuilder.addMessage(index, value);
        }
        return this;
    }

    /**
     * The builder variants check no null value; they store whatever builderForValue.build()
     * returns at call time.
     */
    public SettingsBuilder addSections(
             SectionBuilder builderForValue) {
        if (sectionsBuilder == null) {
            ensureSectionsIsMutable();
            sections.add(builderForValue.build());
            onChanged();
        } else {
            sectionsBuilder.addMessage(builderForValue.build());
        }
        return this;
    }

    public SettingsBuilder addSections(
             int index, SectionBuilder builderForValue) {
        if (sectionsBuilder == null) {
            ensureSectionsIsMutable();
            sections.add(index, builderForValue.build());
            onChanged();
        } else {
            sectionsBuilder.addMessage(index, builderForValue.build());
        }
        return this;
    }

    /**
     * Makes the list owned before the bulk add. AbstractMessageLite.Builder.addAll is the protobuf
     * helper that rejects null elements while adding.
     */
    public SettingsBuilder addAllSections(Iterable<? extends ProfileEntry> values) {
        if (sectionsBuilder == null) {
            ensureSectionsIsMutable();
            com.google.protobuf.AbstractMessageLite.Builder.addAll(
                    values, sections);
            onChanged();
        } else {
            sectionsBuilder.addAllMessages(values);
        }
        return this;
    }

    /**
     * Plain mode resets to the shared empty list and drops ownership. Builder mode keeps the
     * builder and empties it, so the field stays in builder mode.
     */
    public SettingsBuilder clearSections() {
        if (sectionsBuilder == null) {
            sections = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000400);
            onChanged();
        } else {
            sectionsBuilder.clear();
        }
        return this;
    }

    /**
     * Makes the list owned before removing, so a list shared with a built message or another
     * message is copied, not changed.
     */
    public SettingsBuilder removeSections(int index) {
        if (sectionsBuilder == null) {
            ensureSectionsIsMutable();
            sections.remove(index);
            onChanged();
        } else {
            sectionsBuilder.remove(index);
        }
        return this;
    }

    /**
     * Forces the switch to field-builder mode, then returns the nested builder at index. Edits
     * made through it show up at the next build of this builder.
     */
    public SectionBuilder getSectionsBuilder(
            int index) {
        return getSectionsFieldBuilder().getBuilder(index);
    }

    /**
     * Returns the stored message, or in builder mode the current state at that position, without
     * forcing the mode switch.
     */
    @Override
    public SectionOrBuilder getSectionsOrBuilder(
            int index) {
        if (sectionsBuilder == null) {
            return sections.get(index);
        } else {
            return sectionsBuilder.getMessageOrBuilder(index);
        }
    }

    @Override
    public java.util.List<? extends SectionOrBuilder>
    getSectionsOrBuilderList() {
        if (sectionsBuilder != null) {
            return sectionsBuilder.getMessageOrBuilderList();
        } else {
            return java.util.Collections.unmodifiableList(sections);
        }
    }

    /**
     * Appends a new element seeded from the default ProfileEntry and returns its builder. This is
     * one of the calls that switches sections into builder mode.
     */
    public SectionBuilder addSectionsBuilder() {
        return getSectionsFieldBuilder().addBuilder(
                ui.data.device.ProfileEntry.getDefaultInstance());
    }

    public SectionBuilder addSectionsBuilder(
            int index) {
        return getSectionsFieldBuilder().addBuilder(
                index, ui.data.device.ProfileEntry.getDefaultInstance());
    }

    /**
     * Returns builders for all elements, switching into builder mode first.
     */
    public java.util.List<SectionBuilder>
    getSectionsBuilderList() {
        return getSectionsFieldBuilder().getBuilderList();
    }

    /**
     * Creates the RepeatedFieldBuilderV3 on first use from the current list. It passes whether
     * this builder owns that list (bit 0x400), the parent for nested change notices, and the
     * current clean state.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
            ui.data.device.ProfileEntry, SectionBuilder, SectionOrBuilder>
    getSectionsFieldBuilder() {
        if (sectionsBuilder == null) {
            sectionsBuilder = new com.google.protobuf.RepeatedFieldBuilderV3<>(
                    sections,
                    ((bitField0_ & 0x00000400) != 0),
                    getParentForChildren(),
                    isClean());
            // After the hand-over sectionsBuilder is non-null, so every sections accessor takes
            // its builder branch and the plain list is not consulted.
            sections = null;
        }
        return sectionsBuilder;
    }


    /**
     * rules follow the same two-store scheme as sections, with ownership bit 0x800 and an empty
     * shared list as the starting value.
     */
    private java.util.List<Rule> rules = java.util.Collections.emptyList();
    /**
     * Copies into an owned ArrayList only when bit 0x800 is clear; once set, repeated calls are
     * free.
     */
    private void ensureRulesIsMutable() {
        if (!((bitField0_ & 0x00000800) != 0)) {
            rules = new ArrayList<Rule>(rules);
            bitField0_ |= 0x00000800;
        }
    }

    private com.google.protobuf.RepeatedFieldBuilderV3<
            Rule, RuleBuilder, RuleOrBuilder> rulesBuilder;

    @Override
    public java.util.List<Rule> getRulesList() {
        if (rulesBuilder == null) {
            return java.util.Collections.unmodifiableList(rules);
        } else {
            return rulesBuilder.getMessageList();
        }
    }
    @Override
    public int getRulesCount() {
        if (rulesBuilder == null) {
            return rules.size();
        } else {
            return rulesBuilder.getCount();
        }
    }
    @Override
    public Rule getRules(int index) {
        if (rulesBuilder == null) {
            return rules.get(index);
        } else {
            return rulesBuilder.getMessage(index);
        }
    }
    /**
     * Replaces the element at an existing position. As with sections, null is checked here only in
     * plain mode.
     */
    public SettingsBuilder setRules( int index, Rule value) {
        if (rulesBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureRulesIsMutable();
            rules.set(index, value);
            onChanged();
        } else {
            rulesBuilder.setMessage(index, value);
        }
        return this;
    }
    public SettingsBuilder setRules(
             int index, RuleBuilder builderForValue) {
        if (rulesBuilder == null) {
            ensureRulesIsMutable();
            rules.set(index, builderForValue.build());
            onChanged();
        } else {
            rulesBuilder.setMessage(index, builderForValue.build());
        }
        return this;
    }
    public SettingsBuilder addRules( Rule value) {
        if (rulesBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureRulesIsMutable();
            rules.add(value);
            onChanged();
        } else {
            rulesBuilder.addMessage(value);
        }
        return this;
    }
    public SettingsBuilder addRules( int index, Rule value) {
        if (rulesBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureRulesIsMutable();
            rules.add(index, value);
            onChanged();
        } else {
            rulesBuilder.addMessage(index, value);
        }
        return this;
    }
    public SettingsBuilder addRules(
             RuleBuilder builderForValue) {
        if (rulesBuilder == null) {
            ensureRulesIsMutable();
            rules.add(builderForValue.build());
            onChanged();
        } else {
            rulesBuilder.addMessage(builderForValue.build());
        }
        return this;
    }
    public SettingsBuilder addRules(
             int index, RuleBuilder builderForValue) {
        if (rulesBuilder == null) {
            ensureRulesIsMutable();
            rules.add(index, builderForValue.build());
            onChanged();
        } else {
            rulesBuilder.addMessage(index, builderForValue.build());
        }
        return this;
    }
    /**
     * Bulk append of rules; in builder mode the values go to addAllMessages instead of the plain
     * list.
     */
    public SettingsBuilder addAllRules(java.lang.Iterable<? extends Rule> values) {
        if (rulesBuilder == null) {
            ensureRulesIsMutable();
            com.google.protobuf.AbstractMessageLite.Builder.addAll(values, rules);
            onChanged();
        } else {
            rulesBuilder.addAllMessages(values);
        }
        return this;
    }
    /**
     * Clearing in builder mode keeps rulesBuilder, so later rule calls still use the builder path.
     */
    public SettingsBuilder clearRules() {
        if (rulesBuilder == null) {
            rules = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00000800);
            onChanged();
        } else {
            rulesBuilder.clear();
        }
        return this;
    }
    public SettingsBuilder removeRules(int index) {
        if (rulesBuilder == null) {
            ensureRulesIsMutable();
            rules.remove(index);
            onChanged();
        } else {
            rulesBuilder.remove(index);
        }
        return this;
    }
    public RuleBuilder getRulesBuilder(
            int index) {
        return getRulesFieldBuilder().getBuilder(index);
    }
    @Override
    public RuleOrBuilder getRulesOrBuilder(
            int index) {
        if (rulesBuilder == null) {
            return rules.get(index);  } else {
            return rulesBuilder.getMessageOrBuilder(index);
        }
    }
    @Override
    public java.util.List<? extends RuleOrBuilder>
    getRulesOrBuilderList() {
        if (rulesBuilder != null) {
            return rulesBuilder.getMessageOrBuilderList();
        } else {
            return java.util.Collections.unmodifiableList(rules);
        }
    }
    public RuleBuilder addRulesBuilder() {
        return getRulesFieldBuilder().addBuilder(
                Rule.getDefaultInstance());
    }
    public RuleBuilder addRulesBuilder(
            int index) {
        return getRulesFieldBuilder().addBuilder(
                index, Rule.getDefaultInstance());
    }
    public java.util.List<RuleBuilder>
    getRulesBuilderList() {
        return getRulesFieldBuilder().getBuilderList();
    }
    /**
     * First call moves rules into builder mode, passing the 0x800 ownership state so the builder
     * knows whether it may reuse the list.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
            Rule, RuleBuilder, RuleOrBuilder>
    getRulesFieldBuilder() {
        if (rulesBuilder == null) {
            rulesBuilder = new com.google.protobuf.RepeatedFieldBuilderV3<>(
                    rules, ((bitField0_ & 0x00000800) != 0), getParentForChildren(), isClean());
            // rules is null from here on, until mergeSettings disposes an empty builder and adopts
            // a list.
            rules = null;
        }
        return rulesBuilder;
    }

    /**
     * tabs store, ownership bit 0x1000; same rules as the other repeated fields.
     */
    private java.util.List<Tab> tabs = java.util.Collections.emptyList();
    /**
     * Copy-on-write for tabs. A list frozen by buildPartial or adopted in a merge is copied here
     * before the first change.
     */
    private void ensureTabsIsMutable() {
        if (!((bitField0_ & 0x00001000) != 0)) {
            tabs = new ArrayList<Tab>(tabs);
            bitField0_ |= 0x00001000;
        }
    }

    private com.google.protobuf.RepeatedFieldBuilderV3<
            Tab, TabBuilder, TabOrBuilder> tabsBuilder;

    @Override
    public java.util.List<Tab> getTabsList() {
        if (tabsBuilder == null) {
            return java.util.Collections.unmodifiableList(tabs);
        } else {
            return tabsBuilder.getMessageList();
        }
    }
    @Override
    public int getTabsCount() {
        if (tabsBuilder == null) {
            return tabs.size();
        } else {
            return tabsBuilder.getCount();
        }
    }
    @Override
    public Tab getTabs(int index) {
        if (tabsBuilder == null) {
            return tabs.get(index);
        } else {
            return tabsBuilder.getMessage(index);
        }
    }
    /**
     * Position must exist; in plain mode a null Tab throws before the list is touched.
     */
    public SettingsBuilder setTabs(
             int index, Tab value) {
        if (tabsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureTabsIsMutable();
            tabs.set(index, value);
            onChanged();
        } else {
            tabsBuilder.setMessage(index, value);
        }
        return this;
    }
    public SettingsBuilder setTabs(
             int index, TabBuilder builderForValue) {
        if (tabsBuilder == null) {
            ensureTabsIsMutable();
            tabs.set(index, builderForValue.build());
            onChanged();
        } else {
            tabsBuilder.setMessage(index, builderForValue.build());
        }
        return this;
    }
    public SettingsBuilder addTabs( Tab value) {
        if (tabsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureTabsIsMutable();
            tabs.add(value);
            onChanged();
        } else {
            tabsBuilder.addMessage(value);
        }
        return this;
    }
    public SettingsBuilder addTabs(
             int index, Tab value) {
        if (tabsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureTabsIsMutable();
            tabs.add(index, value);
            onChanged();
        } else {
            tabsBuilder.addMessage(index, value);
        }
        return this;
    }
    public SettingsBuilder addTabs(
             TabBuilder builderForValue) {
        if (tabsBuilder == null) {
            ensureTabsIsMutable();
            tabs.add(builderForValue.build());
            onChanged();
        } else {
            tabsBuilder.addMessage(builderForValue.build());
        }
        return this;
    }
    public SettingsBuilder addTabs(
             int index, TabBuilder builderForValue) {
        if (tabsBuilder == null) {
            ensureTabsIsMutable();
            tabs.add(index, builderForValue.build());
            onChanged();
        } else {
            tabsBuilder.addMessage(index, builderForValue.build());
        }
        return this;
    }
    public SettingsBuilder addAllTabs(
            Iterable<? extends Tab> values) {
        if (tabsBuilder == null) {
            ensureTabsIsMutable();
            com.google.protobuf.AbstractMessageLite.Builder.addAll(
                    values, tabs);
            onChanged();
        } else {
            tabsBuilder.addAllMessages(values);
        }
        return this;
    }
    /**
     * Resets tabs and clears bit 0x1000 in plain mode, or empties tabsBuilder in builder mode.
     */
    public SettingsBuilder clearTabs() {
        if (tabsBuilder == null) {
            tabs = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00001000);
            onChanged();
        } else {
            tabsBuilder.clear();
        }
        return this;
    }
    public SettingsBuilder removeTabs(int index) {
        if (tabsBuilder == null) {
            ensureTabsIsMutable();
            tabs.remove(index);
            onChanged();
        } else {
            tabsBuilder.remove(index);
        }
        return this;
    }
    /**
     * Returns a live nested builder for one tab, switching tabs into builder mode.
     */
    public TabBuilder getTabsBuilder(
            int index) {
        return getTabsFieldBuilder().getBuilder(index);
    }
    @Override
    public TabOrBuilder getTabsOrBuilder(
            int index) {
        if (tabsBuilder == null) {
            return tabs.get(index);  } else {
            return tabsBuilder.getMessageOrBuilder(index);
        }
    }
    @Override
    public java.util.List<? extends TabOrBuilder>
    getTabsOrBuilderList() {
        if (tabsBuilder != null) {
            return tabsBuilder.getMessageOrBuilderList();
        } else {
            return java.util.Collections.unmodifiableList(tabs);
        }
    }
    public TabBuilder addTabsBuilder() {
        return getTabsFieldBuilder().addBuilder(
                Tab.getDefaultInstance());
    }
    public TabBuilder addTabsBuilder(
            int index) {
        return getTabsFieldBuilder().addBuilder(
                index, Tab.getDefaultInstance());
    }
    public java.util.List<TabBuilder>
    getTabsBuilderList() {
        return getTabsFieldBuilder().getBuilderList();
    }
    /**
     * Lazy creation of the tabs builder; tabs is nulled so only the builder holds the elements.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
            Tab, TabBuilder, TabOrBuilder>
    getTabsFieldBuilder() {
        if (tabsBuilder == null) {
            tabsBuilder = new com.google.protobuf.RepeatedFieldBuilderV3<Tab,
                    TabBuilder, TabOrBuilder>(
                    tabs, ((bitField0_ & 0x00001000) != 0),  getParentForChildren(), isClean());
            tabs = null;
        }
        return tabsBuilder;
    }


    /**
     * widgets store, ownership bit 0x2000.
     */
    private java.util.List<Widget> widgets = java.util.Collections.emptyList();
    /**
     * Copy-on-write for widgets, setting 0x2000 after copying.
     */
    private void ensureWidgetsIsMutable() {
        if (!((bitField0_ & 0x00002000) != 0)) {
            widgets = new ArrayList<Widget>(widgets);
            bitField0_ |= 0x00002000;
        }
    }
    private com.google.protobuf.RepeatedFieldBuilderV3<
            Widget, WidgetBuilder, WidgetOrBuilder> widgetsBuilder;



    @Override
    public java.util.List<Widget> getWidgetsList() {
        if (widgetsBuilder == null) {
            return java.util.Collections.unmodifiableList(widgets);
        } else {
            return widgetsBuilder.getMessageList();
        }
    }

    @Override
    public int getWidgetsCount() {
        if (widgetsBuilder == null) {
            return widgets.size();
        } else {
            return widgetsBuilder.getCount();
        }
    }

    @Override
    public Widget getWidgets(int index) {
        if (widgetsBuilder == null) {
            return widgets.get(index);
        } else {
            return widgetsBuilder.getMessage(index);
        }
    }

    /**
     * Replaces an existing widget; null is checked in plain mode before ownership changes.
     */
    public SettingsBuilder setWidgets( int index, Widget value) {
        if (widgetsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureWidgetsIsMutable();
            widgets.set(index, value);
            onChanged();
        } else {
            widgetsBuilder.setMessage(index, value);
        }
        return this;
    }

    public SettingsBuilder setWidgets( int index, WidgetBuilder builderForValue) {
        if (widgetsBuilder == null) {
            ensureWidgetsIsMutable();
            widgets.set(index, builderForValue.build());
            onChanged();
        } else {
            widgetsBuilder.setMessage(index, builderForValue.build());
        }
        return this;
    }


    public SettingsBuilder addWidgets( Widget value) {
        if (widgetsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureWidgetsIsMutable();
            widgets.add(value);
            onChanged();
        } else {
            widgetsBuilder.addMessage(value);
        }
        return this;
    }


    public SettingsBuilder addWidgets( int index, Widget value) {
        if (widgetsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureWidgetsIsMutable();
            widgets.add(index, value);
            onChanged();
        } else {
            widgetsBuilder.addMessage(index, value);
        }
        return this;
    }
    public SettingsBuilder addWidgets(WidgetBuilder builderForValue) {
        if (widgetsBuilder == null) {
            ensureWidgetsIsMutable();
            widgets.add(builderForValue.build());
            onChanged();
        } else {
            widgetsBuilder.addMessage(builderForValue.build());
        }
        return this;
    }
    public SettingsBuilder addWidgets( int index,  WidgetBuilder builderForValue) {
        if (widgetsBuilder == null) {
            ensureWidgetsIsMutable();
            widgets.add(index, builderForValue.build());
            onChanged();
        } else {
            widgetsBuilder.addMessage(index, builderForValue.build());
        }
        return this;
    }
    /**
     * Bulk append of widgets, made owned first in plain mode.
     */
    public SettingsBuilder addAllWidgets(java.lang.Iterable<? extends Widget> values) {
        if (widgetsBuilder == null) {
            ensureWidgetsIsMutable();
            com.google.protobuf.AbstractMessageLite.Builder.addAll(values, widgets);
            onChanged();
        } else {
            widgetsBuilder.addAllMessages(values);
        }
        return this;
    }
    public SettingsBuilder clearWidgets() {
        if (widgetsBuilder == null) {
            widgets = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00002000);
            onChanged();
        } else {
            widgetsBuilder.clear();
        }
        return this;
    }

    public SettingsBuilder removeWidgets(int index) {
        if (widgetsBuilder == null) {
            ensureWidgetsIsMutable();
            widgets.remove(index);
            onChanged();
        } else {
            widgetsBuilder.remove(index);
        }
        return this;
    }

    /**
     * Switches widgets into builder mode and returns the builder at index.
     */
    public WidgetBuilder getWidgetsBuilder(  int index) {
        return getWidgetsFieldBuilder().getBuilder(index);
    }

    @Override
    public WidgetOrBuilder getWidgetsOrBuilder(  int index) {
        if (widgetsBuilder == null) {
            return widgets.get(index);  } else {
            return widgetsBuilder.getMessageOrBuilder(index);
        }
    }

    @Override
    public java.util.List<? extends WidgetOrBuilder>
    getWidgetsOrBuilderList() {
        if (widgetsBuilder != null) {
            return widgetsBuilder.getMessageOrBuilderList();
        } else {
            return java.util.Collections.unmodifiableList(widgets);
        }
    }

    public WidgetBuilder addWidgetsBuilder() {
        return getWidgetsFieldBuilder().addBuilder(
                Widget.getDefaultInstance());
    }

    public WidgetBuilder addWidgetsBuilder(  int index) {
        return getWidgetsFieldBuilder().addBuilder(index, Widget.getDefaultInstance());
    }

    public java.util.List<WidgetBuilder> getWidgetsBuilderList() {
        return getWidgetsFieldBuilder().getBuilderList();
    }

    /**
     * Creates the widgets builder from the current list and ownership bit, then nulls widgets.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
            Widget, WidgetBuilder, WidgetOrBuilder>
    getWidgetsFieldBuilder() {
        if (widgetsBuilder == null) {
            widgetsBuilder = new com.google.protobuf.RepeatedFieldBuilderV3<
                    Widget, WidgetBuilder, WidgetOrBuilder>( widgets, ((bitField0_ & 0x00002000) != 0),  getParentForChildren(), isClean());
            widgets = null;
        }
        return widgetsBuilder;
    }


    /**
     * filters store of Filter2 messages, ownership bit 0x4000.
     */
    private java.util.List<Filter2> filters = java.util.Collections.emptyList();
    /**
     * Copy-on-write for filters, setting 0x4000 after copying.
     */
    private void ensureFiltersIsMutable() {
        if (!((bitField0_ & 0x00004000) != 0)) {
            filters = new ArrayList<Filter2>(filters);
            bitField0_ |= 0x00004000;
        }
    }
    private com.google.protobuf.RepeatedFieldBuilderV3<
            Filter2, FilterBuilder, FilterOrBuilder> filtersBuilder;



    @Override
    public java.util.List<Filter2> getFiltersList() {
        if (filtersBuilder == null) {
            return java.util.Collections.unmodifiableList(filters);
        } else {
            return filtersBuilder.getMessageList();
        }
    }

    @Override
    public int getFiltersCount() {
        if (filtersBuilder == null) {
            return filters.size();
        } else {
            return filtersBuilder.getCount();
        }
    }

    @Override
    public Filter2 getFilters(int index) {
        if (filtersBuilder == null) {
            return filters.get(index);
        } else {
            return filtersBuilder.getMessage(index);
        }
    }

    /**
     * Replaces an existing filter; null is checked in plain mode only.
     */
    public SettingsBuilder setFilters(int index, Filter2 value) {
        if (filtersBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureFiltersIsMutable();
            filters.set(index, value);
            onChanged();
        } else {
            filtersBuilder.setMessage(index, value);
        }
        return this;
    }

    public SettingsBuilder setFilters( int index, FilterBuilder builderForValue) {
        if (filtersBuilder == null) {
            ensureFiltersIsMutable();
            filters.set(index, builderForValue.build());
            onChanged();
        } else {
            filtersBuilder.setMessage(index, builderForValue.build());
        }
        return this;
    }


    public SettingsBuilder addFilters( Filter2 value) {
        if (filtersBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureFiltersIsMutable();
            filters.add(value);
            onChanged();
        } else {
            filtersBuilder.addMessage(value);
        }
        return this;
    }


    public SettingsBuilder addFilters( int index,  Filter2 value) {
        if (filtersBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureFiltersIsMutable();
            filters.add(index, value);
            onChanged();
        } else {
            filtersBuilder.addMessage(index, value);
        }
        return this;
    }
    public SettingsBuilder addFilters( FilterBuilder builderForValue) {
        if (filtersBuilder == null) {
            ensureFiltersIsMutable();
            filters.add(builderForValue.build());
            onChanged();
        } else {
            filtersBuilder.addMessage(builderForValue.build());
        }
        return this;
    }
    public SettingsBuilder addFilters( int index,  FilterBuilder builderForValue) {
        if (filtersBuilder == null) {
            ensureFiltersIsMutable();
            filters.add(index, builderForValue.build());
            onChanged();
        } else {
            filtersBuilder.addMessage(index, builderForValue.build());
        }
        return this;
    }
    public SettingsBuilder addAllFilters(
            java.lang.Iterable<? extends Filter2> values) {
        if (filtersBuilder == null) {
            ensureFiltersIsMutable();
            com.google.protobuf.AbstractMessageLite.Builder.addAll(values, filters);
            onChanged();
        } else {
            filtersBuilder.addAllMessages(values);
        }
        return this;
    }
    /**
     * Resets filters: shared empty list and bit 0x4000 cleared, or an emptied filtersBuilder.
     */
    public SettingsBuilder clearFilters() {
        if (filtersBuilder == null) {
            filters = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00004000);
            onChanged();
        } else {
            filtersBuilder.clear();
        }
        return this;
    }

    public SettingsBuilder removeFilters(int index) {
        if (filtersBuilder == null) {
            ensureFiltersIsMutable();
            filters.remove(index);
            onChanged();
        } else {
            filtersBuilder.remove(index);
        }
        return this;
    }

    public FilterBuilder getFiltersBuilder(  int index) {
        return getFiltersFieldBuilder().getBuilder(index);
    }

    @Override
    public FilterOrBuilder getFiltersOrBuilder(  int index) {
        if (filtersBuilder == null) {
            return filters.get(index);
        } else {
            return filtersBuilder.getMessageOrBuilder(index);
        }
    }

    @Override
    public java.util.List<? extends FilterOrBuilder>
    getFiltersOrBuilderList() {
        if (filtersBuilder != null) {
            return filtersBuilder.getMessageOrBuilderList();
        } else {
            return java.util.Collections.unmodifiableList(filters);
        }
    }

    /**
     * Appends a default Filter2 and returns its builder, moving filters into builder mode.
     */
    public FilterBuilder addFiltersBuilder() {
        return getFiltersFieldBuilder().addBuilder(
                Filter2.getDefaultInstance());
    }

    public FilterBuilder addFiltersBuilder(  int index) {
        return getFiltersFieldBuilder().addBuilder(index, Filter2.getDefaultInstance());
    }

    public java.util.List<FilterBuilder> getFiltersBuilderList() {
        return getFiltersFieldBuilder().getBuilderList();
    }

    /**
     * Creates the filters builder on first use and nulls the plain list.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
            Filter2, FilterBuilder, FilterOrBuilder>
    getFiltersFieldBuilder() {
        if (filtersBuilder == null) {
            filtersBuilder = new com.google.protobuf.RepeatedFieldBuilderV3<
                    Filter2, FilterBuilder, FilterOrBuilder>( filters, ((bitField0_ & 0x00004000) != 0),  getParentForChildren(), isClean());
            filters = null;
        }
        return filtersBuilder;
    }


    /**
     * events store, ownership bit 0x8000.
     */
    private java.util.List<Event> events = java.util.Collections.emptyList();
    /**
     * Copy-on-write for events, setting 0x8000 after copying.
     */
    private void ensureEventsIsMutable() {
        if (!((bitField0_ & 0x00008000) != 0)) {
            events = new ArrayList<Event>(events);
            bitField0_ |= 0x00008000;
        }
    }
    private com.google.protobuf.RepeatedFieldBuilderV3<
            Event, EventBuilder, EventOrBuilder> eventsBuilder;



    @Override
    public java.util.List<Event> getEventsList() {
        if (eventsBuilder == null) {
            return java.util.Collections.unmodifiableList(events);
        } else {
            return eventsBuilder.getMessageList();
        }
    }

    @Override
    public int getEventsCount() {
        if (eventsBuilder == null) {
            return events.size();
        } else {
            return eventsBuilder.getCount();
        }
    }

    @Override
    public Event getEvents(int index) {
        if (eventsBuilder == null) {
            return events.get(index);
        } else {
            return eventsBuilder.getMessage(index);
        }
    }

    /**
     * Replaces an existing event; in plain mode a null value throws first.
     */
    public SettingsBuilder setEvents(int index, Event value) {
        if (eventsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureEventsIsMutable();
            events.set(index, value);
            onChanged();
        } else {
            eventsBuilder.setMessage(index, value);
        }
        return this;
    }

    public SettingsBuilder setEvents( int index, EventBuilder builderForValue) {
        if (eventsBuilder == null) {
            ensureEventsIsMutable();
            events.set(index, builderForValue.build());
            onChanged();
        } else {
            eventsBuilder.setMessage(index, builderForValue.build());
        }
        return this;
    }


    public SettingsBuilder addEvents( Event value) {
        if (eventsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureEventsIsMutable();
            events.add(value);
            onChanged();
        } else {
            eventsBuilder.addMessage(value);
        }
        return this;
    }


    public SettingsBuilder addEvents( int index,  Event value) {
        if (eventsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureEventsIsMutable();
            events.add(index, value);
            onChanged();
        } else {
            eventsBuilder.addMessage(index, value);
        }
        return this;
    }
    public SettingsBuilder addEvents( EventBuilder builderForValue) {
        if (eventsBuilder == null) {
            ensureEventsIsMutable();
            events.add(builderForValue.build());
            onChanged();
        } else {
            eventsBuilder.addMessage(builderForValue.build());
        }
        return this;
    }
    public SettingsBuilder addEvents( int index,  EventBuilder builderForValue) {
        if (eventsBuilder == null) {
            ensureEventsIsMutable();
            events.add(index, builderForValue.build());
            onChanged();
        } else {
            eventsBuilder.addMessage(index, builderForValue.build());
        }
        return this;
    }
    public SettingsBuilder addAllEvents(
            java.lang.Iterable<? extends Event> values) {
        if (eventsBuilder == null) {
            ensureEventsIsMutable();
            com.google.protobuf.AbstractMessageLite.Builder.addAll(values, events);
            onChanged();
        } else {
            eventsBuilder.addAllMessages(values);
        }
        return this;
    }
    public SettingsBuilder clearEvents() {
        if (eventsBuilder == null) {
            events = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00008000);
            onChanged();
        } else {
            eventsBuilder.clear();
        }
        return this;
    }

    /**
     * Removal makes the events list owned first, so a list shared with a built message stays
     * intact.
     */
    public SettingsBuilder removeEvents(int index) {
        if (eventsBuilder == null) {
            ensureEventsIsMutable();
            events.remove(index);
            onChanged();
        } else {
            eventsBuilder.remove(index);
        }
        return this;
    }

    public EventBuilder getEventsBuilder(  int index) {
        return getEventsFieldBuilder().getBuilder(index);
    }

    @Override
    public EventOrBuilder getEventsOrBuilder(  int index) {
        if (eventsBuilder == null) {
            return events.get(index);
        } else {
            return eventsBuilder.getMessageOrBuilder(index);
        }
    }

    @Override
    public java.util.List<? extends EventOrBuilder>
    getEventsOrBuilderList() {
        if (eventsBuilder != null) {
            return eventsBuilder.getMessageOrBuilderList();
        } else {
            return java.util.Collections.unmodifiableList(events);
        }
    }

    /**
     * Appends a default Event and returns its builder, switching events into builder mode.
     */
    public EventBuilder addEventsBuilder() {
        return getEventsFieldBuilder().addBuilder(
                Event.getDefaultInstance());
    }

    public EventBuilder addEventsBuilder(  int index) {
        return getEventsFieldBuilder().addBuilder(index, Event.getDefaultInstance());
    }

    public java.util.List<EventBuilder> getEventsBuilderList() {
        return getEventsFieldBuilder().getBuilderList();
    }

    /**
     * Creates the events builder from the current list, passing whether bit 0x8000 marks it owned.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
            Event, EventBuilder, EventOrBuilder>
    getEventsFieldBuilder() {
        if (eventsBuilder == null) {
            eventsBuilder = new com.google.protobuf.RepeatedFieldBuilderV3<
                    Event, EventBuilder, EventOrBuilder>( events, ((bitField0_ & 0x00008000) != 0),  getParentForChildren(), isClean());
            events = null;
        }
        return eventsBuilder;
    }


    /**
     * menus store, ownership bit 0x10000.
     */
    private java.util.List<Menu> menus = java.util.Collections.emptyList();
    /**
     * Copy-on-write for menus, setting 0x10000 after copying.
     */
    private void ensureMenusIsMutable() {
        if (!((bitField0_ & 0x00010000) != 0)) {
            menus = new ArrayList<Menu>(menus);
            bitField0_ |= 0x00010000;
        }
    }
    private com.google.protobuf.RepeatedFieldBuilderV3<
            Menu, MenuBuilder, MenuOrBuilder> menusBuilder;


    @Override
    public java.util.List<Menu> getMenusList() {
        if (menusBuilder == null) {
            return java.util.Collections.unmodifiableList(menus);
        } else {
            return menusBuilder.getMessageList();
        }
    }
    @Override
    public int getMenusCount() {
        if (menusBuilder == null) {
            return menus.size();
        } else {
            return menusBuilder.getCount();
        }
    }
    @Override
    public Menu getMenus(int index) {
        if (menusBuilder == null) {
            return menus.get(index);
        } else {
            return menusBuilder.getMessage(index);
        }
    }
    /**
     * Replaces an existing menu; the null check applies in plain mode.
     */
    public SettingsBuilder setMenus(
             int index, Menu value) {
        if (menusBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureMenusIsMutable();
            menus.set(index, value);
            onChanged();
        } else {
            menusBuilder.setMessage(index, value);
        }
        return this;
    }
    public SettingsBuilder setMenus(
             int index, MenuBuilder builderForValue) {
        if (menusBuilder == null) {
            ensureMenusIsMutable();
            menus.set(index, builderForValue.build());
            onChanged();
        } else {
            menusBuilder.setMessage(index, builderForValue.build());
        }
        return this;
    }
    public SettingsBuilder addMenus( Menu value) {
        if (menusBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureMenusIsMutable();
            menus.add(value);
            onChanged();
        } else {
            menusBuilder.addMessage(value);
        }
        return this;
    }
    public SettingsBuilder addMenus(
             int index, Menu value) {
        if (menusBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureMenusIsMutable();
            menus.add(index, value);
            onChanged();
        } else {
            menusBuilder.addMessage(index, value);
        }
        return this;
    }
    public SettingsBuilder addMenus(
             MenuBuilder builderForValue) {
        if (menusBuilder == null) {
            ensureMenusIsMutable();
            menus.add(builderForValue.build());
            onChanged();
        } else {
            menusBuilder.addMessage(builderForValue.build());
        }
        return this;
    }
    public SettingsBuilder addMenus(
             int index, MenuBuilder builderForValue) {
        if (menusBuilder == null) {
            ensureMenusIsMutable();
            menus.add(index, builderForValue.build());
            onChanged();
        } else {
            menusBuilder.addMessage(index, builderForValue.build());
        }
        return this;
    }
    public SettingsBuilder addAllMenus(
            java.lang.Iterable<? extends Menu> values) {
        if (menusBuilder == null) {
            ensureMenusIsMutable();
            com.google.protobuf.AbstractMessageLite.Builder.addAll(
                    values, menus);
            onChanged();
        } else {
            menusBuilder.addAllMessages(values);
        }
        return this;
    }
    /**
     * Resets menus and clears 0x10000, or empties menusBuilder and stays in builder mode.
     */
    public SettingsBuilder clearMenus() {
        if (menusBuilder == null) {
            menus = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00010000);
            onChanged();
        } else {
            menusBuilder.clear();
        }
        return this;
    }
    public SettingsBuilder removeMenus(int index) {
        if (menusBuilder == null) {
            ensureMenusIsMutable();
            menus.remove(index);
            onChanged();
        } else {
            menusBuilder.remove(index);
        }
        return this;
    }
    public MenuBuilder getMenusBuilder(
            int index) {
        return getMenusFieldBuilder().getBuilder(index);
    }
    @Override
    public MenuOrBuilder getMenusOrBuilder(
            int index) {
        if (menusBuilder == null) {
            return menus.get(index);  } else {
            return menusBuilder.getMessageOrBuilder(index);
        }
    }
    @Override
    public java.util.List<? extends MenuOrBuilder>
    getMenusOrBuilderList() {
        if (menusBuilder != null) {
            return menusBuilder.getMessageOrBuilderList();
        } else {
            return java.util.Collections.unmodifiableList(menus);
        }
    }
    /**
     * Appends a default Menu and returns its builder, moving menus into builder mode.
     */
    public MenuBuilder addMenusBuilder() {
        return getMenusFieldBuilder().addBuilder(
                Menu.getDefaultInstance());
    }
    public MenuBuilder addMenusBuilder(
            int index) {
        return getMenusFieldBuilder().addBuilder(
                index, Menu.getDefaultInstance());
    }
    public java.util.List<MenuBuilder>
    getMenusBuilderList() {
        return getMenusFieldBuilder().getBuilderList();
    }
    /**
     * Creates the menus builder on first use, then nulls menus.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
            Menu, MenuBuilder, MenuOrBuilder>
    getMenusFieldBuilder() {
        if (menusBuilder == null) {
            menusBuilder = new com.google.protobuf.RepeatedFieldBuilderV3<Menu,
                    MenuBuilder, MenuOrBuilder>( menus, ((bitField0_ & 0x00010000) != 0),  getParentForChildren(), isClean());
            menus = null;
        }
        return menusBuilder;
    }


    /**
     * groups store, ownership bit 0x20000.
     */
    private java.util.List<Group> groups = java.util.Collections.emptyList();
    /**
     * Copy-on-write for groups, setting 0x20000 after copying.
     */
    private void ensureGroupsIsMutable() {
        if (!((bitField0_ & 0x00020000) != 0)) {
            groups = new ArrayList<Group>(groups);
            bitField0_ |= 0x00020000;
        }
    }
    private com.google.protobuf.RepeatedFieldBuilderV3<
            Group, GroupBuilder, GroupOrBuilder> groupsBuilder;

    @Override
    public java.util.List<Group> getGroupsList() {
        if (groupsBuilder == null) {
            return java.util.Collections.unmodifiableList(groups);
        } else {
            return groupsBuilder.getMessageList();
        }
    }
    @Override
    public int getGroupsCount() {
        if (groupsBuilder == null) {
            return groups.size();
        } else {
            return groupsBuilder.getCount();
        }
    }
    @Override
    public Group getGroups(int index) {
        if (groupsBuilder == null) {
            return groups.get(index);
        } else {
            return groupsBuilder.getMessage(index);
        }
    }
    /**
     * Replaces an existing group; a null value throws in plain mode.
     */
    public SettingsBuilder setGroups(
            int index, Group value) {
        if (groupsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureGroupsIsMutable();
            groups.set(index, value);
            onChanged();
        } else {
            groupsBuilder.setMessage(index, value);
        }
        return this;
    }
    public SettingsBuilder setGroups(
             int index, GroupBuilder builderForValue) {
        if (groupsBuilder == null) {
            ensureGroupsIsMutable();
            groups.set(index, builderForValue.build());
            onChanged();
        } else {
            groupsBuilder.setMessage(index, builderForValue.build());
        }
        return this;
    }
    public SettingsBuilder addGroups( Group value) {
        if (groupsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureGroupsIsMutable();
            groups.add(value);
            onChanged();
        } else {
            groupsBuilder.addMessage(value);
        }
        return this;
    }
    public SettingsBuilder addGroups( int index, Group value) {
        if (groupsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureGroupsIsMutable();
            groups.add(index, value);
            onChanged();
        } else {
            groupsBuilder.addMessage(index, value);
        }
        return this;
    }
    public SettingsBuilder addGroups(
             GroupBuilder builderForValue) {
        if (groupsBuilder == null) {
            ensureGroupsIsMutable();
            groups.add(builderForValue.build());
            onChanged();
        } else {
            groupsBuilder.addMessage(builderForValue.build());
        }
        return this;
    }
    public SettingsBuilder addGroups(
             int index, GroupBuilder builderForValue) {
        if (groupsBuilder == null) {
            ensureGroupsIsMutable();
            groups.add(index, builderForValue.build());
            onChanged();
        } else {
            groupsBuilder.addMessage(index, builderForValue.build());
        }
        return this;
    }
    public SettingsBuilder addAllGroups(
            java.lang.Iterable<? extends Group> values) {
        if (groupsBuilder == null) {
            ensureGroupsIsMutable();
            com.google.protobuf.AbstractMessageLite.Builder.addAll(
                    values, groups);
            onChanged();
        } else {
            groupsBuilder.addAllMessages(values);
        }
        return this;
    }
    /**
     * Resets groups and clears 0x20000, or empties groupsBuilder.
     */
    public SettingsBuilder clearGroups() {
        if (groupsBuilder == null) {
            groups = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00020000);
            onChanged();
        } else {
            groupsBuilder.clear();
        }
        return this;
    }
    public SettingsBuilder removeGroups(int index) {
        if (groupsBuilder == null) {
            ensureGroupsIsMutable();
            groups.remove(index);
            onChanged();
        } else {
            groupsBuilder.remove(index);
        }
        return this;
    }
    public GroupBuilder getGroupsBuilder(
            int index) {
        return getGroupsFieldBuilder().getBuilder(index);
    }
    @Override
    public GroupOrBuilder getGroupsOrBuilder(
            int index) {
        if (groupsBuilder == null) {
            return groups.get(index);  } else {
            return groupsBuilder.getMessageOrBuilder(index);
        }
    }
    @Override
    public java.util.List<? extends GroupOrBuilder>
    getGroupsOrBuilderList() {
        if (groupsBuilder != null) {
            return groupsBuilder.getMessageOrBuilderList();
        } else {
            return java.util.Collections.unmodifiableList(groups);
        }
    }
    /**
     * Appends a default Group and returns its builder, moving groups into builder mode.
     */
    public GroupBuilder addGroupsBuilder() {
        return getGroupsFieldBuilder().addBuilder(
                Group.getDefaultInstance());
    }
    public GroupBuilder addGroupsBuilder(
            int index) {
        return getGroupsFieldBuilder().addBuilder(
                index, Group.getDefaultInstance());
    }
    public java.util.List<GroupBuilder>
    getGroupsBuilderList() {
        return getGroupsFieldBuilder().getBuilderList();
    }
    /**
     * Creates the groups builder from the current list and ownership state, then nulls groups.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
            Group, GroupBuilder, GroupOrBuilder>
    getGroupsFieldBuilder() {
        if (groupsBuilder == null) {
            groupsBuilder = new com.google.protobuf.RepeatedFieldBuilderV3<Group,
                    GroupBuilder, GroupOrBuilder>(
                    groups, ((bitField0_ & 0x00020000) != 0),
                    getParentForChildren(),
                    isClean());
            groups = null;
        }
        return groupsBuilder;
    }


    /**
     * banners store, ownership bit 0x40000.
     */
    private java.util.List<Banner> banners = java.util.Collections.emptyList();
    /**
     * Copy-on-write for banners, setting 0x40000 after copying.
     */
    private void ensureBannersIsMutable() {
        if (!((bitField0_ & 0x00040000) != 0)) {
            banners = new ArrayList<Banner>(banners);
            bitField0_ |= 0x00040000;
        }
    }
    private com.google.protobuf.RepeatedFieldBuilderV3<
            Banner, BannerBuilder, BannerOrBuilder> bannersBuilder;


    @Override
    public java.util.List<Banner> getBannersList() {
        if (bannersBuilder == null) {
            return java.util.Collections.unmodifiableList(banners);
        } else {
            return bannersBuilder.getMessageList();
        }
    }
    @Override
    public int getBannersCount() {
        if (bannersBuilder == null) {
            return banners.size();
        } else {
            return bannersBuilder.getCount();
        }
    }
    @Override
    public Banner getBanners(int index) {
        if (bannersBuilder == null) {
            return banners.get(index);
        } else {
            return bannersBuilder.getMessage(index);
        }
    }
    public SettingsBuilder setBanners(
             int index, Banner value) {
        if (bannersBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureBannersIsMutable();
            banners.set(index, value);
            onChanged();
        } else {
            bannersBuilder.setMessage(index, value);
        }
        return this;
    }
    public SettingsBuilder setBanners(
             int index, BannerBuilder builderForValue) {
        if (bannersBuilder == null) {
            ensureBannersIsMutable();
            banners.set(index, builderForValue.build());
            onChanged();
        } else {
            bannersBuilder.setMessage(index, builderForValue.build());
        }
        return this;
    }
    /**
     * Appends a banner; null is rejected in plain mode before the list is made owned.
     */
    public SettingsBuilder addBanners( Banner value) {
        if (bannersBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureBannersIsMutable();
            banners.add(value);
            onChanged();
        } else {
            bannersBuilder.addMessage(value);
        }
        return this;
    }
    public SettingsBuilder addBanners(
             int index, Banner value) {
        if (bannersBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureBannersIsMutable();
            banners.add(index, value);
            onChanged();
        } else {
            bannersBuilder.addMessage(index, value);
        }
        return this;
    }
    public SettingsBuilder addBanners(
             BannerBuilder builderForValue) {
        if (bannersBuilder == null) {
            ensureBannersIsMutable();
            banners.add(builderForValue.build());
            onChanged();
        } else {
            bannersBuilder.addMessage(builderForValue.build());
        }
        return this;
    }
    public SettingsBuilder addBanners(
             int index, BannerBuilder builderForValue) {
        if (bannersBuilder == null) {
            ensureBannersIsMutable();
            banners.add(index, builderForValue.build());
            onChanged();
        } else {
            bannersBuilder.addMessage(index, builderForValue.build());
        }
        return this;
    }
    public SettingsBuilder addAllBanners(
            java.lang.Iterable<? extends Banner> values) {
        if (bannersBuilder == null) {
            ensureBannersIsMutable();
            com.google.protobuf.AbstractMessageLite.Builder.addAll(
                    values, banners);
            onChanged();
        } else {
            bannersBuilder.addAllMessages(values);
        }
        return this;
    }
    public SettingsBuilder clearBanners() {
        if (bannersBuilder == null) {
            banners = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00040000);
            onChanged();
        } else {
            bannersBuilder.clear();
        }
        return this;
    }
    /**
     * Removal makes banners owned first, so a shared list is copied rather than changed.
     */
    public SettingsBuilder removeBanners(int index) {
        if (bannersBuilder == null) {
            ensureBannersIsMutable();
            banners.remove(index);
            onChanged();
        } else {
            bannersBuilder.remove(index);
        }
        return this;
    }
    public BannerBuilder getBannersBuilder(
            int index) {
        return getBannersFieldBuilder().getBuilder(index);
    }
    @Override
    public BannerOrBuilder getBannersOrBuilder(
            int index) {
        if (bannersBuilder == null) {
            return banners.get(index);  } else {
            return bannersBuilder.getMessageOrBuilder(index);
        }
    }
    @Override
    public java.util.List<? extends BannerOrBuilder>
    getBannersOrBuilderList() {
        if (bannersBuilder != null) {
            return bannersBuilder.getMessageOrBuilderList();
        } else {
            return java.util.Collections.unmodifiableList(banners);
        }
    }
    public BannerBuilder addBannersBuilder() {
        return getBannersFieldBuilder().addBuilder(
                Banner.getDefaultInstance());
    }
    public BannerBuilder addBannersBuilder(
            int index) {
        return getBannersFieldBuilder().addBuilder(
                index, Banner.getDefaultInstance());
    }
    public java.util.List<BannerBuilder>
    getBannersBuilderList() {
        return getBannersFieldBuilder().getBuilderList();
    }
    /**
     * Creates the banners builder on first use, then nulls banners.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
            Banner, BannerBuilder, BannerOrBuilder>
    getBannersFieldBuilder() {
        if (bannersBuilder == null) {
            bannersBuilder = new com.google.protobuf.RepeatedFieldBuilderV3<Banner,
                    BannerBuilder, BannerOrBuilder>(
                    banners, ((bitField0_ & 0x00040000) != 0),
                    getParentForChildren(),
                    isClean());
            banners = null;
        }
        return bannersBuilder;
    }


    /**
     * badges store, ownership bit 0x80000.
     */
    private java.util.List<Badge> badges = java.util.Collections.emptyList();
    /**
     * Copy-on-write for badges, setting 0x80000 after copying.
     */
    private void ensureBadgesIsMutable() {
        if (!((bitField0_ & 0x00080000) != 0)) {
            badges = new ArrayList<Badge>(badges);
            bitField0_ |= 0x00080000;
        }
    }
    private com.google.protobuf.RepeatedFieldBuilderV3<
            Badge, BadgeBuilder, BadgeOrBuilder> badgesBuilder;


    @Override
    public java.util.List<Badge> getBadgesList() {
        if (badgesBuilder == null) {
            return java.util.Collections.unmodifiableList(badges);
        } else {
            return badgesBuilder.getMessageList();
        }
    }

    @Override
    public int getBadgesCount() {
        if (badgesBuilder == null) {
            return badges.size();
        } else {
            return badgesBuilder.getCount();
        }
    }

    @Override
    public Badge getBadges(int index) {
        if (badgesBuilder == null) {
            return badges.get(index);
        } else {
            return badgesBuilder.getMessage(index);
        }
    }

    public SettingsBuilder setBadges(int index, Badge value) {
        if (badgesBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureBadgesIsMutable();
            badges.set(index, value);
            onChanged();
        } else {
            badgesBuilder.setMessage(index, value);
        }
        return this;
    }

    public SettingsBuilder setBadges(
            int index, BadgeBuilder builderForValue) {
        if (badgesBuilder == null) {
            ensureBadgesIsMutable();
            badges.set(index, builderForValue.build());
            onChanged();
        } else {
            badgesBuilder.setMessage(index, builderForValue.build());
        }
        return this;
    }


    /**
     * Appends a badge; in plain mode null throws before any change.
     */
    public SettingsBuilder addBadges( Badge value) {
        if (badgesBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureBadgesIsMutable();
            badges.add(value);
            onChanged();
        } else {
            badgesBuilder.addMessage(value);
        }
        return this;
    }


    public SettingsBuilder addBadges(int index,  Badge value) {
        if (badgesBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureBadgesIsMutable();
            badges.add(index, value);
            onChanged();
        } else {
            badgesBuilder.addMessage(index, value);
        }
        return this;
    }
    public SettingsBuilder addBadges( BadgeBuilder builderForValue) {
        if (badgesBuilder == null) {
            ensureBadgesIsMutable();
            badges.add(builderForValue.build());
            onChanged();
        } else {
            badgesBuilder.addMessage(builderForValue.build());
        }
        return this;
    }


    public SettingsBuilder addBadges( int index,  BadgeBuilder builderForValue) {
        if (badgesBuilder == null) {
            ensureBadgesIsMutable();
            badges.add(index, builderForValue.build());
            onChanged();
        } else {
            badgesBuilder.addMessage(index, builderForValue.build());
        }
        return this;
    }


    public SettingsBuilder addAllBadges(
            java.lang.Iterable<? extends Badge> values) {
        if (badgesBuilder == null) {
            ensureBadgesIsMutable();
            com.google.protobuf.AbstractMessageLite.Builder.addAll(values, badges);
            onChanged();
        } else {
            badgesBuilder.addAllMessages(values);
        }
        return this;
    }

    /**
     * Resets badges and clears 0x80000, or empties badgesBuilder.
     */
    public SettingsBuilder clearBadges() {
        if (badgesBuilder == null) {
            badges = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00080000);
            onChanged();
        } else { badgesBuilder.clear(); }
        return this;
    }

    public SettingsBuilder removeBadges(int index) {
        if (badgesBuilder == null) {
            ensureBadgesIsMutable();
            badges.remove(index);
            onChanged();
        } else {
            badgesBuilder.remove(index);
        }
        return this;
    }

    /**
     * Returns a live nested builder for one badge, switching badges into builder mode.
     */
    public BadgeBuilder getBadgesBuilder(
            int index) {
        return getBadgesFieldBuilder().getBuilder(index);
    }

    @Override
    public BadgeOrBuilder getBadgesOrBuilder(
            int index) {
        if (badgesBuilder == null) {
            return badges.get(index);  } else {
            return badgesBuilder.getMessageOrBuilder(index);
        }
    }

    @Override
    public java.util.List<? extends BadgeOrBuilder>
    getBadgesOrBuilderList() {
        if (badgesBuilder != null) {
            return badgesBuilder.getMessageOrBuilderList();
        } else {
            return java.util.Collections.unmodifiableList(badges);
        }
    }

    public BadgeBuilder addBadgesBuilder() {
        return getBadgesFieldBuilder().addBuilder(
                Badge.getDefaultInstance());
    }

    public BadgeBuilder addBadgesBuilder(
            int index) {
        return getBadgesFieldBuilder().addBuilder(
                index, Badge.getDefaultInstance());
    }

    public java.util.List<BadgeBuilder>
    getBadgesBuilderList() {
        return getBadgesFieldBuilder().getBuilderList();
    }

    /**
     * Creates the badges builder from the current list and ownership bit, then nulls badges.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
            Badge, BadgeBuilder, BadgeOrBuilder>
    getBadgesFieldBuilder() {
        if (badgesBuilder == null) {
            badgesBuilder = new com.google.protobuf.RepeatedFieldBuilderV3<Badge,
                    BadgeBuilder, BadgeOrBuilder>(
                    badges, ((bitField0_ & 0x00080000) != 0),
                    getParentForChildren(),
                    isClean());
            badges = null;
        }
        return badgesBuilder;
    }


    /**
     * items store, ownership bit 0x100000, the last of the eleven repeated fields.
     */
    private java.util.List<Item> items = java.util.Collections.emptyList();
    /**
     * Copy-on-write for items, setting 0x100000 after copying.
     */
    private void ensureItemsIsMutable() {
        if (!((bitField0_ & 0x00100000) != 0)) {
            items = new ArrayList<Item>(items);
            bitField0_ |= 0x00100000;
        }
    }
    private com.google.protobuf.RepeatedFieldBuilderV3<
            Item, ItemBuilder, ItemOrBuilder> itemsBuilder;



    @Override
    public java.util.List<Item> getItemsList() {
        if (itemsBuilder == null) {
            return java.util.Collections.unmodifiableList(items);
        } else {
            return itemsBuilder.getMessageList();
        }
    }

    @Override
    public int getItemsCount() {
        if (itemsBuilder == null) {
            return items.size();
        } else {
            return itemsBuilder.getCount();
        }
    }

    @Override
    public Item getItems(int index) {
        if (itemsBuilder == null) {
            return items.get(index);
        } else {
            return itemsBuilder.getMessage(index);
        }
    }

    public SettingsBuilder setItems( int index, Item value) {
        if (itemsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemsIsMutable();
            items.set(index, value);
            onChanged();
        } else {
            itemsBuilder.setMessage(index, value);
        }
        return this;
    }

    public SettingsBuilder setItems(int index, ItemBuilder builderForValue) {
        if (itemsBuilder == null) {
            ensureItemsIsMutable();
            items.set(index, builderForValue.build());
            onChanged();
        } else {
            itemsBuilder.setMessage(index, builderForValue.build());
        }
        return this;
    }

    /**
     * Appends an item; null is checked in plain mode before the list is made owned.
     */
    public SettingsBuilder addItems(Item value) {
        if (itemsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemsIsMutable();
            items.add(value);
            onChanged();
        } else {
            itemsBuilder.addMessage(value);
        }
        return this;
    }

    public SettingsBuilder addItems( int index, Item value) {
        if (itemsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemsIsMutable();
            items.add(index, value);
            onChanged();
        } else {
            itemsBuilder.addMessage(index, value);
        }
        return this;
    }

    public SettingsBuilder addItems(ItemBuilder builderForValue) {
        if (itemsBuilder == null) {
            ensureItemsIsMutable();
            items.add(builderForValue.build());
            onChanged();
        } else {
            itemsBuilder.addMessage(builderForValue.build());
        }
        return this;
    }

    public SettingsBuilder addItems( int index,  ItemBuilder builderForValue) {
        if (itemsBuilder == null) {
            ensureItemsIsMutable();
            items.add(index, builderForValue.build());
            onChanged();
        } else {
            itemsBuilder.addMessage(index, builderForValue.build());
        }
        return this;
    }

    /**
     * Bulk append of items; the plain path makes the list owned before the helper adds and
     * null-checks the elements.
     */
    public SettingsBuilder addAllItems(  java.lang.Iterable<? extends Item> values) {
        if (itemsBuilder == null) {
            ensureItemsIsMutable();
            com.google.protobuf.AbstractMessageLite.Builder.addAll(values, items);
            onChanged();
        } else { itemsBuilder.addAllMessages(values); }
        return this;
    }


    public SettingsBuilder clearItems() {
        if (itemsBuilder == null) {
            items = java.util.Collections.emptyList();
            bitField0_ = (bitField0_ & ~0x00100000);
            onChanged();
        } else {
            itemsBuilder.clear();
        }
        return this;
    }

    public SettingsBuilder removeItems(int index) {
        if (itemsBuilder == null) {
            ensureItemsIsMutable();
            items.remove(index);
            onChanged();
        } else {
            itemsBuilder.remove(index);
        }
        return this;
    }

    /**
     * Switches items into builder mode and returns the nested builder at index.
     */
    public ItemBuilder getItemsBuilder(int index) { return getItemsFieldBuilder().getBuilder(index); }

    @Override
    public ItemOrBuilder getItemsOrBuilder(int index) {
        if (itemsBuilder == null) {
            return items.get(index);
        } else {
            return itemsBuilder.getMessageOrBuilder(index);
        }
    }

    @Override
    public java.util.List<? extends ItemOrBuilder>
    getItemsOrBuilderList() {
        if (itemsBuilder != null) {
            return itemsBuilder.getMessageOrBuilderList();
        } else {
            return java.util.Collections.unmodifiableList(items);
        }
    }

    public ItemBuilder addItemsBuilder() {
        return getItemsFieldBuilder().addBuilder(
                Item.getDefaultInstance());
    }

    public ItemBuilder addItemsBuilder(
            int index) {
        return getItemsFieldBuilder().addBuilder(
                index, Item.getDefaultInstance());
    }

    public java.util.List<ItemBuilder>
    getItemsBuilderList() {
        return getItemsFieldBuilder().getBuilderList();
    }

    /**
     * Creates the items builder on first use, then nulls items.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
            Item, ItemBuilder, ItemOrBuilder>
    getItemsFieldBuilder() {
        if (itemsBuilder == null) {
            itemsBuilder = new com.google.protobuf.RepeatedFieldBuilderV3<Item,
                    ItemBuilder, ItemOrBuilder>( items, ((bitField0_ & 0x00100000) != 0),  getParentForChildren(), isClean());
            items = null;
        }
        return itemsBuilder;
    }
    /**
     * Header slot: null means unset. Once getHeaderBuilder runs, headerBuilder_ holds the value
     * and header_ stays null.
     */
    private ui.data.device.MetricValue header_;
    /**
     * Nested builder for header, typed as a StyleBuilder that yields MetricValue messages.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
            ui.data.device.MetricValue, StyleBuilder, StyleOrBuilder> headerBuilder_;

    /**
     * Counts an existing field builder as present even when nothing was set through it, so calling
     * getHeaderBuilder alone makes the header count as set.
     */
    @Override
    public boolean hasHeader() {
        return headerBuilder_ != null || header_ != null;
    }
    /**
     * An unset header reads as the default MetricValue, not null, so callers can chain getters
     * without a presence check.
     */
    @Override
    public ui.data.device.MetricValue getHeader() {
        if (headerBuilder_ == null) {
            return header_ == null ? ui.data.device.MetricValue.getDefaultInstance() : header_;
        } else {
            return headerBuilder_.getMessage();
        }
    }

    /**
     * In plain mode a null value throws. Otherwise the value replaces any earlier header outright,
     * unlike mergeHeader.
     */
    public SettingsBuilder setHeader(MetricValue value) {
        if (headerBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            header_ = value;
            onChanged();
        } else {
            headerBuilder_.setMessage(value);
        }
        return this;
    }
    /**
     * Stores a built snapshot of builderForValue, so later edits to that builder are not seen
     * here.
     */
    public SettingsBuilder setHeader(
            StyleBuilder builderForValue) {
        if (headerBuilder_ == null) {
            header_ = builderForValue.build();
            onChanged();
        } else {
            headerBuilder_.setMessage(builderForValue.build());
        }
        return this;
    }
    /**
     * Merges field by field into an existing header through a temporary MetricValue builder and
     * buildPartial, which skips the initialization check. With no header yet, value is stored as
     * is. Example: header H1 merged with H2 gives a new message with the set fields of H2 laid
     * over H1.
     */
    public SettingsBuilder mergeHeader(MetricValue value) {
        if (headerBuilder_ == null) {
            if (header_ != null) {
                header_ = MetricValue.newBuilder(header_).mergeMetricValue(value).buildPartial();
            } else {
                header_ = value;
            }
            onChanged();
        } else {
            headerBuilder_.mergeFrom(value);
        }
        return this;
    }
    /**
     * Drops the field builder too, so a later getHeaderBuilder starts over from the default
     * MetricValue.
     */
    public SettingsBuilder clearHeader() {
        if (headerBuilder_ == null) {
            header_ = null;
            onChanged();
        } else {
            header_ = null;
            headerBuilder_ = null;
        }
        return this;
    }
    /**
     * Notifies first, then switches to builder mode. The caller gets a live nested builder whose
     * edits appear in the next build of this builder.
     */
    public StyleBuilder getHeaderBuilder() {

        onChanged();
        return getHeaderFieldBuilder().getBuilder();
    }
    /**
     * Reads without forcing builder mode and returns the default instance when unset.
     */
    @Override
    public StyleOrBuilder getHeaderOrBuilder() {
        if (headerBuilder_ != null) {
            return headerBuilder_.getMessageOrBuilder();
        } else {
            return header_ == null ?
                    ui.data.device.MetricValue.getDefaultInstance() : header_;
        }
    }
    /**
     * Seeds the SingleFieldBuilderV3 from getHeader, which is the default instance when unset,
     * then nulls header_ so the builder alone holds the value.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
            ui.data.device.MetricValue, StyleBuilder, StyleOrBuilder>
    getHeaderFieldBuilder() {
        if (headerBuilder_ == null) {
            headerBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<MetricValue,
                    StyleBuilder, StyleOrBuilder>(
                    getHeader(),
                    getParentForChildren(),
                    isClean());
            header_ = null;
        }
        return headerBuilder_;
    }

    /**
     * Footer slot with the same plain-or-builder scheme as header; null means unset.
     */
    private ui.data.device.MetricValue footer_;
    private com.google.protobuf.SingleFieldBuilderV3<
            ui.data.device.MetricValue, StyleBuilder, StyleOrBuilder> footerBuilder_;

    /**
     * True once a footer builder exists, even if it holds only defaults.
     */
    @Override
    public boolean hasFooter() {
        return footerBuilder_ != null || footer_ != null;
    }
    @Override
    public ui.data.device.MetricValue getFooter() {
        if (footerBuilder_ == null) {
            return footer_ == null ? ui.data.device.MetricValue.getDefaultInstance() : footer_;
        } else {
            return footerBuilder_.getMessage();
        }
    }
    public SettingsBuilder setFooter(MetricValue value) {
        if (footerBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            footer_ = value;
            onChanged();
        } else {
            footerBuilder_.setMessage(value);
        }
        return this;
    }
    public SettingsBuilder setFooter(
            StyleBuilder builderForValue) {
        if (footerBuilder_ == null) {
            footer_ = builderForValue.build();
            onChanged();
        } else {
            footerBuilder_.setMessage(builderForValue.build());
        }
        return this;
    }
    /**
     * Existing footer is merged with value through buildPartial; with none, value is adopted as
     * is.
     */
    public SettingsBuilder mergeFooter(MetricValue value) {
        if (footerBuilder_ == null) {
            if (footer_ != null) {
                footer_ = ui.data.device.MetricValue.newBuilder(footer_).mergeMetricValue(value).buildPartial();
            } else {
                footer_ = value;
            }
            onChanged();
        } else {
            footerBuilder_.mergeFrom(value);
        }
        return this;
    }
    /**
     * Drops both value and builder, so the footer reads as the default instance and hasFooter is
     * false.
     */
    public SettingsBuilder clearFooter() {
        if (footerBuilder_ == null) {
            footer_ = null;
            onChanged();
        } else {
            footer_ = null;
            footerBuilder_ = null;
        }
        return this;
    }
    /**
     * Notifies, then creates or reuses the footer builder seeded from the current footer or the
     * default instance.
     */
    public StyleBuilder getFooterBuilder() {

        onChanged();
        return getFooterFieldBuilder().getBuilder();
    }
    @Override
    public StyleOrBuilder getFooterOrBuilder() {
        if (footerBuilder_ != null) {
            return footerBuilder_.getMessageOrBuilder();
        } else {
            return footer_ == null ?
                    ui.data.device.MetricValue.getDefaultInstance() : footer_;
        }
    }


    /**
     * Lazily creates the footer builder and nulls footer_ so only the builder holds the value.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
            ui.data.device.MetricValue, StyleBuilder, StyleOrBuilder>
    getFooterFieldBuilder() {
        if (footerBuilder_ == null) {
            footerBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<MetricValue,
                    StyleBuilder, StyleOrBuilder>(
                    getFooter(),
                    getParentForChildren(),
                    isClean());
            footer_ = null;
        }
        return footerBuilder_;
    }

    /**
     * Icon slot, same scheme as header and footer; null means unset.
     */
    private ui.data.device.MetricValue icon_;
    private com.google.protobuf.SingleFieldBuilderV3<
            ui.data.device.MetricValue, StyleBuilder, StyleOrBuilder> iconBuilder_;

    @Override
    public boolean hasIcon() {
        return iconBuilder_ != null || icon_ != null;
    }
    @Override
    public ui.data.device.MetricValue getIcon() {
        if (iconBuilder_ == null) {
            return icon_ == null ? ui.data.device.MetricValue.getDefaultInstance() : icon_;
        } else {
            return iconBuilder_.getMessage();
        }
    }

    /**
     * Replaces the icon outright; in plain mode null throws before anything changes.
     */
    public SettingsBuilder setIcon(MetricValue value) {
        if (iconBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            icon_ = value;
            onChanged();
        } else {
            iconBuilder_.setMessage(value);
        }
        return this;
    }
    public SettingsBuilder setIcon(
            StyleBuilder builderForValue) {
        if (iconBuilder_ == null) {
            icon_ = builderForValue.build();
            onChanged();
        } else {
            iconBuilder_.setMessage(builderForValue.build());
        }
        return this;
    }
    /**
     * Merges into an existing icon or adopts value when none is set.
     */
    public SettingsBuilder mergeIcon(MetricValue value) {
        if (iconBuilder_ == null) {
            if (icon_ != null) {
                icon_ = MetricValue.newBuilder(icon_).mergeMetricValue(value).buildPartial();
            } else {
                icon_ = value;
            }
            onChanged();
        } else {
            iconBuilder_.mergeFrom(value);
        }
        return this;
    }
    public SettingsBuilder clearIcon() {
        if (iconBuilder_ == null) {
            icon_ = null;
            onChanged();
        } else {
            icon_ = null;
            iconBuilder_ = null;
        }
        return this;
    }
    /**
     * Notifies, then moves icon into builder mode and returns the live builder.
     */
    public StyleBuilder getIconBuilder() {

        onChanged();
        return getIconFieldBuilder().getBuilder();
    }
    @Override
    public StyleOrBuilder getIconOrBuilder() {
        if (iconBuilder_ != null) {
            return iconBuilder_.getMessageOrBuilder();
        } else {
            return icon_ == null ?
                    ui.data.device.MetricValue.getDefaultInstance() : icon_;
        }
    }

    /**
     * Seeds the icon builder from getIcon, the default instance when unset, then nulls icon_.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
            ui.data.device.MetricValue, StyleBuilder, StyleOrBuilder>
    getIconFieldBuilder() {
        if (iconBuilder_ == null) {
            iconBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<MetricValue,
                    StyleBuilder, StyleOrBuilder>(
                    getIcon(),
                    getParentForChildren(),
                    isClean());
            icon_ = null;
        }
        return iconBuilder_;
    }
    /**
     * Background slot, same scheme as the other MetricValue fields; null means unset.
     */
    private ui.data.device.MetricValue background_;
    private com.google.protobuf.SingleFieldBuilderV3<
            ui.data.device.MetricValue, StyleBuilder, StyleOrBuilder> backgroundBuilder_;

    @Override
    public boolean hasBackground() {
        return backgroundBuilder_ != null || background_ != null;
    }
    @Override
    public ui.data.device.MetricValue getBackground() {
        if (backgroundBuilder_ == null) {
            return background_ == null ? ui.data.device.MetricValue.getDefaultInstance() : background_;
        } else {
            return backgroundBuilder_.getMessage();
        }
    }

    /**
     * Replaces the background outright; null throws in plain mode.
     */
    public SettingsBuilder setBackground(MetricValue value) {
        if (backgroundBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            background_ = value;
            onChanged();
        } else {
            backgroundBuilder_.setMessage(value);
        }
        return this;
    }
    public SettingsBuilder setBackground(
            StyleBuilder builderForValue) {
        if (backgroundBuilder_ == null) {
            background_ = builderForValue.build();
            onChanged();
        } else {
            backgroundBuilder_.setMessage(builderForValue.build());
        }
        return this;
    }
    /**
     * Merges into an existing background through buildPartial, or adopts value when none is set.
     */
    public SettingsBuilder mergeBackground(MetricValue value) {
        if (backgroundBuilder_ == null) {
            if (background_ != null) {
                background_ = MetricValue.newBuilder(background_).mergeMetricValue(value).buildPartial();
            } else {
                background_ = value;
            }
            onChanged();
        } else {
            backgroundBuilder_.mergeFrom(value);
        }
        return this;
    }
    public SettingsBuilder clearBackground() {
        if (backgroundBuilder_ == null) {
            background_ = null;
            onChanged();
        } else {
            background_ = null;
            backgroundBuilder_ = null;
        }
        return this;
    }
    /**
     * Notifies, then moves background into builder mode and returns the live builder.
     */
    public StyleBuilder getBackgroundBuilder() {

        onChanged();
        return getBackgroundFieldBuilder().getBuilder();
    }
    @Override
    public StyleOrBuilder getBackgroundOrBuilder() {
        if (backgroundBuilder_ != null) {
            return backgroundBuilder_.getMessageOrBuilder();
        } else {
            return background_ == null ?
                    ui.data.device.MetricValue.getDefaultInstance() : background_;
        }
    }
    /**
     * Seeds the background builder from getBackground, then nulls background_.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
            ui.data.device.MetricValue, StyleBuilder, StyleOrBuilder>
    getBackgroundFieldBuilder() {
        if (backgroundBuilder_ == null) {
            backgroundBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<MetricValue,
                    StyleBuilder, StyleOrBuilder>(
                    getBackground(),
                    getParentForChildren(),
                    isClean());
            background_ = null;
        }
        return backgroundBuilder_;
    }
    /**
     * Border slot, last of the five MetricValue fields; null means unset.
     */
    private ui.data.device.MetricValue border_;
    private com.google.protobuf.SingleFieldBuilderV3<
            ui.data.device.MetricValue, StyleBuilder, StyleOrBuilder> borderBuilder_;

    @Override
    public boolean hasBorder() {
        return borderBuilder_ != null || border_ != null;
    }
    @Override
    public ui.data.device.MetricValue getBorder() {
        if (borderBuilder_ == null) {
            return border_ == null ? ui.data.device.MetricValue.getDefaultInstance() : border_;
        } else {
            return borderBuilder_.getMessage();
        }
    }

    /**
     * Replaces the border outright; null throws in plain mode.
     */
    public SettingsBuilder setBorder(MetricValue value) {
        if (borderBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            border_ = value;
            onChanged();
        } else {
            borderBuilder_.setMessage(value);
        }
        return this;
    }
    public SettingsBuilder setBorder(
            StyleBuilder builderForValue) {
        if (borderBuilder_ == null) {
            border_ = builderForValue.build();
            onChanged();
        } else {
            borderBuilder_.setMessage(builderForValue.build());
        }
        return this;
    }
    /**
     * Merges into an existing border, or adopts value when none is set.
     */
    public SettingsBuilder mergeBorder(MetricValue value) {
        if (borderBuilder_ == null) {
            if (border_ != null) {
                border_ = MetricValue.newBuilder(border_).mergeMetricValue(value).buildPartial();
            } else {
                border_ = value;
            }
            onChanged();
        } else {
            borderBuilder_.mergeFrom(value);
        }
        return this;
    }
    /**
     * Drops value and builder, so hasBorder reports false afterwards.
     */
    public SettingsBuilder clearBorder() {
        if (borderBuilder_ == null) {
            border_ = null;
            onChanged();
        } else {
            border_ = null;
            borderBuilder_ = null;
        }
        return this;
    }
    public StyleBuilder getBorderBuilder() {

        onChanged();
        return getBorderFieldBuilder().getBuilder();
    }
    @Override
    public StyleOrBuilder getBorderOrBuilder() {
        if (borderBuilder_ != null) {
            return borderBuilder_.getMessageOrBuilder();
        } else {
            return border_ == null ?
                    ui.data.device.MetricValue.getDefaultInstance() : border_;
        }
    }
    /**
     * Seeds the border builder from getBorder, the default instance when unset, then nulls
     * border_.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
            ui.data.device.MetricValue, StyleBuilder, StyleOrBuilder>
    getBorderFieldBuilder() {
        if (borderBuilder_ == null) {
            borderBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<MetricValue,
                    StyleBuilder, StyleOrBuilder>(
                    getBorder(),
                    getParentForChildren(),
                    isClean());
            border_ = null;
        }
        return borderBuilder_;
    }
    /**
     * This override and the next are final and only narrow the return type; unknown fields are
     * stored by the base class.
     */
    @Override
    public final SettingsBuilder setUnknownFields(
            final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
    }

    @Override
    public final SettingsBuilder mergeUnknownFields(
            final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
    }

    // 不声明受检异常，原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable leaves unchanged, checked
        // or not. The RuntimeException return type lets a caller write throw rethrow(e) to satisfy
        // the compiler; the method never returns normally.
        throw (T) thrown;
    }

}
