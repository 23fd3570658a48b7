// Stand-in for Fabric API's ClientWorldEvents.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;
import net.minecraft.class_638;

public final class ClientWorldEvents {
    /**
     * Registering mid-dispatch throws here, unlike Fabric.
     */
    public static final Event<AfterClientWorldChange> AFTER_CLIENT_WORLD_CHANGE =
            new Event<>(listeners -> (client, world) -> listeners.forEach(l -> l.afterWorldChange(client, world)));

    public interface AfterClientWorldChange {
        void afterWorldChange(class_310 client, class_638 world);
    }
}
