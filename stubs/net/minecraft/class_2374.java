// Stand-in for Minecraft 1.20.1 (yarn: util.math.Position): a point with double coordinates.
package net.minecraft;

public interface class_2374 {
    double getX();
    double getY();
    double getZ();
}
