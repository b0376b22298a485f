// Stand-in for the real LibVLC engine (org.videolan.libvlc), whose native video decoder cannot run on this host.
package org.videolan.libvlc;

import android.view.SurfaceView;

/** The video output: remembers the view; nothing is ever drawn into it. */
public class IVLCVout {
    private SurfaceView videoView;
    private boolean attached;

    public void setVideoView(SurfaceView view) { videoView = view; }
    public void attachViews() { attached = videoView != null; }
    public void detachViews() { attached = false; }
    public boolean areViewsAttached() { return attached; }
    /**
     * The size is ignored here, unlike LibVLC, whose video output sizes the picture from it.
     */
    public void setWindowSize(int width, int height) { }
}
