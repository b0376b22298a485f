// Stand-in for the real LibVLC engine (org.videolan.libvlc), whose native video decoder cannot run on this host.
package org.videolan.libvlc;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Decodes nothing: play() asks the media's address with a plain HTTP GET on a background thread and
 * reports Playing (2xx) or EncounteredError on the main looper. The length comes from the answer's
 * X-Duration-Ms header (0 when absent, as for a live stream), the audio tracks from X-Audio-Tracks.
 * Time, position and aspect ratio are kept as set; seeking to the end reports EndReached.
 */
public class MediaPlayer {

    public static class Event {
        public static final int Playing = 0x104;
        public static final int EndReached = 0x109;
        public static final int EncounteredError = 0x10a;

        public final int type;

        public Event(int type) { this.type = type; }
    }

    public interface EventListener { void onEvent(Event event); }

    public static class TrackDescription {
        public final int id;
        public final String name;

        public TrackDescription(int id, String name) { this.id = id; this.name = name; }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final IVLCVout vout = new IVLCVout();
    private EventListener listener;
    private Media media;
    private Uri uri;
    // Raised by every play/stop/setMedia/release: an answer for an older request is dropped.
    private int generation;
    private boolean playing;
    private long time, length;
    private float position;
    private String aspectRatio;
    private TrackDescription[] audioTracks;
    private int audioTrack = -1;

    public MediaPlayer(LibVLC libVLC) { }

    public void setEventListener(EventListener listener) { this.listener = listener; }

    public void setMedia(Media media) {
        this.media = media;
        uri = media == null ? null : media.getUri();
        generation++;
        playing = false;
        time = length = 0;
        position = 0f;
        audioTracks = null;
        audioTrack = -1;
    }

    public Media getMedia() { return media; }

    public IVLCVout getVLCVout() { return vout; }

    public void play() {
        final int gen = ++generation;
        final Uri target = uri;
        new Thread(() -> {
            int code = -1;
            long duration = 0;
            String tracks = null;
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(String.valueOf(target)).openConnection();
                c.setConnectTimeout(5000);
                c.setReadTimeout(5000);
                code = c.getResponseCode();
                String d = c.getHeaderField("X-Duration-Ms");
                if (d != null) duration = Long.parseLong(d.trim());
                tracks = c.getHeaderField("X-Audio-Tracks");
                c.disconnect();
            } catch (Exception e) {
                code = -1;
            }
            final boolean ok = code >= 200 && code < 300;
            final long len = duration;
            final String names = tracks;
            mainHandler.post(() -> {
                if (gen != generation) return;
                if (ok) {
                    playing = true;
                    length = len;
                    if (names != null && !names.isEmpty() && audioTracks == null) {
                        String[] parts = names.split(",");
                        audioTracks = new TrackDescription[parts.length];
                        for (int i = 0; i < parts.length; i++) audioTracks[i] = new TrackDescription(i + 1, parts[i].trim());
                        audioTrack = 1;
                    }
                }
                fire(ok ? Event.Playing : Event.EncounteredError);
            });
        }).start();
    }

    /**
     * Only the flag is cleared and no event is fired, unlike LibVLC, which reports a Paused event.
     */
    public void pause() { playing = false; }

    /**
     * No Stopped event is fired here, unlike LibVLC.
     */
    public void stop() {
        generation++;
        playing = false;
    }

    public void release() {
        stop();
        listener = null;
    }

    public boolean isPlaying() { return playing; }

    public long getLength() { return length; }

    /**
     * The time never moves on its own during playback and no TimeChanged events are fired, unlike
     * LibVLC, so only setTime and setPosition change it.
     */
    public long getTime() { return time; }

    public void setTime(long ms) {
        time = Math.max(0L, length > 0 ? Math.min(ms, length) : ms);
        if (length > 0) position = time / (float) length;
        if (playing && length > 0 && time >= length) endReached();
    }

    public float getPosition() { return position; }

    public void setPosition(float pos) { setPosition(pos, false); }

    /**
     * The fast flag is ignored here, unlike LibVLC, which then makes a quicker, less precise seek.
     */
    public void setPosition(float pos, boolean fast) {
        position = Math.max(0f, Math.min(pos, 1f));
        if (length > 0) setTime((long) (position * length));
    }

    public String getAspectRatio() { return aspectRatio; }

    public void setAspectRatio(String aspect) { aspectRatio = aspect; }

    /** Null until a stream announcing tracks plays, like the real engine before tracks are known. */
    public TrackDescription[] getAudioTracks() { return audioTracks; }

    public int getAudioTrack() { return audioTrack; }

    public boolean setAudioTrack(int id) {
        if (audioTracks == null) return false;
        for (TrackDescription t : audioTracks) if (t.id == id) { audioTrack = id; return true; }
        return false;
    }

    private void endReached() {
        playing = false;
        final int gen = generation;
        mainHandler.post(() -> { if (gen == generation) fire(Event.EndReached); });
    }

    private void fire(int type) {
        if (listener != null) listener.onEvent(new Event(type));
    }
}
