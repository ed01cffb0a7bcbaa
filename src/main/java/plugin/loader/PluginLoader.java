/*
 * Contract that takes a Context for init and for loadPlugins, which returns a list of PluginInfo.
 */
package plugin.loader;

import android.content.Context;

import java.util.List;

public interface PluginLoader {

    void init(Context context);

    List<PluginInfo> loadPlugins(Context context);
}
