// Stand-in for the game's Screen (class_437).
package net.minecraft;

public class class_437 {
}
