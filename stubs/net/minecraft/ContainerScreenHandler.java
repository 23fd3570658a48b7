// Stand-in for the game's container handlers (chest, barrel, furnace, shulker box): the container's slots, then the player's.
package net.minecraft;

public class ContainerScreenHandler extends class_1703 {
    private final int size;

    public ContainerScreenHandler(int syncId, int size, class_1661 inventory) {
        super(syncId);
        this.size = size;
        SimpleInventory container = new SimpleInventory(size);
        for (int i = 0; i < size; i++) addSlot(new class_1735(container, i));
        addPlayerSlots(inventory);
    }

    @Override
    protected int[] quickMoveRange(int id) {
        return id < size ? new int[]{size, size + 36} : new int[]{0, size};
    }
}
