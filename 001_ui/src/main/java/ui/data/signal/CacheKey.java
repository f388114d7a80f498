package ui.data.signal;

/**
 * The queries of a pin constraint check whose answers the signal cache keeps, one map for each:
 * each constant is named after the query it stands for.
 */
public enum CacheKey {
    /**
     * A query needs its own constant here to get its own map.
     */
    isValid,
    isSupported,
    isDefault,
    getDisplayValue,
    getDefinedValues,
    getDefinedOrDefaultValues,
    getDefaultValues,
    getRange
}
