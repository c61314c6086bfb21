/*
 * Keeps one Beeper for the whole process and plays it on request: onCreate publishes a BA for this
 * service in processBA, and _beep sets up the shared Beeper with the given duration and frequency
 * and then plays it.
 */
package com.pelbelor.ebspro;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;

/**
 * Service module that plays the Smart-beep tones. main reaches its Beep sub through CallSubNew3,
 * which finds processBA; processBA is null while the service is not running, and the call is then
 * skipped.
 */
public class ebsproservice extends Service {
	public static BA processBA;

	@Override
	public void onCreate() {
		super.onCreate();
		// processBA is assigned before main.initializeProcessGlobals runs, so code reached from
		// that call can already read it.
		processBA = new BA(this, null, null, "com.pelbelor.ebspro", "com.pelbelor.ebspro.ebsproservice");
		processBA.loadHtSubs(getClass());
		main.initializeProcessGlobals();
		BA.LogInfo("** Service (ebsproservice) Create **");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// With START_NOT_STICKY, a service that the system kills is not restarted until something
		// starts it again.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		processBA = null;
		BA.LogInfo("** Service (ebsproservice) Destroy **");
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public static Class<?> getObject() {
		return ebsproservice.class;
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.audio.Beeper _beeper = null;
public com.pelbelor.ebspro.main _main = null;
public com.pelbelor.ebspro.p _p = null;
public static String  _process_globals() throws Exception{
// _beep uses this Beeper with no null check, so _process_globals must have run before the first
// beep.
_beeper = new anywheresoftware.b4a.audio.Beeper();
return "";
}
public static String  _beep(int _duration,long _frequency) throws Exception{
// A new tone replaces the one before, so each beep plays the pitch of the latest reading.
_beeper.Initialize(_duration,(int) (_frequency));
_beeper.Beep();
return "";
}
}
