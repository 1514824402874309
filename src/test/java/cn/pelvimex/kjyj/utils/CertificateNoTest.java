package cn.pelvimex.kjyj.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import cn.pelvimex.kjyj.utils.cfprove.CertificateNo;
import cn.pelvimex.kjyj.utils.cfprove.ResultDTO;

/** The ID-card check that traveller, guest and contact forms rest on. */
public class CertificateNoTest {

    @Test
    public void aValidNumberGivesSexAndBirthday() {
        ResultDTO result = new CertificateNo().parseCertificateNo("11010519491231002X");
        assertEquals("0", result.getStatueMessage());
        assertEquals("F", result.getSex());
        assertEquals("1949-12-31", result.getBirthday());
    }

    @Test
    public void aWrongCheckDigitLengthOrDateIsRefused() {
        CertificateNo check = new CertificateNo();
        assertEquals("-1", check.parseCertificateNo("110105194912310021").getStatueMessage());
        assertEquals("-1", check.parseCertificateNo("11010519491231002").getStatueMessage());
        assertEquals("-1", check.parseCertificateNo("110105194913310025").getStatueMessage());
        assertEquals("-1", check.parseCertificateNo(null).getStatueMessage());
    }
}
