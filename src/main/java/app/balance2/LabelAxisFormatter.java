package app.balance2;

import c1.a_2;

import formatting.c_2;

import java.util.Collection;

/**
 * Turns chart x values into text labels by list position.
 */
public class LabelAxisFormatter extends c_2 {
    private String[] labels = new String[0];
    private int labelCount = 0;

    public LabelAxisFormatter(Collection<String> labels) {
        // A null collection leaves the label array empty, so any later lookup throws.
        if (labels != null) {
            setLabels(labels.toArray(new String[0]));
        }
    }

    @Override
    public String a(float value, a_2 axis) {
        // Rounds to the nearest index, so 2.6 gives label 3. Values outside 0..length-1 throw
        // ArrayIndexOutOfBoundsException.
        int index = Math.round(value);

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
