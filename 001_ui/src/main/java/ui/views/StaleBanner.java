package ui.views;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import ui.boards.widgets.FormBuilder;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.help.HelpStrings;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.setup.popup.ClickPopupInstaller;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.button.ResourceJideButton2;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.GradientPanel;
import ui.utils.swing.color.Colors;

/**
 *  Provides a banner panel with a level icon and a row of items.
 */
public class StaleBanner extends GradientPanel {
    /** Provides an icon showing the level of the panel.  */
    protected JLabel iconLabel;
    /** Provides an panel of items to display.  */
    private JPanel itemPanel;
    /** Maintains a list of objects in the item panel.  */
    private ArrayList<BannerItem> items = new ArrayList<>();

    /**
     * Construct warning label banner.
     * @param closable True if the panel can be closed; otherwise false.
     */
    public StaleBanner(boolean closable) {
        // The closable constructor starts with WARNING colours and icon until setLevel is called.
        super(new BorderLayout(), getLevelBackground(BannerLevel.WARNING), getLevelBorderColor(BannerLevel.WARNING), true);
        setBorder(LookAndFeelManager.isSynthetica() ? SwingUtils.createEmptyBorder() : BorderFactory.createEtchedBorder());
        setOpaque(true);
        iconLabel = new ResourceLabel(IconSet.MILD_WARNING.getIcon(), (Resource) null);
        iconLabel.setOpaque(false);
        add(iconLabel, BorderLayout.WEST);

        itemPanel = new JPanel();
        itemPanel.setOpaque(false);
        itemPanel.setLayout(new BoxLayout(itemPanel, BoxLayout.X_AXIS));
        // Every banner starts with this placeholder; setItems replaces it, addItem keeps it.
        ResourceLabel comeBackLabel =
                new ResourceLabel("Please come back later", HelpStrings.StaleBanner_COME_BACK_LATER);
        itemPanel.add(comeBackLabel);
        add(itemPanel, BorderLayout.CENTER);

        if (closable) {
            String closeLabel = "Close";
            ResourceJideButton2 closeButton = new ResourceJideButton2(IconSet.getCloseIcon(), null, HelpStrings.StaleBanner_CLOSE);
            closeButton.addActionListener(new CloseBannerListener(this));
            add(closeButton, BorderLayout.EAST);
        }
    }

    /**
     * Construct a stale banner without a level icon or close button.
     */
    public StaleBanner() {
        setLayout(new BorderLayout(0, 0));
        setOpaque(false);

        itemPanel = new JPanel();
        itemPanel.setOpaque(false);
        itemPanel.setLayout(new BoxLayout(itemPanel, BoxLayout.X_AXIS));
        ResourceLabel comeBackLabel =
                new ResourceLabel("Please come back later", HelpStrings.StaleBanner_COME_BACK_LATER);
        itemPanel.add(comeBackLabel);
        add(itemPanel);
    }

    /**
     *  Assigns the provided border with a blank to the left.
     */
    @Override
    public void setBorder(Border border) {
        // Every border set on the banner, including from subclasses, gains 9 pixels of left
        // padding and 3 above and below.
        super.setBorder(BorderFactory.createCompoundBorder(border, SwingUtils.createEmptyBorder(3, 9, 3, 0)));
    }

    /** Drops the border from the panel.  */
    public void clearBorder() {
        // Bypasses the override so no padding is added.
        super.setBorder(SwingUtils.createEmptyBorder());
    }

    /**
     *  Creates the text panel with the matching message.
     *
     *	@param	message	Provides the text for the message.
     *	@param	resource	Provides the resource for the message.
     */
    public static Component createTextPanel(String message, Resource resource) {
        FormBuilder builder = new FormBuilder(false, new Insets(3, 3, 3, 3));
        builder.setOpaque(false);
        builder.addTextRow(0, 0, message, resource, true);
        return builder;
    }

    /**
     * Define the icon image and foreground colors for a given
     * level of banner.
     * @param level The new level for the banner.
     */
    public void setLevel(BannerLevel level) {
        // Unlisted levels keep the current icon; colours are set for every level.
        switch (level) {
            case BUSY:
                setLevelIcon(IconSet.BUSY);
                break;
            case STATUS:
                setLevelIcon(IconSet.STATUS);
                break;
            case INFO:
                setLevelIcon(IconSet.INFORMATION);
                break;
            case WARNING:
                setLevelIcon(IconSet.MILD_WARNING);
                break;
            case ERROR:
                setLevelIcon(IconSet.ERROR);
                break;
        }
        setColors(getLevelBackground(level), getLevelBorderColor(level), true);
        repaint();
    }

    /**
     * @param level The level for which the background color is found.
     * @return The background color for the level.
     */
    public static Color getLevelBackground(BannerLevel level) {
        // Under Synthetica background and border share the accent colour, so the banner looks
        // flat.
        if (LookAndFeelManager.isSynthetica())
            return getLevelAccentColor(level);
        else
            switch (level) {
                case STATUS:
                case BUSY:
                    return Color.white;
                case INFO:
                    return Colors.getInfoBackground();
                case ERROR:
                    return new Color(252, 220, 224);
                default:
                    return Colors.getWarningBackground();
            }
    }

    /**
     * @param level The level for which the border color is found.
     * @return The level-dependent border color for the provided level.
     */
    public static Color getLevelBorderColor(BannerLevel level) {
        if (LookAndFeelManager.isSynthetica())
            return getLevelAccentColor(level);
        else
            switch (level) {
                case STATUS:
                case BUSY:
                    // Synthetica was already ruled out above, so this always yields the near-white
                    // colour.
                    return LookAndFeelManager.isSynthetica() ? Color.white : new Color(250, 250, 250);
                case INFO:
                    return new Color(170, 253, 178);
                case ERROR:
                    return new Color(251, 184, 192);
                default:
                    return Colors.getWarningAccent();
            }
    }

    /**
     * @param level The level for which the accent color is found.
     * @return The level appropriate accent color.
     */
    public static Color getLevelAccentColor(BannerLevel level) {
        switch (level) {
            case STATUS:
            case BUSY:
                return Color.white;
            case INFO:
                return new Color(170, 253, 178);
            case ERROR:
                return new Color(251, 184, 192);
            default:
                return Colors.getWarningAccent();
        }

    }

    /** Sets the icon shown for the level.     */
    public void setLevelIcon(IconSet icon) {
        if (iconLabel != null)
            iconLabel.setIcon(icon.getIcon());
    }

    /**
     * Create a hyperlink button using the item information.
     * @param item       The new item around which the hyperlink wraps.
     * @return             The corresponding hyperlink wrapping the item information.
     */
    protected HyperlinkButton createItemComponent(BannerItem item) {
        return new HyperlinkButton(item.getComment(), item.getResource());
    }

    /**
     * Adds the item to the banner's item panel.
     * @param item The banner item to add.
     */
    public void addItem(BannerItem item) {
        addItemComponent(item);
        itemPanel.revalidate();
        itemPanel.repaint();
    }

    /**
     * Add a HyperlinkButton or label for the item to the item panel.
     * @param item       The new item to add.
     */
    private void addItemComponent(BannerItem item) {
        // If the item includes an action...
        if (item.hasAction()) {
            HyperlinkButton hyperlinkButton = createItemComponent(item);
            hyperlinkButton.setEnabled2(item.isEnabled2());

            if (item.getBorder() != null)
                hyperlinkButton.setBorder(item.getBorder());
            else {
                hyperlinkButton.setBorder(SwingUtils.createEmptyBorder(3, 3, 3, 7));
            }
            hyperlinkButton.addActionListener(item.getAction());
            // Only items with actions are kept in the list; label items are shown but not returned
            // by getItems.
            items.add(item);
            itemPanel.add(hyperlinkButton);
            // Enabled comes from the action and is set after adding so the button reflects it at
            // display time.
            hyperlinkButton.setEnabled(item.getAction().isEnabled());

            // getComponent is called twice and may create two components; only the second is
            // installed.
            if (item.getAction().getComponent() != null)
                new ClickPopupInstaller(hyperlinkButton, item.getAction().getComponent());
        }
        else {
            JLabel label = new ResourceLabel(item.getComment(), (Resource) null);
            if (item.getBorder() != null)
                label.setBorder(item.getBorder());
            else
                label.setBorder(SwingUtils.createEmptyBorder(3, 3, 3, 3));

            if (item.getColor() != null)
                label.setForeground(item.getColor());
            itemPanel.add(label);
        }
    }

    /** Populates the banner with the items of the list (see setItems(ArrayList)). */
    public void setItems(java.util.List<BannerItem> items) {
        setItems(new ArrayList<BannerItem>(items));
    }

    /**
     * Populate the banner with the specified items.
     * @param items The items to show.
     */
    public void setItems(ArrayList<BannerItem> items) {
        itemPanel.removeAll();
        this.items.clear();
        // A zero-width strut 10 pixels high keeps the banner height when no items are given.
        itemPanel.add(Box.createRigidArea(new Dimension(0, 10)));
        for (BannerItem item : items) {
            addItemComponent(item);
        }

        itemPanel.revalidate();
        itemPanel.repaint();
    }

    /* Gets the item panel. */
    public JPanel getItemPanel() {
        return itemPanel;
    }

    /** Updates the enabled state for all of the item components in this stale banner. */
    public void updateEnabledState() {
        // Hidden banners are skipped; their items were removed when hidden.
        if (!isVisible())
            return;

        int numberComponents = itemPanel.getComponentCount();
        for (int i = 0; i < numberComponents; i++) {
            Component component = itemPanel.getComponent(i);
            if (component instanceof HyperlinkButton) {
                HyperlinkButton hyperlinkButton = (HyperlinkButton) component;
                ActionListener[] listeners = hyperlinkButton.getActionListeners();
                for (int j = 0; j < listeners.length; j++)
                    if (listeners[j] instanceof BannerAction)
                        hyperlinkButton.setEnabled(((BannerAction) listeners[j]).isEnabled());
            }
        }
    }

    /**
     * Show or hide this stale banner.  If hiding this stale banner, also remove all
     * items from the interior panel.
     * @param state         The visibility state of the stale banner.
     */
    @Override
    public void setVisible(boolean state) {
        // Returning early on an unchanged state keeps an already hidden banner from clearing
        // again.
        if (isVisible() == state)
            return;
        super.setVisible(state);
        if (!state) {
            // Hiding drops all items, so showing again needs setItems or addItem.
            itemPanel.removeAll();
            items.clear();
        }
    }

    /**
     * @return The list of items with actions in the banner.
     */
    public ArrayList<BannerItem> getItems() {
        return items;
    }
}
