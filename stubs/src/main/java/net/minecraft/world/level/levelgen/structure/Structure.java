// Stand-in for Minecraft's Structure: structures are engine scenes, so this only names one.
package net.minecraft.world.level.levelgen.structure;

public class Structure {
}
