// Stand-in for the game's SlotActionType (class_1713): the clicks the mod sends.
package net.minecraft;

public enum class_1713 {
    field_7790, // PICKUP
    field_7794, // QUICK_MOVE
    field_7791  // SWAP
}
