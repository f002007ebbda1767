package formatting;

import java.text.DecimalFormat;

public class MutableDecimalFormatter extends ValueFormatter {

	protected int decimals;
	protected DecimalFormat formatter;

	/**
	 * Allow a fixed number of decimals
	 */
	public MutableDecimalFormatter(int decimals) {
		super();
		// The formatter is only created in setDecimals, so getFormattedValue depends on this call.
		setDecimals(decimals);
	}

	@Override
	public String getFormattedValue(float value) {
		return formatter.format(value);
	}

	/**
	 * Replaces the formatter, so later getFormattedValue calls use the new count. With 3 the pattern
	 * ends "0.000", and 0 gives whole numbers.
	 */
	public void setDecimals(int decimals) {
		this.decimals = decimals;

		StringBuffer b = new StringBuffer();
		for (int i = 0; i < decimals; i++) {
			if (i == 0)
				b.append(".");
			b.append("0");
		}
		this.formatter = new DecimalFormat("###,###,###,##0" + b.toString());
	}
}
