// Stand-in for the game's PlayerEntity (class_1657): its inventory, its own and its current handler, and what it is told.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 {
    private final class_1661 inventory = new class_1661();
    public final class_1723 field_7498 = new class_1723(inventory);
    public class_1703 field_7512 = field_7498;
    /** What the player was told, in order. */
    public final List<String> messages = new ArrayList<>();

    /** getInventory */
    public class_1661 method_31548() {
        return inventory;
    }

    /** sendMessage: overlay shows it above the hotbar */
    public void method_7353(class_2561 text, boolean overlay) {
        messages.add(text.getString());
        System.out.println((overlay ? "[above the hotbar] " : "[chat] ") + text.getString());
    }
}
