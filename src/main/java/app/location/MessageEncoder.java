/*
 * Writes int values into numbered slots of an o6_2 builder. Each public method calls q(7), writes
 * from the highest slot down to slot 0 with g(slot, value), and returns the result of n().
 */
package app.location;

public final class MessageEncoder extends MessageEncoder2 {
    /**
     * Parameters d to i land in slots 0 to 5 in that order; slot 6 is not written.
     */
    public static int encodeSix(o6_2 builder, int d, int e, int f, int g, int h, int i) {
        builder.q(7);
        writeField5(builder, i);
        writeField4(builder, h);
        writeField3(builder, g);
        writeField2(builder, f);
        writeField1(builder, e);
        writeField0(builder, d);
        return endMessage(builder);
    }

    /**
     * Same as encodeSix plus j in slot 6, which is written first.
     */
    public static int encodeSeven(o6_2 builder, int d, int e, int f, int g, int h, int i, int j) {
        builder.q(7);
        writeField6(builder, j);
        writeField5(builder, i);
        writeField4(builder, h);
        writeField3(builder, g);
        writeField2(builder, f);
        writeField1(builder, e);
        writeField0(builder, d);
        return endMessage(builder);
    }

    private static int endMessage(o6_2 builder) {
        return builder.n();
    }

    private static void writeField0(o6_2 builder, int value) {
        builder.g(0, value);
    }

    private static void writeField1(o6_2 builder, int value) {
        builder.g(1, value);
    }

    private static void writeField2(o6_2 builder, int value) {
        builder.g(2, value);
    }

    private static void writeField3(o6_2 builder, int value) {
        builder.g(3, value);
    }

    private static void writeField4(o6_2 builder, int value) {
        builder.g(4, value);
    }

    private static void writeField5(o6_2 builder, int value) {
        builder.g(5, value);
    }

    private static void writeField6(o6_2 builder, int value) {
        builder.g(6, value);
    }
}
