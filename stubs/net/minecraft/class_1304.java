// Stand-in for the game's EquipmentSlot (class_1304): the armor slots the mod names.
package net.minecraft;

public enum class_1304 {
    field_6166, // FEET
    field_6172, // LEGS
    field_6174, // CHEST
    field_6169  // HEAD
}
