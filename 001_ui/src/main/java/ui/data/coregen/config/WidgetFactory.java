/*
 * Turns abstract GUI items from the model into Swing components and hands them to a dock sink.
 * addComponent is the entry point: it computes the row-wrap constraint, dispatches on the item's
 * runtime type, and builds either a ParamEditor, which lays itself into a ChangeSink, or a panel
 * that is wrapped in a ChangeEvent2 and added to that sink directly. Parameter items are
 * dispatched further by GUI type in createParamWidget, custom widgets by class name in
 * createCustomWidget, and text items by their flags in createTextWidget. One shared instance is
 * reached through getInstance, and the factory holds no other state.
 */
package ui.data.coregen.config;

import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.ToolTipManager;

import ui.customizerjni.GuiContainerType;
import ui.customizerjni.GuiItemType;
import ui.customizerjni.HACGCGuiBitTable;
import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCGuiData;
import ui.customizerjni.HACGCGuiGTWidget;
import ui.customizerjni.HACGCGuiGraph;
import ui.customizerjni.HACGCGuiGroup;
import ui.customizerjni.HACGCGuiImage;
import ui.customizerjni.HACGCGuiItem;
import ui.customizerjni.HACGCGuiPage;
import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCGuiTable;
import ui.customizerjni.HACGCGuiText;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.config.presets.GenSettings;
import ui.data.coregen.config.presets.ModelPanel;
import ui.data.coregen.customizer.widgets.ResourceItem;
import ui.data.coregen.config.presets.ViewConfig;
import ui.utils.swing.label.ResourceLabel;

/**
 * Produces a GUI component representative
 * of the GUI customization item passed in.
 *
 */
public final class WidgetFactory {

    /**
     * Created lazily by the first getInstance call; nothing else assigns it.
     */
    private static WidgetFactory instance = null;
    
    /**
     * Every row ends with this; addComponent may append span to it.
     */
    private static final String WRAP_CONSTRAINT = "wrap";
    /**
     * Passed unchanged as the gap constraint to every ParamEditor's layoutInto.
     */
    private static final String GAP_CONSTRAINT = "gapleft 15";
    /**
     * Also the layout constraint every editor receives, since addComponent never changes it.
     */
    private static final String EMPTY_CONSTRAINT = "";
    
    /**
     * Private, so instances come only from getInstance.
     */
    private WidgetFactory(){}
    
    /**
     * Returns the same object on every call after the first.
     */
    public static WidgetFactory getInstance() {
        
        if (instance == null)
            instance = new WidgetFactory();
        
        return instance;        
    }
    
    /**
     * Create and return a ParamEditor for the type indicated.
     * 
     * @param mi the model
     * @param param the parameter item
     * @param gType the GUI type of the parameter
     * @return ParamEditor, or null if the type is not a parameter type
     */
    @SuppressWarnings("unused")
	protected ParamEditor createParamWidget(HACGCJModel mi, HACGCGuiParam param, GuiItemType gType) {
        
        // Dispatches on gType through a chain of equals checks; the first match builds the editor,
        // and an unmatched type returns null, which addComponent treats as having no widget.
        ParamEditor gui = null;
        
        // Reference width for the text-like editors.
        ResourceLabel rl = new ResourceLabel("0OOOOOOOOOOOOOOO", null);
        
        // The base width is the preferred width of a label holding a fixed sample string, so
        // editor widths follow the current font; text, spin, clock field and hex editors are sized
        // from it.
        int width =  (int) (rl.getPreferredSize()).getWidth();
        
        if ( gType.equals(GuiItemType.HACGC_GUI_TEXT_EDIT) ||
                       gType.equals(GuiItemType.HACGC_GUI_SPIN_BOX) ) {
            ParamTextEditor pedit = new ParamTextEditor(mi, param, null);
            
            // A 64-bit bit vector gets 8 extra pixels; other bit widths and non-vector params keep
            // the base width.
            if(param.getInfo().isBitVector())
            {
            	if(param.getInfo().getBitWidth() == 64)
	            {
	            	width += 8;
	            }            	
            }
            
            // Only the width is forced; the editor keeps its own preferred height.
            pedit.setPreferredSize(new Dimension(width, (int) pedit.getPreferredSize().getHeight()));
            
            gui = pedit;
        } 
        else if ( gType.equals(GuiItemType.HACGC_GUI_CLOCK_FIELD) ) {
            ClockFieldEditor clk = new ClockFieldEditor(mi, param, null);
            clk.setPreferredSize(new Dimension(width, (int) clk.getPreferredSize().getHeight()));
            gui = clk;
        }
            
        else if ( gType.equals(GuiItemType.HACGC_GUI_EXTENDED_TEXT_FIELD) ) {
            ExtendedTextFieldEditor etf = new ExtendedTextFieldEditor(mi, param, null);
            gui = etf;         
        } else if ( gType.equals(GuiItemType.HACGC_GUI_COMBO_BOX) ) {
            ParamComboEditor pcombo = new ParamComboEditor(mi, param, null);
            gui = pcombo;
        } 
        else if ( gType.equals(GuiItemType.HACGC_GUI_EDIT_COMBO_BOX) ) { 
            EditableComboEditor hce = new EditableComboEditor(mi, param, null);
            
            gui =  hce;
            
        } else if ( gType.equals(GuiItemType.HACGC_GUI_RADIO_GROUP) ) {
            // A propagated radio group is shown as a combo box instead of a panel of radio
            // buttons.
            if (param.getInfo().isPropagated()) { // propagated values are shown in a combo box
                gui = new ParamComboEditor(mi, param, null);
                
            } else {
                ParamRadioPanel ppanel = new ParamRadioPanel(mi, param);
                gui = ppanel;
            }
            
        } else if ( gType.equals(GuiItemType.HACGC_GUI_FILE_OPEN_DIALOG) ) { //aka FILE_CHOOSER
            FileOpenEditor opener = new FileOpenEditor(mi, param);
           
            // File and directory choosers measure a much longer reference string than the text
            // editors; the limited-width browser further down uses a shorter one.
            int width1 = (int) (new ResourceLabel("EXAMPEXAMPEXAMPEXAMPEXAMPEXAMPEXAMPEXAMPEXAMPEXAMPEXAMPE", null).getPreferredSize()).getWidth();
            opener.setPreferredSize(new Dimension(width1, (int) opener.getPreferredSize().getHeight()));
            
                    
            gui = opener;
            
        } else if ( gType.equals(GuiItemType.HACGC_GUI_DIR_BROWSER) ) {
            
            DirBrowserEditor browser = new DirBrowserEditor(mi, param);
           
            int width1 = (int) (new ResourceLabel("EXAMPEXAMPEXAMPEXAMPEXAMPEXAMPEXAMPEXAMPEXAMPEXAMPEXAMPE", null).getPreferredSize()).getWidth();
            browser.setPreferredSize(new Dimension(width1, (int) browser.getPreferredSize().getHeight()));
            
            gui = browser;
            
        } else if ( gType.equals(GuiItemType.HACGC_GUI_CHECK_BOX) ) {
            gui = new CheckBoxEditor2(mi, param, null);
            
        }else if ( gType.equals(GuiItemType.HACGC_GUI_CONFIRMATION_CHECK_BOX) ) {
            gui = new ConfirmCheckBox(mi, param, null);
            
        } else if ( gType.equals(GuiItemType.HACGC_GUI_HEX_EDIT) ) {
            HexEditor3 hex =  new HexEditor3(mi, param,null);
            // Hex editors are a quarter wider than the base, so a 120-pixel base gives 150.
            hex.setPreferredSize(new Dimension( (int) (width * 1.25), (int) hex.getPreferredSize().getHeight()));
            gui = hex;
            
        } else if ( gType.equals(GuiItemType.HACGC_GUI_CIPS_COMBO_BOX) ) {
           // The four special combo, text, check and radio types are all delegated to the clocking
           // widget factory with the same arguments.
           gui = ui.data.coregen.customizer.widgets.clocking.WidgetFactory.createEditor(gType, mi, param); 
            
        }  else if ( gType.equals(GuiItemType.HACGC_GUI_CIPS_TEXT_BOX) ) {
            
            gui = ui.data.coregen.customizer.widgets.clocking.WidgetFactory.createEditor(gType, mi, param);
			
		}  else if ( gType.equals(GuiItemType.HACGC_GUI_CIPS_CHECK_BOX) ) {
			gui = ui.data.coregen.customizer.widgets.clocking.WidgetFactory.createEditor(gType, mi, param); 
		
		}  else if ( gType.equals(GuiItemType.HACGC_GUI_CIPS_RADIO_BOX) ) {
			gui = ui.data.coregen.customizer.widgets.clocking.WidgetFactory.createEditor(gType, mi, param); 

        } else if ( gType.equals(GuiItemType.HACGC_GUI_MULTI_FILE_CHOOSER) ) {
            
            // The file chooser variant passes an extra label argument; the directory variant below
            // omits it.
            MultiValueEditor mve = new MultiValueEditor(mi, param,null, "All Files");
            
            gui = mve;
            
            
        }  else if ( gType.equals(GuiItemType.HACGC_GUI_MULTI_DIR_CHOOSER) ) {
        	 MultiValueEditor mve = new MultiValueEditor(mi, param,null);
             gui = mve;
        
         }
        else if ( gType.equals(GuiItemType.HACGC_GUI_LIST_BOX) ) {
            gui = new ListBoxEditor(mi, param, null);
        } 
        else if ( gType.equals(GuiItemType.HACGC_GUI_PRESET_COMBO_BOX) ) {
        	PresetComboEditor ce = new PresetComboEditor(mi, param, null);
        	gui = ce;         
        } 
        else if ( gType.equals(GuiItemType.HACGC_GUI_SUBPRESET_COMBO_BOX) ) {
        	ui.data.coregen.customizer.widgets.preset.SubPresetComboEditor wce = new ui.data.coregen.customizer.widgets.preset.SubPresetComboEditor(mi, param, null);
            gui = wce;         
        } 
        
         else if ( gType.equals(GuiItemType.HACGC_GUI_FILE_BROWSER) ) {
            
            FileBrowserEditor browser = new FileBrowserEditor(mi, param);
            
            int width1 = (int) (new ResourceLabel("EXAMPEXAMPEXAMPEXAMPEXAMPEXAMPEXAMPEXAMPEXAMPEXAMPEXAMPE", null).getPreferredSize()).getWidth();
            browser.setPreferredSize(new Dimension(width1, (int) browser.getPreferredSize().getHeight()));
            
            gui = browser;
        }
        
        else if ( gType.equals(GuiItemType.HACGC_GUI_LIM_WIDTH_FILE_BROWSER) ) {
            
            LimitedWidthFileBrowser browser = new LimitedWidthFileBrowser(mi, param);
            
            // A shorter reference string than the other file browsers, giving this browser a
            // smaller fixed width.
            int widthLimBrowser =  (int) (new ResourceLabel("EXAMPEXAMPEXAMPEXAMPEXAMPEXAMPE", null).getPreferredSize()).getWidth();
            
            
            browser.setPreferredSize(new Dimension(widthLimBrowser, (int) browser.getPreferredSize().getHeight()));
            
            gui = browser;
        }
        
        // Unrecognized? Not a parameter.
        else        	
        {
            // Unrecognized types return early, so the caller gets null and lays out nothing for
            // the item.
            return null;
        }
        

        return gui;
    }
    
    /**
     * Create and return the panel for the custom widget class indicated.
     *
     * @param mi the model
     * @param customWidget the custom widget class name
     * @param item the custom widget item
     * @return the panel, or null if the class is unknown
     */
    protected ModelPanel createCustomWidget(HACGCJModel mi, String customWidget, HACGCGuiCustomWidget item) 
    {
        // Selects a panel by exact, case-sensitive match of the class name against a fixed list;
        // an unknown name leaves gui null, which addComponent turns into a WidgetException.
        ModelPanel gui = null;

        if (customWidget.equals("ZynqPanel")) {
            gui = ui.data.coregen.customizer.widgets.zynq.ZynqPanelFactory.create(mi, item);
        } else if (customWidget.equals("EverestPage")) {
        	// This case passes the item's own name as the page name.
        	gui = ui.data.coregen.customizer.widgets.clocking.WidgetFactory.createPage(item.getName(), mi, item);
       }
       else if(customWidget.equals("NonParameterWidgets")) {
    	   gui = new ui.data.coregen.customizer.widgets.nonparam.NonParameterPanel(mi, item);
       }
       else if (customWidget.equals("BusParameterWidget")) {
        	gui = new ui.data.coregen.customizer.widgets.bus.BusParameterWidget(mi, item);
       }
       else if (customWidget.equals("BusParameterTableWidget")) {
       	gui = new ui.data.coregen.customizer.widgets.bus.BusParameterTableWidget(mi, item);
       }
       else if (customWidget.equals("Microblaze_Wizard_General_Settings")) {
      	gui = new ui.data.coregen.customizer.widgets.microblaze.GeneralSettingsWidget(mi, item);
       }
       else if (customWidget.equals("OptionalPorts")) {
     	gui = new GenSettings(mi, item);
       }
       else if (customWidget.equals("GTWizardUltrascaleConfigChannels.Left")) {        	
       	// Both channel-configuration names build the same panel class; the boolean separates them,
       	// true for the name ending in .Left and false for the other.
       	gui = new ViewConfig(mi, item, true);
       }
       else if (customWidget.equals("ADC Data Converter")) {
          	// Both data converter names share one class, with true for the ADC name and false for
          	// the DAC name.
          	gui = new ui.data.coregen.customizer.widgets.converter.DataConverterWidget(mi, item, true);
       }
       else if (customWidget.equals("DAC Data Converter")) {
      	gui = new ui.data.coregen.customizer.widgets.converter.DataConverterWidget(mi, item, false);
       }
       else if (customWidget.equals("GTWizardUltrascaleConfigChannels")) {
         	gui = new ViewConfig(mi, item, false);
       }
       else if(customWidget.equals("MRMAC Widget")){
    	   gui= new ui.data.coregen.customizer.widgets.mrmac.MrmacWidget(mi, item);
       }
       else if(customWidget.equals("BoardClearParamWidget")){
    	   gui= new ui.data.coregen.config.presets.SharedCombo.BoardClearParamWidget(mi, item);
       }
       else if(customWidget.equals("IPIComponentName")){
    	   gui = new ui.data.coregen.customizer.widgets.ComponentNameWidget(mi, item);
       }
       else if(customWidget.equals("ButtonWidgetTclProcedure")){
    	   gui = new ui.data.coregen.customizer.widgets.tcl.TclProcedureButton(mi, item);
       }
       else if(customWidget.equals("ButtonSaveWidgetTclProcedure")){
    	   gui = new ui.data.coregen.customizer.widgets.tcl.TclProcedureSaveButton(mi, item);
       }
       else if (customWidget.equals("ClockParam")){
    	   gui = new ui.data.coregen.customizer.widgets.clock.ClockParamWidget(mi, item);
       }
       else if(customWidget.equals("RxCommaPreset")){
    	   gui = new ui.data.coregen.customizer.widgets.rxcomma.RxCommaPresetWidget(mi, item);
       }
       else if (customWidget.equals("CalculateFractionalNumerator")) {
          	gui = new ui.data.coregen.customizer.widgets.gtwizard.FractionalNumeratorWidget(mi, item);
       }
       else if(customWidget.equals("GTChannelTableWidget")){
    	   gui = new ui.data.coregen.config.presets.ClockCombo.GtChannelTableWidget(mi, item);
       }
       
       else if(customWidget.equals("NOCIPWidget")){
    	   gui = new ui.data.coregen.axinoc.qos.NocParamHolder(mi, item);
       }
       else if(customWidget.equals("SmartConnect")){
    	   gui = new ui.data.coregen.customizer.widgets.smartconnect.SmartConnectWidget(mi, item);
       }
       else if(customWidget.equals("Clocking_Wizard_Widget")){
    	   gui = new ui.data.coregen.customizer.widgets.clockingwizard.ClockingWizardWidget(mi, item);
       }
       else if (customWidget.equals("GtWizardConfigureMultipleCores")) {
    	   gui = new ui.data.coregen.customizer.widgets.gtwizard.MultipleCoresWidget(mi, item);
       }
       else if (customWidget.equals("GTM_Phy_Resources")) {
    	   gui = new ui.data.coregen.customizer.widgets.gtm.PhyResourcesWidget(mi, item);
       }
       else if (customWidget.equals("GTM_Phy_Resources_View")) {
    	   gui = new ui.data.coregen.customizer.widgets.gtm.PhyResourcesView(mi, item);
       }
       else if (customWidget.equals("NOCWidget")) {
    	   gui = new ui.data.coregen.customizer.widgets.noc.NocWidget(mi, item);
       }
       else if (customWidget.equals("NOCAxiWidget")) {
    	   gui = new ui.data.coregen.axinoc.qos.NocConfigEditor(mi, item);
       }
       else if (customWidget.equals("AIEWidget")) {
    	   gui = new ui.data.coregen.customizer.widgets.aie.AieWidget(mi, item);
       }
       else if (customWidget.equals("AIEngineWidget")) {
    	   gui = new ui.data.coregen.customizer.widgets.aiengine.AiEngineWidget(mi, item);
       }
       else if (customWidget.equals("TeamBDSourcesWidget")) {
    	   gui = new ui.data.coregen.customizer.widgets.team.TeamSourcesWidget(mi, item);
       }
       else   if (customWidget.equals("ChartTableCustomWidget")) {
    	   gui = new ResourceItem(mi, item);
       }

       
       
        return gui;
    }
    
    /**
     * Create and return a ParamEditor for the text item given.
     *
     * @param mi the model
     * @param item the text item
     * @return ParamEditor
     */
    protected ParamEditor createTextWidget(HACGCJModel mi, HACGCGuiText item) {

        // Flags are tested in the order html, warning, error, so an item with several set takes
        // the first match; with none set it becomes plain text.
        ParamEditor gui = null;

        if (item.isHtml()) {
            gui = new HtmlTextWidget(mi, item);
            
        } else if (item.isWarning()) {
            gui = new WarningTextWidget(mi, item, null);
            
        } else if (item.isError()) {
            gui = new ErrorTextWidget(mi, item, null);
            
        } else
            gui = new PlainTextWidget(mi, item, null);
        
        return gui;
    }
    
    // Public Methods
    
    /** Add  a graphical representation for
     *  the supplied GuiItem into the DockSink supplied.
     *  <p>
     *  All appropriate bindings and listeners
     *  are attached to update the model when the GUI changes.
     * 
     * @param mi the model
     * @param hacGuiItem the abstract item
     * @param sink the sink receiving the laid out item
     * @param span whether to consume the full row width
     * @param spanRow whether to consume an entire (empty) row width
     * @param grow whether graphic should grow when resized
     * @param numGroups the number of groups in the row
	 */
    public void addComponent(HACGCJModel mi, HACGCGuiItem hacGuiItem, DockSink sink, boolean span, boolean spanRow, boolean grow, int numGroups) 
    {
        // Stays null for item kinds that are added as panels rather than as editors.
        ParamEditor widget = null;
        String layoutConstraint = EMPTY_CONSTRAINT;  // default does nothing
        String wrapConstraint = WRAP_CONSTRAINT;
        
        // Wrap examples: span gives "wrap,span"; spanRow alone gives "wrap,span" only when
        // numGroups is 0 or 1 and plain "wrap" otherwise; neither flag gives "wrap".
        if (span)
        {
            wrapConstraint = wrapConstraint + ",span";
        }
        else if (spanRow)
        {
        	if(numGroups < 2)
        		wrapConstraint = wrapConstraint + ",span";
        }
        
        // The change sink is told whether the item takes a full-width or whole-row span.
        boolean hng = span || spanRow;
        
        ChangeSink changeList = new ChangeSink(hng);

        
        // Parameter
        //
        if ( hacGuiItem instanceof HACGCGuiParam ) 
        {
            // The instanceof checks are tried in order and the first match wins; the group branch
            // at the end is reached only when no specific item type matched.
            GuiItemType gType = ((HACGCGuiParam) hacGuiItem).getGuiType();
            widget = createParamWidget( mi, (HACGCGuiParam) hacGuiItem, gType);
        }
                
        // Text
        else if ( hacGuiItem instanceof HACGCGuiText )
        {
            widget = createTextWidget(mi, (HACGCGuiText) hacGuiItem);
        }
                
        // Image
        else if ( hacGuiItem instanceof HACGCGuiImage )
        {
            
            // Panel kinds are wrapped in a ChangeEvent2 with anchor set when either span flag is
            // set and a grow weight of 1 or 0 taken from grow.
            ImageWidget cnt = new ImageWidget(mi, (HACGCGuiImage) hacGuiItem);
            			
            boolean anchor = spanRow || span;
            changeList.add(new ChangeEvent2(cnt, anchor, false, (grow ? 1 : 0), 1));
        }
        else if ( hacGuiItem instanceof HACGCGuiBitTable )
        {
        	
        	BitTableWidget table = new BitTableWidget(mi, (HACGCGuiBitTable) hacGuiItem);
			
            boolean anchor2 = spanRow || span;
            changeList.add(new ChangeEvent2(table, anchor2, false, (grow ? 1 : 0), 1));
        }
        else if ( hacGuiItem instanceof HACGCGuiTable )
        {
            widget = createTableWidget(mi, (HACGCGuiTable) hacGuiItem);
        }
        // Page
        else if ( hacGuiItem instanceof HACGCGuiPage )
        {   
			
			ClockTreeModel page = new ClockTreeModel(mi, hacGuiItem);
            // Page tooltips are unregistered from the shared tooltip manager, and the page's event
            // carries an extra true flag that the other panels do not pass.
            ToolTipManager.sharedInstance().unregisterComponent(page);
            boolean anchor3 = spanRow || span;
            changeList.add(new ChangeEvent2(page, anchor3, false, (grow ? 1 : 0), 1, true));
        }
        // Data items have no graphical representation.
        else if ( hacGuiItem instanceof HACGCGuiData )
        {
        }
        
        else if ( hacGuiItem instanceof HACGCGuiGraph )
        {
        	
        	GraphWidget table = new GraphWidget(mi, hacGuiItem);
			
            boolean anchor3 = spanRow || span;
            changeList.add(new ChangeEvent2(table, anchor3, false, (grow ? 1 : 0), 1));
        }
        else if ( hacGuiItem instanceof HACGCGuiGTWidget )
        {
        	
        	ColorAdjustPanel gt = new ColorAdjustPanel(mi, (HACGCGuiGTWidget) hacGuiItem);
			
            boolean anchor2 = spanRow || span;
            changeList.add(new ChangeEvent2(gt, anchor2, false, (grow ? 1 : 0), 1));
        }

        // Custom Widget
        else if ( hacGuiItem instanceof HACGCGuiCustomWidget )
        {
            HACGCGuiCustomWidget customWidget = (HACGCGuiCustomWidget) hacGuiItem;
            ModelPanel bp = createCustomWidget(mi, customWidget.getWidgetClass(), customWidget);
			
			// An unknown custom class stops layout with an exception instead of silently adding
			// nothing.
			if (bp == null)
				throw new WidgetException("Custom Widget Class " + customWidget.getWidgetClass() + " does not exist.\nPlease specify a valid Custom Widget Class.");
			
            boolean anchor2 = spanRow || span;
            changeList.add(new ChangeEvent2(bp, anchor2, false, (grow ? 1 : 0), 1));

        }
        // Group
        //       
        else if (hacGuiItem.getChildren().size() > 0) 
        {
            // Only items with at least one child reach here; a childless item of no matched type
            // leaves the ChangeSink empty.
            JPanel gp = null;
            
            // Controlled pane, collapsible group or a plain group panel.
            if (hacGuiItem.getContainerType().equals(GuiContainerType.HACGC_GUI_CONTROLLED_PANE))
            {
                gp = new ControlledPane(mi, hacGuiItem);
             
            }
            else
            {
                // Containers that are not groups are treated as not collapsible and fall through
                // to the default panel.
                HACGCGuiGroup group = (hacGuiItem instanceof HACGCGuiGroup) ? (HACGCGuiGroup) hacGuiItem : null;

                if (group != null && group.isCollapsible()) {

                    // The collapse pane starts in the group's stored collapsed state.
                    ParamCollapsePane pcp = new ParamCollapsePane(mi, hacGuiItem, group.isCollapsed());
	
                    gp = pcp;
                }

                // Otherwise go for a default Group panel.
                else
                    gp = new ClockTreeModel(mi, hacGuiItem);
            }
				
            boolean anchor3 = spanRow || span;
        
            changeList.add(new ChangeEvent2(gp, anchor3, false, (grow ? 1 : 0), 1));
        }

        // Finish off with the updated layout..
        if(widget != null)
        {
        	
        	// Editors place themselves into the change list; the layout constraint is always empty
        	// here and the gap is fixed.
        	widget.layoutInto(changeList, span, spanRow, grow, layoutConstraint, wrapConstraint, GAP_CONSTRAINT);
        	
        }
        // The change list is added even when empty, for example for data items or unknown
        // parameter types.
        sink.add(changeList);

    }
    
    /**
     * Creates a widget for the table given.
     * @param mi the model
     * @param table the table item
     * @return the table editor
     */
    private ParamEditor createTableWidget (HACGCJModel mi, HACGCGuiTable table)
    {
    	ParamEditor widget;
    	// Every table item gets a ParamTable; no other table editor is ever chosen.
    	widget = new ParamTable(mi, table);
    	return widget;
    }
    
   
}
