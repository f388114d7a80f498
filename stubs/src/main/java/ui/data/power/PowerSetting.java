package ui.data.power;

/**
 * Stand-in for the native design database: a setting of the power analysis that the settings
 * panel shows in a row: a parameter of the power of the design (PowerParameter) or of its
 * environment (EnvironmentParameter).
 */
public interface PowerSetting extends Parameter {
}
