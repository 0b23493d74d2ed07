/*
 * A fragment whose whole view is the main_overlay_fragment layout; newInstance builds it with no
 * arguments, so it holds no state of its own.
 */
package se.belvato.help;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import se.evvinor.pej.R;

public class MainOverlayFragment extends Fragment {
	public static MainOverlayFragment newInstance() {
		return new MainOverlayFragment();
	}

	@Override
	public View onCreateView(
			LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
	) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.main_overlay_fragment, container, false);
	}
}
