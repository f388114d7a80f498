/*
 * Answers queries about the DCI cascades of I/O banks: cascadable and uncascaded banks, masters,
 * each master's ordered slaves and chain names. It also plans edits to those cascades. Every
 * static method builds a fresh native manager for the design and reads bank lists from it. The
 * three change methods compute the new cascade membership and return one readable preview line per
 * step. When aisleonly is false, they also issue set_property dci_cascade Tcl commands through
 * applyCascadeProperty. findMasterOf, describeCascade and formatBankIds serve both the preview
 * text and the command text.
 */
package ui.data.iconstr;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import ui.TclConsole;
import ui.data.Design;
import ui.data.common.NativeHandle;
import ui.data.device.banks.BankIterator;
import ui.data.device.banks.BankList;
import ui.data.device.iobank.ConstraintHolder;

/**
 * Wraps the native DCI cascade manager of a design. The change methods build
 * a textual preview of the cascade edits and, unless only a preview is asked
 * for, apply them through "set_property dci_cascade" Tcl commands.
 */
public class DciCascadeManager extends NativeHandle {
    
    // Basic info

    public static List<ConstraintHolder> getCascadableBanks(Design design) {
        // A new native manager is built for this query, and the cascadable banks are written into
        // the native array behind cascadable_banks before it becomes a Java list.
        DciCascadeManager mgr = new DciCascadeManager(design);
        BankList cascadable_banks = new BankList();
        iconstr_i.DciCascadeMgr_getAllCascadableBanks(mgr.getNativePtr(), cascadable_banks.getNativePtr());
        return cascadable_banks.toList();
    }

    /**
     * @return the master banks of all DCI cascades in the design
     */
    public static List<ConstraintHolder> getMasterBanks(Design design) {
        
        DciCascadeManager mgr = new DciCascadeManager(design);
        long nativeBankArray = iconstr_i.DciCascadeMgr_createMasterIter(mgr.getNativePtr());

        BankIterator bankList = new BankIterator(nativeBankArray, mgr);
        
        List<ConstraintHolder> javaList = new ArrayList<ConstraintHolder>();
        // The iterator yields Object, so each element is cast; the list keeps the native iteration
        // order.
        for (Object constraintHolder : bankList) {
        	javaList.add((ConstraintHolder) constraintHolder);
        }
        return javaList;

    }
    
    public static List<ConstraintHolder> getSlaveBanks(Design design, ConstraintHolder master) {
        
        DciCascadeManager mgr = new DciCascadeManager(design);
        // Slaves come back in native iteration order, which moveSlaveChanges and describeCascade
        // treat as the cascade index order.
        long nativeBankArray = iconstr_i.DciCascadeMgr_createSlaveIter(mgr.getNativePtr(), master.getNativePtr());

        BankIterator bankList = new BankIterator(nativeBankArray, mgr);
        
        List<ConstraintHolder> javaList = new ArrayList<ConstraintHolder>();
        for (Object constraintHolder : bankList) {
        	javaList.add((ConstraintHolder) constraintHolder);
        }

        return javaList;
     }

    /**
     * Banks in no cascade; the change methods use this list to tell free banks from banks that
     * must first leave another cascade.
     */
    public static List<ConstraintHolder> getUncascadedBanks(Design design) {
        DciCascadeManager mgr = new DciCascadeManager(design);
        BankList uncascaded_banks = new BankList();
        iconstr_i.DciCascadeMgr_getUncascadeBanks(mgr.getNativePtr(), uncascaded_banks.getNativePtr());
        return uncascaded_banks.toList();
    }
    
	public static String getChainName(Design design, ConstraintHolder master) {
		DciCascadeManager mgr = new DciCascadeManager(design);
		String chainName = iconstr_i.DciCascadeMgr_getDciChainName(mgr.getNativePtr(), master.getNativePtr());
		return chainName;
	}

    // Top-Level Changes
    
    public static List<String> createCascadeChanges(Design design, ConstraintHolder master, List<ConstraintHolder> slaves, boolean aisleonly) {
        
        assert master != null : "master cannot be null";
        assert slaves != null && !slaves.isEmpty() : "cannot create new cascade without slave banks";
        // The new master may not already head a cascade; this check queries the native master list
        // only when assertions are enabled.
        assert !getMasterBanks(design).contains(master) : "cannot create new cascade from " + master;
        assert !slaves.contains(master) : master.getId() + " cannot be both a slave and a master";
        // A set drops duplicates, so its size equals the list size only when every requested slave
        // is distinct.
        assert new HashSet<ConstraintHolder>(slaves).size() == slaves.size() : "cannot add a slave more than once";
        
        List<String> preview = new ArrayList<String>();
        
        // Collects every bank that must leave its current cascade before it can join the new one.
        Set<ConstraintHolder> orphans = new HashSet<ConstraintHolder>();

        List<ConstraintHolder> uncascaded_banks = getUncascadedBanks(design);
        List<ConstraintHolder> master_banks = getMasterBanks(design);

        // A requested slave that is already free needs no cleanup, but one that heads a cascade
        // brings its own slaves along: picking master 12 with slaves 13 and 14 puts 12, 13 and 14
        // into orphans.
        for (ConstraintHolder slave : slaves) {
            if (uncascaded_banks.contains(slave)) {
                continue;
            }
            orphans.add(slave);
            if (master_banks.contains(slave)) {
                orphans.addAll(getSlaveBanks(design, slave));
            }
        }
        
        // Clean up masters
        List<ConstraintHolder> master_orphans = copyToList(orphans);
        // Orphaned masters are handled as whole cascades, so they are split off from the plain
        // slave orphans.
        master_orphans.retainAll(master_banks);
        orphans.removeAll(master_orphans);
            
        for (ConstraintHolder master_orphan : master_orphans) {
            preview.add("Remove DCI Cascade " + master_orphan.getId() + " and all its I/O banks (" + describeCascade(design, master_orphan) + ")");
            // Slaves of a removed cascade are covered by its removal line and must not also get a
            // Remove I/O Bank line.
            orphans.removeAll(getSlaveBanks(design, master_orphan));
        }
            
        // Clean up slaves
        for (ConstraintHolder orphan : orphans) {
            // The remaining orphans are slaves of cascades that are not being dissolved; each line
            // names the bank's current master.
            preview.add("Remove I/O Bank " + orphan.getId() + " from DCI Cascade " + findMasterOf(design, orphan).getId());
        }
            
        // Create the master
        preview.add("Create DCI Cascade " + master.getId());
        
        List<ConstraintHolder> new_banks = new ArrayList<ConstraintHolder>();
        // Each requested slave expands to itself plus its own slaves if it is a master. Removing
        // the group before appending it keeps each bank once, at its last requested position. For
        // slaves [12, 13], where 12 heads [13, 14], the list becomes [12, 13, 14] and then [12,
        // 14, 13].
        for (ConstraintHolder slave : slaves) {
            List<ConstraintHolder> new_bank = new ArrayList<ConstraintHolder>();
            new_bank.add(slave);
            if (master_banks.contains(slave)) {
                new_bank.addAll(getSlaveBanks(design, slave));
            }
            new_banks.removeAll(new_bank);
            new_banks.addAll(new_bank);
        }
        
        // The new master can appear among the expanded banks if it was a slave of a selected
        // master; it is dropped so it never lists itself as a slave.
        new_banks.remove(master);
        
        // Numbers the banks from 0 in their final order, the same order passed to
        // applyCascadeProperty.
        int index = 0;
        for (ConstraintHolder new_bank : new_banks) {
            // Free banks and former masters are plain additions; any other bank is named together
            // with the cascade it leaves.
            if (uncascaded_banks.contains(new_bank) || master_banks.contains(new_bank)) {
                preview.add("Add I/O Bank " + new_bank.getId() + " to DCI Cascade " + master.getId() + " at index " + index++);
            } else {
                preview.add("Add I/O Bank " + new_bank.getId() + " from DCI Cascade " + findMasterOf(design, new_bank).getId() + " to DCI Cascade " + master.getId() + " at index " + index++);
            }
        }
        
        if (!aisleonly) {
            // One command sets the complete slave list of the new master; the removal lines above
            // are preview only and issue no command.
            applyCascadeProperty(master, new_banks);
        }
        
        return preview;
        
    }
    
    public static List<String> moveSlaveChanges(Design design, List<ConstraintHolder> slaves, ConstraintHolder master, int index, boolean aisleonly) {
        
        assert slaves != null && !slaves.isEmpty() : "cannot add empty list of slaves banks";
        assert master != null : "master cannot be null";
        // Moving needs an existing cascade, and its master cannot be one of the moved banks.
        assert getMasterBanks(design).contains(master) : "dci cascade mgr says " + master.getId() + " is not a master bank";
        assert !slaves.contains(master) : "cannot move master bank within its own cascade";

        List<String> preview = new ArrayList<String>();

        List<ConstraintHolder> new_banks = copyToList(slaves);
        List<ConstraintHolder> old_banks = getSlaveBanks(design, master);
        
        // index splits the current slaves into those kept below and those kept above the insertion
        // point. It must lie between 0 and the slave count, or subList throws
        // IndexOutOfBoundsException.
        List<ConstraintHolder> bottom_banks = copyToList(old_banks.subList(0, index));
        List<ConstraintHolder> top_banks = copyToList(old_banks.subList(index, old_banks.size()));
        
        // Only moved banks from outside this cascade need removal lines.
        Set<ConstraintHolder> orphans = new HashSet<ConstraintHolder>(new_banks);
        orphans.removeAll(old_banks);
        
        // Each pass removes at least the picked bank, since it is a slave of its master and still
        // in orphans, so the loop ends. A bank found in no master's slave list is simply dropped.
        while (!orphans.isEmpty()) {
            ConstraintHolder slave = orphans.iterator().next();
            ConstraintHolder old_master = findMasterOf(design, orphans.iterator().next());
            if (old_master == null) {
                orphans.remove(slave);
                continue;
            }
            List<ConstraintHolder> old_slaves = getSlaveBanks(design, old_master);
            List<ConstraintHolder> remove_slaves = copyToList(old_slaves);
            remove_slaves.retainAll(orphans);
            orphans.removeAll(remove_slaves);
            // If every slave of the old master is moving, the whole cascade is reported as
            // removed; otherwise only the moving slaves are.
            if (remove_slaves.size() == old_slaves.size()) {
                preview.add("Remove DCI Cascade " + old_master.getId() + " (" + describeCascade(design, old_master) + ")");
            } else {
                preview.add("Remove slave banks " + formatBankIds(remove_slaves) + " from DCI Cascade " + old_master.getId());
            }
        }
        
        // Moved banks already in this cascade leave their old places, and the new order is bottom,
        // moved banks, then top. Moving [D] to index 1 in [A, B, C, D] gives bottom [A], top [B,
        // C] and the order [A, D, B, C].
        bottom_banks.removeAll(new_banks);
        top_banks.removeAll(new_banks);
        
        new_banks.addAll(0, bottom_banks);
        new_banks.addAll(top_banks);
        
        // index is lowered to the earliest old position of a moved bank, so the preview starts at
        // the first slot whose bank changes. Moving A to index 3 in [A, B, C, D] gives [B, C, A,
        // D] and lines for slots 0 through 3.
        for (ConstraintHolder new_bank : slaves) {
            int new_index = old_banks.indexOf(new_bank);
            if (new_index >= 0) {
                index = Math.min(new_index, index);
            }
        }

        // Slots below index keep their bank and get no line.
        for (int i = index; i < new_banks.size(); ++i) {
            preview.add("Move bank " + new_banks.get(i).getId() + " to DCI Cascade " + master.getId() + " index " + i);
        }

        if (!aisleonly) {
            // Only the target master receives a command; the removal lines for other cascades are
            // preview only.
            applyCascadeProperty(master, new_banks);
        }
        
        return preview;

    }
    
    public static List<String> removeChanges(Design design, List<ConstraintHolder> banks, boolean aisleonly) {
        
        List<String> preview = new ArrayList<String>();
        
        List<ConstraintHolder> todo = copyToList(banks);
        todo.removeAll(getUncascadedBanks(design));
        
        List<ConstraintHolder> master_missing = copyToList(getMasterBanks(design));
        master_missing.retainAll(todo);
        
        for (ConstraintHolder master : master_missing) {
            // The description is built from the current cascade before the Tcl command for it is
            // issued.
            preview.add("Remove DCI Cascade " + master.getId() + " (" + describeCascade(design, master) + ")");
            todo.remove(master);
            todo.removeAll(getSlaveBanks(design, master));
            if (!aisleonly) {
                // A null slave list gives an empty brace list, as in set_property dci_cascade {}
                // [get_iobanks 12].
                applyCascadeProperty(master, null);
            }
        }
        
        // The remaining entries are slaves. Each pass handles all requested slaves of one master
        // at once and always removes at least the picked bank, so the loop ends.
        while (!todo.isEmpty()) {
            ConstraintHolder bank = todo.iterator().next();
            ConstraintHolder master = findMasterOf(design, bank);
            List<ConstraintHolder> old_slaves = getSlaveBanks(design, master);
            List<ConstraintHolder> slaves = copyToList(old_slaves);
            List<ConstraintHolder> remove_slaves = copyToList(old_slaves);
            remove_slaves.retainAll(todo);
            slaves.removeAll(remove_slaves);
            todo.removeAll(remove_slaves);
            // If no slave would remain, the cascade is removed outright; otherwise the master
            // keeps its remaining slaves in their current order.
            if (slaves.isEmpty()) {
                preview.add("Remove DCI Cascade " + master.getId() + " (" + describeCascade(design, master) + ")");
                if (!aisleonly) {
                    applyCascadeProperty(master, null);
                }
            } else {
                preview.add("Remove slave banks " + formatBankIds(remove_slaves) + " from DCI Cascade " + master.getId());
                if (!aisleonly) {
                    applyCascadeProperty(master, slaves);
                }
            }
        }
        
        return preview;
        
    }

    // Utilities
    
    @Override
    public void deleteNative() {
        // Frees the native DciCascadeMgr behind this handle.
        iconstr_i.delete_DciCascadeMgr(getNativePtr());
    }

    private static List<ConstraintHolder> copyToList(Collection<ConstraintHolder> collect) {
        // Always returns a new mutable list, empty for null, so callers can use retainAll or
        // removeAll without changing the source, such as a subList view.
        return (collect == null ? new ArrayList<ConstraintHolder>() : new ArrayList<ConstraintHolder>(collect));
    }

    private static String describeCascade(Design design, ConstraintHolder master) {
        List<ConstraintHolder> cascade = new ArrayList<ConstraintHolder>();
        // Puts the master first and then its slaves in cascade order, giving text such as "12, 13,
        // 14".
        cascade.add(master);
        cascade.addAll(getSlaveBanks(design, master));
        return formatBankIds(cascade);
    }
    
    private static String formatBankIds(Collection<ConstraintHolder> banks) {
        // Joins ids with ", " and no trailing separator; an empty collection gives an empty
        // string.
        StringBuilder ids = new StringBuilder();
        Iterator<ConstraintHolder> bankIter = banks.iterator();
        if (bankIter.hasNext()) {
            ids.append(Integer.toString(bankIter.next().getId()));
            while (bankIter.hasNext()) {
                ids.append(", ").append(bankIter.next().getId());
            }
        }
        return ids.toString();
    }
    
    private static ConstraintHolder findMasterOf(Design design, ConstraintHolder bank) {
        // Scans each master's slave list with fresh native queries and returns the first master
        // that holds bank. It returns null when bank is in no slave list, such as a free bank or a
        // master.
        for (ConstraintHolder master : getMasterBanks(design)) {
            if (getSlaveBanks(design, master).contains(bank)) {
                return master;
            }
        }
        return null;
    }
    
    /**
     * Builds a command such as set_property dci_cascade {13 14} [get_iobanks 12] and runs it
     * through the shared Tcl console; a null or empty slave list yields {}.
     */
    private static void applyCascadeProperty(ConstraintHolder master, List<ConstraintHolder> slaves) {
        if (master == null) {
            throw new IllegalArgumentException("master cannot be null");
        }
    	String bank_list = "";
    	// Add slaves
        if (slaves != null) {
        	StringBuilder bank_list_builder = new StringBuilder(); 
        	for (ConstraintHolder slave : slaves) {
        		bank_list_builder.append(slave.getId()).append(" ");
             }
             bank_list = bank_list_builder.toString();
        }

        //trim last space if present
        if (bank_list.length() > 0) {
        	 // Each id is followed by a space, so the last character is cut: "13 14 " becomes "13
        	 // 14".
        	 bank_list = bank_list.substring(0, bank_list.length()-1);
        }
        		
        String set_cmd = "set_property dci_cascade ";
        String bank_list_str = "{" + bank_list + "} ";
        String io_pin = "[get_iobanks " + master.getId() + "]";
        
        String dci_cascade_cmd = set_cmd + bank_list_str + io_pin;
		TclConsole.getInstance().runCommand(dci_cascade_cmd);
    }
    
    private DciCascadeManager(Design design) {
        // Private, so instances come only from the static methods, each of which builds its own
        // manager from the design's I/O bank constraints and device.
        super(iconstr_i.new_DciCascadeMgr(new IoBankConstraints(design).getNativePtr(), design.getProject().getDevice().getNativePtr(), true, false), true);
    }

}
