// Stand-in for Minecraft's Entity (intermediary class_1297): position, size, rotation and name of
// something in the world.
package net.minecraft;

import java.util.UUID;

public class class_1297 {

    public double field_6038;
    public double field_5971;
    public double field_5989;
    public int field_6012;
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;
    private final float width;
    private final float height;
    private UUID uuid = UUID.randomUUID();
    private class_2561 customName;
    private boolean sneaking;

    public class_1297(class_1937 world, float width, float height) {
        this.width = width;
        this.height = height;
    }

    /** The entity's name when it has no custom name. */
    protected class_2561 standin$typeName() {
        return class_2561.method_43470(getClass().getSimpleName());
    }

    /** setPosition(x, y, z); the previous position is kept for interpolation. */
    public void method_5814(double x, double y, double z) {
        this.field_6038 = this.x;
        this.field_5971 = this.y;
        this.field_5989 = this.z;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Places the entity with no movement to interpolate. */
    public void standin$teleport(double x, double y, double z) {
        method_5814(x, y, z);
        method_5814(x, y, z);
    }

    /** setYaw / setPitch */
    public void standin$look(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public void standin$setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public void standin$setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    /** tick(): one game tick of this entity. */
    public void method_5773() {
        field_6012++;
        field_6038 = x;
        field_5971 = y;
        field_5989 = z;
    }

    /** getX() */
    public final double method_23317() {
        return x;
    }

    /** getY() */
    public final double method_23318() {
        return y;
    }

    /** getZ() */
    public final double method_23321() {
        return z;
    }

    /** getPos() */
    public final class_243 method_19538() {
        return new class_243(x, y, z);
    }

    /** getBlockPos() */
    public class_2338 method_24515() {
        return class_2338.method_49637(x, y, z);
    }

    /** getEyePos() */
    public final class_243 method_33571() {
        return new class_243(x, y + height * 0.85, z);
    }

    /** getYaw() */
    public float method_36454() {
        return yaw;
    }

    /** getPitch() */
    public float method_36455() {
        return pitch;
    }

    /** getRotationVector(): the unit vector the entity looks along. */
    public final class_243 method_5720() {
        double p = Math.toRadians(pitch);
        double w = Math.toRadians(-yaw);
        return new class_243(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    /** getHeight() */
    public final float method_17682() {
        return height;
    }

    /** getBoundingBox() */
    public final class_238 method_5829() {
        return new class_238(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    /** getUuid() */
    public UUID method_5667() {
        return uuid;
    }

    /** getCustomName() */
    public class_2561 method_5797() {
        return customName;
    }

    /** setCustomName(Text) */
    public void method_5665(class_2561 name) {
        this.customName = name;
    }

    /** getName(): the custom name, else the entity type's name. */
    public class_2561 method_5477() {
        return customName != null ? customName : standin$typeName();
    }

    /** squaredDistanceTo(Entity) */
    public double method_5858(class_1297 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** distanceTo(Entity) */
    public float method_5739(class_1297 other) {
        return (float) Math.sqrt(method_5858(other));
    }

    /** isGlowing(): no entity of the stand-in world has the glowing effect of its own. */
    public boolean method_5851() {
        return false;
    }

    /** getTeamColorValue(): the outline colour of a glowing entity. */
    public int method_22861() {
        return 0xFFFFFF;
    }

    /** isOnFire(): nothing burns in the stand-in world. */
    public boolean method_5809() {
        return false;
    }

    /** isInLava(): the stand-in world has no lava. */
    public boolean method_5771() {
        return false;
    }

    /** isInSneakingPose() */
    public boolean method_18276() {
        return sneaking;
    }

    /** isSpectator(): the stand-in's players all play. */
    public boolean method_7325() {
        return false;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + method_5477().getString() + "' " + String.format("%.2f, %.2f, %.2f", x, y, z) + "]";
    }
}
