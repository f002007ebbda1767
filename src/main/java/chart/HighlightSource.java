package chart;

import c1.h_2;

import d1.d_2;

import app.zoom.f_2;

public interface HighlightSource extends ChartDataProvider {
    f_2 getHighlight(h_2.a_2 paramLegendForm);

    /**
     * This getData must return a subtype of the parent's getData type, narrowing it.
     */
    d_2 getData();

    boolean isHighlighted(h_2.a_2 paramLegendForm);
}
