package net.callelin.hotbarconfigurator.manager;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.callelin.hotbarconfigurator.TestGame;
import net.minecraft.class_1799;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HelperTest {
    @BeforeAll
    static void start() throws Exception {
        TestGame.start(null);
    }

    @Test
    void strongerToolMaterialIsBetter() {
        class_1799 diamond = new class_1799("minecraft:diamond_sword", 1);
        class_1799 iron = new class_1799("minecraft:iron_sword", 1);
        assertTrue(Helper.checkIfBetterItem(diamond, iron, "minecraft:diamond_sword", "minecraft:iron_sword", false));
        assertFalse(Helper.checkIfBetterItem(iron, diamond, "minecraft:iron_sword", "minecraft:diamond_sword", false));
    }
}
