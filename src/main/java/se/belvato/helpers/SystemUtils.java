package se.belvato.helpers;

import android.content.Context;
import android.graphics.Point;

import androidx.annotation.Nullable;

import se.belvato.view.util.SystemUtilsKt;

public class SystemUtils {

	/**
	 * The display size from view.util's pejDisplaySize. A null context, like a missing
	 * WindowManager there, gives the 640x480 fallback, so callers always get a size.
	 */
	public static Point getDisplaySize(@Nullable Context context) {
		if (context == null)
			return new Point(640, 480);

		return SystemUtilsKt.pejDisplaySize(context);
	}
}
