// Stand-in for the game's VoxelShape (see README): a block's collision shape, a full cube or nothing.
package net.minecraft.world.phys.shapes;

import net.minecraft.core.Direction;

public class VoxelShape {
    public static final VoxelShape BLOCK = new VoxelShape(false);
    public static final VoxelShape EMPTY = new VoxelShape(true);

    private final boolean empty;

    private VoxelShape(boolean empty) {
        this.empty = empty;
    }

    public boolean m_83281_() {
        return empty;
    }

    /** Top of the shape along the axis, within the block (1 for a full cube). */
    public double m_83297_(Direction.Axis axis) {
        return empty ? Double.NEGATIVE_INFINITY : 1.0;
    }
}
