// Stand-in for the QR scanner library's scan result: the decoded text.
package cn.bertsir.zbar.Qr;

public class ScanResult {
    private final String content;

    public ScanResult(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
