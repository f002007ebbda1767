package app.balance2;

import com.github.mikephil.charting.components.AxisBase;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Collection;

/**
 * Turns chart x values into text labels by list position.
 */
public class LabelAxisFormatter extends ValueFormatter {
    private String[] labels = new String[0];
    private int labelCount = 0;

    public LabelAxisFormatter(Collection<String> labels) {
        // A null collection leaves the label array empty, so every label is empty.
        if (labels != null) {
            setLabels(labels.toArray(new String[0]));
        }
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        // Rounds to the nearest index, so 2.6 gives label 3. Values outside 0..length-1 get an
        // empty label.
        int index = Math.round(value);

        if (index < 0 || index >= labelCount) return "";
        return labels[index];
    }

    public void setLabels(String[] labels) {
        if (labels == null) {
            labels = new String[0];
        }

        this.labels = labels;
        this.labelCount = labels.length;
    }
}
