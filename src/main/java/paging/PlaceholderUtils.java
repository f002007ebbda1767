/*
 * Turns a position in an ItemSource into its data item. Placeholder positions give null, and
 * positions outside the full size throw.
 */
package paging;

public abstract class PlaceholderUtils {

    public static final Object getItemAt(ItemSource itemSource, int index) {
        return getItemUnchecked(itemSource, index);
    }

    private static final Object getItemUnchecked(ItemSource itemSource, int index) {
        if (index < 0 || index >= itemSource.getSize()) {
            StringBuilder sb = new StringBuilder();
            sb.append("Index: ");
            sb.append(index);
            sb.append(", Size: ");
            sb.append(itemSource.getSize());
            throw new IndexOutOfBoundsException(sb.toString());
        }
        // With 2 placeholders before and 5 data items, position 3 maps to data index 1. Positions
        // 0 and 7 fall on placeholders and give null.
        int dataIndex = index - itemSource.getPlaceholdersBefore();
        if (dataIndex < 0 || dataIndex >= itemSource.getDataCount()) {
            return null;
        }
        return itemSource.getItem(dataIndex);
    }
}
