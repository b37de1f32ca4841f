// Stand-in for Baidu OCR SDK's OCRError (cloud service, not served): a failed recognition.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    public OCRError(String message) {
        super(message);
    }
}
