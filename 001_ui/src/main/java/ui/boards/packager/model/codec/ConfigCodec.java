package ui.boards.packager.model.codec;

import java.util.Collection;
import java.util.List;

import ui.utils.collections.tuples.Pair;

/**
 * Writes the compatibility settings of a packaged IP as the values of its properties: the
 * supported families as "family lifecycle" pairs and the supported simulators as names, each
 * separated by spaces.
 */
public final class ConfigCodec {

	private ConfigCodec() {
	}

	/** The families with their life cycle, e.g. "familyA Production familyB Beta". */
	public static String encodeFamilies(List<Pair<String, String>> families) {
		StringBuilder value = new StringBuilder();
		for (Pair<String, String> family : families) {
			// Null entries and entries without a family name are skipped, so no empty word or
			// stray space is written.
			if (family == null || family.getFirst() == null || family.getFirst().isEmpty()) {
				continue;
			}
			if (value.length() > 0) {
				value.append(' ');
			}
			value.append(family.getFirst()).append(' ');
			String lifeCycle = family.getSecond();
			// A missing life cycle is written as Production. Spaces become underscores so that
			// every pair stays two words: ("familyA", "Pre Production") gives "familyA
			// Pre_Production".
			value.append(lifeCycle != null && !lifeCycle.isEmpty() ? lifeCycle.replace(' ', '_') : "Production");
		}
		return value.toString();
	}

	/** The simulators by name, e.g. "questa xcelium". */
	public static String encodeSimulators(Collection<String> simulators) {
		StringBuilder value = new StringBuilder();
		for (String simulator : simulators) {
			// Null or empty names are skipped, and no separator is added for them.
			if (simulator == null || simulator.isEmpty()) {
				continue;
			}
			if (value.length() > 0) {
				value.append(' ');
			}
			value.append(simulator);
		}
		return value.toString();
	}
}
