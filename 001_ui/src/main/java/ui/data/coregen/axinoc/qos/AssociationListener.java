/*
 * Rewrites the ASSOCIATED_BUSIF parameter of clock interfaces after an association is added. For
 * each interface in the owner's busifMembers it joins the member signals that match a bus or
 * stream signal into a colon-separated value. It writes that value only where it differs from the
 * membership captured at first load. When the total count of matched signals differs from the
 * initial total, it also rewrites the aclk interface from its full member set.
 */
package ui.data.coregen.axinoc.qos;

import java.util.Map;
import java.util.Set;

import ui.data.coregen.config.AssociationCallback;

class AssociationListener implements AssociationCallback {
    final NocParamHolder owner;

    AssociationListener(NocParamHolder owner) {
        this.owner = owner;
    }

    @Override
    public void associationChanged(boolean addition, boolean ignored) {
        if (!addition)
        {
            return;
        }

        int totalMaster = 0;
        int originalTotal = 0;

        for (Map.Entry<String, Set<String>> entry : owner.busifMembers.entrySet()) {
            String value = new String();
            for (String signal : entry.getValue()) {
                final NameFilterImpl matcher = new NameFilterImpl(owner);
                if (NocParamSet.anyMatch(owner.busSignals, matcher, signal)
                        || NocParamSet.anyMatch(owner.streamSignals, matcher, signal)) {
                    ++totalMaster;
                    if (!value.isEmpty())
                        value += ":";
                    value += signal;
                }
            }

            // An interface that has no members now and had none at first load is skipped before it
            // is added to the totals.
            if (entry.getValue().size() == 0 && !owner.initialBusifMembers.containsKey(entry.getKey()))
                continue;

            if (owner.initialBusifMembers.containsKey(entry.getKey()))
                originalTotal += owner.initialBusifMembers.get(entry.getKey()).size();

            // The write is skipped only when the initial members, joined with ":", match the new
            // value exactly, so the same signals in a different set iteration order still count as
            // a change.
            if (owner.initialBusifMembers.containsKey(entry.getKey())
                    && String.join(":", owner.initialBusifMembers.get(entry.getKey())).equals(value))
                continue;

            final String newValue = value.replaceAll("\\s+", "");

            owner.writeBusifParam(entry.getKey(), "ASSOCIATED_BUSIF", newValue);
        }

        // rewrite the aclk association when the associated totals changed

        if (originalTotal != totalMaster) {
            String value0 = owner.busifMembers.get("aclk").toString();
            // Set.toString gives "[a, b]"; stripping the brackets gives "a, b", replacing commas
            // gives "a: b", and removing whitespace gives "a:b".
            String value = value0.substring(1, value0.length() - 1).replaceAll(",", ":").replaceAll("\\s+", "");
            owner.writeBusifParam("aclk", "ASSOCIATED_BUSIF", value);
        }

    }

}
