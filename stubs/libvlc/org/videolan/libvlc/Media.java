// Stand-in for the real LibVLC engine (org.videolan.libvlc), whose native video decoder cannot run on this host.
package org.videolan.libvlc;

import android.net.Uri;

/** A media is just the address the player will ask for. */
public class Media {
    private final Uri uri;

    public Media(LibVLC libVLC, Uri uri) { this.uri = uri; }

    public Uri getUri() { return uri; }

    /** The player keeps its own copy of the address, so releasing after setMedia is harmless. */
    public void release() { }
}
