/*
 * Stand-in for the ad service's banner: a plain banner in the colours it is given, with no ad
 * fetched or shown.
 */
package net.youmi.android;

import android.content.Context;
import android.widget.TextView;

public class AdView extends TextView {

	public AdView(Context context, int backgroundColor, int textColor, int alpha) {
		super(context);
		setBackgroundColor(backgroundColor);
		getBackground().setAlpha(alpha);
		setTextColor(textColor);
		setText("AD");
	}
}
