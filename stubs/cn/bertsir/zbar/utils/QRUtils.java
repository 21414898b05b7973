// Stand-in for the QR scanner library's image decoders, handing on to com.google.zxing:core.
package cn.bertsir.zbar.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Binarizer;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.ReaderException;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

public class QRUtils {
    private static final QRUtils INSTANCE = new QRUtils();
    private final Map<DecodeHintType, Object> qrHints = new EnumMap<>(DecodeHintType.class);
    private final Map<DecodeHintType, Object> hardHints = new EnumMap<>(DecodeHintType.class);
    private final Map<DecodeHintType, Object> barHints = new EnumMap<>(DecodeHintType.class);

    private QRUtils() {
        qrHints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hardHints.putAll(qrHints);
        hardHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        barHints.putAll(qrHints);
        barHints.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(BarcodeFormat.EAN_13,
                BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.CODE_128,
                BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODABAR, BarcodeFormat.ITF));
    }

    public static QRUtils getInstance() {
        return INSTANCE;
    }

    public String decodeQRcode(String path) {
        return decodeQRcode(BitmapFactory.decodeFile(path));
    }

    /**
     * Unlike the library, which decodes this with its native ZBar engine, this stub uses ZXing's
     * QRCodeReader with only the UTF-8 hint. Unlike decodeQRcodeByZxing, it skips the inverted
     * image, the global-histogram binarizer and TRY_HARDER.
     */
    public String decodeQRcode(Bitmap bitmap) {
        return decode(bitmap, new QRCodeReader(), qrHints, false);
    }

    public String decodeQRcodeByZxing(String path) {
        return decodeQRcodeByZxing(BitmapFactory.decodeFile(path));
    }

    public String decodeQRcodeByZxing(Bitmap bitmap) {
        return decode(bitmap, new QRCodeReader(), hardHints, true);
    }

    public String decodeBarcode(String path) {
        return decodeBarcode(BitmapFactory.decodeFile(path));
    }

    public String decodeBarcode(Bitmap bitmap) {
        return decode(bitmap, new MultiFormatReader(), barHints, false);
    }

    private String decode(Bitmap bitmap, Reader reader, Map<DecodeHintType, Object> hints, boolean harder) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        LuminanceSource[] sources = harder ? new LuminanceSource[]{source, source.invert()}
                : new LuminanceSource[]{source};
        for (LuminanceSource s : sources) {
            Binarizer[] binarizers = harder
                    ? new Binarizer[]{new HybridBinarizer(s), new GlobalHistogramBinarizer(s)}
                    : new Binarizer[]{new HybridBinarizer(s)};
            for (Binarizer binarizer : binarizers) {
                try {
                    return reader.decode(new BinaryBitmap(binarizer), hints).getText();
                } catch (ReaderException e) {
                    // NotFound, Checksum or Format: try the next way, or give up.
                } finally {
                    reader.reset();
                }
            }
        }
        return null;
    }
}
