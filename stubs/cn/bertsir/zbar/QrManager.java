// Stand-in for the QR scanner library's scan manager; onFrame takes the frame a camera would give.
package cn.bertsir.zbar;

import android.app.Activity;
import android.graphics.Bitmap;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.utils.QRUtils;

public class QrManager {
    private static final QrManager INSTANCE = new QrManager();
    private QrConfig options;
    private OnScanResultCallback pending;

    public interface OnScanResultCallback {
        void onScanSuccess(ScanResult result);
    }

    public static QrManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(QrConfig options) {
        this.options = options;
    }

    /**
     * Unlike the library, which opens its scan screen here, this stub only stores the listener and
     * ignores activity; a result comes only through onFrame.
     */
    public synchronized void startScan(Activity activity, OnScanResultCallback listener) {
        this.pending = listener;
    }

    public boolean onFrame(Bitmap frame) {
        synchronized (this) {
            if (pending == null || frame == null) {
                return false;
            }
        }
        QRUtils decoder = QRUtils.getInstance();
        String text = decoder.decodeQRcode(frame);
        if (text == null || text.isEmpty()) {
            text = decoder.decodeQRcodeByZxing(frame);
        }
        if (text == null || text.isEmpty()) {
            text = decoder.decodeBarcode(frame);
        }
        if (text == null || text.isEmpty()) {
            return false;
        }
        OnScanResultCallback listener;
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
