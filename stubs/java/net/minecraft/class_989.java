// Stand-in for Minecraft's HeldItemFeatureRenderer (intermediary class_989): draws the items a
// living entity holds.
package net.minecraft;

public class class_989<T extends class_1309, M extends class_583<T> & class_3881> {

    /** render(...): the right and the left hand. */
    public void standin$render(class_4587 matrices, class_4597 vertexConsumers, int light, T entity) {
        class_1799 right = entity.method_6047();
        class_1799 left = entity.method_6079();
        if (left.method_7960() && right.method_7960()) return;
        method_4192(entity, right, class_811.field_4320, class_1306.field_6183, matrices, vertexConsumers, light);
        method_4192(entity, left, class_811.field_4323, class_1306.field_6182, matrices, vertexConsumers, light);
    }

    /** renderItem(entity, stack, mode, arm, matrices, vertexConsumers, light) */
    protected void method_4192(class_1309 entity, class_1799 stack, class_811 mode, class_1306 arm, class_4587 matrices,
                               class_4597 vertexConsumers, int light) {
        if (!stack.method_7960()) {
            vertexConsumers.standin$log().add("  held " + (arm == class_1306.field_6183 ? "right" : "left") + " " + stack.method_7909()
                    + " by " + entity.method_5477().getString());
        }
    }
}
