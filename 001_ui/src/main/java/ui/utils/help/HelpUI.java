/*
 * Swing UI delegate that lays out a HelpBrowser: a toolbar on top, and below it a split pane
 * holding a tabbed panel of navigators beside the content viewer. installUI builds the split pane
 * and tocPanel first. It then turns the TOC and search navigators into tabs, makes the first
 * enumerated navigator current and builds the toolbar, so createToolBar can rely on tocPanel and
 * tabbedPane existing. The toolbar listeners share state through the package-visible tocPanel and
 * through selectNavigator and clearSearchHighlights. rebuild runs after install and on each
 * helpModel change.
 */
package ui.utils.help;

import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.beans.PropertyChangeEvent;
import java.util.Enumeration;
import java.util.Locale;

import javax.help.BackAction;
import javax.help.ForwardAction;
import javax.help.HelpHistoryModel;
import javax.help.HelpModel;
import javax.help.HelpSet;
import javax.help.JHelpContentViewer;
import javax.help.JHelpNavigator;
import javax.help.JHelpSearchNavigator;
import javax.help.JHelpTOCNavigator;
import javax.help.TextHelpModel;
import javax.help.plaf.basic.BasicHelpUI;
import javax.help.plaf.basic.BasicSearchNavigatorUI;
import javax.help.plaf.basic.BasicTOCNavigatorUI;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;

import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.help.HelpStrings;
import ui.utils.AppEnvironment;
import ui.utils.lnf.BorderProvider;
import ui.utils.setup.ContentSplitPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.button.ResourceJideButton2;
import ui.utils.swing.graphics.AntialiasingHelper;
import ui.utils.swing.tabs.TabbedPane;
import ui.utils.swing.color.Colors;

public class HelpUI extends BasicHelpUI {
	
	/**
	 * Factory that Swing's UI lookup calls; the cast means it only accepts HelpBrowser components
	 * and throws ClassCastException for any other JComponent.
	 */
	public static ComponentUI createUI(JComponent comp) {
		return new HelpUI((HelpBrowser) comp); 
	}
	
	/**
	 * Starts false; it sets the TOC button's initial selection and the visibility that
	 * addNavigator gives tocPanel.
	 */
	private boolean tocSelected = false;

	/**
	 * Package-visible so TocToggleListener can show or hide the navigator tabs directly.
	 */
	JPanel tocPanel;

	private JideSplitPane splitPane;
	
	/** Creates a UI instance for the HelpBrowser class.
	 * @param b the help component this UI is for. */
	public HelpUI(HelpBrowser b) {
		super(b);
	}

	/** Installs this UI delegate on the specified HelpBrowser component, and
	 * initializes/restores component instance default properties.
	 * @param comp the help component. */
	@Override
	public void installUI(JComponent comp) {
		// Builds the whole component tree here instead of calling BasicHelpUI.installUI. The order
		// matters: tabbedPane and tocPanel must exist before addNavigator and createToolBar use
		// them, and rebuild needs the model in place.
		help = (HelpBrowser) comp;
		help.setLayout(new BorderLayout());
		help.setOpaque(false);
		// Routes the browser's property changes to propertyChange below.
		help.addPropertyChangeListener(this);
		tabbedPane = new TabbedPane((Resource)null);
		((TabbedPane)tabbedPane).setShowIconsOnTab(true);
		((TabbedPane)tabbedPane).setUseDefaultShowIconsOnTab(false);
				
        splitPane = new ContentSplitPane();
        splitPane.setBorder(SwingUtils.createEmptyBorder(0, 0, 0, 0));
        splitPane.setOpaque(true);
        splitPane.setBackground(Color.white);
        
		tocPanel = new JPanel(new BorderLayout());
	    tocPanel.setBorder(SwingUtils.createMatteBorder(0, 0, 0, 1, Colors.sec)); 
	    tocPanel.add(tabbedPane);
	    // Hidden until addNavigator applies tocSelected or createToolBar shows it in toolbar mode.
	    tocPanel.setVisible(false);
	    splitPane.add(tocPanel);
	    
		JHelpContentViewer contentViewer = help.getContentViewer();
	    removeBorders(contentViewer.getComponents());
	    contentViewer.setPreferredSize(new Dimension(350, 550));
	    splitPane.add(contentViewer);
	    
		help.add("Center", splitPane);
		JHelpNavigator navigator = null;
		// Only TOC and search navigators become tabs, but whichever navigator comes first in the
		// enumeration, of any kind, becomes current.
		for (Enumeration it = help.getHelpNavigators(); it.hasMoreElements();) {
			JHelpNavigator nav = (JHelpNavigator)it.nextElement();
			if (nav instanceof JHelpTOCNavigator) {
				// The cast assumes a TOC navigator's UI is a BasicTOCNavigatorUI; any other UI
				// throws ClassCastException.
				BasicTOCNavigatorUI ui = (BasicTOCNavigatorUI)nav.getUI();
				ui.setIcon(getTocIcon());
				addNavigator(nav);
			} else if (nav instanceof JHelpSearchNavigator) {
				BasicSearchNavigatorUI ui = (BasicSearchNavigatorUI)nav.getUI();
				ui.setIcon(getSearchIcon());
				addNavigator(nav);
			}
			
			if (navigator == null)
				navigator = nav;
		}
		if (navigator != null)
			setCurrentNavigator(navigator);
		
		JPanel toolbarPanel = new JPanel(new BorderLayout());
		toolbarPanel.setBackground(getBackgroundColor());
		
		Locale load = javax.help.HelpUtilities.getLocale(comp);
		toolbar = createToolBar(load);
		if (toolbar != null) {
			toolbar.setFloatable(false);
			toolbarPanel.add(toolbar, "North");
			help.add("North", toolbarPanel);
		}
		
		rebuild();
	}    
		
	public Color getBackgroundColor() {
		return Colors.getPanelBackground();
	}
	
	/**
	 * Resets navigation for the current model. It discards back/forward history and, when no page
	 * is selected, moves to the help set's home ID, labelled with the locale's history.homePage
	 * string. Any exception on the way, such as a help set without a usable home ID, is swallowed.
	 */
	private void rebuild() {
		
       	HelpModel hm = getModel();
        if (hm == null)
            return;
        
        HelpHistoryModel hhm = getHistoryModel();
        if (hhm != null) {
            hhm.discard();
        }
        
        try {
            if (hm.getCurrentID() == null) {
                HelpSet hs = hm.getHelpSet();
                hm.setCurrentID(hs.getHomeID(), javax.help.HelpUtilities.getString(hs.getLocale(),
                                                                "history.homePage"), null);
            }
        } catch (Exception ex) {
            // the home page is optional; leave the current page unset
        }
    }


	/**
	 * Fills the toolbar in a fixed order: Back and Forward always, then either the TOC, collapse,
	 * expand and search group when AppEnvironment.hasHelpToolbar() is true, or a single Find in
	 * Page button. It assigns the toolbar field as well as returning it.
	 */
	@SuppressWarnings("serial")
	protected JToolBar createToolBar(Locale load)
	{
		toolbar = new JToolBar();
		toolbar.setOpaque(false);
		Border lineBorder = BorderProvider.createLineBorder(false);
		toolbar.setBorder(BorderFactory.createCompoundBorder(lineBorder, SwingUtils.createEmptyBorder(4, 3, 2, 3)));
	        	        
		String hint = "Previous Page";	
        @SuppressWarnings("serial")
		JButton b = new HelpActionButton(this, new BackAction(help), IconSet.PREVIOUS, HelpStrings.HHelpUI_PREVIOUS_PAGE);
        b.setFocusable(false);
		toolbar.add(b);
		toolbar.addSeparator();

		hint = "Next Page";
        b = new HelpActionButton(this, new ForwardAction(help), IconSet.NEXT, HelpStrings.HHelpUI_NEXT_PAGE);
        b.setFocusable(false);
		toolbar.add(b);
		toolbar.addSeparator();
		
		if (AppEnvironment.hasHelpToolbar()) {
			hint = "Table of Content";
	        final ParamWidget tocButt = new ParamWidget(getTocIcon(), "", tocSelected, HelpStrings.HHelpUI_TABLE_OF_CONTENT);
	        tocButt.setFocusable(false);
	        toolbar.add(tocButt);
			toolbar.addSeparator();

			final JButton collapseButt = new ResourceJideButton2(IconSet.COLLAPSE.getIcon(), "Collapse All", (Resource) null);
			collapseButt.setFocusable(false);
			toolbar.add(collapseButt);
			toolbar.addSeparator();
			collapseButt.addActionListener(new CollapseAllListener(this));
			
			final JButton expandButt = new ResourceJideButton2(IconSet.EXPAND.getIcon(), "Expand All", (Resource) null);
			expandButt.setFocusable(false);
			toolbar.add(expandButt);
			toolbar.addSeparator();
			expandButt.addActionListener(new ExpandAllListener(this));
		
			
			hint = "Search All Quick Help";
	        final ParamWidget searchButt = new ParamWidget(getSearchIcon(), "", false, HelpStrings.HHelpUI_SEARCH_ALL_QUICK_HELP);
	        searchButt.setFocusable(false);
	        toolbar.add(searchButt);
			toolbar.addSeparator();

			
			// Listeners are attached before the initial setSelected(true), so that state change
			// can already enable the collapse and expand buttons through TocStateListener.
			tocButt.addActionListener(new TocToggleListener(this, tocButt, searchButt));
			tocButt.addChangeListener(new TocStateListener(this, tocButt, collapseButt, expandButt));
			
			// Opens with the TOC shown: button selected, panel visible and the TOC navigator made
			// current. All three are set directly rather than through TocToggleListener.
			tocButt.setSelected(true);
			tocPanel.setVisible(true);
			selectNavigator("TOC");
			
			searchButt.addActionListener(new SearchToggleListener(this, searchButt, tocButt));
			// Lets NavigatorTabListener update both toggles when the user switches tabs on the
			// tabbed pane itself.
			tabbedPane.addChangeListener(new NavigatorTabListener(this, tocButt, searchButt));
			

		} else {
		
			hint = "Find in Page";
			ResourceJideButton2 print = new ResourceJideButton2(IconSet.FIND_IN_TEXT.getIcon(), "", HelpStrings.HHelpUI_FIND_IN_PAGE);
			print.setFocusable(false);
			toolbar.add(print);
			toolbar.addSeparator();
	        print.addActionListener(new FindInPageListener(this));
		}
		return toolbar;
	}

    /**
     * Makes the navigator with exactly this name current, for example "TOC"; unknown names are
     * ignored.
     */
    final void selectNavigator(String name) {
    	JHelpNavigator jhn = findNavigator(name);
    	if (jhn != null)
    		setCurrentNavigator(jhn);
    }
    
    /**
     * Clears highlights on the model of the navigator named Search, which the cast assumes is a
     * TextHelpModel. Without a Search navigator it does nothing.
     */
    final void clearSearchHighlights() {
		JHelpNavigator jhn = findNavigator("Search");
		if (jhn != null) {
			TextHelpModel tm = (TextHelpModel)jhn.getModel();
			tm.removeAllHighlights();
		}
    }
    
	private Icon getSearchIcon() {
		return IconSet.SEARCH.getIcon();
	}

	private Icon getTocIcon() {
		return IconSet.GROUP_BY_TYPE.getIcon();
    }

	/**
	 * Linear, case-sensitive search by getNavigatorName over the browser's navigators; returns the
	 * first match, or null.
	 */
	private JHelpNavigator findNavigator(String name) {
		for (Enumeration<?>  it = help.getHelpNavigators(); it.hasMoreElements();) {
			JHelpNavigator jhn = (JHelpNavigator)it.nextElement();
			if (jhn.getNavigatorName().equals(name))
				return jhn;
		}
		
		return null;
	}
		
    /**
     * Registers a navigator as a tab in the inherited navs list. It uses an icon tab with the
     * label as tooltip when an icon exists and the presentation allows images, or when no
     * presentation is set. Otherwise it uses a text tab with the label, or "<unknown>" when the
     * label is null.
     */
    public void addNavigator(JHelpNavigator jhn) {
    	removeBorders(jhn.getComponents());
    	
		navs.addElement(jhn);
		Icon icon = null;
		HelpSet.Presentation pres = help.getHelpSetPresentation();
		if (pres != null) {
			if (pres.isViewImagesDisplayed())
				icon = jhn.getIcon();
		} else {
			icon = jhn.getIcon();
		}
		        
		if (icon != null)
			tabbedPane.addTab("", icon, jhn, jhn.getNavigatorLabel());
		else {
			String name = jhn.getNavigatorLabel();
			if (name == null) {
				name = "<unknown>";
			}
			tabbedPane.addTab(name, icon, jhn);
		}
		
		jhn.setVisible(false);
		// During installUI this keeps tocPanel hidden, because tocSelected is false; createToolBar
		// runs afterwards and may show it.
		tocPanel.setVisible(tocSelected);
		// Marks the browser's layout invalid after a tab is added.
		help.invalidate();
	}
    
    /**
     * Only direct children are touched; nested components keep their borders.
     */
    private void removeBorders(Component[] comps) {
	    for(Component cmp: comps) {
	    	if (cmp instanceof JComponent) {
	    		((JComponent)cmp).setBorder(SwingUtils.createEmptyBorder());
	    	}
	    }
    }    

    private void makeTransparent(Component[] comps) {
	    for(Component cmp: comps) {
	    	if (cmp instanceof JComponent) {
	    		JComponent jme = (JComponent)cmp;
	    		jme.setOpaque(false);
	    		makeTransparent(jme.getComponents());
	    	}
	    }
    }    
        
	/**
	 * Reacts to property changes of the associated HelpBrowser component.
	 * @param e The property changed event.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent e) {
		// Only events whose source is the browser itself are handled. Font changes are pushed to
		// the content viewer and every navigator.
		Object c = e.getSource();
		String propName = e.getPropertyName();

		if (c == help) {
			if (propName.equals("helpModel")) {
				rebuild();
			} else if (propName.equals("font")) {
				Font nf = (Font) e.getNewValue();
				help.getContentViewer().setFont(nf);
				help.getContentViewer().invalidate();

				for (Enumeration<?> it = help.getHelpNavigators(); it
						.hasMoreElements();) {
					JHelpNavigator jhn = (JHelpNavigator) it.nextElement();
					jhn.setFont(nf);
				}
			} else if (propName.equals("navigatorDisplayed")) {
				if (((Boolean) e.getNewValue()).booleanValue()) {
					JHelpContentViewer contentViewer = help.getContentViewer();
					// Putting the viewer alone in the center moves it out of the split pane,
					// because a component has one parent, so it must be re-added before the split
					// pane goes back.
					if (contentViewer.getParent() != splitPane)
						splitPane.add(contentViewer);
					// With BorderLayout this replaces whatever component currently holds the
					// center.
					help.add("Center", splitPane);
				} else
					help.add("Center", help.getContentViewer());
			} else if (propName.equals("toolbarDisplayed")) {
				toolbar.setVisible(((Boolean) e.getNewValue()).booleanValue());
			}
		}

	}

	@Override
	public void paint(Graphics g, JComponent c) {
		// Turns on antialiasing on the Graphics before the basic painting runs.
		AntialiasingHelper.setAntialiasing(g, true);
		super.paint(g, c);
	}
	
}
