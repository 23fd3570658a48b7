// The example: plays the game's part through the stand-ins and no more. It starts the game client, which loads the mod
// through the stand-in loader's agent, joins the overworld, fills the inventory, presses the sort key and ticks.
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public class Example {
    public static void main(String[] args) {
        class_310 client = class_310.start();
        client.joinWorld("minecraft:overworld");
        class_1661 inventory = client.field_1724.method_31548();
        inventory.setStack(0, new class_1799("minecraft:bread", 12));
        inventory.setStack(2, new class_1799("minecraft:diamond_pickaxe", 1));
        inventory.setStack(4, new class_1799("minecraft:iron_sword", 1));
        inventory.setStack(12, new class_1799("minecraft:diamond_sword", 1));
        inventory.setStack(20, new class_1799("minecraft:water_bucket", 1));
        inventory.setStack(27, new class_1799("minecraft:ender_pearl", 16));
        printHotbar("before", inventory);
        class_304.method_1420(class_3675.class_307.field_1668.createFromCode(GLFW.GLFW_KEY_PERIOD));
        client.tick();
        printHotbar("after", inventory);
        System.out.println("The player was told: " + client.field_1724.messages);
    }

    private static void printHotbar(String when, class_1661 inventory) {
        StringBuilder line = new StringBuilder("Hotbar " + when + " sorting:");
        for (int slot = 0; slot < 9; slot++) {
            class_1799 stack = inventory.method_5438(slot);
            line.append(" [").append(slot + 1).append(": ").append(stack.method_7960() ? "empty" : stack).append(']');
        }
        System.out.println(line);
    }
}
