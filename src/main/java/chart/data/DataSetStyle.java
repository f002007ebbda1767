/*
 * Adds highlight state, labels, color, form, line and text sizes, and circle radius to the indexed
 * data set contract.
 */
package chart.data;

public interface DataSetStyle extends IndexedDataSet {
    boolean isHighlighted();
    String[] getLabels();
    int getColor();
    int getFormSize();
    int getLineWidth2();
    int getValueTextSize();
    float getCircleRadius();
}
