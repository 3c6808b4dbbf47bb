// Stand-in for Baidu OCR's IDCardResult (Baidu OCR SDK, not served): the fields read from an ID card.
package com.baidu.ocr.sdk.model;

public class IDCardResult {
    private final Word name;
    private final Word idNumber;

    public IDCardResult(Word name, Word idNumber) {
        this.name = name;
        this.idNumber = idNumber;
    }

    /** Null when the picture does not show it (e.g. the back side). */
    public Word getName() {
        return name;
    }

    public Word getIdNumber() {
        return idNumber;
    }
}
