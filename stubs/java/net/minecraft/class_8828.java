// Stand-in for Minecraft's PlainTextContent (intermediary class_8828) and its Literal record.
package net.minecraft;

public interface class_8828 extends class_7417 {

    /** PlainTextContent.EMPTY */
    class_8828 field_46625 = new class_2585("");

    /** string() */
    String comp_737();

    @Override
    default String standin$string() {
        return comp_737();
    }

    /** Literal text content. */
    record class_2585(String comp_737) implements class_8828 {
        @Override
        public String toString() {
            return "literal{" + comp_737 + "}";
        }
    }
}
