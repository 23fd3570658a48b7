// Stand-in for the game's StatusEffect (class_1291): its category.
package net.minecraft;

public class class_1291 {
    private final class_4081 category;

    public class_1291(class_4081 category) {
        this.category = category;
    }

    /** getCategory */
    public class_4081 method_18792() {
        return category;
    }
}
