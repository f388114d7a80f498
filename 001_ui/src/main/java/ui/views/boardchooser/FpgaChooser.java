/*
 * Builds a panel of six linked filter combo boxes above a part table and turns their selections
 * into the parts the table lists. Any selection change reaches itemStateChanged, which calls
 * update. update rebuilds the boxes in a fixed order, category, then family, then the four
 * attribute boxes, each taken from the family box's new selection, and then refreshes the table.
 * The table's part model is given this chooser as its BoardSource, and getCandidateDevices maps
 * each box's choice to a family list and attribute lists, keeping the parts that match all of
 * them. The strings "All" and "All Remaining" are header entries, not values, and a blank
 * attribute value is shown as BLANK_VALUE and mapped back to the empty string.
 */
package ui.views.boardchooser;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelListener;

import ui.data.device.fpga.FpgaFamily;
import ui.data.device.part.Part;
import ui.strings.ElfStrings;
import ui.utils.StringUtils2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;

public class FpgaChooser extends JPanel implements ItemListener, BoardSource, Refreshable {
    /**
     * The six filter boxes: update fills each one from the selection above it, and the two
     * candidate methods read their selections.
     */
    protected FilterComboBase categoryBox;
    protected FilterComboBase familyBox;
    protected FilterComboBase packageBox;
    protected FilterComboBase speedBox;
    protected FilterComboBase temperatureBox;
    protected FilterComboBase staticPowerBox;
    /**
     * Filled by each FilterComboBox constructor, so after createFilterPanel it holds the six boxes
     * in creation order; update sets their updating flag as a group.
     */
    List<FilterComboBase> filterBoxes = new ArrayList();

    /**
     * Part table whose model takes this chooser as its source; it is created after the filter
     * panel in the constructor.
     */
    private FpgaTable table;

    /**
     * Wrapper holding the reset link and the combo grid; setCompact hides or shows it.
     */
    private Component filterPanel;

    /**
     * Filter-field panel made by ChooserHelper around the table; setCompact toggles its filter
     * row, and refreshTable saves its history.
     */
    private FilterFieldPanel tableScrollPane;

    private static final String BLANK_VALUE = " "; //shown in the filter boxes in place of an empty value
    /**
     * The filter panel, and with it every box and its listener registration, is built before the
     * table exists; the table panel is added with no constraint, so BorderLayout puts it in the
     * centre.
     */
    public FpgaChooser() {
        super(new BorderLayout());
        setBorder(SwingUtils.createEmptyBorder(3, 3, 3, 3));
        add(filterPanel = createFilterPanel(), BorderLayout.NORTH);
        String s = "FPGA Table";
        table = new FpgaTable(this, ElfStrings.FPGAChooser_FPGA_TABLE);
        add(tableScrollPane = ChooserHelper.createFilterFieldPanel(table));
    }

    /**
     * Compact mode hides both the combo filters and the table's own filter field; passing false
     * shows both again.
     */
    public void setCompact(boolean compact) {
        filterPanel.setVisible(!compact);
        tableScrollPane.setFilterVisible(!compact);
    }

    /**
     * Only saves the filter field's history; the rows themselves are rebuilt by update, not here.
     */
    public void refreshTable() {
        tableScrollPane.saveFilterHistory();
    }

    /**
     * Mouse and key listeners attach directly to the table component, not to this panel.
     */
    public void addTableMouseListener(MouseListener mouseListener) {
        table.addMouseListener(mouseListener);
    }

    public void removeTableMouseListener(MouseListener mouseListener) {
        table.removeMouseListener(mouseListener);
    }

    public void addTableKeyListener(KeyListener keyListener) {
        table.addKeyListener(keyListener);
    }

    public void removeTableKeyListener(KeyListener keyListener) {
        table.removeKeyListener(keyListener);
    }

    /**
     * The argument is typed Object and tested against both interfaces. A listener implementing
     * both is added to the selection model and to the model getModel returns now; one implementing
     * neither is ignored without error.
     */
    public void addSelectionListener(Object boardListener) {
        if (boardListener instanceof ListSelectionListener) {
            table.getSelectionModel().addListSelectionListener((ListSelectionListener) boardListener);
        }

        if (boardListener instanceof TableModelListener) {
            table.getModel().addTableModelListener((TableModelListener) boardListener);
        }
    }

    /**
     * Mirrors addSelectionListener; removal targets whatever model getModel returns at call time.
     */
    public void removeSelectionListener(Object boardListener) {
        if (boardListener instanceof ListSelectionListener) {
            table.getSelectionModel().removeListSelectionListener((ListSelectionListener) boardListener);
        }

        if (boardListener instanceof TableModelListener) {
            table.getModel().removeTableModelListener((TableModelListener) boardListener);
        }
    }

    /**
     * A null part, or one not among the listed rows, gives -1 from findRow and clears the
     * selection rather than keeping the old row.
     */
    public void selectPart(Part part) {
        int row;
        if ((row = table.findRow(part)) >= 0) {
            table.selectRow(row);
        } else {
            table.clearSelection();
        }
    }

    public Part getSelectedPart() {
        return table.getSelectedPart();
    }

    /**
     * Builds one list per box and keeps each part of the chosen families whose values pass all
     * four attribute lists; a null list means that attribute is not filtered. For each box, null
     * or "All" means no restriction, "All Remaining" means every value the box currently lists,
     * and any other item means that value alone.
     */
    @Override
    public List<Part> getCandidateDevices() {
        Object selectedItem = familyBox.getSelectedItem();
        List<FpgaFamily> families;
        // Family items are either FpgaFamily objects or the two header strings, so the last branch
        // can cast. A null selection, as in an empty box, is treated like "All" and takes every
        // family.
        if (selectedItem != null && !"All".equals(selectedItem)) {
            if ("All Remaining".equals(selectedItem)) {
                families = new ArrayList();
                int itemCount = familyBox.getItemCount();
                for (int i = 0; i < itemCount; i++) {
                    Object item = familyBox.getItemAt(i);
                    // Keeps only FpgaFamily entries and skips the header string, which leaves the
                    // families the current category put in the box.
                    if (item instanceof FpgaFamily)
                        families.add((FpgaFamily) item);
                }
            } else {
                families = Collections.singletonList((FpgaFamily) selectedItem);
            }
        } else {
            families = Arrays.asList(FpgaFamily.getAll());
        }

        selectedItem = packageBox.getSelectedItem();
        List<Object> packageNames;
        if (selectedItem != null && !"All".equals(selectedItem)) {
            if ("All Remaining".equals(selectedItem)) {
                packageNames = new ArrayList();
                int itemCount = packageBox.getItemCount();
                for (int i = 0; i < itemCount; i++) {
                    Object item = packageBox.getItemAt(i);
                    // Every item except the "All Remaining" header is kept, so the list matches
                    // the package names the box currently shows.
                    if (!item.equals("All Remaining"))
                        packageNames.add(item);
                }
            } else {
                packageNames = Collections.singletonList(selectedItem);
            }
        } else {
            packageNames = null;
        }

        // Speed uses the same three-way mapping; List.contains compares with equals against
        // part.getSpeed.
        selectedItem = speedBox.getSelectedItem();
        List<Object> speeds;
        if (selectedItem != null && !"All".equals(selectedItem)) {
            if ("All Remaining".equals(selectedItem)) {
                speeds = new ArrayList();
                int itemCount = speedBox.getItemCount();
                for (int i = 0; i < itemCount; i++) {
                    Object item = speedBox.getItemAt(i);
                    if (!item.equals("All Remaining"))
                        speeds.add(item);
                }
            } else {
                speeds = Collections.singletonList(selectedItem);
            }
        } else {
            speeds = null;
        }

        // Temperature and static power also undo the blank swap from update. A " " in the box
        // stands for parts whose value is "", so selecting " " yields the list [""] and matches
        // exactly those parts.
        selectedItem = temperatureBox.getSelectedItem();
        List<Object> temperatureGrades;
        if (selectedItem != null && !"All".equals(selectedItem)) {
            if ("All Remaining".equals(selectedItem)) {
                temperatureGrades = new ArrayList();
                int itemCount = temperatureBox.getItemCount();
                for (int i = 0; i < itemCount; i++) {
                    Object item = temperatureBox.getItemAt(i);
                    if (!item.equals("All Remaining"))
                        temperatureGrades.add(item);
                }
                // The " " entry is swapped back to "" so that contains matches the parts' real
                // empty grade.
                if (temperatureGrades.contains(BLANK_VALUE)) {
                    temperatureGrades.remove(BLANK_VALUE);
                    temperatureGrades.add("");
                }
            } else {
                if (selectedItem.equals(BLANK_VALUE)) {
                    selectedItem = "";
                }
                temperatureGrades = Collections.singletonList(selectedItem);
            }
        } else {
            temperatureGrades = null;
        }

        // Static power follows the temperature logic, including the blank mapping.
        selectedItem = staticPowerBox.getSelectedItem();
        List<Object> staticPowers;
        if (selectedItem != null && !"All".equals(selectedItem)) {
            if ("All Remaining".equals(selectedItem)) {
                staticPowers = new ArrayList();
                int itemCount = staticPowerBox.getItemCount();
                for (int i = 0; i < itemCount; i++) {
                    Object item = staticPowerBox.getItemAt(i);
                    if (!item.equals("All Remaining"))
                        staticPowers.add(item);
                }
                if (staticPowers.contains(BLANK_VALUE)) {
                    staticPowers.remove(BLANK_VALUE);
                    staticPowers.add("");
                }
            } else {
                if (selectedItem.equals(BLANK_VALUE)) {
                    selectedItem = "";
                }
                staticPowers = Collections.singletonList(selectedItem);
            }
        } else {
            staticPowers = null;
        }

        // Matches are collected without duplicates, then ordered by partComparator(false) into the
        // returned list.
        Set<Part> parts = new HashSet();
        for (FpgaFamily fpgaFamily : families) {

            for (Part part : fpgaFamily.getParts()) {
                // A part is skipped at the first attribute whose list is present and lacks the
                // part's value. For example, with packages [A, B], a part in package C is dropped
                // before its speed is checked.
                if (packageNames != null && !packageNames.contains(part.getPackageName()))
                    continue;
                if (speeds != null && !speeds.contains(part.getSpeed()))
                    continue;
                if (temperatureGrades != null && !temperatureGrades.contains(part.getTemperatureGrade()))
                    continue;
                if (staticPowers != null && !staticPowers.contains(part.getStaticPower()))
                    continue;
                parts.add(part);
            }
        }

        List<Part> partList = new ArrayList<>(parts);
        Collections.sort(partList, StringUtils2.partComparator(false));
        return partList;
        }

        /**
         * Returns the chosen families rather than parts, using the same family mapping as
         * getCandidateDevices: null or "All" gives every family, and "All Remaining" gives the
         * FpgaFamily entries in the box. Results are deduplicated through a set and sorted by
         * toString.
         */
        @Override
        public List<FpgaFamily> getCandidateParts() {
            Object selectedItem = familyBox.getSelectedItem();
            Set<FpgaFamily> familySet;

            if (selectedItem != null && !"All".equals(selectedItem)) {
                if ("All Remaining".equals(selectedItem)) {
                    familySet = new HashSet();
                    int itemCount = familyBox.getItemCount();
                    for (int i = 0; i < itemCount; i++) {
                        Object item = familyBox.getItemAt(i);
                        if (item instanceof FpgaFamily)
                            familySet.add((FpgaFamily) item);
                    }
                } else {
                    familySet = Collections.singleton((FpgaFamily) selectedItem);
                }
            } else {
                familySet = new HashSet<>(Arrays.asList(FpgaFamily.getAll()));
            }

            List<FpgaFamily> families = new ArrayList<>(familySet);
            Collections.sort(families, StringUtils2.toStringComparator());
            return families;
        }


        /**
         * Rebuilds every box from the one above it, then refreshes the table. The updating flag is
         * raised on all boxes first and lowered only after table.update, so it spans every model
         * swap and reselection below, each of which can fire item events back to itemStateChanged.
         */
        @Override
        public void update() {
            ChooserHelper.setUpdating(filterBoxes, true);

            ArrayList familyItems;

            // Both current selections are read before any model is replaced, because setModel
            // discards the old selection.
            Object item = categoryBox.getSelectedItem();
            Object selectedFamily = familyBox.getSelectedItem();

            int itemCount;
            Object previousSelection;

            // Category "All" lists every family, sorted by name, under an "All" header. A specific
            // category lists its families in the order getByCategory returns, under "All
            // Remaining", or nothing if it has none. A null category leaves the family box empty.
            if ("All".equals(item)) {
                familyItems = new ArrayList(Arrays.asList(FpgaFamily.getAll()));
                Collections.sort(familyItems, StringUtils2.toStringComparator());
                familyItems.add(0, "All");
            } else if (item != null) {
                familyItems = new ArrayList(Arrays.asList(FpgaFamily.getByCategory(item.toString())));
                if (!familyItems.isEmpty())
                    familyItems.add(0, "All Remaining");
            } else {
                familyItems = new ArrayList();
            }

            // A new DefaultComboBoxModel selects its first entry, so the header, or nothing when
            // the list is empty, becomes the default. The old family is restored only if the new
            // list still holds it; for example, switching to a category that lacks it makes the
            // box fall back to its header.
            familyBox.setModel(new DefaultComboBoxModel(familyItems.toArray()));
            if (familyItems.contains(selectedFamily))
                familyBox.setSelectedItem(selectedFamily);

            previousSelection = packageBox.getSelectedItem();
            // Read again after the swap, because the attribute boxes below depend on the family
            // selection the new model ended with, not on the one read earlier.
            selectedFamily = familyBox.getSelectedItem();

            Set<Object> values = new HashSet();
            ArrayList boxItems;
            // Only family "All", which occurs only under category "All", gives an "All" header and
            // values from every family. Otherwise, "All Remaining" takes values from the families
            // listed in the box and a single family from itself alone; a null family yields an
            // empty box with no header.
            if ("All".equals(selectedFamily)) {
                for (FpgaFamily fpgaFamily : FpgaFamily.getAll()) {
                    values.addAll(fpgaFamily.getPackageNames());
                }

                boxItems = new ArrayList(values);
                // Values are sorted in natural order, and the header is inserted after sorting so
                // it stays first.
                Collections.sort(boxItems, StringUtils2.naturalComparator());
                boxItems.add(0, "All");
            } else {
                if ("All Remaining".equals(selectedFamily)) {
                    itemCount = familyBox.getItemCount();
                    for (int i = 0; i < itemCount; i++) {
                        item = familyBox.getItemAt(i);
                        if (item instanceof FpgaFamily) {
                            values.addAll(((FpgaFamily) item).getPackageNames());
                        }
                    }
                } else if (selectedFamily != null) {
                    values.addAll(((FpgaFamily) selectedFamily).getPackageNames());
                }

                boxItems = new ArrayList(values);
                Collections.sort(boxItems, StringUtils2.naturalComparator());
                if (!boxItems.isEmpty())
                    boxItems.add(0, "All Remaining");
            }

            // Same restore rule as the family box: the earlier package survives only if the new
            // list offers it; otherwise the first entry, the header, stays selected.
            packageBox.setModel(new DefaultComboBoxModel(boxItems.toArray()));
            if (boxItems.contains(previousSelection)) {
                packageBox.setSelectedItem(previousSelection);
            }

            // Speed, temperature and static power repeat the package pattern, but take their
            // values from each part rather than from the family.
            previousSelection = speedBox.getSelectedItem();
            values = new HashSet();
            if ("All".equals(selectedFamily)) {
                for (FpgaFamily fpgaFamily : FpgaFamily.getAll()) {
                    for (Object part : fpgaFamily.getParts()) {
                        values.add(((Part) part).getSpeed());
                    }
                }

                boxItems = new ArrayList(values);
                Collections.sort(boxItems, StringUtils2.naturalComparator());
                boxItems.add(0, "All");
            } else {
                if ("All Remaining".equals(selectedFamily)) {
                    itemCount = familyBox.getItemCount();
                    for (int i = 0; i < itemCount; i++) {
                        item = familyBox.getItemAt(i);
                        if (item instanceof FpgaFamily) {
                            for (Part part : ((FpgaFamily) item).getParts()) {
                                values.add(part.getSpeed());
                            }
                        }
                    }
                } else if (selectedFamily != null) {
                    for (Part part : ((FpgaFamily) selectedFamily).getParts()) {
                        values.add(part.getSpeed());
                    }
                }

                boxItems = new ArrayList(values);
                Collections.sort(boxItems, StringUtils2.naturalComparator());
                if (!boxItems.isEmpty())
                    boxItems.add(0, "All Remaining");
            }

            speedBox.setModel(new DefaultComboBoxModel(boxItems.toArray()));
            if (boxItems.contains(previousSelection))
                speedBox.setSelectedItem(previousSelection);

            //Temperature Box
            previousSelection = temperatureBox.getSelectedItem();
            values = new HashSet();
            if ("All".equals(selectedFamily)) {
                for(FpgaFamily fpgaFamily : FpgaFamily.getAll()){
                    for (Part part : fpgaFamily.getParts()) {
                        values.add(part.getTemperatureGrade());
                    }
                }

                // An empty grade is swapped for BLANK_VALUE before sorting, and
                // getCandidateDevices maps it back. For example, grades "", "C" and "I" become the
                // items " ", "C" and "I" under the header.
                if (values.contains("")){
                    values.remove("");
                    values.add(BLANK_VALUE);
                }

                boxItems = new ArrayList<>(values);
                Collections.sort(boxItems, StringUtils2.naturalComparator());
                boxItems.add(0, "All");

            } else{
                if ("All Remaining".equals(selectedFamily)) {
                    itemCount = familyBox.getItemCount();
                    for (int i = 0; i < itemCount; i++) {
                        item = familyBox.getItemAt(i);
                        if (item instanceof FpgaFamily) {
                            for (Part part : ((FpgaFamily) item).getParts()) {
                                values.add(part.getTemperatureGrade());
                            }
                        }
                    }
                } else if (selectedFamily != null) {
                    for (Part part : ((FpgaFamily) selectedFamily).getParts()) {
                        values.add(part.getTemperatureGrade());
                    }
                }

                // Same blank swap on the path for a narrowed family choice.
                if (values.contains("")){
                    values.remove("");
                    values.add(BLANK_VALUE);
                }

                boxItems = new ArrayList(values);
                Collections.sort(boxItems, StringUtils2.naturalComparator());

                if (!boxItems.isEmpty())
                    boxItems.add(0, "All Remaining");
            }

            temperatureBox.setModel(new DefaultComboBoxModel(boxItems.toArray()));
            // When a blank grade was chosen, previousSelection holds the displayed " ", so the
            // blank choice survives a rebuild like any other value.
            if (boxItems.contains(previousSelection))
                temperatureBox.setSelectedItem(previousSelection);

            //Static Power Box
            previousSelection = staticPowerBox.getSelectedItem();
            values = new HashSet();
            if ("All".equals(selectedFamily)) {
                for(FpgaFamily fpgaFamily : FpgaFamily.getAll()){
                    for (Part part : fpgaFamily.getParts()) {
                        values.add(part.getStaticPower());
                    }
                }

                if (values.contains("")){
                    values.remove("");
                    values.add(BLANK_VALUE);
                }

                boxItems = new ArrayList<>(values);
                Collections.sort(boxItems, StringUtils2.naturalComparator());
                boxItems.add(0, "All");

            } else{
                if ("All Remaining".equals(selectedFamily)) {
                    itemCount = familyBox.getItemCount();
                    for (int i = 0; i < itemCount; i++) {
                        item = familyBox.getItemAt(i);
                        if (item instanceof FpgaFamily) {
                            for (Part part : ((FpgaFamily) item).getParts()) {
                                values.add(part.getStaticPower());
                            }
                        }
                    }
                } else if (selectedFamily != null) {
                    for (Part part : ((FpgaFamily) selectedFamily).getParts()) {
                        values.add(part.getStaticPower());
                    }
                }

                // Static power uses the same blank swap as temperature.
                if (values.contains("")){
                    values.remove("");
                    values.add(BLANK_VALUE);
                }

                boxItems = new ArrayList(values);
                Collections.sort(boxItems, StringUtils2.naturalComparator());

                if (!boxItems.isEmpty())
                    boxItems.add(0, "All Remaining");
            }

            staticPowerBox.setModel(new DefaultComboBoxModel(boxItems.toArray()));
            if (boxItems.contains(previousSelection))
                staticPowerBox.setSelectedItem(previousSelection);

            //Update table
            table.update();

            // Cleared only after the table refresh, so table.update also runs while the flag is
            // set.
            ChooserHelper.setUpdating(filterBoxes, false);

        }


        /**
         * Selects "All" in each box, then rebuilds everything. Each setSelectedItem can fire an
         * item event and an update of its own. The final update leaves every box on "All" whenever
         * the category box holds "All", because the family and attribute lists then start with
         * that header.
         */
        @Override
        public void reset() {
            categoryBox.setSelectedItem("All");
            familyBox.setSelectedItem("All");
            packageBox.setSelectedItem("All");
            speedBox.setSelectedItem("All");
            temperatureBox.setSelectedItem("All");
            staticPowerBox.setSelectedItem("All");
            update();
        }

    /**
     * A selection change fires DESELECTED for the old item and SELECTED for the new one, so acting
     * on SELECTED alone runs one rebuild per change.
     */
    @Override
    public void itemStateChanged(ItemEvent itemEvent) {
        // Only update the filters when one of the boxes has its selected value changed.
        if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
            update();
        }
    }

    /**
     * Creates the six boxes; each one registers itself in filterBoxes and adds this chooser as its
     * item listener. Only the category box is given a model here; the others get theirs from
     * update.
     */
    private Component createFilterPanel() {
        categoryBox = new FilterComboBox(this, ElfStrings.FPGAChooser_CATEGORY);
        // Category entries come straight from FpgaFamily.getCategories in that order; update
        // treats an entry equal to "All" specially.
        Object[] fpgaCategories = FpgaFamily.getCategories().toArray();
        categoryBox.setModel(new DefaultComboBoxModel(fpgaCategories));

        JLabel categoryLabel = new JLabel("Category: ");
        categoryLabel.setLabelFor(categoryBox);

        familyBox = new FilterComboBox(this, ElfStrings.FPGAChooser_FAMILY);
        JLabel familyLabel = new JLabel("Family: ");
        familyLabel.setLabelFor(familyBox);

        packageBox = new FilterComboBox(this, ElfStrings.FPGAChooser_PACKAGE);
        JLabel packageLabel = new JLabel("Package: ");
        packageLabel.setLabelFor(packageBox);

        speedBox = new FilterComboBox(this, ElfStrings.FPGAChooser_SPEED);
        JLabel speedLabel = new JLabel("Speed: ");
        speedLabel.setLabelFor(speedBox);

        temperatureBox = new FilterComboBox(this, ElfStrings.FPGAChooser_TEMPERATURE);
        JLabel temperatureLabel = new JLabel("Temperature: ");
        temperatureLabel.setLabelFor(temperatureBox);

        staticPowerBox = new FilterComboBox(this, null);
        JLabel staticPowerLabel = new JLabel("Static power: ");
        staticPowerLabel.setLabelFor(staticPowerBox);

            // Lays the labels and boxes out as three column pairs in two baseline-aligned rows:
            // category over family, package over speed, and temperature over static power. The
            // gaps between pairs can grow up to 32767, so the pairs can spread across extra width.
            JPanel comboPanel  = new JPanel();
            GroupLayout groupLayout = new GroupLayout(comboPanel);
            comboPanel.setLayout(groupLayout);

            //create panel used to layout combos
            groupLayout.setHorizontalGroup(
                groupLayout.createSequentialGroup()
                    .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(categoryLabel)
                        .addComponent(familyLabel))
                    .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(categoryBox)
                        .addComponent(familyBox))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, 32767)
                    .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(packageLabel)
                        .addComponent(speedLabel))
                    .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(packageBox)
                        .addComponent(speedBox))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, 32767)
                    .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(temperatureLabel)
                        .addComponent(staticPowerLabel))
                    .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(temperatureBox)
                        .addComponent(staticPowerBox))
            );

            groupLayout.setVerticalGroup(
                groupLayout.createSequentialGroup()
                    .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(categoryLabel)
                        .addComponent(categoryBox)
                        .addComponent(packageLabel)
                        .addComponent(packageBox)
                        .addComponent(temperatureLabel)
                        .addComponent(temperatureBox))
                    .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(familyLabel)
                        .addComponent(familyBox)
                        .addComponent(speedLabel)
                        .addComponent(speedBox)
                        .addComponent(staticPowerLabel)
                        .addComponent(staticPowerBox))
            );

        // The reset link runs ResetFiltersAction, which calls reset on this chooser.
        ResetFiltersAction resetFiltersAction = new ResetFiltersAction(this);
        String s = "reset all filters";
        HyperlinkButton resetButton = new HyperlinkButton("Reset All Filters", resetFiltersAction, ElfStrings.FPGAChooser_RESET_ALL_FILTERS);

        // The reset link sits above the combo grid, with 30 pixels of empty border below the whole
        // wrapper.
        JPanel wrapperPanel = new JPanel(new BorderLayout());
        wrapperPanel.setBorder(SwingUtils.createEmptyBorder(0, 0, 30, 0));
        JPanel resetPanel = new JPanel();
        resetPanel.setLayout(new BoxLayout(resetPanel, BoxLayout.X_AXIS));

        resetPanel.add(resetButton);
        wrapperPanel.add(resetPanel, BorderLayout.NORTH);
        wrapperPanel.add(comboPanel, BorderLayout.CENTER);
        return wrapperPanel;
    }

    FpgaTable getTable() {
        return this.table;
    }
}
