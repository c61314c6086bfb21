/*
 * Runs the app's screen as an Android activity. The lifecycle methods at the top drive a BA
 * runtime that raises named events, and the underscore methods further down are the handlers for
 * those events. The handlers open a TCP socket to a server, send numbered commands and show the
 * replies. Creation waits for the first layout pass, then runs _globals and then _activity_create;
 * key, menu, pause and resume callbacks are forwarded as activity_* events. Outgoing text is
 * command, separator, value and terminator, written by _senddata; incoming bytes pass through
 * _astreams_newdata, _datahanling and _processcommand, which update views and process-wide static
 * state.
 */
package com.pelbelor.ebspro;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;

public class main extends Activity implements B4AActivity{
	/**
	 * The instance currently in the foreground. onCreate and onResume set it and onPause clears
	 * it. The static handlers below reach every view through it, so they rely on a current
	 * instance.
	 */
	public static main mostCurrent;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes that
     * instance if it still exists, and onDestroy clears the reference.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * True until the first activity_create of this process has been raised. It decides whether
     * onCreate builds the process BA, and it is passed to activity_create as the FirstRun flag.
     */
    static boolean isFirst = true;
	/**
	 * Set once WaitForLayout has seen a measured width for the current layout, so later polls
	 * stop. Every onCreate resets it to false.
	 */
	static boolean afterFirstLayout;
    /**
     * Guards initializeProcessGlobals so the process-level initializers run only once per process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA that raises every event of this class and outlives individual activity
	 * instances.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to the layout. It is created in afterFirstLayout, so it stays null
	 * until the first layout pass; onResume depends on that.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Items collected through addMenuItem while activity_create runs; they become Android menu
     * entries later, in onCreateOptionsMenu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (isFirst) {
			// Only the first creation in a process builds the shared BA and loads this class's
			// event subs; later creations reuse both.
			processBA = new BA(getApplicationContext(), null, null, "com.pelbelor.ebspro", "com.pelbelor.ebspro.main");
			processBA.loadHtSubs(getClass());
			// The display density is recorded once so layouts can scale dimensions.
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
				BA.LogInfo("Killing previous instance (main).");
				previous.finish();
			}
		}
		processBA.runHook("oncreate", this, null);
		// The title feature must be requested before setContentView adds content, which is why
		// this line comes first.
		getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		mostCurrent = this;
		// Drops the shared reference to the old activity BA until afterFirstLayout creates the new
		// one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so WaitForLayout runs again for the fresh layout of this instance.
		afterFirstLayout = false;
		WaitForLayout waitForLayout = new WaitForLayout();
		// The runnable is handed to startFromActivity, and it is posted here after 5 ms only when
		// that call returns true.
		if (ServiceHelper.StarterHelper.startFromActivity(processBA, waitForLayout, true))
			BA.handler.postDelayed(waitForLayout, 5);
	}

	/**
	 * Polls every 5 ms until the layout of the current instance has a measured width. It then
	 * copies the measured height and width into the layout params, sets afterFirstLayout and
	 * continues creation on that instance. It returns without acting once the flag is set or when
	 * no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Writing the measured size into the params fixes the layout at the size it got on its
			// first pass.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}

	/**
	 * Continues creation once the layout has a size. The activity BA and the ActivityWrapper must
	 * exist before globals and activity_create run, because those handlers reach views through
	 * mostCurrent. isFirst is cleared only after activity_create has received it. The resume event
	 * is raised at the end, since onResume skips it while activityBA is still null.
	 */
	private void afterFirstLayout() {
		// Another instance may have become current while the layout poll was pending; only the
		// current instance continues.
		if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.pelbelor.ebspro", "com.pelbelor.ebspro.main");
		// The shared BA gets a weak link to the new activity BA that onCreate cleared.
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		// View ids restart from 0 for each new layout.
		ViewWrapper.lastId = 0;
		_activity = new ActivityWrapper(activityBA, "activity");
		Msgbox.isDismissing = false;
		// In shell mode the runtime is told about SHELL on the first run and about CREATE with the
		// new objects, and then the wrapper is reinitialized for it.
		if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.pelbelor.ebspro.main", processBA, activityBA,
				_activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
		// Process globals run only on the first call in a process, while _globals resets the
		// per-instance views and several statics on every creation.
		initializeProcessGlobals();
		initializeGlobals();
		BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create ran handler code that may have changed which instance is current, so the
		// check is repeated before resuming.
		if (this != mostCurrent)
			return;
		processBA.setActivityPaused(false);
		BA.LogInfo("** Activity (main) Resume **");
		processBA.raiseEvent(null, "activity_resume");
		// invalidateOptionsMenu exists from API 11 on. Calling it through reflection makes the
		// framework call onCreateOptionsMenu again, so items added during activity_create are
		// included. A failure is only printed.
		if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		try {
            // The action-bar home button is enabled through reflection only when a sub for its
            // click exists; any failure is only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no collected items the method returns false, and Android then shows no menu.
		if (menuItems == null)
			return false;
		// Each item gets its title and optional icon. From API 11 it is placed in the action bar
		// when addToBar is set. Its listener raises the lower-cased event name plus _click, so an
		// item named settings raises settings_click.
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
			            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}
	 @Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The action-bar home button raises activity_actionbarhomeclick. Other items go to the
        // framework, because the entries built above carry their own click listeners.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
    }
    @Override
    public boolean onPrepareOptionsMenu(android.view.Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The hook's result is ignored and true is returned every time, so the menu is always
        // shown.
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
        
    }
    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }
    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when its sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Keeps the lower-cased event name given at creation. On a tap it raises <name>_click with the
	 * item title as sender and returns true to consume the click.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Cached subExists results, looked up on the first key event of this instance; null means not
     * checked yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From API 18 on, back is handled by posting to the main handler, and the key is
			// consumed at once. Other keys are handled inline and consumed only when runDirectly
			// returns true. Otherwise the framework handles them.
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK && 
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress for one key code. kc holds the code when the runnable is posted and
	 * run later.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result means the handler consumed the key. A false result for back
			// finishes the activity, and any other false result returns false so the caller passes
			// the key on.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}

	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		// Mirrors onKeyDown for activity_keyup but has no posted path; a null or true result
		// consumes the key.
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override 
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it instead of the launch intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null when the activity pauses before afterFirstLayout has run; in
        // that case no pause event is raised and mostCurrent is left as it is.
        if (_activity == null)
            return;
        // Open message boxes are dismissed before the pause event is raised.
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // activity_pause receives isFinishing as its UserClosed argument, which is true when the
        // activity is finishing rather than only leaving the foreground.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes a queued ResumeMessage or WaitForLayout see no current
        // activity. An instance that is not finishing is remembered so that a later onCreate can
        // finish it.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the remembered instance whichever instance is being destroyed.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // The instance becomes current again before the resume event is queued.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // The resume event is posted rather than raised inline; on first creation activityBA is
        // null and afterFirstLayout raises the event instead.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}

	/**
	 * Holds the resuming activity weakly so a queued message does not keep it alive. When run, it
	 * acts only if that activity is still mostCurrent; it then unpauses the BA and raises
	 * activity_resume.
	 */
	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		@Override
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Results go to the process BA first; the hook then receives only the request and result
		// codes, not the intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		// Raises the globals event on the process BA, which runs _globals.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // permissions and grantResults are read at the same index, and each event carries the name
        // with a boolean grant flag.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            // One Activity_PermissionResult event is raised per permission.
            if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
	public static boolean isAnyActivityVisible() {
        boolean vis = false;
// True exactly when mostCurrent is not null.
vis = vis | (main.mostCurrent != null);
        return vis;}

/**
 * Instance fields hold view wrappers of the current activity and are recreated by _globals. Static
 * fields keep state for the whole process across activity recreations.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Both strings are set in _process_globals. The protocol version is the first thing sent after
 * connecting, and both are shown on the About entry.
 */
public static String _versionno = "";
public static String _protocolversion = "";
public anywheresoftware.b4a.objects.LabelWrapper _lblber = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbll = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblq = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsnr = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsatname = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _pbarl = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _pbarq = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btneast = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnwest = null;
public anywheresoftware.b4a.objects.PanelWrapper _pdiseqc = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnstop = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _cprofiles = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsteps = null;
public anywheresoftware.b4a.objects.SeekBarWrapper _seeksteps = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbllock = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltunerinfo = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnlock = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _cfav = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnconnect = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtip = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtport = null;
/**
 * Socket and streams are static, so the connection survives a new activity instance. AsyncStreams
 * is attached to the socket in _socket1_connected and delivers bytes to _astreams_newdata.
 */
public static anywheresoftware.b4a.objects.SocketWrapper _socket1 = null;
public static anywheresoftware.b4a.randomaccessfile.AsyncStreams _astreams = null;
/**
 * Received text that follows the last complete terminator, kept until more data arrives.
 */
public static String _databuffer = "";
public anywheresoftware.b4a.objects.PanelWrapper _pprofiles = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btngotopos = null;
public static anywheresoftware.b4a.phone.Phone.PhoneVibrate _vibrate = null;
public static anywheresoftware.b4a.phone.Phone.PhoneWakeState _phonewake = null;
public static anywheresoftware.b4a.phone.Phone _phone1 = null;
public static anywheresoftware.b4a.obejcts.TTS _tts1 = null;
public static anywheresoftware.b4a.objects.preferenceactivity.PreferenceManager _manager = null;
public static anywheresoftware.b4a.objects.preferenceactivity.PreferenceScreenWrapper _screen = null;
public static anywheresoftware.b4a.objects.Timer _timersignal = null;
/**
 * Counts polling ticks since data was last received. _astreams_newdata resets it and
 * _timersignal_tick warns when it reaches 4.
 */
public static int _networkchecker = 0;
public anywheresoftware.b4a.objects.ButtonWrapper _btnstorepos = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtpos = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btngotousals = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtangle = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chkeastwest = null;
public static boolean _bsounds = false;
public static boolean _btts = false;
/**
 * Byte counters for received and sent data. They are reset on each connect, and when the About
 * preference holds its counter entry.
 */
public static long _datain = 0L;
public static long _dataout = 0L;
public anywheresoftware.b4a.objects.ListViewWrapper _lstview = null;
public anywheresoftware.b4a.objects.PanelWrapper _plog = null;
/**
 * Holds the saved ip and port. activity_create initializes it before _loadsettings reads into it,
 * and _storesettings writes nothing if it is uninitialized.
 */
public static anywheresoftware.b4a.objects.collections.Map _map1 = null;
/**
 * True after the no-signal phrase has been spoken. This way the lock and no-lock phrases are
 * spoken only when the lock state changes.
 */
public static boolean _nosignaltts = false;
public static String _textnosignal = "";
public static String _textsignal = "";
/**
 * The last SNR text that was spoken, so the same value is not spoken twice in a row.
 */
public static String _lastsnr = "";
/**
 * 0 or 1, taken from chkAvoidDiseqc and sent as the value of the diseqc_mode command.
 */
public static int _avoiddiseqc = 0;
public static boolean _isttsready = false;
/**
 * _usesf_list is the list type the user chose for the favourites spinner. _issf_list_inuse records
 * which type the server sent last, and lists are requested only when the two differ.
 */
public static boolean _usesf_list = false;
public static boolean _issf_list_inuse = false;
public anywheresoftware.b4a.objects.ButtonWrapper _btntsa = null;
public anywheresoftware.b4a.objects.TabHostWrapper _tabview = null;
public static anywheresoftware.b4a.objects.Timer _signalmonitor = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _cdevices = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _cservlist = null;
/**
 * Latest readings parsed in _processcommand; _signalmonitor_tick turns them into beeps.
 */
public static int _signalquality = 0;
public static int _signallevel = 0;
public static double _signalsnr = 0;
public anywheresoftware.b4a.objects.LabelWrapper _lblfav = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblrf = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltsaoutput = null;
/**
 * Selected indices sent with the set-id commands for the favourites list and the services list.
 */
public static int _favindex = 0;
public static int _tsaindex = 0;
/**
 * Follows the server's is_busy reply. While it is true, most command handlers show _isbusytext
 * instead of sending.
 */
public static boolean _isbusy = false;
public static String _isbusytext = "";
public static String _streamport = "";
public anywheresoftware.b4a.objects.ButtonWrapper _btnopt = null;
/**
 * _cuentacmd counts SNR readings since the last spoken one. _salircnt counts back presses since
 * the last touch release.
 */
public static int _cuentacmd = 0;
public static int _salircnt = 0;
/**
 * Three slots filled by separate replies: 0 from sat_id, 1 from sat_orb and 2 from sat_name.
 * _globals allocates it with three empty strings.
 */
public static String[] _satinfo = null;
/**
 * _maxsnr is the top of the SNR beep range; it starts at 18 and rises to the ceiling of any higher
 * reading. _maxsnr_display is the highest SNR shown; it starts at -10 so the first reading
 * replaces it.
 */
public static int _maxsnr = 0;
public static double _maxsnr_display = 0;
/**
 * Set by the first back press and cleared by a touch release. It silences speech and beeps.
 */
public static boolean _generalmute = false;
public anywheresoftware.b4a.objects.SpinnerWrapper _cstreamto = null;
/**
 * Built from the typed IP and the port reported by the server; used as the data of the player
 * intent.
 */
public static String _stream_url = "";
public anywheresoftware.b4a.objects.LabelWrapper _lbl_streamurl = null;
public com.pelbelor.ebspro.p _p = null;
public com.pelbelor.ebspro.ebsproservice _ebsproservice = null;
public static String  _activity_click() throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("click"),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Runs on every creation, loading the layout, tabs and menu. Setup that belongs to the process
 * (preferences, timers, the service, the first connection) happens only when firstrun is true.
 */
public static String  _activity_create(boolean _firstrun) throws Exception{
anywheresoftware.b4a.phone.PackageManagerWrapper _packagemanager = null;
anywheresoftware.b4a.objects.collections.List _arr = null;
boolean _vlc_isinstalled = false;
boolean _mxplayer_isinstalled = false;
// _map1 must be initialized before _loadsettings below reads the saved file into it.
_map1.Initialize();
mostCurrent._activity.LoadLayout("main",mostCurrent.activityBA);
if (_firstrun) { 
_createpreferencescreen();
// Defaults are written only when the preference store holds no values at all.
if (_manager.GetAll().getSize()==0) { 
_setdefaults();};
// The polling timer gets a 1 s interval but is not enabled here. _socket1_connected and
// _activity_resume enable it. The beep timer starts at once and sets its own interval on each
// tick.
_timersignal.Initialize(processBA,"TimerSignal",(long) (1000));
anywheresoftware.b4a.keywords.Common.Log("timer interval Initialize: "+anywheresoftware.b4a.keywords.Common.NumberToString(_timersignal.getInterval()));
_signalmonitor.Initialize(processBA,"SignalMonitor",(long) (1000));
_signalmonitor.setEnabled(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._ebsproservice.getObject()));
 };
// Each tab loads its own layout file. The order fixes the tab indices used elsewhere: 1 for the
// services tab, and 2 for the tab that the search and focus keys switch to.
mostCurrent._tabview.AddTabWithIcon(mostCurrent.activityBA,"Setup",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo_ebspro32.png").getObject()),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo_ebspro32.png").getObject()),"setup.bal");
mostCurrent._tabview.AddTabWithIcon(mostCurrent.activityBA,"Services",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tsa.png").getObject()),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tsa.png").getObject()),"tsa.bal");
mostCurrent._tabview.AddTabWithIcon(mostCurrent.activityBA,"DiSEqC",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"antenna.png").getObject()),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"antenna.png").getObject()),"diseqc.bal");
mostCurrent._tabview.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// The event names settings and exit reach _settings_click and _exit_click through the lower-cased
// name plus _click rule in onCreateOptionsMenu.
mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Settings"),"settings",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"settings.png").getObject()));
mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence("Exit"),"exit",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"exit.png").getObject()));
// Spinners start with a single disabled placeholder until the server sends lists.
_clearall();
// Styles the single-line rows of the log list: transparent background, green 12-point text and
// 35-pixel rows.
mostCurrent._lstview.getSingleLineLayout().Label.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lstview.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
mostCurrent._lstview.getSingleLineLayout().Label.setTextSize((float) (12));
mostCurrent._lstview.getSingleLineLayout().setItemHeight((int) (35));
_salircnt = (int) (0);
mostCurrent._lstview.setScrollingBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
if (_firstrun) { 
_loadsettings();
main._satinfo[(int) (0)] = "";
main._satinfo[(int) (1)] = "";
main._satinfo[(int) (2)] = "";
// Controls that need server data stay disabled until replies arrive. _btnconnect_click then acts
// on the button's current text, and with Connect it starts a connection.
mostCurrent._btnlock.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._cdevices.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._cprofiles.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._cfav.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._cservlist.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btntsa.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._cstreamto.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pdiseqc.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_btnconnect_click();
_packagemanager = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_arr = new anywheresoftware.b4a.objects.collections.List();
// Scans the installed packages for the two external players, so the stream spinner can mark a
// missing one as not installed; _cstreamto_itemclick later looks for that text.
_arr = _packagemanager.GetInstalledPackages();
{
final int limit = (int) (_arr.getSize()-1);
for (int _i = 0; _i <= limit; _i = _i + 0 + 1) {
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(_arr.Get(_i)));
if ((_arr.Get(_i)).equals((Object)("org.videolan.vlc"))) { 
_vlc_isinstalled = anywheresoftware.b4a.keywords.Common.True;};
if ((_arr.Get(_i)).equals((Object)("com.mxtech.videoplayer.ad"))) { 
_mxplayer_isinstalled = anywheresoftware.b4a.keywords.Common.True;};
 }
};
// The entry order is fixed: position 0 is a prompt, 1 is the system default, and 2 and 3 are the
// two players. These positions match the cases in _cstreamto_itemclick.
mostCurrent._cstreamto.Add("Play stream with ...");
mostCurrent._cstreamto.Add("System default");
if (_vlc_isinstalled) { 
mostCurrent._cstreamto.Add("VLC for Android");
 }else {
mostCurrent._cstreamto.Add("VLC for Android (not installed)");
 };
if (_mxplayer_isinstalled) { 
mostCurrent._cstreamto.Add("MX Player AD");
 }else {
mostCurrent._cstreamto.Add("MX Player AD (not installed)");
 };
 };
return "";
}
/**
 * Back presses count up until a touch release resets the count. The first one mutes sound and
 * shows a toast; the second resets the count and opens the exit dialog. Back returns true, so
 * runDirectly never finishes the activity itself.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_salircnt = (int) (_salircnt+1);
if (_salircnt==2) { 
_salircnt = (int) (0);
_exit_click();};
if (_salircnt==1) { 
_generalmute = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("🔇 MUTE\n\nTouch somewhere in the top to unmute"),anywheresoftware.b4a.keywords.Common.True);};
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
// Search and focus keys switch to tab 2. Any other key returns false and gets default handling.
if (_keycode==android.view.KeyEvent.KEYCODE_SEARCH) { 
mostCurrent._tabview.setCurrentTab((int) (2));
 }else if(_keycode==android.view.KeyEvent.KEYCODE_FOCUS) { 
mostCurrent._tabview.setCurrentTab((int) (2));
 }else {
return false;
 };
return true;
}
/**
 * Saves ip and port, stops polling and the keep-alive, and stops the service. The socket is left
 * open, so _activity_resume can restart polling if it is still connected.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
_storesettings();
_timersignal.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Log("PhoneWake OFF");
_phonewake.ReleaseKeepAlive();
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(mostCurrent._ebsproservice.getObject()));
return "";
}
/**
 * Preferences are read first so the refresh interval is set before the timer is enabled; ip and
 * port are then reloaded. TTS is initialized once and reports through _tts1_ready. Polling and the
 * keep-alive resume only while the socket is connected, and the service is started again.
 */
public static String  _activity_resume() throws Exception{
_handlesettings();
_loadsettings();
if (anywheresoftware.b4a.keywords.Common.Not(_tts1.IsInitialized())) { 
_tts1.Initialize(processBA,"TTS1");};
_timersignal.setEnabled(_socket1.getConnected());
if (_socket1.getConnected()) { 
anywheresoftware.b4a.keywords.Common.Log("PhoneWake ON");
_phonewake.KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.True);
 };
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._ebsproservice.getObject()));
return "";
}
public static String  _activity_touch(int _action,float _x,float _y) throws Exception{
// Only releasing the touch resets the exit counter and unmutes
switch (_action) {
case android.view.MotionEvent.ACTION_DOWN: {
 break; }
case android.view.MotionEvent.ACTION_MOVE: {
 break; }
case android.view.MotionEvent.ACTION_UP: {
_salircnt = (int) (0);
if (_generalmute) { 
_generalmute = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("🔉 SOUND ON"),anywheresoftware.b4a.keywords.Common.False);};
 break; }
}
;
return "";
}
// Maps val linearly from [rmin, rmax] onto [lmin, lmax]; with reverse the result is mirrored inside [lmin, lmax].
public static long  _algotoval(long _lmin,long _lmax,long _rmin,long _rmax,double _val,boolean _reverse) throws Exception{
long _val_new = 0L;
// An empty source range would divide by zero, so lmin is returned. Example: lmin 400, lmax 2200,
// rmin 0, rmax 100 and val 50 give 1800*50/100+400 = 1300. Values outside rmin..rmax extend past
// lmin..lmax in the same proportion.
if ((_rmax-_rmin)==0) { 
_val_new = _lmin;
 }else {
_val_new = (long) (((_lmax-_lmin)*(_val-_rmin)/(double)(_rmax-_rmin)+_lmin));
 };
// Mirroring example: lmin 400, lmax 1400 and val 80 give val_new 1200, and the result is
// 1400-(1200-400) = 600, so higher readings give smaller results.
if (_reverse) { 
if (true) return _lmax-(_val_new-_lmin);
 };
return _val_new;
}
/**
 * Runs for each chunk that AsyncStreams delivers. Any data resets _networkchecker, so the network
 * warning counts only silent ticks. Bytes are decoded with the charset name unicode and added to
 * _datain.
 */
public static String  _astreams_newdata(byte[] _buffer) throws Exception{
String _s = "";
_networkchecker = (int) (0);
_s = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"unicode");
_datain = (long) (_datain+_buffer.length);
anywheresoftware.b4a.keywords.Common.Log("DataIn: "+anywheresoftware.b4a.keywords.Common.NumberToString(_datain));
// Chunks are appended until one of them contains the pk terminator. The accumulated text up to the
// last terminator is then parsed at once and only what follows it stays in the buffer, so a packet
// split across several reads is still handled as one.
_databuffer = _databuffer+_s;
// Example with separator C and terminator T: chunk 5C1 has no T and is only buffered. Chunk 2T3C4
// has one, so the buffer 5C12T3C4 is cut after its last T; 5C12T is parsed and 3C4 stays buffered.
// Only the new chunk is searched for the terminator, not the whole buffer.
if (_s.contains(mostCurrent._p._s.pk)) { 
_s = _databuffer.substring((int) (0),_databuffer.lastIndexOf(mostCurrent._p._s.pk)+mostCurrent._p._s.pk.length());
_datahanling(_s);
_databuffer = _databuffer.substring(_s.length());
 };
return "";
}
/**
 * Chooses by the button's current text: Connect opens a connection, Disconnect closes it, and any
 * other text does nothing.
 */
public static String  _btnconnect_click() throws Exception{
switch (BA.switchObjectToInt(mostCurrent._btnconnect.getText(),"Connect","Disconnect")) {
case 0: {
_conectar(anywheresoftware.b4a.keywords.Common.True);
 break; }
case 1: {
_conectar(anywheresoftware.b4a.keywords.Common.False);
 break; }
default: {
 break; }
}
;
return "";
}
/**
 * The command handlers share one guard: nothing happens while disconnected, and while the server
 * is busy only the busy text is shown. An east move sends the seek bar's step count, so 5 steps
 * sends pos_move_east, comm, 5, pk. The button is disabled during a 50 ms vibration and a
 * _delay(50) loop, so taps handled by DoEvents in that loop meet a disabled button.
 */
public static String  _btneast_click() throws Exception{
if (_socket1.getConnected()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
if (_isbusy) { 
mostCurrent._lbltunerinfo.setText(BA.ObjectToCharSequence(_isbusytext));
 }else {
_senddata(anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.pos_move_east)+mostCurrent._p._s.comm+anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._seeksteps.getValue())+mostCurrent._p._s.pk,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btneast.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_vibrate.Vibrate(processBA,(long) (50));
_delay((long) (50));
mostCurrent._btneast.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * A long press sends 0 as the step count instead of the seek bar value, with a longer vibration
 * and delay; the server decides what 0 means.
 */
public static String  _btneast_longclick() throws Exception{
if (_socket1.getConnected()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
if (_isbusy) { 
mostCurrent._lbltunerinfo.setText(BA.ObjectToCharSequence(_isbusytext));
 }else {
_senddata(anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.pos_move_east)+mostCurrent._p._s.comm+"0"+mostCurrent._p._s.pk,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btneast.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_vibrate.Vibrate(processBA,(long) (100));
_delay((long) (100));
mostCurrent._btneast.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * The position text is sent exactly as typed, with no check.
 */
public static String  _btngotopos_click() throws Exception{
if (_socket1.getConnected()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
if (_isbusy) { 
mostCurrent._lbltunerinfo.setText(BA.ObjectToCharSequence(_isbusytext));
 }else {
_senddata(anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.pos_goto_pos)+mostCurrent._p._s.comm+mostCurrent._txtpos.getText()+mostCurrent._p._s.pk,anywheresoftware.b4a.keywords.Common.True);
_vibrate.Vibrate(processBA,(long) (100));
 };
return "";
}
/**
 * West is sent as a leading minus: with the box checked and the angle 13.0, the value sent is
 * -13.0.
 */
public static String  _btngotousals_click() throws Exception{
String _txt_angle = "";
if (_socket1.getConnected()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
if (_isbusy) { 
mostCurrent._lbltunerinfo.setText(BA.ObjectToCharSequence(_isbusytext));
 }else {
_txt_angle = BA.ObjectToString((mostCurrent._chkeastwest.getChecked()?"-"+mostCurrent._txtangle.getText():mostCurrent._txtangle.getText()));
_senddata(anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.pos_goto_angle)+mostCurrent._p._s.comm+_txt_angle+mostCurrent._p._s.pk,anywheresoftware.b4a.keywords.Common.True);
_vibrate.Vibrate(processBA,(long) (100));
 };
return "";
}
/**
 * Index 0 of the device and favourites spinners counts as no selection. For a real entry, set-id
 * goes to the list type the user chose, and _tsaindex restarts at 0. The max-SNR display drops to
 * -10 so the next reading becomes the maximum. The services spinner shows an in-progress state,
 * and the services list is requested in a second write.
 */
public static String  _btnlock_click() throws Exception{
if (_socket1.getConnected()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
if (_isbusy) { 
mostCurrent._lbltunerinfo.setText(BA.ObjectToCharSequence(_isbusytext));
 }else if((mostCurrent._cdevices.getSelectedIndex()==0)) { 
mostCurrent._lbltunerinfo.setText(BA.ObjectToCharSequence("No device assigned."));
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("No device assigned."),BA.ObjectToCharSequence("Device"),mostCurrent.activityBA);
 }else if((mostCurrent._cfav.getSelectedIndex()==0)) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Please select a valid transponder first!"),BA.ObjectToCharSequence("Invalid mux ID"),mostCurrent.activityBA);
 }else {
_tsaindex = (int) (0);
if (_usesf_list) { 
_senddata(anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.sf_set_id)+mostCurrent._p._s.comm+anywheresoftware.b4a.keywords.Common.NumberToString(_favindex)+mostCurrent._p._s.pk,anywheresoftware.b4a.keywords.Common.True);
 }else {
_senddata(anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.fav_set_id)+mostCurrent._p._s.comm+anywheresoftware.b4a.keywords.Common.NumberToString(_favindex)+mostCurrent._p._s.pk,anywheresoftware.b4a.keywords.Common.True);
 };
_maxsnr_display = -10;
mostCurrent._cservlist.Clear();
mostCurrent._cservlist.Add("empty");
mostCurrent._cservlist.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_vibrate.Vibrate(processBA,(long) (50));
mostCurrent._cservlist.Clear();
mostCurrent._cservlist.Add("in progress ...");
mostCurrent._cservlist.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_senddata(anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.tsa_getlist)+mostCurrent._p._s.pk,anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _btnopt_click() throws Exception{
_settings_click();
return "";
}
/**
 * Stop sends pos_stop with no value and uses the same disable, vibrate and delay sequence as the
 * move buttons.
 */
public static String  _btnstop_click() throws Exception{
if (_socket1.getConnected()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
if (_isbusy) { 
mostCurrent._lbltunerinfo.setText(BA.ObjectToCharSequence(_isbusytext));
 }else {
_senddata(anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.pos_stop)+mostCurrent._p._s.pk,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnstop.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_vibrate.Vibrate(processBA,(long) (50));
_delay((long) (50));
mostCurrent._btnstop.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Asks for confirmation, and only a positive answer sends pos_set with the typed position.
 */
public static String  _btnstorepos_click() throws Exception{
int _msgres = 0;
if (_socket1.getConnected()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
if (_isbusy) { 
mostCurrent._lbltunerinfo.setText(BA.ObjectToCharSequence(_isbusytext));
 }else {
_msgres = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Are you sure?"),BA.ObjectToCharSequence("Store Pos"),"Yes","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_msgres==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_senddata(anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.pos_set)+mostCurrent._p._s.comm+mostCurrent._txtpos.getText()+mostCurrent._p._s.pk,anywheresoftware.b4a.keywords.Common.True);
_vibrate.Vibrate(processBA,(long) (100));
 };
 };
return "";
}
/**
 * Requests the services list again without changing transponder; the reply is handled by the
 * tsa_getlist case of _processcommand.
 */
public static String  _btntsa_click() throws Exception{
if (_socket1.getConnected()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
if (_isbusy) { 
mostCurrent._lbltunerinfo.setText(BA.ObjectToCharSequence(_isbusytext));
 }else if((mostCurrent._cdevices.getSelectedIndex()==0)) { 
mostCurrent._lbltunerinfo.setText(BA.ObjectToCharSequence("No device assigned."));
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("No device assigned."),BA.ObjectToCharSequence("Device"),mostCurrent.activityBA);
 }else {
mostCurrent._cservlist.Clear();
mostCurrent._cservlist.Add("in progress ...");
mostCurrent._cservlist.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_senddata(anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.tsa_getlist)+mostCurrent._p._s.pk,anywheresoftware.b4a.keywords.Common.True);
_vibrate.Vibrate(processBA,(long) (50));
 };
return "";
}
public static String  _btnwest_click() throws Exception{
if (_socket1.getConnected()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
if (_isbusy) { 
mostCurrent._lbltunerinfo.setText(BA.ObjectToCharSequence(_isbusytext));
 }else {
_senddata(anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.pos_move_west)+mostCurrent._p._s.comm+anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._seeksteps.getValue())+mostCurrent._p._s.pk,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnwest.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_vibrate.Vibrate(processBA,(long) (50));
_delay((long) (50));
mostCurrent._btnwest.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _btnwest_longclick() throws Exception{
if (_socket1.getConnected()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
if (_isbusy) { 
mostCurrent._lbltunerinfo.setText(BA.ObjectToCharSequence(_isbusytext));
 }else {
_senddata(anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.pos_move_west)+mostCurrent._p._s.comm+"0"+mostCurrent._p._s.pk,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnwest.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_vibrate.Vibrate(processBA,(long) (100));
_delay((long) (100));
mostCurrent._btnwest.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Sends the tapped position as the device id. Unlike _btnlock_click, position 0 is sent as well.
 */
public static String  _cdevices_itemclick(int _position,Object _value) throws Exception{
if (_socket1.getConnected()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
if (_isbusy) { 
mostCurrent._lbltunerinfo.setText(BA.ObjectToCharSequence(_isbusytext));
 }else {
_senddata(anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.device_set_id)+mostCurrent._p._s.comm+anywheresoftware.b4a.keywords.Common.NumberToString(_position)+mostCurrent._p._s.pk,anywheresoftware.b4a.keywords.Common.True);
_vibrate.Vibrate(processBA,(long) (100));
 };
return "";
}
/**
 * Choosing a favourite retunes at once through _btnlock_click, which ignores index 0.
 */
public static String  _cfav_itemclick(int _position,Object _value) throws Exception{
_favindex = _position;
_btnlock_click();
return "";
}
/**
 * The checkbox text follows its state. Checked means West, matching the minus added in
 * _btngotousals_click and the negative positions set in _processcommand.
 */
public static String  _chkeastwest_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
mostCurrent._chkeastwest.setText(BA.ObjectToCharSequence("West"));}
else {
mostCurrent._chkeastwest.setText(BA.ObjectToCharSequence("East"));};
return "";
}
/**
 * Resets each list to a single disabled empty entry and each reading label to its dash form. The
 * busy case of _processcommand later looks for the word empty in a first item to decide whether to
 * re-enable a spinner.
 */
public static String  _clearall() throws Exception{
mostCurrent._cservlist.Clear();
mostCurrent._cservlist.Add("empty");
mostCurrent._cservlist.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._cdevices.Clear();
mostCurrent._cdevices.Add("empty");
mostCurrent._cdevices.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._cfav.Clear();
mostCurrent._cfav.Add("empty");
mostCurrent._cfav.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._cprofiles.Clear();
mostCurrent._cprofiles.Add("empty");
mostCurrent._cprofiles.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblsatname.setText(BA.ObjectToCharSequence("EBSpro Mobile "+_versionno));
mostCurrent._lblq.setText(BA.ObjectToCharSequence("Q: -%"));
mostCurrent._lbll.setText(BA.ObjectToCharSequence("L: -%"));
mostCurrent._lblsnr.setText(BA.ObjectToCharSequence("SNR: - dB"+anywheresoftware.b4a.keywords.Common.CRLF+"MAX: - dB"));
mostCurrent._lblber.setText(BA.ObjectToCharSequence("BER: -"));
mostCurrent._lblrf.setText(BA.ObjectToCharSequence("RF: - dBm"));
mostCurrent._lbltunerinfo.setText(BA.ObjectToCharSequence("-"));
mostCurrent._pbarl.setProgress((int) (0));
mostCurrent._pbarq.setProgress((int) (0));
mostCurrent._lbllock.setColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
return "";
}
/**
 * Connecting is asynchronous: the socket is initialized with event prefix Socket1 and Connect
 * starts with a 5000 ms timeout; the outcome arrives in _socket1_connected. The port text goes
 * through Double.parseDouble, so non-numeric text throws NumberFormatException. When already
 * connected, only the button text is set.
 */
public static String  _conectar(boolean _connect) throws Exception{
if (_connect) { 
if (_socket1.getConnected()==anywheresoftware.b4a.keywords.Common.False) { 
_datain = (long) (0);
_dataout = (long) (0);
mostCurrent._btnconnect.setText(BA.ObjectToCharSequence("Disconnect"));
_socket1.Initialize("Socket1");
mostCurrent._lblsatname.setText(BA.ObjectToCharSequence("Connecting ..."));
mostCurrent._lblsatname.SetTextColorAnimated((int) (1000),anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_socket1.Connect(processBA,mostCurrent._txtip.getText().trim(),(int)(Double.parseDouble(mostCurrent._txtport.getText().trim())),(int) (5000));
 }else {
mostCurrent._btnconnect.setText(BA.ObjectToCharSequence("Disconnect"));
 };
 }else {
// Disconnecting resets the views, closes the socket, unlocks the address fields, disables the
// lock, services and stream controls, and releases the keep-alive.
_clearall();
mostCurrent._btnconnect.setText(BA.ObjectToCharSequence("Connect"));
_socket1.Close();
mostCurrent._txtip.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._txtport.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnlock.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btntsa.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._cstreamto.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Log("PhoneWake OFF");
_phonewake.ReleaseKeepAlive();
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (35),(int) (20),(int) (82)));
mostCurrent._lblsatname.SetTextColorAnimated((int) (1000),anywheresoftware.b4a.keywords.Common.Colors.Red);
 };
return "";
}
/**
 * A profile change sends five commands in one write: DiSEqC mode, the new profile index, a list
 * request, pos_get and the current list id. The list and id commands are the sf_ or fav_ ones,
 * depending on _usesf_list, and their replies refill the favourites spinner set to loading here.
 */
public static String  _cprofiles_itemclick(int _position,Object _value) throws Exception{
if (_socket1.getConnected()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
if (_isbusy) { 
mostCurrent._lbltunerinfo.setText(BA.ObjectToCharSequence(_isbusytext));
 }else {
mostCurrent._cfav.Clear();
mostCurrent._cfav.Add("loading ...");
mostCurrent._cfav.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._cservlist.Clear();
mostCurrent._cservlist.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (_usesf_list) { 
_senddata(anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.diseqc_mode)+mostCurrent._p._s.comm+anywheresoftware.b4a.keywords.Common.NumberToString(_avoiddiseqc)+mostCurrent._p._s.pk+anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.profile_set_id)+mostCurrent._p._s.comm+anywheresoftware.b4a.keywords.Common.NumberToString(_position)+mostCurrent._p._s.pk+anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.sf_getlist)+mostCurrent._p._s.pk+anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.pos_get)+mostCurrent._p._s.pk+anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.sf_get_id)+mostCurrent._p._s.pk,anywheresoftware.b4a.keywords.Common.True);
 }else {
_senddata(anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.diseqc_mode)+mostCurrent._p._s.comm+anywheresoftware.b4a.keywords.Common.NumberToString(_avoiddiseqc)+mostCurrent._p._s.pk+anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.profile_set_id)+mostCurrent._p._s.comm+anywheresoftware.b4a.keywords.Common.NumberToString(_position)+mostCurrent._p._s.pk+anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.fav_getlist)+mostCurrent._p._s.pk+anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.pos_get)+mostCurrent._p._s.pk+anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.fav_get_id)+mostCurrent._p._s.pk,anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
/**
 * Builds the settings screen that _settings_click opens. The keys used here are read back in
 * _handlesettings and _signalmonitor_tick. The last About entry contains Down:, which
 * _handlesettings treats as a request to reset the byte counters.
 */
public static String  _createpreferencescreen() throws Exception{
anywheresoftware.b4a.objects.preferenceactivity.PreferenceCategoryWrapper _sound = null;
anywheresoftware.b4a.objects.preferenceactivity.PreferenceCategoryWrapper _misc = null;
anywheresoftware.b4a.objects.preferenceactivity.PreferenceCategoryWrapper _info = null;
_screen.Initialize("Settings","");
_sound = new anywheresoftware.b4a.objects.preferenceactivity.PreferenceCategoryWrapper();
_misc = new anywheresoftware.b4a.objects.preferenceactivity.PreferenceCategoryWrapper();
_info = new anywheresoftware.b4a.objects.preferenceactivity.PreferenceCategoryWrapper();
_sound.Initialize("Sound notifications");
_sound.AddCheckBox("chkTTS","SNR to speech","Speech",anywheresoftware.b4a.keywords.Common.True);
_sound.AddEditText("txtTTSRecord","Text 'New record' (When max SNR is reached)","Text to speech for 'New record'","New record!");
_sound.AddEditText("txtTTSLock","Text 'Signal lock'","Text to speech for 'Signal lock'","Signal Lock");
_sound.AddEditText("txtTTSNoLock","Text 'No lock'","Text to speech for 'No signal'","No signal");
_sound.AddList("lstSignalMonitor","Smart-Beep Settings","Helper to align dish - Beep based on level of quality/level/snr","DISABLED (default)",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"DISABLED (default)","Level","Quality","Signal to Noise Ratio"}));
_misc.Initialize("Misc");
_misc.AddCheckBox("chkAvoidDiseqc","Avoid send DiSEqC on profile change","Avoid send DiSEqC cmds on profile change",anywheresoftware.b4a.keywords.Common.False);
_misc.AddCheckBox("chkBrightness","Brightness","Don't change brightness on connect",anywheresoftware.b4a.keywords.Common.True);
_misc.AddList("lstRefresh","Refresh interval","Useful if you are connected through your operator","1 second",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"1 second","2 seconds","5 seconds","10 seconds"}));
_info.Initialize("Info");
_info.AddList("About","EBSpro Mobile "+_versionno,"PV: "+_protocolversion+" | http://satremote.example | support@satremote.example","",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Acme Labs (c) 2004-2017","http://acmelabs.example","Down: "+anywheresoftware.b4a.keywords.Common.NumberToString(_datain)+" Bytes, Up: "+anywheresoftware.b4a.keywords.Common.NumberToString(_dataout)+" Bytes."}));
_screen.AddPreferenceCategory(_sound);
_screen.AddPreferenceCategory(_misc);
_screen.AddPreferenceCategory(_info);
return "";
}
public static String  _cservlist_itemclick(int _position,Object _value) throws Exception{
// _tsaindex is stored before the guards, so even an unsent choice is what _cstreamto_itemclick
// later selects.
_tsaindex = _position;
if (_socket1.getConnected()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
if (_isbusy) { 
mostCurrent._lbltunerinfo.setText(BA.ObjectToCharSequence(_isbusytext));
 }else {
_senddata(anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.tsa_set_id)+mostCurrent._p._s.comm+anywheresoftware.b4a.keywords.Common.NumberToString(_tsaindex)+mostCurrent._p._s.pk,anywheresoftware.b4a.keywords.Common.True);
_vibrate.Vibrate(processBA,(long) (50));
 };
return "";
}
/**
 * Selects the service at _tsaindex again, then opens _stream_url as video with a player chosen by
 * spinner position. Position 0 only shows a hint. For 2 and 3, an entry marked not installed opens
 * a market details intent for that package instead. Otherwise the intent is bound to the player
 * package through JavaObject's setPackage and gets the selected service name as its title.
 */
public static String  _cstreamto_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _oi = null;
anywheresoftware.b4a.objects.IntentWrapper _marketintent = null;
anywheresoftware.b4a.objects.IntentWrapper _marketintent2 = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
if (_socket1.getConnected()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
if (_isbusy) { 
mostCurrent._lbltunerinfo.setText(BA.ObjectToCharSequence(_isbusytext));
 }else {
_senddata(anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.tsa_set_id)+mostCurrent._p._s.comm+anywheresoftware.b4a.keywords.Common.NumberToString(_tsaindex)+mostCurrent._p._s.pk,anywheresoftware.b4a.keywords.Common.True);
_oi = new anywheresoftware.b4a.objects.IntentWrapper();
_oi.Initialize(_oi.ACTION_VIEW,_stream_url);
_oi.SetType("video/*");
switch (_position) {
case 0: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Please select a video player on the list and it will start automatically"),anywheresoftware.b4a.keywords.Common.True);
if (true) return "";
 break; }
case 1: {
_oi.SetType("video/*");
 break; }
case 2: {
if (mostCurrent._cstreamto.GetItem(mostCurrent._cstreamto.getSelectedIndex()).contains("not installed")) { 
_marketintent = new anywheresoftware.b4a.objects.IntentWrapper();
_marketintent.Initialize(_oi.ACTION_VIEW,"market://details?id=org.videolan.vlc");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_marketintent.getObject()));
if (true) return "";
 }else {
_oi.PutExtra("title",(Object)("EBSpro Stream: "+mostCurrent._cservlist.GetItem(mostCurrent._cservlist.getSelectedIndex())));
_oi.PutExtra("from_start",(Object)(anywheresoftware.b4a.keywords.Common.True));
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((java.lang.Object)(_oi.getObject()));
_jo.RunMethod("setPackage",new Object[]{(Object)("org.videolan.vlc")});
_oi.WrapAsIntentChooser("org.videolan.vlc.gui.video.VideoPlayerActivity");
 };
 break; }
case 3: {
if (mostCurrent._cstreamto.GetItem(mostCurrent._cstreamto.getSelectedIndex()).contains("not installed")) { 
_marketintent2 = new anywheresoftware.b4a.objects.IntentWrapper();
_marketintent2.Initialize(_oi.ACTION_VIEW,"market://details?id=com.mxtech.videoplayer.ad");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_marketintent2.getObject()));
if (true) return "";
 }else {
_oi.PutExtra("title",(Object)("EBSpro Stream: "+mostCurrent._cservlist.GetItem(mostCurrent._cservlist.getSelectedIndex())));
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((java.lang.Object)(_oi.getObject()));
_jo.RunMethod("setPackage",new Object[]{(Object)("com.mxtech.videoplayer.ad")});
 };
 break; }
}
;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_oi.getObject()));
 };
return "";
}
// Splits the received data into packets and dispatches each "command<comm>value" pair.
public static String  _datahanling(String _data) throws Exception{
String[] _pk = null;
String[] _cmds = null;
String _c = "";
int _command = 0;
_pk = new String[(int) (0)];
java.util.Arrays.fill(_pk,"");
// Regex.Split treats pk and comm as regular expressions. Example with separator C and terminator
// T: 3C55T7TxC1 gives three packets. 3C55 calls _processcommand(3, 55), 7 calls it with an empty
// value, and xC1 is skipped because x is not a number. A packet with more than one separator also
// gets an empty value.
_pk = anywheresoftware.b4a.keywords.Common.Regex.Split(mostCurrent._p._s.pk,_data);
{
final String[] group = _pk;
final int groupLen = group.length
;int index = 0;
;
for (; index < groupLen;index++) {
_c = group[index];
_cmds = new String[(int) (0)];
java.util.Arrays.fill(_cmds,"");
_cmds = anywheresoftware.b4a.keywords.Common.Regex.Split(mostCurrent._p._s.comm,_c);
if (anywheresoftware.b4a.keywords.Common.IsNumber(_cmds[(int) (0)])) { 
_command = (int)(Double.parseDouble(_cmds[(int) (0)]));
if (_cmds.length==2) { 
_processcommand(_command,_cmds[(int) (1)]);
 }else {
_processcommand(_command,"");
 };
 };
 }
};
return "";
}
// Busy loop that keeps the UI responsive while waiting.
public static String  _delay(long _amount) throws Exception{
long _i = 0L;
{
// The bound is inclusive, so the loop calls DoEvents amount*10+1 times, 501 for 50. The actual
// wait depends on how long each call takes, not on milliseconds.
final long limit = _amount*10;
for (_i = (long) (0); _i <= limit; _i = (long) (_i+0+1)) {
anywheresoftware.b4a.keywords.Common.DoEvents();
 }
};
return "";
}
/**
 * Resets the back counter so a cancelled dialog starts the count over. Only a positive answer
 * disconnects when connected, stops the service and finishes the activity.
 */
public static String  _exit_click() throws Exception{
int _msgres = 0;
_salircnt = (int) (0);
_msgres = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Are you sure?"),BA.ObjectToCharSequence("Exit"),"Yes","Cancel","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"exit.png").getObject()),mostCurrent.activityBA);
if (_msgres==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (_socket1.getConnected()) { 
_conectar(anywheresoftware.b4a.keywords.Common.False);};
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(mostCurrent._ebsproservice.getObject()));
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Creates new view wrappers for the current instance before each activity_create and resets
 * several statics each time. These are the busy state, indices, counters, _satinfo and the max-SNR
 * values. The socket, timers and preferences created by _process_globals are left alone. _maxsnr
 * and _maxsnr_display end at their second values, 18 and -10.
 */
public static String  _globals() throws Exception{
mostCurrent._lblber = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbll = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblq = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblsnr = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblsatname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pbarl = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._pbarq = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._btneast = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnwest = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pdiseqc = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnstop = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cprofiles = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._lblsteps = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._seeksteps = new anywheresoftware.b4a.objects.SeekBarWrapper();
mostCurrent._lbllock = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltunerinfo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnlock = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cfav = new anywheresoftware.b4a.objects.SpinnerWrapper();
_signalquality = (int) (0);
_signallevel = (int) (0);
_signalsnr = 0;
_favindex = (int) (0);
_tsaindex = (int) (0);
_isbusy = anywheresoftware.b4a.keywords.Common.False;
_isbusytext = "EBSpro Server is busy. Please wait.";
_streamport = "0";
mostCurrent._btnconnect = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._txtip = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtport = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._pprofiles = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btngotopos = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnstorepos = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._txtpos = new anywheresoftware.b4a.objects.EditTextWrapper();
_cuentacmd = (int) (0);
_salircnt = (int) (0);
mostCurrent._btngotousals = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._txtangle = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._chkeastwest = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._lstview = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._plog = new anywheresoftware.b4a.objects.PanelWrapper();
_satinfo = new String[(int) (3)];
java.util.Arrays.fill(_satinfo,"");
mostCurrent._btntsa = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._tabview = new anywheresoftware.b4a.objects.TabHostWrapper();
mostCurrent._cdevices = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._cservlist = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._lblfav = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblrf = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltsaoutput = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnopt = new anywheresoftware.b4a.objects.ButtonWrapper();
_maxsnr = (int) (0);
_maxsnr = (int) (18);
_maxsnr_display = 0;
_maxsnr_display = -10;
_generalmute = anywheresoftware.b4a.keywords.Common.False;
_generalmute = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._cstreamto = new anywheresoftware.b4a.objects.SpinnerWrapper();
_stream_url = "";
mostCurrent._lbl_streamurl = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Copies preference values into statics and applies the refresh interval. The four list entries
 * give 1000, 2000, 5000 or 10000 ms; any other stored text leaves the interval unchanged.
 */
public static String  _handlesettings() throws Exception{
_bsounds = _manager.GetBoolean("chkSnd");
_btts = _manager.GetBoolean("chkTTS");
_textnosignal = _manager.GetString("txtTTSNoLock");
_textsignal = _manager.GetString("txtTTSLock");
if (_manager.GetBoolean("chkAvoidDiseqc")) { 
_avoiddiseqc = (int) (1);
 }else {
_avoiddiseqc = (int) (0);
 };
switch (BA.switchObjectToInt(_manager.GetString("lstRefresh"),"1 second","2 seconds","5 seconds","10 seconds")) {
case 0: {
_timersignal.setInterval((long) (1000));
 break; }
case 1: {
_timersignal.setInterval((long) (2000));
 break; }
case 2: {
_timersignal.setInterval((long) (5000));
 break; }
case 3: {
_timersignal.setInterval((long) (10000));
 break; }
}
;
// While the stored About value contains Down:, each call resets both counters and shows a toast.
if (_manager.GetString("About").contains("Down:")) { 
_datain = (long) (0);
_dataout = (long) (0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("DataIn/Out restarted"),anywheresoftware.b4a.keywords.Common.False);
 };
anywheresoftware.b4a.keywords.Common.Log("set timer interval to: "+anywheresoftware.b4a.keywords.Common.NumberToString(_timersignal.getInterval()));
_usesf_list = _manager.GetBoolean("chkUseSF");
// When connected and the chosen list type differs from the one the server sent last, both that
// list and its current id are requested.
if (_socket1.getConnected()) { 
if (_usesf_list) { 
if (_issf_list_inuse==anywheresoftware.b4a.keywords.Common.False) { 
_senddata(anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.sf_getlist)+mostCurrent._p._s.pk,anywheresoftware.b4a.keywords.Common.True);
_senddata(anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.sf_get_id)+mostCurrent._p._s.pk,anywheresoftware.b4a.keywords.Common.True);
}else {
 };
 }else {
if (_issf_list_inuse==anywheresoftware.b4a.keywords.Common.True) { 
_senddata(anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.fav_getlist)+mostCurrent._p._s.pk,anywheresoftware.b4a.keywords.Common.True);
_senddata(anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.fav_get_id)+mostCurrent._p._s.pk,anywheresoftware.b4a.keywords.Common.True);
}else {
 };
 };
 };
return "";
}
public static String  _lbl_streamurl_click() throws Exception{
return "";
}
/**
 * A tap switches between the two list types. While connected, the other list is requested only if
 * it differs from the one in use, and the choice is stored under chkUseSF. While disconnected, the
 * change stays in memory only, and the next _handlesettings reads chkUseSF back.
 */
public static String  _lblfav_click() throws Exception{
_vibrate.Vibrate(processBA,(long) (50));
if (_usesf_list) { 
_usesf_list = anywheresoftware.b4a.keywords.Common.False;
 }else {
_usesf_list = anywheresoftware.b4a.keywords.Common.True;
 };
if (_socket1.getConnected()) { 
if (_usesf_list) { 
if (_issf_list_inuse==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._lblfav.SetTextColorAnimated((int) (800),anywheresoftware.b4a.keywords.Common.Colors.White);
_senddata(anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.sf_getlist)+mostCurrent._p._s.pk,anywheresoftware.b4a.keywords.Common.True);
_senddata(anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.sf_get_id)+mostCurrent._p._s.pk,anywheresoftware.b4a.keywords.Common.True);
}else {
 };
 }else {
if (_issf_list_inuse==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._lblfav.SetTextColorAnimated((int) (800),anywheresoftware.b4a.keywords.Common.Colors.White);
_senddata(anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.fav_getlist)+mostCurrent._p._s.pk,anywheresoftware.b4a.keywords.Common.True);
_senddata(anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.fav_get_id)+mostCurrent._p._s.pk,anywheresoftware.b4a.keywords.Common.True);
}else {
 };
 };
_manager.SetBoolean("chkUseSF",_usesf_list);
 };
return "";
}
/**
 * Takes the same path as the lock button, after a toast.
 */
public static String  _lbllock_click() throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Trying to lock ..."),anywheresoftware.b4a.keywords.Common.False);
_btnlock_click();
return "";
}
public static String  _lblsnr_click() throws Exception{
// With the maximum at -10, the next SNR reading becomes the new maximum and may be announced as a
// record.
_maxsnr_display = -10;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Max SNR reset done!"),anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _lbltsaoutput_click() throws Exception{
if (_socket1.getConnected()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
if (_isbusy) { 
mostCurrent._lbltunerinfo.setText(BA.ObjectToCharSequence(_isbusytext));
 }else {
mostCurrent._lbltsaoutput.setText(BA.ObjectToCharSequence("Gathering NIT information ..."));
// Requests the services data with value 2; the tsa_net_name case of _processcommand fills this
// label with the reply.
_senddata(anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.tsa_getlist)+mostCurrent._p._s.comm+"2"+mostCurrent._p._s.pk,anywheresoftware.b4a.keywords.Common.True);
_vibrate.Vibrate(processBA,(long) (25));
 };
return "";
}
public static String  _lbltunerinfo_click() throws Exception{
return "";
}
/**
 * Needs both the settings file and an initialized _map1. The map is replaced by the file contents,
 * and a missing ip or port key falls back to its built-in default.
 */
public static String  _loadsettings() throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"settings.dat")) {
if (_map1.IsInitialized()) { 
_map1 = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"settings.dat");
mostCurrent._txtip.setText(BA.ObjectToCharSequence(_map1.GetDefault((Object)("ip"),(Object)("192.168.1.2"))));
mostCurrent._txtport.setText(BA.ObjectToCharSequence(_map1.GetDefault((Object)("port"),(Object)("8080"))));
anywheresoftware.b4a.keywords.Common.Log("LoadSettings done!");
 }else {
anywheresoftware.b4a.keywords.Common.Log("Map1 isn't initialized at LoadSettings event!");
 };
 }else {
anywheresoftware.b4a.keywords.Common.Log("Settings.dat doesn't exists :(");
 };
return "";
}
public static String  _lstview_itemlongclick(int _position,Object _value) throws Exception{
// A long press on any log line clears the whole log.
mostCurrent._lstview.Clear();
return "";
}
/**
 * Runs the process globals of this class, p and ebsproservice, once per process. A failure is
 * rethrown unchecked, and because the flag is set first it is not retried.
 */
public static void initializeProcessGlobals() {
	if (processGlobalsRun)
		return;
	processGlobalsRun = true;
	try {
		_process_globals();
		com.pelbelor.ebspro.p._process_globals();
		com.pelbelor.ebspro.ebsproservice._process_globals();
	} catch (Exception e) {
		throw new RuntimeException(e);
	}
}
/**
 * Creates the objects that live for the whole process: socket, streams, phone helpers, TTS, the
 * preference manager and screen, both timers and the settings map. It also sets the version
 * strings.
 */
public static String  _process_globals() throws Exception{
_versionno = "";
_versionno = "1.2 (stable)";
_protocolversion = "";
_protocolversion = "3";
_socket1 = new anywheresoftware.b4a.objects.SocketWrapper();
_astreams = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
_databuffer = "";
_vibrate = new anywheresoftware.b4a.phone.Phone.PhoneVibrate();
_phonewake = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
_phone1 = new anywheresoftware.b4a.phone.Phone();
_tts1 = new anywheresoftware.b4a.obejcts.TTS();
_manager = new anywheresoftware.b4a.objects.preferenceactivity.PreferenceManager();
_screen = new anywheresoftware.b4a.objects.preferenceactivity.PreferenceScreenWrapper();
_timersignal = new anywheresoftware.b4a.objects.Timer();
_networkchecker = (int) (0);
_bsounds = anywheresoftware.b4a.keywords.Common.False;
_btts = anywheresoftware.b4a.keywords.Common.False;
_datain = 0L;
_dataout = 0L;
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_nosignaltts = anywheresoftware.b4a.keywords.Common.False;
_textnosignal = "";
_textsignal = "";
_lastsnr = "";
_avoiddiseqc = (int) (0);
_isttsready = anywheresoftware.b4a.keywords.Common.False;
_usesf_list = anywheresoftware.b4a.keywords.Common.False;
_issf_list_inuse = anywheresoftware.b4a.keywords.Common.False;
_signalmonitor = new anywheresoftware.b4a.objects.Timer();
return "";
}
public static String  _processcommand(int _command,String _value) throws Exception{
// The code is compared with the constants in p._cmd, and the index of the first constant that
// matches selects the case; a code matching none does nothing. Values arrive as text, and numeric
// cases use Double.parseDouble, so non-numeric text throws.
switch (BA.switchObjectToInt(_command,mostCurrent._p._cmd.log1,mostCurrent._p._cmd.status,mostCurrent._p._cmd.lock,mostCurrent._p._cmd.level,mostCurrent._p._cmd.quality,mostCurrent._p._cmd.snr,mostCurrent._p._cmd.rflevel,mostCurrent._p._cmd.ber,mostCurrent._p._cmd.sat_id,mostCurrent._p._cmd.sat_name,mostCurrent._p._cmd.sat_orb,mostCurrent._p._cmd.pos_get,mostCurrent._p._cmd.profile_getlist,mostCurrent._p._cmd.profile_get_id,mostCurrent._p._cmd.fav_getlist,mostCurrent._p._cmd.fav_get_id,mostCurrent._p._cmd.sf_get_id,mostCurrent._p._cmd.device_getlist,mostCurrent._p._cmd.device_get,mostCurrent._p._cmd.tsa_getlist,mostCurrent._p._cmd.is_busy,mostCurrent._p._cmd.stream_port,mostCurrent._p._cmd.sf_getlist,mostCurrent._p._cmd.tsa_net_name)) {
case 0: {
_sendtolog(_value);
 break; }
case 1: {
mostCurrent._lbltunerinfo.setText(BA.ObjectToCharSequence(_value));
 break; }
case 2: {
// Lock counts as true only for 1 or True. _nosignaltts makes speech follow state changes: after No
// signal was spoken, the next lock speaks the lock text and clears the flag, and the reverse also
// holds. Mute suppresses the speech, but the flag still flips and _cuentacmd still restarts.
if ((_value).equals(anywheresoftware.b4a.keywords.Common.NumberToString(1)) || (_value).equals("True")) { 
mostCurrent._lbllock.setColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
if (_nosignaltts && _btts && _value.length()>=1 && _isttsready) { 
_cuentacmd = (int) (0);
if (_generalmute==anywheresoftware.b4a.keywords.Common.False) { 
_tts1.Speak(_textsignal,anywheresoftware.b4a.keywords.Common.True);};
_nosignaltts = anywheresoftware.b4a.keywords.Common.False;
 };
 }else {
mostCurrent._lbllock.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
if (_nosignaltts==anywheresoftware.b4a.keywords.Common.False && _btts && _value.length()>=1 && _isttsready) { 
_cuentacmd = (int) (0);
if (_generalmute==anywheresoftware.b4a.keywords.Common.False) { 
_tts1.Speak(_textnosignal,anywheresoftware.b4a.keywords.Common.True);};
_nosignaltts = anywheresoftware.b4a.keywords.Common.True;
 };
 };
 break; }
case 3: {
mostCurrent._lbll.setText(BA.ObjectToCharSequence("L: "+_value+"%"));
// The label shows the raw text, while the bar and _signallevel take the integer part; 73.6 shows
// L: 73.6% and stores 73.
mostCurrent._pbarl.setProgress((int) (Double.parseDouble(_value)));
_signallevel = (int) (Double.parseDouble(_value.trim()));
 break; }
case 4: {
mostCurrent._lblq.setText(BA.ObjectToCharSequence("Q: "+_value+"%"));
mostCurrent._pbarq.setProgress((int) (Double.parseDouble(_value.trim())));
_signalquality = (int) (Double.parseDouble(_value.trim()));
 break; }
case 5: {
// Decimal commas are accepted by turning them into dots, so 9,5 becomes 9.5.
_signalsnr = (double)(Double.parseDouble(_value.replace(",",".").trim()));
_cuentacmd = (int) (_cuentacmd+1);
if (_cuentacmd>=2 && _btts) { 
if (anywheresoftware.b4a.keywords.Common.Not(_lastsnr.equals(_value))) { 
if (_value.length()>=2 && _isttsready) { 
if (_signalsnr>_maxsnr_display) { 
if (_generalmute==anywheresoftware.b4a.keywords.Common.False) { 
_tts1.Speak(_manager.GetString("txtTTSRecord")+": "+anywheresoftware.b4a.keywords.Common.NumberToString(_signalsnr),anywheresoftware.b4a.keywords.Common.False);};
 }else {
if (_generalmute==anywheresoftware.b4a.keywords.Common.False) { 
_tts1.Speak(anywheresoftware.b4a.keywords.Common.NumberToString(_signalsnr),anywheresoftware.b4a.keywords.Common.False);};
 };
_cuentacmd = (int) (0);
_lastsnr = _value;
 };
 }else {
_cuentacmd = (int) (1);
 };
 };
// The maximum follows the reading only after speech is decided, so a record is judged against the
// previous maximum.
if (_signalsnr>=_maxsnr_display) { 
_maxsnr_display = _signalsnr;
 };
mostCurrent._lblsnr.setText(BA.ObjectToCharSequence("SNR: "+anywheresoftware.b4a.keywords.Common.NumberToString(_signalsnr)+" dB"+"\nMAX: "+anywheresoftware.b4a.keywords.Common.NumberToString(_maxsnr_display)+" dB"));
 break; }
case 6: {
mostCurrent._lblrf.setText(BA.ObjectToCharSequence("RF: "+_value+" dBm"));
 break; }
case 7: {
mostCurrent._lblber.setText(BA.ObjectToCharSequence("BER: "+_value));
 break; }
case 8: {
// The id is kept as text and converted with _satidtoorbitalpos. A negative position checks the
// West box, and the angle field gets the absolute value: id 3590 gives -1.0, West and angle 1.
_satinfo[(int) (0)] = _value;
double _orbitalpos = 0;
_orbitalpos = _satidtoorbitalpos((int)(Double.parseDouble(_value)));
if ((_orbitalpos>=0.0)) { 
mostCurrent._chkeastwest.setChecked(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._chkeastwest.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._txtangle.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Abs(_orbitalpos)));
 break; }
case 9: {
_satinfo[(int) (2)] = _value;
 break; }
case 10: {
// An empty orbital value becomes 0.0. The title joins all three _satinfo slots as orbital - name
// [id], so any slot not yet received shows as empty.
if ((_value).equals("")) { 
_value = "0.0";};
_satinfo[(int) (1)] = _value;
mostCurrent._lblsatname.setText(BA.ObjectToCharSequence(_satinfo[(int) (1)]+" - "+_satinfo[(int) (2)]+" ["+_satinfo[(int) (0)]+"]"));
 break; }
case 11: {
mostCurrent._txtpos.setText(BA.ObjectToCharSequence(_value));
 break; }
// The profile list arrives as one value joined by p._s.lst. With no separator in it, the value is
// shown as a single disabled entry. Each new profile list also sets the services spinner to ask
// for a re-scan.
case 12: {
mostCurrent._cprofiles.Clear();
mostCurrent._cservlist.Clear();
mostCurrent._cservlist.Add("re-scan needed");
mostCurrent._cservlist.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (_value.indexOf(mostCurrent._p._s.lst)>=0) { 
String[] _prof = null;
_prof = anywheresoftware.b4a.keywords.Common.Regex.Split(mostCurrent._p._s.lst,_value);
int _prof_count = 0;
_prof_count = (int) (0);
{
final String[] group = _prof;
final int groupLen = group.length
;int index = 0;
;
for (; index < groupLen;index++) {
String _prof2 = group[index];
mostCurrent._cprofiles.Add(_prof2);
_prof_count = (int) (_prof_count+1);
 }
};
if (_prof_count>0) { 
mostCurrent._cprofiles.setEnabled(anywheresoftware.b4a.keywords.Common.True);}
else {
mostCurrent._cprofiles.setEnabled(anywheresoftware.b4a.keywords.Common.False);};
mostCurrent._cprofiles.setPrompt(BA.ObjectToCharSequence("Profiles ("+anywheresoftware.b4a.keywords.Common.NumberToString(_prof_count)+")"));
 }else {
mostCurrent._cprofiles.Add(_value);
mostCurrent._cprofiles.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
 break; }
case 13: {
// Once the current profile index arrives, the satellite name, id and orbital value, the position,
// and the chosen list with its current id are requested, one write each.
mostCurrent._cprofiles.setSelectedIndex((int) (Double.parseDouble(_value)));
_senddata(anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.sat_name)+mostCurrent._p._s.pk,anywheresoftware.b4a.keywords.Common.True);
_senddata(anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.sat_id)+mostCurrent._p._s.pk,anywheresoftware.b4a.keywords.Common.True);
_senddata(anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.sat_orb)+mostCurrent._p._s.pk,anywheresoftware.b4a.keywords.Common.True);
_senddata(anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.pos_get)+mostCurrent._p._s.pk,anywheresoftware.b4a.keywords.Common.True);
if (_usesf_list) { 
_senddata(anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.sf_getlist)+mostCurrent._p._s.pk,anywheresoftware.b4a.keywords.Common.True);
_senddata(anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.sf_get_id)+mostCurrent._p._s.pk,anywheresoftware.b4a.keywords.Common.True);
 }else {
_senddata(anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.fav_getlist)+mostCurrent._p._s.pk,anywheresoftware.b4a.keywords.Common.True);
_senddata(anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.fav_get_id)+mostCurrent._p._s.pk,anywheresoftware.b4a.keywords.Common.True);
 };
 break; }
// Rebuilds the favourites spinner from the lst-joined value and records that the favourites list
// is the one in use. Five entries give a prompt of Favorites (4).
case 14: {
mostCurrent._cfav.Clear();
_favindex = (int) (0);
_issf_list_inuse = anywheresoftware.b4a.keywords.Common.False;
int _fav_count = 0;
if (_value.indexOf(mostCurrent._p._s.lst)>=0) { 
String[] _fav = null;
_fav = anywheresoftware.b4a.keywords.Common.Regex.Split(mostCurrent._p._s.lst,_value);
_fav_count = (int) (0);
{
final String[] group = _fav;
final int groupLen = group.length
;int index = 0;
;
for (; index < groupLen;index++) {
String _f = group[index];
mostCurrent._cfav.Add(_f);
_fav_count = (int) (_fav_count+1);
 }
};
if (_fav_count>0) { 
mostCurrent._cfav.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnlock.setEnabled(anywheresoftware.b4a.keywords.Common.True);}
else {
mostCurrent._cfav.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._cfav.Add("empty");
mostCurrent._btnlock.setEnabled(anywheresoftware.b4a.keywords.Common.False);};
 }else {
mostCurrent._cfav.Add(_value);
mostCurrent._cfav.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnlock.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_fav_count = (int) (0);
 };
// the first list entry is not counted
_fav_count = (int) (_fav_count-1);
mostCurrent._cfav.setPrompt(BA.ObjectToCharSequence("Favorites ("+anywheresoftware.b4a.keywords.Common.NumberToString(_fav_count)+")"));
mostCurrent._lblfav.setText(BA.ObjectToCharSequence("Favorites:"));
 break; }
// Both list-id replies select the same spinner entry and become _favindex.
case 15: 
case 16: {
mostCurrent._cfav.setSelectedIndex((int) (Double.parseDouble(_value)));
_favindex = (int) (Double.parseDouble(_value));
 break; }
// For the device list, the last enable call decides: the spinner is enabled unless its first item
// contains the word empty, whatever the count check just above set.
case 17: {
mostCurrent._cdevices.Clear();
if (_value.indexOf(mostCurrent._p._s.lst)>=0) { 
String[] _dev = null;
_dev = anywheresoftware.b4a.keywords.Common.Regex.Split(mostCurrent._p._s.lst,_value);
int _dev_count = 0;
_dev_count = (int) (0);
{
final String[] group = _dev;
final int groupLen = group.length
;int index = 0;
;
for (; index < groupLen;index++) {
String _d = group[index];
mostCurrent._cdevices.Add(_d);
_dev_count = (int) (_dev_count+1);
 }
};
if (_dev_count>0) { 
mostCurrent._cdevices.setEnabled(anywheresoftware.b4a.keywords.Common.True);}
else {
mostCurrent._cdevices.setEnabled(anywheresoftware.b4a.keywords.Common.False);};
mostCurrent._cdevices.setEnabled(anywheresoftware.b4a.keywords.Common.Not(mostCurrent._cdevices.GetItem((int) (0)).contains("empty")));
 }else {
mostCurrent._cdevices.Add(_value);
mostCurrent._cdevices.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
 break; }
case 18: {
mostCurrent._cdevices.setSelectedIndex((int) (Double.parseDouble(_value)));
 break; }
// When the services list arrives while tab 1 is not shown, a toast names the first service, the
// first two, or the first three followed by [...] for three or more.
case 19: {
mostCurrent._cservlist.Clear();
if (_value.indexOf(mostCurrent._p._s.lst)>=0) { 
String[] _servs = null;
_servs = anywheresoftware.b4a.keywords.Common.Regex.Split(mostCurrent._p._s.lst,_value);
int _servs_count = 0;
_servs_count = (int) (0);
{
final String[] group = _servs;
final int groupLen = group.length
;int index = 0;
;
for (; index < groupLen;index++) {
String _s = group[index];
mostCurrent._cservlist.Add(_s);
_servs_count = (int) (_servs_count+1);
 }
};
if (_servs_count>0) { 
mostCurrent._cservlist.setEnabled(anywheresoftware.b4a.keywords.Common.True);
if (mostCurrent._tabview.getCurrentTab()!=1) { 
switch (_servs_count) {
case 1: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("New services found ("+anywheresoftware.b4a.keywords.Common.NumberToString(_servs_count)+"):\n\n - "+mostCurrent._cservlist.GetItem((int) (0))),anywheresoftware.b4a.keywords.Common.True);
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("New services found ("+anywheresoftware.b4a.keywords.Common.NumberToString(_servs_count)+"):\n\n - "+mostCurrent._cservlist.GetItem((int) (0))+"\n - "+mostCurrent._cservlist.GetItem((int) (1))),anywheresoftware.b4a.keywords.Common.True);
 break; }
default: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("New services found ("+anywheresoftware.b4a.keywords.Common.NumberToString(_servs_count)+"):\n\n - "+mostCurrent._cservlist.GetItem((int) (0))+"\n - "+mostCurrent._cservlist.GetItem((int) (1))+"\n - "+mostCurrent._cservlist.GetItem((int) (2))+"\n - [...]"),anywheresoftware.b4a.keywords.Common.True);
 break; }
}
;
 };
 }else {
mostCurrent._cservlist.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
 }else {
mostCurrent._cservlist.Add(_value);
mostCurrent._cservlist.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
 break; }
case 20: {
// Only the value 1 means busy, and while busy the selection spinners and the lock button are
// disabled. When free, a spinner whose first entry contains empty stays disabled, while the device
// spinner and the lock button are enabled in every case.
if ((_value).equals("1")) { 
_isbusy = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._lbltunerinfo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._cfav.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._cdevices.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._cprofiles.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnlock.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 }else {
_isbusy = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lbltunerinfo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
if (mostCurrent._cfav.GetItem((int) (0)).contains("empty")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._cfav.setEnabled(anywheresoftware.b4a.keywords.Common.True);};
mostCurrent._cdevices.setEnabled(anywheresoftware.b4a.keywords.Common.True);
if (mostCurrent._cprofiles.GetItem((int) (0)).contains("empty")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._cprofiles.setEnabled(anywheresoftware.b4a.keywords.Common.True);};
mostCurrent._btnlock.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
 break; }
case 21: {
_streamport = _value;
// Combines the address typed in the IP field with the port the server reports, so the URL uses the
// address as typed.
_stream_url = "http://"+mostCurrent._txtip.getText()+":"+_streamport;
mostCurrent._lbl_streamurl.setText(BA.ObjectToCharSequence("Stream URL: "+_stream_url));
 break; }
case 22: {
// Same as the favourites case, but it records that the other list type is in use and sets its own
// prompt and label.
mostCurrent._cfav.Clear();
_favindex = (int) (0);
_issf_list_inuse = anywheresoftware.b4a.keywords.Common.True;
int _sfs_count = 0;
if (_value.indexOf(mostCurrent._p._s.lst)>=0) { 
String[] _sfs = null;
_sfs = anywheresoftware.b4a.keywords.Common.Regex.Split(mostCurrent._p._s.lst,_value);
_sfs_count = (int) (0);
{
final String[] group = _sfs;
final int groupLen = group.length
;int index = 0;
;
for (; index < groupLen;index++) {
String _sf = group[index];
mostCurrent._cfav.Add(_sf);
_sfs_count = (int) (_sfs_count+1);
 }
};
if (_sfs_count>0) { 
mostCurrent._cfav.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnlock.setEnabled(anywheresoftware.b4a.keywords.Common.True);}
else {
mostCurrent._cfav.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._cfav.Add("empty");
mostCurrent._btnlock.setEnabled(anywheresoftware.b4a.keywords.Common.False);};
 }else {
mostCurrent._cfav.Add(_value);
mostCurrent._cfav.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnlock.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
// the first list entry is not counted
_sfs_count = (int) (_sfs_count-1);
mostCurrent._cfav.setPrompt(BA.ObjectToCharSequence("SatFeeds.info ("+anywheresoftware.b4a.keywords.Common.NumberToString(_sfs_count)+")"));
mostCurrent._lblfav.setText(BA.ObjectToCharSequence("SatFeeds:"));
 break; }
case 23: {
mostCurrent._lbltsaoutput.setText(BA.ObjectToCharSequence(_value));
 break; }
}
;
return "";
}
// Converts a satellite id (tenths of a degree) into an orbital position; ids above 1800 map to negative (west) positions.
public static double  _satidtoorbitalpos(int _satid) throws Exception{
// Examples: 3590 gives -(10/10.0) = -1.0, 192 gives 19.2 and 1800 gives 180.0; 3600 or any
// negative id falls through to 0.0.
if (_satid<3600 && _satid>1800) { 
if (true) return -((3600-_satid)/10.0);
 }else if(_satid>=0 && _satid<=1800) { 
if (true) return _satid/10.0;
 };
if (true) return 0.0;
return 0;
}
public static String  _seeksteps_valuechanged(int _value,boolean _userchanged) throws Exception{
// A step count of zero is not kept: the bar is pushed back to 1 and the label shows 1.
if (mostCurrent._seeksteps.getValue()==0) { 
mostCurrent._seeksteps.setValue((int) (1));
_value = (int) (1);};
mostCurrent._lblsteps.setText(BA.ObjectToCharSequence("Steps: "+anywheresoftware.b4a.keywords.Common.NumberToString(_value)));
return "";
}
/**
 * Text is encoded as ASCII before it is written, so Java replaces any non-ASCII character with a
 * question mark. Sent bytes are added to _dataout. A write failure is stored as the last exception
 * and reported. When disconnected, nothing is written and the connect button goes back to Connect.
 */
public static String  _senddata(String _data,boolean _showsent) throws Exception{
if (_socket1.getConnected()) { 
try {
byte[] _d = null;
_d = _data.getBytes("ASCII");
_astreams.Write(_d);
_dataout = (long) (_dataout+_d.length);
if (_showsent) { 
mostCurrent._lbltunerinfo.setText(BA.ObjectToCharSequence("Request sent!"));};
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._lbltunerinfo.setText(BA.ObjectToCharSequence("Error"));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("TcpStreams.Write Error!"),anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
mostCurrent._lbltunerinfo.setText(BA.ObjectToCharSequence("Server not available"));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Server not available"),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnconnect.setText(BA.ObjectToCharSequence("Connect"));
 };
return "";
}
public static String  _sendtolog(String _log) throws Exception{
// Appends a log line from the server; _lstview_itemlongclick clears the list.
mostCurrent._lstview.AddSingleLine(BA.ObjectToCharSequence(_log));
return "";
}
/**
 * Called only when the preference store is empty. chkSnd and chkUseSF have no entry on the
 * settings screen, so these values are their only source until _lblfav_click stores chkUseSF.
 */
public static String  _setdefaults() throws Exception{
_manager.SetBoolean("chkSnd",anywheresoftware.b4a.keywords.Common.True);
_manager.SetBoolean("chkTTS",anywheresoftware.b4a.keywords.Common.True);
_manager.SetBoolean("chkAvoidDiseqc",anywheresoftware.b4a.keywords.Common.False);
_manager.SetBoolean("chkBrightness",anywheresoftware.b4a.keywords.Common.True);
_manager.SetBoolean("chkUseSF",anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _settings_click() throws Exception{
// Opening settings resets the back counter. Coming back from the settings screen resumes the
// activity, and _handlesettings then applies any changes.
_salircnt = (int) (0);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_screen.CreateIntent()));
return "";
}
/**
 * Each tick beeps once for the chosen source and then sets its own next interval, so beeps come
 * faster as the reading rises. Quality 50 passes 100 and 1300 to Beep and sets 900 ms; quality 80
 * passes 1840 and sets 600 ms. A reading of 0 or less beeps nothing and keeps the interval, and
 * the DISABLED entry matches no case.
 */
public static String  _signalmonitor_tick() throws Exception{
String _beepsource = "";
if (_socket1.getConnected() && _generalmute==anywheresoftware.b4a.keywords.Common.False) { 
_beepsource = _manager.GetString("lstSignalMonitor");
switch (BA.switchObjectToInt(_beepsource,"Quality","Level","Signal to Noise Ratio")) {
case 0: {
if (_signalquality>0) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,(Object)(mostCurrent._ebsproservice.getObject()),"Beep",(Object)(100),(Object)(_algotoval((long) (400),(long) (2200),(long) (0),(long) (100),_signalquality,anywheresoftware.b4a.keywords.Common.False)));
_signalmonitor.setInterval(_algotoval((long) (400),(long) (1400),(long) (0),(long) (100),_signalquality,anywheresoftware.b4a.keywords.Common.True));
anywheresoftware.b4a.keywords.Common.Log("BEEP "+_beepsource+" ***** "+anywheresoftware.b4a.keywords.Common.NumberToString(_signalmonitor.getInterval()));
 };
 break; }
case 1: {
if (_signallevel>0) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,(Object)(mostCurrent._ebsproservice.getObject()),"Beep",(Object)(100),(Object)(_algotoval((long) (400),(long) (2200),(long) (0),(long) (100),_signallevel,anywheresoftware.b4a.keywords.Common.False)));
_signalmonitor.setInterval(_algotoval((long) (400),(long) (1400),(long) (0),(long) (100),_signallevel,anywheresoftware.b4a.keywords.Common.True));
anywheresoftware.b4a.keywords.Common.Log("BEEP "+_beepsource+" ***** "+anywheresoftware.b4a.keywords.Common.NumberToString(_signalmonitor.getInterval()));
 };
 break; }
case 2: {
if (_signalsnr>0) { 
if (_signalsnr>_maxsnr) { 
_maxsnr = (int) (anywheresoftware.b4a.keywords.Common.Ceil(_signalsnr));};
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,(Object)(mostCurrent._ebsproservice.getObject()),"Beep",(Object)(100),(Object)(_algotoval((long) (400),(long) (2200),(long) (0),_maxsnr,_signalsnr,anywheresoftware.b4a.keywords.Common.False)));
_signalmonitor.setInterval(_algotoval((long) (400),(long) (1400),(long) (0),_maxsnr,_signalsnr,anywheresoftware.b4a.keywords.Common.True));
anywheresoftware.b4a.keywords.Common.Log("BEEP "+_beepsource+" ***** "+anywheresoftware.b4a.keywords.Common.NumberToString(_signalmonitor.getInterval()));
 };
 break; }
default: {
 break; }
}
;
 };
return "";
}
/**
 * Handles the outcome of Connect. On failure the screen returns to its disconnected state and
 * polling stays off.
 */
public static String  _socket1_connected(boolean _success) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("Socket1_Connected()"+BA.ObjectToString(_success));
if (_success==anywheresoftware.b4a.keywords.Common.True) { 
_datain = (long) (0);
_dataout = (long) (0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("📡 Connected"),anywheresoftware.b4a.keywords.Common.False);
// AsyncStreams is attached with prefix Astreams, which routes incoming data to _astreams_newdata;
// it must exist before _senddata writes.
_astreams.Initialize(processBA,_socket1.getInputStream(),_socket1.getOutputStream(),"Astreams");
if (_socket1.getConnected()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._lblsatname.setText(BA.ObjectToCharSequence("Connected to "+mostCurrent._txtip.getText()));
mostCurrent._activity.SetColorAnimated((int) (1000),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (35),(int) (20),(int) (82)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (68),(int) (39),(int) (160)));
mostCurrent._lblsatname.SetTextColorAnimated((int) (1000),anywheresoftware.b4a.keywords.Common.Colors.Green);
mostCurrent._btnconnect.setText(BA.ObjectToCharSequence("Disconnect"));
_networkchecker = (int) (0);
// The handshake order is fixed: protocol version, device description, profile list and id, device
// list and selection, DiSEqC mode and stream port, each in its own write.
_senddata(anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.protocol)+mostCurrent._p._s.comm+_protocolversion+mostCurrent._p._s.pk,anywheresoftware.b4a.keywords.Common.True);
_senddata(anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.remoteID)+mostCurrent._p._s.comm+_phone1.getManufacturer()+" "+_phone1.getModel()+" ("+_phone1.GetNetworkOperatorName()+")"+mostCurrent._p._s.pk,anywheresoftware.b4a.keywords.Common.True);
_senddata(anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.profile_getlist)+mostCurrent._p._s.pk,anywheresoftware.b4a.keywords.Common.True);
_senddata(anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.profile_get_id)+mostCurrent._p._s.pk,anywheresoftware.b4a.keywords.Common.True);
_senddata(anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.device_getlist)+mostCurrent._p._s.pk,anywheresoftware.b4a.keywords.Common.True);
_senddata(anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.device_get)+mostCurrent._p._s.pk,anywheresoftware.b4a.keywords.Common.True);
_senddata(anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.diseqc_mode)+mostCurrent._p._s.comm+anywheresoftware.b4a.keywords.Common.NumberToString(_avoiddiseqc)+mostCurrent._p._s.pk,anywheresoftware.b4a.keywords.Common.True);
_senddata(anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.stream_port)+mostCurrent._p._s.pk,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._txtip.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._txtport.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btntsa.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnlock.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._cstreamto.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// The screen is set to full brightness unless chkBrightness is true.
if (_manager.GetBoolean("chkBrightness")==anywheresoftware.b4a.keywords.Common.False) { 
_phone1.SetScreenBrightness(processBA,(float) (1));};
anywheresoftware.b4a.keywords.Common.Log("PhoneWake ON");
_phonewake.KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.True);
 };
_timersignal.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
_networkchecker = (int) (0);
_clearall();
_timersignal.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Server not available"),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnconnect.setText(BA.ObjectToCharSequence("Connect"));
mostCurrent._txtip.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._txtport.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnlock.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btntsa.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._cstreamto.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblsatname.setText(BA.ObjectToCharSequence("Server not available"));
mostCurrent._lblsatname.SetTextColorAnimated((int) (1000),anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (35),(int) (20),(int) (82)));
 };
mostCurrent._btnconnect.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Writes only ip and port; if the map was never initialized, it logs a failure and writes nothing.
 */
public static String  _storesettings() throws Exception{
if (_map1.IsInitialized()) { 
_map1.Put((Object)("ip"),(Object)(mostCurrent._txtip.getText()));
_map1.Put((Object)("port"),(Object)(mostCurrent._txtport.getText()));
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"settings.dat",_map1);
anywheresoftware.b4a.keywords.Common.Log("StoreSettings done!");
 }else {
anywheresoftware.b4a.keywords.Common.Log("StoreSettings failed (No Initialized)!");
 };
return "";
}
public static String  _tabview_click() throws Exception{
return "";
}
public static String  _tabview_tabchanged() throws Exception{
return "";
}
/**
 * Polls while connected. The warning shows once per silent stretch: data resets the counter to 0,
 * the test for exactly 4 matches on the fifth silent tick, and the counter then keeps growing past
 * 4. One write asks for busy state, level, quality, SNR, BER, RF level, lock and status. It does
 * not show Request sent!, so polling does not overwrite the tuner info label.
 */
public static String  _timersignal_tick() throws Exception{
if (_socket1.getConnected()) { 
if (_networkchecker==4) { 
mostCurrent._lbltunerinfo.setText(BA.ObjectToCharSequence("Network issue detected. Please check your connection."));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Network issue detected"),anywheresoftware.b4a.keywords.Common.False);
 };
_networkchecker = (int) (_networkchecker+1);
_senddata(anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.is_busy)+mostCurrent._p._s.pk+anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.level)+mostCurrent._p._s.pk+anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.quality)+mostCurrent._p._s.pk+anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.snr)+mostCurrent._p._s.pk+anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.ber)+mostCurrent._p._s.pk+anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.rflevel)+mostCurrent._p._s.pk+anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.lock)+mostCurrent._p._s.pk+anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._p._cmd.status)+mostCurrent._p._s.pk,anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Speech in _processcommand waits for _isttsready, which only a successful TTS start sets.
 */
public static String  _tts1_ready(boolean _success) throws Exception{
if (_success==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.Log("TTS Ready!");
_isttsready = anywheresoftware.b4a.keywords.Common.True;
 }else {
anywheresoftware.b4a.keywords.Common.Log("Error initializing TTS engine.");
_isttsready = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
}
