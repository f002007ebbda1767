/*
 * A list of data items padded with placeholder slots before and after.
 */
package paging;

public interface ItemSource {

    int getDataCount();

    int getPlaceholdersAfter();

    int getPlaceholdersBefore();

    int getSize();

    Object getItem(int i);
}
