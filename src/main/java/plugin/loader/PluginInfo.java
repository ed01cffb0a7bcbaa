/*
 * Carries one Class reference for each plugin entry.
 */
package plugin.loader;

public class PluginInfo {
    public Class<?> pluginClass;
}
