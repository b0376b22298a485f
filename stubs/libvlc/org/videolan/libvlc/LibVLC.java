// Stand-in for the real LibVLC engine (org.videolan.libvlc), whose native video decoder cannot run on this host.
package org.videolan.libvlc;

import android.content.Context;
import java.util.List;

/** No native instance behind it: the options are accepted and not used. */
public class LibVLC {
    public LibVLC(Context context, List<String> options) { }

    public void release() { }
}
