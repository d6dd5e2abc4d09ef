// Stand-in for Minecraft's ArmorFeatureRenderer (intermediary class_970): draws each armour piece
// a living entity wears.
package net.minecraft;

public class class_970<T extends class_1309, M extends class_572<T>, A extends class_572<T>> {

    private final A model;

    public class_970(A model) {
        this.model = model;
    }

    /** render(...): the chest, legs, feet and head pieces in turn. */
    public void standin$render(class_4587 matrices, class_4597 vertexConsumers, int light, T entity) {
        method_4169(matrices, vertexConsumers, entity, class_1304.field_6174, light, model);
        method_4169(matrices, vertexConsumers, entity, class_1304.field_6172, light, model);
        method_4169(matrices, vertexConsumers, entity, class_1304.field_6166, light, model);
        method_4169(matrices, vertexConsumers, entity, class_1304.field_6169, light, model);
    }

    /** renderArmor(matrices, vertexConsumers, entity, slot, light, model) */
    private void method_4169(class_4587 matrices, class_4597 vertexConsumers, T entity, class_1304 slot, int light, A model) {
        class_1799 stack = entity.method_6118(slot);
        if (!stack.method_7960()) {
            String piece = switch (slot) {
                case field_6169 -> "head";
                case field_6174 -> "chest";
                case field_6172 -> "legs";
                default -> "feet";
            };
            vertexConsumers.standin$log().add("  armor " + piece + " " + stack.method_7909() + " on " + entity.method_5477().getString());
        }
    }
}
