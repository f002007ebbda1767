package formatting;

public abstract class ValueFormatter {

	/**
	 * Format a float value
	 *
	 * @param value The current value to format
	 * @return The formatted value
	 */
	public String getFormattedValue(float value) {
		// The default uses String.valueOf, so 1.5f gives "1.5". The other three methods all route
		// through this one, so overriding it changes them too.
		return String.valueOf(value);
	}

	/**
	 * Format a value; the second argument is not used by default
	 *
	 * @param value The current value to format
	 * @return The formatted value
	 */
	public String getBarStackedLabel(float value, com.github.mikephil.charting.data.BarEntry stackedEntry) {
		return getFormattedValue(value);
	}

	/**
	 * Format a value; the second argument is not used by default
	 *
	 * @param value The current value to format
	 * @return The formatted value
	 */
	public String getAxisLabel(float value, com.github.mikephil.charting.components.AxisBase axis) {
		return getFormattedValue(value);
	}

	/**
	 * Format the value held by an object
	 *
	 * @param barEntry to format
	 * @return The formatted value
	 */
	public String getBarLabel(com.github.mikephil.charting.data.BarEntry barEntry) {
		// Formats the float that barEntry.getY() returns.
		return getFormattedValue(barEntry.getY());
	}

}
