/*
 * Stand-in for B4A's TTS library (stubs/b4a, see README; the package is spelled as the app's code
 * spells it): Android's TextToSpeech, raising <event>_Ready(success) from its init callback.
 */
package anywheresoftware.b4a.obejcts;

import android.speech.tts.TextToSpeech;

import anywheresoftware.b4a.BA;

public class TTS {
    private TextToSpeech tts;

    public void Initialize(final BA ba, String eventName) {
        final String event = eventName.toLowerCase(BA.cul) + "_ready";
        tts = new TextToSpeech(ba.context, status -> ba.raiseEventFromUI(TTS.this, event, status == TextToSpeech.SUCCESS));
    }

    public boolean IsInitialized() {
        return tts != null;
    }

    /** clearQueue drops what is still to be spoken; otherwise the text waits its turn. */
    public void Speak(String text, boolean clearQueue) {
        tts.speak(text, clearQueue ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null, "b4a");
    }
}
