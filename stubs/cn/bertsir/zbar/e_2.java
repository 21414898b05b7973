// Stand-in for the QR scanner library's scan manager; onFrame takes the frame a camera would give.
package cn.bertsir.zbar;

import android.app.Activity;
import android.graphics.Bitmap;

import cn.bertsir.zbar.Qr.ScanResult;

public class e_2 {
    private static final e_2 INSTANCE = new e_2();
    private d_2 options;
    private c_2 pending;

    public interface c_2 {
        void onScanSuccess(ScanResult result);
    }

    public static e_2 b() {
        return INSTANCE;
    }

    public synchronized void a(d_2 options) {
        this.options = options;
    }

    public synchronized void a(Activity activity, c_2 listener) {
        this.pending = listener;
    }

    public boolean onFrame(Bitmap frame) {
        synchronized (this) {
            if (pending == null || frame == null) {
                return false;
            }
        }
        cn.bertsir.zbar.utils.c_2 decoder = cn.bertsir.zbar.utils.c_2.b();
        String text = decoder.b(frame);
        if (text == null || text.isEmpty()) {
            text = decoder.c(frame);
        }
        if (text == null || text.isEmpty()) {
            text = decoder.a(frame);
        }
        if (text == null || text.isEmpty()) {
            return false;
        }
        c_2 listener;
        synchronized (this) {
            listener = pending;
            pending = null;
        }
        if (listener == null) {
            return false;
        }
        listener.onScanSuccess(new ScanResult(text));
        return true;
    }
}
