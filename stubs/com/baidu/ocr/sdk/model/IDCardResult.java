// Stand-in for Baidu OCR SDK's IDCardResult (cloud service, not served): the fields read from an ID card front.
package com.baidu.ocr.sdk.model;

public class IDCardResult {
    private final Word name, address, idNumber, gender, ethnic, birthday;

    public IDCardResult(Word name, Word address, Word idNumber, Word gender, Word ethnic, Word birthday) {
        this.name = name;
        this.address = address;
        this.idNumber = idNumber;
        this.gender = gender;
        this.ethnic = ethnic;
        this.birthday = birthday;
    }

    public Word getName() {
        return name;
    }

    public Word getAddress() {
        return address;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public Word getGender() {
        return gender;
    }

    public Word getEthnic() {
        return ethnic;
    }

    public Word getBirthday() {
        return birthday;
    }
}
