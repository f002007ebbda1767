package formatting;

public abstract class ValueFormatter {

	/**
	 * Format a float value
	 *
	 * @param value The current value to format
	 * @return The formatted value
	 */
	public String formatFloat(float value) {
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
	public String formatWithContext(float value, com.github.mikephil.charting.data.BarEntry context) {
		return formatFloat(value);
	}

	/**
	 * Format a value; the second argument is not used by default
	 *
	 * @param value The current value to format
	 * @return The formatted value
	 */
	public String formatWithStyle(float value, com.github.mikephil.charting.components.AxisBase style) {
		return formatFloat(value);
	}

	/**
	 * Format the value held by an object
	 *
	 * @param value to format
	 * @return The formatted value
	 */
	public String formatFromValue(com.github.mikephil.charting.data.BarEntry value) {
		// Formats the float that value.getY() returns.
		return formatFloat(value.getY());
	}

}
