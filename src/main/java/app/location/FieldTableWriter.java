/*
 * Writes a table of eight fields into a TableBuilder. writeAll opens the table, records each
 * argument under its own slot index with addOffset and returns the value endTable produces. The
 * arguments are offsets, not field values.
 */
package app.location;

public final class FieldTableWriter extends MessageEncoder2 {
    public static int writeAll(TableBuilder builder, int slot0, int slot1, int slot2, int slot3, int slot4, int slot5, int slot6, int slot7) {
        // Room is made for 8 fields, which matches the slot indices 0 to 7 used below.
        builder.startTable(8);
        // Slots are added in reverse, from 7 down to 0, and each helper passes its fixed slot
        // index to addOffset.
        addSlot7(builder, slot7);
        addSlot6(builder, slot6);
        addSlot5(builder, slot5);
        addSlot4(builder, slot4);
        addSlot3(builder, slot3);
        addSlot2(builder, slot2);
        addSlot1(builder, slot1);
        addSlot0(builder, slot0);
        return finish(builder);
    }

    private static int finish(TableBuilder builder) {
        return builder.endTable();
    }

    private static void addSlot0(TableBuilder builder, int offset) {
        builder.addOffset(0, offset);
    }

    private static void addSlot1(TableBuilder builder, int offset) {
        builder.addOffset(1, offset);
    }

    private static void addSlot2(TableBuilder builder, int offset) {
        builder.addOffset(2, offset);
    }

    private static void addSlot3(TableBuilder builder, int offset) {
        builder.addOffset(3, offset);
    }

    private static void addSlot4(TableBuilder builder, int offset) {
        builder.addOffset(4, offset);
    }

    private static void addSlot5(TableBuilder builder, int offset) {
        builder.addOffset(5, offset);
    }

    private static void addSlot6(TableBuilder builder, int offset) {
        builder.addOffset(6, offset);
    }

    private static void addSlot7(TableBuilder builder, int offset) {
        builder.addOffset(7, offset);
    }
}
