/*
 * Extends the base data set contract with one integer index getter.
 */
package chart.data;

public interface IndexedDataSet extends BaseDataSet {
    int getIndex();
}
