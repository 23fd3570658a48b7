/*
 * Keeps a static copy of the AutoConfig HotbarConfiguratorConfig for other code to read through
 * getCachedConfig. refreshCachedConfig must run before the first read, since the field is null
 * until then. Each refresh also drops dimensions assigned to more than one profile.
 * registerSaveListener makes every save repeat that refresh.
 */
package net.callelin.hotbarconfigurator.util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.shedaniel.autoconfig.AutoConfig;

import net.callelin.hotbarconfigurator.HotbarConfigurator;
import net.callelin.hotbarconfigurator.config.HotbarConfiguratorConfig;
import net.minecraft.class_1269;

public class ConfigManager {
    /**
     * Replaced whole on each refresh; readers get whichever object was current when they called.
     */
    private static HotbarConfiguratorConfig cachedConfig;

    public static void refreshCachedConfig() {
        cachedConfig = AutoConfig.getConfigHolder(HotbarConfiguratorConfig.class).getConfig();
        // Deduplication edits the object just cached, so it must follow the assignment.
        preventDuplicatedDimensions();
    }

    public static void registerSaveListener() {
        AutoConfig.getConfigHolder(HotbarConfiguratorConfig.class).registerSaveListener(((holder, config) -> {
            // Each save goes through the same refresh, so the cache and its deduplication stay in
            // step with the saved config.
            refreshCachedConfig();
            HotbarConfigurator.LOGGER.info("HotbarConfiguratorConfig reloaded from disk");
            return class_1269.field_5812;
        }));
    }

    public static HotbarConfiguratorConfig getCachedConfig() {
        return cachedConfig;
    }

    // A dimension may belong to only one profile; later duplicates are removed
    private static void preventDuplicatedDimensions() {
        // One set spans all profiles, so the profile reached first in getProfiles' entry order
        // keeps a shared dimension. For example, profile A with a and b followed by profile B with
        // b leaves B with none.
        Set<String> seen = new HashSet<>();
        for (Map.Entry<HotbarConfiguratorConfig.ActiveProfile, HotbarConfiguratorConfig.ProfileSettings> entry : getCachedConfig().getProfiles().entrySet()) {
            HotbarConfiguratorConfig.ProfileSettings profileSettings = entry.getValue();
            List<String> toRemove = new ArrayList<>();
            for (String dimension : profileSettings.dimensions) {
                // add returns false when the dimension was already seen earlier in this profile or
                // in a previous one.
                if (!seen.add(dimension)) {
                    String name = entry.getKey().toString();
                    HotbarConfigurator.LOGGER.warn("Dimension {} assigned to multiple profiles; removing from profile {}", dimension, name);
                    toRemove.add(dimension);
                }
            }
            // Removal waits until the loop ends, since the list is being iterated. Each duplicate
            // removes one copy, so a dimension listed twice in one profile keeps one.
            toRemove.forEach(profileSettings.dimensions::remove);
        }
    }
}
