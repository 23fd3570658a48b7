// Stand-in for the game's InputUtil (class_3675): key types and keys.
package net.minecraft;

public class class_3675 {
    /** Type */
    public enum class_307 {
        field_1668; // KEYSYM

        public class_306 createFromCode(int code) {
            return new class_306(this, code);
        }
    }

    /** Key; code -1 is no key. */
    public record class_306(class_307 type, int code) {
    }
}
