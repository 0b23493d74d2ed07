/*
 * Hosts the member-card screens in a full-screen, immersive activity whose navigation start
 * destination is chosen from launch extras: card details, top-up, or adding a card. Callers launch
 * it through the companion functions, each of which wraps its intent in an ActivityPromise that
 * expects RESULT_OK. The activity forwards activity and permission results to the shared promise
 * handles. The data-binding reference lives from createBindingAndModel until onDestroy, and
 * hideKeyboard and showKeyboard switch full screen off while typing and back on afterwards.
 */
package se.belvato.membercard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.navigation.Navigation
import kotlin.jvm.JvmStatic
import org.jdeferred.Promise
import se.evvinor.pej.R
import se.evvinor.pej.databinding.MemberCardActivityBinding
import se.belvato.common.BaseMessageActivity
import se.belvato.common.MessageActivityViewModel
import se.belvato.helpers.PejStyleUtils
import se.belvato.shared.promise.ActivityPromise
import se.belvato.shared.promise.ActivityResultTuple
import se.belvato.shared.promise.PermissionsPromise

class MemberCardActivity : BaseMessageActivity() {

	private var _binding: MemberCardActivityBinding? = null
	private val binding: MemberCardActivityBinding
		get() {
			// Only valid between createBindingAndModel and onDestroy.
			return this._binding!!
		}

	/**
	 * Set to the launch card id whenever the nav graph is replaced, so it is 0 in the add-card
	 * case; it stays null when neither extra is given.
	 */
	var cardDetailsId: Long? = null //passed details display for already added cards
		private set

	override fun onCreate(savedInstanceState: Bundle?) {
		// Window features must be requested before any content view is set, so this call and the
		// full-screen flag come before super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE)
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

		super.onCreate(savedInstanceState)

		PejStyleUtils.setImmersiveStickyWindow(this)
		//launch arguments

		val cardId = intent.getLongExtra(ARG_CARD_ID, 0L)
		val addCard = intent.getBooleanExtra(ARG_ADD_CARD, false)
		val topupCard = intent.getBooleanExtra(ARG_TOPUP_CARD, false)

		// A card id of 0 means no id was passed, and a real id takes precedence over the add flag;
		// with neither, the graph keeps its default start destination.
		if (cardId != 0L || addCard) {

			cardDetailsId = cardId
			//add or update new card, start from nav-graph
			val navHostFragment = Navigation.findNavController(this, R.id.nav_host_fragment)
			val navInflater = navHostFragment.navInflater
			val memCardGraph = navInflater.inflate(R.navigation.mem_card_nav_graph)

			if (cardId != 0L) {
				if (topupCard) memCardGraph.setStartDestination(R.id.memberCardTopUpFragment)
				else memCardGraph.setStartDestination(R.id.memberCardDetailsFragment)
			} else {
				memCardGraph.setStartDestination(R.id.memberCardAddFragment)
			}
			// The start destination is set before the graph is assigned, so the host begins at the
			// chosen fragment.
			navHostFragment.graph = memCardGraph
		}
	}

	override fun createBindingAndModel(): MessageActivityViewModel {
		_binding = DataBindingUtil.setContentView(this, R.layout.member_card_activity)
		binding.model = MessageActivityViewModel()
		return binding.model!!
	}

	override fun onDestroy() {
		super.onDestroy()
		// Clears the binding so the views are not held after destruction; binding throws if read
		// after this.
		_binding = null
	}

	override fun onWindowFocusChanged(hasFocus: Boolean) {
		super.onWindowFocusChanged(hasFocus)
		// Re-applies immersive mode each time the window regains focus.
		if (hasFocus) {
			PejStyleUtils.setImmersiveStickyWindow(this)
		}
	}

	fun hideKeyboard() {
		val imm = this.getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
		// get currently focused view
		var view = currentFocus
		// create a view if none is focused on
		if (view == null) view = View(this)
		// hide on-screen keyboard
		imm?.hideSoftInputFromWindow(view.windowToken, 0)

		// Returns to full screen after the keyboard is hidden, reversing the two flags that
		// showKeyboard sets.
		window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
		window?.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
	}

	fun showKeyboard() {
		val imm = this.getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
		imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1)
		// Leaves full screen while the keyboard is shown; hideKeyboard reverses these two flags.
		window?.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
		window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
	}

	@Suppress("DEPRECATION", "OldEmptySuperCall")
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Passes every result on to the shared ActivityPromise handle, the same one the companion
		// launchers register with through expect.
		ActivityPromise.activityPromiseHandle().onActivityResult(requestCode, resultCode, data)
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
		//This is a pure passthrough and handled downstream
		PermissionsPromise.permissionsPromiseHandle().onRequestPermissionsResult(requestCode, permissions, grantResults)
	}

	companion object {

		@JvmStatic
		fun start(parent: Activity): Promise<ActivityResultTuple, Throwable, Void> {
			val intent = Intent(parent, MemberCardActivity::class.java)
			return ActivityPromise.activityPromiseHandle().expect(parent, intent, Activity.RESULT_OK)
		}

		@JvmStatic
		fun startWithNewTask(parent: Activity): Promise<ActivityResultTuple, Throwable, Void> {
			val intent = Intent(parent, MemberCardActivity::class.java)
			// Brings an existing instance to the front rather than stacking another one, and
			// allows the activity to start in a new task.
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_NEW_TASK)
			return ActivityPromise.activityPromiseHandle().expect(parent, intent, Activity.RESULT_OK)
		}

		@JvmStatic
		fun addMemberCard(parent: Activity): Promise<ActivityResultTuple, Throwable, Void> {
			val intent = Intent(parent, MemberCardActivity::class.java)
			// With no card id, this flag makes onCreate start the graph at the add-card fragment.
			intent.putExtra(ARG_ADD_CARD, true)
			return ActivityPromise.activityPromiseHandle().expect(parent, intent, Activity.RESULT_OK)
		}

		@JvmStatic
		fun showDetails(parent: Activity, cardId: Long): Promise<ActivityResultTuple, Throwable, Void> {
			val intent = Intent(parent, MemberCardActivity::class.java)
			intent.putExtra(ARG_CARD_ID, cardId)
			return ActivityPromise.activityPromiseHandle().expect(parent, intent, Activity.RESULT_OK)
		}

		@JvmStatic
		fun topupCard(parent: Activity, cardId: Long): Promise<ActivityResultTuple, Throwable, Void> {
			val intent = Intent(parent, MemberCardActivity::class.java)
			intent.putExtra(ARG_CARD_ID, cardId)
			// The id and top-up flag together make onCreate start at the top-up fragment rather
			// than at details.
			intent.putExtra(ARG_TOPUP_CARD, true)
			return ActivityPromise.activityPromiseHandle().expect(parent, intent, Activity.RESULT_OK)
		}
	}
}
