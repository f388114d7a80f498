/*
 * Declares read access to a settings record: six boolean flags, three int sizes, a title, eleven
 * repeated fields and five singular message fields. Each repeated field can be read five ways: as
 * the whole list, as one element by index, as a count, and as the same elements typed as read
 * views, either as a list or by index. Each singular message field is read as a has check, its
 * value and a read view. A caller can walk a built message or a builder in progress through the
 * same calls.
 */
package ui.data.device;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by ResultGroup and SettingsBuilder: for a message field, has tells whether it
 * is set and the getter gives its default when it is not; a scalar field reads as its default
 * (false, 0, "") when it was never set.
 */
public interface SettingsOrBuilder extends MessageOrBuilder {

    boolean getEnabled();

    boolean getVisible();

    boolean getLocked();

    boolean getMuted();

    boolean getPinned();

    boolean getHidden();

    /**
     * Plain int values with no has check, so zero cannot be told apart from a value that was never
     * set.
     */
    int getWidth();

    int getHeight();

    int getDepth();

    /**
     * Both title methods read one field, as text or as its UTF-8 encoding.
     */
    String getTitle();

    com.google.protobuf.ByteString getTitleBytes();

    java.util.List<ProfileEntry> getSectionsList();

    /**
     * index is a position in the list returned by getSectionsList; getSectionsCount gives its
     * bound, and the same pairing holds for every repeated field below.
     */
    ProfileEntry getSections(int index);

    int getSectionsCount();

    /**
     * The read views let a caller inspect entries that may still be builders without building
     * them.
     */
    java.util.List<? extends SectionOrBuilder> getSectionsOrBuilderList();

    SectionOrBuilder getSectionsOrBuilder(int index);

    java.util.List<Rule> getRulesList();

    Rule getRules(int index);

    int getRulesCount();

    java.util.List<? extends RuleOrBuilder> getRulesOrBuilderList();

    RuleOrBuilder getRulesOrBuilder(int index);

    java.util.List<Tab> getTabsList();

    Tab getTabs(int index);

    int getTabsCount();

    java.util.List<? extends TabOrBuilder> getTabsOrBuilderList();

    TabOrBuilder getTabsOrBuilder(int index);

    java.util.List<Widget> getWidgetsList();

    Widget getWidgets(int index);

    int getWidgetsCount();

    java.util.List<? extends WidgetOrBuilder> getWidgetsOrBuilderList();

    WidgetOrBuilder getWidgetsOrBuilder(int index);

    java.util.List<Filter2> getFiltersList();

    Filter2 getFilters(int index);

    int getFiltersCount();

    java.util.List<? extends FilterOrBuilder> getFiltersOrBuilderList();

    FilterOrBuilder getFiltersOrBuilder(int index);

    java.util.List<Event> getEventsList();

    Event getEvents(int index);

    int getEventsCount();

    java.util.List<? extends EventOrBuilder> getEventsOrBuilderList();

    EventOrBuilder getEventsOrBuilder(int index);

    java.util.List<Menu> getMenusList();

    Menu getMenus(int index);

    int getMenusCount();

    java.util.List<? extends MenuOrBuilder> getMenusOrBuilderList();

    MenuOrBuilder getMenusOrBuilder(int index);

    java.util.List<Group> getGroupsList();

    Group getGroups(int index);

    int getGroupsCount();

    java.util.List<? extends GroupOrBuilder> getGroupsOrBuilderList();

    GroupOrBuilder getGroupsOrBuilder(int index);

    java.util.List<Banner> getBannersList();

    Banner getBanners(int index);

    int getBannersCount();

    java.util.List<? extends BannerOrBuilder> getBannersOrBuilderList();

    BannerOrBuilder getBannersOrBuilder(int index);

    java.util.List<Badge> getBadgesList();

    Badge getBadges(int index);

    int getBadgesCount();

    java.util.List<? extends BadgeOrBuilder> getBadgesOrBuilderList();

    BadgeOrBuilder getBadgesOrBuilder(int index);

    java.util.List<Item> getItemsList();

    Item getItems(int index);

    int getItemsCount();

    java.util.List<? extends ItemOrBuilder> getItemsOrBuilderList();

    ItemOrBuilder getItemsOrBuilder(int index);

    /**
     * Message fields have presence, unlike the scalars above; hasHeader is the only way to tell an
     * unset header from one set to its default value.
     */
    boolean hasHeader();

    MetricValue getHeader();

    StyleOrBuilder getHeaderOrBuilder();

    boolean hasFooter();

    MetricValue getFooter();

    StyleOrBuilder getFooterOrBuilder();

    boolean hasIcon();

    MetricValue getIcon();

    StyleOrBuilder getIconOrBuilder();

    boolean hasBackground();

    MetricValue getBackground();

    StyleOrBuilder getBackgroundOrBuilder();

    boolean hasBorder();

    MetricValue getBorder();

    StyleOrBuilder getBorderOrBuilder();
}
