/*
 * Helpers for lists of weak references. add wraps objects, iter and iterator walk only live
 * referents and skip cleared ones, and remove deletes one entry by identity while pruning the
 * cleared entries it passes.
 */
package se.belvato.helpers;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

public class WeakListUtils {
	public static <T> void add(List<WeakReference<T>> weakList, T object) {
		weakList.add(new WeakReference<>(object));
	}

	public static <T> Iterable<T> iter(List<WeakReference<T>> weakList) {
		return new Iterable<T>() {
			@Override
			public Iterator<T> iterator() {
				return WeakListUtils.iterator(weakList);
			}
		};
	}

	public static <T> Iterator<T> iterator(List<WeakReference<T>> weakList) {
		Iterator<WeakReference<T>> outerIter = weakList.iterator();

		return new Iterator<T>() {
			// A referent fetched ahead by findNext; null means nothing is buffered.
			private T next;

			// Skips references whose objects have been collected.
			private void findNext() {
				if (next == null && outerIter.hasNext()) {
					next = outerIter.next().get();
					// Recursion continues past cleared references until a live referent or the end
					// of the list is reached.
					findNext();
				}
			}

			@Override
			public boolean hasNext() {
				findNext();
				return next != null;
			}

			@Override
			public T next() {
				findNext();

				// Because next() also calls findNext, it works without a prior hasNext; past the
				// end it returns null instead of throwing.
				T result = next;
				next = null;
				return result;
			}
		};
	}

	public static <T> void remove(List<WeakReference<T>> weakList, T object) {
		Iterator<WeakReference<T>> iterator = weakList.iterator();
		while (iterator.hasNext()) {
			T inner = iterator.next().get();
			if (inner == null) {
				iterator.remove();
				continue;
			}

			// Matching is by identity, not equals, and only the first match is removed.
			if (object == inner) {
				iterator.remove();
				break;
			}
		}
	}
}
