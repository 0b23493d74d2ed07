package se.belvato.helpers;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import se.evvinor.pej.R;

/**
 * Sets style for system Bars - Navigation Bar & Status Bar
 */

public class PejStyleUtils {

	/**
	 * Each call adds one more brand-coloured dot after the current text, so calling it twice gives
	 * two dots.
	 */
	public static void appendSpot(Context context, TextView textView) {
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(
				context.getResources().getColor(R.color.pej_brand_primary));
		ssb.append(textView.getText());
		int start = ssb.length();
		ssb.append(".");
		ssb.setSpan(colorSpan, start, ssb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

		textView.setText(ssb);
	}

	public static int getItemImageSize(Context context) {
		// One item side is the display size's x divided by 3.5. For example, an x of 1080 gives
		// round(308.57) = 309.
		return Math.round(SystemUtils.getDisplaySize(context).x / 3.5f);
	}

	/**
	 * Only the warning is coloured red, and no separator is added, so the warning must carry its
	 * own spacing.
	 */
	public static void prependWarning(Context context, TextView textView, String warning) {
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(
				context.getResources().getColor(R.color.pej_font_color_red));
		int start = ssb.length();
		ssb.append(warning);
		int end = ssb.length();
		ssb.append(textView.getText());
		// The span is set after appending so the inclusive span doesn't grow over the text.
		ssb.setSpan(colorSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		textView.setText(ssb);
	}

	/**
	 * The listener reapplies the flags on every visibility change, so the bars hide again after
	 * they are shown.
	 */
	public static void setImmersiveStickyDialogFragment(Window window) {
		final View decorView = window.getDecorView();
		setImmersiveStickyWindow(decorView);
		decorView.setOnSystemUiVisibilityChangeListener(visibility -> {
			setImmersiveStickyWindow(decorView);
		});
	}

	/**
	 * Both Activity and Window overloads end in the View overload on the decor view.
	 */
	public static void setImmersiveStickyWindow(Activity activity) {
		setImmersiveStickyWindow(activity.getWindow());
	}

	public static void setImmersiveStickyWindow(Window window) {
		setImmersiveStickyWindow(window.getDecorView());
	}


	/**
	 * Keeps the keyboard visible while the window stays fullscreen.
	 *
	 * @param window
	 */
	public static void setImmersiveStickyWindowWithKeyboard(Window window) {
		/**
		 * SOFT_INPUT_STATE_ALWAYS_VISIBLE: This option allows the keyboard appear on every new
		 * activity on the screen so the user has the greatest chance of seeing the keyboard input
		 * fields.
		 */
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

		View decorView = window.getDecorView();
		// Same flags as the View overload except SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, which is left
		// out here.
		decorView.setSystemUiVisibility(
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
						? View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						| View.SYSTEM_UI_FLAG_FULLSCREEN
						: View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN
		);
	}

	public static void setImmersiveStickyWindow(View view) {
		// IMMERSIVE_STICKY exists only from KitKat (API 19), so older versions get the same flags
		// without it.
		view.setSystemUiVisibility(
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
						? View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN
						: View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						| View.SYSTEM_UI_FLAG_FULLSCREEN

		);
	}
}
