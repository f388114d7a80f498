package ui.param.editor;

import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkListener;
import ui.strings.ElfStrings;
import ui.utils.lnf.BorderProvider;
import ui.utils.swing.tabs.ResourceTabbedPane;

public class TabbedPane extends ResourceTabbedPane
        implements ParamWidget, FrameworkListener {
    private int _index = 0;
    private GroupPanel  owner;

    /**
     * Constructor
     *
     */
    public TabbedPane(GroupPanel owner) {
        super(1, 1, false, ElfStrings.HCEDTabbedPane_TABBED_PANE);
        String title = "Tabbed Pane";
        this.setTabShape( 0 );
        this.setBoldActiveTab( BorderProvider.isBoldActiveTab() );
        this.setHideOneTab( true );
        this.owner=owner;

    }
    public void registerUpdate(){
        // Listens only for update notifications; unregisterUpdate undoes this.
        ConfigRegistry.getInstance().addListener(ConfigEventType.CED_UPDATE_GUI_ELEMENT, null, this);
    }

    public void unregisterUpdate(){
        ConfigRegistry.getInstance().removeListener(this);
    }

    /**
     * Forces this GUI panel to update its tooltip, based on the current
     * CED state
     */
    @Override
    public void updateTooltip() {}

    /**
     * Lays out this GUI element's component(s); a tabbed pane adds nothing.
     *
     * @param layoutRow LayoutRow in which to lay out this component's GUI
     * components
     */
    @Override
    public void layoutInto( LayoutRow  layoutRow,
                            boolean    spanVertical,
                            boolean    appendToRow,
                            boolean    flowToNextRow,
                            String     topString,
                            String     topString2,
                            String     sideString )
    {
    }

    /**
     * Returns the name of the parameter controlled by this widget, or null
     * for no name
     *
     * @return Parameter name
     */
    @Override
    public String getParamName() { return null; }


    @Override
    public void onEvent(ConfigNotification notification) {
        // Any notification, whatever its type, reapplies the stored index.
        update();
    }

    @Override
    public void update() {
        // The index may be set before its tab exists; it is applied here once the pane holds
        // enough tabs, and ignored until then.
        if (getTabCount() == 0 || _index >=  getTabCount()) return;
        this.setSelectedIndex(_index);
    }

    public int getIndex() {
        return _index;
    }

    /**
     * The owner is asked to show the tab before the index is stored, and the selection itself
     * changes only on the next update.
     */
    public void setIndex(int index){
        owner.showTab(index);
        _index = index ;
    }


}
