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

/**
 * Filter panel over a part table. Six combo boxes narrow the parts shown: category drives the
 * family box, and family drives the package, speed, temperature and static-power boxes. The panel
 * listens to its own boxes and rebuilds them in update().
 */
public class FpgaChooser extends JPanel implements ItemListener, BoardSource, Refreshable {
    protected FilterComboBase categoryBox;
    protected FilterComboBase familyBox;
    protected FilterComboBase packageBox;
    protected FilterComboBase speedBox;
    protected FilterComboBase temperatureBox;
    protected FilterComboBase staticPowerBox;
    /**
     * Filled by each FilterComboBox constructor during createFilterPanel, so it holds every filter
     * box in creation order. The field initializer runs before the constructor body, so the list
     * exists when the boxes register.
     */
    List<FilterComboBase> filterBoxes = new ArrayList();

    private FpgaTable table;

    private Component filterPanel;

    private FilterFieldPanel tableScrollPane;

    private static final String BLANK_VALUE = " "; //shown in the filter boxes in place of an empty value
    public FpgaChooser() {
        super(new BorderLayout());
        setBorder(SwingUtils.createEmptyBorder(3, 3, 3, 3));
        // The filter boxes are created here, before the table is given this chooser as its
        // BoardSource.
        add(filterPanel = createFilterPanel(), BorderLayout.NORTH);
        String s = "FPGA Table";
        table = new FpgaTable(this, ElfStrings.FPGAChooser_FPGA_TABLE);
        add(tableScrollPane = ChooserHelper.createFilterFieldPanel(table));
    }

    /**
     * Compact mode hides both the combo filter panel and the table's own filter field; false shows
     * them again.
     */
    public void setCompact(boolean bl) {
        filterPanel.setVisible(!bl);
        tableScrollPane.setFilterVisible(!bl);
    }

    /**
     * Only records the table filter history; rows are refreshed by update().
     */
    public void refreshTable() {
        tableScrollPane.saveFilterHistory();
    }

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
     * The listener is attached by type: to row selection if it is a ListSelectionListener, to
     * model changes if it is a TableModelListener, and to both if it is both. Any other object is
     * ignored without error.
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
     * Mirrors addSelectionListener; pass the same object to detach it from both places.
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
     * A null part, or one not among the current rows, clears the selection rather than keeping the
     * old row.
     */
    public void selectPart(Part part) {
        int n;
        if ((n = table.findRow(part)) >= 0) {
            table.selectRow(n);
        } else {
            table.clearSelection();
        }
    }

    public Part getSelectedPart() {
        return table.getSelectedPart();
    }

    /**
     * Builds a list of allowed values per filter, then keeps only the parts matching all of them.
     * For package, speed and temperature a null list means no restriction. "All" or no selection
     * on the family box means every family; "All Remaining" means every family listed under that
     * header.
     */
    @Override
    public List<Part> getCandidateDevices() {
        Object object = familyBox.getSelectedItem();
        List<FpgaFamily> arrayList;
        if (object != null && !"All".equals(object)) {
            if ("All Remaining".equals(object)) {
                arrayList = new ArrayList();
                int n = familyBox.getItemCount();
                for (int i = 0; i < n; i++) {
                    Object object2 = familyBox.getItemAt(i);
                    // The header string is skipped; only family entries count.
                    if (object2 instanceof FpgaFamily)
                        arrayList.add((FpgaFamily) object2);
                }
            } else {
                arrayList = Collections.singletonList((FpgaFamily) object);
            }
        } else {
            arrayList = Arrays.asList(FpgaFamily.getAll());
        }

        object = packageBox.getSelectedItem();
        List<Object> arrayList2;
        if (object != null && !"All".equals(object)) {
            if ("All Remaining".equals(object)) {
                arrayList2 = new ArrayList();
                int n = packageBox.getItemCount();
                for (int i = 0; i < n; i++) {
                    Object object2 = packageBox.getItemAt(i);
                    // The "All Remaining" header is the only non-value entry in these boxes, so it
                    // is the only item dropped.
                    if (!object2.equals("All Remaining"))
                        arrayList2.add(object2);
                }
            } else {
                arrayList2 = Collections.singletonList(object);
            }
        } else {
            arrayList2 = null;
        }

        object = speedBox.getSelectedItem();
        List<Object> arrayList3;
        if (object != null && !"All".equals(object)) {
            if ("All Remaining".equals(object)) {
                arrayList3 = new ArrayList();
                int n = speedBox.getItemCount();
                for (int i = 0; i < n; i++) {
                    Object object2 = speedBox.getItemAt(i);
                    if (!object2.equals("All Remaining"))
                        arrayList3.add(object2);
                }
            } else {
                arrayList3 = Collections.singletonList(object);
            }
        } else {
            arrayList3 = null;
        }

        object = temperatureBox.getSelectedItem();
        List<Object> arrayList4;
        if (object != null && !"All".equals(object)) {
            if ("All Remaining".equals(object)) {
                arrayList4 = new ArrayList();
                int n = temperatureBox.getItemCount();
                for (int i = 0; i < n; i++) {
                    Object object2 = temperatureBox.getItemAt(i);
                    if (!object2.equals("All Remaining"))
                        arrayList4.add(object2);
                }
                // The box shows BLANK_VALUE for parts with an empty grade. It is mapped back to ""
                // so it matches getTemperatureGrade(). Example: items " ", "C", "I" give a list
                // holding "C", "I" and "".
                if (arrayList4.contains(BLANK_VALUE)) {
                    arrayList4.remove(BLANK_VALUE);
                    arrayList4.add("");
                }
            } else {
                // Same mapping for a single choice: selecting " " keeps only parts whose grade is
                // "".
                if (object.equals(BLANK_VALUE)) {
                    object = "";
                }
                arrayList4 = Collections.singletonList(object);
            }
        } else {
            arrayList4 = null;
        }

        object = staticPowerBox.getSelectedItem();
        List<Object> arrayList5;
        if (object != null && !"All".equals(object)) {
            if ("All Remaining".equals(object)) {
                arrayList5 = new ArrayList();
                int n = staticPowerBox.getItemCount();
                for (int i = 0; i < n; i++) {
                    Object object2 = staticPowerBox.getItemAt(i);
                    if (!object2.equals("All Remaining"))
                        arrayList5.add(object2);
                }
                if (arrayList5.contains(BLANK_VALUE)) {
                    arrayList5.remove(BLANK_VALUE);
                    arrayList5.add("");
                }
            } else {
                // Same blank-to-empty mapping as for temperature.
                if (object.equals(BLANK_VALUE)) {
                    object = "";
                }
                arrayList5 = Collections.singletonList(object);
            }
        } else {
            arrayList5 = null;
        }

        // A set, so a part reached through more than one family is returned once; this relies on
        // Part equality.
        Set<Part> hashSet = new HashSet();
        for (FpgaFamily fpgaFamily : arrayList) {

            for (Part part : fpgaFamily.getParts()) {
                if (arrayList2 != null && !arrayList2.contains(part.getPackageName()))
                    continue;
                if (arrayList3 != null && !arrayList3.contains(part.getSpeed()))
                    continue;
                if (arrayList4 != null && !arrayList4.contains(part.getTemperatureGrade()))
                    continue;
                if (arrayList5 != null && !arrayList5.contains(part.getStaticPower()))
                    continue;
                hashSet.add(part);
            }
        }

        // The set has no stable order, so the result is sorted with partComparator(false) before
        // it is returned.
        List<Part> partList = new ArrayList<>(hashSet);
        Collections.sort(partList, StringUtils2.partComparator(false));
        return partList;
        }

        /**
         * Returns the families chosen in the family box, following the same "All" and "All
         * Remaining" rules as getCandidateDevices, sorted by toString.
         */
        @Override
        public List<FpgaFamily> getCandidateParts() {
            Object object = familyBox.getSelectedItem();
            Set<FpgaFamily> hashSet;

            if (object != null && !"All".equals(object)) {
                if ("All Remaining".equals(object)) {
                    hashSet = new HashSet();
                    int n = familyBox.getItemCount();
                    for (int i = 0; i < n; i++) {
                        Object object2 = familyBox.getItemAt(i);
                        if (object2 instanceof FpgaFamily)
                            hashSet.add((FpgaFamily) object2);
                    }
                } else {
                    // The singleton is immutable; it is copied into a new list before sorting.
                    hashSet = Collections.singleton((FpgaFamily) object);
                }
            } else {
                hashSet = new HashSet<>(Arrays.asList(FpgaFamily.getAll()));
            }

            List<FpgaFamily> arrayList = new ArrayList<>(hashSet);
            Collections.sort(arrayList, StringUtils2.toStringComparator());
            return arrayList;
        }


        /**
         * Rebuilds the boxes top-down: family from category, then package, speed, temperature and
         * static power from the new family choice, then the table. Each box keeps its previous
         * choice only if that item is still among the new ones.
         */
        @Override
        public void update() {
            // Set on every filter box before any model is replaced and cleared only after the
            // table refresh; the two calls must stay paired.
            ChooserHelper.setUpdating(filterBoxes, true);

            ArrayList arrayList;

            Object object = categoryBox.getSelectedItem();
            Object object4 = familyBox.getSelectedItem();

            int n;
            Object object2;

            // Category "All" lists every family under an "All" header. A specific category lists
            // its families under "All Remaining", which is added only when there is at least one
            // family. No category leaves the family box empty.
            if ("All".equals(object)) {
                arrayList = new ArrayList(Arrays.asList(FpgaFamily.getAll()));
                Collections.sort(arrayList, StringUtils2.toStringComparator());
                arrayList.add(0, "All");
            } else if (object != null) {
                arrayList = new ArrayList(Arrays.asList(FpgaFamily.getByCategory(object.toString())));
                if (!arrayList.isEmpty())
                    arrayList.add(0, (Object) "All Remaining");
            } else {
                arrayList = new ArrayList();
            }

            familyBox.setModel(new DefaultComboBoxModel(arrayList.toArray()));
            // A DefaultComboBoxModel built from an array selects its first item, so a choice that
            // is no longer listed falls back to the header.
            if (arrayList.contains(object4))
                familyBox.setSelectedItem(object4);

            object2 = packageBox.getSelectedItem();
            // Read again after the rebuild so the later boxes follow the family selected now, not
            // the old one.
            object4 = familyBox.getSelectedItem();

            Set<Object> hashSet = new HashSet();
            ArrayList arrayList2;
            // The header follows the family box. It is "All" when every family is shown; otherwise
            // it is "All Remaining", over values from the listed families only.
            if ("All".equals(object4)) {
                for (FpgaFamily fpgaFamily : FpgaFamily.getAll()) {
                    hashSet.addAll(fpgaFamily.getPackageNames());
                }

                arrayList2 = new ArrayList(hashSet);
                Collections.sort(arrayList2, StringUtils2.naturalComparator());
                arrayList2.add(0, "All");
            } else {
                if ("All Remaining".equals(object4)) {
                    n = familyBox.getItemCount();
                    for (int i = 0; i < n; i++) {
                        object = familyBox.getItemAt(i);
                        if (object instanceof FpgaFamily) {
                            hashSet.addAll(((FpgaFamily) object).getPackageNames());
                        }
                    }
                } else if (object4 != null) {
                    // Here the selection is a single family entry.
                    hashSet.addAll(((FpgaFamily) object4).getPackageNames());
                }

                arrayList2 = new ArrayList(hashSet);
                Collections.sort(arrayList2, StringUtils2.naturalComparator());
                if (!arrayList2.isEmpty())
                    arrayList2.add(0, "All Remaining");
            }

            packageBox.setModel(new DefaultComboBoxModel(arrayList2.toArray()));
            if (arrayList2.contains(object2)) {
                packageBox.setSelectedItem(object2);
            }

            object2 = speedBox.getSelectedItem();
            hashSet = new HashSet();
            // Speeds are gathered the same way as packages, from each part's getSpeed().
            if ("All".equals(object4)) {
                for (FpgaFamily fpgaFamily : FpgaFamily.getAll()) {
                    for (Object part2 : fpgaFamily.getParts()) {
                        hashSet.add(((Part) part2).getSpeed());
                    }
                }

                arrayList2 = new ArrayList(hashSet);
                Collections.sort(arrayList2, StringUtils2.naturalComparator());
                arrayList2.add(0, "All");
            } else {
                if ("All Remaining".equals(object4)) {
                    n = familyBox.getItemCount();
                    for (int i = 0; i < n; i++) {
                        object = familyBox.getItemAt(i);
                        if (object instanceof FpgaFamily) {
                            for (Part part2 : ((FpgaFamily) object).getParts()) {
                                hashSet.add(part2.getSpeed());
                            }
                        }
                    }
                } else if (object4 != null) {
                    for (Part part3 : ((FpgaFamily) object4).getParts()) {
                        hashSet.add(part3.getSpeed());
                    }
                }

                arrayList2 = new ArrayList(hashSet);
                Collections.sort(arrayList2, StringUtils2.naturalComparator());
                if (!arrayList2.isEmpty())
                    arrayList2.add(0, "All Remaining");
            }

            speedBox.setModel(new DefaultComboBoxModel(arrayList2.toArray()));
            if (arrayList2.contains(object2))
                speedBox.setSelectedItem(object2);

            //Temperature Box
            object2 = temperatureBox.getSelectedItem();
            hashSet = new HashSet();
            if ("All".equals(object4)) {
                for(FpgaFamily fpgaFamily : FpgaFamily.getAll()){
                    for (Part part2 : fpgaFamily.getParts()) {
                        hashSet.add(part2.getTemperatureGrade());
                    }
                }

                // An empty grade would show as an invisible entry, so it is listed as BLANK_VALUE;
                // getCandidateDevices maps it back to "". The swap happens before sorting, so
                // ordering uses BLANK_VALUE.
                if (hashSet.contains("")){
                    hashSet.remove("");
                    hashSet.add(BLANK_VALUE);
                }

                arrayList2 = new ArrayList<>(hashSet);
                Collections.sort(arrayList2, StringUtils2.naturalComparator());
                arrayList2.add(0, "All");

            } else{
                if ("All Remaining".equals(object4)) {
                    n = familyBox.getItemCount();
                    for (int i = 0; i < n; i++) {
                        object = familyBox.getItemAt(i);
                        if (object instanceof FpgaFamily) {
                            for (Part part2 : ((FpgaFamily) object).getParts()) {
                                hashSet.add(part2.getTemperatureGrade());
                            }
                        }
                    }
                } else if (object4 != null) {
                    for (Part part2 : ((FpgaFamily) object4).getParts()) {
                        hashSet.add(part2.getTemperatureGrade());
                    }
                }

                if (hashSet.contains("")){
                    hashSet.remove("");
                    hashSet.add(BLANK_VALUE);
                }

                arrayList2 = new ArrayList(hashSet);
                Collections.sort(arrayList2, StringUtils2.naturalComparator());

                if (!arrayList2.isEmpty())
                    arrayList2.add(0, "All Remaining");
            }

            temperatureBox.setModel(new DefaultComboBoxModel(arrayList2.toArray()));
            if (arrayList2.contains(object2))
                temperatureBox.setSelectedItem(object2);

            //Static Power Box
            object2 = staticPowerBox.getSelectedItem();
            hashSet = new HashSet();
            if ("All".equals(object4)) {
                for(FpgaFamily fpgaFamily : FpgaFamily.getAll()){
                    for (Part part2 : fpgaFamily.getParts()) {
                        hashSet.add(part2.getStaticPower());
                    }
                }

                // Same blank substitution as for temperature, applied to static power values.
                if (hashSet.contains("")){
                    hashSet.remove("");
                    hashSet.add(BLANK_VALUE);
                }

                arrayList2 = new ArrayList<>(hashSet);
                Collections.sort(arrayList2, StringUtils2.naturalComparator());
                arrayList2.add(0, "All");

            } else{
                if ("All Remaining".equals(object4)) {
                    n = familyBox.getItemCount();
                    for (int i = 0; i < n; i++) {
                        object = familyBox.getItemAt(i);
                        if (object instanceof FpgaFamily) {
                            for (Part part2 : ((FpgaFamily) object).getParts()) {
                                hashSet.add(part2.getStaticPower());
                            }
                        }
                    }
                } else if (object4 != null) {
                    for (Part part2 : ((FpgaFamily) object4).getParts()) {
                        hashSet.add(part2.getStaticPower());
                    }
                }

                if (hashSet.contains("")){
                    hashSet.remove("");
                    hashSet.add(BLANK_VALUE);
                }

                arrayList2 = new ArrayList(hashSet);
                Collections.sort(arrayList2, StringUtils2.naturalComparator());

                if (!arrayList2.isEmpty())
                    arrayList2.add(0, "All Remaining");
            }

            staticPowerBox.setModel(new DefaultComboBoxModel(arrayList2.toArray()));
            if (arrayList2.contains(object2))
                staticPowerBox.setSelectedItem(object2);

            //Update table
            table.update();

            // Cleared only after table.update(), so the table refresh also runs while the boxes
            // are flagged as updating.
            ChooserHelper.setUpdating(filterBoxes, false);

        }


        /**
         * Category is set first, then each box. A non-editable JComboBox ignores an item that is
         * not in its list, so a box without an "All" entry keeps its choice here. The final
         * update() rebuilds every box from the category, whichever events fired.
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

    @Override
    public void itemStateChanged(ItemEvent itemEvent) {
        // Only update the filters when one of the boxes has its selected value changed.
        if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
            // A changed selection also fires DESELECTED for the old item; acting only on SELECTED
            // gives one rebuild per change.
            update();
        }
    }

    /**
     * Creates the six boxes; each one registers itself in filterBoxes and adds this chooser as its
     * item listener. Only the category box gets items here; update() fills the others.
     */
    private Component createFilterPanel() {
        categoryBox = new FilterComboBox(this, ElfStrings.FPGAChooser_CATEGORY);
        Object[] fpgaCategories = FpgaFamily.getCategories().toArray();
        categoryBox.setModel(new DefaultComboBoxModel(fpgaCategories));

        JLabel label = new JLabel("Category: ");
        label.setLabelFor(categoryBox);

        familyBox = new FilterComboBox(this, ElfStrings.FPGAChooser_FAMILY);
        JLabel jLabel1 = new JLabel("Family: ");
        jLabel1.setLabelFor(familyBox);

        packageBox = new FilterComboBox(this, ElfStrings.FPGAChooser_PACKAGE);
        JLabel jLabel2 = new JLabel("Package: ");
        jLabel2.setLabelFor(packageBox);

        speedBox = new FilterComboBox(this, ElfStrings.FPGAChooser_SPEED);
        JLabel jLabel3 = new JLabel("Speed: ");
        jLabel3.setLabelFor(speedBox);

        temperatureBox = new FilterComboBox(this, ElfStrings.FPGAChooser_TEMPERATURE);
        JLabel jLabel4 = new JLabel("Temperature: ");
        jLabel4.setLabelFor(temperatureBox);

        staticPowerBox = new FilterComboBox(this, null);
        JLabel jLabel5 = new JLabel("Static power: ");
        jLabel5.setLabelFor(staticPowerBox);

            // Two rows of three label and box pairs: category, package and temperature on the
            // first row, and family, speed and static power on the second. The two stretchable
            // gaps, up to 32767 pixels, spread the three columns across the width.
            JPanel jPanel  = new JPanel();
            GroupLayout groupLayout = new GroupLayout(jPanel);
            jPanel.setLayout(groupLayout);

            //create panel used to layout combos
            groupLayout.setHorizontalGroup(
                groupLayout.createSequentialGroup()
                    .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(label)
                        .addComponent(jLabel1))
                    .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(categoryBox)
                        .addComponent(familyBox))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, 32767)
                    .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jLabel2)
                        .addComponent(jLabel3))
                    .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(packageBox)
                        .addComponent(speedBox))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, 32767)
                    .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jLabel4)
                        .addComponent(jLabel5))
                    .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(temperatureBox)
                        .addComponent(staticPowerBox))
            );

            // Baseline alignment keeps each label level with the text of its box.
            groupLayout.setVerticalGroup(
                groupLayout.createSequentialGroup()
                    .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(label)
                        .addComponent(categoryBox)
                        .addComponent(jLabel2)
                        .addComponent(packageBox)
                        .addComponent(jLabel4)
                        .addComponent(temperatureBox))
                    .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel1)
                        .addComponent(familyBox)
                        .addComponent(jLabel3)
                        .addComponent(speedBox)
                        .addComponent(jLabel5)
                        .addComponent(staticPowerBox))
            );

        ResetFiltersAction resetFiltersAction = new ResetFiltersAction(this);
        String s = "reset all filters";
        HyperlinkButton jButton = new HyperlinkButton("Reset All Filters", resetFiltersAction, ElfStrings.FPGAChooser_RESET_ALL_FILTERS);

        JPanel jPanel2 = new JPanel(new BorderLayout());
        // Leaves 30 pixels of empty space below the filter grid, before the table.
        jPanel2.setBorder(SwingUtils.createEmptyBorder(0, 0, 30, 0));
        JPanel jPanel3 = new JPanel();
        jPanel3.setLayout(new BoxLayout(jPanel3, BoxLayout.X_AXIS));

        // The reset link sits in its own row above the filter grid.
        jPanel3.add(jButton);
        jPanel2.add(jPanel3, BorderLayout.NORTH);
        jPanel2.add(jPanel, BorderLayout.CENTER);
        return jPanel2;
    }

    /**
     * Package-private access for classes in this package.
     */
    FpgaTable getTable() {
        return this.table;
    }
}
