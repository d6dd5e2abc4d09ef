// Stand-in for Minecraft's BlockState (intermediary class_2680): a block in a world.
package net.minecraft;

public class class_2680 {

    private final class_2248 block;

    class_2680(class_2248 block) {
        this.block = block;
    }

    /** getBlock() */
    public class_2248 method_26204() {
        return block;
    }

    /** isOf(Block) */
    public boolean method_27852(class_2248 block) {
        return this.block == block;
    }

    /** isAir() */
    public boolean method_26215() {
        return block == class_2246.field_10124;
    }

    /** isSolid() */
    public boolean method_51367() {
        return block.standin$solid();
    }

    /** isSolidBlock(world, pos) */
    public boolean method_26212(class_1922 world, class_2338 pos) {
        return block.standin$solid();
    }

    /** getOutlineShape(world, pos): a full cube for a solid block, else empty. */
    public class_265 method_26218(class_1922 world, class_2338 pos) {
        return block.standin$solid() ? class_259.method_1077() : class_259.method_1073();
    }

    @Override
    public String toString() {
        return String.valueOf(block.standin$id);
    }
}
