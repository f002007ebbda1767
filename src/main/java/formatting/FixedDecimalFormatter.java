/*
 * Formats chart values with digit grouping and exactly the number of decimals given at
 * construction.
 */
package formatting;

import java.text.DecimalFormat;

public class FixedDecimalFormatter extends ValueFormatter {

	protected int decimals;
	protected DecimalFormat formatter;

	/**
	 * Allow a fixed number of decimals
	 */
	public FixedDecimalFormatter(int decimals) {
		super();
		this.decimals = decimals;

		StringBuffer b = new StringBuffer();
		// Decimals of 2 build ".00", giving "###,###,###,##0.00", so 1234.5 formats as "1,234.50".
		// Zero or a negative count gives whole numbers.
		for (int i = 0; i < decimals; i++) {
			if (i == 0)
				b.append(".");
			b.append("0");
		}
		this.formatter = new DecimalFormat("###,###,###,##0" + b.toString());

	}

	@Override
	public String getFormattedValue(float value) {
		return formatter.format(value);
	}

	public int getDecimals() {
		return decimals;
	}

}
