/*
 * Applies one font, loaded from assets when the span is built, to both measuring and drawing, so
 * text is sized with the same glyphs it is drawn with.
 */
package com.dordetec.grays;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Sets the typeface assets/fonts/NAME.ttf on the text it covers.
 */
public class TypefaceSpan extends MetricAffectingSpan {
	private Typeface typeface;

	public TypefaceSpan(Context context, String typefaceName)
	{
		// For example, MyTypeface gives fonts/MyTypeface.ttf; a missing asset makes
		// createFromAsset throw.
		typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + typefaceName + ".ttf");
	}

	@Override
	public void updateMeasureState(TextPaint p) {
		p.setTypeface(typeface);
	}

	@Override
	public void updateDrawState(TextPaint tp) {
		tp.setTypeface(typeface);
	}
}
