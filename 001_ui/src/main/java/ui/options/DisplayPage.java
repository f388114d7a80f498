/*
 * Options page for UI scaling and display density. buildContent stacks a Scaling panel, built only
 * when the environment is not restricted, above an always-present Spacing panel. Every scaling and
 * density control notifies one FontChangeListener, and UserScaleToggleListener keeps the scale box
 * enabled only with the user-defined button. isCollapsible writes changed values through static
 * Preferences setters and, when anything changed, shows a restart notice through showDialogAsync.
 */
package ui.options;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

import ui.nav.section.OptionsDialog;
import ui.nav.section.SectionPanel;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ScrollablePanel;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.utils.AppEnvironment;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.panels.form.FormPanel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.spinner.IntSpinner;

public class DisplayPage extends SectionPanel {
    static public final String DISPLAY_TITLE = "Display";

    private transient Preferences settings = Preferences.getInstance();

    private BlockDesignComboBoxBase densityBox; // comfortable vs. compact

    protected IntSpinner initialFocus;
    /**
     * One instance is attached to both scaling radio buttons, the scale box and the density box.
     */
    private transient ActionListener changeListener = new FontChangeListener(this); // user change listener
    private ResourceRadioButton scalingOsButton;
    /**
     * Package-private so UserScaleToggleListener can read the button state and enable or disable
     * the box.
     */
    ResourceRadioButton userScaleButton;
    BlockDesignComboBoxBase userScaleBox;

    public DisplayPage(OptionsDialog dialog) {
        super(dialog, DISPLAY_TITLE);
    }

    protected Preferences getSettings() {
        return host.getAppSettings();
    }

    @Override
    protected void buildContent() {
        ScrollablePanel panel = new ScrollablePanel();
        panel.getScrollPane().setBorder(SwingUtils.createEmptyBorder());

        int y = 0;
        FormBuilder form = panel.getInnerPanel();

        JPanel spacingPanel = null;
        // Skipping the Scaling panel leaves scalingOsButton, userScaleButton and userScaleBox
        // null, which getScaleMode and applyScaleChanges check for.
        if (AppEnvironment.isNotRestricted()) {
            spacingPanel = buildScalingPanel();
            form.add(0, y++, spacingPanel, true);
        }

        spacingPanel = buildSpacingPanel();
        form.add(0, y++, spacingPanel, true);

        contentPanel = panel;
        SwingUtils.finishLayout(contentPanel);
    }

    private JPanel buildScalingPanel() {
        FormBuilder form = new FormPanel("Scaling");
        int y = 0;

        ButtonGroup bg = new ButtonGroup();
        // Mode 2 selects the OS radio button and mode 3 the user-defined one; getScaleMode maps
        // the selection back the same way.
        int currentScale = Preferences.getScaleMode();

        // OS native scaling
        int currentOsScale = SwingUtils.getOsScalePercent();
        String desc = "Use OS font scaling";
        // The label carries the OS percentage, for example "Use OS font scaling (150%)" when the
        // OS reports 150.
        scalingOsButton = form.addRadioButton(0, y++, desc + " (" + currentOsScale + "%)", null,
                bg, true, currentScale == 2, false);
        scalingOsButton.addActionListener(changeListener);

        JPanel userScalePanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));

        // User-selected scale factor
        desc = "User defined:";
        userScaleButton = new ResourceRadioButton(desc, currentScale == 3, null);
        userScaleButton.addActionListener(changeListener);
        // Added to the group by hand, since it is built outside the form helper, so the two
        // buttons stay mutually exclusive.
        bg.add(userScaleButton);
        userScalePanel.add(userScaleButton);


        desc = "User defined scale factor";
        userScaleBox = new BlockDesignComboBoxBase(desc, Preferences.userScaleOptions.toArray(), null);
        userScalePanel.add(userScaleBox);
        // Sizing the editor to the text "10000 %" leaves room for a five-digit percentage plus the
        // suffix.
        userScaleBox.getEditor().getEditorComponent().setPreferredSize(new JLabel("10000 %").getPreferredSize());
        userScaleBox.setSelectedItem(Preferences.getUserScale());
        // Starts disabled unless mode 3 is stored; the toggle listener below keeps it in step
        // afterwards.
        userScaleBox.setEnabled(currentScale == 3);
        userScaleBox.addActionListener(changeListener);
        ListCellRenderer defaultRenderer = userScaleBox.getRenderer();
        // Wrapping the default renderer keeps its look and only appends the percent suffix to each
        // entry.
        userScaleBox.setRenderer(new PercentRenderer(this, defaultRenderer));

        form.add(0, y, 2, GridBagConstraints.WEST, GridBagConstraints.NONE, 1.0, userScalePanel);

        // toggles
        final UserScaleToggleListener toggler = new UserScaleToggleListener(this);
        scalingOsButton.addActionListener(toggler);
        userScaleButton.addActionListener(toggler);

        return form;
    }

    private JPanel buildSpacingPanel() {
        FormBuilder form = new FormPanel("Spacing");
        int y = 0;


        ArrayList<String> list = new ArrayList<String>();
        list.add("Comfortable");
        list.add("Compact");
        densityBox = form.addComboBox(0, y++, "Display density:", null, list.iterator(), false, false);
        densityBox.setSelectedItem(Preferences.getDensity());
        densityBox.addActionListener(changeListener);

        form.addSpacer(1, y);

        return form;
    }

    @Override
    protected String getLabel() {
        return "Specify display settings";
    }

    @Override
    protected Resource getIcon() {
        String description = "Specify display settings";
        return null;
    }

    public void requestInitialFocus() {
        if (initialFocus != null)
            initialFocus.requestFocusInWindow();
    }

    public int getScaleMode() {
        int value = 2;
        if (userScaleButton != null && userScaleButton.isSelected())
            value = 3;
        return value;
    }

    /**
     * Returns 100 unless the user-defined button is selected; unparsable text such as "abc" also
     * falls back to 100.
     */
    public int getUserScaleValue() {
        int value = 100;
        if (getScaleMode() == 3) {
            try {
                value = Integer.valueOf(userScaleBox.getText());
            } catch (NumberFormatException e) {
                // leave value 100
            }
        }
        return value;
    }

    private boolean applyScaleChanges() {
        boolean changed = false;
        if (AppEnvironment.isNotRestricted() && scalingOsButton != null && userScaleBox != null) {
            int scaleMode = getScaleMode();
            changed = (scaleMode != Preferences.getScaleMode());
            // The mode is written even when unchanged; the user scale only in mode 3 and only when
            // it differs. Example: stored mode 2 and scale 100, user picks user-defined 125, so
            // both are written and true is returned.
            Preferences.setScaleMode(scaleMode);
            if (scaleMode == 3) {
                int userScale = getUserScaleValue();
                if (userScale != Preferences.getUserScale()) {
                    changed = true;
                    Preferences.setUserScale(userScale);
                }
            }
        }
        return changed;
    }

    public void onLookChanged() {
        if (AppEnvironment.isVitisAnalyzerMode()) {
        }
    }

    @Override
    protected boolean isCollapsible() {
        // font scaling
        boolean changed = applyScaleChanges();

        // Compared with the stored value, so reselecting the current entry does not count as a
        // change.
        String newDensity = densityBox.getText();
        if (!newDensity.equals(Preferences.getDensity())) {
            Preferences.setDensity(newDensity);
            changed = true;
        }

        // Any scale or density change triggers the restart notice; the method returns true whether
        // or not anything changed.
        if (changed) {
            String appName = AppEnvironment.getAppName();
            String callToAction = "For new display settings to take effect, please save your work and restart " + appName;
            CustomOptionPane.showDialogAsync(this, callToAction, appName + " Options", JOptionPane.INFORMATION_MESSAGE, true);
        }
        return true;
    }

    @Override
    protected void refresh2() {
        // Only density is reloaded from Preferences; the scaling controls keep their current
        // state.
        String newDensity = Preferences.getDensity();
        densityBox.setSelectedItem(newDensity);
    }
}
