/*
 * Stand-in for B4A's Beeper (stubs/b4a, see README): a sine tone of a given length and pitch, played
 * through AudioTrack.
 */
package anywheresoftware.b4a.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

public class Beeper {
    private static final int RATE = 22050;
    private AudioTrack track;

    /** Prepares the tone; a tone prepared before is released. */
    @SuppressWarnings("deprecation")
    public void Initialize(int durationMs, int frequencyHz) {
        if (track != null)
            track.release();
        int samples = RATE * durationMs / 1000;
        byte[] pcm = new byte[samples * 2];
        for (int i = 0; i < samples; i++) {
            short s = (short) (Math.sin(2 * Math.PI * frequencyHz * i / RATE) * Short.MAX_VALUE * 0.8);
            pcm[2 * i] = (byte) s;
            pcm[2 * i + 1] = (byte) (s >> 8);
        }
        track = new AudioTrack(AudioManager.STREAM_MUSIC, RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, pcm.length, AudioTrack.MODE_STATIC);
        track.write(pcm, 0, pcm.length);
    }

    public void Beep() {
        if (track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING)
            track.stop();
        track.reloadStaticData();
        track.play();
    }
}
