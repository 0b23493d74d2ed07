/*
 * Limits a fling to one page. The snap target is the item next to the currently snapped view: one
 * back for negative velocity, one forward otherwise, including zero. The result is clamped to the
 * adapter range.
 */
package se.belvato.helpers;

import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class PagingSnapHelper extends LinearSnapHelper {

	@Override
	public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
		View centerView = findSnapView(layoutManager);
		if (centerView == null) return RecyclerView.NO_POSITION;

		final int position = layoutManager.getPosition(centerView);
		int targetPosition = -1;
		if (layoutManager.canScrollHorizontally()) {
			if (velocityX < 0) {
				targetPosition = position - 1;
			} else {
				targetPosition = position + 1;
			}
		}

		// When both axes can scroll, the vertical result overrides the horizontal one.
		if (layoutManager.canScrollVertically()) {
			if (velocityY < 0) {
				targetPosition = position - 1;
			} else {
				targetPosition = position + 1;
			}
		}

		final int firstItem = 0;
		final int lastItem = layoutManager.getItemCount() - 1;
		// With 5 items and the last one centred, 5 becomes 4. With the first centred and a
		// backward fling, -1 becomes 0.
		return Math.min(lastItem, Math.max(targetPosition, firstItem));
	}
}
